/*
 * Holds a courier charge record with brand, product, tax, currency, status and date fields, so it
 * can be filled from JSON and passed between Android components. Gson fills the public fields
 * through their @SerializedName keys. The Parcel constructor and writeToParcel copy the same
 * fourteen fields in one fixed order. Getters and setters also give access, although the fields
 * themselves are public.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MaximumCourierAmountResponse implements Parcelable {


    @SerializedName("SelfCourierAllowedAmountID")
    public int selfCourierAllowedAmountID;
    @SerializedName("BrandID")
    public int brandID;
    /**
     * productID is the only long field, so it is parcelled with writeLong and readLong, and
     * changing its type means changing both calls.
     */
    @SerializedName("ProductID")
    public long productID;
    @SerializedName("Charge")
    public int charge;
    @SerializedName("IsTaxable")
    public boolean isTaxable;
    @SerializedName("Active")
    public boolean active;
    @SerializedName("Archived")
    public boolean archived;
    @SerializedName("TaxSlab")
    public int taxSlab;
    @SerializedName("CountryID")
    public int countryID;
    @SerializedName("CurrencyID")
    public int currencyID;
    @SerializedName("CurrencySymbol")
    public String currencySymbol;
    @SerializedName("CurrencyCode")
    public String currencyCode;
    @SerializedName("CreatedDate")
    public String createdDate;
    @SerializedName("UpdatedDate")
    public String updatedDate;

    /**
     * Gson can fill an instance made through this no-argument constructor. All numbers start at 0,
     * booleans at false and strings at null.
     */
    public MaximumCourierAmountResponse() {
    }

    /**
     * Reads in the exact order that writeToParcel writes: two ints, a long, an int, three flag
     * bytes, three ints and four strings. Each flag is true when its byte is nonzero, so true
     * written as 1 reads back as true and false written as 0 reads back as false.
     */
    protected MaximumCourierAmountResponse(Parcel in) {
        selfCourierAllowedAmountID = in.readInt();
        brandID = in.readInt();
        productID = in.readLong();
        charge = in.readInt();
        isTaxable = in.readByte() != 0;
        active = in.readByte() != 0;
        archived = in.readByte() != 0;
        taxSlab = in.readInt();
        countryID = in.readInt();
        currencyID = in.readInt();
        currencySymbol = in.readString();
        currencyCode = in.readString();
        createdDate = in.readString();
        updatedDate = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<MaximumCourierAmountResponse> CREATOR = new Creator<MaximumCourierAmountResponse>() {
        @Override
        public MaximumCourierAmountResponse createFromParcel(Parcel in) {
            return new MaximumCourierAmountResponse(in);
        }

        @Override
        public MaximumCourierAmountResponse[] newArray(int size) {
            return new MaximumCourierAmountResponse[size];
        }
    };

    public int getSelfCourierAllowedAmountID() {
        return selfCourierAllowedAmountID;
    }

    public void setSelfCourierAllowedAmountID(int selfCourierAllowedAmountID) {
        this.selfCourierAllowedAmountID = selfCourierAllowedAmountID;
    }

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public long getProductID() {
        return productID;
    }

    public void setProductID(long productID) {
        this.productID = productID;
    }

    public int getCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public boolean isTaxable() {
        return isTaxable;
    }

    public void setTaxable(boolean taxable) {
        isTaxable = taxable;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public int getTaxSlab() {
        return taxSlab;
    }

    public void setTaxSlab(int taxSlab) {
        this.taxSlab = taxSlab;
    }

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public int getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(int currencyID) {
        this.currencyID = currencyID;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added to the class must be written here and read in the constructor at the same
     * position, or every later value is read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(selfCourierAllowedAmountID);
        dest.writeInt(brandID);
        dest.writeLong(productID);
        dest.writeInt(charge);
        dest.writeByte((byte) (isTaxable ? 1 : 0));
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (archived ? 1 : 0));
        dest.writeInt(taxSlab);
        dest.writeInt(countryID);
        dest.writeInt(currencyID);
        dest.writeString(currencySymbol);
        dest.writeString(currencyCode);
        dest.writeString(createdDate);
        dest.writeString(updatedDate);
    }
}
