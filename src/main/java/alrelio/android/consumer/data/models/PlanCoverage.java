/*
 * Describes one coverage entry of a plan: three long IDs, a display text, a repairs-allowed value
 * kept as a string, and a nested CoverageType, all mapped from JSON by Gson. writeToParcel writes
 * the fields in declaration order, and the Parcel constructor reads them back in that order,
 * ending with the nested object. Getters and setters give unchecked field access.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanCoverage implements Parcelable{
    @SerializedName("PlanCoverageID")
    @Expose
    private long planCoverageID;
    @SerializedName("PlanID")
    @Expose
    private long planID;
    @SerializedName("CoverageDisplayText")
    @Expose
    private String coverageDisplayText;
    @SerializedName("CoverageTypeID")
    @Expose
    private long coverageTypeID;
    /**
     * Stored as text and never parsed here, so callers that need a count must convert it
     * themselves.
     */
    @SerializedName("NoOfRepairsAllowed")
    @Expose
    private String noOfRepairsAllowed;
    /**
     * This JSON key begins in lower case, unlike the others, and must match the payload exactly.
     */
    @SerializedName("coverageType")
    @Expose
    private CoverageType coverageType;

    public PlanCoverage(){

    }

    protected PlanCoverage(Parcel in) {
        planCoverageID = in.readLong();
        planID = in.readLong();
        coverageDisplayText = in.readString();
        coverageTypeID = in.readLong();
        noOfRepairsAllowed = in.readString();
        // readParcelable needs CoverageType's class loader to find the class whose name
        // writeParcelable stored; a null coverageType is written as null and read back as null.
        coverageType = in.readParcelable(CoverageType.class.getClassLoader());
    }

    public static final Creator<PlanCoverage> CREATOR = new Creator<PlanCoverage>() {
        @Override
        public PlanCoverage createFromParcel(Parcel in) {
            return new PlanCoverage(in);
        }

        @Override
        public PlanCoverage[] newArray(int size) {
            return new PlanCoverage[size];
        }
    };

    public long getPlanCoverageID() {
        return planCoverageID;
    }

    public void setPlanCoverageID(long planCoverageID) {
        this.planCoverageID = planCoverageID;
    }

    public long getPlanID() {
        return planID;
    }

    public void setPlanID(long planID) {
        this.planID = planID;
    }

    public String getCoverageDisplayText() {
        return coverageDisplayText;
    }

    public void setCoverageDisplayText(String coverageDisplayText) {
        this.coverageDisplayText = coverageDisplayText;
    }

    public long getCoverageTypeID() {
        return coverageTypeID;
    }

    public void setCoverageTypeID(long coverageTypeID) {
        this.coverageTypeID = coverageTypeID;
    }

    public String getNoOfRepairsAllowed() {
        return noOfRepairsAllowed;
    }

    public void setNoOfRepairsAllowed(String noOfRepairsAllowed) {
        this.noOfRepairsAllowed = noOfRepairsAllowed;
    }

    public CoverageType getCoverageType() {
        return coverageType;
    }

    public void setCoverageType(CoverageType coverageType) {
        this.coverageType = coverageType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(planCoverageID);
        parcel.writeLong(planID);
        parcel.writeString(coverageDisplayText);
        parcel.writeLong(coverageTypeID);
        parcel.writeString(noOfRepairsAllowed);
        // Forwards the flags value i so the nested object is parceled with the same flags.
        parcel.writeParcelable(coverageType, i);
    }
}
