/*
 * Holds one saved consumer address that Gson fills from the JSON keys named in the @SerializedName
 * annotations and that Android passes between components as a Parcelable. The Parcel constructor
 * and writeToParcel must stay in step: they move seventeen fields in the same order. Description
 * is not among them, so a copy rebuilt through CREATOR has description null. Postal code lives in
 * two fields, a text pincode and a numeric zipcode. getPostcode merges them, and hasChanged and
 * hasServiceAvailabilityChanged compare that merged value, along with coordinates and address
 * text, against another address.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.util.ValueOrDefault;

public class ConsumerAddress implements Parcelable{

    @Expose
    @SerializedName("ConsumerFavouriteLocationID")
    private int consumerFavouriteLocationID;
    @Expose
    @SerializedName("ConsumerID")
    private int consumerID;
    @Expose
    @SerializedName("Landmark")
    private String landmark;
    @Expose
    @SerializedName("Address")
    private String address;
    /**
     * Coordinates are kept as text, so the change checks compare strings: "12.50" and "12.5" count
     * as different.
     */
    @Expose
    @SerializedName("Lat")
    private String lat;
    @Expose
    @SerializedName("Lng")
    private String lng;
    @Expose
    @SerializedName("AddressType")
    private String addressType;
    /**
     * Numeric postal code, where 0 means unset, as both setZipcode(String) and getPostcode treat
     * it.
     */
    @Expose
    @SerializedName("Zipcode")
    private int zipcode;
    @Expose
    @SerializedName("PinCode")
    private String pincode;
    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;
    @SerializedName("RegionCode")
    private String regionCode;
    private boolean isActive;
    @SerializedName("Uneditable")
    private boolean uneditable;
    @SerializedName("City")
    private String city;
    @SerializedName("State")
    private String state;
    @SerializedName("StateID")
    private int stateId;
    @SerializedName("UserLandmark")
    private String userLandmark;

    /**
     * Set only through setDescription; it has no JSON name and is not written to the Parcel.
     */
    private String description;

    /**
     * Android looks up this static CREATOR by name to rebuild instances; createFromParcel hands
     * the Parcel to the protected constructor.
     */
    public static final Creator<ConsumerAddress> CREATOR = new Creator<ConsumerAddress>() {
        @Override
        public ConsumerAddress createFromParcel(Parcel in) {
            return new ConsumerAddress(in);
        }

        @Override
        public ConsumerAddress[] newArray(int size) {
            return new ConsumerAddress[size];
        }
    };

    /**
     * Leaves every field at its Java default: ints 0, booleans false, strings null.
     */
    public ConsumerAddress() {
    }

    public ConsumerAddress(String addressType) {
        this.addressType = addressType;
    }

    public ConsumerAddress(String address, String landmark, String pincode, String city, String state,String userLandmark,int zipcode) {
        this.address = address;
        this.landmark = landmark;
        this.pincode = pincode;
        this.city = city;
        this.state = state;
        this.userLandmark = userLandmark;
        this.zipcode = zipcode;
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. Inserting or reordering a field on one
     * side only shifts every later read onto the wrong value.
     */
    protected ConsumerAddress(Parcel in) {
        consumerFavouriteLocationID = in.readInt();
        consumerID = in.readInt();
        landmark = in.readString();
        address = in.readString();
        lat = in.readString();
        lng = in.readString();
        addressType = in.readString();
        zipcode = in.readInt();
        pincode = in.readString();
        createdDate = in.readString();
        regionCode = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false, matching the writeByte
        // calls in writeToParcel.
        isActive = in.readByte() != 0;
        uneditable = in.readByte() != 0;
        city = in.readString();
        state = in.readString();
        stateId = in.readInt();
        userLandmark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(consumerFavouriteLocationID);
        dest.writeInt(consumerID);
        dest.writeString(landmark);
        dest.writeString(address);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(addressType);
        dest.writeInt(zipcode);
        dest.writeString(pincode);
        dest.writeString(createdDate);
        dest.writeString(regionCode);
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeByte((byte) (uneditable ? 1 : 0));
        dest.writeString(city);
        dest.writeString(state);
        dest.writeInt(stateId);
        dest.writeString(userLandmark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserLandmark() {
        return userLandmark;
    }

    public void setUserLandmark(String userLandmark) {
        this.userLandmark = userLandmark;
    }

    public int getConsumerFavouriteLocationID() {
        return consumerFavouriteLocationID;
    }

    public void setConsumerFavouriteLocationID(int consumerFavouriteLocationID) {
        this.consumerFavouriteLocationID = consumerFavouriteLocationID;
    }

    public int getConsumerID() {
        return consumerID;
    }

    public void setConsumerID(int consumerID) {
        this.consumerID = consumerID;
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

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public int getZipcode() {
        return zipcode;
    }

    public void setZipcode(int zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Parses free-text postal code into the int field. Null or empty text gives 0, and so does
     * anything Integer.parseInt rejects, such as "560 001" or "AB1", so bad input is dropped
     * rather than thrown. Leading zeros are lost: "00123" becomes 123.
     */
    public void setZipcode(String postcode){
        if (TextUtils.isEmpty(postcode)){
            zipcode = 0;
        }else {
            try{
                zipcode = Integer.parseInt(postcode);
            }catch (NumberFormatException e){
                zipcode = 0;
            }
        }
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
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

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    /**
     * Prefers pincode unless it is null, empty or the text "0". Otherwise it falls back to zipcode
     * when that is non-zero, and otherwise returns "", so the result is never null. Example:
     * pincode "0" with zipcode 560001 gives "560001"; pincode null with zipcode 0 gives "".
     */
    public String getPostcode() {
        if (!TextUtils.isEmpty(pincode) && !pincode.equalsIgnoreCase("0")){
            return pincode;
        }
        else if (zipcode != 0){
            return String.valueOf(zipcode);
        }
        else{
            return "";
        }
    }

    public boolean isUneditable() {
        return uneditable;
    }

    public void setUneditable(boolean uneditable) {
        this.uneditable = uneditable;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * True when postcode, address, landmark, lat or lng differ, ignoring case. The argument must
     * be non-null. A null field on either side is compared as empty text.
     */
    public boolean hasChanged(ConsumerAddress consumerAddress){
        // Stops at the first field that differs. Postcode is compared through getPostcode on both
        // sides, so pincode "0" with zipcode 123 matches pincode "123" and does not count as a
        // change.
        return !ValueOrDefault.of(getPostcode(), "").get().equalsIgnoreCase(consumerAddress.getPostcode()) ||
                !ValueOrDefault.of(address, "").get().equalsIgnoreCase(ValueOrDefault.of(consumerAddress.getAddress(), "").get()) ||
                !ValueOrDefault.of(landmark, "").get().equalsIgnoreCase(ValueOrDefault.of(consumerAddress.getLandmark(), "").get()) ||
                !ValueOrDefault.of(lat, "").get().equalsIgnoreCase(ValueOrDefault.of(consumerAddress.getLat(), "").get()) ||
                !ValueOrDefault.of(lng, "").get().equalsIgnoreCase(ValueOrDefault.of(consumerAddress.getLng(), "").get());
    }

    /**
     * Works like hasChanged but compares only postcode, lat and lng, so an edit to address text or
     * landmark alone returns false. The argument's getPostcode result is used directly, which
     * holds because getPostcode never returns null.
     */
    public boolean hasServiceAvailabilityChanged(ConsumerAddress consumerAddress){
        return !ValueOrDefault.of(getPostcode(), "").get().equalsIgnoreCase(consumerAddress.getPostcode()) ||
                !ValueOrDefault.of(lat, "").get().equalsIgnoreCase(ValueOrDefault.of(consumerAddress.getLat(), "").get()) ||
                !ValueOrDefault.of(lng, "").get().equalsIgnoreCase(ValueOrDefault.of(consumerAddress.getLng(), "").get());
    }
}
