/*
 * Holds the bucket name and key prefix of one asset folder as Gson reads them from the app config;
 * the getters and setters are plain field access.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A storage bucket folder whose images the app prefetches (app config).
 */
public class AssetsInfo {

    @SerializedName("BucketName")
    private String bucketName;

    @SerializedName("Prefix")
    private String prefix;

    public AssetsInfo() {
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

}
