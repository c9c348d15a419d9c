/*
 * Pairs a display name with a float multiplier and offers getters only, no setters.
 */
package alrelio.android.consumer.data.models;

public class Distance {
    private String displayName;
    private float multiplier;

    public float getMultiplier() {
        return multiplier;
    }

    public String getDisplayName() {
        return displayName;
    }

}
