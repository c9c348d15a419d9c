/*
 * Describes a coverage type by name, id, plan type and depreciation setting, read from JSON by
 * Gson and passed as a Parcelable. The two numeric fields are primitive longs, so a missing JSON
 * key leaves 0 rather than null. They travel through the Parcel with writeLong and readLong, in
 * the order the constructor reads them back.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoverageType implements Parcelable {

    @Expose
    @SerializedName("CoverageType")
    private String coverageType;
    /**
     * This is a long here, while CoverageDetail holds the same JSON key as an Integer, so moving a
     * value between the two needs a boxing and narrowing step.
     */
    @Expose
    @SerializedName("CoverageTypeID")
    private long coverageTypeID;
    @Expose
    @SerializedName("PlanType")
    private String planType;
    @Expose
    @SerializedName("DepreciationApplicable")
    private long depreciationApplicable;

    public static final Creator<CoverageType> CREATOR = new Creator<CoverageType>() {
        @Override
        public CoverageType createFromParcel(Parcel in) {
            return new CoverageType(in);
        }

        @Override
        public CoverageType[] newArray(int size) {
            return new CoverageType[size];
        }
    };

    public CoverageType() {
    }

    /**
     * The order must mirror writeToParcel: string, long, string, long.
     */
    protected CoverageType(Parcel in) {
        coverageType = in.readString();
        coverageTypeID = in.readLong();
        planType = in.readString();
        depreciationApplicable = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverageType);
        dest.writeLong(coverageTypeID);
        dest.writeString(planType);
        dest.writeLong(depreciationApplicable);
    }

    public String getCoverageType() {
        return coverageType;
    }

    public void setCoverageType(String coverageType) {
        this.coverageType = coverageType;
    }

    public long getCoverageTypeID() {
        return coverageTypeID;
    }

    public void setCoverageTypeID(long coverageTypeID) {
        this.coverageTypeID = coverageTypeID;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public long getDepreciationApplicable() {
        return depreciationApplicable;
    }

    public void setDepreciationApplicable(long depreciationApplicable) {
        this.depreciationApplicable = depreciationApplicable;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
