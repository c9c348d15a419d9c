/*
 * Holds a title, a vendor ID and a list of ClaimIntroduction entries for drop-off instructions,
 * and carries them between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel use the same order (title, vendor ID, list), and the two must change together. The
 * title has two getter and setter pairs, and both read and write InstructionTitle.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;

public class DropOffInstructions implements Parcelable {

    private String InstructionTitle;
    private int VendorID;
    private ArrayList<ClaimIntroduction> Instructions;

    /**
     * This is the only constructor, and it is protected, so code outside this package and its
     * subclasses obtains instances through CREATOR.
     */
    protected DropOffInstructions(Parcel in) {
        InstructionTitle = in.readString();
        VendorID = in.readInt();
        Instructions = in.createTypedArrayList(ClaimIntroduction.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(InstructionTitle);
        dest.writeInt(VendorID);
        // A null list is written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(Instructions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DropOffInstructions> CREATOR = new Creator<DropOffInstructions>() {
        @Override
        public DropOffInstructions createFromParcel(Parcel in) {
            return new DropOffInstructions(in);
        }

        @Override
        public DropOffInstructions[] newArray(int size) {
            return new DropOffInstructions[size];
        }
    };

    public String getInstructionTitle() {
        return InstructionTitle;
    }

    public void setInstructionTitle(String instructionTitle) {
        InstructionTitle = instructionTitle;
    }

    public int getVendorID() {
        return VendorID;
    }

    public void setVendorID(int vendorID) {
        VendorID = vendorID;
    }

    /**
     * Alias for getInstructionTitle: both use InstructionTitle, so setting either name changes
     * what both getters return.
     */
    public String getDropOffInstructionsTitle() {
        return InstructionTitle;
    }

    public void setDropOffInstructionsTitle(String dropOffInstructionsTitle) {
        InstructionTitle = dropOffInstructionsTitle;
    }

    public ArrayList<ClaimIntroduction> getInstructions() {
        return Instructions;
    }

    public void setInstructions(ArrayList<ClaimIntroduction> instructions) {
        Instructions = instructions;
    }
}
