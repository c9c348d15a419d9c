/*
 * Carries one product sub-category (numeric id, display name, image path and URL, list of
 * supported modes), parsed from JSON via the @SerializedName keys and passed between Android
 * components as a Parcelable. The public constructor sets only the id and name, leaving the image
 * fields and mode list null until a setter or parcel fills them. writeToParcel and the private
 * Parcel constructor walk the five fields in the same order, which CREATOR relies on to rebuild an
 * equal copy.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductSubCategory implements Parcelable {

    @SerializedName("ProductSubCategoryID")
    private int productSubCategoryID;
    @SerializedName("ProductSubCategory")
    private String productSubCategory;
    @SerializedName("ImagePath")
    private String imagePath;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("SupportedModes")
    private ArrayList<String> supportedModes;

    public ProductSubCategory(int productSubCategoryID, String productSubCategory) {
        this.productSubCategoryID = productSubCategoryID;
        this.productSubCategory = productSubCategory;
    }

    /**
     * Private, so rebuilding from a parcel goes only through CREATOR. The read order mirrors
     * writeToParcel field for field.
     */
    private ProductSubCategory(Parcel in) {
        productSubCategoryID = in.readInt();
        productSubCategory = in.readString();
        imagePath = in.readString();
        imageUrl = in.readString();
        // A list written as null comes back null rather than empty, so callers of
        // getSupportedModes still need a null check.
        supportedModes = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productSubCategoryID);
        dest.writeString(productSubCategory);
        // imagePath has no getter but is still written, so it survives a parcel round trip.
        dest.writeString(imagePath);
        dest.writeString(imageUrl);
        dest.writeStringList(supportedModes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductSubCategory> CREATOR = new Creator<ProductSubCategory>() {
        @Override
        public ProductSubCategory createFromParcel(Parcel in) {
            return new ProductSubCategory(in);
        }

        @Override
        public ProductSubCategory[] newArray(int size) {
            return new ProductSubCategory[size];
        }
    };

    public int getProductSubCategoryID() {
        return productSubCategoryID;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        this.productSubCategoryID = productSubCategoryID;
    }

    public String getProductSubCategory() {
        return productSubCategory;
    }

    public void setProductSubCategory(String productSubCategory) {
        this.productSubCategory = productSubCategory;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the live list, so edits by the caller change this object.
     */
    public ArrayList<String> getSupportedModes() {
        return supportedModes;
    }

    public void setSupportedModes(ArrayList<String> supportedModes) {
        this.supportedModes = supportedModes;
    }
}
