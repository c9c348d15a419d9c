/*
 * Represents one calendar day offered for scheduling, with day and month text, its TimeSlot list
 * and an active flag. It is Parcelable so that a day and all of its slots can be passed between
 * components together. isAtleastOnSlotActive tells callers whether any slot on that day can be
 * chosen.
 */
package alrelio.android.consumer.service.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class ScheduleDate implements Parcelable {
    private Date date;

    /**
     * Only this field is bound to a JSON key by annotation; dayString takes the Day key, and the
     * separate day field is set and parcelled on its own.
     */
    @SerializedName("Day")
    private String dayString;

    private String day;
    private String month;
    private ArrayList<TimeSlot> slots;
    private boolean isActive = true;

    /**
     * Reads values in the same order writeToParcel writes them; the Date goes through Java
     * serialization rather than as a number.
     */
    protected ScheduleDate(Parcel in) {
        date = (Date) in.readSerializable();
        dayString = in.readString();
        day = in.readString();
        month = in.readString();
        slots = in.createTypedArrayList(TimeSlot.CREATOR);
        isActive = in.readByte() != 0;
    }

    public static final Creator<ScheduleDate> CREATOR = new Creator<ScheduleDate>() {
        @Override
        public ScheduleDate createFromParcel(Parcel in) {
            return new ScheduleDate(in);
        }

        @Override
        public ScheduleDate[] newArray(int size) {
            return new ScheduleDate[size];
        }
    };

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDayString() {
        return dayString;
    }

    public void setDayString(String dayString) {
        this.dayString = dayString;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public ArrayList<TimeSlot> getSlots() {
        return slots;
    }

    public void setSlots(ArrayList<TimeSlot> slots) {
        this.slots = slots;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    /**
     * Scans slots in order and stops at the first active one, so an empty list, or one whose slots
     * are all inactive, gives false; slots must be non-null before this is called. For example,
     * with slots inactive, active, inactive, the loop returns true after checking the second.
     */
    public boolean isAtleastOnSlotActive() {
        boolean isOneActive = false;

        for(int i = 0; i < slots.size(); i++){
            if(slots.get(i).isActive()){
                isOneActive = true;
                break;
            }
        }

        return isOneActive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeSerializable(date);
        dest.writeString(dayString);
        dest.writeString(day);
        dest.writeString(month);
        dest.writeTypedList(slots);
        dest.writeByte((byte) (isActive ? 1 : 0));
    }
}
