/*
 * Holds one price chart entry that Gson fills from JSON through the @SerializedName keys, and lets
 * it cross Android component boundaries as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the same thirteen fields in the same order and with the same types, because a Parcel
 * stores no field names. CREATOR is the hook Android uses to rebuild an instance from that stream.
 * The getters and setters each read or replace a single field.
 */
package alrelio.android.consumer.service.serviceEstimator.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * VERY SIMPLE POJO CLASS WHICH HOLDS ONE CARD FOR PRICE VALUES
 */
public class PriceCard implements Parcelable {

    /**
     * Each key names the JSON property Gson maps onto the field below it, so renaming a field
     * leaves parsing intact but changing a key string does not.
     */
    @SerializedName("ProductPriceChartID")
    private int productPriceChartID;
    @SerializedName("ProductSubCategoryID")
    private int productSubCategoryID;
    @SerializedName("BrandID")
    private int brandID;
    @SerializedName("Level1")
    private double level1;
    @SerializedName("Level2")
    private double level2;
    @SerializedName("Level3")
    private double level3;
    @SerializedName("PremiumCharge")
    private double premiumCharge;
    @SerializedName("PickupDrop")
    private int pickupDrop;
    @SerializedName("IsNewlyAdded")
    private boolean isNewlyAdded;
    @SerializedName("CreatedDate")
    private String createdDate;
    @SerializedName("CountryID")
    private int countryID;
    @SerializedName("CurrencyID")
    private int CurrencyID;
    @SerializedName("CurrencyCode")
    private String CurrencyCode;


    /**
     * Rebuilds a card by reading values in exactly the order writeToParcel wrote them; moving or
     * dropping one read shifts every later field onto the wrong bytes.
     */
    protected PriceCard(Parcel in) {
        productPriceChartID = in.readInt();
        productSubCategoryID = in.readInt();
        brandID = in.readInt();
        level1 = in.readDouble();
        level2 = in.readDouble();
        level3 = in.readDouble();
        premiumCharge = in.readDouble();
        pickupDrop = in.readInt();
        // The boolean travels as one byte, so any nonzero value reads back as true; for example
        // true is written as 1, and 1 != 0 gives true again.
        isNewlyAdded = in.readByte() != 0;
        createdDate = in.readString();
        countryID = in.readInt();
        CurrencyID = in.readInt();
        CurrencyCode = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel cards; for arrays, newArray
     * allocates the empty array that is then filled.
     */
    public static final Creator<PriceCard> CREATOR = new Creator<PriceCard>() {
        @Override
        public PriceCard createFromParcel(Parcel in) {
            return new PriceCard(in);
        }

        @Override
        public PriceCard[] newArray(int size) {
            return new PriceCard[size];
        }
    };

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public int getProductPriceChartID() {
        return productPriceChartID;
    }

    public void setProductPriceChartID(int productPriceChartID) {
        this.productPriceChartID = productPriceChartID;
    }

    public int getProductSubCategoryID() {
        return productSubCategoryID;
    }

    public void setProductSubCategoryID(int productSubCategoryID) {
        this.productSubCategoryID = productSubCategoryID;
    }

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public double getLevel1() {
        return level1;
    }

    public void setLevel1(double level1) {
        this.level1 = level1;
    }

    public double getLevel2() {
        return level2;
    }

    public void setLevel2(double level2) {
        this.level2 = level2;
    }

    public double getLevel3() {
        return level3;
    }

    public void setLevel3(double level3) {
        this.level3 = level3;
    }

    public double getPremiumCharge() {
        return premiumCharge;
    }

    public void setPremiumCharge(int premiumCharge) {
        this.premiumCharge = premiumCharge;
    }

    public int getPickupDrop() {
        return pickupDrop;
    }

    public void setPickupDrop(int pickupDrop) {
        this.pickupDrop = pickupDrop;
    }

    public boolean isIsNewlyAdded() {
        return isNewlyAdded;
    }

    public void setIsNewlyAdded(boolean isNewlyAdded) {
        this.isNewlyAdded = isNewlyAdded;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getCurrencyID() {
        return CurrencyID;
    }

    public void setCurrencyID(int currencyID) {
        this.CurrencyID = currencyID;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.CurrencyCode = currencyCode;
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any field added here needs a matching read at the same position in the Parcel
        // constructor, with the matching read method for its type.
        parcel.writeInt(productPriceChartID);
        parcel.writeInt(productSubCategoryID);
        parcel.writeInt(brandID);
        parcel.writeDouble(level1);
        parcel.writeDouble(level2);
        parcel.writeDouble(level3);
        parcel.writeDouble(premiumCharge);
        parcel.writeInt(pickupDrop);
        parcel.writeByte((byte) (isNewlyAdded ? 1 : 0));
        // writeString accepts null and readString then returns null, so a missing date or currency
        // code survives the round trip.
        parcel.writeString(createdDate);
        parcel.writeInt(countryID);
        parcel.writeInt(CurrencyID);
        parcel.writeString(CurrencyCode);
    }
}
