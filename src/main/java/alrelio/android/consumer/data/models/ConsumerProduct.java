/*
 * Models one device a consumer owns: Gson fills it from JSON, and it travels between Android
 * components as a Parcelable. Most fields have plain accessors. The derived methods layer several
 * sources: the device's own productConfig first, then the nested product, then app-wide constants
 * from AppConfig. Action gates read deviceState and its meta flags. hasValidUniqueID sends an ID
 * to the warranty-check rules, the IMEI validators or the serial check, and getDeviceDetailsFields
 * uses the same editability, warranty and IMEI rules to build the ordered rows of a device-details
 * form. The parcel constructor and writeToParcel must list the fields in the same order.
 */
package alrelio.android.consumer.data.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.config.AppConfig;
import alrelio.android.consumer.home.TypeVisitor;
import alrelio.android.consumer.home.Visitable;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.ownership.models.ProductConfig;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ArrayUtils;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.UiHelpersKt;
import alrelio.android.consumer.util.ValueOrDefault;

public class ConsumerProduct implements Parcelable, Visitable {

    /**
     * Parcelable factory: createFromParcel delegates to the protected Parcel constructor, and
     * newArray lets the framework size typed arrays of this class.
     */
    public static final Creator<ConsumerProduct> CREATOR = new Creator<ConsumerProduct>() {
        @Override
        public ConsumerProduct createFromParcel(Parcel in) {
            return new ConsumerProduct(in);
        }

        @Override
        public ConsumerProduct[] newArray(int size) {
            return new ConsumerProduct[size];
        }
    };
    /**
     * Server ID of a registered product. When it is non-zero, equals compares only this value;
     * when it is zero, equals compares ConsumerUnregisteredProductID instead.
     */
    private int ConsumerProductID;
    private int ConsumerUnregisteredProductID;
    /**
     * Links the device to a service request. isDeviceEditable allows edits only when this is zero
     * or below, and getDeviceDetailsFields locks the unique ID, model number and warranty rows
     * unless it is exactly 0.
     */
    private int ConsumerServiceRequestID;
    private int ConsumerID;
    /**
     * Raw brand ID. The value 4 changes which key hasValidUniqueID falls back to, which key the
     * serial row shows, and whether the second IMEI and warranty-till rows appear.
     */
    private int BrandID;
    /**
     * When this is 12, hasValidUniqueID checks all-digit IDs as IMEIs and getDeviceDetailsFields
     * adds IMEI rows. When it is 0, getConsumerProductImageUrl falls back to the nested
     * subcategory's ID.
     */
    private int ProductSubCategoryID;
    private long ProductID;
    /**
     * Kept as text. getDeviceDetailsFields treats it as an invalid date when it is empty or ends
     * in 1969, 1970 or 1971.
     */
    private String WarrantyTill;
    private String WarrantyType;
    private String WarrantyDescription;
    /**
     * Purchase date as text. Any non-empty value makes hasDopExists true even when DopExists is
     * false.
     */
    private String DateOfPurchase;
    private String StorageCapacity;
    private String ProductName;
    private int CatalogueID;

    private String RAM;

    private String Colour;

    private int Flag;

    /**
     * Starts as true in the no-argument, Product and copy constructors. Only the parcel
     * constructor can bring back a false value.
     */
    private boolean isRepairAllowed;
    private boolean isSerialNoEditable;

    /**
     * Only the value 1 matters here: it blocks model number edits, and it blocks unique ID and
     * warranty edits when verificationStateMeta is null.
     */
    private int VerifiedByEngineer;
    private int ServiceLocationAppointmentID;
    private int RepairCount;
    private double ProductPurchaseCost;
    private long ProductOfflineID;
    /**
     * True blocks model number edits in getDeviceDetailsFields. It also blocks unique ID edits
     * when verificationStateMeta is null.
     */
    private boolean IsAppDownlodedDevice;
    private boolean IsUnderWarranty;
    private boolean IsVerified;
    private boolean IsActive;
    /**
     * Gson maps annotated fields to the JSON key given in the annotation. Unannotated fields use
     * their own field name as the key, so renaming an unannotated field changes the JSON it reads.
     */
    @SerializedName("ProductUniqueID")
    private String productUniqueID;
    @SerializedName("AlternateUniqueKey")
    private String AlternateUniqueKey;
    @SerializedName("DownloadedDeviceUniqueKey")
    private String DownloadedDeviceUniqueKey;
    private long FinishedGoodID;
    private boolean DopExists;
    @SerializedName("TagName")
    private String tagName;
    @SerializedName("ModelNo")
    private String modelNo;
    @SerializedName("ProductSubcategory")
    private ProductSubCategory productSubCategory;
    @SerializedName("brand")
    private Brand brand;
    @SerializedName("consumerProductDocument")
    private ArrayList<ConsumerProductDoc> documents;
    @SerializedName("ConsumerServiceRequest")
    private ConsumerServiceRequest consumerServiceRequest;
    /**
     * Controls the action gates further down. Null usually allows an action. A state without meta
     * usually allows it only when its ID is 1. With meta present, the matching 0/1 flag decides.
     */
    private DeviceState deviceState;
    /**
     * Each validation or display rule reads this first and only then falls back to the nested
     * product or its ProductConfig.
     */
    private ProductConfig productConfig;
    /**
     * When null, getDeviceDetailsFields works out unique ID and warranty editability from the
     * verification fields, and isInvoiceRequiredForActivation returns true.
     */
    private DeviceVerificationMeta verificationStateMeta;
    @SerializedName("ProductDetails")
    private ArrayList<ProductDetails> productDetails;
    @SerializedName("product")
    private Product product;
    private boolean IsRequestActive = false;
    @SerializedName("PurchaseCountry")
    private String purchaseCountry;

    private String HeaderText;
    @SerializedName("status_message")
    private String statusMessage;
    private boolean ShowMessage = false;
    private boolean ShowContact = false;

    /**
     * Gson uses a no-argument constructor when one exists, so isRepairAllowed starts true for
     * JSON-built objects unless the JSON sets it.
     */
    public ConsumerProduct() {
        this.isRepairAllowed = true;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, dropping or
     * reordering a field on only one side shifts every later read onto the wrong bytes.
     */
    protected ConsumerProduct(Parcel in) {
        // Only an initial value: the parcel byte read further down for isRepairAllowed replaces
        // it.
        this.isRepairAllowed = true;
        ConsumerProductID = in.readInt();
        ConsumerUnregisteredProductID = in.readInt();
        ConsumerServiceRequestID = in.readInt();
        ConsumerID = in.readInt();
        BrandID = in.readInt();
        ProductSubCategoryID = in.readInt();
        VerifiedByEngineer = in.readInt();
        ServiceLocationAppointmentID = in.readInt();
        RepairCount = in.readInt();
        ProductPurchaseCost = in.readDouble();
        ProductOfflineID = in.readLong();
        ProductID = in.readLong();
        FinishedGoodID = in.readLong();
        // Each boolean is one byte, written as 1 or 0. Any non-zero byte reads back as true.
        IsAppDownlodedDevice = in.readByte() != 0;
        IsUnderWarranty = in.readByte() != 0;
        IsVerified = in.readByte() != 0;
        IsRequestActive = in.readByte() != 0;
        WarrantyTill = in.readString();
        WarrantyType = in.readString();
        WarrantyDescription = in.readString();
        DateOfPurchase = in.readString();
        DopExists = in.readByte() != 0;
        StorageCapacity = in.readString();
        ProductName = in.readString();
        CatalogueID = in.readInt();
        RAM = in.readString();
        Colour = in.readString();

        Flag = in.readInt();
        isRepairAllowed = in.readByte() != 0;
        isSerialNoEditable = in.readByte() != 0;
        // writeParcelable accepts null and readParcelable returns null for it, so absent nested
        // objects stay null after the round trip. Each read uses the nested class's loader so its
        // CREATOR can be found.
        productConfig = in.readParcelable(ProductConfig.class.getClassLoader());
        deviceState = in.readParcelable(DeviceState.class.getClassLoader());
        verificationStateMeta = in.readParcelable(DeviceVerificationMeta.class.getClassLoader());
        IsActive = in.readByte() != 0;
        tagName = in.readString();
        modelNo = in.readString();
        productUniqueID = in.readString();
        AlternateUniqueKey = in.readString();
        DownloadedDeviceUniqueKey = in.readString();
        productSubCategory = in.readParcelable(ProductSubCategory.class.getClassLoader());
        brand = in.readParcelable(Brand.class.getClassLoader());
        product = in.readParcelable(Product.class.getClassLoader());
        consumerServiceRequest = in.readParcelable(ConsumerServiceRequest.class.getClassLoader());
        purchaseCountry = in.readString();
        // createTypedArrayList returns null when writeTypedList was given a null list, so a
        // missing document or detail list stays null rather than becoming empty.
        documents = in.createTypedArrayList(ConsumerProductDoc.CREATOR);
        productDetails = in.createTypedArrayList(ProductDetails.CREATOR);
        HeaderText = in.readString();
        statusMessage = in.readString();
        ShowMessage = in.readByte() != 0;
        ShowContact = in.readByte() != 0;
    }

    /**
     * Copies most state from another instance by reference, so nested objects and lists are shared
     * with it. CatalogueID, Flag, DopExists, isSerialNoEditable, HeaderText, statusMessage,
     * ShowMessage and ShowContact are not read from the source and keep their defaults, and
     * isRepairAllowed is set to true whatever the source holds.
     */
    public ConsumerProduct(ConsumerProduct consumerProduct) {
        this.ShowMessage = false;
        this.ShowContact = false;
        this.IsRequestActive = false;
        this.isRepairAllowed = true;
        this.ConsumerProductID = consumerProduct.getConsumerProductID();
        this.ConsumerUnregisteredProductID = consumerProduct.getConsumerUnregisteredProductID();
        this.ConsumerServiceRequestID = consumerProduct.getConsumerServiceRequestID();
        this.ConsumerID = consumerProduct.getConsumerID();
        this.BrandID = consumerProduct.getBrandID();
        this.ProductID = consumerProduct.getProductID();
        this.FinishedGoodID = consumerProduct.getFinishedGoodID();
        this.ProductSubCategoryID = consumerProduct.getProductSubCategoryID();
        this.WarrantyTill = consumerProduct.getWarrantyTill();
        this.WarrantyType = consumerProduct.getWarrantyType();
        this.WarrantyDescription = consumerProduct.getWarrantyDescription();
        this.DateOfPurchase = consumerProduct.getDateOfPurchase();
        this.VerifiedByEngineer = consumerProduct.getVerifiedByEngineer();
        this.ServiceLocationAppointmentID = consumerProduct.getServiceLocationAppointmentID();
        this.RepairCount = consumerProduct.getRepairCount();
        this.ProductPurchaseCost = consumerProduct.getProductPurchaseCost();
        this.ProductOfflineID = consumerProduct.getProductOfflineID();
        this.StorageCapacity = consumerProduct.getStorageCapacity();
        this.ProductName = consumerProduct.getProductName();
        this.productConfig = consumerProduct.getProductConfig();
        this.deviceState = consumerProduct.getDeviceState();
        this.productDetails = consumerProduct.getProductDetails();
        this.IsAppDownlodedDevice = consumerProduct.IsAppDownlodedDevice();
        this.IsUnderWarranty = consumerProduct.IsUnderWarranty();
        this.IsVerified = consumerProduct.IsVerified();
        this.IsActive = consumerProduct.IsActive();
        this.product = consumerProduct.getProduct();
        this.tagName = consumerProduct.getTagName();
        this.modelNo = consumerProduct.getModelNo();
        this.productUniqueID = consumerProduct.getProductUniqueID();
        this.AlternateUniqueKey = consumerProduct.getAlternateUniqueKey();
        this.DownloadedDeviceUniqueKey = consumerProduct.getDownloadedDeviceUniqueKey();
        this.documents = consumerProduct.getDocuments();
        this.productSubCategory = consumerProduct.getProductSubCategory();
        this.consumerServiceRequest = consumerProduct.getConsumerServiceRequest();
        this.brand = consumerProduct.getBrand();
        this.deviceState = consumerProduct.getDeviceState();
        this.productConfig = consumerProduct.getProductConfig();
        this.verificationStateMeta = consumerProduct.getVerificationStateMeta();
        this.IsRequestActive = consumerProduct.IsRequestActive();
        this.purchaseCountry = consumerProduct.getPurchaseCountry();
        this.RAM = consumerProduct.getRAM();
        this.Colour = consumerProduct.getColour();
    }

    /**
     * Wraps a catalogue Product with every ID at zero and no productConfig. The config-or-product
     * checks below therefore answer from this product alone.
     */
    public ConsumerProduct(Product product) {
        this.ShowMessage = false;
        this.ShowContact = false;
        this.IsRequestActive = false;
        this.isRepairAllowed = true;
        this.product = product;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ConsumerProductID);
        dest.writeInt(ConsumerUnregisteredProductID);
        dest.writeInt(ConsumerServiceRequestID);
        dest.writeInt(ConsumerID);
        dest.writeInt(BrandID);
        dest.writeInt(ProductSubCategoryID);
        dest.writeInt(VerifiedByEngineer);
        dest.writeInt(ServiceLocationAppointmentID);
        dest.writeInt(RepairCount);
        dest.writeDouble(ProductPurchaseCost);
        dest.writeLong(ProductOfflineID);
        dest.writeLong(ProductID);
        dest.writeLong(FinishedGoodID);
        dest.writeByte((byte) (IsAppDownlodedDevice ? 1 : 0));
        dest.writeByte((byte) (IsUnderWarranty ? 1 : 0));
        dest.writeByte((byte) (IsVerified ? 1 : 0));
        dest.writeByte((byte) (IsRequestActive ? 1 : 0));
        dest.writeString(WarrantyTill);
        dest.writeString(WarrantyType);
        dest.writeString(WarrantyDescription);
        dest.writeString(DateOfPurchase);
        dest.writeByte((byte) (DopExists ? 1 : 0));
        dest.writeString(StorageCapacity);
        dest.writeString(ProductName);
        dest.writeInt(CatalogueID);
        dest.writeString(RAM);
        dest.writeString(Colour);
        dest.writeInt(Flag);
        dest.writeByte((byte) (isRepairAllowed ? 1 : 0));
        dest.writeByte((byte) (isSerialNoEditable ? 1 : 0));
        dest.writeParcelable(productConfig, flags);
        dest.writeParcelable(deviceState, flags);
        dest.writeParcelable(verificationStateMeta, flags);
        dest.writeByte((byte) (IsActive ? 1 : 0));
        dest.writeString(tagName);
        dest.writeString(modelNo);
        dest.writeString(productUniqueID);
        dest.writeString(AlternateUniqueKey);
        dest.writeString(DownloadedDeviceUniqueKey);
        dest.writeParcelable(productSubCategory, flags);
        dest.writeParcelable(brand, flags);
        dest.writeParcelable(product, flags);
        dest.writeParcelable(consumerServiceRequest, flags);
        dest.writeString(purchaseCountry);
        // writeTypedList accepts a null list, which the reading side turns back into null.
        dest.writeTypedList(documents);
        dest.writeTypedList(productDetails);
        dest.writeString(HeaderText);
        dest.writeString(statusMessage);
        dest.writeByte((byte) (ShowMessage ? 1 : 0));
        dest.writeByte((byte) (ShowContact ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    public ProductConfig getProductConfig() {
        return productConfig;
    }

    public void setProductConfig(ProductConfig productConfig) {
        this.productConfig = productConfig;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
    }

    public int getConsumerID() {
        return ConsumerID;
    }

    public void setConsumerID(int consumerID) {
        ConsumerID = consumerID;
    }

    public int getBrandID() {
        return BrandID;
    }

    /**
     * Unlike getBrandID, this also considers the nested brand. It passes BrandID, the brand
     * object's ID (or 0 when brand is null) and a test for zero to ValueOrDefault.
     */
    public int getBrandId() {
        return ValueOrDefault.of(BrandID,brand != null ? brand.getBrandID():0,integer -> integer == 0).get();
    }

    public void setBrandID(int brandID) {
        BrandID = brandID;
    }

    public long getProductID() {
        return ProductID;
    }

    public void setProductID(long productID) {
        ProductID = productID;
    }

    public int getProductSubCategoryID() {
        return ProductSubCategoryID;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        ProductSubCategoryID = productSubCategoryID;
    }

    public String getWarrantyTill() {
        return WarrantyTill;
    }

    public void setWarrantyTill(String warrantyTill) {
        WarrantyTill = warrantyTill;
    }

    public String getWarrantyType() {
        return WarrantyType;
    }

    public void setWarrantyType(String warrantyType) {
        WarrantyType = warrantyType;
    }

    public String getWarrantyDescription() {
        return WarrantyDescription;
    }

    public void setWarrantyDescription(String warrantyDescription) {
        WarrantyDescription = warrantyDescription;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    public int getVerifiedByEngineer() {
        return VerifiedByEngineer;
    }

    public void setVerifiedByEngineer(int verifiedByEngineer) {
        VerifiedByEngineer = verifiedByEngineer;
    }

    public int getServiceLocationAppointmentID() {
        return ServiceLocationAppointmentID;
    }

    public void setServiceLocationAppointmentID(int serviceLocationAppointmentID) {
        ServiceLocationAppointmentID = serviceLocationAppointmentID;
    }

    public int getRepairCount() {
        return RepairCount;
    }

    public void setRepairCount(int repairCount) {
        RepairCount = repairCount;
    }

    public double getProductPurchaseCost() {
        return ProductPurchaseCost;
    }

    public void setProductPurchaseCost(double productPurchaseCost) {
        ProductPurchaseCost = productPurchaseCost;
    }

    public long getProductOfflineID() {
        return ProductOfflineID;
    }

    public void setProductOfflineID(long productOfflineID) {
        ProductOfflineID = productOfflineID;
    }

    public boolean IsAppDownlodedDevice() {
        return IsAppDownlodedDevice;
    }

    public void setIsAppDownlodedDevice(boolean isAppDownlodedDevice) {
        IsAppDownlodedDevice = isAppDownlodedDevice;
    }

    public boolean IsUnderWarranty() {
        return IsUnderWarranty;
    }

    public void setIsUnderWarranty(boolean isUnderWarranty) {
        IsUnderWarranty = isUnderWarranty;
    }

    public boolean IsVerified() {
        return IsVerified;
    }

    public void setIsVerified(boolean isVerified) {
        IsVerified = isVerified;
    }

    public boolean IsActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public String getProductUniqueID() {
        return productUniqueID;
    }

    public void setProductUniqueID(String productUniqueID) {
        this.productUniqueID = productUniqueID;
    }

    public ArrayList<ConsumerProductDoc> getDocuments() {
        return documents;
    }

    public void setDocuments(ArrayList<ConsumerProductDoc> documents) {
        this.documents = documents;
    }

    public int getConsumerUnregisteredProductID() {
        return ConsumerUnregisteredProductID;
    }

    public void setConsumerUnregisteredProductID(int consumerUnregisteredProductID) {
        ConsumerUnregisteredProductID = consumerUnregisteredProductID;
    }

    public ProductSubCategory getProductSubCategory() {
        return productSubCategory;
    }

    public void setProductSubCategory(ProductSubCategory productSubCategory) {
        this.productSubCategory = productSubCategory;
    }

    /**
     * Returns an empty string instead of null when there is no brand or its name is empty, so
     * callers can display the result directly.
     */
    public String getBrandName() {
        if (this.brand != null && !TextUtils.isEmpty(brand.getBrandName()))
            return this.brand.getBrandName();
        return "";
    }

    public ConsumerServiceRequest getConsumerServiceRequest() {
        return consumerServiceRequest;
    }

    public void setConsumerServiceRequest(ConsumerServiceRequest consumerServiceRequest) {
        this.consumerServiceRequest = consumerServiceRequest;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(DeviceState deviceState) {
        this.deviceState = deviceState;
    }

    public ArrayList<ProductDetails> getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(ArrayList<ProductDetails> productDetails) {
        this.productDetails = productDetails;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getAlternateUniqueKey() {
        return AlternateUniqueKey;
    }

    public void setAlternateUniqueKey(String alternateUniqueKey) {
        AlternateUniqueKey = alternateUniqueKey;
    }

    public String getDownloadedDeviceUniqueKey() {
        return DownloadedDeviceUniqueKey;
    }

    public void setDownloadedDeviceUniqueKey(String downloadedDeviceUniqueKey) {
        DownloadedDeviceUniqueKey = downloadedDeviceUniqueKey;
    }

    public String getStorageCapacity() {
        return StorageCapacity;
    }

    public void setStorageCapacity(String storageCapacity) {
        StorageCapacity = storageCapacity;
    }

    public boolean IsRequestActive() {
        return IsRequestActive;
    }

    public void setIsRequestActive(boolean requestActive) {
        IsRequestActive = requestActive;
    }

    public DeviceVerificationMeta getVerificationStateMeta() {
        return verificationStateMeta;
    }

    public void setVerificationStateMeta(DeviceVerificationMeta verificationStateMeta) {
        this.verificationStateMeta = verificationStateMeta;
    }

    public void setDopExists(boolean dopExists) {
        DopExists = dopExists;
    }

    /**
     * True when the flag is set or DateOfPurchase holds any text. isDopExists returns the raw flag
     * alone.
     */
    public boolean hasDopExists() {
        return DopExists || !TextUtils.isEmpty(DateOfPurchase);
    }

    /**
     * A non-null ProductName is returned as is, even when it is empty. Otherwise the name falls
     * back to the nested product's name, then modelNo, then the subcategory name, and finally an
     * empty string. For example, with ProductName null, product null and modelNo "A3003", the
     * result is "A3003".
     */
    public String getConsumerProductName() {
        String productName = ProductName;
        if (productName == null) {
            if (product != null && product.getProductName() != null) {
                productName = product.getProductName();
            } else if (getProductName() != null) {
                productName = getProductName();
            } else if (modelNo != null) {
                productName = modelNo;
            } else if (productSubCategory != null && productSubCategory.getProductSubCategory() != null) {
                productName = productSubCategory.getProductSubCategory();
            } else {
                productName = "";
            }
        }
        return productName;
    }

    public String getConsumerProductImageUrl() {
        // Uses the device's own subcategory ID and reads the nested subcategory only when that ID
        // is 0. If both are missing, 0 is passed on to the image URL helper.
        int productSubCategory = ProductSubCategoryID;
        if (productSubCategory == 0 && this.productSubCategory != null) {
            productSubCategory = this.productSubCategory.getProductSubCategoryId();
        }
        return UiHelpersKt.getSubcategoryImageUrl(productSubCategory);
    }

    /**
     * Falls back to the device's reported size only when the stored capacity is null or empty.
     * deviceIdentifier is dereferenced in that case, so it must not be null then.
     */
    public String getStorageCapacity(DeviceIdentifier deviceIdentifier) {
        if (StorageCapacity == null || StorageCapacity.isEmpty()) {
            return deviceIdentifier.getStorageSize();
        }
        return StorageCapacity;
    }

    /**
     * The row is shown unless productConfig explicitly hides it, and even then the product's own
     * flag can show it again. For example, if the config hides it and product is null, the result
     * is false.
     */
    public boolean isShowModelNumber() {
        return (productConfig == null || !productConfig.isHideModelNumber()) ||
                (product != null && product.isShowModelNumber());
    }

    /**
     * One source requiring an invoice is enough. With neither config nor product present, the
     * answer is false.
     */
    public boolean isInvoiceRequired() {
        return (productConfig != null && productConfig.IsInvoiceRequired()) ||
                (product != null && product.isInvoiceRequired());
    }

    public boolean isInvoiceRequiredForActivation() {
        // A missing verification meta counts as requiring an invoice. When meta is present, its
        // flag decides.
        return getVerificationStateMeta() == null || getVerificationStateMeta().getRequiresInvoiceForActivation();
    }


    /**
     * True if either the device config or the product marks the unique ID as mandatory.
     */
    public boolean isUniqueIDRequiredForRepair() {
        return (productConfig != null && productConfig.IsUniqueIdMandatory()) ||
                (product != null && product.isUniqueIDMandatory());
    }

    /**
     * The fallback reads the product's nested ProductConfig, not a flag on the Product itself, so
     * both sources share the same config type.
     */
    public boolean isRequestStateSelectionAllowed() {
        return (productConfig != null && productConfig.isAllowRequestStateSelection()) ||
                (product != null && product.getProductConfig() != null && product.getProductConfig().isAllowRequestStateSelection());
    }

    /**
     * True when either config lists at least one allowed request state. A null array is wrapped
     * with an empty-array default before its length is read.
     */
    public boolean isAllowedRequestStatesValid() {
        return (productConfig != null && ValueOrDefault.of(productConfig.getAllowedRequestStates(),new int[0]).get().length > 0)
                || (product != null && product.getProductConfig() != null && ValueOrDefault.of(product.getProductConfig().getAllowedRequestStates(),new int[0]).get().length > 0);

    }

    /**
     * Picks the first non-empty key in this order: productUniqueID, then AlternateUniqueKey, then
     * DownloadedDeviceUniqueKey. For brand 4 the last fallback is replaced by an empty string, so
     * such a device with only a downloaded key fails. The chosen ID is trimmed before validation.
     */
    public boolean hasValidUniqueID() {
        String uniqueId;
        if (TextUtils.isEmpty(this.productUniqueID)) {
            if (TextUtils.isEmpty(this.AlternateUniqueKey)) {
                if (BrandID == 4) {
                    uniqueId = "";
                } else {
                    uniqueId = this.DownloadedDeviceUniqueKey;
                }
            } else {
                uniqueId = this.AlternateUniqueKey;
            }
        } else {
            uniqueId = this.productUniqueID;
        }
        if (TextUtils.isEmpty(uniqueId))
            return false;
        uniqueId = uniqueId.trim();
        // When a warranty check applies and productConfig carries its details, the allowed-value
        // rules replace the serial and IMEI checks completely.
        if (isWarrantyCheckValid() && productConfig != null && productConfig.getWarrantyCheckDetails() != null) {
            return productConfig.getWarrantyCheckDetails().isValidAllowedValue(uniqueId);
        }
        // For subcategory 12, an all-digit ID such as "352066060926230" is checked as a mandatory
        // IMEI. An ID with letters, such as "XH5SN7AK12", takes the serial check.
        if (ProductSubCategoryID == 12) {
            return uniqueId.matches("[0-9]+") ? isValidIMEI(uniqueId, true) : isValidSerial(uniqueId);
        }
        return isValidSerial(uniqueId);
    }

    /**
     * Trims first, so at least six non-blank characters are needed. For example, " AB12C " trims
     * to five characters and fails.
     */
    public boolean isValidSerial(String serial) {
        return serial != null && serial.trim().length() > 5;
    }

    /**
     * Null fails, and an empty string passes only when the IMEI is not mandatory. Otherwise the
     * prefix, length and UiHelpersKt.isValidCardNumber checks must all pass; they run left to
     * right and stop at the first failure.
     */
    public boolean isValidIMEI(String imei, boolean mandatory) {
        if (imei == null) {
            return false;
        }
        if (imei.length() == 0) {
            return !mandatory;
        }
        return isIMEIHasValidStart(imei) && isValidIMEILength(imei, mandatory) && UiHelpersKt.isValidCardNumber(imei);
    }

    /**
     * The prefix comes from productConfig first, then from the Product's own getter.
     * getIMEIBeginsWith reads the product's ProductConfig instead, so the two can differ.
     */
    private boolean isIMEIHasValidStart(String imei) {
        String IMEIShouldStartWith = "";
        if (productConfig != null && productConfig.getIMEIShouldStartWith() != null) {
            IMEIShouldStartWith = productConfig.getIMEIShouldStartWith();
        } else if (product != null && product.getIMEIShouldStartWith() != null) {
            IMEIShouldStartWith = product.getIMEIShouldStartWith();
        }
        return imei.startsWith(IMEIShouldStartWith);
    }

    /**
     * The length must equal one entry of getValidIMEILengths exactly. With lengths [15, 16], a
     * 15-digit IMEI passes and a 14-digit one fails.
     */
    private boolean isValidIMEILength(String imei, boolean mandatory) {
        if (imei == null) {
            return false;
        }
        if (imei.length() == 0) {
            return !mandatory;
        }
        return ArrayUtils.contains(getValidIMEILengths(), imei.length());
    }

    /**
     * Lets input fields reject typing past the longest allowed IMEI length.
     */
    public boolean isExceedValidIMEILength(int length) {
        return length > getMaxValidIMEILength();
    }

    public boolean isEqualToMaxValidIMEILength(int length) {
        return length == getMaxValidIMEILength();
    }


    /**
     * Treats the last entry as the maximum, so the length lists need their largest value last.
     * With [14, 15] the maximum is 15, isExceedValidIMEILength(16) is true and
     * isEqualToMaxValidIMEILength(15) is true. An empty list gives 16.
     */
    public int getMaxValidIMEILength() {
        int[] lengthArray = getValidIMEILengths();
        if (lengthArray.length > 0) {
            return lengthArray[lengthArray.length - 1];
        }
        return 16;
    }

    /**
     * Source order is a non-empty productConfig array, then a non-empty product array, then
     * AppConfig.supportedVersionCodes. A config array that is present but empty is skipped rather
     * than used.
     */
    private int[] getValidIMEILengths() {
        int[] lengthArray = AppConfig.supportedVersionCodes;
        if (productConfig != null && productConfig.getValidIMEILength() != null && productConfig.getValidIMEILength().length > 0) {
            lengthArray = productConfig.getValidIMEILength();
        } else if (product != null && product.getValidIMEILengths() != null && product.getValidIMEILengths().length > 0) {
            lengthArray = product.getValidIMEILengths();
        }
        return lengthArray;
    }

    /**
     * Returns at most one prefix, or an empty list when no source has a non-empty one. The IMEI
     * rows in getDeviceDetailsFields use this list.
     */
    private ArrayList<String> getIMEIBeginsWith() {
        ArrayList<String> imeiBeginsWith = new ArrayList<>();
        if (productConfig != null && !TextUtils.isEmpty(productConfig.getIMEIShouldStartWith())) {
            imeiBeginsWith.add(productConfig.getIMEIShouldStartWith());
        } else if (product != null && product.getProductConfig() != null && !TextUtils.isEmpty(product.getProductConfig().getIMEIShouldStartWith())) {
            imeiBeginsWith.add(product.getProductConfig().getIMEIShouldStartWith());
        }
        return imeiBeginsWith;
    }

    /**
     * Follows the common gate pattern: no state allows the action, a state without meta requires
     * state ID 1, and otherwise the meta's IsDeviceEditable flag must be 1.
     */
    public boolean isEditable() {
        if (deviceState == null) {
            return true;
        }
        if (deviceState.getDeviceStateMeta() == null) {
            return deviceState.getDeviceStateID() == 1;
        }
        return deviceState.getDeviceStateMeta().getIsDeviceEditable() == 1;
    }

    /**
     * Unlike isEditable, a state without meta still allows tag edits, whatever the state ID.
     */
    public boolean isTagEditable() {
        if (deviceState == null) {
            return true;
        }
        if (deviceState.getDeviceStateMeta() == null) {
            return true;
        }
        return deviceState.getDeviceStateMeta().getIsTagEditable() == 1;
    }

    /**
     * This method determines whether  Device Edit is enabled or not.
     *
     * @return true/false.
     */
    public boolean isDeviceEditable() {
        // In the no-state, no-meta or state-ID-1 case, only the service request decides. For
        // example, state ID 1 with ConsumerServiceRequestID 25 gives false. In every other case
        // either the tag or the device flag is enough, and the request is ignored.
        if (deviceState == null || deviceState.getDeviceStateMeta() == null || deviceState.getDeviceStateID() == 1) {
            return getConsumerServiceRequestID() <= 0;
        }
        return isTagEditable() || isEditable();
    }

    /**
     * First derives an answer from the state with the common gate pattern, then ANDs in
     * productConfig's own flag when a config exists. For example, meta serviceable 1 but config
     * IsServiceable false gives false; a null config leaves the state's answer unchanged.
     */
    public boolean isServiceable() {
        boolean isServiceable;
        if (deviceState == null) {
            isServiceable = true;
        } else if (deviceState.getDeviceStateMeta() == null) {
            isServiceable = deviceState.getDeviceStateID() == 1;
        } else {
            isServiceable = deviceState.getDeviceStateMeta().getIsServiceable() == 1;
        }
        if (productConfig != null) {
            isServiceable = isServiceable && productConfig.IsServiceable();
        }
        return isServiceable;
    }

    /**
     * Defaults the other way from most gates: without a state and its meta, the claim action is
     * hidden.
     */
    public boolean isShowRaiseClaim() {
        return deviceState != null && deviceState.getDeviceStateMeta() != null && deviceState.getDeviceStateMeta().getShowRaiseClaim() == 1;
    }

    /**
     * Shown whenever the state or its meta is missing, whatever the state ID. Only a meta flag
     * other than 1 hides it; isShowRepair and isShowService follow the same rule.
     */
    public boolean isShowInstallAndDemo() {
        return deviceState == null || deviceState.getDeviceStateMeta() == null || deviceState.getDeviceStateMeta().getShowInstallAndDemo() == 1;
    }

    public boolean isShowRepair() {
        return deviceState == null || deviceState.getDeviceStateMeta() == null || deviceState.getDeviceStateMeta().getShowRepair() == 1;
    }

    public boolean isShowService() {
        return deviceState == null || deviceState.getDeviceStateMeta() == null || deviceState.getDeviceStateMeta().getShowServicing() == 1;
    }

    /**
     * Follows the common gate pattern, so a state without meta shows tracking only for state ID 1.
     */
    public boolean isShowTrackRequest() {
        if (deviceState == null) {
            return true;
        }
        if (deviceState.getDeviceStateMeta() == null) {
            return deviceState.getDeviceStateID() == 1;
        }
        return deviceState.getDeviceStateMeta().getShowTrackRequest() == 1;
    }

    /**
     * Needs both the config flag and the meta flag. If either object is null, the action is
     * hidden.
     */
    public boolean isShowFindServiceCenter() {
        return (productConfig != null && productConfig.isShowFindServiceCenter())
                && (deviceState != null && deviceState.getDeviceStateMeta() != null
                && deviceState.getDeviceStateMeta().getShowFindServiceCenter() == 1);

    }

    /**
     * Follows the common gate pattern using the meta's IsDeviceDeletable flag.
     */
    public boolean isDeletable() {
        if (deviceState == null) {
            return true;
        }
        if (deviceState.getDeviceStateMeta() == null) {
            return deviceState.getDeviceStateID() == 1;
        }
        return deviceState.getDeviceStateMeta().getIsDeviceDeletable() == 1;
    }

    /**
     * Follows the common gate pattern using the meta's AllowBillAddition flag.
     */
    public boolean isAllowBillAddition() {
        if (deviceState == null) {
            return true;
        }
        if (deviceState.getDeviceStateMeta() == null) {
            return deviceState.getDeviceStateID() == 1;
        }
        return deviceState.getDeviceStateMeta().getAllowBillAddition() == 1;
    }

    /**
     * Follows the common gate pattern using the meta's ShowServiceEstimator flag.
     */
    public boolean isShowServiceEstimator() {
        if (deviceState == null) {
            return true;
        }
        if (deviceState.getDeviceStateMeta() == null) {
            return deviceState.getDeviceStateID() == 1;
        }
        return deviceState.getDeviceStateMeta().getShowServiceEstimator() == 1;
    }

    /**
     * A missing state hides the guide, unlike the other gates. A state without meta still shows it
     * for state ID 1.
     */
    public boolean isShowAlrelioGuide() {
        if (deviceState == null) {
            return false;
        }
        if (deviceState.getDeviceStateMeta() == null) {
            return deviceState.getDeviceStateID() == 1;
        }
        return deviceState.getDeviceStateMeta().getShowAlrelioGuide() == 1;
    }

    /**
     * Follows the common gate pattern using the meta's ShowGetInTouch flag.
     */
    public boolean isShowGetInTouch() {
        if (deviceState == null) {
            return true;
        }
        if (deviceState.getDeviceStateMeta() == null) {
            return deviceState.getDeviceStateID() == 1;
        }
        return deviceState.getDeviceStateMeta().getShowGetInTouch() == 1;
    }

    /**
     * State ID 1 and a missing state both give an empty name. Otherwise the description is
     * preferred over the state name, and an empty string is returned if both are empty.
     */
    public String getDeviceStateName() {
        String deviceStateName = "";
        if (deviceState != null && deviceState.getDeviceStateID() != 1) {
            if (!TextUtils.isEmpty(deviceState.getDescription())) {
                deviceStateName = deviceState.getDescription();
            } else if (!TextUtils.isEmpty(deviceState.getDeviceState())) {
                deviceStateName = deviceState.getDeviceState();
            }
        }
        return deviceStateName;
    }

    /**
     * Prefers the subcategory's own name over its display name, and returns an empty string when
     * there is no subcategory or both names are empty.
     */
    public String getProductSubcategoryName() {
        if (productSubCategory != null) {
            if (!TextUtils.isEmpty(productSubCategory.getProductSubCategory())) {
                return productSubCategory.getProductSubCategory();
            } else if (!TextUtils.isEmpty(productSubCategory.getDisplayName())) {
                return productSubCategory.getDisplayName();
            }
        }
        return "";
    }

    /**
     * Streams productDetails, or an empty list when it is null, through AppUtils.isPlanEligible.
     * blockingFirst returns the first match, so the result is true as soon as one plan qualifies.
     * With no match it throws NoSuchElementException, which is caught and turned into false.
     */
    public boolean hasActivePlan() {
        Flowable<ProductDetails> flowable = Flowable.fromIterable(productDetails != null ? productDetails : new ArrayList<ProductDetails>());
        try {
            return flowable.filter((Predicate<ProductDetails>) AppUtils::isPlanEligible).blockingFirst() != null;
        } catch (NoSuchElementException e) {
            return false;
        }
    }

    public boolean isDopExists() {
        return DopExists;
    }

    @Override
    public boolean equals(Object obj) {
        // The ID used depends on this object. If this.ConsumerProductID is 5, any other with ID 5
        // is equal. If it is 0, only the unregistered IDs are compared, so this unregistered 7
        // equals another unregistered 7 even when the other has ConsumerProductID 50.
        if (obj instanceof ConsumerProduct) {
            ConsumerProduct consumerProduct = (ConsumerProduct) obj;
            //noinspection RedundantIfStatement
            if (this.ConsumerProductID != 0) {
                return this.ConsumerProductID == consumerProduct.getConsumerProductID();
            } else {
                return this.ConsumerUnregisteredProductID == consumerProduct.getConsumerUnregisteredProductID();
            }
        } else {
            // Any object that is not a ConsumerProduct is compared by Object identity.
            return super.equals(obj);
        }
    }

    public String getPurchaseCountry() {
        return purchaseCountry;
    }

    public void setPurchaseCountry(String purchaseCountry) {
        this.purchaseCountry = purchaseCountry;
    }

    /**
     * Double dispatch: the visitor returns its view-type int for consumer products, so home list
     * adapters can tell this item from other Visitable kinds.
     */
    @Override
    public int type(TypeVisitor typeVisitor) {
        return typeVisitor.visitConsumerProduct(this);
    }



    /**
     * Builds the editable detail rows in display order. The tag row is always first. On the
     * warranty-check path the method returns early with at most a GSX row after the tag. Otherwise
     * the warranty, serial, IMEI and model rows follow, each only when editable or already filled.
     */
    public ArrayList<DeviceDetailField> getDeviceDetailsFields(boolean ignoreWarrantyDate,Context context){
        ArrayList<DeviceDetailField> deviceDetailFields=new ArrayList<>();
        // Without verification meta, the unique ID can be edited only for devices that were not
        // app-downloaded, not verified and not engineer-verified. With meta, the meta's flag
        // decides. Either way, a non-zero service request locks it.
        boolean isUniqueIdEditable = verificationStateMeta == null ? !IsAppDownlodedDevice && !IsVerified && VerifiedByEngineer != 1 : verificationStateMeta.IsUniqueIdEditable();
        isUniqueIdEditable = isUniqueIdEditable && ConsumerServiceRequestID == 0;

        // The model number has no meta override: all four conditions must hold directly.
        boolean isModelNoEditable = !IsAppDownlodedDevice && !IsVerified && VerifiedByEngineer != 1 && ConsumerServiceRequestID == 0;
        boolean isWarrantyEditable = verificationStateMeta == null ? !IsVerified && VerifiedByEngineer != 1 : verificationStateMeta.IsWarrantyEditable();
        isWarrantyEditable = isWarrantyEditable && ConsumerServiceRequestID == 0;
        // Decides whether a stored warranty date counts. An empty value, or text ending in 1969,
        // 1970 or 1971, is treated as no real date.
        boolean isDateOfWarrantyValid = !TextUtils.isEmpty(WarrantyTill) && !WarrantyTill.endsWith("1970") && !WarrantyTill.endsWith("1971") && !WarrantyTill.endsWith("1969");
        DeviceDetailField tagName = new DeviceDetailField();
        tagName.setField("TagName");
        tagName.setValue(this.tagName);
        tagName.setDisplayText(context.getString(R.string.lets_tag));
        // The tag example text uses the subcategory name, or "Phone" when there is no subcategory.
        tagName.setPlaceHolderText(context.getString(R.string.eg_my_phone,productSubCategory != null ? productSubCategory.getProductSubCategory() : "Phone"));
        tagName.setType("Text");
        tagName.setEditable(isTagEditable());
        tagName.setMandatory(false);

        DeviceDetailField isUnderWarranty = new DeviceDetailField();
        isUnderWarranty.setField("IsUnderWarranty");
        // The boolean is stored as the text "true" or "false" because row values are strings.
        isUnderWarranty.setValue(String.valueOf(IsUnderWarranty));
        isUnderWarranty.setDisplayText(context.getString(R.string.warranty_status));
        // Shows the server's WarrantyType text when it is present. Otherwise the in-warranty or
        // out-of-warranty string is chosen from IsUnderWarranty.
        isUnderWarranty.setPlaceHolderText(TextUtils.isEmpty(WarrantyType) ? context.getString(IsUnderWarranty ? R.string.in_warranty : R.string.out_of_warranty) : WarrantyType);
        isUnderWarranty.setFieldDescription(TextUtils.isEmpty(WarrantyDescription) ? context.getString(R.string.please_update_if_this_device_is_in_warranty_n_subject_to_manufacturer_s_terms) : WarrantyDescription);
        isUnderWarranty.setType("Bool");
        isUnderWarranty.setEditable(isWarrantyEditable);
        isUnderWarranty.setMandatory(false);

        DeviceDetailField warrantyTill = new DeviceDetailField();
        warrantyTill.setField("WarrantyTill");
        // Out-of-warranty devices get an empty date value even if WarrantyTill holds text.
        warrantyTill.setValue(IsUnderWarranty ? WarrantyTill : "");
        warrantyTill.setDisplayText(context.getString(R.string.warranty_till_date));
        warrantyTill.setPlaceHolderText(context.getString(R.string.DD_MM_YY));
        warrantyTill.setType("Date");
        warrantyTill.setEditable(isWarrantyEditable);
        warrantyTill.setMandatory(false);
        warrantyTill.setFutureDateAllowed(true);
        // With ignoreWarrantyDate false, an in-warranty device with an empty WarrantyTill is
        // hidden. With ignoreWarrantyDate true, the same device is shown. An out-of-warranty
        // device is hidden in both cases.
        warrantyTill.setHidden(ignoreWarrantyDate ? !IsUnderWarranty : !IsUnderWarranty || !isDateOfWarrantyValid);

        DeviceDetailField serialNumber = new DeviceDetailField();
        serialNumber.setField("DownloadedDeviceUniqueKey");
        // The row keeps the field key "DownloadedDeviceUniqueKey", but for brand 4 it displays
        // AlternateUniqueKey. The same key is used for that brand as a fallback in
        // hasValidUniqueID.
        serialNumber.setValue(BrandID == 4 ? AlternateUniqueKey : DownloadedDeviceUniqueKey);
        serialNumber.setDisplayText(context.getString(R.string.serial_number));
        serialNumber.setPlaceHolderText(context.getString(R.string.hint_eg_xh5sn7ak12));
        serialNumber.setType("AlphaNumeric");
        serialNumber.setEditable(isUniqueIdEditable);
        serialNumber.setMandatory(false);
        // Serial lengths come from AppConfig.supportedApiLevels, not from the IMEI length lists.
        serialNumber.setValidLength(AppConfig.supportedApiLevels);
        // One error template is formatted with each row's own label, so serial, IMEI 1 and IMEI 2
        // errors differ only in the name they show.
        serialNumber.setValidationErrorMsg(String.format(context.getString(R.string.imei_notValid),context.getString(R.string.serial_number)));

        DeviceDetailField imei1 = new DeviceDetailField();
        imei1.setField("ProductUniqueID");
        imei1.setValue(productUniqueID);
        imei1.setDisplayText(context.getString(R.string.imei_1));
        imei1.setPlaceHolderText(context.getString(R.string.hint_eg_352066060926230));
        imei1.setType("Number");
        imei1.setEditable(isUniqueIdEditable);
        imei1.setMandatory(false);
        // The form validates input with the same length and prefix lists that isValidIMEI checks,
        // so the form and model checks agree.
        imei1.setValidLength(getValidIMEILengths());
        imei1.setBeginsWith(getIMEIBeginsWith());
        imei1.setValidationErrorMsg(String.format(context.getString(R.string.imei_notValid),context.getString(R.string.imei_1)));

        DeviceDetailField imei2 = new DeviceDetailField();
        imei2.setField("AlternateUniqueKey");
        imei2.setValue(AlternateUniqueKey);
        imei2.setDisplayText(context.getString(R.string.imei_2));
        imei2.setPlaceHolderText(context.getString(R.string.hint_eg_352066060926231));
        imei2.setType("Number");
        imei2.setEditable(isUniqueIdEditable);
        imei2.setMandatory(false);
        imei2.setValidLength(getValidIMEILengths());
        imei2.setBeginsWith(getIMEIBeginsWith());
        imei2.setValidationErrorMsg(String.format(context.getString(R.string.imei_notValid),context.getString(R.string.imei_2)));

        DeviceDetailField modelNo = new DeviceDetailField();
        modelNo.setField("ModelNo");
        modelNo.setValue(getModelNo());
        modelNo.setDisplayText(context.getString(R.string.model_number));
        modelNo.setPlaceHolderText(context.getString(R.string.hint_eg_a3003));
        modelNo.setType("AutoComplete");
        modelNo.setEditable(isModelNoEditable);
        modelNo.setMandatory(false);

        // A clickable prompt row. It is added only on the warranty-check path and never accepts
        // input.
        DeviceDetailField gsx = new DeviceDetailField();
        gsx.setField("GSX");
        gsx.setDisplayText(context.getString(R.string.add_serial_or_imei_number));
        gsx.setType("Clickable");
        gsx.setEditable(false);
        gsx.setMandatory(false);

        DeviceDetailField divider = new DeviceDetailField();
        divider.setField("Divider");
        divider.setType("Divider");

        deviceDetailFields.add(tagName);

        // Warranty-check path: only the tag row and, unless adding devices by IMEI is disabled,
        // the GSX row at index 1 are returned. Warranty, serial, IMEI and model rows are skipped.
        if (isWarrantyCheckValid() && isUniqueIdEditable) {
            if (productConfig != null && productConfig.getWarrantyCheckDetails() != null && productConfig.getWarrantyCheckDetails().getAllowedValues() != null) {
                // When allowed values exist, the generic prompt is replaced with one that names
                // the accepted kinds of unique ID.
                gsx.setDisplayText(String.format(context.getString(R.string.add_unique_id_number),
                        WarrantyCheckDetails.getValidUniqueIdString(productConfig.getWarrantyCheckDetails().getAllowedValues(), getProductSubCategoryID(),context)));
            }
            if(!isAddDeviceByIMEIDisabled()) {
                deviceDetailFields.add(1, gsx);
            }
            return deviceDetailFields;
        } else if (verificationStateMeta == null || verificationStateMeta.getDisplayWarrantyStatus()) {
            deviceDetailFields.add(isUnderWarranty);
            if (hasActivePlan() || BrandID != 4) {
                if (isWarrantyEditable || isDateOfWarrantyValid) {
                    deviceDetailFields.add(warrantyTill);
                }
            }
        }
        // The serial row appears when it can be edited or already has a value, so locked empty
        // rows are left out.
        if (isUniqueIdEditable || !TextUtils.isEmpty(serialNumber.getValue())) {
            deviceDetailFields.add(serialNumber);
        }
        // IMEI rows exist only for subcategory 12, each under the same editable-or-filled rule as
        // the serial row.
        if (ProductSubCategoryID == 12) {
            if (isUniqueIdEditable || !TextUtils.isEmpty(imei1.getValue())) {
                deviceDetailFields.add(imei1);
            }
            // Brand 4 never gets the second IMEI row, because its AlternateUniqueKey is already
            // shown in the serial row.
            if (BrandID != 4) {
                if (isUniqueIdEditable || !TextUtils.isEmpty(imei2.getValue())) {
                    deviceDetailFields.add(imei2);
                }
            }
        }
        // The model row also needs isShowModelNumber, so a config that hides model numbers removes
        // it even when it has a value.
        if (isShowModelNumber() && (isModelNoEditable || !TextUtils.isEmpty(modelNo.getValue()))) {
            deviceDetailFields.add(modelNo);
        }
        return deviceDetailFields;
    }

    /**
     * A non-null product decides alone, even if productConfig has warranty-check details. Only
     * without a product does the config need details that cover the whole brand or list allowed
     * values.
     */
    public boolean isWarrantyCheckValid() {
        if (product != null) {
            return product.isWarrantyCheckValid();
        } else {
            return productConfig != null && productConfig.getWarrantyCheckDetails() != null
                    && (productConfig.getWarrantyCheckDetails().isValidForEntireBrand()
                    || productConfig.getWarrantyCheckDetails().getAllowedValues() != null);
        }
    }

    /**
     * True if either the device config or the product disables adding devices by IMEI.
     */
    public boolean isAddDeviceByIMEIDisabled(){
        return (( productConfig != null && productConfig.isDisableAddDeviceByIMEI())||
                (product != null && product.isAddDeviceByIMEIDisabled()));
    }

    /**
     * Copies the allowed values into a new list, so callers may change the result without touching
     * the config. The result is empty when no details exist.
     */
    public ArrayList<AllowedValue> getAllowedValues() {
        ArrayList<AllowedValue> allowedValues = new ArrayList<>();

        if (productConfig != null && productConfig.getWarrantyCheckDetails() != null
                && productConfig.getWarrantyCheckDetails().getAllowedValues() != null) {
            allowedValues.addAll(productConfig.getWarrantyCheckDetails().getAllowedValues());
        }

        return allowedValues;
    }

    public int getCatalogueID() {
        return CatalogueID;
    }

    public void setCatalogueID(int catalogueID) {
        CatalogueID = catalogueID;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public String getRAM() {
        return RAM;
    }

    public void setRAM(String RAM) {
        this.RAM = RAM;
    }

    public String getColour() {
        return Colour;
    }

    public void setColour(String colour) {
        Colour = colour;
    }

    public long getFinishedGoodID() {
        return FinishedGoodID;
    }

    public void setFinishedGoodID(long finishedGoodID) {
        FinishedGoodID = finishedGoodID;
    }

    public boolean isRepairAllowed() {
        return isRepairAllowed;
    }

    public void setRepairAllowed(boolean repairAllowed) {
        isRepairAllowed = repairAllowed;
    }

    public boolean isSerialNoEditable() {
        return isSerialNoEditable;
    }

    public void setSerialNoEditable(boolean serialNoEditable) {
        isSerialNoEditable = serialNoEditable;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public boolean isShowMessage() {
        return ShowMessage;
    }

    public void setShowMessage(boolean showMessage) {
        ShowMessage = showMessage;
    }

    public boolean isShowContact() {
        return ShowContact;
    }

    public void setShowContact(boolean showContact) {
        ShowContact = showContact;
    }
    /**
     * Uses only the nested catalogue product's name, and returns an empty string when there is no
     * product or its name is empty.
     */
    public String getEnrollmentProductName(){
        return getProduct()!=null && !TextUtils.isEmpty(getProduct().getProductName()) ? getProduct().getProductName() : "";
    }
}
