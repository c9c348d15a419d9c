/*
 * Holds a titled list of activation steps plus a footer, and passes it through a Parcel. The
 * title, the typed step list and the footer are read back in the same order writeToParcel writes
 * them.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ActivationInfo implements Parcelable {
    private String title;
    private ArrayList<ActivationStep> activationSteps;
    private String footer;

    ActivationInfo (Parcel in) {
        title = in.readString();
        // ActivationStep.CREATOR rebuilds each step. A null list written by writeTypedList comes
        // back as null rather than as an empty list.
        activationSteps = in.createTypedArrayList(ActivationStep.CREATOR);
        footer = in.readString();
    }

    public static final Creator<ActivationInfo> CREATOR = new Creator<ActivationInfo>() {
        @Override
        public ActivationInfo createFromParcel(Parcel in) {
            return new ActivationInfo(in);
        }

        @Override
        public ActivationInfo[] newArray(int size) {
            return new ActivationInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(title);
        // Writes the list size followed by each step through the step's own writeToParcel. Any
        // change to ActivationStep's parcel layout therefore changes this one too.
        dest.writeTypedList(activationSteps);
        dest.writeString(footer);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<ActivationStep> getActivationSteps() {
        return activationSteps;
    }

    public void setActivationSteps(ArrayList<ActivationStep> activationSteps) {
        this.activationSteps = activationSteps;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }
}
