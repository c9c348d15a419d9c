/*
 * Holds three integer identifiers for a drop-off partner and lets them travel between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move the three ints in one
 * fixed order, and CREATOR rebuilds instances from that data.
 */
package alrelio.android.consumer.service.models.serviceMode;

import android.os.Parcel;
import android.os.Parcelable;

public class DropOffServicePartner implements Parcelable {

    /**
     * Like the other two ints, stays 0 until a setter or the Parcel constructor fills it.
     */
    private int PartnerID;
    private int PartnerServiceLocationID;
    private int DeliveryMode;

    public int getDeliveryMode() {
        return DeliveryMode;
    }

    public void setDeliveryMode(int deliveryMode) {
        DeliveryMode = deliveryMode;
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

    public DropOffServicePartner() {

    }

    /**
     * Writes PartnerID, PartnerServiceLocationID and DeliveryMode in that order, and the Parcel
     * constructor reads them back in the same order; reordering only one side would swap values
     * between fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PartnerID);
        dest.writeInt(this.PartnerServiceLocationID);
        dest.writeInt(this.DeliveryMode);
    }

    protected DropOffServicePartner(Parcel in) {
        this.PartnerID = in.readInt();
        this.PartnerServiceLocationID = in.readInt();
        this.DeliveryMode = in.readInt();
    }

    /**
     * The platform finds this field by name when unparceling, which is how readParcelable in
     * ServiceModesResponse rebuilds a partner.
     */
    public static final Parcelable.Creator<DropOffServicePartner> CREATOR = new Parcelable.Creator<DropOffServicePartner>() {
        @Override
        public DropOffServicePartner createFromParcel(Parcel source) {
            return new DropOffServicePartner(source);
        }

        @Override
        public DropOffServicePartner[] newArray(int size) {
            return new DropOffServicePartner[size];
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
