/*
 * Holds one guide post (content, title, id, tags, status and guid) that Gson fills from JSON and
 * Android passes between components as a Parcel. @SerializedName maps the JSON keys
 * "post_content", "post_title", "PostStatusID" and "PostStatus" onto camel-case fields. ID,
 * postTags and guid are matched by their own names. writeToParcel writes the seven fields in a
 * fixed order: content, title, ID, tags, status id, status, guid. The protected Parcel constructor
 * reads them in that same order, so adding or reordering a field means editing both.
 */
package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GuidePost implements Parcelable {

    public static final String TYPE = "GuidePost";
    @SerializedName("post_content")
    private String postContent;
    @SerializedName("post_title")
    private String postTitle;
    /**
     * An int, so a post whose JSON has no ID keeps 0.
     */
    private int ID;
    private ArrayList<String> postTags;
    @SerializedName("PostStatusID")
    private int postStatusID;
    @SerializedName("PostStatus")
    private String postStatus;
    private String guid;

    /**
     * Protected rather than private, so subclasses in other packages can also build from a Parcel.
     */
    protected GuidePost(Parcel in) {
        postContent = in.readString();
        postTitle = in.readString();
        ID = in.readInt();
        // Pairs with writeStringList below; a null tag list written there comes back as null here,
        // not as an empty list.
        postTags = in.createStringArrayList();
        // The two ints sit between strings, so reading one out of place would shift every later
        // value.
        postStatusID = in.readInt();
        postStatus = in.readString();
        guid = in.readString();
    }

    public static final Creator<GuidePost> CREATOR = new Creator<GuidePost>() {
        @Override
        public GuidePost createFromParcel(Parcel in) {
            return new GuidePost(in);
        }

        @Override
        public GuidePost[] newArray(int size) {
            return new GuidePost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(postContent);
        dest.writeString(postTitle);
        dest.writeInt(ID);
        dest.writeStringList(postTags);
        dest.writeInt(postStatusID);
        dest.writeString(postStatus);
        dest.writeString(guid);

    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public ArrayList<String> getPostTags() {
        return postTags;
    }

    public void setPostTags(ArrayList<String> postTags) {
        this.postTags = postTags;
    }

    public int getPostStatusID() {
        return postStatusID;
    }

    public void setPostStatusID(int postStatusID) {
        this.postStatusID = postStatusID;
    }

    public String getPostStatus() {
        return postStatus;
    }

    public void setPostStatus(String postStatus) {
        this.postStatus = postStatus;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
