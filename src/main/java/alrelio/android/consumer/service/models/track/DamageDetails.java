/*
 * Describes one damage report for a service request and carries it between Android components as a
 * Parcel. Instances start empty from the public constructor and are filled through setters.
 * writeToParcel flattens all twelve fields, and CREATOR rebuilds them through the private Parcel
 * constructor in the same order. The three booleans travel as single bytes.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

public class DamageDetails implements Parcelable {
    /**
     * Kept as a String, unlike consumerServiceRequestID, which is an int; the two are parceled
     * with different calls and cannot be swapped without changing both sides.
     */
    private String consumerServiceRequestDetailId;
    /**
     * This value, createdAt and updatedAt are plain strings; nothing in this class parses them or
     * checks their format.
     */
    private String lossDateTime;
    private int damageId;
    private String damageType;
    private String descriptionOfLoss;
    private boolean deviceSwitchOn;
    private String placeOfDamage;
    private int consumerServiceRequestID;
    private boolean active;
    private boolean archived;
    private String createdAt;
    private String updatedAt;

    /**
     * Fields start at 0, false or null; no constructor here takes initial values.
     */
    public DamageDetails() {
    }

    /**
     * The order is fixed to match writeToParcel: string, string, int, string, string, byte,
     * string, int, byte, byte, string, string. A missing or reordered read misaligns every field
     * after it.
     */
    private DamageDetails(Parcel in) {
        consumerServiceRequestDetailId = in.readString();
        lossDateTime = in.readString();
        damageId = in.readInt();
        damageType = in.readString();
        descriptionOfLoss = in.readString();
        // A byte of 0 reads as false and any other value as true.
        deviceSwitchOn = in.readByte() != 0;
        placeOfDamage = in.readString();
        consumerServiceRequestID = in.readInt();
        active = in.readByte() != 0;
        archived = in.readByte() != 0;
        createdAt = in.readString();
        updatedAt = in.readString();
    }

    /**
     * newArray returns an array of the requested size with every slot null.
     */
    public static final Creator<DamageDetails> CREATOR = new Creator<DamageDetails>() {
        @Override
        public DamageDetails createFromParcel(Parcel in) {
            return new DamageDetails(in);
        }

        @Override
        public DamageDetails[] newArray(int size) {
            return new DamageDetails[size];
        }
    };

    public String getConsumerServiceRequestDetailId() {
        return consumerServiceRequestDetailId;
    }

    public void setConsumerServiceRequestDetailId(String consumerServiceRequestDetailId) {
        this.consumerServiceRequestDetailId = consumerServiceRequestDetailId;
    }

    public String getLossDateTime() {
        return lossDateTime;
    }

    public void setLossDateTime(String lossDateTime) {
        this.lossDateTime = lossDateTime;
    }

    public int getDamageId() {
        return damageId;
    }

    public void setDamageId(int damageId) {
        this.damageId = damageId;
    }

    public String getDamageType() {
        return damageType;
    }

    public void setDamageType(String damageType) {
        this.damageType = damageType;
    }

    public String getDescriptionOfLoss() {
        return descriptionOfLoss;
    }

    public void setDescriptionOfLoss(String descriptionOfLoss) {
        this.descriptionOfLoss = descriptionOfLoss;
    }

    public boolean isDeviceSwitchOn() {
        return deviceSwitchOn;
    }

    public void setDeviceSwitchOn(boolean deviceSwitchOn) {
        this.deviceSwitchOn = deviceSwitchOn;
    }

    public String getPlaceOfDamage() {
        return placeOfDamage;
    }

    public void setPlaceOfDamage(String placeOfDamage) {
        this.placeOfDamage = placeOfDamage;
    }

    public int getConsumerServiceRequestID() {
        return consumerServiceRequestID;
    }

    public void setConsumerServiceRequestID(int consumerServiceRequestID) {
        this.consumerServiceRequestID = consumerServiceRequestID;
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

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(consumerServiceRequestDetailId);
        dest.writeString(lossDateTime);
        dest.writeInt(damageId);
        dest.writeString(damageType);
        dest.writeString(descriptionOfLoss);
        dest.writeByte((byte) (deviceSwitchOn ? 1 : 0));
        dest.writeString(placeOfDamage);
        dest.writeInt(consumerServiceRequestID);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (archived ? 1 : 0));
        dest.writeString(createdAt);
        dest.writeString(updatedAt);


    }
}
