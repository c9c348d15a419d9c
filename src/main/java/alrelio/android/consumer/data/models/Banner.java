package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A home banner from getBanners, or a built-in one that shows a bundled drawable (LocalImage).
 * Action names what a tap does (e.g. "diagnosis", "addDevice"); ActionURL is the link for web
 * actions.
 */
public class Banner {

    @SerializedName("PostID")
    private int postId;
    @SerializedName("PostImage")
    private String postImage;
    @SerializedName("LocalImage")
    private String localImage;
    @SerializedName("Action")
    private String action;
    @SerializedName("ActionURL")
    private String actionURL;

    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getPostImage() {
        return postImage;
    }

    public String getLocalImage() {
        return localImage;
    }

    public void setLocalImage(String localImage) {
        this.localImage = localImage;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionURL() {
        return actionURL;
    }
}
