/*
 * Holds one guide subcategory with its URL, a post count and its posts, filled from JSON by Gson
 * and passed between components as a Parcel. Only the subCategory field has @SerializedName, which
 * maps the JSON key "SubCategory" onto it. The other fields use their own names as JSON keys.
 * writeToParcel writes the subcategory, URL, count and posts in that order, and the private Parcel
 * constructor, reached only through CREATOR, reads them back the same way.
 */
package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GuideCategory implements Parcelable {
    public static final String TYPE = "GuideCategory";
    @SerializedName("SubCategory")
    private String subCategory;
    private String SubcategoryURL;
    /**
     * Stored on its own; nothing here ties it to the size of posts.
     */
    private int PostCount;
    private ArrayList<GuidePost> posts;

    /**
     * Private, so outside this class instances come only from CREATOR or from reflection-based
     * parsing such as Gson.
     */
    private GuideCategory(Parcel in) {
        subCategory = in.readString();
        SubcategoryURL = in.readString();
        PostCount = in.readInt();
        // Each post is rebuilt through GuidePost.CREATOR, so GuidePost's own parcel order must
        // stay matched as well.
        posts = in.createTypedArrayList(GuidePost.CREATOR);
    }

    public static final Creator<GuideCategory> CREATOR = new Creator<GuideCategory>() {
        @Override
        public GuideCategory createFromParcel(Parcel in) {
            return new GuideCategory(in);
        }

        @Override
        public GuideCategory[] newArray(int size) {
            return new GuideCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(subCategory);
        dest.writeString(SubcategoryURL);
        dest.writeInt(PostCount);
        dest.writeTypedList(posts);

    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getSubcategoryURL() {
        return SubcategoryURL;
    }

    public void setSubcategoryURL(String subcategoryURL) {
        SubcategoryURL = subcategoryURL;
    }

    public int getPostCount() {
        return PostCount;
    }

    public void setPostCount(int postCount) {
        PostCount = postCount;
    }

    public ArrayList<GuidePost> getPosts() {
        return posts;
    }

    public void setPosts(ArrayList<GuidePost> posts) {
        this.posts = posts;
    }
}
