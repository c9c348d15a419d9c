/*
 * Holds one instruction step, an image URL and a text, and makes it Parcelable so lists of steps
 * can travel in an Intent extra.
 */
package alrelio.android.consumer.common.instruction;

import android.os.Parcel;
import android.os.Parcelable;

public class InstructionItem implements Parcelable {

    private String imageUrl;
    private String text;

    public InstructionItem() {
    }

    public InstructionItem(String imageUrl, String text) {
        this.text = text;
        this.imageUrl = imageUrl;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, imageUrl then text. Changing one
     * order without the other would swap the two values.
     */
    protected InstructionItem(Parcel in) {
        imageUrl = in.readString();
        text = in.readString();
    }

    public static final Creator<InstructionItem> CREATOR = new Creator<InstructionItem>() {
        @Override
        public InstructionItem createFromParcel(Parcel in) {
            return new InstructionItem(in);
        }

        @Override
        public InstructionItem[] newArray(int size) {
            return new InstructionItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes imageUrl first and then text, matching the read order of the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(imageUrl);
        parcel.writeString(text);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }
}
