/*
 * Carries a plan's activation rules, which Gson maps from JSON through the SerializedName keys. It
 * is Parcelable, so it can be passed between screens. insurerDisclaimer has a getter but is filled
 * only by Gson or the Parcel constructor.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * How a plan is activated: the code length and the instructions shown.
 */
public class Activation implements Parcelable {

    /**
     * Gson leaves 0 when the key is absent.
     */
    @SerializedName("ActivationCodeLength")
    private int activationCodeLength;

    @SerializedName("Instructions")
    private String instructions;

    @SerializedName("Title")
    private String title;

    @SerializedName("InsurerDisclaimer")
    private String insurerDisclaimer;

    public Activation() {
    }

    public int getActivationCodeLength() {
        return activationCodeLength;
    }

    public void setActivationCodeLength(int activationCodeLength) {
        this.activationCodeLength = activationCodeLength;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getInsurerDisclaimer() {
        return insurerDisclaimer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @SuppressWarnings("unchecked")
    protected Activation(Parcel in) {
        // Same order as writeToParcel: the int first, then the three strings.
        activationCodeLength = in.readInt();
        instructions = in.readString();
        title = in.readString();
        insurerDisclaimer = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(activationCodeLength);
        dest.writeString(instructions);
        dest.writeString(title);
        dest.writeString(insurerDisclaimer);
    }

    @Override
    public int describeContents() {
        // 0: nothing in it is a file descriptor.
        return 0;
    }

    public static final Creator<Activation> CREATOR = new Creator<Activation>() {
        @Override
        public Activation createFromParcel(Parcel in) {
            return new Activation(in);
        }

        @Override
        public Activation[] newArray(int size) {
            return new Activation[size];
        }
    };
}
