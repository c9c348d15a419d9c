/*
 * Holds the single disclaimer string that Gson reads from the DisclaimerText key of the app
 * config; it stays null if the key is missing.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * The disclaimer shown with the rating screen (app config).
 */
public class RatingDisclaimer {

    @SerializedName("DisclaimerText")
    private String disclaimerText;

    public RatingDisclaimer() {
    }

    public String getDisclaimerText() {
        return disclaimerText;
    }

    public void setDisclaimerText(String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

}
