package alrelio.android.consumer.service.models.claimFulfilment;

import com.google.gson.annotations.SerializedName;

/**
 * One type of damage served by getDamageTypes, picked on the claim form.
 */
public class DamageResponse {

    @SerializedName("DamageID")
    private int id;
    @SerializedName("DisplayText")
    private String displayText;

    public int getId() {
        return id;
    }

    public String getDisplayText() {
        return displayText;
    }
}
