/*
 * Parcelable request record for a consumer service claim. It holds ids, product and contact
 * details, schedule slot text, a warranty flag and a list of CustomIssue entries, all reached
 * through getters and setters. CREATOR calls the private Parcel constructor, which reads the
 * fields back in writeToParcel's order. Because that is the only constructor, code outside this
 * class cannot create one with new. Dates and slot times are kept as strings, with no parsing or
 * checks here.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.CustomIssue;

public class ConsumerClaimRequest implements Parcelable {
    /**
     * The declaration order here is not the parcel layout. Issues sits in the middle of this list
     * but goes last in the parcel, so writeToParcel alone decides the order.
     */
    private int ConsumerServiceRequestID;
    private int ConsumerID;
    private int ConsumerProductID;
    private int SoldPlanID;
    private int ServiceTypeID;
    private String Description;
    private String Landmark;
    private String Status;
    /**
     * Unset ints stay 0 and unset strings stay null, and both are written and read back unchanged.
     */
    private boolean IsUnderWarranty;
    private String ReferenceID;
    private String EscalationType;
    private String Source;
    private String IncidentDate;
    private String app;
    private String sourcedevice;
    /**
     * Holds CustomIssue objects; the parcel carries each entry through CustomIssue's own
     * writeToParcel and CREATOR.
     */
    private ArrayList<CustomIssue> Issues;
    private String BrandName;
    private String slotEndTime;
    private String slotStartTime;
    private String Name;
    private String EmailID;
    private String MobileNo;
    private String SupplierJobNumber;
    private String ModelNo;
    private String ProductName;
    private String ServiceType;
    private String ProductSubCategory;
    private String scheduleDate;
    private String ProductUniqueID;
    private String AlternateMobileNo;
    private String DateOfPurchase;

    /**
     * Fields are read in exactly the order writeToParcel writes them: five ints, three strings,
     * the warranty byte, twenty-one strings, then the issue list. Moving or adding a field on only
     * one side shifts every later value.
     */
    private ConsumerClaimRequest(Parcel in) {
        ConsumerServiceRequestID = in.readInt();
        ConsumerID = in.readInt();
        ConsumerProductID = in.readInt();
        SoldPlanID = in.readInt();
        ServiceTypeID = in.readInt();
        Description = in.readString();
        Landmark = in.readString();
        Status = in.readString();
        // Matches the single byte written for IsUnderWarranty, and any nonzero value reads as
        // true.
        IsUnderWarranty = in.readByte() != 0;
        ReferenceID = in.readString();
        EscalationType = in.readString();
        Source = in.readString();
        IncidentDate = in.readString();
        app = in.readString();
        sourcedevice = in.readString();
        BrandName = in.readString();
        slotEndTime = in.readString();
        slotStartTime = in.readString();
        Name = in.readString();
        EmailID = in.readString();
        MobileNo = in.readString();
        SupplierJobNumber = in.readString();
        ModelNo = in.readString();
        ProductName = in.readString();
        ServiceType = in.readString();
        ProductSubCategory = in.readString();
        scheduleDate = in.readString();
        ProductUniqueID = in.readString();
        AlternateMobileNo = in.readString();
        DateOfPurchase = in.readString();
        // Rebuilds each entry with CustomIssue.CREATOR; a list written as null comes back as null
        // rather than empty.
        Issues = in.createTypedArrayList(CustomIssue.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ConsumerServiceRequestID);
        dest.writeInt(ConsumerID);
        dest.writeInt(ConsumerProductID);
        dest.writeInt(SoldPlanID);
        dest.writeInt(ServiceTypeID);
        dest.writeString(Description);
        dest.writeString(Landmark);
        dest.writeString(Status);
        // Parcel has no plain boolean write used here, so the flag goes out as byte 1 or 0.
        dest.writeByte((byte) (IsUnderWarranty ? 1 : 0));
        dest.writeString(ReferenceID);
        dest.writeString(EscalationType);
        dest.writeString(Source);
        dest.writeString(IncidentDate);
        dest.writeString(app);
        dest.writeString(sourcedevice);
        dest.writeString(BrandName);
        dest.writeString(slotEndTime);
        dest.writeString(slotStartTime);
        dest.writeString(Name);
        dest.writeString(EmailID);
        dest.writeString(MobileNo);
        dest.writeString(SupplierJobNumber);
        dest.writeString(ModelNo);
        dest.writeString(ProductName);
        dest.writeString(ServiceType);
        dest.writeString(ProductSubCategory);
        dest.writeString(scheduleDate);
        dest.writeString(ProductUniqueID);
        dest.writeString(AlternateMobileNo);
        // The issue list follows DateOfPurchase on both sides. An appended field must follow it in
        // both places.
        dest.writeString(DateOfPurchase);
        // Each element is written by its own writeToParcel with no class name recorded and is read
        // back through CustomIssue.CREATOR.
        dest.writeTypedList(Issues);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<ConsumerClaimRequest> CREATOR = new Creator<ConsumerClaimRequest>() {
        @Override
        public ConsumerClaimRequest createFromParcel(Parcel in) {
            return new ConsumerClaimRequest(in);
        }

        @Override
        public ConsumerClaimRequest[] newArray(int size) {
            // Gives a typed array of the requested size with every slot null.
            return new ConsumerClaimRequest[size];
        }
    };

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

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }

    public int getSoldPlanID() {
        return SoldPlanID;
    }

    public void setSoldPlanID(int soldPlanID) {
        SoldPlanID = soldPlanID;
    }

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLandmark() {
        return Landmark;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public boolean isUnderWarranty() {
        return IsUnderWarranty;
    }

    public void setUnderWarranty(boolean underWarranty) {
        IsUnderWarranty = underWarranty;
    }

    public String getReferenceID() {
        return ReferenceID;
    }

    public void setReferenceID(String referenceID) {
        ReferenceID = referenceID;
    }

    public String getEscalationType() {
        return EscalationType;
    }

    public void setEscalationType(String escalationType) {
        EscalationType = escalationType;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getIncidentDate() {
        return IncidentDate;
    }

    public void setIncidentDate(String incidentDate) {
        IncidentDate = incidentDate;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getSourcedevice() {
        return sourcedevice;
    }

    public void setSourcedevice(String sourcedevice) {
        this.sourcedevice = sourcedevice;
    }

    /**
     * Returns the stored list itself, so adding or removing issues through it changes this
     * request.
     */
    public ArrayList<CustomIssue> getIssues() {
        return Issues;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes to that list show up here and in the
     * next parcel written.
     */
    public void setIssues(ArrayList<CustomIssue> issues) {
        Issues = issues;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public String getSlotEndTime() {
        return slotEndTime;
    }

    /**
     * Start and end slot are separate strings, and nothing here checks that the start comes before
     * the end.
     */
    public void setSlotEndTime(String slotEndTime) {
        this.slotEndTime = slotEndTime;
    }

    public String getSlotStartTime() {
        return slotStartTime;
    }

    public void setSlotStartTime(String slotStartTime) {
        this.slotStartTime = slotStartTime;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getSupplierJobNumber() {
        return SupplierJobNumber;
    }

    public void setSupplierJobNumber(String supplierJobNumber) {
        SupplierJobNumber = supplierJobNumber;
    }

    public String getModelNo() {
        return ModelNo;
    }

    public void setModelNo(String modelNo) {
        ModelNo = modelNo;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public String getProductSubCategory() {
        return ProductSubCategory;
    }

    public void setProductSubCategory(String productSubCategory) {
        ProductSubCategory = productSubCategory;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    /**
     * Stored exactly as given, in whatever format the caller uses.
     */
    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public String getProductUniqueID() {
        return ProductUniqueID;
    }

    public void setProductUniqueID(String productUniqueID) {
        ProductUniqueID = productUniqueID;
    }

    public String getAlternateMobileNo() {
        return AlternateMobileNo;
    }

    public void setAlternateMobileNo(String alternateMobileNo) {
        AlternateMobileNo = alternateMobileNo;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }
}
