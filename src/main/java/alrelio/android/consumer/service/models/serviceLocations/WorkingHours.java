/*
 * Holds one day's opening times: a day label, from and to times kept as strings, and closed and
 * pickup markers kept as ints. It parcels them in the order Day, FromTime, ToTime, isClosed,
 * isPickupAvailable, an order that the constructor and writeToParcel share.
 */
package alrelio.android.consumer.service.models.serviceLocations;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkingHours implements Parcelable {
    private String Day;
    private String FromTime;
    private String ToTime;
    /**
     * isClosed and isPickupAvailable pass through writeInt and readInt unchanged, and this class
     * gives no meaning to any particular value.
     */
    private int isClosed;
    private int isPickupAvailable;

    /**
     * The only declared constructor reads from a Parcel and there is no no-argument constructor,
     * so in Java code new instances come from CREATOR, and the setters can change fields
     * afterwards.
     */
    protected WorkingHours(Parcel in) {
        Day = in.readString();
        FromTime = in.readString();
        ToTime = in.readString();
        isClosed = in.readInt();
        isPickupAvailable = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the constructor above, because a mismatch would put a time string
        // into the Day field or misread the two ints.
        dest.writeString(Day);
        dest.writeString(FromTime);
        dest.writeString(ToTime);
        dest.writeInt(isClosed);
        dest.writeInt(isPickupAvailable);
    }

    public static final Creator<WorkingHours> CREATOR = new Creator<WorkingHours>() {
        @Override
        public WorkingHours createFromParcel(Parcel in) {
            return new WorkingHours(in);
        }

        @Override
        public WorkingHours[] newArray(int size) {
            // Array slots start as null and are filled by the Parcel as it unpacks each element.
            return new WorkingHours[size];
        }
    };

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }

    public String getFromTime() {
        return FromTime;
    }

    public void setFromTime(String fromTime) {
        FromTime = fromTime;
    }

    public String getToTime() {
        return ToTime;
    }

    public void setToTime(String toTime) {
        ToTime = toTime;
    }

    public int getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(int isClosed) {
        this.isClosed = isClosed;
    }

    public int getIsPickupAvailable() {
        return isPickupAvailable;
    }

    public void setIsPickupAvailable(int isPickupAvailable) {
        this.isPickupAvailable = isPickupAvailable;
    }
}
