/*
 * Models a product sub-category that is mapped from JSON and passed between Android components as
 * a Parcelable. Gson fills the annotated fields. The two-argument constructor builds a minimal
 * instance with a derived reference ID. The Parcel constructor and writeToParcel copy every field
 * in one fixed order. The URL returned by getSubCategoryImageUrl is built from the numeric ID, not
 * read from the imageUrl or imagePath fields.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.util.UiHelpersKt;
import alrelio.android.consumer.util.ValueOrDefault;

public class ProductSubCategory implements Parcelable {
    /**
     * Required by the Parcelable contract: it rebuilds instances from the bytes writeToParcel
     * produced, and it sizes arrays when a list or array of this type is read back.
     */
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
    @SerializedName("ProductSubCategoryID")
    private int productSubCategoryId;
    @SerializedName("ProductSubCategory")
    private String productSubCategory;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("ImagePath")
    private String imagePath;
    @SerializedName("ImageUrl")
    private String imageUrl;
    /**
     * Both string lists start empty, so an instance made by the two-argument constructor returns
     * empty lists rather than null. brand has no initializer and stays null until it is set.
     */
    @SerializedName("ServiceCategory")
    private ArrayList<String> serviceCategory = new ArrayList<>();
    @SerializedName("SupportedModes")
    private ArrayList<String> supportedModes = new ArrayList<>();
    @SerializedName("Brand")
    private ArrayList<Brand> brand;
    @SerializedName("ProductCategoryID")
    private int productCategoryId;
    @SerializedName("CreatedDate")
    private String createdDate;
    @SerializedName("ProductSubCategoryReferenceID")
    private String productSubCategoryReferenceID;
    private int ConsumerProductID;

    /**
     * productSubCategory must be non-null, because toUpperCase is called on it directly, using the
     * default locale. For example, "Mobile" gives the reference ID "MOBILE". All other fields keep
     * their defaults: ints are 0, strings are null and the two lists are empty.
     */
    public ProductSubCategory(int productSubCategoryId, String productSubCategory) {
        this.productSubCategoryId = productSubCategoryId;
        this.productSubCategory = productSubCategory;
        productSubCategoryReferenceID = ValueOrDefault.orDefault(productSubCategory.toUpperCase(), "").get();
    }

    /**
     * Reads in exactly the order writeToParcel writes: ConsumerProductID, the two other ints, five
     * strings, the two string lists, the brand list, then the reference ID. Any change to one side
     * must be made to the other, or every later field is read from the wrong position.
     */
    protected ProductSubCategory(Parcel in) {
        ConsumerProductID = in.readInt();
        productSubCategoryId = in.readInt();
        productCategoryId = in.readInt();
        productSubCategory = in.readString();
        displayName = in.readString();
        imagePath = in.readString();
        imageUrl = in.readString();
        createdDate = in.readString();
        serviceCategory = in.createStringArrayList();
        supportedModes = in.createStringArrayList();
        // A brand list written as null reads back as null, while an empty list reads back as an
        // empty list.
        brand = in.createTypedArrayList(Brand.CREATOR);
        productSubCategoryReferenceID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ConsumerProductID);
        dest.writeInt(productSubCategoryId);
        dest.writeInt(productCategoryId);
        dest.writeString(productSubCategory);
        dest.writeString(displayName);
        dest.writeString(imagePath);
        dest.writeString(imageUrl);
        dest.writeString(createdDate);
        dest.writeStringList(serviceCategory);
        dest.writeStringList(supportedModes);
        dest.writeTypedList(brand);
        dest.writeString(productSubCategoryReferenceID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getProductSubCategoryId() {
        return productSubCategoryId;
    }

    public void setProductSubCategoryId(int productSubCategoryId) {
        this.productSubCategoryId = productSubCategoryId;
    }

    public String getProductSubCategory() {
        return productSubCategory;
    }

    public void setProductSubCategory(String productSubCategory) {
        this.productSubCategory = productSubCategory;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<String> getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(ArrayList<String> serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public ArrayList<String> getSupportedModes() {
        return supportedModes;
    }

    public void setSupportedModes(ArrayList<String> supportedModes) {
        this.supportedModes = supportedModes;
    }

    public ArrayList<Brand> getBrand() {
        return brand;
    }

    public void setBrand(ArrayList<Brand> brand) {
        this.brand = brand;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getProductSubCategoryReferenceID() {
        return productSubCategoryReferenceID;
    }

    public void setProductSubCategoryReferenceID(String productSubCategoryReferenceID) {
        this.productSubCategoryReferenceID = productSubCategoryReferenceID;
    }

    /**
     * Built from productSubCategoryId through UiHelpersKt, so it can differ from the imageUrl
     * field and changes whenever the ID is set.
     */
    public String getSubCategoryImageUrl() {
        return UiHelpersKt.getSubcategoryImageUrl(productSubCategoryId);
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public void setConsumerProductID(int consumerProductId) {
        this.ConsumerProductID = consumerProductId;
    }
}
