/*
 * Carries a text header, an options header and a list of option strings, and can be passed between
 * Android components as a Parcelable. The only constructor is private and reads from a Parcel, so
 * other code cannot call it directly and gets instances through CREATOR. writeToParcel and that
 * constructor handle the three fields in the same order, and the setters change single fields
 * afterwards.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ServiceFeedback implements Parcelable {

    private String textHeader;
    private String optionsHeader;
    private ArrayList<String> options;

    // parcelable code

    private ServiceFeedback(Parcel in) {
        // The read order matches writeToParcel: textHeader, optionsHeader, then options. Swapping
        // two reads would put one header's text into the other.
        textHeader = in.readString();
        optionsHeader = in.readString();
        options = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(textHeader);
        dest.writeString(optionsHeader);
        dest.writeStringList(options);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServiceFeedback> CREATOR = new Creator<ServiceFeedback>() {
        @Override
        public ServiceFeedback createFromParcel(Parcel in) {
            return new ServiceFeedback(in);
        }

        @Override
        public ServiceFeedback[] newArray(int size) {
            return new ServiceFeedback[size];
        }
    };

    public String getTextHeader() {
        return textHeader;
    }

    public void setTextHeader(String textHeader) {
        this.textHeader = textHeader;
    }

    public String getOptionsHeader() {
        return optionsHeader;
    }

    public void setOptionsHeader(String optionsHeader) {
        this.optionsHeader = optionsHeader;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }
}
