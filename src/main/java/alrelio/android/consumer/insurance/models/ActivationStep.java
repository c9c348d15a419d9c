/*
 * One activation step, made of a title and a description. It is Parcelable so that lists of steps
 * can travel inside ActivationInfo.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivationStep implements Parcelable {

    private String stepTitle;
    private String stepDescription;

    /**
     * Private, so within this code only CREATOR builds a step, reading the title and then the
     * description.
     */
    private ActivationStep(Parcel in) {
        stepTitle = in.readString();
        stepDescription = in.readString();
    }

    public static final Creator<ActivationStep> CREATOR = new Creator<ActivationStep>() {
        @Override
        public ActivationStep createFromParcel(Parcel in) {
            return new ActivationStep(in);
        }

        @Override
        public ActivationStep[] newArray(int size) {
            return new ActivationStep[size];
        }
    };

    public String getStepTitle() {
        return stepTitle;
    }

    public void setStepTitle(String stepTitle) {
        this.stepTitle = stepTitle;
    }

    public String getStepDescription() {
        return stepDescription;
    }

    public void setStepDescription(String stepDescription) {
        this.stepDescription = stepDescription;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The order must match the Parcel constructor: title first, then description. Swapping one
        // side swaps the two texts.
        dest.writeString(stepTitle);
        dest.writeString(stepDescription);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
