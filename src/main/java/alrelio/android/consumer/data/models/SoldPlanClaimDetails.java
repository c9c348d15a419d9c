/*
 * Records how many claims a sold plan coverage allows and has used, the amount already claimed and
 * the sum insured, as Gson reads them from JSON, and carries them between Android components as a
 * Parcelable. The class only stores these numbers and computes nothing from them.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * The claims used and left on a sold plan coverage.
 */
public class SoldPlanClaimDetails implements Parcelable {

    @SerializedName("NoOfClaimsAllowed")
    private int noOfClaimsAllowed;

    @SerializedName("NoOfClaimsUsed")
    private int noOfClaimsUsed;

    @SerializedName("ClaimAmountUsed")
    private double claimAmountUsed;

    /**
     * Has no setter, so only deserialization or the Parcel constructor gives it a value.
     */
    @SerializedName("SumInsured")
    private double sumInsured;

    public SoldPlanClaimDetails() {
    }

    public int getNoOfClaimsAllowed() {
        return noOfClaimsAllowed;
    }

    public void setNoOfClaimsAllowed(int noOfClaimsAllowed) {
        this.noOfClaimsAllowed = noOfClaimsAllowed;
    }

    public int getNoOfClaimsUsed() {
        return noOfClaimsUsed;
    }

    public void setNoOfClaimsUsed(int noOfClaimsUsed) {
        this.noOfClaimsUsed = noOfClaimsUsed;
    }

    public double getSumInsured() {
        return sumInsured;
    }

    public double getClaimAmountUsed() {
        return claimAmountUsed;
    }

    public void setClaimAmountUsed(double claimAmountUsed) {
        this.claimAmountUsed = claimAmountUsed;
    }

    /**
     * Reads two ints and then two doubles, the same order writeToParcel writes them; a Parcel is
     * read by position, so changing the order on one side would hand the claim counts and amounts
     * mismatched values.
     */
    @SuppressWarnings("unchecked")
    protected SoldPlanClaimDetails(Parcel in) {
        noOfClaimsAllowed = in.readInt();
        noOfClaimsUsed = in.readInt();
        claimAmountUsed = in.readDouble();
        sumInsured = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(noOfClaimsAllowed);
        dest.writeInt(noOfClaimsUsed);
        dest.writeDouble(claimAmountUsed);
        dest.writeDouble(sumInsured);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SoldPlanClaimDetails> CREATOR = new Creator<SoldPlanClaimDetails>() {
        @Override
        public SoldPlanClaimDetails createFromParcel(Parcel in) {
            return new SoldPlanClaimDetails(in);
        }

        @Override
        public SoldPlanClaimDetails[] newArray(int size) {
            return new SoldPlanClaimDetails[size];
        }
    };
}
