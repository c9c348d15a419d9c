/*
 * Carries the claim details gathered for one consumer product between Android components as a
 * single Parcelable. These cover plan and coverage IDs, incident and damage descriptions, device
 * state, selected issues, attached files, sum insured and a risk flag. Callers build it with the
 * no-argument constructor and fill it through setters. The Parcel constructor rebuilds the same
 * fields that writeToParcel flattens, and the framework reaches that constructor through the
 * static CREATOR. Those two methods share one fixed field order, and that order is the entire
 * layout of the parcel.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.service.models.serviceRequests.Issue;

public class InvoiceForClaimArguments implements Parcelable {

    private int consumerID;
    private int consumerProductID;
    /**
     * The IDs on this line are not parcelled together: serviceTypeID, soldPlanID and planID sit
     * near the start of the parcel, while soldPlanCoverageID and planCoverageID come only after
     * the admin-fee flag.
     */
    private int serviceTypeID, soldPlanID, planID, soldPlanCoverageID, planCoverageID;
    private String serviceCategory;
    private ProductDetails selectedProductDetails;
    private String incidentDate;
    private String damage;
    private String placeOfDamage, descriptionOfDamage;
    private String placeOfDevice, deviceSwitchOn;
    private boolean isDeviceOn;
    private boolean isClaimApprovalRequired, isAdvanceAdminFeeApplicable;
    private AttachFile descriptionVoice;
    private int damageId;
    private boolean requiresClaimForm;
    private boolean requiresIssueSelection;
    private boolean isDecisionMatrixEnabled;
    private ArrayList<Issue> issues;
    private ArrayList<AttachFile> issueImagesAndVoice;
    private double sumInsured;
    /**
     * Starts false for objects built with the no-argument constructor; the Parcel constructor
     * overwrites it with the last byte it reads.
     */
    private boolean highRisk = false;

    /**
     * Leaves every int at 0, the double at 0.0, every object and list at null and every boolean at
     * false, so an unset ID looks the same as a real 0 after parcelling.
     */
    public InvoiceForClaimArguments() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not declaration order
     * (damageId, for example, follows incidentDate); inserting, dropping or reordering one read
     * without the matching write shifts every later value and misreads the parcel.
     */
    protected InvoiceForClaimArguments(Parcel in) {
        consumerID = in.readInt();
        consumerProductID = in.readInt();
        serviceTypeID = in.readInt();
        soldPlanID = in.readInt();
        planID = in.readInt();
        serviceCategory = in.readString();
        // writeParcelable stores the nested object's class name, so reading it back needs a class
        // loader that can resolve the app's classes; a null written there comes back as null.
        selectedProductDetails = in.readParcelable(ProductDetails.class.getClassLoader());
        incidentDate = in.readString();
        damageId = in.readInt();
        damage = in.readString();
        placeOfDamage = in.readString();
        descriptionOfDamage = in.readString();
        placeOfDevice = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        isDeviceOn = in.readByte() != 0;
        deviceSwitchOn = in.readString();
        isClaimApprovalRequired = in.readByte() != 0;
        descriptionVoice = in.readParcelable(AttachFile.class.getClassLoader());
        isAdvanceAdminFeeApplicable = in.readByte() != 0;
        soldPlanCoverageID = in.readInt();
        planCoverageID = in.readInt();
        requiresClaimForm = in.readByte() != 0;
        requiresIssueSelection = in.readByte() != 0;
        isDecisionMatrixEnabled = in.readByte() != 0;
        // createTypedArrayList rebuilds each element through the element type's CREATOR, and a
        // list written as null comes back as null rather than empty.
        issues = in.createTypedArrayList(Issue.CREATOR);
        issueImagesAndVoice = in.createTypedArrayList(AttachFile.CREATOR);
        sumInsured = in.readDouble();
        highRisk = in.readByte() != 0;
    }

    /**
     * The framework looks up this public static CREATOR field by name to rebuild single instances
     * and typed arrays of this class.
     */
    public static final Creator<InvoiceForClaimArguments> CREATOR = new Creator<InvoiceForClaimArguments>() {
        @Override
        public InvoiceForClaimArguments createFromParcel(Parcel in) {
            return new InvoiceForClaimArguments(in);
        }

        @Override
        public InvoiceForClaimArguments[] newArray(int size) {
            return new InvoiceForClaimArguments[size];
        }
    };

    public int getConsumerID() {
        return consumerID;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public int getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public int getSoldPlanID() {
        return soldPlanID;
    }

    public void setSoldPlanID(int soldPlanID) {
        this.soldPlanID = soldPlanID;
    }

    public String getServiceCategory() {
        return serviceCategory;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public ProductDetails getSelectedProductDetails() {
        return selectedProductDetails;
    }

    public void setSelectedProductDetails(ProductDetails selectedProductDetails) {
        this.selectedProductDetails = selectedProductDetails;
    }

    public String getIncidentDate() {
        return incidentDate;
    }

    public void setIncidentDate(String incidentDate) {
        this.incidentDate = incidentDate;
    }

    public int getDamageId() {
        return damageId;
    }

    public void setDamageId(int damageId) {
        this.damageId = damageId;
    }

    public String getDamage() {
        return damage;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public String getPlaceOfDamage() {
        return placeOfDamage;
    }

    public void setPlaceOfDamage(String placeOfDamage) {
        this.placeOfDamage = placeOfDamage;
    }

    public String getDescriptionOfDamage() {
        return descriptionOfDamage;
    }

    public void setDescriptionOfDamage(String descriptionOfDamage) {
        this.descriptionOfDamage = descriptionOfDamage;
    }

    public String getPlaceOfDevice() {
        return placeOfDevice;
    }

    public void setPlaceOfDevice(String placeOfDevice) {
        this.placeOfDevice = placeOfDevice;
    }

    public boolean isDeviceOn() {
        return isDeviceOn;
    }

    public void setDeviceOn(boolean deviceOn) {
        isDeviceOn = deviceOn;
    }

    public String getDeviceSwitchOn() {
        return deviceSwitchOn;
    }

    public void setDeviceSwitchOn(String deviceSwitchOn) {
        this.deviceSwitchOn = deviceSwitchOn;
    }

    public boolean isClaimApprovalRequired() {
        return isClaimApprovalRequired;
    }

    public void setClaimApprovalRequired(boolean claimApprovalRequired) {
        isClaimApprovalRequired = claimApprovalRequired;
    }

    public AttachFile getDescriptionVoice() {
        return descriptionVoice;
    }

    public void setDescriptionVoice(AttachFile descriptionVoice) {
        this.descriptionVoice = descriptionVoice;
    }

    public boolean isAdvanceAdminFeeApplicable() {
        return isAdvanceAdminFeeApplicable;
    }

    public void setAdvanceAdminFeeApplicable(boolean advanceAdminFeeApplicable) {
        isAdvanceAdminFeeApplicable = advanceAdminFeeApplicable;
    }

    public int getPlanID() {
        return planID;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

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

    public boolean isRequiresClaimForm() {
        return requiresClaimForm;
    }

    public void setRequiresClaimForm(boolean requiresClaimForm) {
        this.requiresClaimForm = requiresClaimForm;
    }

    public boolean isRequiresIssueSelection() {
        return requiresIssueSelection;
    }

    public void setRequiresIssueSelection(boolean requiresIssueSelection) {
        this.requiresIssueSelection = requiresIssueSelection;
    }

    public boolean isDecisionMatrixEnabled() {
        return isDecisionMatrixEnabled;
    }

    public void setDecisionMatrixEnabled(boolean decisionMatrixEnabled) {
        isDecisionMatrixEnabled = decisionMatrixEnabled;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object and
     * in what it later writes to a Parcel.
     */
    public ArrayList<Issue> getIssues() {
        return issues;
    }

    public void setIssues(ArrayList<Issue> issues) {
        this.issues = issues;
    }

    public ArrayList<AttachFile> getIssueImagesAndVoice() {
        return issueImagesAndVoice;
    }

    public void setIssueImagesAndVoice(ArrayList<AttachFile> issueImagesAndVoice) {
        this.issueImagesAndVoice = issueImagesAndVoice;
    }

    public double getSumInsured() {
        return sumInsured;
    }

    public void setSumInsured(double sumInsured) {
        this.sumInsured = sumInsured;
    }

    public boolean isHighRisk() {
        return highRisk;
    }

    public void setHighRisk(boolean highRisk) {
        this.highRisk = highRisk;
    }

    /**
     * Returns 0 because nothing in the flattened data is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is passed on to both nested writeParcelable calls, so those objects are
     * written under the same context as this one.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(consumerID);
        dest.writeInt(consumerProductID);
        dest.writeInt(serviceTypeID);
        dest.writeInt(soldPlanID);
        dest.writeInt(planID);
        dest.writeString(serviceCategory);
        dest.writeParcelable(selectedProductDetails, i);
        dest.writeString(incidentDate);
        dest.writeInt(damageId);
        dest.writeString(damage);
        dest.writeString(placeOfDamage);
        dest.writeString(descriptionOfDamage);
        dest.writeString(placeOfDevice);
        dest.writeByte((byte) (isDeviceOn ? 1 : 0));
        dest.writeString(deviceSwitchOn);
        dest.writeByte((byte) (isClaimApprovalRequired ? 1 : 0));
        dest.writeParcelable(descriptionVoice, i);
        dest.writeByte((byte) (isAdvanceAdminFeeApplicable ? 1 : 0));
        dest.writeInt(soldPlanCoverageID);
        dest.writeInt(planCoverageID);
        dest.writeByte((byte) (requiresClaimForm ? 1 : 0));
        dest.writeByte((byte) (requiresIssueSelection ? 1 : 0));
        dest.writeByte((byte) (isDecisionMatrixEnabled ? 1 : 0));
        // writeTypedList writes the list length and then each element's own writeToParcel output,
        // which is the layout createTypedArrayList expects on the read side.
        dest.writeTypedList(issues);
        dest.writeTypedList(issueImagesAndVoice);
        // Adding a field after highRisk keeps every earlier slot where it is, provided the Parcel
        // constructor also reads it last.
        dest.writeDouble(sumInsured);
        dest.writeByte((byte) (highRisk ? 1 : 0));
    }
}
