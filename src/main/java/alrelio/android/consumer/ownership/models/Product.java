/*
 * Represents a product with IDs for itself, its category, subcategory and brand, plus an image
 * path, dates, and support, pricing and warranty flags. Gson maps these from JSON, and the class
 * also travels as a Parcelable. A nested ProductConfig drives the convenience checks near the end,
 * which fall back to fixed defaults when no config is present. Only some fields cross a Parcel:
 * tabs, supportedModes, socialMessage and isActive are not written, so an instance rebuilt from a
 * Parcel has them null or false.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Product implements Parcelable {

    @SerializedName(value = "ProductID")
    private int productID;

    @SerializedName(value = "ProductName")
    private String productName;

    @SerializedName(value = "ProductCategoryID")
    private int productCategoryID;

    @Expose
    @SerializedName(value = "ProductSubCategoryID")
    private int productSubCategoryID;

    @Expose
    @SerializedName(value = "BrandID")
    private int brandID;

    @Expose
    @SerializedName(value = "ImagePath")
    private String imagePath;

    @Expose
    @SerializedName(value = "CreatedDate")
    private String createdDate;

    @Expose
    @SerializedName(value = "UpdatedDate")
    private String updatedDate;

    @Expose
    @SerializedName(value = "IsSupported")
    private boolean isSupported;

    @Expose
    @SerializedName(value = "IsProductLevelPriceApplicable")
    private int isProductLevelPriceApplicable;

    @Expose
    @SerializedName(value = "IsExclusive")
    private int isExclusive;

    @Expose
    @SerializedName(value = "WarrantyCheckValid")
    private boolean warrantyCheckValid;

    /**
     * The elements are typed as Object, so Gson fills them with its generic forms of JSON: maps,
     * lists, strings, doubles and booleans.
     */
    @Expose
    @SerializedName("Tabs")
    private List<Object> tabs = null;

    @Expose
    @SerializedName(value = "SupportedModes")
    private List<Integer> supportedModes;

    @Expose
    @SerializedName(value = "SocialMessage")
    private Object socialMessage;

    /**
     * Has no SerializedName, so under Gson's default field naming the JSON key is the field name
     * productConfig itself.
     */
    private ProductConfig productConfig;

    /**
     * transient, so Gson neither reads nor writes it, and writeToParcel skips it too. Its value
     * lives only in this object and is set through setActive.
     */
    private transient boolean isActive;

    public Product() {
    }

    /**
     * Reads thirteen values in the order writeToParcel writes them. productConfig is read with
     * ProductConfig's class loader so that the nested Parcelable's class can be resolved.
     */
    protected Product(Parcel in) {
        productID = in.readInt();
        productName = in.readString();
        productCategoryID = in.readInt();
        productSubCategoryID = in.readInt();
        brandID = in.readInt();
        imagePath = in.readString();
        createdDate = in.readString();
        updatedDate = in.readString();
        isSupported = in.readByte() != 0;
        isProductLevelPriceApplicable = in.readInt();
        isExclusive = in.readInt();
        warrantyCheckValid = in.readByte() != 0;
        productConfig = in.readParcelable(ProductConfig.class.getClassLoader());
    }

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public int getProductID() {
        return productID;
    }

    public void setProductID(int productID) {
        this.productID = productID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductCategoryID() {
        return productCategoryID;
    }

    public void setProductCategoryID(int productCategoryID) {
        this.productCategoryID = productCategoryID;
    }

    public int getProductSubCategoryID() {
        return productSubCategoryID;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        this.productSubCategoryID = productSubCategoryID;
    }

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public boolean isSupported() {
        return isSupported;
    }

    public void setSupported(boolean supported) {
        isSupported = supported;
    }

    public int getIsProductLevelPriceApplicable() {
        return isProductLevelPriceApplicable;
    }

    public void setIsProductLevelPriceApplicable(int isProductLevelPriceApplicable) {
        this.isProductLevelPriceApplicable = isProductLevelPriceApplicable;
    }

    public List<Integer> getSupportedModes() {
        return supportedModes;
    }

    public void setSupportedModes(List<Integer> supportedModes) {
        this.supportedModes = supportedModes;
    }

    public Object getSocialMessage() {
        return socialMessage;
    }

    public void setSocialMessage(Object socialMessage) {
        this.socialMessage = socialMessage;
    }

    public List<Object> getTabs() {
        return tabs;
    }

    public void setTabs(List<Object> tabs) {
        this.tabs = tabs;
    }

    public int getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(int isExclusive) {
        this.isExclusive = isExclusive;
    }

    public ProductConfig getProductConfig() {
        return productConfig;
    }

    public void setProductConfig(ProductConfig productConfig) {
        this.productConfig = productConfig;
    }

    public boolean isWarrantyCheckValid() {
        return warrantyCheckValid;
    }

    public void setWarrantyCheckValid(boolean warrantyCheckValid) {
        this.warrantyCheckValid = warrantyCheckValid;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    /**
     * Defaults to showing the model number. With no config it returns true, and with a config it
     * returns true unless the config says to hide the number.
     */
    public boolean isShowModelNumber() {
        return productConfig == null || !productConfig.isHideModelNumber();
    }

    /**
     * This check and the two like it below return false when there is no config. A product without
     * one therefore requires neither an invoice nor a unique ID, and adding by IMEI stays enabled.
     */
    public boolean isInvoiceRequired() {
        return productConfig != null && productConfig.IsInvoiceRequired();
    }

    public boolean isUniqueIDMandatory() {
        return productConfig != null && productConfig.IsUniqueIdMandatory();
    }

    /**
     * Returns null rather than a default when no config exists, so callers must check for null
     * before using the prefix.
     */
    public String getIMEIShouldStartWith() {
        if (productConfig != null) {
            return productConfig.getIMEIShouldStartWith();
        }
        return null;
    }

    /**
     * Likewise null with no config; otherwise it returns whatever array the config holds, which
     * can itself be null.
     */
    public int[] getValidIMEILengths() {
        if (productConfig != null) {
            return productConfig.getValidIMEILength();
        }
        return null;
    }

    public boolean isAddDeviceByIMEIDisabled() {
        return productConfig != null && productConfig.isDisableAddDeviceByIMEI();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(productID);
        dest.writeString(productName);
        dest.writeInt(productCategoryID);
        dest.writeInt(productSubCategoryID);
        dest.writeInt(brandID);
        dest.writeString(imagePath);
        dest.writeString(createdDate);
        dest.writeString(updatedDate);
        dest.writeByte((byte) (isSupported ? 1 : 0));
        dest.writeInt(isProductLevelPriceApplicable);
        dest.writeInt(isExclusive);
        dest.writeByte((byte) (warrantyCheckValid ? 1 : 0));
        // writeParcelable records the class name ahead of the data, which lets readParcelable in
        // the constructor rebuild a ProductConfig; a null config is written and read back as null.
        dest.writeParcelable(productConfig, flags);
    }
}
