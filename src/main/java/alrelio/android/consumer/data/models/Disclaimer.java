/*
 * Holds a disclaimer's body and header text, which Gson fills from the JSON keys Text and
 * HeaderText, and carries them through a Parcel, body first. Only getters are offered, and the
 * only constructor reads a Parcel.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Disclaimer implements Parcelable{
    @SerializedName("Text")
    @Expose
    private String text;
    @SerializedName("HeaderText")
    @Expose
    private String headerText;

    /**
     * Reads text before headerText to match writeToParcel; null strings come back as null.
     */
    protected Disclaimer(Parcel in) {
        text = in.readString();
        headerText = in.readString();
    }

    public static final Creator<Disclaimer> CREATOR = new Creator<Disclaimer>() {
        @Override
        public Disclaimer createFromParcel(Parcel in) {
            return new Disclaimer(in);
        }

        @Override
        public Disclaimer[] newArray(int size) {
            return new Disclaimer[size];
        }
    };

    public String getHeaderText() {
        return headerText;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(headerText);
    }
}
