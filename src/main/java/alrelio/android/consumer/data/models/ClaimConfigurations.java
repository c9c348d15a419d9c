/*
 * Holds the nine yes/no switches that say which inputs the claim form of a plan asks for: date,
 * time, type and place of damage, a text or voice description, whether the device switches on, an
 * alternate number and where the device is. Gson fills them from the annotated JSON keys, and the
 * class travels between Android components as a Parcelable that writes each switch as a single
 * byte. It only stores the flags; deciding what to show from them happens wherever the getters are
 * read.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * Which fields the claim form of a plan asks for.
 */
public class ClaimConfigurations implements Parcelable {

    /**
     * Every flag defaults to false, so a field the server does not mention is treated as not
     * required.
     */
    @SerializedName("RequiresDateOfDamage")
    private boolean requiresDateOfDamage;

    @SerializedName("RequiresTimeOfDamage")
    private boolean requiresTimeOfDamage;

    @SerializedName("RequiresTypeOfDamage")
    private boolean requiresTypeOfDamage;

    @SerializedName("RequiresPlaceOfDamage")
    private boolean requiresPlaceOfDamage;

    @SerializedName("RequiresDamageDescriptionText")
    private boolean requiresDamageDescriptionText;

    @SerializedName("RequiresDamageDescriptionVoice")
    private boolean requiresDamageDescriptionVoice;

    @SerializedName("RequiresDeviceSwitchingOnStatus")
    private boolean requiresDeviceSwitchingOnStatus;

    @SerializedName("RequiresAlternateNumber")
    private boolean requiresAlternateNumber;

    @SerializedName("RequiresPlaceOfDevice")
    private boolean requiresPlaceOfDevice;

    /**
     * Gson uses this no-argument constructor, so every flag starts false before the JSON values
     * are applied.
     */
    public ClaimConfigurations() {
    }

    public boolean isRequiresDateOfDamage() {
        return requiresDateOfDamage;
    }

    public void setRequiresDateOfDamage(boolean requiresDateOfDamage) {
        this.requiresDateOfDamage = requiresDateOfDamage;
    }

    public boolean isRequiresTimeOfDamage() {
        return requiresTimeOfDamage;
    }

    public void setRequiresTimeOfDamage(boolean requiresTimeOfDamage) {
        this.requiresTimeOfDamage = requiresTimeOfDamage;
    }

    public boolean isRequiresTypeOfDamage() {
        return requiresTypeOfDamage;
    }

    public void setRequiresTypeOfDamage(boolean requiresTypeOfDamage) {
        this.requiresTypeOfDamage = requiresTypeOfDamage;
    }

    public boolean isRequiresPlaceOfDamage() {
        return requiresPlaceOfDamage;
    }

    public void setRequiresPlaceOfDamage(boolean requiresPlaceOfDamage) {
        this.requiresPlaceOfDamage = requiresPlaceOfDamage;
    }

    public boolean isRequiresDamageDescriptionText() {
        return requiresDamageDescriptionText;
    }

    public void setRequiresDamageDescriptionText(boolean requiresDamageDescriptionText) {
        this.requiresDamageDescriptionText = requiresDamageDescriptionText;
    }

    public boolean isRequiresDamageDescriptionVoice() {
        return requiresDamageDescriptionVoice;
    }

    public void setRequiresDamageDescriptionVoice(boolean requiresDamageDescriptionVoice) {
        this.requiresDamageDescriptionVoice = requiresDamageDescriptionVoice;
    }

    public boolean isRequiresDeviceSwitchingOnStatus() {
        return requiresDeviceSwitchingOnStatus;
    }

    public void setRequiresDeviceSwitchingOnStatus(boolean requiresDeviceSwitchingOnStatus) {
        this.requiresDeviceSwitchingOnStatus = requiresDeviceSwitchingOnStatus;
    }

    public boolean isRequiresAlternateNumber() {
        return requiresAlternateNumber;
    }

    public void setRequiresAlternateNumber(boolean requiresAlternateNumber) {
        this.requiresAlternateNumber = requiresAlternateNumber;
    }

    public boolean isRequiresPlaceOfDevice() {
        return requiresPlaceOfDevice;
    }

    public void setRequiresPlaceOfDevice(boolean requiresPlaceOfDevice) {
        this.requiresPlaceOfDevice = requiresPlaceOfDevice;
    }

    /**
     * Reads one byte per flag in the same order writeToParcel writes them, treating any non-zero
     * byte as true; a Parcel has no field names, so a flag added or moved on only one side shifts
     * every flag after it.
     */
    @SuppressWarnings("unchecked")
    protected ClaimConfigurations(Parcel in) {
        requiresDateOfDamage = in.readByte() != 0;
        requiresTimeOfDamage = in.readByte() != 0;
        requiresTypeOfDamage = in.readByte() != 0;
        requiresPlaceOfDamage = in.readByte() != 0;
        requiresDamageDescriptionText = in.readByte() != 0;
        requiresDamageDescriptionVoice = in.readByte() != 0;
        requiresDeviceSwitchingOnStatus = in.readByte() != 0;
        requiresAlternateNumber = in.readByte() != 0;
        requiresPlaceOfDevice = in.readByte() != 0;
    }

    /**
     * Each boolean goes out as byte 1 or 0. For a form that needs only the date and the time of
     * damage, the bytes written are 1, 1, 0, 0, 0, 0, 0, 0, 0, and the constructor above turns
     * them back into true, true and seven false values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (requiresDateOfDamage ? 1 : 0));
        dest.writeByte((byte) (requiresTimeOfDamage ? 1 : 0));
        dest.writeByte((byte) (requiresTypeOfDamage ? 1 : 0));
        dest.writeByte((byte) (requiresPlaceOfDamage ? 1 : 0));
        dest.writeByte((byte) (requiresDamageDescriptionText ? 1 : 0));
        dest.writeByte((byte) (requiresDamageDescriptionVoice ? 1 : 0));
        dest.writeByte((byte) (requiresDeviceSwitchingOnStatus ? 1 : 0));
        dest.writeByte((byte) (requiresAlternateNumber ? 1 : 0));
        dest.writeByte((byte) (requiresPlaceOfDevice ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild the object from a parcel and to create typed arrays of it.
     */
    public static final Creator<ClaimConfigurations> CREATOR = new Creator<ClaimConfigurations>() {
        @Override
        public ClaimConfigurations createFromParcel(Parcel in) {
            return new ClaimConfigurations(in);
        }

        @Override
        public ClaimConfigurations[] newArray(int size) {
            return new ClaimConfigurations[size];
        }
    };
}
