/*
 * Parcelable argument bundle of three int ids, a fee flag and a list of integer modes. Callers
 * build it with the empty constructor and setters. CREATOR rebuilds it from a parcel by reading
 * the fields in the order writeToParcel wrote them, so both methods must change together.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ClaimApprovedArguments implements Parcelable {
    /**
     * Unset ids stay 0 and travel through the parcel as 0.
     */
    private int soldPlanCoverageID;
    private int planCoverageID;
    private int soldPlanID;
    private boolean isAdvanceAdminFeeApplicable;
    private ArrayList<Integer> decisionMatrixModes;

    public ClaimApprovedArguments(){

    }

    protected ClaimApprovedArguments(Parcel in) {
        soldPlanCoverageID = in.readInt();
        planCoverageID = in.readInt();
        soldPlanID = in.readInt();
        isAdvanceAdminFeeApplicable = in.readByte() != 0;
        // The list comes back through Java serialization, so the cast is unchecked; null is
        // written and read back as null.
        decisionMatrixModes = (ArrayList<Integer>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(soldPlanCoverageID);
        dest.writeInt(planCoverageID);
        dest.writeInt(soldPlanID);
        dest.writeByte((byte) (isAdvanceAdminFeeApplicable ? 1 : 0));
        // writeSerializable stores the whole ArrayList, Integer elements included, as one
        // serialized object rather than element by element.
        dest.writeSerializable(decisionMatrixModes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClaimApprovedArguments> CREATOR = new Creator<ClaimApprovedArguments>() {
        @Override
        public ClaimApprovedArguments createFromParcel(Parcel in) {
            return new ClaimApprovedArguments(in);
        }

        @Override
        public ClaimApprovedArguments[] newArray(int size) {
            return new ClaimApprovedArguments[size];
        }
    };

    public int getSoldPlanCoverageID() {
        return soldPlanCoverageID;
    }

    public void setSoldPlanCoverageID(int soldPlanCoverageID) {
        this.soldPlanCoverageID = soldPlanCoverageID;
    }

    public int getPlanCoverageID() {
        return planCoverageID;
    }

    public void setPlanCoverageID(int planCoverageID) {
        this.planCoverageID = planCoverageID;
    }

    public int getSoldPlanID() {
        return soldPlanID;
    }

    public void setSoldPlanID(int soldPlanID) {
        this.soldPlanID = soldPlanID;
    }

    public boolean isAdvanceAdminFeeApplicable() {
        return isAdvanceAdminFeeApplicable;
    }

    public void setAdvanceAdminFeeApplicable(boolean advanceAdminFeeApplicable) {
        isAdvanceAdminFeeApplicable = advanceAdminFeeApplicable;
    }

    public ArrayList<Integer> getDecisionMatrixModes() {
        return decisionMatrixModes;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to it show up here.
     */
    public void setDecisionMatrixModes(ArrayList<Integer> decisionMatrixModes) {
        this.decisionMatrixModes = decisionMatrixModes;
    }
}
