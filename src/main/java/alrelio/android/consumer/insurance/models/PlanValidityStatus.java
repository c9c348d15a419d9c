/*
 * Carries a plan's validity state as a numeric status plus two display strings. Gson fills it from
 * the keys status, statusText and validityText. It can be passed through a Parcel by writing the
 * int and then the two strings, and CREATOR reads them back in that same order through the private
 * constructor.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlanValidityStatus implements Parcelable {
    @SerializedName("status")
    private int status;

    @SerializedName("statusText")
    private String statusText;

    @SerializedName("validityText")
    private String validityText;

    /**
     * The read order here is int, then statusText, then validityText. It must stay identical to
     * writeToParcel, since a Parcel is read by position.
     */
    private PlanValidityStatus(Parcel in) {
        status = in.readInt();
        statusText = in.readString();
        validityText = in.readString();
    }

    public static final Creator<PlanValidityStatus> CREATOR = new Creator<PlanValidityStatus>() {
        @Override
        public PlanValidityStatus createFromParcel(Parcel in) {
            return new PlanValidityStatus(in);
        }

        @Override
        public PlanValidityStatus[] newArray(int size) {
            return new PlanValidityStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to the class must be written here and read in the constructor at the
        // same position.
        dest.writeInt(status);
        dest.writeString(statusText);
        dest.writeString(validityText);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getValidityText() {
        return validityText;
    }

    public void setValidityText(String validityText) {
        this.validityText = validityText;
    }
}
