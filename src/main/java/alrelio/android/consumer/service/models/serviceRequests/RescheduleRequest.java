/*
 * Holds a reschedule request whose fields map to JSON keys through Gson SerializedName
 * annotations: service request id, scheduled date, from and to times, remarks, drop-off
 * ServiceCenter and consumer id. Callers build one with the public empty constructor and the
 * setters. Parcel transfer uses writeToParcel together with the protected Parcel constructor, and
 * the nested ServiceCenter is written as a whole Parcelable inside this object.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

public class RescheduleRequest implements Parcelable {

    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestId;
    @SerializedName("ScheduledDateTime")
    private String scheduledDateTime;
    @SerializedName("ScheduledFromTime")
    private String scheduledFromTime;
    @SerializedName("ScheduledToTime")
    private String scheduledToTime;
    @SerializedName("Remarks")
    private String remarks;
    @SerializedName("DropOffCenter")
    private ServiceCenter dropOffCenter;
    @SerializedName("ConsumerID")
    private int consumerID;

    /**
     * Leaves both ints at 0 and every reference at null until the setters fill them.
     */
    public RescheduleRequest() {
    }

    /**
     * Protected, so subclasses can reuse the parcel reading. Reads follow writeToParcel exactly:
     * an int, four strings, the ServiceCenter, then an int.
     */
    protected RescheduleRequest(Parcel in) {
        consumerServiceRequestId = in.readInt();
        scheduledDateTime = in.readString();
        scheduledFromTime = in.readString();
        scheduledToTime = in.readString();
        remarks = in.readString();
        // The ServiceCenter class loader lets the Parcel find that class from the name it recorded
        // and use its CREATOR. A null dropOffCenter written by writeParcelable reads back as null.
        dropOffCenter = in.readParcelable(ServiceCenter.class.getClassLoader());
        consumerID = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(consumerServiceRequestId);
        dest.writeString(scheduledDateTime);
        dest.writeString(scheduledFromTime);
        dest.writeString(scheduledToTime);
        dest.writeString(remarks);
        // Passes flags through, so the nested object is written under the same flags as this one.
        dest.writeParcelable(dropOffCenter, flags);
        dest.writeInt(consumerID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray returns an array of the given size filled with nulls, which Parcel uses when it
     * reads arrays of this type.
     */
    public static final Creator<RescheduleRequest> CREATOR = new Creator<RescheduleRequest>() {
        @Override
        public RescheduleRequest createFromParcel(Parcel in) {
            return new RescheduleRequest(in);
        }

        @Override
        public RescheduleRequest[] newArray(int size) {
            return new RescheduleRequest[size];
        }
    };

    public int getConsumerServiceRequestId() {
        return consumerServiceRequestId;
    }

    public void setConsumerServiceRequestId(int consumerServiceRequestId) {
        this.consumerServiceRequestId = consumerServiceRequestId;
    }

    public String getScheduledDateTime() {
        return scheduledDateTime;
    }

    public void setScheduledDateTime(String scheduledDateTime) {
        this.scheduledDateTime = scheduledDateTime;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public ServiceCenter getDropOffCenter() {
        return dropOffCenter;
    }

    public void setDropOffCenter(ServiceCenter dropOffCenter) {
        this.dropOffCenter = dropOffCenter;
    }

    public int getConsumerID() {
        return consumerID;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }
}
