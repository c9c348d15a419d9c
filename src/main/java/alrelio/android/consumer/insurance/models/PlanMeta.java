/*
 * Holds the descriptive details of one insurance plan as received in JSON, and lets that object be
 * passed between Android components as a Parcel. Gson fills each field from the JSON key named in
 * its @SerializedName. Every field is also marked @Expose, so it is still included when Gson is
 * set to skip unannotated fields. Parceling is symmetric: writeToParcel writes two ints and then
 * seventeen strings, and the private Parcel constructor, reached through CREATOR, reads them back
 * in exactly that order. The getters and setters give plain field access with no checks or
 * conversions.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanMeta implements Parcelable {

    /**
     * An int field gets 0 when its key is absent from the JSON, so a zero ID may mean either a
     * real 0 or a missing value.
     */
    @Expose
    @SerializedName("PlanMetaID")
    private int planMetaID;

    @Expose
    @SerializedName("PlanID")
    private int planID;

    @Expose
    @SerializedName("PlanDisplayName")
    private String planDisplayName;

    @Expose
    @SerializedName("Provider")
    private String provider;

    @Expose
    @SerializedName("PlanHeader")
    private String planHeader;

    @Expose
    @SerializedName("PlanImage")
    private String planImage;

    @Expose
    @SerializedName("PlanEmailImage")
    private String planEmailImage;

    @Expose
    @SerializedName("PlanDescription")
    private String planDescription;

    @Expose
    @SerializedName("PlanBenefits")
    private String planBenefits;

    @Expose
    @SerializedName("PlanValidity")
    private String planValidity;

    @Expose
    @SerializedName("DisplayBrand")
    private String displayBrand;

    @Expose
    @SerializedName("DisplayProduct")
    private String displayProduct;

    @Expose
    @SerializedName("TermsAndConditionsLink")
    private String termsAndConditionsLink;

    @Expose
    @SerializedName("InsurerName")
    private String insurerName;

    @Expose
    @SerializedName("BrokerName")
    private String brokerName;

    @Expose
    @SerializedName("DistributorName")
    private String distributorName;

    @Expose
    @SerializedName("ResellerName")
    private String resellerName;

    @Expose
    @SerializedName("AboutLink")
    private String aboutLink;

    /**
     * The date is kept as the raw string from the JSON and is never parsed here, so any format or
     * time-zone handling is up to the caller.
     */
    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;

    /**
     * This is the only declared constructor and it is private, so other code obtains instances
     * from a Parcel only through CREATOR. Its read order must match writeToParcel field for field,
     * because a Parcel carries values by position, not by name.
     */
    private PlanMeta(Parcel in) {
        // The two ints come first, in the same order writeToParcel writes them.
        planMetaID = in.readInt();
        planID = in.readInt();
        // Parcel.readString returns null where writeString wrote null, so unset strings come back
        // as null and not as empty text.
        planDisplayName = in.readString();
        provider = in.readString();
        planHeader = in.readString();
        planImage = in.readString();
        planEmailImage = in.readString();
        planDescription = in.readString();
        planBenefits = in.readString();
        planValidity = in.readString();
        displayBrand = in.readString();
        displayProduct = in.readString();
        termsAndConditionsLink = in.readString();
        insurerName = in.readString();
        brokerName = in.readString();
        distributorName = in.readString();
        resellerName = in.readString();
        aboutLink = in.readString();
        createdDate = in.readString();
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild PlanMeta objects
     * from a Parcel, for example from Intent extras or a Bundle. Renaming it or making it
     * non-static breaks unmarshalling.
     */
    public static final Creator<PlanMeta> CREATOR = new Creator<PlanMeta>() {
        @Override
        public PlanMeta createFromParcel(Parcel in) {
            return new PlanMeta(in);
        }

        @Override
        public PlanMeta[] newArray(int size) {
            // This returns an array of nulls with the requested length, which the framework then
            // fills when it unparcels an array of plans.
            return new PlanMeta[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not used. Any new field must be written here and read in the
        // constructor at the same position; otherwise every value after it shifts into the wrong
        // field. For example, if a string is added here but not read there, createdDate would
        // receive aboutLink's value.
        dest.writeInt(planMetaID);
        dest.writeInt(planID);
        dest.writeString(planDisplayName);
        dest.writeString(provider);
        dest.writeString(planHeader);
        dest.writeString(planImage);
        dest.writeString(planEmailImage);
        dest.writeString(planDescription);
        dest.writeString(planBenefits);
        dest.writeString(planValidity);
        dest.writeString(displayBrand);
        dest.writeString(displayProduct);
        dest.writeString(termsAndConditionsLink);
        dest.writeString(insurerName);
        dest.writeString(brokerName);
        dest.writeString(distributorName);
        dest.writeString(resellerName);
        dest.writeString(aboutLink);
        dest.writeString(createdDate);
    }

    /**
     * The accessors from here to the end of the class read and write fields directly. They do no
     * validation, so nulls and zeros pass through unchanged.
     */
    public int getPlanMetaID() {
        return planMetaID;
    }

    public void setPlanMetaID(int planMetaID) {
        this.planMetaID = planMetaID;
    }

    public int getPlanID() {
        return planID;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

    public String getPlanDisplayName() {
        return planDisplayName;
    }

    public void setPlanDisplayName(String planDisplayName) {
        this.planDisplayName = planDisplayName;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getPlanHeader() {
        return planHeader;
    }

    public void setPlanHeader(String planHeader) {
        this.planHeader = planHeader;
    }

    public String getPlanImage() {
        return planImage;
    }

    public void setPlanImage(String planImage) {
        this.planImage = planImage;
    }

    public String getPlanEmailImage() {
        return planEmailImage;
    }

    public void setPlanEmailImage(String planEmailImage) {
        this.planEmailImage = planEmailImage;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    public String getPlanBenefits() {
        return planBenefits;
    }

    public void setPlanBenefits(String planBenefits) {
        this.planBenefits = planBenefits;
    }

    public String getPlanValidity() {
        return planValidity;
    }

    public void setPlanValidity(String planValidity) {
        this.planValidity = planValidity;
    }

    public String getDisplayBrand() {
        return displayBrand;
    }

    public void setDisplayBrand(String displayBrand) {
        this.displayBrand = displayBrand;
    }

    public String getDisplayProduct() {
        return displayProduct;
    }

    public void setDisplayProduct(String displayProduct) {
        this.displayProduct = displayProduct;
    }

    public String getTermsAndConditionsLink() {
        return termsAndConditionsLink;
    }

    public void setTermsAndConditionsLink(String termsAndConditionsLink) {
        this.termsAndConditionsLink = termsAndConditionsLink;
    }

    public String getInsurerName() {
        return insurerName;
    }

    public void setInsurerName(String insurerName) {
        this.insurerName = insurerName;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public String getDistributorName() {
        return distributorName;
    }

    public void setDistributorName(String distributorName) {
        this.distributorName = distributorName;
    }

    public String getResellerName() {
        return resellerName;
    }

    public void setResellerName(String resellerName) {
        this.resellerName = resellerName;
    }

    public String getAboutLink() {
        return aboutLink;
    }

    public void setAboutLink(String aboutLink) {
        this.aboutLink = aboutLink;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
