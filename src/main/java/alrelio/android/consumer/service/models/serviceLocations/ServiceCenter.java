/*
 * Holds one service location's details as getters and setters: firm and location names, address
 * parts, two contact numbers, coordinates, rating, distance, working times and a list of
 * ScheduleDate entries. It also parcels those details for Android. getContactNo chooses which of
 * the two contact numbers to show. writeToParcel and the Parcel constructor move all twenty-five
 * fields in one shared order that differs from the declaration order, so those two methods, not
 * the field list, define the layout. ServiceCentersResponse parcels ServiceCenter objects as
 * elements of its typed list.
 */
package alrelio.android.consumer.service.models.serviceLocations;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.schedule.ScheduleDate;

public class ServiceCenter implements Parcelable {
    private String NameOfFirm;
    private int PartnerID;
    private int IsProductExclusive;
    private String ServiceLocationName;
    private String address;
    private String Landmark;
    /**
     * Zipcode is an int while PinCode is a String, and each is stored and parceled on its own.
     */
    private int Zipcode;
    private String ContactNo1;
    /**
     * Within this class, ContactNo2 is read only by getContactNo and the parcel methods, and it
     * has no getter or setter of its own.
     */
    private String ContactNo2;
    private String PinCode;
    /**
     * Lat and Lng are doubles passed through writeDouble and readDouble, so their full precision
     * survives parceling.
     */
    private double Lat;
    private double Lng;
    private String rating;
    private int PartnerServiceLocationID;
    /**
     * IsProductExclusive, IsNonPartner and BrandAuthorised are ints, not booleans, and they cross
     * the parcel through writeInt and readInt with whatever number they were given.
     */
    private int IsNonPartner;
    private int BrandAuthorised;
    /**
     * The distance is a plain stored value, and nothing in this class computes it from Lat and
     * Lng.
     */
    private double distance;
    private String WorkingFrom;
    private String WorkingTo;
    private String WorkingDays;
    private String ServiceLocationCode;
    private String City;
    private String StateProvinceCode;
    private String CountryCode;
    /**
     * The elements are ScheduleDate objects rebuilt with ScheduleDate.CREATOR, and a null list is
     * written as a marker and read back as null.
     */
    private ArrayList<ScheduleDate> WorkingHours;

    public ServiceCenter(){}

    public String getNameOfFirm() {
        return NameOfFirm;
    }

    public void setNameOfFirm(String nameOfFirm) {
        NameOfFirm = nameOfFirm;
    }

    public int getPartnerID() {
        return PartnerID;
    }

    public void setPartnerID(int partnerID) {
        PartnerID = partnerID;
    }

    public int getIsProductExclusive() {
        return IsProductExclusive;
    }

    public void setIsProductExclusive(int isProductExclusive) {
        IsProductExclusive = isProductExclusive;
    }

    public String getServiceLocationName() {
        return ServiceLocationName;
    }

    public void setServiceLocationName(String serviceLocationName) {
        ServiceLocationName = serviceLocationName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLandmark() {
        return Landmark;
    }

    public void setLandmark(String landmark) {
        Landmark = landmark;
    }

    public int getZipcode() {
        return Zipcode;
    }

    public void setZipcode(int zipcode) {
        Zipcode = zipcode;
    }

    public String getContactNo1() {
        return ContactNo1;
    }

    public void setContactNo1(String contactNo1) {
        ContactNo1 = contactNo1;
    }

    public double getLat() {
        return Lat;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public double getLng() {
        return Lng;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public int getPartnerServiceLocationID() {
        return PartnerServiceLocationID;
    }

    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        PartnerServiceLocationID = partnerServiceLocationID;
    }

    public int getIsNonPartner() {
        return IsNonPartner;
    }

    public void setIsNonPartner(int isNonPartner) {
        IsNonPartner = isNonPartner;
    }

    public int getBrandAuthorised() {
        return BrandAuthorised;
    }

    public void setBrandAuthorised(int brandAuthorised) {
        BrandAuthorised = brandAuthorised;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getWorkingFrom() {
        return WorkingFrom;
    }

    public void setWorkingFrom(String workingFrom) {
        WorkingFrom = workingFrom;
    }

    public String getWorkingTo() {
        return WorkingTo;
    }

    public void setWorkingTo(String workingTo) {
        WorkingTo = workingTo;
    }

    public String getWorkingDays() {
        return WorkingDays;
    }

    public void setWorkingDays(String workingDays) {
        WorkingDays = workingDays;
    }

    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public String getServiceLocationCode() {
        return ServiceLocationCode;
    }

    public void setServiceLocationCode(String serviceLocationCode) {
        ServiceLocationCode = serviceLocationCode;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getStateProvinceCode() {
        return StateProvinceCode;
    }

    public void setStateProvinceCode(String stateProvinceCode) {
        StateProvinceCode = stateProvinceCode;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public ArrayList<ScheduleDate> getWorkingHours() {
        return WorkingHours;
    }

    public void setWorkingHours(ArrayList<ScheduleDate> workingHours) {
        WorkingHours = workingHours;
    }

    /**
     * Returns the first contact number that is neither null nor empty, checking ContactNo1 before
     * ContactNo2, and falls back to an empty string, so the result is never null. For example,
     * ContactNo1 = "" with ContactNo2 = "12345" gives "12345", and both numbers null gives "".
     */
    public String getContactNo() {
        if(!TextUtils.isEmpty(ContactNo1)) {
            return ContactNo1;
        } else if(!TextUtils.isEmpty(ContactNo2)) {
            return ContactNo2;
        }
        return "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout. PinCode comes right after Zipcode and before the
        // contact numbers, unlike in the field declarations, and the constructor below reads in
        // exactly this order. Reordering only one side would shift every later value into the
        // wrong field, or read an int where a string or double was written.
        dest.writeString(this.NameOfFirm);
        dest.writeInt(this.PartnerID);
        dest.writeInt(this.IsProductExclusive);
        dest.writeString(this.ServiceLocationName);
        dest.writeString(this.address);
        dest.writeString(this.Landmark);
        dest.writeInt(this.Zipcode);
        dest.writeString(this.PinCode);
        dest.writeString(this.ContactNo1);
        dest.writeString(this.ContactNo2);
        dest.writeDouble(this.Lat);
        dest.writeDouble(this.Lng);
        dest.writeString(this.rating);
        dest.writeInt(this.PartnerServiceLocationID);
        dest.writeInt(this.IsNonPartner);
        dest.writeInt(this.BrandAuthorised);
        dest.writeDouble(this.distance);
        dest.writeString(this.WorkingFrom);
        dest.writeString(this.WorkingTo);
        dest.writeString(this.WorkingDays);
        dest.writeString(this.ServiceLocationCode);
        dest.writeString(this.City);
        dest.writeString(this.StateProvinceCode);
        dest.writeString(this.CountryCode);
        // The typed list goes last, after all the fixed values and strings, and the constructor
        // reads it last as well.
        dest.writeTypedList(this.WorkingHours);
    }

    /**
     * Mirrors writeToParcel step for step, and strings written as null come back as null.
     */
    protected ServiceCenter(Parcel in) {
        this.NameOfFirm = in.readString();
        this.PartnerID = in.readInt();
        this.IsProductExclusive = in.readInt();
        this.ServiceLocationName = in.readString();
        this.address = in.readString();
        this.Landmark = in.readString();
        this.Zipcode = in.readInt();
        this.PinCode = in.readString();
        this.ContactNo1 = in.readString();
        this.ContactNo2 = in.readString();
        this.Lat = in.readDouble();
        this.Lng = in.readDouble();
        this.rating = in.readString();
        this.PartnerServiceLocationID = in.readInt();
        this.IsNonPartner = in.readInt();
        this.BrandAuthorised = in.readInt();
        this.distance = in.readDouble();
        this.WorkingFrom = in.readString();
        this.WorkingTo = in.readString();
        this.WorkingDays = in.readString();
        this.ServiceLocationCode = in.readString();
        this.City = in.readString();
        this.StateProvinceCode = in.readString();
        this.CountryCode = in.readString();
        this.WorkingHours = in.createTypedArrayList(ScheduleDate.CREATOR);
    }

    /**
     * Both Android and ServiceCentersResponse use this CREATOR to rebuild a ServiceCenter from a
     * Parcel.
     */
    public static final Parcelable.Creator<ServiceCenter> CREATOR = new Parcelable.Creator<ServiceCenter>() {
        @Override
        public ServiceCenter createFromParcel(Parcel source) {
            return new ServiceCenter(source);
        }

        @Override
        public ServiceCenter[] newArray(int size) {
            // Array slots start as null and are filled by the Parcel as it unpacks each element.
            return new ServiceCenter[size];
        }
    };
}
