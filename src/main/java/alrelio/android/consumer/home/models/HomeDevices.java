/*
 * A device model that Gson fills from the keys named in @SerializedName and that can travel in a
 * Parcel. The constructor sets only local fields: isAdded, productSubCategoryName and
 * subcategoryID. getActionText builds a label from the serialized ProductSubCategoryID.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order.
 */
package alrelio.android.consumer.home.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.home.TypeVisitor;
import alrelio.android.consumer.home.Visitable;

public class HomeDevices implements Parcelable, Visitable {
    private boolean isAdded;
    private String productSubCategoryName;
    private int subcategoryID;
    /**
     * Gson-mapped fields keep their defaults here, so subcategoryID is set while
     * ProductSubCategoryID stays 0.
     */
    public HomeDevices(boolean isAdded, int subcategory, String productSubCategoryName) {
        this.isAdded = isAdded;
        this.subcategoryID = subcategory;
        this.productSubCategoryName = productSubCategoryName;
    }

    public String getProductSubCategoryName() {
        return productSubCategoryName;
    }

    public void setProductSubCategoryName(String productSubCategoryName) {
        this.productSubCategoryName = productSubCategoryName;
    }

    public HomeDevices() {
    }

    @Override
    public int type(TypeVisitor typeVisitor) {
        return typeVisitor.visitHomeDevices(this);
    }

    /**
     * These are set only by deserialization or by unparceling, since there are no setters.
     */
    @SerializedName(value = "ProductCategoryID")
    private int ProductCategoryID;
    @SerializedName(value = "ProductSubCategoryID")
    private int ProductSubCategoryID;

    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    @SerializedName(value = "ImageUrl")
    private String ImageUrl;
    /**
     * The value read from the "ProductSubCategory" key is replaced by the next getActionText call.
     */
    @SerializedName(value = "ProductSubCategory")
    private String actionText;

    /**
     * The label depends only on ProductSubCategoryID. For example, 8 returns "+ Add Fridge" and 10
     * returns "Add Your Device". Because the result is written to the field, a value set with
     * setActionText is lost on the next call.
     */
    public String getActionText() {

        actionText = "Add Your Device";

        switch (getProductSubCategoryID()) {

            case 6:
                actionText = "+ Add Bedroom AC";
                break;

            case 7:
                actionText = "+ Add Drawing Room TV";
                break;

            case 8:
                actionText = "+ Add Fridge";
                break;

            case 9:
                actionText = "+ Add Washing Machine";
                break;

            case 12:
                actionText = "+ Add Mobile";
                break;

            default:

                break;
        }


        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public int getSubcategoryID() {
        return subcategoryID;
    }

    public void setSubcategoryID(int subcategoryID) {
        this.subcategoryID = subcategoryID;
    }

    /**
     * Private; within this class only getActionText reads it.
     */
    private int getProductSubCategoryID() {
        return ProductSubCategoryID;
    }

    public int getProductCategoryID() {
        return ProductCategoryID;
    }

    public String getImageUrl() {
        return ImageUrl;
    }


    /**
     * The order here is three ints at the ends and three strings and a byte between them, and it
     * must match the Parcel constructor exactly, or every field after a mismatch is read wrong.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(ProductSubCategoryID);
        parcel.writeInt(ProductCategoryID);
        parcel.writeString(ImageUrl);
        parcel.writeString(productSubCategoryName);
        parcel.writeString(actionText);
        // The boolean is written as 1 or 0 and read back as true for any nonzero byte.
        parcel.writeByte((byte) (isAdded ? 1 : 0));
        parcel.writeInt(subcategoryID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeDevices> CREATOR = new
            Creator<HomeDevices>() {

                @Override
                public HomeDevices createFromParcel(Parcel source) {
                    return new HomeDevices(source);
                }

                @Override
                public HomeDevices[] newArray(int size) {
                    return new HomeDevices[size];
                }
            };

    /**
     * Reads fields in writeToParcel's order; change both methods together.
     */
    private HomeDevices(Parcel in) {
        ProductSubCategoryID = in.readInt();
        ProductCategoryID = in.readInt();
        ImageUrl = in.readString();
        productSubCategoryName = in.readString();
        actionText = in.readString();
        isAdded = in.readByte() != 0;
        subcategoryID = in.readInt();
    }
}
