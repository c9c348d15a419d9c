/*
 * Carries one coverage record, with its type, plan type, fees, repair counts, validity dates and
 * status, read from JSON by Gson and passed between Android components as a Parcelable. Every
 * field is a boxed Integer or a String, so a key missing from the JSON stays null instead of
 * becoming 0, and the Parcel code keeps those nulls by using writeValue and readValue. The Parcel
 * constructor and writeToParcel handle the eleven fields in one fixed order, which both must keep.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoverageDetail implements Parcelable {

    /**
     * A boxed Integer rather than an int lets null stand for a value the server did not send.
     * Callers unboxing any of these getters into an int must check for null first.
     */
    @Expose
    @SerializedName("CoverageTypeID")
    private Integer coverageTypeID;
    @Expose
    @SerializedName("CoverageType")
    private String coverageType;
    @Expose
    @SerializedName("DepreciationApplicable")
    private Integer depreciationApplicable;
    @Expose
    @SerializedName("AdminFee")
    private Integer adminFee;
    @Expose
    @SerializedName("PlanType")
    private String planType;
    /**
     * Both repair counts are stored as received, with no check tying used to allowed, so any
     * remaining-count arithmetic must handle null and either ordering.
     */
    @Expose
    @SerializedName("NoOfRepairsUsed")
    private Integer noOfRepairsUsed;
    @Expose
    @SerializedName("NoOfRepairsAllowed")
    private Integer noOfRepairsAllowed;
    /**
     * Validity dates stay as raw strings; this class does no parsing or format checking on them.
     */
    @Expose
    @SerializedName("ValidityStartDate")
    private String validityStartDate;
    @Expose
    @SerializedName("ValidityEndDate")
    private String validityEndDate;
    @Expose
    @SerializedName("Status")
    private Integer status;
    @Expose
    @SerializedName("SoldPlanCoverageID")
    private Integer soldPlanCoverageID;

    /**
     * Each readValue reads a type tag and then the value, matching writeValue, so null entries
     * round-trip as null. The casts depend on the order matching writeToParcel exactly: a shift
     * puts a String where an Integer is cast and throws ClassCastException.
     */
    protected CoverageDetail(Parcel in) {
        coverageTypeID = (Integer) in.readValue(Integer.class.getClassLoader());
        coverageType = (String) in.readValue(String.class.getClassLoader());
        depreciationApplicable = (Integer) in.readValue(Integer.class.getClassLoader());
        adminFee = (Integer) in.readValue(Integer.class.getClassLoader());
        planType = (String) in.readValue(String.class.getClassLoader());
        noOfRepairsUsed = (Integer) in.readValue(Integer.class.getClassLoader());
        noOfRepairsAllowed = (Integer) in.readValue(Integer.class.getClassLoader());
        validityStartDate = (String) in.readValue(String.class.getClassLoader());
        validityEndDate = (String) in.readValue(String.class.getClassLoader());
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        soldPlanCoverageID = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Constructor for building an instance directly, leaving every field null until set.
     */
    public CoverageDetail() {
    }

    public Integer getCoverageTypeID() {
        return coverageTypeID;
    }

    public void setCoverageTypeID(Integer coverageTypeID) {
        this.coverageTypeID = coverageTypeID;
    }

    public String getCoverageType() {
        return coverageType;
    }

    public void setCoverageType(String coverageType) {
        this.coverageType = coverageType;
    }

    public Integer getDepreciationApplicable() {
        return depreciationApplicable;
    }

    public void setDepreciationApplicable(Integer depreciationApplicable) {
        this.depreciationApplicable = depreciationApplicable;
    }

    public Integer getAdminFee() {
        return adminFee;
    }

    public void setAdminFee(Integer adminFee) {
        this.adminFee = adminFee;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public Integer getNoOfRepairsUsed() {
        return noOfRepairsUsed;
    }

    public void setNoOfRepairsUsed(Integer noOfRepairsUsed) {
        this.noOfRepairsUsed = noOfRepairsUsed;
    }

    public Integer getNoOfRepairsAllowed() {
        return noOfRepairsAllowed;
    }

    public void setNoOfRepairsAllowed(Integer noOfRepairsAllowed) {
        this.noOfRepairsAllowed = noOfRepairsAllowed;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSoldPlanCoverageID() {
        return soldPlanCoverageID;
    }

    public void setSoldPlanCoverageID(Integer soldPlanCoverageID) {
        this.soldPlanCoverageID = soldPlanCoverageID;
    }

    /**
     * writeValue tags each value with its type before the data. This costs a few bytes more than
     * writeInt but lets null pass through.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(coverageTypeID);
        dest.writeValue(coverageType);
        dest.writeValue(depreciationApplicable);
        dest.writeValue(adminFee);
        dest.writeValue(planType);
        dest.writeValue(noOfRepairsUsed);
        dest.writeValue(noOfRepairsAllowed);
        dest.writeValue(validityStartDate);
        dest.writeValue(validityEndDate);
        dest.writeValue(status);
        dest.writeValue(soldPlanCoverageID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR that Android finds by name to turn a Parcel back into a CoverageDetail
     * through the protected constructor.
     */
    public static final Creator<CoverageDetail> CREATOR = new Creator<CoverageDetail>() {
        @Override
        public CoverageDetail createFromParcel(Parcel in) {
            return new CoverageDetail(in);
        }

        @Override
        public CoverageDetail[] newArray(int size) {
            return new CoverageDetail[size];
        }
    };

}
