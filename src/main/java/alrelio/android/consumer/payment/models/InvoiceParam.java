/*
 * Holds one labelled invoice amount, a display name and a float value, and parcels it as a string
 * followed by a float.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceParam implements Parcelable {

    private String displayName;
    /**
     * Starts at 0f, and Gson keeps that value when the JSON has no value key, because it builds
     * the object through the no-argument constructor.
     */
    private float value = 0f;

    public InvoiceParam() {}

    /**
     * Reads the name before the value, which is the order writeToParcel writes them.
     */
    protected InvoiceParam(Parcel in) {
        displayName = in.readString();
        value = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeFloat(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InvoiceParam> CREATOR = new Creator<InvoiceParam>() {
        @Override
        public InvoiceParam createFromParcel(Parcel in) {
            return new InvoiceParam(in);
        }

        @Override
        public InvoiceParam[] newArray(int size) {
            return new InvoiceParam[size];
        }
    };

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
