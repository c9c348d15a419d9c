/*
 * Holds one guide topic, identified by two integer term ids, with a category, a name and an image
 * URL, and makes it parcelable. writeToParcel writes the two ints first and then the three
 * strings. The private Parcel constructor, reached only through CREATOR, reads them back in
 * exactly that order. Getter and setter names keep the underscores of the fields they wrap.
 */
package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GuideTopic implements Parcelable {

    public static final String TYPE = "GuideTopic";
    /**
     * Plain ints, so a topic with no value for either id holds 0.
     */
    private int term_id;
    private int term_taxonomy_id;
    private String postCategory;
    private String name;
    private String ImageUrl;

    /**
     * Types and order must mirror writeToParcel: readInt twice, then readString three times.
     */
    private GuideTopic(Parcel in) {
        term_id = in.readInt();
        term_taxonomy_id = in.readInt();
        postCategory = in.readString();
        name = in.readString();
        ImageUrl = in.readString();

    }

    public static final Creator<GuideTopic> CREATOR = new Creator<GuideTopic>() {
        @Override
        public GuideTopic createFromParcel(Parcel in) {
            return new GuideTopic(in);
        }

        @Override
        public GuideTopic[] newArray(int size) {
            return new GuideTopic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(term_id);
        dest.writeInt(term_taxonomy_id);
        dest.writeString(postCategory);
        dest.writeString(name);
        dest.writeString(ImageUrl);
    }

    public int getTerm_id() {
        return term_id;
    }

    public void setTerm_id(int term_id) {
        this.term_id = term_id;
    }

    public int getTerm_taxonomy_id() {
        return term_taxonomy_id;
    }

    public void setTerm_taxonomy_id(int term_taxonomy_id) {
        this.term_taxonomy_id = term_taxonomy_id;
    }

    public String getPostCategory() {
        return postCategory;
    }

    public void setPostCategory(String postCategory) {
        this.postCategory = postCategory;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
}
