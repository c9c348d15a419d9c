/*
 * Holds one insurance plan's configuration, read from JSON by Gson and passed between Android
 * components as a Parcelable. Gson fills the fields through the public no-argument constructor, so
 * initializers such as IsPurchasedAllowed = true still apply when a key is absent. writeToParcel
 * flattens the fields into a Parcel, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in the same order, so the two sequences must always change together.
 * The getters and setters hand over the stored objects directly, without copying.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.data.models.Activation;
import alrelio.android.consumer.data.models.Benefit;
import alrelio.android.consumer.data.models.Criteria;
import alrelio.android.consumer.data.models.MirrorTest;
import alrelio.android.consumer.data.models.ScreenTest;

public class PlanConfig implements Parcelable {
    private int NoOfRepairs;
    private boolean HideDialog;
    /**
     * Defaults to true, so a plan whose JSON omits this key counts as purchase-allowed.
     * IsComplimentary and RequiresAccountCreation default to false.
     */
    private boolean IsPurchasedAllowed = true;
    private boolean IsComplimentary = false;
    private boolean RequiresAccountCreation = false;
    /**
     * Starts as an empty list rather than null, so getBottomSheetText can be iterated even when
     * the JSON lacks this key. An explicit JSON null would still overwrite it with null.
     */
    private ArrayList<BottomSheetText> BottomSheetText = new ArrayList<>();
    @SerializedName("PlanType")
    private String planType;
    @SerializedName("PlanName")
    private String planName;
    @SerializedName("RequiresActivationCode")
    private boolean requiresActivationCode;
    @SerializedName("ActivationCodeMessage")
    private String activationCodeMessage;
    private String activationCodeInstructions;
    @SerializedName("RequiresDateOfPurchase")
    private boolean requiresDateOfPurchase;
    @SerializedName("DateOfPurchaseOfDeviceMessage")
    private String dateOfPurchaseOfDeviceMessage;
    @SerializedName("RequiresInvoiceOfDevice")
    private boolean requiresInvoiceOfDevice;
    @SerializedName("RequiresProductPurchaseCost")
    private boolean requiresProductPurchaseCost;
    @SerializedName("RequiresMirrorTest")
    private boolean requiresMirrorTest;
    @SerializedName("RequiresSoldPlanDOP")
    private boolean requiresSoldPlanDOP;
    @SerializedName("RequiresVoucherValidation")
    private boolean requiresVoucherValidation;
    @SerializedName("RequiresInvoiceForActivation")
    private boolean requiresInvoiceForActivation;
    @SerializedName("SkipEligibilityCheck")
    private boolean skipEligibilityCheck;
    @SerializedName("InvoiceOfDeviceMessage")
    private String invoiceOfDeviceMessage;
    @SerializedName("AllowAutoActivation")
    private boolean allowAutoActivation;
    @SerializedName("RequiresPersonalID")
    private boolean requiresPersonalID;
    @SerializedName("PersonalIDMessage")
    private String personalIDMessage;
    @SerializedName("ValidPersonalID")
    private String validPersonalID;
    @SerializedName("PlanActionText")
    private String PlanActionText;
    /**
     * The JSON key here is validityConfig, which differs from the field name.
     */
    @SerializedName("validityConfig")
    private ArrayList<PlanValidityStatus> planValidityStatuses;
    @SerializedName("Tabs")
    private List<String> tabs;
    @SerializedName("ActivationInfo")
    private ActivationInfo activationInfo;
    private String invoiceInstructions;
    @SerializedName("HideDevicePurchaseDate")
    private boolean hideDevicePurchaseDate;
    @SerializedName("IsCustomPlan")
    private boolean isPlanCustomizable;
    @SerializedName("appName")
    @Expose
    private String appName;
    @SerializedName("benefits")
    @Expose
    private List<Benefit> benefits = null;
    @SerializedName("criteria")
    @Expose
    private List<Criteria> criteria = null;
    @SerializedName("activation")
    @Expose
    private Activation activation;
    @SerializedName("screenTest")
    @Expose
    private ScreenTest screenTest;
    @SerializedName("mirrorTest")
    @Expose
    private MirrorTest mirrorTest;
    @SerializedName("PlanConfigID")
    @Expose
    private String planConfigID;
    @SerializedName("PlanID")
    @Expose
    private Long planID;
    @SerializedName("Group")
    @Expose
    private Long group;
    @SerializedName("RequiredDiagnosticTestsForPurchase")
    @Expose
    private ArrayList<String> diagnosticsTest;
    @SerializedName("RequiredFieldsForPurchase")
    @Expose
    private ArrayList<RequiredFieldsForPurchase> requireFieldsForPurchasesList;
    @SerializedName("RequiredFieldsForActivation")
    private ArrayList<FieldConfiguration> requiredFieldsForActivation;
    /**
     * Reads each field in exactly the order and format that writeToParcel wrote it. A Parcel
     * carries no field names, so inserting, removing or reordering a step on either side shifts
     * every later read onto the wrong bytes. Field initializers run before this body, so the
     * defaults above are overwritten by the parcelled values.
     */
    protected PlanConfig(Parcel parcel) {
        NoOfRepairs = parcel.readInt();
        // Booleans travel as one byte, 1 or 0, and any non-zero byte reads back as true.
        HideDialog = parcel.readByte() != 0;
        IsPurchasedAllowed = parcel.readByte() != 0;
        IsComplimentary = parcel.readByte() != 0;
        RequiresAccountCreation = parcel.readByte() != 0;
        // readList appends into the list it is given, so an empty list must be in place first. A
        // null list written by writeList reads back as this empty list, not as null.
        BottomSheetText = new ArrayList<>();
        parcel.readList(BottomSheetText, BottomSheetText.class.getClassLoader());
        planType = parcel.readString();
        planName = parcel.readString();
        requiresActivationCode = parcel.readByte() != 0;
        activationCodeMessage = parcel.readString();
        activationCodeInstructions = parcel.readString();
        requiresDateOfPurchase = parcel.readByte() != 0;
        dateOfPurchaseOfDeviceMessage = parcel.readString();
        requiresInvoiceOfDevice = parcel.readByte() != 0;
        requiresProductPurchaseCost = parcel.readByte() != 0;
        requiresMirrorTest = parcel.readByte() != 0;
        requiresSoldPlanDOP = parcel.readByte() != 0;
        requiresVoucherValidation = parcel.readByte() != 0;
        requiresInvoiceForActivation = parcel.readByte() != 0;
        skipEligibilityCheck = parcel.readByte() != 0;
        invoiceOfDeviceMessage = parcel.readString();
        allowAutoActivation = parcel.readByte() != 0;
        requiresPersonalID = parcel.readByte() != 0;
        personalIDMessage = parcel.readString();
        validPersonalID = parcel.readString();
        PlanActionText = parcel.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so these lists
        // keep their null state across the round trip.
        planValidityStatuses = parcel.createTypedArrayList(PlanValidityStatus.CREATOR);
        tabs = parcel.createStringArrayList();
        // readParcelable uses the class loader to find the concrete class named in the parcel; a
        // null written by writeParcelable comes back as null.
        activationInfo = parcel.readParcelable(ActivationInfo.class.getClassLoader());
        invoiceInstructions = parcel.readString();
        hideDevicePurchaseDate = parcel.readByte() != 0;
        isPlanCustomizable = parcel.readByte() != 0;
        appName = parcel.readString();
        benefits =  parcel.createTypedArrayList(Benefit.CREATOR);
        criteria =  parcel.createTypedArrayList(Criteria.CREATOR);
        activation = parcel.readParcelable(Activation.class.getClassLoader());
        screenTest = parcel.readParcelable(ScreenTest.class.getClassLoader());
        mirrorTest = parcel.readParcelable(MirrorTest.class.getClassLoader());
        planConfigID = parcel.readString();
        // readValue reads the type tag that writeValue stored and returns a Long, or null when
        // null was written; the cast depends on that tag matching.
        planID = (Long)parcel.readValue(Long.class.getClassLoader());
        group = (Long) parcel.readValue(Long.class.getClassLoader());
        diagnosticsTest = parcel.createStringArrayList();
        requireFieldsForPurchasesList = parcel.createTypedArrayList(RequiredFieldsForPurchase.CREATOR);
        requiredFieldsForActivation = parcel.createTypedArrayList(FieldConfiguration.CREATOR);
    }

    /**
     * Android looks up this static CREATOR field by reflection to rebuild PlanConfig objects from
     * a parcel; newArray supports unparcelling arrays of them.
     */
    public static final Creator<PlanConfig> CREATOR = new Creator<PlanConfig>() {
        @Override
        public PlanConfig createFromParcel(Parcel in) {
            return new PlanConfig(in);
        }

        @Override
        public PlanConfig[] newArray(int size) {
            return new PlanConfig[size];
        }
    };

    public int getNoOfRepairs() {
        return NoOfRepairs;
    }

    public void setNoOfRepairs(int noOfRepairs) {
        NoOfRepairs = noOfRepairs;
    }

    public boolean isHideDialog() {
        return HideDialog;
    }

    public void setHideDialog(boolean hideDialog) {
        HideDialog = hideDialog;
    }

    public boolean isPurchasedAllowed() {
        return IsPurchasedAllowed;
    }

    public void setPurchasedAllowed(boolean purchasedAllowed) {
        IsPurchasedAllowed = purchasedAllowed;
    }

    public boolean isComplimentary() {
        return IsComplimentary;
    }

    public void setComplimentary(boolean complimentary) {
        IsComplimentary = complimentary;
    }

    public boolean isRequiresAccountCreation() {
        return RequiresAccountCreation;
    }

    public void setRequiresAccountCreation(boolean requiresAccountCreation) {
        RequiresAccountCreation = requiresAccountCreation;
    }

    public boolean isRequiresMirrorTest() {
        return requiresMirrorTest;
    }

    public void setRequiresMirrorTest(boolean requiresMirrorTest) {
        this.requiresMirrorTest = requiresMirrorTest;
    }

    public boolean isRequiresSoldPlanDOP() {
        return requiresSoldPlanDOP;
    }

    public void setRequiresSoldPlanDOP(boolean requiresSoldPlanDOP) {
        this.requiresSoldPlanDOP = requiresSoldPlanDOP;
    }

    /**
     * Returns the stored list itself, so any change the caller makes also changes this config. The
     * other list getters and setters share references in the same way.
     */
    public ArrayList<BottomSheetText> getBottomSheetText() {
        return BottomSheetText;
    }

    public void setBottomSheetText(ArrayList<BottomSheetText> bottomSheetText) {
        BottomSheetText = bottomSheetText;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public boolean getRequiresActivationCode() {
        return requiresActivationCode;
    }

    public void setRequiresActivationCode(boolean requiresActivationCode) {
        this.requiresActivationCode = requiresActivationCode;
    }

    public String getActivationCodeMessage() {
        return activationCodeMessage;
    }

    public void setActivationCodeMessage(String activationCodeMessage) {
        this.activationCodeMessage = activationCodeMessage;
    }

    public String getActivationCodeInstructions() {
        return activationCodeInstructions;
    }

    public void setActivationCodeInstructions(String activationCodeInstructions) {
        this.activationCodeInstructions = activationCodeInstructions;
    }

    public boolean getRequiresDateOfPurchase() {
        return requiresDateOfPurchase;
    }

    public void setRequiresDateOfPurchase(boolean requiresDateOfPurchase) {
        this.requiresDateOfPurchase = requiresDateOfPurchase;
    }

    public String getDateOfPurchaseOfDeviceMessage() {
        return dateOfPurchaseOfDeviceMessage;
    }

    public void setDateOfPurchaseOfDeviceMessage(String dateOfPurchaseOfDeviceMessage) {
        this.dateOfPurchaseOfDeviceMessage = dateOfPurchaseOfDeviceMessage;
    }

    public boolean getRequiresInvoiceOfDevice() {
        return requiresInvoiceOfDevice;
    }

    public void setRequiresInvoiceOfDevice(boolean requiresInvoiceOfDevice) {
        this.requiresInvoiceOfDevice = requiresInvoiceOfDevice;
    }

    public boolean isRequiresProductPurchaseCost() {
        return requiresProductPurchaseCost;
    }

    public void setRequiresProductPurchaseCost(boolean requiresProductPurchaseCost) {
        this.requiresProductPurchaseCost = requiresProductPurchaseCost;
    }

    public boolean isRequiresVoucherValidation() {
        return requiresVoucherValidation;
    }

    public void setRequiresVoucherValidation(boolean requiresVoucherValidation) {
        this.requiresVoucherValidation = requiresVoucherValidation;
    }

    public boolean isRequiresInvoiceForActivation() {
        return requiresInvoiceForActivation;
    }

    public void setRequiresInvoiceForActivation(boolean requiresInvoiceForActivation) {
        this.requiresInvoiceForActivation = requiresInvoiceForActivation;
    }

    public boolean isSkipEligibilityCheck() {
        return skipEligibilityCheck;
    }

    public void setSkipEligibilityCheck(boolean skipEligibilityCheck) {
        this.skipEligibilityCheck = skipEligibilityCheck;
    }

    public String getInvoiceOfDeviceMessage() {
        return invoiceOfDeviceMessage;
    }

    public void setInvoiceOfDeviceMessage(String invoiceOfDeviceMessage) {
        this.invoiceOfDeviceMessage = invoiceOfDeviceMessage;
    }

    public boolean isAllowAutoActivation() {
        return allowAutoActivation;
    }

    public void setAllowAutoActivation(boolean allowAutoActivation) {
        this.allowAutoActivation = allowAutoActivation;
    }

    public boolean getRequiresPersonalID() {
        return requiresPersonalID;
    }

    public void setRequiresPersonalID(boolean requiresPersonalID) {
        this.requiresPersonalID = requiresPersonalID;
    }

    public String getPersonalIDMessage() {
        return personalIDMessage;
    }

    public void setPersonalIDMessage(String personalIDMessage) {
        this.personalIDMessage = personalIDMessage;
    }

    public String getValidPersonalID() {
        return validPersonalID;
    }

    public void setValidPersonalID(String validPersonalID) {
        this.validPersonalID = validPersonalID;
    }

    public String getPlanActionText() {
        return PlanActionText;
    }

    public void setPlanActionText(String planActionText) {
        PlanActionText = planActionText;
    }

    public ArrayList<PlanValidityStatus> getPlanValidityStatuses() {
        return planValidityStatuses;
    }

    public void setPlanValidityStatuses(ArrayList<PlanValidityStatus> planValidityStatuses) {
        this.planValidityStatuses = planValidityStatuses;
    }

    public List<String> getTabs() {
        return tabs;
    }

    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
    }

    public ActivationInfo getActivationInfo() {
        return activationInfo;
    }

    public void setActivationInfo(ActivationInfo activationInfo) {
        this.activationInfo = activationInfo;
    }

    public String getInvoiceInstructions() {
        return invoiceInstructions;
    }

    public void setInvoiceInstructions(String invoiceInstructions) {
        this.invoiceInstructions = invoiceInstructions;
    }

    public boolean isHideDevicePurchaseDate() {
        return hideDevicePurchaseDate;
    }

    public void setHideDevicePurchaseDate(boolean hideDevicePurchaseDate) {
        this.hideDevicePurchaseDate = hideDevicePurchaseDate;
    }

    public boolean isPlanCustomizable() {
        return isPlanCustomizable;
    }

    public void setPlanCustomizable(boolean planCustomizable) {
        isPlanCustomizable = planCustomizable;
    }

    public ArrayList<String> getDiagnosticsTest() {
        return diagnosticsTest;
    }

    public void setDiagnosticsTest(ArrayList<String> diagnosticsTest) {
        this.diagnosticsTest = diagnosticsTest;
    }

    public Activation getActivation() {
        return activation;
    }

    public void setActivation(Activation activation) {
        this.activation = activation;
    }

    public ArrayList<RequiredFieldsForPurchase> getRequireFieldsForPurchasesList() {
        return requireFieldsForPurchasesList;
    }

    public void setRequireFieldsForPurchasesList(ArrayList<RequiredFieldsForPurchase> requireFieldsForPurchasesList) {
        this.requireFieldsForPurchasesList = requireFieldsForPurchasesList;
    }

    public ArrayList<FieldConfiguration> getRequiredFiledsForActivation() {
        return requiredFieldsForActivation;
    }

    public void setRequiredFiledsForActivation(ArrayList<FieldConfiguration> requiredFiledsForActivation) {
        this.requiredFieldsForActivation = requiredFiledsForActivation;
    }

    /**
     * Gson uses this public no-argument constructor, so field initializers run for parsed objects.
     * Without it, Gson would allocate instances without running initializers, and
     * IsPurchasedAllowed would start as false.
     */
    public PlanConfig () {
    }

    @Override
    public int describeContents() {
        // Zero means the written data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(NoOfRepairs);
        parcel.writeByte((byte) (HideDialog ? 1 : 0));
        parcel.writeByte((byte) (IsPurchasedAllowed ? 1 : 0));
        parcel.writeByte((byte) (IsComplimentary ? 1 : 0));
        parcel.writeByte((byte) (RequiresAccountCreation ? 1 : 0));
        // writeList tags each element with its type, unlike writeTypedList below, which is why the
        // reading side uses readList with a class loader.
        parcel.writeList(BottomSheetText);
        parcel.writeString(planType);
        parcel.writeString(planName);
        parcel.writeByte((byte) (requiresActivationCode ? 1 : 0));
        parcel.writeString(activationCodeMessage);
        parcel.writeString(activationCodeInstructions);
        parcel.writeByte((byte) (requiresDateOfPurchase ? 1 : 0));
        parcel.writeString(dateOfPurchaseOfDeviceMessage);
        parcel.writeByte((byte) (requiresInvoiceOfDevice ? 1 : 0));
        parcel.writeByte((byte) (requiresProductPurchaseCost ? 1 : 0));
        parcel.writeByte((byte) (requiresMirrorTest ? 1 : 0));
        parcel.writeByte((byte) (requiresSoldPlanDOP ? 1 : 0));
        parcel.writeByte((byte) (requiresVoucherValidation ? 1 : 0));
        parcel.writeByte((byte) (requiresInvoiceForActivation ? 1 : 0));
        parcel.writeByte((byte) (skipEligibilityCheck ? 1 : 0));
        parcel.writeString(invoiceOfDeviceMessage);
        parcel.writeByte((byte) (allowAutoActivation ? 1 : 0));
        parcel.writeByte((byte) (requiresPersonalID ? 1 : 0));
        parcel.writeString(personalIDMessage);
        parcel.writeString(validPersonalID);
        parcel.writeString(PlanActionText);
        // writeTypedList writes -1 for a null list, which lets createTypedArrayList return null on
        // the reading side.
        parcel.writeTypedList(planValidityStatuses);
        parcel.writeStringList(tabs);
        parcel.writeParcelable(activationInfo, i);
        parcel.writeString(invoiceInstructions);
        parcel.writeByte((byte) (hideDevicePurchaseDate ? 1 : 0));
        parcel.writeByte((byte) (isPlanCustomizable ? 1 : 0));
        parcel.writeString(appName);
        parcel.writeTypedList(benefits);
        parcel.writeTypedList(criteria);
        parcel.writeParcelable(activation, i);
        parcel.writeParcelable(screenTest, i);
        parcel.writeParcelable(mirrorTest, i);
        parcel.writeString(planConfigID);
        // writeValue stores a type tag before the value, so a null Long can be written and read
        // back as null.
        parcel.writeValue(planID);
        parcel.writeValue(group);
        parcel.writeStringList(diagnosticsTest);
        parcel.writeTypedList(requireFieldsForPurchasesList);
        parcel.writeTypedList(requiredFieldsForActivation);
    }
}
