/*
 * Represents one coverage entry of a sold plan: its IDs, validity and claim dates, status and
 * nested plan coverage. It is mapped from JSON and passed as a Parcelable. The fields are
 * primitive longs, while the getters and setters use boxed Long, so values are boxed on the way
 * out and unboxed on the way in. The Parcel pair writes and reads seven values in one matching
 * order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SoldPlanCoverage implements Parcelable {
    public static final Parcelable.Creator<SoldPlanCoverage> CREATOR = new Parcelable.Creator<SoldPlanCoverage>() {
        @Override
        public SoldPlanCoverage createFromParcel(Parcel source) {
            return new SoldPlanCoverage(source);
        }

        @Override
        public SoldPlanCoverage[] newArray(int size) {
            return new SoldPlanCoverage[size];
        }
    };
    @Expose
    @SerializedName("SoldPlanCoverageID")
    private long soldPlanCoverageID;
    @Expose
    @SerializedName("SoldPlanID")
    private long soldPlanID;
    @Expose
    @SerializedName("ValidityStartDate")
    private String validityStartDate;
    @Expose
    @SerializedName("ValidityEndDate")
    private String validityEndDate;
    @Expose
    @SerializedName("ClaimAvailDate")
    private String claimAvailDate;
    @Expose
    @SerializedName("Status")
    private long status;
    @Expose
    @SerializedName("planCoverage")
    private PlanCoverage planCoverage;

    public SoldPlanCoverage() {
    }

    /**
     * planCoverage is read third, between the two IDs and the date strings, which matches
     * writeToParcel rather than the declaration order. Moving it on one side only would shift
     * every later read.
     */
    protected SoldPlanCoverage(Parcel in) {
        this.soldPlanCoverageID = in.readLong();
        this.soldPlanID = in.readLong();
        // readParcelable uses the PlanCoverage class loader. A null written by writeParcelable
        // reads back as null.
        this.planCoverage = in.readParcelable(PlanCoverage.class.getClassLoader());
        this.validityStartDate = in.readString();
        this.validityEndDate = in.readString();
        this.claimAvailDate = in.readString();
        this.status = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.soldPlanCoverageID);
        dest.writeLong(this.soldPlanID);
        dest.writeParcelable(this.planCoverage, flags);
        dest.writeString(this.validityStartDate);
        dest.writeString(this.validityEndDate);
        dest.writeString(this.claimAvailDate);
        dest.writeLong(this.status);
    }

    /**
     * Returns the primitive field boxed as Long, so the result is never null, and an unset ID
     * reads as 0.
     */
    public Long getSoldPlanCoverageID() {
        return soldPlanCoverageID;
    }

    /**
     * The argument is unboxed into a primitive field, so passing null throws NullPointerException.
     * The same holds for all three Long setters.
     */
    public void setSoldPlanCoverageID(Long soldPlanCoverageID) {
        this.soldPlanCoverageID = soldPlanCoverageID;
    }

    public Long getSoldPlanID() {
        return soldPlanID;
    }

    public void setSoldPlanID(Long soldPlanID) {
        this.soldPlanID = soldPlanID;
    }

    public String getValidityStartDate() {
        return validityStartDate;
    }

    public void setValidityStartDate(String validityStartDate) {
        this.validityStartDate = validityStartDate;
    }

    public String getValidityEndDate() {
        return validityEndDate;
    }

    public void setValidityEndDate(String validityEndDate) {
        this.validityEndDate = validityEndDate;
    }

    public String getClaimAvailDate() {
        return claimAvailDate;
    }

    public void setClaimAvailDate(String claimAvailDate) {
        this.claimAvailDate = claimAvailDate;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public PlanCoverage getPlanCoverage() {
        return planCoverage;
    }

    public void setPlanCoverage(PlanCoverage planCoverage) {
        this.planCoverage = planCoverage;
    }
}
