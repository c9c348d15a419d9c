package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Claim figures of a sold plan coverage: the sum insured.
 */
public class SoldPlanClaimDetails implements Parcelable {

    private double SumInsured;

    protected SoldPlanClaimDetails(Parcel in) {
        SumInsured = in.readDouble();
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

    public double getSumInsured() {
        return SumInsured;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(SumInsured);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
