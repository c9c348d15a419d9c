/*
 * Describes one registered device: serial number, product and brand IDs, purchase and warranty
 * details, verification state and some local status fields. Gson fills it from the keys in the
 * @SerializedName annotations, and fields without one use their Java names as keys. The public
 * constructor instead builds a status-only entry whose device fields keep their defaults.
 * Purchase, registration and warranty dates stay as raw strings and are not parsed here.
 */
package alrelio.android.consumer.addDevice.gsx.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisteredDevice{

    /**
     * This key starts lowercase, unlike the capitalised keys of the other fields, and Gson matches
     * keys case-sensitively.
     */
    @SerializedName(value = "serialNumber")
    @Expose
    private String serialNumber;
    @SerializedName(value = "ProductSubCategoryID")
    @Expose
    private int productSubCategoryId;
    @SerializedName(value = "DateOfPurchase")
    @Expose
    private String dateOfPurchase;
    @SerializedName(value = "IsVerified")
    @Expose
    private boolean verified;
    @SerializedName(value = "ProductName")
    @Expose
    private String productName;

    @SerializedName(value = "BrandID")
    @Expose
    private int brandId;
    @SerializedName(value = "ProductUniqueID")
    @Expose
    private String productUniqueId;
    @SerializedName(value = "ProductSubCategory")
    @Expose
    private String productSubCategory;
    @SerializedName(value = "WarrantyTill")
    @Expose
    private String warrantyTill;
    @SerializedName(value = "RegistrationDate")
    private String registrationDate;
    @SerializedName(value = "VerificationStateID")
    private int verificationStateId;
    @SerializedName(value = "ModelNo")
    private String modelNo;
    @SerializedName(value = "StorageCapacity")
    private String storageCapacity;
    @SerializedName(value = "PurchaseCountry")
    private String purchaseCountry;
    @SerializedName(value = "IsUnderWarranty")
    @Expose
    private boolean underWarranty;
    private boolean locked;
    private long createdAt;
    private String hint;
    private String remark;


    /**
     * enabled, statusTitle and active are set only by the public constructor here, and
     * statusMessage can also arrive under the status_message key.
     */
    private boolean enabled = false;
    @SerializedName(value = "status_message")
    private String statusMessage;

    private String statusTitle;
    private boolean active = false;

    @SerializedName(value = "AlternateUniqueKey")
    @Expose
    private String alternateUniqueKey;
    @SerializedName(value = "ProductID")
    @Expose
    private int productId;
    @SerializedName(value = "WarrantyType")
    @Expose
    private String warrantyType;

    /**
     * Builds a status entry in which every device field keeps its default (null, 0 or false).
     * There is no no-arg constructor, so Gson creates parsed instances without running any
     * constructor or field initializer; enabled and active still end up false.
     */
    public RegisteredDevice(String statusTitle, String statusMessage, boolean active, boolean enabled) {
        this.statusTitle = statusTitle;
        this.statusMessage = statusMessage;
        this.active = active;
        this.enabled = enabled;
    }

    public boolean isUnderWarranty() {
        return underWarranty;
    }

    public int getProductSubCategoryId() {
        return productSubCategoryId;
    }

    public void setProductSubCategoryId(int productSubCategoryId) {
        this.productSubCategoryId = productSubCategoryId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getWarrantyType() {
        return warrantyType;
    }

    public String getAlternateUniqueKey() {
        return alternateUniqueKey;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getProductUniqueId() {
        return productUniqueId;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getDateOfPurchase() {
        return dateOfPurchase;
    }

    public boolean isVerified() {
        return verified;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSubCategory() {
        return productSubCategory;
    }

    public String getWarrantyTill() {
        return warrantyTill;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
    }

    public String getStatusTitle() {
        return statusTitle;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public int getVerificationStateId() {
        return verificationStateId;
    }

    public String getModelNo() {
        return modelNo;
    }

    public String getStorageCapacity() {
        return storageCapacity;
    }

    public String getPurchaseCountry() {
        return purchaseCountry;
    }

    public boolean isLocked() {
        return locked;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getHint() {
        return hint;
    }

    public String getRemark() {
        return remark;
    }
}
