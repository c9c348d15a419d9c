/*
 * Models a device state record, with its id, state text, description, active flag held as an int,
 * and created and updated dates, plus a nested DeviceStateMeta, and moves it between Android
 * components as a Parcelable. The fields have no @SerializedName, so Gson matches JSON keys to the
 * capitalized field names as written. writeToParcel and the Parcel constructor handle the seven
 * fields in the same order. The nested object goes through writeParcelable and readParcelable.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceState implements Parcelable {

    private int DeviceStateID;
    /**
     * A field may share its class's name in Java. Inside this class, a bare DeviceState in an
     * expression means this String field, not the type.
     */
    private String DeviceState;
    private String Description;
    /**
     * The active flag is kept as an int, not a boolean, so callers must compare it against a
     * number themselves.
     */
    private int IsActive;
    private String CreatedDate;
    private String UpdatedDate;
    private DeviceStateMeta deviceStateMeta;

    protected DeviceState(Parcel in) {
        DeviceStateID = in.readInt();
        DeviceState = in.readString();
        Description = in.readString();
        IsActive = in.readInt();
        CreatedDate = in.readString();
        UpdatedDate = in.readString();
        // readParcelable returns null when writeParcelable was given null, so deviceStateMeta may
        // be null after unparcelling. The class loader lets Android find the nested type's
        // CREATOR.
        deviceStateMeta = in.readParcelable(DeviceStateMeta.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(DeviceStateID);
        dest.writeString(DeviceState);
        dest.writeString(Description);
        dest.writeInt(IsActive);
        dest.writeString(CreatedDate);
        dest.writeString(UpdatedDate);
        // Passes the same flags down, so the nested object is written under the same conditions as
        // this one.
        dest.writeParcelable(deviceStateMeta, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceState> CREATOR = new Creator<DeviceState>() {
        @Override
        public DeviceState createFromParcel(Parcel in) {
            return new DeviceState(in);
        }

        @Override
        public DeviceState[] newArray(int size) {
            return new DeviceState[size];
        }
    };

    public DeviceState() {
    }

    public int getDeviceStateID() {
        return DeviceStateID;
    }

    public void setDeviceStateID(int deviceStateID) {
        DeviceStateID = deviceStateID;
    }

    public String getDeviceState() {
        return DeviceState;
    }

    public void setDeviceState(String deviceState) {
        DeviceState = deviceState;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getIsActive() {
        return IsActive;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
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

    public DeviceStateMeta getDeviceStateMeta() {
        return deviceStateMeta;
    }

    public void setDeviceStateMeta(DeviceStateMeta deviceStateMeta) {
        this.deviceStateMeta = deviceStateMeta;
    }
}
