/*
 * Describes one bookable time window within a day: start and end times each in two string forms,
 * active and premium flags, a span count and a display label. It is Parcelable so that lists of
 * slots can travel inside ScheduleDate, which writes them through this class's writeToParcel and
 * rebuilds them through its CREATOR.
 */
package alrelio.android.consumer.service.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeSlot implements Parcelable {
    /**
     * These field names start with capitals and have no SerializedName annotation, so
     * reflection-based JSON binding such as Gson's default would match keys spelled exactly this
     * way.
     */
    private String StartTime;
    private String StartTimeVal;
    private String EndTime;
    private String EndTimeVal;
    private boolean IsActive;
    private boolean IsPremium;
    private int span;
    private String displayTime;

    /**
     * The constructor is private, so outside this class new instances come only from CREATOR or
     * reflection; fields are read in writeToParcel's order, with the two flag bytes and the span
     * int coming before displayTime.
     */
    private TimeSlot(Parcel in) {
        StartTime = in.readString();
        StartTimeVal = in.readString();
        EndTime = in.readString();
        EndTimeVal = in.readString();
        IsActive = in.readByte() != 0;
        IsPremium = in.readByte() != 0;
        span = in.readInt();
        displayTime = in.readString();
    }

    public static final Creator<TimeSlot> CREATOR = new Creator<TimeSlot>() {
        @Override
        public TimeSlot createFromParcel(Parcel in) {
            return new TimeSlot(in);
        }

        @Override
        public TimeSlot[] newArray(int size) {
            return new TimeSlot[size];
        }
    };

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getStartTimeVal() {
        return StartTimeVal;
    }

    public void setStartTimeVal(String startTimeVal) {
        StartTimeVal = startTimeVal;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getEndTimeVal() {
        return EndTimeVal;
    }

    public void setEndTimeVal(String endTimeVal) {
        EndTimeVal = endTimeVal;
    }

    public boolean isActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public boolean isPremium() {
        return IsPremium;
    }

    public void setIsPremium(boolean isPremium) {
        IsPremium = isPremium;
    }

    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Sets the field order that the private constructor reads back, so any change on either side
     * must be mirrored on the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(StartTime);
        dest.writeString(StartTimeVal);
        dest.writeString(EndTime);
        dest.writeString(EndTimeVal);
        dest.writeByte((byte) (IsActive ? 1 : 0));
        dest.writeByte((byte) (IsPremium ? 1 : 0));
        dest.writeInt(span);
        dest.writeString(displayTime);
    }
}
