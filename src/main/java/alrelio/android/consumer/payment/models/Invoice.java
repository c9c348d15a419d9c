/*
 * Holds one invoice as Gson maps it from JSON, with each @SerializedName giving the response key,
 * and passes it between Android components as a Parcelable. Single amounts are InvoiceParam
 * objects (a label and a float). Grouped entries such as discount or part are InvoiceValue objects
 * (a sign and a list of maps). The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must always change together. The getters and setters only
 * read or replace fields; they copy nothing and compute nothing.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Invoice implements Parcelable {

    /**
     * Gson matches keys by exact case, so the JSON must spell ConsumerServiceRequestID as shown. A
     * missing key leaves this int at 0.
     */
    @SerializedName(value = "ConsumerServiceRequestID")
    private int consumerServiceRequestId;
    /**
     * Each InvoiceParam field stays null when its key is absent from the JSON.
     */
    @SerializedName(value = "ServiceCharge")
    private InvoiceParam serviceCharge;
    @SerializedName(value = "WarrantyConcession")
    private InvoiceParam warrantyConcession;
    @SerializedName(value = "OnsiteCharges")
    private InvoiceParam onsiteCharges;
    @SerializedName(value = "LoyaltyPointsAmount")
    private InvoiceParam loyaltyPointsAmount;
    @SerializedName(value = "PremiumCharge")
    private InvoiceParam premiumCharge;
    @SerializedName(value = "Tax")
    private InvoiceParam tax;
    @SerializedName(value = "OtherCost")
    private InvoiceParam otherCost;
    @SerializedName(value = "ConsumerAmount")
    private InvoiceParam ConsumerAmount;
    @SerializedName(value = "Pickup_DropCharges")
    private InvoiceParam Pickup_DropCharges;

    @SerializedName(value = "OtherCostRemarks")
    private String otherCostRemarks;

    @SerializedName(value = "TotalBilledAmount")
    private InvoiceParam TotalBilledAmount;

    /**
     * These lowercase keys hold InvoiceValue entries rather than single amounts; each stays null
     * if its key is missing.
     */
    @SerializedName(value = "other")
    private InvoiceValue other;
    @SerializedName(value = "discount")
    private InvoiceValue discount;
    @SerializedName(value = "part")
    private InvoiceValue part;
    @SerializedName(value = "advance")
    private InvoiceValue advance;

    @SerializedName(value = "claimAmount")
    private InvoiceValue claimAmount;
    @SerializedName(value = "mandatoryDeductible")
    private InvoiceValue mandatoryDeductible;
    private InvoiceValue adminFees;
    @SerializedName(value = "serviceTax")
    private InvoiceValue serviceTax;

    @SerializedName(value = "CoveredValue")
    private InvoiceParam CoveredValue;
    @SerializedName(value = "RefundAmount")
    private InvoiceParam RefundAmount;
    @SerializedName(value = "deductibleCharges")
    private InvoiceValue deductibleCharges;

    /**
     * A missing CountryID or CurrencyID leaves 0, which cannot be told apart from a real 0 sent by
     * the server.
     */
    @SerializedName(value = "CountryID")
    private int CountryID;

    @SerializedName(value = "CurrencyID")
    private int CurrencyID;
    /**
     * Null when the response omits CurrencyCode.
     */
    @SerializedName(value = "CurrencyCode")
    private String CurrencyCode;

    /**
     * Gson builds instances through this no-argument constructor, so any key missing from the JSON
     * keeps its Java default of 0 or null.
     */
    public Invoice() {}

    /**
     * Reads in the same sequence writeToParcel uses: the request id, nine InvoiceParam amounts,
     * the remarks string, the total, eight InvoiceValue entries, two more InvoiceParam amounts,
     * one InvoiceValue, two ints and the currency code. Reading a single field out of step shifts
     * every later read, which yields wrong values or an exception.
     */
    protected Invoice(Parcel in) {
        consumerServiceRequestId = in.readInt();
        // readParcelable reads the class name that writeParcelable stored, loads that class with
        // this loader and calls its CREATOR. A null written on the other side comes back as null.
        serviceCharge = in.readParcelable(InvoiceParam.class.getClassLoader());
        warrantyConcession = in.readParcelable(InvoiceParam.class.getClassLoader());
        onsiteCharges = in.readParcelable(InvoiceParam.class.getClassLoader());
        loyaltyPointsAmount = in.readParcelable(InvoiceParam.class.getClassLoader());
        premiumCharge = in.readParcelable(InvoiceParam.class.getClassLoader());
        tax = in.readParcelable(InvoiceParam.class.getClassLoader());
        otherCost = in.readParcelable(InvoiceParam.class.getClassLoader());
        ConsumerAmount = in.readParcelable(InvoiceParam.class.getClassLoader());
        Pickup_DropCharges = in.readParcelable(InvoiceParam.class.getClassLoader());
        otherCostRemarks = in.readString();
        TotalBilledAmount = in.readParcelable(InvoiceParam.class.getClassLoader());
        // The InvoiceValue fields start here; their CREATOR decodes a JSON string rather than
        // plain fields.
        other = in.readParcelable(InvoiceValue.class.getClassLoader());
        discount = in.readParcelable(InvoiceValue.class.getClassLoader());
        part = in.readParcelable(InvoiceValue.class.getClassLoader());
        advance = in.readParcelable(InvoiceValue.class.getClassLoader());
        claimAmount = in.readParcelable(InvoiceValue.class.getClassLoader());
        mandatoryDeductible = in.readParcelable(InvoiceValue.class.getClassLoader());
        adminFees = in.readParcelable(InvoiceValue.class.getClassLoader());
        serviceTax = in.readParcelable(InvoiceValue.class.getClassLoader());
        // CoveredValue and RefundAmount are InvoiceParam again, even though they follow the
        // InvoiceValue block, matching their position in writeToParcel.
        CoveredValue = in.readParcelable(InvoiceParam.class.getClassLoader());
        RefundAmount = in.readParcelable(InvoiceParam.class.getClassLoader());
        deductibleCharges = in.readParcelable(InvoiceValue.class.getClassLoader());
        // The two ints and the string come last because they are written last.
        CountryID = in.readInt();
        CurrencyID = in.readInt();
        CurrencyCode = in.readString();
    }

    /**
     * Passes flags unchanged to each nested Parcelable. A null nested object is written as a null
     * marker, so it comes back as null rather than as an empty object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(consumerServiceRequestId);
        dest.writeParcelable(serviceCharge, flags);
        dest.writeParcelable(warrantyConcession, flags);
        dest.writeParcelable(onsiteCharges, flags);
        dest.writeParcelable(loyaltyPointsAmount, flags);
        dest.writeParcelable(premiumCharge, flags);
        dest.writeParcelable(tax, flags);
        dest.writeParcelable(otherCost, flags);
        dest.writeParcelable(ConsumerAmount, flags);
        dest.writeParcelable(Pickup_DropCharges, flags);
        // writeString accepts null, so missing remarks come back as null and not as an empty
        // string.
        dest.writeString(otherCostRemarks);
        dest.writeParcelable(TotalBilledAmount, flags);
        dest.writeParcelable(other, flags);
        dest.writeParcelable(discount, flags);
        dest.writeParcelable(part, flags);
        dest.writeParcelable(advance, flags);
        dest.writeParcelable(claimAmount, flags);
        dest.writeParcelable(mandatoryDeductible, flags);
        dest.writeParcelable(adminFees, flags);
        dest.writeParcelable(serviceTax, flags);
        dest.writeParcelable(CoveredValue, flags);
        dest.writeParcelable(RefundAmount, flags);
        dest.writeParcelable(deductibleCharges, flags);
        dest.writeInt(CountryID);
        dest.writeInt(CurrencyID);
        dest.writeString(CurrencyCode);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels an Invoice, for
     * example from an Intent or Bundle. newArray only allocates an array of nulls of the given
     * size.
     */
    public static final Creator<Invoice> CREATOR = new Creator<Invoice>() {
        @Override
        public Invoice createFromParcel(Parcel in) {
            return new Invoice(in);
        }

        @Override
        public Invoice[] newArray(int size) {
            return new Invoice[size];
        }
    };

    public int getCountryID() {
        return CountryID;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public int getConsumerServiceRequestId() {
        return consumerServiceRequestId;
    }

    public void setConsumerServiceRequestId(int consumerServiceRequestId) {
        this.consumerServiceRequestId = consumerServiceRequestId;
    }

    /**
     * Returns the stored object itself, so changing it also changes this invoice. Null when
     * ServiceCharge was absent.
     */
    public InvoiceParam getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(InvoiceParam serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public InvoiceParam getWarrantyConcession() {
        return warrantyConcession;
    }

    public void setWarrantyConcession(InvoiceParam warrantyConcession) {
        this.warrantyConcession = warrantyConcession;
    }

    public InvoiceParam getOnsiteCharges() {
        return onsiteCharges;
    }

    public void setOnsiteCharges(InvoiceParam onsiteCharges) {
        this.onsiteCharges = onsiteCharges;
    }

    public InvoiceParam getLoyaltyPointsAmount() {
        return loyaltyPointsAmount;
    }

    public void setLoyaltyPointsAmount(InvoiceParam loyaltyPointsAmount) {
        this.loyaltyPointsAmount = loyaltyPointsAmount;
    }

    public InvoiceParam getPremiumCharge() {
        return premiumCharge;
    }

    public void setPremiumCharge(InvoiceParam premiumCharge) {
        this.premiumCharge = premiumCharge;
    }

    public InvoiceParam getTax() {
        return tax;
    }

    public void setTax(InvoiceParam tax) {
        this.tax = tax;
    }

    public InvoiceParam getConsumerAmount() {
        return ConsumerAmount;
    }

    public void setConsumerAmount(InvoiceParam consumerAmount) {
        ConsumerAmount = consumerAmount;
    }

    public String getOtherCostRemarks() {
        return otherCostRemarks;
    }

    public void setOtherCostRemarks(String otherCostRemarks) {
        this.otherCostRemarks = otherCostRemarks;
    }

    /**
     * Comes straight from the TotalBilledAmount key; nothing here adds the other charges into it.
     */
    public InvoiceParam getTotalBilledAmount() {
        return TotalBilledAmount;
    }

    public void setTotalBilledAmount(InvoiceParam totalBilledAmount) {
        TotalBilledAmount = totalBilledAmount;
    }

    public InvoiceValue getOther() {
        return other;
    }

    public void setOther(InvoiceValue other) {
        this.other = other;
    }

    /**
     * Null when the discount key was absent; otherwise its sign and entries are whatever the
     * server sent.
     */
    public InvoiceValue getDiscount() {
        return discount;
    }

    public void setDiscount(InvoiceValue discount) {
        this.discount = discount;
    }

    public InvoiceValue getPart() {
        return part;
    }

    public void setPart(InvoiceValue part) {
        this.part = part;
    }

    public InvoiceValue getAdvance() {
        return advance;
    }

    public InvoiceParam getPickup_DropCharges() {
        return Pickup_DropCharges;
    }

    public void setPickup_DropCharges(InvoiceParam pickup_DropCharges) {
        Pickup_DropCharges = pickup_DropCharges;
    }

    public void setAdvance(InvoiceValue advance) {
        this.advance = advance;
    }

    public InvoiceParam getOtherCost() {
        return otherCost;
    }

    public void setOtherCost(InvoiceParam otherCost) {
        this.otherCost = otherCost;
    }

    public InvoiceValue getClaimAmount() {
        return claimAmount;
    }

    public void setClaimAmount(InvoiceValue claimAmount) {
        this.claimAmount = claimAmount;
    }

    /**
     * Filled from the adminFees key under Gson's default field naming, or set here.
     */
    public InvoiceValue getAdminFees() {
        return adminFees;
    }

    public void setAdminFees(InvoiceValue adminFees) {
        this.adminFees = adminFees;
    }

    public InvoiceValue getMandatoryDeductible() {
        return mandatoryDeductible;
    }

    public void setMandatoryDeductible(InvoiceValue mandatoryDeductible) {
        this.mandatoryDeductible = mandatoryDeductible;
    }

    public InvoiceValue getServiceTax() {
        return serviceTax;
    }

    public void setServiceTax(InvoiceValue serviceTax) {
        this.serviceTax = serviceTax;
    }

    public InvoiceParam getCoveredValue() {
        return CoveredValue;
    }

    public void setCoveredValue(InvoiceParam coveredValue) {
        CoveredValue = coveredValue;
    }

    public InvoiceParam getRefundAmount() {
        return RefundAmount;
    }

    public void setRefundAmount(InvoiceParam refundAmount) {
        RefundAmount = refundAmount;
    }

    public InvoiceValue getDeductibleCharges() {
        return deductibleCharges;
    }

    public void setDeductibleCharges(InvoiceValue deductibleCharges) {
        this.deductibleCharges = deductibleCharges;
    }

    /**
     * 0 when CurrencyID was absent from the JSON.
     */
    public int getCurrencyID() {
        return CurrencyID;
    }

    public void setCurrencyID(int currencyID) {
        CurrencyID = currencyID;
    }

    /**
     * May be null; writeString and readString carry the null through a Parcel unchanged.
     */
    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }
}
