/*
 * Extends the base notification with scheduling data: a long fire time, three schedule strings,
 * reminder text and a consumer product ID. Its Parcelable support chains onto the base class. It
 * writes and reads the base fields first and its own six after them, so both ends must keep the
 * same sequence. The public CREATOR rebuilds full instances of this subclass from a parcel.
 */
package alrelio.android.consumer.localNotification.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * this class contains information for creating a local notification what and when to show
 */

public class LocalNotificationForService extends BaseNotification implements Parcelable {

    private long fireTime;
    private String scheduleFromTime;
    private String scheduleFromDateTimeUTC;
    private String scheduleToTime;
    private String remainderText;
    private int consumerProductID;

    /**
     * Leaves every field at its default, zero for the numbers and null for the strings, until the
     * setters fill them.
     */
    public LocalNotificationForService() {

    }

    /**
     * Builds instances through the protected Parcel constructor, so an unparcelled object is this
     * subclass with all eleven fields restored, not only the base five.
     */
    public static final Creator<LocalNotificationForService> CREATOR = new Creator<LocalNotificationForService>() {
        @Override
        public LocalNotificationForService createFromParcel(Parcel in) {
            return new LocalNotificationForService(in);
        }

        @Override
        public LocalNotificationForService[] newArray(int size) {
            return new LocalNotificationForService[size];
        }
    };

    protected LocalNotificationForService(Parcel in) {
        // Must run first because the base fields sit at the front of the parcel; reading these six
        // before them would misalign every value.
        super(in);
        fireTime = in.readLong();
        scheduleFromTime = in.readString();
        scheduleFromDateTimeUTC = in.readString();
        scheduleToTime = in.readString();
        remainderText = in.readString();
        consumerProductID = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base fields first, mirroring the constructor; a new field must be added at
        // the same position here and in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeLong(fireTime);
        dest.writeString(scheduleFromTime);
        dest.writeString(scheduleFromDateTimeUTC);
        dest.writeString(scheduleToTime);
        dest.writeString(remainderText);
        dest.writeInt(consumerProductID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getFireTime() {
        return fireTime;
    }

    public void setFireTime(long fireTime) {
        this.fireTime = fireTime;
    }

    public String getScheduleFromTime() {
        return scheduleFromTime;
    }

    public void setScheduleFromTime(String scheduleFromTime) {
        this.scheduleFromTime = scheduleFromTime;
    }

    public String getScheduleFromDateTimeUTC() {
        return scheduleFromDateTimeUTC;
    }

    public void setScheduleFromDateTimeUTC(String scheduleFromDateTimeUTC) {
        this.scheduleFromDateTimeUTC = scheduleFromDateTimeUTC;
    }

    public String getScheduleToTime() {
        return scheduleToTime;
    }

    public void setScheduleToTime(String scheduleToTime) {
        this.scheduleToTime = scheduleToTime;
    }

    public String getRemainderText() {
        return remainderText;
    }

    public void setRemainderText(String remainderText) {
        this.remainderText = remainderText;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }
}
