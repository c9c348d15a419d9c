/*
 * Holds one About-us entry that Gson reads from JSON through the SerializedName keys. The entry
 * can be passed whole as a Parcelable. The Parcel constructor and writeToParcel must read and
 * write the fields in the same order. The getters and setters are plain field access.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * An entry of the About-us section of the app config: a link, phone or email, grouped by type.
 */
public class AboutUsInfoItem implements Parcelable {

    @SerializedName("Title")
    private String title;

    @SerializedName("Type")
    private String type;

    @SerializedName("GroupType")
    private String groupType;

    @SerializedName("ImageURL")
    private String imageURL;

    @SerializedName("Link")
    private String link;

    /**
     * An entry can carry several addresses or numbers; phone numbers are kept as Long values, not
     * as text.
     */
    @SerializedName("Email")
    private ArrayList<String> email;

    @SerializedName("Phone")
    private ArrayList<Long> phone;

    public AboutUsInfoItem() {
    }

    // Parcelable, so a list of items can travel in a fragment's arguments.
    protected AboutUsInfoItem(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; changing one method
        // means changing the other.
        title = in.readString();
        type = in.readString();
        groupType = in.readString();
        imageURL = in.readString();
        link = in.readString();
        // Pairs with writeStringList; a null list comes back as null.
        email = in.createStringArrayList();
        // Pairs with writeSerializable: ArrayList is Serializable, so the whole list is written
        // and read as one object.
        phone = (ArrayList<Long>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(groupType);
        dest.writeString(imageURL);
        dest.writeString(link);
        dest.writeStringList(email);
        dest.writeSerializable(phone);
    }

    @Override
    public int describeContents() {
        // 0: the item holds no file descriptors.
        return 0;
    }

    public static final Creator<AboutUsInfoItem> CREATOR = new Creator<AboutUsInfoItem>() {
        @Override
        public AboutUsInfoItem createFromParcel(Parcel in) {
            return new AboutUsInfoItem(in);
        }

        @Override
        public AboutUsInfoItem[] newArray(int size) {
            return new AboutUsInfoItem[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public ArrayList<String> getEmail() {
        return email;
    }

    public void setEmail(ArrayList<String> email) {
        this.email = email;
    }

    public ArrayList<Long> getPhone() {
        return phone;
    }

    public void setPhone(ArrayList<Long> phone) {
        this.phone = phone;
    }

}
