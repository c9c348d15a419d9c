/*
 * Holds one content entry (a description, an image string and a full-size flag) that Gson fills
 * from the keys named in the annotations and that Android passes between components as a
 * Parcelable. The private Parcel constructor and writeToParcel must handle the fields in the same
 * order, or values land in the wrong fields.
 */
package alrelio.android.consumer.addDevice.gsx.details;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ContentItem implements Parcelable {
    @SerializedName(value = "Description")
    private String description;

    @SerializedName(value = "Image")
    private String image;

    @SerializedName(value = "ShowFullSize")
    private boolean showFullSize;

    private ContentItem(Parcel in) {
        description = in.readString();
        image = in.readString();
        // A boolean travels as one byte written as 1 or 0, and any non-zero byte reads back as
        // true.
        showFullSize = in.readByte() != 0;
    }

    public ContentItem() {

    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(image);
        dest.writeByte((byte) (showFullSize ? 1 : 0));
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild single items and arrays from
     * a Parcel.
     */
    public static final Creator<ContentItem> CREATOR = new Creator<ContentItem>() {
        @Override
        public ContentItem createFromParcel(Parcel in) {
            return new ContentItem(in);
        }

        @Override
        public ContentItem[] newArray(int size) {
            return new ContentItem[size];
        }
    };

}
