/*
 * SoldPlan holds one sold-plan record: the buyer, the order, address, dates, repair counts and
 * status, plus a nested Plan, a PlanConfig, a coverage list and an image string. Gson fills the
 * annotated fields from the JSON keys given in @SerializedName. The last seven fields carry no
 * annotations and are filled through their setters or from a Parcel. The class implements
 * Parcelable: writeToParcel writes every field in a fixed order, and the Parcel constructor reads
 * them back in the same order, so the two lists must always be edited together. getPlanDetail
 * copies the nested plan and this object's price, group, country and currency data into a new
 * PlanDetail.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.data.models.SoldPlanCoverage;

public class SoldPlan implements Parcelable {
    @Expose
    @SerializedName("SoldPlanID")
    private int soldPlanID;
    @Expose
    @SerializedName("PlanID")
    private int planID;
    @Expose
    @SerializedName("PlanActivationCode")
    private String planActivationCode;
    @Expose
    @SerializedName("PlanAmount")
    private double planAmount;
    @Expose
    @SerializedName("InvoiceNo")
    private String invoiceNo;
    @Expose
    @SerializedName("FulfillerID")
    private int fulfillerID;
    @Expose
    @SerializedName("ConsumerProductID")
    private int consumerProductID;
    @Expose
    @SerializedName("ConsumerID")
    private int consumerID;
    @Expose
    @SerializedName("FirstName")
    private String firstName;
    @Expose
    @SerializedName("LastName")
    private String lastName;
    @Expose
    @SerializedName("EmailID")
    private String emailID;
    @Expose
    @SerializedName("MobileNo")
    private String mobileNo;
    @Expose
    @SerializedName("AlternateMobileNo")
    private String alternateMobileNo;
    @Expose
    @SerializedName("PartnerServiceLocationID")
    private int partnerServiceLocationID;
    @Expose
    @SerializedName("PaymentID")
    private String paymentID;
    @Expose
    @SerializedName("OrderID")
    private String orderID;
    @Expose
    @SerializedName("OrderDate")
    private String orderDate;
    @Expose
    @SerializedName("OrderItemID")
    private String orderItemID;
    @Expose
    @SerializedName("AddressLine1")
    private String addressLine1;
    @Expose
    @SerializedName("AddressLine2")
    private String addressLine2;
    @Expose
    @SerializedName("Landmark")
    private String landmark;
    @Expose
    @SerializedName("City")
    private String city;
    @Expose
    @SerializedName("State")
    private String state;
    @Expose
    @SerializedName("ZipCode")
    private String zipCode;
    @Expose
    @SerializedName("DateOfPurchase")
    private String dateOfPurchase;
    @Expose
    @SerializedName("DateOfActivation")
    private String dateOfActivation;
    @Expose
    @SerializedName("ValidityDate")
    private String validityDate;
    @Expose
    @SerializedName("NoOfRepairsAllowed")
    private int noOfRepairsAllowed;
    @Expose
    @SerializedName("NoOfRepairsUsed")
    private int noOfRepairsUsed;
    @Expose
    @SerializedName("Status")
    private int status;
    @Expose
    @SerializedName("Remarks")
    private String remarks;
    @Expose
    @SerializedName("Source")
    private String source;
    @Expose
    @SerializedName("CreatedBefore")
    private String createdBefore;
    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;
    /**
     * The JSON key here is lowercase "success", unlike the PascalCase keys of the other fields, so
     * renaming it to match them would stop Gson from filling it.
     */
    @Expose
    @SerializedName("success")
    private boolean success;
    @Expose
    @SerializedName("plan")
    private Plan plan;
    @Expose
    @SerializedName("PlanConfig")
    private PlanConfig planConfig;
    /**
     * This starts as null and stays null when the JSON has no "soldPlanCoverage" key, so callers
     * of getSoldPlanCoverage must handle null as well as an empty list.
     */
    @Expose
    @SerializedName("soldPlanCoverage")
    private List<SoldPlanCoverage> soldPlanCoverage = null;
    @Expose
    @SerializedName("PlanImage")
    private String planImage;
    private int Group;
    private String PlanType;
    private ArrayList<PlanDetail> eligiblePlans;
    /**
     * The 0 default holds only for objects Gson builds. The Parcel constructor always overwrites
     * it, and getPlanDetail takes its change status from its argument, not from this field.
     */
    private int ChangeStatus = 0;
    private int PlanPriceID;
    private int CountryID;
    private int CurrencyID;

    /**
     * Each read must match the type and position of the write at the same step of writeToParcel.
     * If one read is added, dropped or reordered, every later field gets the wrong bytes. For
     * example, swapping the readInt of planID with the readString of planActivationCode would
     * misread the whole rest of the record.
     */
    protected SoldPlan(Parcel in) {
        soldPlanID = in.readInt();
        planID = in.readInt();
        planActivationCode = in.readString();
        planAmount = in.readDouble();
        invoiceNo = in.readString();
        fulfillerID = in.readInt();
        consumerProductID = in.readInt();
        consumerID = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        emailID = in.readString();
        mobileNo = in.readString();
        alternateMobileNo = in.readString();
        partnerServiceLocationID = in.readInt();
        paymentID = in.readString();
        orderID = in.readString();
        orderDate = in.readString();
        orderItemID = in.readString();
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        landmark = in.readString();
        city = in.readString();
        state = in.readString();
        zipCode = in.readString();
        dateOfPurchase = in.readString();
        dateOfActivation = in.readString();
        validityDate = in.readString();
        noOfRepairsAllowed = in.readInt();
        noOfRepairsUsed = in.readInt();
        status = in.readInt();
        remarks = in.readString();
        source = in.readString();
        createdBefore = in.readString();
        createdDate = in.readString();
        // The boolean travels as one byte. Any nonzero value means true, which matches the 1 or 0
        // written by writeToParcel.
        success = in.readByte() != 0;
        // writeParcelable stores the concrete class name before the object's data, so the class
        // loader of Plan is passed to find that class again. A plan written as null comes back as
        // null.
        plan = in.readParcelable(Plan.class.getClassLoader());
        planConfig = in.readParcelable(PlanConfig.class.getClassLoader());
        // This pairs with writeTypedList. When the list was null, the marker written for it makes
        // createTypedArrayList return null again rather than an empty list. Otherwise each element
        // is rebuilt through SoldPlanCoverage.CREATOR.
        soldPlanCoverage = in.createTypedArrayList(SoldPlanCoverage.CREATOR);
        planImage = in.readString();
        Group = in.readInt();
        PlanType = in.readString();
        // This is read at the same point where writeToParcel writes eligiblePlans, between
        // PlanType and ChangeStatus. A null list comes back as null.
        eligiblePlans = in.createTypedArrayList(PlanDetail.CREATOR);
        ChangeStatus = in.readInt();
        PlanPriceID = in.readInt();
        CountryID = in.readInt();
        CurrencyID = in.readInt();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild SoldPlan objects, including when
     * they arrive in an Intent or Bundle. It must stay public static final and be named CREATOR.
     */
    public static final Creator<SoldPlan> CREATOR = new Creator<SoldPlan>() {
        @Override
        public SoldPlan createFromParcel(Parcel in) {
            return new SoldPlan(in);
        }

        @Override
        public SoldPlan[] newArray(int size) {
            // This gives an array of the requested size with every slot null. The elements are
            // filled later by separate createFromParcel calls.
            return new SoldPlan[size];
        }
    };

    /**
     * The accessors from here on read and write their fields directly, with no checks and no
     * copying. The list getters hand back the stored list itself, so changing it changes this
     * object.
     */
    public int getSoldPlanID() {
        return soldPlanID;
    }

    public void setSoldPlanID(int soldPlanID) {
        this.soldPlanID = soldPlanID;
    }

    public int getPlanID() {
        return planID;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

    public String getPlanActivationCode() {
        return planActivationCode;
    }

    public void setPlanActivationCode(String planActivationCode) {
        this.planActivationCode = planActivationCode;
    }

    public double getPlanAmount() {
        return planAmount;
    }

    public void setPlanAmount(double planAmount) {
        this.planAmount = planAmount;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public int getFulfillerID() {
        return fulfillerID;
    }

    public void setFulfillerID(int fulfillerID) {
        this.fulfillerID = fulfillerID;
    }

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public int getConsumerID() {
        return consumerID;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAlternateMobileNo() {
        return alternateMobileNo;
    }

    public void setAlternateMobileNo(String alternateMobileNo) {
        this.alternateMobileNo = alternateMobileNo;
    }

    public int getPartnerServiceLocationID() {
        return partnerServiceLocationID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        this.partnerServiceLocationID = partnerServiceLocationID;
    }

    public String getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderItemID() {
        return orderItemID;
    }

    public void setOrderItemID(String orderItemID) {
        this.orderItemID = orderItemID;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getDateOfPurchase() {
        return dateOfPurchase;
    }

    public void setDateOfPurchase(String dateOfPurchase) {
        this.dateOfPurchase = dateOfPurchase;
    }

    public String getDateOfActivation() {
        return dateOfActivation;
    }

    public void setDateOfActivation(String dateOfActivation) {
        this.dateOfActivation = dateOfActivation;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

    public int getNoOfRepairsAllowed() {
        return noOfRepairsAllowed;
    }

    public void setNoOfRepairsAllowed(int noOfRepairsAllowed) {
        this.noOfRepairsAllowed = noOfRepairsAllowed;
    }

    public int getNoOfRepairsUsed() {
        return noOfRepairsUsed;
    }

    public void setNoOfRepairsUsed(int noOfRepairsUsed) {
        this.noOfRepairsUsed = noOfRepairsUsed;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCreatedBefore() {
        return createdBefore;
    }

    public void setCreatedBefore(String createdBefore) {
        this.createdBefore = createdBefore;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public int getGroup() {
        return Group;
    }

    /**
     * The field name starts with a capital letter and the parameter does not, so no this. prefix
     * is needed. The same holds for the other capitalized setters below.
     */
    public void setGroup(int group) {
        Group = group;
    }

    public String getPlanType() {
        return PlanType;
    }

    public void setPlanType(String planType) {
        PlanType = planType;
    }

    /**
     * This can return null: the field has no initializer, and it is null after unparcelling if it
     * was null when written.
     */
    public ArrayList<PlanDetail> getEligiblePlans() {
        return eligiblePlans;
    }

    public void setEligiblePlans(ArrayList<PlanDetail> eligiblePlans) {
        this.eligiblePlans = eligiblePlans;
    }

    public PlanConfig getPlanConfig() {
        return planConfig;
    }

    public void setPlanConfig(PlanConfig planConfig) {
        this.planConfig = planConfig;
    }

    public List<SoldPlanCoverage> getSoldPlanCoverage() {
        return soldPlanCoverage;
    }

    public void setSoldPlanCoverage(List<SoldPlanCoverage> soldPlanCoverage) {
        this.soldPlanCoverage = soldPlanCoverage;
    }

    public String getPlanImage() {
        return planImage;
    }

    public void setPlanImage(String planImage) {
        this.planImage = planImage;
    }

    public int getChangeStatus() {
        return ChangeStatus;
    }

    public void setChangeStatus(int changeStatus) {
        ChangeStatus = changeStatus;
    }

    public int getPlanPriceID() {
        return PlanPriceID;
    }

    public void setPlanPriceID(int planPriceID) {
        PlanPriceID = planPriceID;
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

    @Override
    public int describeContents() {
        // Returning 0 states that no file descriptors are written into the parcel, which matches
        // writeToParcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format read back by the Parcel constructor. Any new field must be
        // written and read at the same position in both methods.
        dest.writeInt(soldPlanID);
        dest.writeInt(planID);
        dest.writeString(planActivationCode);
        dest.writeDouble(planAmount);
        dest.writeString(invoiceNo);
        dest.writeInt(fulfillerID);
        dest.writeInt(consumerProductID);
        dest.writeInt(consumerID);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(emailID);
        dest.writeString(mobileNo);
        dest.writeString(alternateMobileNo);
        dest.writeInt(partnerServiceLocationID);
        dest.writeString(paymentID);
        dest.writeString(orderID);
        dest.writeString(orderDate);
        dest.writeString(orderItemID);
        dest.writeString(addressLine1);
        dest.writeString(addressLine2);
        dest.writeString(landmark);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zipCode);
        dest.writeString(dateOfPurchase);
        dest.writeString(dateOfActivation);
        dest.writeString(validityDate);
        dest.writeInt(noOfRepairsAllowed);
        dest.writeInt(noOfRepairsUsed);
        dest.writeInt(status);
        dest.writeString(remarks);
        dest.writeString(source);
        dest.writeString(createdBefore);
        dest.writeString(createdDate);
        // Parcel is not given a boolean here; a byte is written instead, 1 for true and 0 for
        // false, and the constructor turns any nonzero byte back into true.
        dest.writeByte((byte) (success ? 1 : 0));
        // The flags from the caller are passed on, so the nested Plan and PlanConfig are written
        // under the same flags as this object.
        dest.writeParcelable(plan, flags);
        dest.writeParcelable(planConfig, flags);
        // writeTypedList writes a size marker and then each element's own writeToParcel output. A
        // null list is written as a marker that reads back as null.
        dest.writeTypedList(soldPlanCoverage);
        dest.writeString(planImage);
        dest.writeInt(Group);
        dest.writeString(PlanType);
        dest.writeTypedList(eligiblePlans);
        dest.writeInt(ChangeStatus);
        dest.writeInt(PlanPriceID);
        dest.writeInt(CountryID);
        dest.writeInt(CurrencyID);
    }

    /**
     * getPlanDetail builds a new PlanDetail to describe this sold plan. It calls getPlan six
     * times, so plan must not be null: a SoldPlan parsed without a "plan" key throws a
     * NullPointerException at the first copy. The plan's identity and flags come from the nested
     * Plan. Price, group, country, currency, sold-plan and product ids come from this object. The
     * change status is the argument, not the ChangeStatus field.
     */
    public PlanDetail getPlanDetail(int changeStatus) {
        PlanDetail planChange = new PlanDetail();
        planChange.setPlanID(getPlan().getPlanID());
        planChange.setPlanCode(getPlan().getPlanCode());
        planChange.setPlanName(getPlan().getPlanName());
        planChange.setPlanType(getPlan().getPlanType());
        planChange.setActive(getPlan().isActive());
        planChange.setArchived(getPlan().isArchived());
        // The price identifier and the amount both come from this sold plan rather than from the
        // nested Plan. For example, with PlanPriceID 12 and planAmount 499.0, the result has
        // planPriceID 12 and planPrice 499.0, whatever prices the Plan itself holds.
        planChange.setPlanPriceID(PlanPriceID);
        planChange.setPlanPrice(planAmount);
        planChange.setGroup(getGroup());
        planChange.setMCountryID(CountryID);
        planChange.setSoldPlanID(soldPlanID);
        planChange.setCurrencyID(CurrencyID);
        // Each call sets the given value, so two calls with changeStatus 1 and 2 return separate
        // PlanDetail objects that differ in this field. Neither call changes this SoldPlan.
        planChange.setChangeStatus(changeStatus);
        planChange.setConsumerProductID(consumerProductID);
        return planChange;
    }
}
