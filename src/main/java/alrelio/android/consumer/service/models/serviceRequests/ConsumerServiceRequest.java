/*
 * Holds one consumer service request as a flat data object: consumer and product IDs, address and
 * location, request status and scheduling, partner and plan coverage, and attached files,
 * documents and issues. Instances are filled through the setters or from JSON via Gson, where
 * three fields carry @SerializedName keys. They are passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel share one fixed field order, which is the
 * only contract between the two sides. Nested ConsumerAddress, DisplayInfo, ServiceCenter,
 * ConsumerProduct, AttachFile, Document and Issue values go through their own Parcelable code, and
 * getPostcode and IsWarrantyApplicable derive values instead of returning a field as stored.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Document;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.track.DisplayInfo;
import alrelio.android.consumer.util.ValueOrDefault;

public class ConsumerServiceRequest implements Parcelable {

    private int ConsumerID;

    private int ConsumerProductID;
    private long ProductID;
    private int BrandID;
    private int ProductSubCategoryID;

    private int ServiceTypeID;

    private int RequestStateID;

    private String Name;
    private String Description;
    private String ProductUniqueID;

    private String RegionCode;
    private String PinCode;
    private int Zipcode;
    /**
     * Lat and Lng start at 0.0, so a request whose location was never set reads as 0,0 rather than
     * as absent, and these fields alone cannot tell the two apart.
     */
    private double Lat = 0.0d;
    private double Lng = 0.0d;
    private String Landmark;
    private String Address;
    private String City;
    private String AddressType;
    private int ConsumerFavouriteLocationID;
    private String State;
    private String UserLandmark;
    private String WayBillNumber;
    private boolean IsUrgent;

    private ConsumerAddress deliveryAddress;

    /**
     * Gson reads and writes this field under the JSON key ConsumerServiceRequestID, so the
     * lower-case field name does not have to match the payload.
     */
    @SerializedName(value = "ConsumerServiceRequestID")
    private int consumerServiceRequestID;
    private String ReferenceID;
    private String RequestType;
    private String ServiceRequestType;
    private String Status;
    private String CreatedDate;
    private boolean IsUnderRepair;
    private int Rating = 0;
    private int PartnerServiceLocationID;
    private int TokenID;
    private String Token;
    private int PartnerID;
    private String ScheduledDateTime;
    private String ScheduledFromTime;
    private String ScheduledToTime;
    private int IsNonPartner;
    private int ServiceLocationAppointmentID;

    /**
     * Filled from the JSON key lastDisplayInfo; the field shares its name with its type, and
     * DisplayInfo.class in the Parcel code still names the type because .class can only follow a
     * type.
     */
    @SerializedName(value = "lastDisplayInfo")
    private DisplayInfo DisplayInfo;
    private boolean isDocDownload;

    // delivery mode
    private int DeliveryMode;
    private boolean noAddress;

    private String CheckInType;
    private boolean walkin;

    private int StateID;

    /**
     * A boxed Boolean, so that a value that was never supplied (null) stays distinct from false;
     * the parcel code keeps all three states.
     */
    private Boolean IsWarrantyApplicable;

    private ConsumerProduct consumerProduct;

    /**
     * Mapped from the JSON key DropOffCenter rather than the field's own name.
     */
    @SerializedName("DropOffCenter")
    private ServiceCenter dropOffCenter;

    private ArrayList<AttachFile> files;
    private ArrayList<Document> documents;
    private ArrayList<Issue> Issues;

    private int PlanCoverageID;
    private int SoldPlanCoverageID;
    private int SoldPlanID;

    /**
     * PaymentID, PaymentProcessID, docs and Attributes have no slot in the parcel layout, so a
     * copy rebuilt through CREATOR has them null even when the sender had set them.
     */
    private String PaymentID;
    private String PaymentProcessID;

    private ArrayList<HashMap<String, Object>> docs;
    private ArrayList<HashMap<String, String>> Attributes;

    public ConsumerServiceRequest() {
        Rating = 0;
    }

    /**
     * Rebuilds a request by reading fields in exactly the order writeToParcel writes them; a
     * Parcel stores no field names, so adding, removing or moving a read here without the matching
     * write shifts every later value onto the wrong field.
     */
    protected ConsumerServiceRequest(Parcel in) {
        ConsumerID = in.readInt();
        ConsumerProductID = in.readInt();
        ProductID = in.readLong();
        BrandID = in.readInt();
        ProductSubCategoryID = in.readInt();
        Description = in.readString();
        ProductUniqueID = in.readString();
        Zipcode = in.readInt();
        PinCode = in.readString();
        Lat = in.readDouble();
        Lng = in.readDouble();
        Landmark = in.readString();
        Address = in.readString();
        AddressType = in.readString();
        ConsumerFavouriteLocationID = in.readInt();
        City = in.readString();
        State = in.readString();
        UserLandmark = in.readString();
        StateID = in.readInt();
        // Nested Parcelables are read with their class's loader so the Parcel can find the
        // concrete class, and a null written by writeParcelable comes back as null.
        deliveryAddress = in.readParcelable(ConsumerAddress.class.getClassLoader());
        consumerServiceRequestID = in.readInt();
        ServiceTypeID = in.readInt();
        RequestStateID = in.readInt();
        // Booleans come back from single bytes, and any nonzero byte counts as true.
        isDocDownload = in.readByte() != 0;
        IsUrgent = in.readByte() != 0;
        IsUnderRepair = in.readByte() != 0;
        ReferenceID = in.readString();
        RequestType = in.readString();
        ServiceRequestType = in.readString();
        Status = in.readString();
        CreatedDate = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so files,
        // documents and Issues keep their null state across the parcel instead of becoming empty
        // lists.
        files = in.createTypedArrayList(AttachFile.CREATOR);
        DisplayInfo = in.readParcelable(DisplayInfo.class.getClassLoader());
        DeliveryMode = in.readInt();
        ScheduledDateTime = in.readString();
        ScheduledFromTime = in.readString();
        ScheduledToTime = in.readString();
        WayBillNumber = in.readString();
        Name = in.readString();
        documents = in.createTypedArrayList(Document.CREATOR);
        Issues = in.createTypedArrayList(Issue.CREATOR);
        dropOffCenter = in.readParcelable(ServiceCenter.class.getClassLoader());
        PartnerServiceLocationID = in.readInt();
        PartnerID = in.readInt();
        IsNonPartner = in.readInt();
        ServiceLocationAppointmentID = in.readInt();
        Rating = in.readInt();
        noAddress = in.readByte() != 0;
        walkin = in.readByte() != 0;
        TokenID = in.readInt();
        Token = in.readString();
        CheckInType = in.readString();
        RegionCode = in.readString();
        // Tri-state decode for IsWarrantyApplicable: byte 0 gives null, 1 gives true, and 2 (or
        // any other value) gives false.
        byte b = in.readByte();
        IsWarrantyApplicable = b == 0 ? null : b == 1;
        PlanCoverageID = in.readInt();
        SoldPlanCoverageID = in.readInt();
        SoldPlanID = in.readInt();
        consumerProduct = in.readParcelable(ConsumerProduct.class.getClassLoader());
    }

    /**
     * Writes every parcelled field in the order the Parcel constructor reads them, so a new field
     * needs a write here and a read there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ConsumerID);
        dest.writeInt(ConsumerProductID);
        dest.writeLong(ProductID);
        dest.writeInt(BrandID);
        dest.writeInt(ProductSubCategoryID);
        dest.writeString(Description);
        dest.writeString(ProductUniqueID);
        dest.writeInt(Zipcode);
        dest.writeString(PinCode);
        dest.writeDouble(Lat);
        dest.writeDouble(Lng);
        dest.writeString(Landmark);
        dest.writeString(Address);
        dest.writeString(AddressType);
        dest.writeInt(ConsumerFavouriteLocationID);
        dest.writeString(City);
        dest.writeString(State);
        dest.writeString(UserLandmark);
        dest.writeInt(StateID);
        dest.writeParcelable(deliveryAddress, flags);
        dest.writeInt(consumerServiceRequestID);
        dest.writeInt(ServiceTypeID);
        dest.writeInt(RequestStateID);
        // Each boolean becomes a 1 or 0 byte to match readByte() != 0 on the reading side.
        dest.writeByte((byte) (isDocDownload ? 1 : 0));
        dest.writeByte((byte) (IsUrgent ? 1 : 0));
        dest.writeByte((byte) (IsUnderRepair ? 1 : 0));
        dest.writeString(ReferenceID);
        dest.writeString(RequestType);
        dest.writeString(ServiceRequestType);
        dest.writeString(Status);
        dest.writeString(CreatedDate);
        // writeTypedList writes each element through its own writeToParcel, so AttachFile,
        // Document and Issue must keep their own read and write orders aligned for this list to
        // read back.
        dest.writeTypedList(files);
        dest.writeParcelable(DisplayInfo, flags);
        dest.writeInt(DeliveryMode);
        dest.writeString(ScheduledDateTime);
        dest.writeString(ScheduledFromTime);
        dest.writeString(ScheduledToTime);
        dest.writeString(WayBillNumber);
        dest.writeString(Name);
        dest.writeTypedList(documents);
        dest.writeTypedList(Issues);
        dest.writeParcelable(dropOffCenter, flags);
        dest.writeInt(PartnerServiceLocationID);
        dest.writeInt(PartnerID);
        dest.writeInt(IsNonPartner);
        dest.writeInt(ServiceLocationAppointmentID);
        dest.writeInt(Rating);
        dest.writeByte((byte) (noAddress ? 1 : 0));
        dest.writeByte((byte) (walkin ? 1 : 0));
        dest.writeInt(TokenID);
        dest.writeString(Token);
        dest.writeString(CheckInType);
        dest.writeString(RegionCode);
        // Encodes the nullable Boolean as 0 for null, 1 for true and 2 for false; for example
        // Boolean.FALSE writes 2, which the reader turns back into false because 2 is not 1.
        dest.writeByte((byte) (IsWarrantyApplicable == null ? 0 : IsWarrantyApplicable ? 1 : 2));
        dest.writeInt(PlanCoverageID);
        dest.writeInt(SoldPlanCoverageID);
        dest.writeInt(SoldPlanID);
        dest.writeParcelable(consumerProduct, flags);
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild single instances and arrays;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<ConsumerServiceRequest> CREATOR = new Creator<ConsumerServiceRequest>() {
        @Override
        public ConsumerServiceRequest createFromParcel(Parcel in) {
            return new ConsumerServiceRequest(in);
        }

        @Override
        public ConsumerServiceRequest[] newArray(int size) {
            return new ConsumerServiceRequest[size];
        }
    };

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        this.City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        this.State = state;
    }

    public String getUserLandmark() {
        return UserLandmark;
    }

    public void setUserLandmark(String userLandmark) {
        this.UserLandmark = userLandmark;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getConsumerID() {
        return ConsumerID;
    }

    public void setConsumerID(int consumerID) {
        ConsumerID = consumerID;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }

    public long getProductID() {
        return ProductID;
    }

    public void setProductID(long productID) {
        ProductID = productID;
    }

    public int getBrandID() {
        return BrandID;
    }

    public void setBrandID(int brandID) {
        BrandID = brandID;
    }

    public int getProductSubCategoryID() {
        return ProductSubCategoryID;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        ProductSubCategoryID = productSubCategoryID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getProductUniqueID() {
        return ProductUniqueID;
    }

    public void setProductUniqueID(String productUniqueID) {
        ProductUniqueID = productUniqueID;
    }

    public int getZipcode() {
        return Zipcode;
    }

    public void setZipcode(int zipcode) {
        Zipcode = zipcode;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        this.PinCode = pinCode;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public String getLandmark() {
        return Landmark;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAddressType() {
        return AddressType;
    }

    public void setAddressType(String addressType) {
        AddressType = addressType;
    }

    public int getConsumerFavouriteLocationID() {
        return ConsumerFavouriteLocationID;
    }

    public void setConsumerFavouriteLocationID(int consumerFavouriteLocationID) {
        ConsumerFavouriteLocationID = consumerFavouriteLocationID;
    }

    /**
     * deliveryAddress is a separate ConsumerAddress object next to the flat Address, City, State
     * and PinCode strings; the two are stored and parceled independently, and nothing in this
     * class keeps them in step.
     */
    public ConsumerAddress getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(ConsumerAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public int getConsumerServiceRequestID() {
        return consumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int ConsumerServiceRequestID) {
        this.consumerServiceRequestID = ConsumerServiceRequestID;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public int getRequestStateID() {
        return RequestStateID;
    }

    public void setRequestStateID(int requestStateID) {
        RequestStateID = requestStateID;
    }

    public boolean isDocDownload() {
        return isDocDownload;
    }

    public void setDocDownload(boolean docDownload) {
        isDocDownload = docDownload;
    }

    public boolean IsUrgent() {
        return IsUrgent;
    }

    public void setIsUrgent(boolean urgent) {
        IsUrgent = urgent;
    }

    public String getReferenceID() {
        return ReferenceID;
    }

    public void setReferenceID(String referenceID) {
        ReferenceID = referenceID;
    }

    public String getRequestType() {
        return RequestType;
    }

    public void setRequestType(String requestType) {
        RequestType = requestType;
    }

    public String getServiceRequestType() {
        return ServiceRequestType;
    }

    public void setServiceRequestType(String serviceRequestType) {
        ServiceRequestType = serviceRequestType;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it show up in
     * this request and in whatever writeToParcel writes afterwards.
     */
    public ArrayList<AttachFile> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<AttachFile> files) {
        this.files = files;
    }

    public DisplayInfo getDisplayInfo() {
        return DisplayInfo;
    }

    public void setDisplayInfo(DisplayInfo displayInfo) {
        DisplayInfo = displayInfo;
    }

    public int getDeliveryMode() {
        return DeliveryMode;
    }

    public void setDeliveryMode(int deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public String getScheduledDateTime() {
        return ScheduledDateTime;
    }

    public void setScheduledDateTime(String scheduledDateTime) {
        ScheduledDateTime = scheduledDateTime;
    }

    public String getScheduledFromTime() {
        return ScheduledFromTime;
    }

    public void setScheduledFromTime(String scheduledFromTime) {
        ScheduledFromTime = scheduledFromTime;
    }

    public String getScheduledToTime() {
        return ScheduledToTime;
    }

    public void setScheduledToTime(String scheduledToTime) {
        ScheduledToTime = scheduledToTime;
    }

    public String getWayBillNumber() {
        return WayBillNumber;
    }

    public void setWayBillNumber(String wayBillNumber) {
        WayBillNumber = wayBillNumber;
    }

    public ArrayList<Document> getDocuments() {
        return documents;
    }

    public void setDocuments(ArrayList<Document> documents) {
        this.documents = documents;
    }

    public ArrayList<Issue> getIssues() {
        return Issues;
    }

    public void setIssues(ArrayList<Issue> issues) {
        Issues = issues;
    }

    public int getPartnerServiceLocationID() {
        return PartnerServiceLocationID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        PartnerServiceLocationID = partnerServiceLocationID;
    }

    public int getPartnerID() {
        return PartnerID;
    }

    public void setPartnerID(int partnerID) {
        PartnerID = partnerID;
    }

    /**
     * Kept as an int rather than a boolean and parceled with writeInt, so whatever number was set
     * comes back unchanged.
     */
    public int getIsNonPartner() {
        return IsNonPartner;
    }

    public void setIsNonPartner(int isNonPartner) {
        IsNonPartner = isNonPartner;
    }

    public int getServiceLocationAppointmentID() {
        return ServiceLocationAppointmentID;
    }

    public void setServiceLocationAppointmentID(int serviceLocationAppointmentID) {
        ServiceLocationAppointmentID = serviceLocationAppointmentID;
    }

    public boolean IsUnderRepair() {
        return IsUnderRepair;
    }

    public void setIsUnderRepair(boolean underRepair) {
        IsUnderRepair = underRepair;
    }

    public int getRating() {
        return Rating;
    }

    public void setRating(int rating) {
        Rating = rating;
    }

    public boolean isNoAddress() {
        return noAddress;
    }

    public void setNoAddress(boolean noAddress) {
        this.noAddress = noAddress;
    }

    public boolean isWalkin() {
        return walkin;
    }

    public void setWalkin(boolean walkin) {
        this.walkin = walkin;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getTokenID() {
        return TokenID;
    }

    public void setTokenID(int tokenID) {
        TokenID = tokenID;
    }

    public String getCheckInType() {
        return CheckInType;
    }

    public void setCheckInType(String checkInType) {
        CheckInType = checkInType;
    }

    /**
     * Collapses the nullable IsWarrantyApplicable to a primitive by passing it and false to
     * ValueOrDefault.orDefault; use getWarrantyApplicable when null must stay distinct from false.
     */
    public boolean IsWarrantyApplicable() {
        return ValueOrDefault.orDefault(IsWarrantyApplicable,false).get();
    }

    /**
     * Returns the raw Boolean, which is null when no value was supplied.
     */
    public Boolean getWarrantyApplicable() {
        return IsWarrantyApplicable;
    }

    public void setWarrantyApplicable(Boolean warrantyApplicable) {
        IsWarrantyApplicable = warrantyApplicable;
    }

    public ConsumerProduct getConsumerProduct() {
        return consumerProduct;
    }

    public void setConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    public ServiceCenter getDropOffCenter() {
        return dropOffCenter;
    }

    public void setDropOffCenter(ServiceCenter dropOffCenter) {
        this.dropOffCenter = dropOffCenter;
    }

    public int getStateID() {
        return StateID;
    }

    public void setStateID(int stateID) {
        StateID = stateID;
    }

    /**
     * Picks a postal code as text: PinCode when TextUtils.isEmpty says it is neither null nor "",
     * otherwise Zipcode as a string when it is nonzero, otherwise "", so the result is never null.
     * For example, PinCode null and Zipcode 12345 gives "12345", and PinCode "" with Zipcode 0
     * gives "".
     */
    public String getPostcode() {
        return !TextUtils.isEmpty(getPinCode()) ? getPinCode() : getZipcode() != 0 ? String.valueOf(getZipcode()) : "";
    }

    public int getPlanCoverageID() {
        return PlanCoverageID;
    }

    public void setPlanCoverageID(int planCoverageID) {
        PlanCoverageID = planCoverageID;
    }

    public int getSoldPlanCoverageID() {
        return SoldPlanCoverageID;
    }

    public void setSoldPlanCoverageID(int soldPlanCoverageID) {
        SoldPlanCoverageID = soldPlanCoverageID;
    }

    public int getSoldPlanID() {
        return SoldPlanID;
    }

    public void setSoldPlanID(int soldPlanID) {
        SoldPlanID = soldPlanID;
    }

    public String getPaymentID() { return PaymentID; }

    public void setPaymentID(String paymentID) { PaymentID = paymentID; }

    public String getPaymentProcessID() {
        return PaymentProcessID;
    }

    public void setPaymentProcessID(String paymentProcessID) {
        PaymentProcessID = paymentProcessID;
    }

    /**
     * Each entry is a map from string keys to values of any type; the stored list is returned as
     * is, so callers get null when none was set.
     */
    public ArrayList<HashMap<String, Object>> getDocs() {
        return docs;
    }

    public void setDocs(ArrayList<HashMap<String, Object>> docs) {
        this.docs = docs;
    }

    /**
     * A list of string-to-string maps, returned as stored and null when never set.
     */
    public ArrayList<HashMap<String, String>> getAttributes() {
        return Attributes;
    }

    public void setAttributes(ArrayList<HashMap<String, String>> attributes) {
        Attributes = attributes;
    }
}
