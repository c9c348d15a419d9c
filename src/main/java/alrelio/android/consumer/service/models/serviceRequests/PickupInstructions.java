/*
 * Groups general pickup instructions, self-courier instructions and a disclaimer string, and
 * parcels them for transfer between Android components. Both lists go through
 * PickupInstruction.CREATOR and are read in the order they are written, so reads and writes must
 * stay aligned. getValidInstructions holds the only logic: it merges the two lists for a given
 * pickup mode into a new list instead of exposing either stored one.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PickupInstructions implements Parcelable {

    private ArrayList<PickupInstruction> Instructions;
    private ArrayList<PickupInstruction> SelfCourierInstructions;
    private String PickupInstructionsDisclaimer;

    /**
     * The order is Instructions, then SelfCourierInstructions, then the disclaimer. A null list
     * written by writeTypedList comes back as null here.
     */
    private PickupInstructions(Parcel parcel){
        Instructions = parcel.createTypedArrayList(PickupInstruction.CREATOR);
        SelfCourierInstructions = parcel.createTypedArrayList(PickupInstruction.CREATOR);
        PickupInstructionsDisclaimer = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(Instructions);
        parcel.writeTypedList(SelfCourierInstructions);
        parcel.writeString(PickupInstructionsDisclaimer);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PickupInstructions> CREATOR = new Creator<PickupInstructions>() {
        @Override
        public PickupInstructions createFromParcel(Parcel parcel) {
            return new PickupInstructions(parcel);
        }

        @Override
        public PickupInstructions[] newArray(int i) {
            return new PickupInstructions[i];
        }
    };

    public ArrayList<PickupInstruction> getInstructions() {
        return Instructions;
    }

    public void setInstructions(ArrayList<PickupInstruction> instructions) {
        Instructions = instructions;
    }

    public ArrayList<PickupInstruction> getSelfCourierInstructions() {
        return SelfCourierInstructions;
    }

    public void setSelfCourierInstructions(ArrayList<PickupInstruction> selfCourierInstructions) {
        SelfCourierInstructions = selfCourierInstructions;
    }

    public String getPickupInstructionsDisclaimer() {
        return PickupInstructionsDisclaimer;
    }

    public void setPickupInstructionsDisclaimer(String pickupInstructionsDisclaimer) {
        PickupInstructionsDisclaimer = pickupInstructionsDisclaimer;
    }

    /**
     * For example, mode 25 with self-courier [A, B] and general [C] gives [A, B, C], and any other
     * mode gives [C]. With both lists null the result is an empty list, never null. The returned
     * list is new, but its elements are the same objects held here.
     */
    public ArrayList<PickupInstruction> getValidInstructions(int modeOfPickup) {
        ArrayList<PickupInstruction> validPickupInstructions = new ArrayList<>();

        // Mode 25 puts the self-courier instructions ahead of the general ones
        if (modeOfPickup == 25 && getSelfCourierInstructions() != null) {
            validPickupInstructions.addAll(getSelfCourierInstructions());
        }
        if (getInstructions() != null) {
            validPickupInstructions.addAll(getInstructions());
        }
        return validPickupInstructions;
    }
}
