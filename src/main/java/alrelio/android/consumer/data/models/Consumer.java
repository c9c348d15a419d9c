/*
 * Carries a consumer's profile as a Gson-mapped model that can also travel between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must stay in step:
 * both handle the same fourteen values in the same order, and CREATOR is the entry point Android
 * uses to rebuild an instance. accessToken and externalConsumerDetails are bound for JSON but are
 * not written to the parcel, so an instance rebuilt from a parcel has them null.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.data.ExternalConsumer;
import alrelio.consumer.mirrortestsdk.data.models.AccessToken;

public class Consumer implements Parcelable {

    @SerializedName("ConsumerID")
    private int ConsumerID;
    /**
     * Fields without an annotation bind to their exact capitalized names, for example the JSON key
     * "MobileNo".
     */
    private String RegisteredFrom;
    private int MobileOTP;
    private String FirstRegisteredFrom;
    private String DeviceType;
    /**
     * Zipcode is an int and PinCode is a String. They are separate keys and are both carried in
     * the parcel.
     */
    private int Zipcode;
    private String PinCode;
    private String MobileNo;
    private String ProfileImage;
    private String BirthDate;
    private String Name;
    private String EmailID;
    private String AlternateMobileNo;
    private boolean isNew;
    @SerializedName("accessToken")
    private AccessToken accessToken;
    @SerializedName("ExternalConsumerDetails")
    private ExternalConsumer externalConsumerDetails;

    /**
     * Declaring the Parcel constructor removes the implicit one. This explicit no-argument
     * constructor keeps new Consumer() available and lets Gson create instances by calling it.
     */
    public Consumer() {

    }

    /**
     * Reads values in exactly the order writeToParcel wrote them. A Parcel carries no field names,
     * so adding, removing or reordering a line on one side only shifts every later value, and a
     * String could then be read where an int was written.
     */
    private Consumer(Parcel in) {
        ConsumerID = in.readInt();
        RegisteredFrom = in.readString();
        MobileOTP = in.readInt();
        FirstRegisteredFrom = in.readString();
        DeviceType = in.readString();
        Zipcode = in.readInt();
        PinCode = in.readString();
        MobileNo = in.readString();
        ProfileImage = in.readString();
        BirthDate = in.readString();
        Name = in.readString();
        EmailID = in.readString();
        AlternateMobileNo = in.readString();
        // The boolean travels as one byte; any non-zero byte reads back as true.
        isNew = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the read order of the private constructor, so change both together.
        dest.writeInt(ConsumerID);
        dest.writeString(RegisteredFrom);
        dest.writeInt(MobileOTP);
        dest.writeString(FirstRegisteredFrom);
        dest.writeString(DeviceType);
        dest.writeInt(Zipcode);
        dest.writeString(PinCode);
        dest.writeString(MobileNo);
        dest.writeString(ProfileImage);
        dest.writeString(BirthDate);
        dest.writeString(Name);
        dest.writeString(EmailID);
        dest.writeString(AlternateMobileNo);
        // Writes true as 1 and false as 0, matching the non-zero check on read.
        dest.writeByte((byte) (isNew ? 1 : 0));
    }

    /**
     * Android finds this public static field by its name in order to recreate instances. newArray
     * returns an array of nulls for the caller to fill.
     */
    public static final Creator<Consumer> CREATOR = new Creator<Consumer>() {
        @Override
        public Consumer createFromParcel(Parcel in) {
            return new Consumer(in);
        }

        @Override
        public Consumer[] newArray(int size) {
            return new Consumer[size];
        }
    };

    public int getConsumerID() {
        return ConsumerID;
    }

    public void setConsumerID(int consumerID) {
        ConsumerID = consumerID;
    }

    public String getRegisteredFrom() {
        return RegisteredFrom;
    }

    public void setRegisteredFrom(String registeredFrom) {
        RegisteredFrom = registeredFrom;
    }

    public int getMobileOTP() {
        return MobileOTP;
    }

    public void setMobileOTP(int mobileOTP) {
        MobileOTP = mobileOTP;
    }

    public String getFirstRegisteredFrom() {
        return FirstRegisteredFrom;
    }

    public void setFirstRegisteredFrom(String firstRegisteredFrom) {
        FirstRegisteredFrom = firstRegisteredFrom;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public int getZipcode() {
        return Zipcode;
    }

    public void setZipcode(int zipcode) {
        Zipcode = zipcode;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getAlternateMobileNo() {
        return AlternateMobileNo;
    }

    public void setAlternateMobileNo(String alternateMobileNo) {
        AlternateMobileNo = alternateMobileNo;
    }

    public boolean isNew() {
        return isNew;
    }

    /**
     * Sets the boolean bound to the JSON key "isNew"; the key matches the field name, not this
     * setter's name.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }


    public String getPinCode() {
        return PinCode;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public ExternalConsumer getExternalConsumerDetails() {
        return externalConsumerDetails;
    }

    public void setExternalConsumerDetails(ExternalConsumer externalConsumerDetails) {
        this.externalConsumerDetails = externalConsumerDetails;
    }
}
