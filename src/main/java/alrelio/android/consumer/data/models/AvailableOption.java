/*
 * Holds one upgrade option as Gson reads it from JSON: each private field is filled from the key
 * named in its SerializedName annotation, and the getters and setters give screens the text,
 * display text, image, disclaimer and the sold plan the option stands for.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * An upgrade option offered for a sold plan.
 */
public class AvailableOption {

    /**
     * Has a getter but no setter, so only deserialization fills it; a missing Text key leaves it
     * null.
     */
    @SerializedName("Text")
    private String text;

    @SerializedName("DisplayText")
    private String displayText;

    @SerializedName("Image")
    private String image;

    @SerializedName("Disclaimer")
    private Disclaimer disclaimer;

    @SerializedName("SoldPlan")
    private alrelio.android.consumer.insurance.models.SoldPlan soldPlan;

    public AvailableOption() {
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Disclaimer getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(Disclaimer disclaimer) {
        this.disclaimer = disclaimer;
    }

    public alrelio.android.consumer.insurance.models.SoldPlan getSoldPlan() {
        return soldPlan;
    }

    public void setSoldPlan(alrelio.android.consumer.insurance.models.SoldPlan soldPlan) {
        this.soldPlan = soldPlan;
    }

}
