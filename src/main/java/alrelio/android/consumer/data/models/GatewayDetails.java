/*
 * Describes a gateway by name, two boolean switches and a zip code length, and carries them
 * through a Parcel. The string goes first, then the two booleans as single bytes (1 for true, 0
 * for false), then the int. The constructor must read them back in that same order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GatewayDetails implements Parcelable{
    private String gateway;
    /**
     * Because the field names begin with is, the getters are isStateCode and isZipCode, and the
     * setters drop the prefix: setStateCode and setZipCode.
     */
    private boolean isStateCode;
    private boolean isZipCode;
    /**
     * A plain int with no range check.
     */
    private int zipCodeLength;

    protected GatewayDetails(Parcel in) {
        gateway = in.readString();
        isStateCode = in.readByte() != 0;
        isZipCode = in.readByte() != 0;
        zipCodeLength = in.readInt();
    }

    public static final Creator<GatewayDetails> CREATOR = new Creator<GatewayDetails>() {
        @Override
        public GatewayDetails createFromParcel(Parcel in) {
            return new GatewayDetails(in);
        }

        @Override
        public GatewayDetails[] newArray(int size) {
            return new GatewayDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gateway);
        dest.writeByte((byte) (isStateCode ? 1 : 0));
        dest.writeByte((byte) (isZipCode ? 1 : 0));
        dest.writeInt(zipCodeLength);
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public boolean isStateCode() {
        return isStateCode;
    }

    public void setStateCode(boolean stateCode) {
        isStateCode = stateCode;
    }

    public boolean isZipCode() {
        return isZipCode;
    }

    public void setZipCode(boolean zipCode) {
        isZipCode = zipCode;
    }

    public int getZipCodeLength() {
        return zipCodeLength;
    }

    public void setZipCodeLength(int zipCodeLength) {
        this.zipCodeLength = zipCodeLength;
    }
}
