/*
 * Holds one image-and-text pair that can be parcelled to another screen. The Parcel constructor
 * and writeToParcel move the two Strings, Image first, and their order must match.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One introduction or instruction line with its image, shown before a claim or a drop-off.
 */
public class ClaimIntroduction implements Parcelable {

    private String Image;
    private String Text;

    /**
     * Image is read before Text, as writeToParcel writes them. No other constructor is declared,
     * and the getters only read the two fields.
     */
    protected ClaimIntroduction(Parcel in) {
        Image = in.readString();
        Text = in.readString();
    }

    public static final Creator<ClaimIntroduction> CREATOR = new Creator<ClaimIntroduction>() {
        @Override
        public ClaimIntroduction createFromParcel(Parcel in) {
            return new ClaimIntroduction(in);
        }

        @Override
        public ClaimIntroduction[] newArray(int size) {
            return new ClaimIntroduction[size];
        }
    };

    public String getImage() {
        return Image;
    }

    public String getText() {
        return Text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Image);
        dest.writeString(Text);
    }

    /**
     * Returns 0 because both fields are plain Strings and no file descriptors are parcelled.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
