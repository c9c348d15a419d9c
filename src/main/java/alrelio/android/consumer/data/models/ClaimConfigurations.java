package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which fields of the claim form a plan or product asks for.
 */
public class ClaimConfigurations implements Parcelable {

    private boolean RequiresDateOfDamage;
    private boolean RequiresTimeOfDamage;
    private boolean RequiresTypeOfDamage;
    private boolean RequiresPlaceOfDamage;
    private boolean RequiresDamageDescriptionText;
    private boolean RequiresDamageDescriptionVoice;
    private boolean RequiresDeviceSwitchingOnStatus;
    private boolean RequiresAlternateNumber;
    private boolean RequiresPlaceOfDevice;

    protected ClaimConfigurations(Parcel in) {
        RequiresDateOfDamage = in.readByte() != 0;
        RequiresTimeOfDamage = in.readByte() != 0;
        RequiresTypeOfDamage = in.readByte() != 0;
        RequiresPlaceOfDamage = in.readByte() != 0;
        RequiresDamageDescriptionText = in.readByte() != 0;
        RequiresDamageDescriptionVoice = in.readByte() != 0;
        RequiresDeviceSwitchingOnStatus = in.readByte() != 0;
        RequiresAlternateNumber = in.readByte() != 0;
        RequiresPlaceOfDevice = in.readByte() != 0;
    }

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

    public boolean isRequiresDateOfDamage() {
        return RequiresDateOfDamage;
    }

    public boolean isRequiresTimeOfDamage() {
        return RequiresTimeOfDamage;
    }

    public boolean isRequiresTypeOfDamage() {
        return RequiresTypeOfDamage;
    }

    public boolean isRequiresPlaceOfDamage() {
        return RequiresPlaceOfDamage;
    }

    public boolean isRequiresDamageDescriptionText() {
        return RequiresDamageDescriptionText;
    }

    public boolean isRequiresDamageDescriptionVoice() {
        return RequiresDamageDescriptionVoice;
    }

    public boolean isRequiresDeviceSwitchingOnStatus() {
        return RequiresDeviceSwitchingOnStatus;
    }

    public boolean isRequiresAlternateNumber() {
        return RequiresAlternateNumber;
    }

    public boolean isRequiresPlaceOfDevice() {
        return RequiresPlaceOfDevice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (RequiresDateOfDamage ? 1 : 0));
        dest.writeByte((byte) (RequiresTimeOfDamage ? 1 : 0));
        dest.writeByte((byte) (RequiresTypeOfDamage ? 1 : 0));
        dest.writeByte((byte) (RequiresPlaceOfDamage ? 1 : 0));
        dest.writeByte((byte) (RequiresDamageDescriptionText ? 1 : 0));
        dest.writeByte((byte) (RequiresDamageDescriptionVoice ? 1 : 0));
        dest.writeByte((byte) (RequiresDeviceSwitchingOnStatus ? 1 : 0));
        dest.writeByte((byte) (RequiresAlternateNumber ? 1 : 0));
        dest.writeByte((byte) (RequiresPlaceOfDevice ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
