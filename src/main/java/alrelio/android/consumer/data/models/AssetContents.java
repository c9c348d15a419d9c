/*
 * Holds the key of one file in an asset listing, which Gson reads from "Key".
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One stored file of an asset listing.
 */
public class AssetContents {

    @SerializedName("Key")
    private String key;

    public AssetContents() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
