/*
 * Collects the result of a service-mode lookup: the ServiceMode entries with a default, service
 * and drop-off locations, vendor lists, partner ids, a serviceability flag and message,
 * instruction blocks, contact details, replacement and buyout details and a buyout amount. Several
 * fields carry Gson SerializedName keys, so instances are filled from JSON. The class is also
 * Parcelable, so the whole result, nested lists and objects included, can be passed between
 * Android components. writeToParcel and the Parcel constructor form a pair whose field order must
 * match exactly, and nested items are rebuilt through each type's CREATOR or class loader.
 * Accessors store and return references directly, with no copying or checks.
 */
package alrelio.android.consumer.service.models.serviceMode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.SupportInfo;
import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.models.track.ServiceLocation;

public class ServiceModesResponse implements Parcelable {

    /**
     * May be null. writeTypedList writes a -1 length for a null list, and createTypedArrayList
     * turns that back into null, so null survives a parcel round trip instead of becoming an empty
     * list.
     */
    private ArrayList<ServiceMode> modes;
    /**
     * A plain int; nothing here checks it against the entries in modes.
     */
    private int DefaultMode;
    private ArrayList<ServiceCenter> serviceLocations;
    private ArrayList<ServiceLocation> selfCourierServiceLocations;
    private ArrayList<ServiceCenter> dropOffLocations;

    /**
     * Stored separately rather than derived from the size of serviceLocations, so the two values
     * can disagree.
     */
    private int serviceLocationCount;

    private Brand brand;

    /**
     * These three ints share their names with the fields of DropOffServicePartner, but this class
     * keeps them apart from dropOffServicePartner and parcels both sets.
     */
    private int PartnerID;
    private int PartnerServiceLocationID;
    private int DeliveryMode;

    private boolean isChooseLogisticsPartner;
    private boolean isDedicatedDialog;
    private ArrayList<Vendor> VendorList;

    private ArrayList<Vendor> dropOffVendorList;

    /**
     * Held as an int rather than a boolean and mapped from the JSON key IsAdvanceChargeApplicable.
     */
    @SerializedName("IsAdvanceChargeApplicable")
    private int isAdvanceChargeApplicable;

    /**
     * Starts true, unlike the other booleans, so an instance built by the no-argument constructor
     * counts as serviceable until something sets it false. The Parcel constructor overwrites it
     * with the parcelled value.
     */
    private boolean isServiceable = true;

    //error message to show if the product is not serviceable
    private String NoServiceMessage;

    //if self drop is available or not
    private boolean isDropOffLocationAvailable;

    //url to get all dropoff locations
    private String dropOffLocationsURL;

    /**
     * The JSON key configInstructions matches neither the field nor its type name, so this
     * annotation is what links them.
     */
    @SerializedName("configInstructions")
    private PickupInstructions pickupInstructions;

    @SerializedName("dropOffInstructions")
    private DropOffInstructions dropOffInstructions;

    @SerializedName("ContactDetails")
    private SupportInfo contactDetails;

    @SerializedName("dropOffServicePartner")
    private DropOffServicePartner dropOffServicePartner;

    @SerializedName("replacementDetails")
    private ReplacementDetails replacementDetails;

    @SerializedName("buyoutDetails")
    private BuyoutDetails buyoutDetails;

    /**
     * Stays 0 when no value is supplied, because a primitive double has no null.
     */
    @SerializedName("BuyoutAmount")
    private double buyoutAmount;

    public DropOffServicePartner getDropOffServicePartner() {
        return dropOffServicePartner;
    }

    public void setDropOffServicePartner(DropOffServicePartner dropOffServicePartner) {
        this.dropOffServicePartner = dropOffServicePartner;
    }

    /**
     * Returns the stored list itself, so a caller's edits change this response too. The same holds
     * for every list getter in this class.
     */
    public ArrayList<ServiceMode> getModes() {
        return modes;
    }

    /**
     * Keeps the caller's list without copying it, so later changes to that list show up here.
     */
    public void setModes(ArrayList<ServiceMode> modes) {
        this.modes = modes;
    }

    public int getDefaultMode() {
        return DefaultMode;
    }

    public void setDefaultMode(int defaultMode) {
        DefaultMode = defaultMode;
    }

    public ArrayList<ServiceCenter> getServiceLocations() {
        return serviceLocations;
    }

    public void setServiceLocations(ArrayList<ServiceCenter> serviceLocations) {
        this.serviceLocations = serviceLocations;
    }

    public ArrayList<ServiceLocation> getSelfCourierServiceLocations() {
        return selfCourierServiceLocations;
    }

    public void setSelfCourierServiceLocations(ArrayList<ServiceLocation> selfCourierServiceLocations) {
        this.selfCourierServiceLocations = selfCourierServiceLocations;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public int getServiceLocationCount() {
        return serviceLocationCount;
    }

    public void setServiceLocationCount(int serviceLocationCount) {
        this.serviceLocationCount = serviceLocationCount;
    }

    public int getPartnerID() {
        return PartnerID;
    }

    public void setPartnerID(int partnerID) {
        PartnerID = partnerID;
    }

    public int getPartnerServiceLocationID() {
        return PartnerServiceLocationID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        PartnerServiceLocationID = partnerServiceLocationID;
    }

    public int getDeliveryMode() {
        return DeliveryMode;
    }

    public void setDeliveryMode(int deliveryMode) {
        DeliveryMode = deliveryMode;
    }

    public boolean isChooseLogisticsPartner() {
        return isChooseLogisticsPartner;
    }

    public void setChooseLogisticsPartner(boolean chooseLogisticsPartner) {
        isChooseLogisticsPartner = chooseLogisticsPartner;
    }

    public boolean isDedicatedDialog() {
        return isDedicatedDialog;
    }

    public void setDedicatedDialog(boolean dedicatedDialog) {
        isDedicatedDialog = dedicatedDialog;
    }

    public ArrayList<Vendor> getVendorList() {
        return VendorList;
    }

    public void setVendorList(ArrayList<Vendor> vendorList) {
        VendorList = vendorList;
    }

    public boolean isServiceable() {
        return isServiceable;
    }

    public void setServiceable(boolean serviceable) {
        isServiceable = serviceable;
    }

    public String getNoServiceMessage() {
        return NoServiceMessage;
    }

    public void setNoServiceMessage(String noServiceMessage) {
        NoServiceMessage = noServiceMessage;
    }

    public boolean isDropOffLocationAvailable() {
        return isDropOffLocationAvailable;
    }

    public void setDropOffLocationAvailable(boolean dropOffLocationAvailable) {
        isDropOffLocationAvailable = dropOffLocationAvailable;
    }

    /**
     * Only stores the URL string; nothing in this class fetches from it.
     */
    public String getDropOffLocationsURL() {
        return dropOffLocationsURL;
    }

    public void setDropOffLocationsURL(String dropOffLocationsURL) {
        this.dropOffLocationsURL = dropOffLocationsURL;
    }

    public PickupInstructions getPickupInstructions() {
        return pickupInstructions;
    }

    public void setPickupInstructions(PickupInstructions pickupInstructions) {
        this.pickupInstructions = pickupInstructions;
    }

    /**
     * Uses the same ServiceCenter type as serviceLocations but is a separate list, parcelled on
     * its own.
     */
    public ArrayList<ServiceCenter> getDropOffLocations() {
        return dropOffLocations;
    }

    public void setDropOffLocations(ArrayList<ServiceCenter> dropOffLocations) {
        this.dropOffLocations = dropOffLocations;
    }

    public DropOffInstructions getDropOffInstructions() {
        return dropOffInstructions;
    }

    public void setDropOffInstructions(DropOffInstructions dropOffInstructions) {
        this.dropOffInstructions = dropOffInstructions;
    }

    public ArrayList<Vendor> getDropOffVendorList() {
        return dropOffVendorList;
    }

    public void setDropOffVendorList(ArrayList<Vendor> dropOffVendorList) {
        this.dropOffVendorList = dropOffVendorList;
    }

    public SupportInfo getContactDetails() {
        return contactDetails;
    }

    public void setContactDetails(SupportInfo contactDetails) {
        this.contactDetails = contactDetails;
    }

    /**
     * Returns the raw int, not a boolean; what a given number means is left to the caller.
     */
    public int getIsAdvanceChargeApplicable() {
        return isAdvanceChargeApplicable;
    }

    public void setIsAdvanceChargeApplicable(int isAdvanceChargeApplicable) {
        this.isAdvanceChargeApplicable = isAdvanceChargeApplicable;
    }

    public ReplacementDetails getReplacementDetails() {
        return replacementDetails;
    }

    public void setReplacementDetails(ReplacementDetails replacementDetails) {
        this.replacementDetails = replacementDetails;
    }

    public BuyoutDetails getBuyoutDetails() {
        return buyoutDetails;
    }

    public void setBuyoutDetails(BuyoutDetails buyoutDetails) {
        this.buyoutDetails = buyoutDetails;
    }

    public double getBuyoutAmount() {
        return buyoutAmount;
    }

    public void setBuyoutAmount(double buyoutAmount) {
        this.buyoutAmount = buyoutAmount;
    }

    /**
     * Runs the field initializers, so isServiceable starts true. A deserializer that uses this
     * constructor and finds no value for that field leaves it true.
     */
    public ServiceModesResponse() {
    }

    /**
     * The parcel order is not the declaration order: serviceLocationCount is written after
     * selfCourierServiceLocations and before dropOffLocations. A new field must go at the same
     * spot in both this method and the Parcel constructor, or every later read lands on the wrong
     * bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.modes);
        dest.writeInt(this.DefaultMode);
        dest.writeTypedList(this.serviceLocations);
        dest.writeTypedList(this.selfCourierServiceLocations);
        dest.writeInt(this.serviceLocationCount);
        dest.writeTypedList(this.dropOffLocations);
        // writeParcelable records the object's class name before its contents and writes a null
        // marker for a null field, so any nested object here may be absent.
        dest.writeParcelable(this.brand, flags);
        dest.writeInt(this.PartnerID);
        dest.writeInt(this.PartnerServiceLocationID);
        dest.writeInt(this.DeliveryMode);
        // Each boolean travels as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isChooseLogisticsPartner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDedicatedDialog ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.VendorList);
        dest.writeTypedList(this.dropOffVendorList);
        // Written with writeInt because the field is an int, not a flag byte.
        dest.writeInt(this.isAdvanceChargeApplicable);
        dest.writeByte(this.isServiceable ? (byte) 1 : (byte) 0);
        dest.writeString(this.NoServiceMessage);
        dest.writeByte(this.isDropOffLocationAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.dropOffLocationsURL);
        dest.writeParcelable(this.pickupInstructions, flags);
        dest.writeParcelable(this.dropOffInstructions, flags);
        dest.writeParcelable(this.contactDetails, flags);
        dest.writeParcelable(this.dropOffServicePartner, flags);
        dest.writeParcelable(this.replacementDetails, flags);
        dest.writeParcelable(this.buyoutDetails, flags);
        // The buyout amount goes last, after all the nested objects.
        dest.writeDouble(this.buyoutAmount);
    }

    /**
     * Reads in the same sequence writeToParcel wrote. A nested type whose own write and read
     * handle different amounts of data would shift every field after it.
     */
    protected ServiceModesResponse(Parcel in) {
        this.modes = in.createTypedArrayList(ServiceMode.CREATOR);
        this.DefaultMode = in.readInt();
        this.serviceLocations = in.createTypedArrayList(ServiceCenter.CREATOR);
        this.selfCourierServiceLocations = in.createTypedArrayList(ServiceLocation.CREATOR);
        this.serviceLocationCount = in.readInt();
        this.dropOffLocations = in.createTypedArrayList(ServiceCenter.CREATOR);
        // Passing this class's loader lets the Parcel load the concrete class from the class name
        // it recorded.
        this.brand = in.readParcelable(Brand.class.getClassLoader());
        this.PartnerID = in.readInt();
        this.PartnerServiceLocationID = in.readInt();
        this.DeliveryMode = in.readInt();
        this.isChooseLogisticsPartner = in.readByte() != 0;
        this.isDedicatedDialog = in.readByte() != 0;
        // Both vendor lists use Vendor.CREATOR; they stay distinct only because they are read in
        // the order they were written.
        this.VendorList = in.createTypedArrayList(Vendor.CREATOR);
        this.dropOffVendorList = in.createTypedArrayList(Vendor.CREATOR);
        this.isAdvanceChargeApplicable = in.readInt();
        // Any nonzero byte becomes true.
        this.isServiceable = in.readByte() != 0;
        this.NoServiceMessage = in.readString();
        this.isDropOffLocationAvailable = in.readByte() != 0;
        this.dropOffLocationsURL = in.readString();
        this.pickupInstructions = in.readParcelable(PickupInstructions.class.getClassLoader());
        this.dropOffInstructions = in.readParcelable(DropOffInstructions.class.getClassLoader());
        this.contactDetails = in.readParcelable(SupportInfo.class.getClassLoader());
        this.dropOffServicePartner = in.readParcelable(DropOffServicePartner.class.getClassLoader());
        this.replacementDetails = in.readParcelable(ReplacementDetails.class.getClassLoader());
        this.buyoutDetails = in.readParcelable(BuyoutDetails.class.getClassLoader());
        this.buyoutAmount = in.readDouble();
    }

    /**
     * The platform finds this field by name when unparceling; newArray creates typed arrays of
     * responses.
     */
    public static final Parcelable.Creator<ServiceModesResponse> CREATOR = new Parcelable.Creator<ServiceModesResponse>() {
        @Override
        public ServiceModesResponse createFromParcel(Parcel source) {
            return new ServiceModesResponse(source);
        }

        @Override
        public ServiceModesResponse[] newArray(int size) {
            return new ServiceModesResponse[size];
        }
    };

    /**
     * Returns 0, declaring no file descriptors in the flattened form.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
