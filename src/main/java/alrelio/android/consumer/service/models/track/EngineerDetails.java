package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EngineerDetails implements Parcelable {
    /**
     * Gson matches key strings case-sensitively, so each must equal the server key exactly.
     */
    @SerializedName("ServiceLocationEngineerID")
    private int serviceLocationEngineerID;
    @SerializedName("PartnerID")
    private int partnerID;
    @SerializedName("PartnerServiceLocationID")
    private int partnerServiceLocationID;
    @SerializedName("Name")
    private String name;
    @SerializedName("MobileNo")
    private String mobileNo;
    @SerializedName("Imeino")
    private String imeino;
    @SerializedName("OtherContactNo")
    private String otherContactNo;
    @SerializedName("EmailID")
    private String emailID;
    @SerializedName("Address")
    private String address;
    /**
     * Held as an int, so leading zeros are lost: 041001 becomes 41001. It is a separate key from
     * PinCode below, and each keeps its own type.
     */
    @SerializedName("Zipcode")
    private int zipcode;
    /**
     * A String, unlike Zipcode above, so its value keeps its exact characters.
     */
    @SerializedName("PinCode")
    private String pincode;
    @SerializedName("ProfileImage")
    private String profileImage;
    @SerializedName("IsPresentToday")
    private boolean isPresentToday;
    @SerializedName("WorkingFrom")
    private String workingFrom;
    @SerializedName("WorkingTo")
    private String workingTo;
    @SerializedName("MaxProductivityPerDay")
    private int maxProductivityPerDay;
    @SerializedName("ProductivityPerDay")
    private int productivityPerDay;
    @SerializedName("AssignedJobCount")
    private int assignedJobCount;
    @SerializedName("DeviceToken")
    private String deviceToken;
    @SerializedName("DeviceType")
    private String deviceType;
    @SerializedName("IsLogout")
    private boolean isLogout;
    @SerializedName("PoliceVerified")
    private boolean policeVerified;
    @SerializedName("AlrelioPartnered")
    private boolean alrelioPartnered;
    @SerializedName("CourtVerified")
    private boolean courtVerified;


    /**
     * The framework finds this through the public static final field named CREATOR. The field name
     * must not change.
     */
    public static final Parcelable.Creator<EngineerDetails> CREATOR = new Creator<EngineerDetails>() {
        public EngineerDetails createFromParcel(Parcel source) {
            return new EngineerDetails(source);
        }

        public EngineerDetails[] newArray(int size) {
            return new EngineerDetails[size];
        }
    };

    /**
     * Reads must follow writeToParcel's order exactly. Any misplaced or missing read shifts every
     * later field.
     */
    private EngineerDetails(Parcel parcel) {
        serviceLocationEngineerID = parcel.readInt();
        partnerID = parcel.readInt();
        partnerServiceLocationID = parcel.readInt();
        name = parcel.readString();
        mobileNo = parcel.readString();
        imeino=parcel.readString();
        otherContactNo = parcel.readString();
        emailID = parcel.readString();
        address = parcel.readString();
        // Zipcode is read as an int here, between the address and pincode strings. Changing its
        // type means changing both sides.
        zipcode = parcel.readInt();
        pincode = parcel.readString();
        profileImage = parcel.readString();
        // Each boolean occupies one byte. Any nonzero byte is read as true.
        isPresentToday = parcel.readByte() != 0;
        workingFrom = parcel.readString();
        workingTo = parcel.readString();
        maxProductivityPerDay = parcel.readInt();
        productivityPerDay = parcel.readInt();
        assignedJobCount = parcel.readInt();
        deviceToken = parcel.readString();
        deviceType = parcel.readString();
        // The last four bytes are isLogout, policeVerified, alrelioPartnered and courtVerified, in
        // that order, matching the final four writes.
        isLogout = parcel.readByte() != 0;
        policeVerified = parcel.readByte() != 0;
        alrelioPartnered = parcel.readByte() != 0;
        courtVerified = parcel.readByte() != 0;

    }

    /**
     * Write order: three ids, six strings, zipcode, two strings, a flag byte, two strings, three
     * ints, two strings, then four flag bytes. A new field must be added at the same position in
     * the reader.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.serviceLocationEngineerID);
        dest.writeInt(this.partnerID);
        dest.writeInt(this.partnerServiceLocationID);
        dest.writeString(this.name);
        dest.writeString(this.mobileNo);
        dest.writeString(this.imeino);
        dest.writeString(this.otherContactNo);
        dest.writeString(this.emailID);
        dest.writeString(this.address);
        dest.writeInt(this.zipcode);
        dest.writeString(this.pincode);
        dest.writeString(this.profileImage);
        // True is written as 1 and false as 0, so the reader's nonzero test restores the original
        // value.
        dest.writeByte((byte)(this.isPresentToday?1:0));
        dest.writeString(this.workingFrom);
        dest.writeString(this.workingTo);
        dest.writeInt(this.maxProductivityPerDay);
        dest.writeInt(this.productivityPerDay);
        dest.writeInt(this.assignedJobCount);
        dest.writeString(this.deviceToken);
        dest.writeString(this.deviceType);
        dest.writeByte((byte)(this.isLogout?1:0));
        dest.writeByte((byte)(this.policeVerified?1:0));
        dest.writeByte((byte)(this.alrelioPartnered?1:0));
        dest.writeByte((byte)(this.courtVerified?1:0));

    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * @return the serviceLocationEngineerID
     */
    public int getServiceLocationEngineerID() {
        return serviceLocationEngineerID;
    }

    /**
     * @param serviceLocationEngineerID the serviceLocationEngineerID to set
     */
    public void setServiceLocationEngineerID(int serviceLocationEngineerID) {
        this.serviceLocationEngineerID = serviceLocationEngineerID;
    }

    /**
     * @return the partnerID
     */
    public int getPartnerID() {
        return partnerID;
    }

    /**
     * @param partnerID the partnerID to set
     */
    public void setPartnerID(int partnerID) {
        this.partnerID = partnerID;
    }

    /**
     * @return the partnerServiceLocationID
     */
    public int getPartnerServiceLocationID() {
        return partnerServiceLocationID;
    }

    /**
     * @param partnerServiceLocationID the partnerServiceLocationID to set
     */
    public void setPartnerServiceLocationID(int partnerServiceLocationID) {
        this.partnerServiceLocationID = partnerServiceLocationID;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the mobileNo
     */
    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * @param mobileNo the mobileNo to set
     */
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * @return the imeino
     */
    public String getImeino() {
        return imeino;
    }

    /**
     * @param imeino the imeino to set
     */
    public void setImeino(String imeino) {
        this.imeino = imeino;
    }

    /**
     * @return the otherContactNo
     */
    public String getOtherContactNo() {
        return otherContactNo;
    }

    /**
     * @param otherContactNo the otherContactNo to set
     */
    public void setOtherContactNo(String otherContactNo) {
        this.otherContactNo = otherContactNo;
    }

    /**
     * @return the emailID
     */
    public String getEmailID() {
        return emailID;
    }

    /**
     * @param emailID the emailID to set
     */
    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return the zipcode
     */
    public int getZipcode() {
        return zipcode;
    }

    /**
     * @param zipcode the zipcode to set
     */
    public void setZipcode(int zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * @return the pincode
     */
    public String getPincode() {
        return pincode;
    }

    /**
     * @param pincode the pincode to set
     */
    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    /**
     * @return the profileImage
     */
    public String getProfileImage() {
        return profileImage;
    }

    /**
     * @param profileImage the profileImage to set
     */
    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    /**
     * @return the isPresentToday
     */
    public boolean isPresentToday() {
        // Gson reads and writes the fields directly, so accessor names like this one do not affect
        // the JSON key.
        return isPresentToday;
    }

    /**
     * @param isPresentToday the isPresentToday to set
     */
    public void setPresentToday(boolean isPresentToday) {
        this.isPresentToday = isPresentToday;
    }

    /**
     * @return the workingFrom
     */
    public String getWorkingFrom() {
        return workingFrom;
    }

    /**
     * @param workingFrom the workingFrom to set
     */
    public void setWorkingFrom(String workingFrom) {
        this.workingFrom = workingFrom;
    }

    /**
     * @return the workingTo
     */
    public String getWorkingTo() {
        return workingTo;
    }

    /**
     * @param workingTo the workingTo to set
     */
    public void setWorkingTo(String workingTo) {
        this.workingTo = workingTo;
    }

    /**
     * @return the maxProductivityPerDay
     */
    public int getMaxProductivityPerDay() {
        return maxProductivityPerDay;
    }

    /**
     * @param maxProductivityPerDay the maxProductivityPerDay to set
     */
    public void setMaxProductivityPerDay(int maxProductivityPerDay) {
        this.maxProductivityPerDay = maxProductivityPerDay;
    }

    /**
     * @return the productivityPerDay
     */
    public int getProductivityPerDay() {
        return productivityPerDay;
    }

    /**
     * @param productivityPerDay the productivityPerDay to set
     */
    public void setProductivityPerDay(int productivityPerDay) {
        this.productivityPerDay = productivityPerDay;
    }

    /**
     * @return the assignedJobCount
     */
    public int getAssignedJobCount() {
        return assignedJobCount;
    }

    /**
     * @param assignedJobCount the assignedJobCount to set
     */
    public void setAssignedJobCount(int assignedJobCount) {
        this.assignedJobCount = assignedJobCount;
    }

    /**
     * @return the deviceToken
     */
    public String getDeviceToken() {
        return deviceToken;
    }

    /**
     * @param deviceToken the deviceToken to set
     */
    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * @return the deviceType
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * @param deviceType the deviceType to set
     */
    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @return the isLogout
     */
    public boolean isLogout() {
        return isLogout;
    }

    /**
     * @param isLogout the isLogout to set
     */
    public void setLogout(boolean isLogout) {
        this.isLogout = isLogout;
    }

    /**
     * @return the policeVerified
     */
    public boolean isPoliceVerified() {
        return policeVerified;
    }

    /**
     * @param policeVerified the policeVerified to set
     */
    public void setPoliceVerified(boolean policeVerified) {
        this.policeVerified = policeVerified;
    }

    /**
     * @return the alrelioPartnered
     */
    public boolean isAlrelioPartnered() {
        return alrelioPartnered;
    }

    /**
     * @param alrelioPartnered the alrelioPartnered to set
     */
    public void setAlrelioPartnered(boolean alrelioPartnered) {
        this.alrelioPartnered = alrelioPartnered;
    }

    /**
     * @return the courtVerified
     */
    public boolean isCourtVerified() {
        return courtVerified;
    }

    /**
     * @param courtVerified the courtVerified to set
     */
    public void setCourtVerified(boolean courtVerified) {
        this.courtVerified = courtVerified;
    }

}
