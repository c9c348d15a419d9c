/*
 * Holds a status code plus the header, description and button text of a bottom sheet. It
 * round-trips them through a Parcel in one fixed order: status, header, description, button.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BottomSheetText implements Parcelable {

    private int Status;
    private String Header;
    private String Description;
    private String Button;

    /**
     * Reads must follow writeToParcel exactly. Reading a string where the int status was written
     * would misalign every later field.
     */
    protected BottomSheetText(Parcel in) {
        Status = in.readInt();
        Header = in.readString();
        Description = in.readString();
        Button = in.readString();
    }

    public static final Creator<BottomSheetText> CREATOR = new Creator<BottomSheetText>() {
        @Override
        public BottomSheetText createFromParcel(Parcel in) {
            return new BottomSheetText(in);
        }

        @Override
        public BottomSheetText[] newArray(int size) {
            return new BottomSheetText[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Status is a primitive int, so a status never assigned is written and restored as 0.
        parcel.writeInt(Status);
        parcel.writeString(Header);
        parcel.writeString(Description);
        parcel.writeString(Button);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getHeader() {
        return Header;
    }

    public void setHeader(String Header) {
        this.Header = Header;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getButton() {
        return Button;
    }

    public void setButton(String Button) {
        this.Button = Button;
    }
}
