/*
 * Describes one service location of a partner, with working hours, address, coordinates, contact
 * numbers, block state and tax identifiers, and lets it travel between Android components as a
 * Parcelable. Each field's @SerializedName gives the JSON key Gson uses, so the Java field names
 * can change freely while the keys must match the incoming JSON exactly. Objects are built by the
 * public all-arguments constructor, by a Gson mapper, or from a Parcel through CREATOR. The
 * private Parcel constructor and writeToParcel walk the fields in one fixed order and must stay in
 * step; apart from parceling, the methods only get or set single fields with no checks.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceLocation implements Parcelable {

    /**
     * If a key is absent from the JSON, Gson leaves the field at its Java default (0 for ints,
     * false for booleans, null for Strings); none of these fields has an initializer to fall back
     * on.
     */
    @SerializedName("PartnerServiceLocationID")
    private int partnerServiceLocationID;

    @SerializedName("PartnerID")
    private int partnerID;

    @SerializedName("ServiceLocationName")
    private String serviceLocationName;

    /**
     * Working hours and days are kept as the raw strings received; nothing here parses or compares
     * them.
     */
    @SerializedName("WorkingFrom")
    private String workingFrom;

    @SerializedName("WorkingTo")
    private String workingTo;

    @SerializedName("WorkingDays")
    private String workingDays;

    @SerializedName("Landmark")
    private String landmark;

    @SerializedName("Address")
    private String address;

    @SerializedName("ZipCode")
    private int zipCode;

    /**
     * The coordinates are Strings, so any map or distance code must parse them itself and handle
     * null or non-numeric text.
     */
    @SerializedName("Lat")
    private String lat;

    @SerializedName("Lng")
    private String lng;

    @SerializedName("OnSiteCharges")
    private int onSiteCharges;

    /**
     * The two contact numbers are separate Strings, and either may be null when it is absent from
     * the source.
     */
    @SerializedName("ContactNo1")
    private String contactNo1;

    @SerializedName("ContactNo2")
    private String contactNo2;

    /**
     * The rating is a String, not a number, so convert it before doing any arithmetic with it.
     */
    @SerializedName("Rating")
    private String rating;

    @SerializedName("CreatedDate")
    private String createdDate;

    @SerializedName("ModifiedDate")
    private String modifiedDate;

    /**
     * blockReason and blockDate sit beside isBlocked, but nothing ties them together: setting one
     * leaves the others unchanged.
     */
    @SerializedName("BlockReason")
    private String blockReason;

    @SerializedName("BlockDate")
    private String blockDate;

    @SerializedName("IsBlocked")
    private boolean isBlocked;

    @SerializedName("IsActive")
    private boolean isActive;

    @SerializedName("IsNewlyAdded")
    private boolean isNewlyAdded;

    @SerializedName("IsNonPartner")
    private boolean isNonPartner;

    @SerializedName("PickupRadius")
    private int pickupRadius;

    /**
     * Tax and registration numbers are held as Strings, so leading zeros and letters are kept
     * exactly as received.
     */
    @SerializedName("VATNumber")
    private String vatNumber;

    @SerializedName("ServiceTaxNumber")
    private String serviceTaxNumber;

    @SerializedName("CSTNumber")
    private String cstNumber;

    @SerializedName("PANNumber")
    private String panNumber;

    @SerializedName("IsBrandAuthorised")
    private boolean isBrandAuthorised;

    @SerializedName("BrandID")
    private int brandID;

    /**
     * Copies every argument into the matching field with no validation. The long argument list is
     * positional, so two adjacent Strings or ints passed in the wrong order still compile and land
     * in the wrong fields.
     */
    public ServiceLocation(int partnerServiceLocationID, int partnerID, String serviceLocationName, String workingFrom, String workingTo, String workingDays, String landmark, String address, int zipCode, String lat, String lng, int onSiteCharges, String contactNo1, String contactNo2, String rating, String createdDate, String modifiedDate, String blockReason, String blockDate, boolean isBlocked, boolean isActive, boolean isNewlyAdded, boolean isNonPartner, int pickupRadius, String vatNumber, String serviceTaxNumber, String cstNumber, String panNumber, boolean isBrandAuthorised, int brandID) {
        this.partnerServiceLocationID = partnerServiceLocationID;
        this.partnerID = partnerID;
        this.serviceLocationName = serviceLocationName;
        this.workingFrom = workingFrom;
        this.workingTo = workingTo;
        this.workingDays = workingDays;
        this.landmark = landmark;
        this.address = address;
        this.zipCode = zipCode;
        this.lat = lat;
        this.lng = lng;
        this.onSiteCharges = onSiteCharges;
        this.contactNo1 = contactNo1;
        this.contactNo2 = contactNo2;
        this.rating = rating;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.blockReason = blockReason;
        this.blockDate = blockDate;
        this.isBlocked = isBlocked;
        this.isActive = isActive;
        this.isNewlyAdded = isNewlyAdded;
        this.isNonPartner = isNonPartner;
        this.pickupRadius = pickupRadius;
        this.vatNumber = vatNumber;
        this.serviceTaxNumber = serviceTaxNumber;
        this.cstNumber = cstNumber;
        this.panNumber = panNumber;
        this.isBrandAuthorised = isBrandAuthorised;
        this.brandID = brandID;
    }

    // parcelable code

    private ServiceLocation(Parcel in) {
        // Reads must follow writeToParcel exactly, because a Parcel holds values in sequence with
        // no names. Reading zipCode before address, for example, would take the int from where the
        // address string was written and shift every later field.
        partnerServiceLocationID = in.readInt();
        partnerID = in.readInt();
        serviceLocationName = in.readString();
        workingFrom = in.readString();
        workingTo = in.readString();
        workingDays = in.readString();
        landmark = in.readString();
        address = in.readString();
        zipCode = in.readInt();
        lat = in.readString();
        lng = in.readString();
        onSiteCharges = in.readInt();
        contactNo1 = in.readString();
        contactNo2 = in.readString();
        rating = in.readString();
        createdDate = in.readString();
        modifiedDate = in.readString();
        blockReason = in.readString();
        blockDate = in.readString();
        // Booleans travel as single bytes: true is written as 1 and read back as 1 != 0, which
        // gives true; false is written as 0 and reads back as false.
        isBlocked = in.readByte() != 0;
        isActive = in.readByte() != 0;
        isNewlyAdded = in.readByte() != 0;
        isNonPartner = in.readByte() != 0;
        pickupRadius = in.readInt();
        vatNumber = in.readString();
        serviceTaxNumber = in.readString();
        cstNumber = in.readString();
        panNumber = in.readString();
        isBrandAuthorised = in.readByte() != 0;
        brandID = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field in the order the Parcel constructor reads them; a new field must be
        // added at the same position in both methods.
        dest.writeInt(partnerServiceLocationID);
        dest.writeInt(partnerID);
        // writeString accepts null and the matching readString returns null, so unset Strings
        // survive the round trip.
        dest.writeString(serviceLocationName);
        dest.writeString(workingFrom);
        dest.writeString(workingTo);
        dest.writeString(workingDays);
        dest.writeString(landmark);
        dest.writeString(address);
        dest.writeInt(zipCode);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeInt(onSiteCharges);
        dest.writeString(contactNo1);
        dest.writeString(contactNo2);
        dest.writeString(rating);
        dest.writeString(createdDate);
        dest.writeString(modifiedDate);
        dest.writeString(blockReason);
        dest.writeString(blockDate);
        // Each flag is packed into one byte, 1 for true and 0 for false, to match the != 0 test on
        // the read side.
        dest.writeByte((byte) (isBlocked ? 1 : 0));
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeByte((byte) (isNewlyAdded ? 1 : 0));
        dest.writeByte((byte) (isNonPartner ? 1 : 0));
        dest.writeInt(pickupRadius);
        dest.writeString(vatNumber);
        dest.writeString(serviceTaxNumber);
        dest.writeString(cstNumber);
        dest.writeString(panNumber);
        dest.writeByte((byte) (isBrandAuthorised ? 1 : 0));
        dest.writeInt(brandID);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild objects from a Parcel, and the field must be public, static
     * and named CREATOR for unparceling to find it.
     */
    public static final Creator<ServiceLocation> CREATOR = new Creator<ServiceLocation>() {
        @Override
        public ServiceLocation createFromParcel(Parcel in) {
            // Delegates to the private constructor, which consumes the fields in write order.
            return new ServiceLocation(in);
        }

        @Override
        public ServiceLocation[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new ServiceLocation[size];
        }
    };

    public int getPartnerServiceLocationID() {
        return partnerServiceLocationID;
    }

    /**
     * Setters overwrite one field at a time with no validation or change notification, so any code
     * holding this object sees the update at once.
     */
    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        this.partnerServiceLocationID = partnerServiceLocationID;
    }

    public int getPartnerID() {
        return partnerID;
    }

    public void setPartnerID(int partnerID) {
        this.partnerID = partnerID;
    }

    public String getServiceLocationName() {
        return serviceLocationName;
    }

    public void setServiceLocationName(String serviceLocationName) {
        this.serviceLocationName = serviceLocationName;
    }

    public String getWorkingFrom() {
        return workingFrom;
    }

    public void setWorkingFrom(String workingFrom) {
        this.workingFrom = workingFrom;
    }

    public String getWorkingTo() {
        return workingTo;
    }

    public void setWorkingTo(String workingTo) {
        this.workingTo = workingTo;
    }

    public String getWorkingDays() {
        return workingDays;
    }

    public void setWorkingDays(String workingDays) {
        this.workingDays = workingDays;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getZipCode() {
        return zipCode;
    }

    public void setZipCode(int zipCode) {
        this.zipCode = zipCode;
    }

    public String getLat() {
        return lat;
    }

    /**
     * Stores the text as given, with no check that it is a valid coordinate.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getOnSiteCharges() {
        return onSiteCharges;
    }

    public void setOnSiteCharges(int onSiteCharges) {
        this.onSiteCharges = onSiteCharges;
    }

    public String getContactNo1() {
        return contactNo1;
    }

    public void setContactNo1(String contactNo1) {
        this.contactNo1 = contactNo1;
    }

    public String getContactNo2() {
        return contactNo2;
    }

    public void setContactNo2(String contactNo2) {
        this.contactNo2 = contactNo2;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getBlockReason() {
        return blockReason;
    }

    public void setBlockReason(String blockReason) {
        this.blockReason = blockReason;
    }

    public String getBlockDate() {
        return blockDate;
    }

    public void setBlockDate(String blockDate) {
        this.blockDate = blockDate;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isNewlyAdded() {
        return isNewlyAdded;
    }

    public void setNewlyAdded(boolean newlyAdded) {
        isNewlyAdded = newlyAdded;
    }

    public boolean isNonPartner() {
        return isNonPartner;
    }

    public void setNonPartner(boolean nonPartner) {
        isNonPartner = nonPartner;
    }

    public int getPickupRadius() {
        return pickupRadius;
    }

    public void setPickupRadius(int pickupRadius) {
        this.pickupRadius = pickupRadius;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    public String getServiceTaxNumber() {
        return serviceTaxNumber;
    }

    public void setServiceTaxNumber(String serviceTaxNumber) {
        this.serviceTaxNumber = serviceTaxNumber;
    }

    public String getCstNumber() {
        return cstNumber;
    }

    public void setCstNumber(String cstNumber) {
        this.cstNumber = cstNumber;
    }

    public String getPanNumber() {
        return panNumber;
    }

    public void setPanNumber(String panNumber) {
        this.panNumber = panNumber;
    }

    public boolean isBrandAuthorised() {
        return isBrandAuthorised;
    }

    /**
     * Sets only the authorisation flag; brandID is not changed with it.
     */
    public void setBrandAuthorised(boolean brandAuthorised) {
        isBrandAuthorised = brandAuthorised;
    }

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }
}
