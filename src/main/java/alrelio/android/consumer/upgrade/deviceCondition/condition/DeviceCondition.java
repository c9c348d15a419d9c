/*
 * Gson model for one selectable condition option, with an id, option label, description, status,
 * depreciation percent and display flag. It implements Parcelable through writeValue and
 * readValue, which tag each value with its type and so carry null boxed fields through. The parcel
 * order is id, option, status, depreciation, display, description, which differs from the
 * declaration order; writer and reader must keep the same sequence.
 */
package alrelio.android.consumer.upgrade.deviceCondition.condition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceCondition implements Parcelable {

    @SerializedName("DeviceConditionID")
    @Expose
    private Long deviceConditionId;
    @SerializedName("Option")
    @Expose
    private String option;
    @SerializedName("Description")
    @Expose
    private String description;

    @SerializedName("DeviceConditionStatus")
    @Expose
    private String deviceConditionStatus;
    @SerializedName("DepreciationPercent")
    @Expose
    private Long depreciationPercent;
    @SerializedName("IsDisplay")
    @Expose
    private String isDisplay;

    /**
     * Reads in the same order writeToParcel writes; readValue returns null where a null was
     * written, so absent fields survive the round trip.
     */
    protected DeviceCondition(Parcel in) {
        deviceConditionId = (Long) in.readValue(Long.class.getClassLoader());
        option = (String) in.readValue(String.class.getClassLoader());
        deviceConditionStatus = (String) in.readValue(String.class.getClassLoader());
        depreciationPercent = (Long) in.readValue(Long.class.getClassLoader());
        isDisplay = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * No-arg constructor that Gson can use when deserializing.
     */
    public DeviceCondition(){

    }

    public static final Creator<DeviceCondition> CREATOR = new Creator<DeviceCondition>() {
        @Override
        public DeviceCondition createFromParcel(Parcel in) {
            return new DeviceCondition(in);
        }

        @Override
        public DeviceCondition[] newArray(int size) {
            return new DeviceCondition[size];
        }
    };

    public Long getDeviceConditionId() {
        return deviceConditionId;
    }

    public String getOption() {
        return option;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Description goes last even though it is declared third; the parcel constructor reads it
        // last to match.
        dest.writeValue(deviceConditionId);
        dest.writeValue(option);
        dest.writeValue(deviceConditionStatus);
        dest.writeValue(depreciationPercent);
        dest.writeValue(isDisplay);
        dest.writeValue(description);
    }
}
