/*
 * Carries a logistics-partner choice through plain getters and setters, and copies it across
 * Android Parcels. writeToParcel flattens three ints, three flags, two vendor lists and a nested
 * drop-off partner, and the Parcel constructor, reached through CREATOR, reads them back. The read
 * sequence must match the write sequence exactly, because a Parcel holds bare values in order with
 * no field names.
 */
package alrelio.android.consumer.service.models.serviceLocations;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.Vendor;
import alrelio.android.consumer.service.models.serviceMode.DropOffServicePartner;

public class LogisticsPartnerResponse implements Parcelable {
    private int PartnerID;
    private int PartnerServiceLocationID;
    private int DeliveryMode;
    private boolean isChooseLogisticsPartner;
    private boolean isDedicatedDialog;
    private boolean isShowLPS;
    /**
     * Both vendor lists keep null through parceling: writeTypedList writes a null list as a
     * marker, and createTypedArrayList turns that marker back into null.
     */
    private ArrayList<Vendor> VendorList;
    private ArrayList<Vendor> dropOffVendorList;
    private DropOffServicePartner dropOffServicePartner;

    public LogisticsPartnerResponse() {}

    public DropOffServicePartner getDropOffServicePartner() {
        return dropOffServicePartner;
    }

    public void setDropOffServicePartner(DropOffServicePartner dropOffServicePartner) {
        this.dropOffServicePartner = dropOffServicePartner;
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

    public boolean isShowLPS() {
        return isShowLPS;
    }

    public void setShowLPS(boolean showLPS) {
        isShowLPS = showLPS;
    }

    public ArrayList<Vendor> getVendorList() {
        return VendorList;
    }

    public void setVendorList(ArrayList<Vendor> vendorList) {
        VendorList = vendorList;
    }

    public ArrayList<Vendor> getDropOffVendorList() {
        return dropOffVendorList;
    }

    public void setDropOffVendorList(ArrayList<Vendor> dropOffVendorList) {
        this.dropOffVendorList = dropOffVendorList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in a fixed order that the Parcel constructor reads back one for one, so a
        // new field has to be added at the same position in both places.
        dest.writeInt(this.PartnerID);
        dest.writeInt(this.PartnerServiceLocationID);
        dest.writeInt(this.DeliveryMode);
        // Each flag is stored as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isChooseLogisticsPartner ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDedicatedDialog ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowLPS ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.VendorList);
        dest.writeTypedList(this.dropOffVendorList);
        // The nested partner is written together with its class name, so a null partner is also
        // carried and read back as null.
        dest.writeParcelable(this.dropOffServicePartner, flags);
    }

    /**
     * Protected, so it is reached from CREATOR, from subclasses or from this package, and it must
     * consume exactly what writeToParcel produced, in the same order.
     */
    protected LogisticsPartnerResponse(Parcel in) {
        this.PartnerID = in.readInt();
        this.PartnerServiceLocationID = in.readInt();
        this.DeliveryMode = in.readInt();
        this.isChooseLogisticsPartner = in.readByte() != 0;
        this.isDedicatedDialog = in.readByte() != 0;
        this.isShowLPS = in.readByte() != 0;
        this.VendorList = in.createTypedArrayList(Vendor.CREATOR);
        this.dropOffVendorList = in.createTypedArrayList(Vendor.CREATOR);
        // The class loader of DropOffServicePartner is passed so the Parcel can find that class by
        // the name it wrote and rebuild the object.
        this.dropOffServicePartner = in.readParcelable(DropOffServicePartner.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, for example when
     * one is passed inside an Intent or Bundle.
     */
    public static final Parcelable.Creator<LogisticsPartnerResponse> CREATOR = new Parcelable.Creator<LogisticsPartnerResponse>() {
        @Override
        public LogisticsPartnerResponse createFromParcel(Parcel source) {
            return new LogisticsPartnerResponse(source);
        }

        @Override
        public LogisticsPartnerResponse[] newArray(int size) {
            // Returns an array of nulls that the Parcel fills when it unpacks arrays of this type.
            return new LogisticsPartnerResponse[size];
        }
    };
}
