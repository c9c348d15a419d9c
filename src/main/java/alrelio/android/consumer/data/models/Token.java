/*
 * Maps a JSON token, with keys token_number and token_id, onto a string token and an int ID. A
 * missing token_id leaves the ID at 0.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

public class Token {
    @SerializedName("token_number")
    private String token;
    @SerializedName("token_id")
    private int tokenID;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getTokenID() {
        return tokenID;
    }

    public void setTokenID(int tokenID) {
        this.tokenID = tokenID;
    }
}
