/*
 * Carries one pickup-and-drop logistics record as a plain bean that can be passed between Android
 * components as a Parcel: ids, addresses, pincodes, times, status, contact numbers, document links
 * and schedule strings. writeToParcel and the private Parcel constructor form one pair that walks
 * the fields in the same fixed order. The nested PickupDocuments list is carried through that
 * type's own CREATOR. Four schedule fields carry Gson SerializedName keys that differ from their
 * Java names; the other fields have no annotation. Getters and setters hand out and store
 * references without copying them.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PickupDropLogisticsDetails implements Parcelable {

    private long LogisticsRequestID;
    private String Client;
    private String Vendor;
    private String WaybillNumber;
    private String PickUpAddress;
    private String PickUpPincode;
    private String PickUpTime;
    private String ScheduledPickUpFromTime;
    private String ScheduledPickUpToTime;
    private String DropAddress;
    private String DropPincode;
    private String DropTime;
    private String Status;
    private int NumberOfAttempts;
    private String PickUpContactNo;
    private String DropContactNo;
    /**
     * Active and Archived travel as plain ints through writeInt and readInt, with no check on
     * their values.
     */
    private int Active;
    private int Archived;
    private String packingSlipUrl;
    private String invoiceUrl;
    /**
     * May be null. The writeTypedList and createTypedArrayList pair returns a null list as null
     * and an empty list as empty, so readers must check for null.
     */
    private ArrayList<PickupDocuments> logisticsDocs;
    private String dropOffLocationsURL;
    private String VendorTrackingUrl;
    @SerializedName("RescheduleDate")
    private String rescheduleDate;
    @SerializedName("ScheduledFromTime")
    private String scheduledFromTime;
    @SerializedName("ScheduledToTime")
    private String scheduledToTime;
    /**
     * The JSON key "ScheduleDate" maps to a field named scheduledDateTime, read by
     * getScheduledDateTime. RescheduleRequest maps its own scheduledDateTime field to the key
     * "ScheduledDateTime", so values moved between the two classes have to be copied through the
     * getters and setters, not by key.
     */
    @SerializedName("ScheduleDate")
    private String scheduledDateTime;

    /**
     * Private, so outside this class a parcel-built instance comes only through CREATOR. Each read
     * must match the type and position of the write at the same step in writeToParcel. The Parcel
     * stores values without names, so a field added, removed or reordered on one side alone shifts
     * every later read.
     */
    private PickupDropLogisticsDetails(Parcel parcel) {
        LogisticsRequestID = parcel.readLong();
        Client = parcel.readString();
        Vendor = parcel.readString();
        WaybillNumber = parcel.readString();
        PickUpAddress = parcel.readString();
        PickUpPincode = parcel.readString();
        PickUpTime = parcel.readString();
        ScheduledPickUpFromTime = parcel.readString();
        ScheduledPickUpToTime = parcel.readString();
        DropAddress = parcel.readString();
        DropPincode = parcel.readString();
        DropTime = parcel.readString();
        Status = parcel.readString();
        // NumberOfAttempts is read as an int between Status and PickUpContactNo. Reading it as a
        // string here would misalign every field after it.
        NumberOfAttempts = parcel.readInt();
        PickUpContactNo = parcel.readString();
        DropContactNo = parcel.readString();
        Active = parcel.readInt();
        Archived = parcel.readInt();
        packingSlipUrl = parcel.readString();
        invoiceUrl = parcel.readString();
        // Each element is rebuilt by PickupDocuments.CREATOR. The list sits between invoiceUrl and
        // dropOffLocationsURL in both this constructor and writeToParcel.
        logisticsDocs = parcel.createTypedArrayList(PickupDocuments.CREATOR);
        dropOffLocationsURL = parcel.readString();
        VendorTrackingUrl = parcel.readString();
        rescheduleDate = parcel.readString();
        scheduledFromTime = parcel.readString();
        scheduledToTime = parcel.readString();
        scheduledDateTime = parcel.readString();
    }

    /**
     * Writes 27 values, the same count and order the constructor reads back; the flags argument i
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(LogisticsRequestID);
        parcel.writeString(Client);
        parcel.writeString(Vendor);
        parcel.writeString(WaybillNumber);
        parcel.writeString(PickUpAddress);
        parcel.writeString(PickUpPincode);
        parcel.writeString(PickUpTime);
        parcel.writeString(ScheduledPickUpFromTime);
        parcel.writeString(ScheduledPickUpToTime);
        parcel.writeString(DropAddress);
        parcel.writeString(DropPincode);
        parcel.writeString(DropTime);
        parcel.writeString(Status);
        parcel.writeInt(NumberOfAttempts);
        parcel.writeString(PickUpContactNo);
        parcel.writeString(DropContactNo);
        parcel.writeInt(Active);
        parcel.writeInt(Archived);
        parcel.writeString(packingSlipUrl);
        parcel.writeString(invoiceUrl);
        // writeTypedList writes the element count, or -1 for a null list, then calls each
        // element's writeToParcel in turn.
        parcel.writeTypedList(logisticsDocs);
        parcel.writeString(dropOffLocationsURL);
        parcel.writeString(VendorTrackingUrl);
        parcel.writeString(rescheduleDate);
        parcel.writeString(scheduledFromTime);
        parcel.writeString(scheduledToTime);
        parcel.writeString(scheduledDateTime);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this object by the public static final field name CREATOR when it unmarshals
     * the class. newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<PickupDropLogisticsDetails> CREATOR = new Creator<PickupDropLogisticsDetails>() {
        @Override
        public PickupDropLogisticsDetails createFromParcel(Parcel parcel) {
            return new PickupDropLogisticsDetails(parcel);
        }

        @Override
        public PickupDropLogisticsDetails[] newArray(int i) {
            return new PickupDropLogisticsDetails[i];
        }
    };

    public long getLogisticsRequestID() {
        return LogisticsRequestID;
    }

    public void setLogisticsRequestID(long logisticsRequestID) {
        LogisticsRequestID = logisticsRequestID;
    }

    public String getClient() {
        return Client;
    }

    public void setClient(String client) {
        Client = client;
    }

    public String getVendor() {
        return Vendor;
    }

    public void setVendor(String vendor) {
        Vendor = vendor;
    }

    public String getWaybillNumber() {
        return WaybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        WaybillNumber = waybillNumber;
    }

    public String getPickUpAddress() {
        return PickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        PickUpAddress = pickUpAddress;
    }

    public String getPickUpPincode() {
        return PickUpPincode;
    }

    public void setPickUpPincode(String pickUpPincode) {
        PickUpPincode = pickUpPincode;
    }

    public String getPickUpTime() {
        return PickUpTime;
    }

    public void setPickUpTime(String pickUpTime) {
        PickUpTime = pickUpTime;
    }

    public String getScheduledPickUpFromTime() {
        return ScheduledPickUpFromTime;
    }

    public void setScheduledPickUpFromTime(String scheduledPickUpFromTime) {
        ScheduledPickUpFromTime = scheduledPickUpFromTime;
    }

    public String getScheduledPickUpToTime() {
        return ScheduledPickUpToTime;
    }

    public void setScheduledPickUpToTime(String scheduledPickUpToTime) {
        ScheduledPickUpToTime = scheduledPickUpToTime;
    }

    public String getDropAddress() {
        return DropAddress;
    }

    public void setDropAddress(String dropAddress) {
        DropAddress = dropAddress;
    }

    public String getDropPincode() {
        return DropPincode;
    }

    public void setDropPincode(String dropPincode) {
        DropPincode = dropPincode;
    }

    public String getDropTime() {
        return DropTime;
    }

    public void setDropTime(String dropTime) {
        DropTime = dropTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public int getNumberOfAttempts() {
        return NumberOfAttempts;
    }

    public void setNumberOfAttempts(int numberOfAttempts) {
        NumberOfAttempts = numberOfAttempts;
    }

    public String getPickUpContactNo() {
        return PickUpContactNo;
    }

    public void setPickUpContactNo(String pickUpContactNo) {
        PickUpContactNo = pickUpContactNo;
    }

    public String getDropContactNo() {
        return DropContactNo;
    }

    public void setDropContactNo(String dropContactNo) {
        DropContactNo = dropContactNo;
    }

    public int getActive() {
        return Active;
    }

    public void setActive(int active) {
        Active = active;
    }

    public int getArchived() {
        return Archived;
    }

    public void setArchived(int archived) {
        Archived = archived;
    }

    public String getPackingSlipUrl() {
        return packingSlipUrl;
    }

    public void setPackingSlipUrl(String packingSlipUrl) {
        this.packingSlipUrl = packingSlipUrl;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    /**
     * Returns the stored list itself, so a caller who adds or removes entries changes this object.
     */
    public ArrayList<PickupDocuments> getLogisticsDocs() {
        return logisticsDocs;
    }

    public void setLogisticsDocs(ArrayList<PickupDocuments> logisticsDocs) {
        this.logisticsDocs = logisticsDocs;
    }

    public String getDropOffLocationsURL() {
        return dropOffLocationsURL;
    }

    public void setDropOffLocationsURL(String dropOffLocationsURL) {
        this.dropOffLocationsURL = dropOffLocationsURL;
    }

    public String getVendorTrackingUrl() {
        return VendorTrackingUrl;
    }

    public void setVendorTrackingUrl(String vendorTrackingUrl) {
        VendorTrackingUrl = vendorTrackingUrl;
    }

    public String getRescheduleDate() {
        return rescheduleDate;
    }

    public void setRescheduleDate(String rescheduleDate) {
        this.rescheduleDate = rescheduleDate;
    }

    public String getScheduledFromTime() {
        return scheduledFromTime;
    }

    public void setScheduledFromTime(String scheduledFromTime) {
        this.scheduledFromTime = scheduledFromTime;
    }

    public String getScheduledToTime() {
        return scheduledToTime;
    }

    public void setScheduledToTime(String scheduledToTime) {
        this.scheduledToTime = scheduledToTime;
    }

    public String getScheduledDateTime() {
        return scheduledDateTime;
    }

    public void setScheduledDateTime(String scheduledDateTime) {
        this.scheduledDateTime = scheduledDateTime;
    }
}
