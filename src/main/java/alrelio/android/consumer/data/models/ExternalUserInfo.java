/*
 * Holds an external account's open ID, user name and email, which Gson fills from the JSON keys
 * openId, userName and email, and passes them through a Parcel as three strings in that order.
 * Because the JSON keys come from SerializedName, renaming a Java field leaves parsing unchanged,
 * while editing a SerializedName value changes which key is read.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ExternalUserInfo implements Parcelable {

    @SerializedName("openId")
    private String exernalUserOpenId;
    @SerializedName("userName")
    private String externalUserName;
    @SerializedName("email")
    private String externalUserEmail;

    /**
     * Reads the open ID, the name and then the email, the order writeToParcel writes them; a null
     * string stays null.
     */
    protected ExternalUserInfo(Parcel in) {
        exernalUserOpenId = in.readString();
        externalUserName = in.readString();
        externalUserEmail = in.readString();
    }

    public static final Creator<ExternalUserInfo> CREATOR = new Creator<ExternalUserInfo>() {
        @Override
        public ExternalUserInfo createFromParcel(Parcel in) {
            return new ExternalUserInfo(in);
        }

        @Override
        public ExternalUserInfo[] newArray(int size) {
            return new ExternalUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exernalUserOpenId);
        dest.writeString(externalUserName);
        dest.writeString(externalUserEmail);
    }


    public String getExernalUserOpenId() {
        return exernalUserOpenId;
    }

    public void setExernalUserOpenId(String exernalUserOpenId) {
        this.exernalUserOpenId = exernalUserOpenId;
    }

    public String getExternalUserName() {
        return externalUserName;
    }

    public void setExternalUserName(String externalUserName) {
        this.externalUserName = externalUserName;
    }

    public String getExternalUserEmail() {
        return externalUserEmail;
    }

    public void setExternalUserEmail(String externalUserEmail) {
        this.externalUserEmail = externalUserEmail;
    }
}
