/*
 * Holds one entry of a service request's log, with its status text, remarks, dates, a DisplayInfo
 * object and integer state and rating, and can be passed between Android components as a
 * Parcelable. The public no-argument constructor leaves every field at its default for setters or
 * a mapper to fill, while CREATOR rebuilds an entry from a Parcel. Only part of the state is
 * parceled: Reason and ServiceLocationEngineerID are not written, so an entry rebuilt from a
 * Parcel has both as null.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackLogs implements Parcelable {

    private int ConsumerServiceRequestLogID;
    private int ConsumerServiceRequestID;
    private String Status;
    private String Remarks;
    private String StatusDate;
    private String CreatedDate;
    private String UpdatedDate;
    private DisplayInfo DisplayInfo;
    /**
     * Reason and ServiceLocationEngineerID are typed Object, so callers must check the runtime
     * type before casting.
     */
    private Object Reason;
    private Object ServiceLocationEngineerID;
    private int state;
    private int rating;

    public TrackLogs(){

    }

    // parcelable code

    private TrackLogs(Parcel in){
        // The read order mirrors writeToParcel: two ints, five Strings, the DisplayInfo
        // parcelable, then state and rating.
        ConsumerServiceRequestLogID = in.readInt();
        ConsumerServiceRequestID = in.readInt();
        Status = in.readString();
        Remarks = in.readString();
        StatusDate = in.readString();
        CreatedDate = in.readString();
        UpdatedDate = in.readString();
        // DisplayInfo's class loader is passed so the nested Parcelable's class can be found when
        // it is recreated; a null written on the other side reads back as null.
        DisplayInfo = in.readParcelable(DisplayInfo.class.getClassLoader());
        state = in.readInt();
        rating = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ConsumerServiceRequestLogID);
        dest.writeInt(ConsumerServiceRequestID);
        dest.writeString(Status);
        dest.writeString(Remarks);
        dest.writeString(StatusDate);
        dest.writeString(CreatedDate);
        dest.writeString(UpdatedDate);
        // writeParcelable stores the DisplayInfo's class name before its contents, which lets the
        // read side rebuild it; a null DisplayInfo is written as null.
        dest.writeParcelable(DisplayInfo, flags);
        dest.writeInt(state);
        dest.writeInt(rating);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrackLogs> CREATOR = new Creator<TrackLogs>() {
        @Override
        public TrackLogs createFromParcel(Parcel in) {
            return new TrackLogs(in);
        }

        @Override
        public TrackLogs[] newArray(int size) {
            return new TrackLogs[size];
        }
    };

    public int getConsumerServiceRequestLogID() {
        return ConsumerServiceRequestLogID;
    }

    public void setConsumerServiceRequestLogID(int consumerServiceRequestLogID) {
        ConsumerServiceRequestLogID = consumerServiceRequestLogID;
    }

    public int getConsumerServiceRequestID() {
        return ConsumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        ConsumerServiceRequestID = consumerServiceRequestID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public Object getReason() {
        return Reason;
    }

    public void setReason(Object reason) {
        Reason = reason;
    }

    public String getStatusDate() {
        return StatusDate;
    }

    public void setStatusDate(String statusDate) {
        StatusDate = statusDate;
    }

    public Object getServiceLocationEngineerID() {
        return ServiceLocationEngineerID;
    }

    public void setServiceLocationEngineerID(Object serviceLocationEngineerID) {
        ServiceLocationEngineerID = serviceLocationEngineerID;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    public alrelio.android.consumer.service.models.track.DisplayInfo getDisplayInfo() {
        return DisplayInfo;
    }

    public void setDisplayInfo(alrelio.android.consumer.service.models.track.DisplayInfo displayInfo) {
        DisplayInfo = displayInfo;
    }

    /**
     * state and rating default to 0 until they are set, and they survive parceling as plain ints.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
