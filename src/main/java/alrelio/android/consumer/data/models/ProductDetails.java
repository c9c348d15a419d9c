/*
 * Describes one plan tied to a consumer product: ids, dates, names, links, amounts, repair counts,
 * claim intro entries and claim form settings. Instances are built with the no-arg constructor and
 * setters, converted from an EnrollmentPlanDetail or a PlanDetail, or read back from a Parcel.
 * Each converting constructor fills its own subset of fields and leaves the rest at their
 * defaults. Several getters derive their result: the display name and the description fall back
 * between the main text and the alternate text, and the claim requirement checks defer to
 * ClaimForm, using fixed answers when it is null.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;

public class ProductDetails implements Parcelable {

    /**
     * Android uses this CREATOR to rebuild ProductDetails from a Parcel, for example when one is
     * read back out of an Intent or a Bundle.
     */
    public static final Creator<ProductDetails> CREATOR = new Creator<ProductDetails>() {
        @Override
        public ProductDetails createFromParcel(Parcel in) {
            return new ProductDetails(in);
        }

        @Override
        public ProductDetails[] newArray(int size) {
            return new ProductDetails[size];
        }
    };
    private int CountryID;

    private int CurrencyID;
    private String CurrencyCode;

    private int ConsumerProductID;
    private int SoldPlanID;
    private int PlanID;
    private String DateOfPurchase;
    private String ValidityDate;
    private int Status;
    private int NoOfRepairsAllowed;
    private int NoOfRepairsUsed;
    private String PlanName;
    private String Provider;
    private String PlanHeader;
    private String PlanImage;
    private String PlanDescription;
    private String PlanBenefits;
    private String PlanValidity;
    private String TermsAndConditionsLink;
    private String InsurerName;
    private String BrokerName;
    private String DistributorName;
    private String ResellerName;
    private String AboutLink;
    /**
     * Separate from PlanPurchaseCost. The PlanDetail constructor fills planAmount from
     * getPlanAmount and PlanPurchaseCost from getPlanPrice. The EnrollmentPlanDetail constructor
     * puts its amount only into PlanPurchaseCost and leaves planAmount at 0.
     */
    private double planAmount;
    private boolean HideDialog;
    private String PlanType;
    private String invoiceInstructions;
    private String AlternatePlanHeader;
    private String AlternatePlanDisplayName;
    private String AlternatePlanDescription;
    /**
     * Starts true, so objects built with no arguments or from an EnrollmentPlanDetail require an
     * invoice unless a setter or a Parcel says otherwise.
     */
    private boolean RequiresInvoiceForClaim = true;
    private double PlanPurchaseCost;
    private ArrayList<ClaimIntroduction> claimIntro;
    /**
     * Neither converting constructor sets it, so it stays 0 until setLocalImage is called or a
     * Parcel restores it.
     */
    private int localImage;


    /**
     * Only its setter or the Parcel constructor fills it. Both converting constructors leave it
     * null.
     */
    private SoldPlanCoverageDetails selectedSoldPlanCoverage;
    /**
     * When null, each isRequires... getter answers with a fixed default instead of reading from
     * it.
     */
    private ClaimConfigurations ClaimForm;

    public ProductDetails() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Ints, strings and doubles
     * carry no type tags, so a field added or moved on only one side makes every later read
     * consume the wrong bytes.
     */
    protected ProductDetails(Parcel in) {
        ConsumerProductID = in.readInt();
        SoldPlanID = in.readInt();
        PlanID = in.readInt();
        CountryID = in.readInt();
        CurrencyID = in.readInt();
        CurrencyCode = in.readString();
        DateOfPurchase = in.readString();
        ValidityDate = in.readString();
        Status = in.readInt();
        NoOfRepairsAllowed = in.readInt();
        NoOfRepairsUsed = in.readInt();
        PlanName = in.readString();
        Provider = in.readString();
        PlanHeader = in.readString();
        PlanImage = in.readString();
        PlanDescription = in.readString();
        PlanBenefits = in.readString();
        PlanValidity = in.readString();
        TermsAndConditionsLink = in.readString();
        InsurerName = in.readString();
        BrokerName = in.readString();
        DistributorName = in.readString();
        ResellerName = in.readString();
        AboutLink = in.readString();
        planAmount = in.readDouble();
        // Booleans travel as one byte, and any non-zero byte reads as true.
        HideDialog = in.readByte() != 0;
        PlanType = in.readString();
        invoiceInstructions = in.readString();
        AlternatePlanHeader = in.readString();
        AlternatePlanDisplayName = in.readString();
        AlternatePlanDescription = in.readString();
        RequiresInvoiceForClaim = in.readByte() != 0;
        PlanPurchaseCost = in.readDouble();
        // createTypedArrayList returns null when a null list was written, so claimIntro can be
        // null after a round trip.
        claimIntro = in.createTypedArrayList(ClaimIntroduction.CREATOR);
        // readParcelable returns null when null was written. That keeps the ClaimForm-null
        // defaults in the isRequires... getters working after unparceling.
        selectedSoldPlanCoverage = in.readParcelable(SoldPlanCoverageDetails.class.getClassLoader());
        ClaimForm = in.readParcelable(ClaimConfigurations.class.getClassLoader());
        localImage = in.readInt();
    }

    /**
     * Copies the enrollment fields. Boxed ids and status that arrive as null become 0.
     * ConsumerProductID, CountryID, CurrencyID, planAmount, the repair counts, claimIntro and
     * ClaimForm are not set here. With ClaimForm left null, every claim requirement getter returns
     * its default.
     */
    public ProductDetails(EnrollmentPlanDetail item) {
        AboutLink = item.getAboutLink();
        CurrencyCode = item.getCurrencyCode();
        DateOfPurchase = item.getDateOfPurchase();
        TermsAndConditionsLink = item.getTermsAndConditionsLink();
        PlanBenefits = item.getPlanBenefits();
        PlanDescription = item.getPlanDescription();
        PlanHeader = item.getPlanHeader();
        PlanID = item.getPlanID() == null ? 0 : item.getPlanID();
        SoldPlanID = item.getSoldPlanID() == null ? 0 : item.getSoldPlanID();
        PlanName = item.getPlanName();
        // The enrollment display name goes into the alternate slot. getAlternatePlanDisplayName
        // returns it when it is non-empty and returns PlanName otherwise.
        AlternatePlanDisplayName = item.getPlanDisplayName();
        PlanImage = item.getPlanImage();
        AboutLink = item.getAboutLink();
        ValidityDate = item.getCoverageEndDate();
        Status = item.getStatus() != null ? item.getStatus() : 0;
        PlanType = item.getPlanType();
        // A null or empty amount gives 0. Any other text is parsed, so "149.99" becomes 149.99.
        // Text that is not a number makes parseDouble throw NumberFormatException.
        PlanPurchaseCost = TextUtils.isEmpty(item.getPlanAmount()) ? 0 : Double.parseDouble(item.getPlanAmount());
    }

    /**
     * Copies the PlanDetail fields, including claimIntro, ClaimForm, the party names and the
     * repair counts. Provider, PlanValidity, the three alternate text fields,
     * selectedSoldPlanCoverage and localImage are left unset, so the description and display name
     * getters fall back to PlanDescription and PlanName.
     */
    public ProductDetails(PlanDetail detail) {
        ConsumerProductID = detail.getConsumerProductID();
        AboutLink = detail.getAboutLink();
        claimIntro = detail.getClaimIntro();
        CountryID = detail.getCountryID();
        CurrencyID = detail.getCurrencyID();
        CurrencyCode = detail.getCurrencyCode();
        DateOfPurchase = detail.getDateOfPurchase();
        TermsAndConditionsLink = detail.getTermsAndConditionsLink();
        PlanBenefits = detail.getPlanBenefits();
        PlanDescription = detail.getPlanDescription();
        PlanHeader = detail.getPlanHeader();
        PlanID = detail.getPlanID();
        SoldPlanID = detail.getSoldPlanID();
        PlanName = detail.getPlanName();
        PlanImage = detail.getPlanImage();
        AboutLink = detail.getAboutLink();
        invoiceInstructions = detail.getInvoiceInstructions();
        InsurerName = detail.getInsurerName();
        BrokerName = detail.getBrokerName();
        DistributorName = detail.getDistributorName();
        ResellerName = detail.getResellerName();
        planAmount = detail.getPlanAmount();
        ValidityDate = detail.getValidityDate();
        Status = detail.getStatus();
        NoOfRepairsAllowed = detail.getNoOfRepairsAllowed();
        NoOfRepairsUsed = detail.getNoOfRepairsUsed();
        RequiresInvoiceForClaim = detail.isRequiresInvoiceForClaim();
        HideDialog = detail.isHideDialog();
        ClaimForm = detail.getClaimForm();
        PlanType = detail.getPlanType();
        PlanPurchaseCost = detail.getPlanPrice();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the protocol that the Parcel constructor reads back. Keep both
        // lists aligned whenever a field is added or removed.
        dest.writeInt(ConsumerProductID);
        dest.writeInt(SoldPlanID);
        dest.writeInt(PlanID);
        dest.writeInt(CountryID);
        dest.writeInt(CurrencyID);
        dest.writeString(CurrencyCode);
        dest.writeString(DateOfPurchase);
        dest.writeString(ValidityDate);
        dest.writeInt(Status);
        dest.writeInt(NoOfRepairsAllowed);
        dest.writeInt(NoOfRepairsUsed);
        dest.writeString(PlanName);
        dest.writeString(Provider);
        dest.writeString(PlanHeader);
        dest.writeString(PlanImage);
        dest.writeString(PlanDescription);
        dest.writeString(PlanBenefits);
        dest.writeString(PlanValidity);
        dest.writeString(TermsAndConditionsLink);
        dest.writeString(InsurerName);
        dest.writeString(BrokerName);
        dest.writeString(DistributorName);
        dest.writeString(ResellerName);
        dest.writeString(AboutLink);
        dest.writeDouble(planAmount);
        // Writes 1 for true and 0 for false, which matches readByte() != 0 on the read side.
        dest.writeByte((byte) (HideDialog ? 1 : 0));
        dest.writeString(PlanType);
        dest.writeString(invoiceInstructions);
        dest.writeString(AlternatePlanHeader);
        dest.writeString(AlternatePlanDisplayName);
        dest.writeString(AlternatePlanDescription);
        dest.writeByte((byte) (RequiresInvoiceForClaim ? 1 : 0));
        dest.writeDouble(PlanPurchaseCost);
        // writeTypedList records a null marker for a null claimIntro, so createTypedArrayList can
        // return null for it.
        dest.writeTypedList(claimIntro);
        // writeParcelable records the class name before the object, or a null marker when the
        // field is null. The reader uses the given class loader to recreate the right type.
        dest.writeParcelable(selectedSoldPlanCoverage, flags);
        dest.writeParcelable(ClaimForm, flags);
        dest.writeInt(localImage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlternatePlanDescription() {
        return AlternatePlanDescription;
    }

    public void setAlternatePlanDescription(String alternatePlanDescription) {
        AlternatePlanDescription = alternatePlanDescription;
    }

    public String getAlternatePlanHeader() {
        return AlternatePlanHeader;
    }

    public void setAlternatePlanHeader(String alternatePlanHeader) {
        AlternatePlanHeader = alternatePlanHeader;
    }

    public String getAlternatePlanDisplayName() {
        // Returns AlternatePlanDisplayName unless it is null or empty, and PlanName otherwise. For
        // example, an object with a blank alternate name and PlanName "Gold" returns "Gold".
        return TextUtils.isEmpty(AlternatePlanDisplayName)? PlanName: AlternatePlanDisplayName;
    }

    public void setAlternatePlanDisplayName(String alternatePlanDisplayName) {
        AlternatePlanDisplayName = alternatePlanDisplayName;
    }

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public void setCurrencyID(int currencyID) {
        CurrencyID = currencyID;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public int getConsumerProductID() {
        return ConsumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        ConsumerProductID = consumerProductID;
    }

    public int getSoldPlanID() {
        return SoldPlanID;
    }

    public void setSoldPlanID(int soldPlanID) {
        SoldPlanID = soldPlanID;
    }

    public int getPlanID() {
        return PlanID;
    }

    public void setPlanID(int planID) {
        PlanID = planID;
    }

    public String getDateOfPurchase() {
        return DateOfPurchase;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        DateOfPurchase = dateOfPurchase;
    }

    public String getValidityDate() {
        return ValidityDate;
    }

    public void setValidityDate(String validityDate) {
        ValidityDate = validityDate;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getNoOfRepairsAllowed() {
        return NoOfRepairsAllowed;
    }

    public void setNoOfRepairsAllowed(int noOfRepairsAllowed) {
        NoOfRepairsAllowed = noOfRepairsAllowed;
    }

    public int getNoOfRepairsUsed() {
        return NoOfRepairsUsed;
    }

    public void setNoOfRepairsUsed(int noOfRepairsUsed) {
        NoOfRepairsUsed = noOfRepairsUsed;
    }

    public String getPlanName() {
        return PlanName;
    }

    public void setPlanName(String planName) {
        PlanName = planName;
    }

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String provider) {
        Provider = provider;
    }

    public String getPlanHeader() {
        return PlanHeader;
    }

    public void setPlanHeader(String planHeader) {
        PlanHeader = planHeader;
    }

    public String getPlanImage() {
        return PlanImage;
    }

    public void setPlanImage(String planImage) {
        PlanImage = planImage;
    }

    public String getPlanDescription() {
        // Returns AlternatePlanDescription whenever it is non-empty and PlanDescription otherwise.
        // A value passed to setPlanDescription therefore shows up here only while the alternate
        // description is null or empty.
        return TextUtils.isEmpty(AlternatePlanDescription)? PlanDescription: AlternatePlanDescription;
    }

    public void setPlanDescription(String planDescription) {
        PlanDescription = planDescription;
    }

    public String getPlanBenefits() {
        return PlanBenefits;
    }

    public void setPlanBenefits(String planBenefits) {
        PlanBenefits = planBenefits;
    }

    public String getPlanValidity() {
        return PlanValidity;
    }

    public void setPlanValidity(String planValidity) {
        PlanValidity = planValidity;
    }

    public String getTermsAndConditionsLink() {
        return TermsAndConditionsLink;
    }

    public void setTermsAndConditionsLink(String termsAndConditionsLink) {
        TermsAndConditionsLink = termsAndConditionsLink;
    }

    public String getInsurerName() {
        return InsurerName;
    }

    public void setInsurerName(String insurerName) {
        InsurerName = insurerName;
    }

    public String getBrokerName() {
        return BrokerName;
    }

    public void setBrokerName(String brokerName) {
        BrokerName = brokerName;
    }

    public String getDistributorName() {
        return DistributorName;
    }

    public void setDistributorName(String distributorName) {
        DistributorName = distributorName;
    }

    public String getResellerName() {
        return ResellerName;
    }

    public void setResellerName(String resellerName) {
        ResellerName = resellerName;
    }

    public String getAboutLink() {
        return AboutLink;
    }

    public void setAboutLink(String aboutLink) {
        AboutLink = aboutLink;
    }

    public double getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(double planAmount) {
        this.planAmount = planAmount;
    }

    public boolean isHideDialog() {
        return HideDialog;
    }

    public void setHideDialog(boolean hideDialog) {
        HideDialog = hideDialog;
    }

    public ArrayList<ClaimIntroduction> getClaimIntro() {
        return claimIntro;
    }

    public void setClaimIntro(ArrayList<ClaimIntroduction> claimIntro) {
        this.claimIntro = claimIntro;
    }

    public String getPlanType() {
        return PlanType;
    }

    public void setPlanType(String planType) {
        PlanType = planType;
    }

    public String getInvoiceInstructions() {
        return invoiceInstructions;
    }

    public void setInvoiceInstructions(String invoiceInstructions) {
        this.invoiceInstructions = invoiceInstructions;
    }

    public boolean isRequiresInvoiceForClaim() {
        return RequiresInvoiceForClaim;
    }

    public void setRequiresInvoiceForClaim(boolean requiresInvoiceForClaim) {
        RequiresInvoiceForClaim = requiresInvoiceForClaim;
    }

    /**
     * With no ClaimForm, the date of damage counts as required; otherwise the form decides. The
     * checks below follow the same pattern.
     */
    public boolean isRequiresDateOfDamage() {
        return ClaimForm == null ? true : ClaimForm.isRequiresDateOfDamage();
    }

    public boolean isRequiresTimeOfDamage() {
        return ClaimForm == null ? true : ClaimForm.isRequiresTimeOfDamage();
    }

    public boolean isRequiresTypeOfDamage() {
        return ClaimForm == null ? true : ClaimForm.isRequiresTypeOfDamage();
    }

    public boolean isRequiresPlaceOfDamage() {
        return ClaimForm == null ? true : ClaimForm.isRequiresPlaceOfDamage();
    }

    public boolean isRequiresDamageDescriptionText() {
        return ClaimForm == null ? true : ClaimForm.isRequiresDamageDescriptionText();
    }

    /**
     * This is the one check that defaults to false: without a ClaimForm, a voice damage
     * description is not required.
     */
    public boolean isRequiresDamageDescriptionVoice() {
        return ClaimForm == null ? false : ClaimForm.isRequiresDamageDescriptionVoice();
    }

    public boolean isRequiresDeviceSwitchingOnStatus() {
        return ClaimForm == null ? true : ClaimForm.isRequiresDeviceSwitchingOnStatus();
    }

    public boolean isRequiresAlternateNumber() {
        return ClaimForm == null ? true : ClaimForm.isRequiresAlternateNumber();
    }

    public boolean isRequiresPlaceOfDevice() {
        return ClaimForm == null ? true : ClaimForm.isRequiresPlaceOfDevice();
    }

    public ClaimConfigurations getClaimForm() {
        return ClaimForm;
    }

    public void setClaimForm(ClaimConfigurations claimForm) {
        ClaimForm = claimForm;
    }

    public SoldPlanCoverageDetails getSelectedSoldPlanCoverage() {
        return selectedSoldPlanCoverage;
    }

    public void setSelectedSoldPlanCoverage(SoldPlanCoverageDetails selectedSoldPlanCoverage) {
        this.selectedSoldPlanCoverage = selectedSoldPlanCoverage;
    }

    /**
     * This is the figure both converting constructors fill: from getPlanPrice for PlanDetail, or
     * from the parsed amount text for EnrollmentPlanDetail.
     */
    public double getPlanPurchaseCost() {
        return PlanPurchaseCost;
    }

    public void setPlanPurchaseCost(double planPurchaseCost) {
        PlanPurchaseCost = planPurchaseCost;
    }

    public int getLocalImage() {
        return localImage;
    }

    public void setLocalImage(int localImage) {
        this.localImage = localImage;
    }
}
