/*
 * Holds a rating submission for one consumer service request: a numeric rating plus free-text
 * problems and feedback, as plain fields a JSON library binds by annotation.
 */
package alrelio.android.consumer.service.models.rate;

import com.google.gson.annotations.SerializedName;

public class RateRequest {

    /**
     * Gson reads and writes these fields under the capitalized keys given here, not under the Java
     * names, so a field can be renamed without changing the JSON, while editing a key changes it.
     */
    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestId;

    @SerializedName("Rating")
    private float rating;

    @SerializedName("UserProblems")
    private String userProblems;

    @SerializedName("Feedback")
    private String feedback;

    public int getConsumerServiceRequestId() {
        return consumerServiceRequestId;
    }

    public void setConsumerServiceRequestId(int consumerServiceRequestId) {
        this.consumerServiceRequestId = consumerServiceRequestId;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getUserProblems() {
        return userProblems;
    }

    public void setUserProblems(String userProblems) {
        this.userProblems = userProblems;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }
}
