/*
 * Describes one service mode shown to the consumer: a type id, display texts, image URLs,
 * availability and several flags. It can be parcelled so it travels between Android components,
 * and a Gson SerializedName maps the JSON key RequiresProofOfDamage onto showProofOfDamage. The
 * no-argument constructor serves deserialization, and the Parcel constructor serves CREATOR.
 * writeToParcel and the Parcel constructor must keep the same field order. ServiceModesResponse
 * rebuilds its list of modes through this class's CREATOR.
 */
package alrelio.android.consumer.service.models.serviceMode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceMode implements Parcelable {

    private int ServiceTypeID;
    private String Type;
    private String ImageUrl;
    private String BrandImageUrl;
    private String Description;
    private String Category;
    private String remark;
    /**
     * Defaults to false, like the other booleans here, so a fresh instance is not hidden, not
     * available and not address-changeable until something sets these flags.
     */
    private boolean hideMode;

    private boolean IsAvailable;
    private String UnavailabilityRemark;

    /*whether delivery address can be changed for this service mode*/
    private boolean IsDeliveryAddressChangeable;

    /**
     * The JSON key differs from the field name, so the link depends on this annotation. Renaming
     * the field is harmless, but changing the key string breaks the mapping.
     */
    @SerializedName("RequiresProofOfDamage")
    private boolean showProofOfDamage;

    public ServiceMode() {

    }


    /**
     * The write order is one int, six strings, two flag bytes, one string, then two more flag
     * bytes, and the constructor below must read in exactly this sequence. Each boolean goes out
     * as a single byte, 1 for true and 0 for false. Null strings are allowed, because writeString
     * records null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ServiceTypeID);
        dest.writeString(this.Type);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.BrandImageUrl);
        dest.writeString(this.Description);
        dest.writeString(this.Category);
        dest.writeString(this.remark);
        dest.writeByte(this.hideMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.UnavailabilityRemark);
        dest.writeByte(this.IsDeliveryAddressChangeable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showProofOfDamage ? (byte) 1 : (byte) 0);
    }

    /**
     * Any nonzero byte reads back as true. Reading a string where a byte was written would shift
     * every later field.
     */
    protected ServiceMode(Parcel in) {
        this.ServiceTypeID = in.readInt();
        this.Type = in.readString();
        this.ImageUrl = in.readString();
        this.BrandImageUrl = in.readString();
        this.Description = in.readString();
        this.Category = in.readString();
        this.remark = in.readString();
        this.hideMode = in.readByte() != 0;
        this.IsAvailable = in.readByte() != 0;
        this.UnavailabilityRemark = in.readString();
        this.IsDeliveryAddressChangeable = in.readByte() != 0;
        this.showProofOfDamage = in.readByte() != 0;
    }

    /**
     * createTypedArrayList in ServiceModesResponse calls this for each element of its modes list.
     */
    public static final Parcelable.Creator<ServiceMode> CREATOR = new Parcelable.Creator<ServiceMode>() {
        @Override
        public ServiceMode createFromParcel(Parcel source) {
            return new ServiceMode(source);
        }

        @Override
        public ServiceMode[] newArray(int size) {
            return new ServiceMode[size];
        }
    };

    public int getServiceTypeID() {
        return ServiceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        ServiceTypeID = serviceTypeID;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getBrandImageUrl() {
        return BrandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        BrandImageUrl = brandImageUrl;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isHideMode() {
        return hideMode;
    }

    public void setHideMode(boolean hideMode) {
        this.hideMode = hideMode;
    }

    /**
     * The accessor names drop the Is prefix of IsAvailable, so callers use isAvailable and
     * setAvailable.
     */
    public boolean isAvailable() {
        return IsAvailable;
    }

    public void setAvailable(boolean available) {
        IsAvailable = available;
    }

    public String getUnavailabilityRemark() {
        return UnavailabilityRemark;
    }

    public void setUnavailabilityRemark(String unavailabilityRemark) {
        UnavailabilityRemark = unavailabilityRemark;
    }

    public boolean isDeliveryAddressChangeable() {
        return IsDeliveryAddressChangeable;
    }

    public void setDeliveryAddressChangeable(boolean changeable) {
        IsDeliveryAddressChangeable = changeable;
    }

    public boolean isShowProofOfDamage() {
        return showProofOfDamage;
    }

    public void setShowProofOfDamage(boolean showProofOfDamage) {
        this.showProofOfDamage = showProofOfDamage;
    }

    /**
     * Returns 0, declaring no file descriptors in the flattened form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
