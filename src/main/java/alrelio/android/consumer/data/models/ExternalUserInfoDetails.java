/*
 * Wraps one ExternalUserInfo that Gson reads from the JSON key data. The accessors are named after
 * the type, not the field.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

public class ExternalUserInfoDetails {

    @SerializedName ("data")
    private ExternalUserInfo externalUserInfoMap;

    public ExternalUserInfo getExternalUserInfo() {
        return externalUserInfoMap;
    }

    public void setExternalUserInfo(ExternalUserInfo externalUserInfoMap) {
        this.externalUserInfoMap = externalUserInfoMap;
    }
}
