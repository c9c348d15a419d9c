/*
 * Holds one vendor's ID, names, priority, remark, a document-required flag, drop-off instructions
 * and a list of schedule dates, and carries them between Android components as a Parcel. Gson
 * fills the fields by their own names from JSON, except the slot list, which comes from the
 * "slots" key. writeToParcel and the Parcel constructor must handle the fields in the same order
 * and with the same types, because a Parcel stores values by position, not by name.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceRequests.DropOffInstructions;

public class Vendor implements Parcelable {

    private int VendorID;

    private String VendorName;

    private String DisplayName;

    private int Priority;

    private String VendorRemark;

    /**
     * Kept as a raw int, and the getter and setter pass the number through unchanged, so callers
     * decide which values mean a document is required.
     */
    private int isDocRequired;

    private DropOffInstructions VendorInstructions;

    @SerializedName("slots")
    private ArrayList<ScheduleDate> vendorAvailableSlots;

    /**
     * Android uses this to rebuild Vendor objects from a Parcel; createFromParcel hands the parcel
     * to the protected constructor.
     */
    public static final Creator<Vendor> CREATOR = new Creator<Vendor>() {
        @Override
        public Vendor createFromParcel(Parcel in) {
            return new Vendor(in);
        }

        @Override
        public Vendor[] newArray(int size) {
            return new Vendor[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: int, two strings, int, string, int, the
     * instructions object, then the typed slot list. Adding or moving a field on only one side
     * shifts every later read.
     */
    protected Vendor(Parcel in) {
        VendorID = in.readInt();
        VendorName = in.readString();
        DisplayName = in.readString();
        Priority = in.readInt();
        VendorRemark = in.readString();
        isDocRequired = in.readInt();
        // The class loader of DropOffInstructions is passed so the nested Parcelable class can be
        // resolved while reading.
        VendorInstructions = in.readParcelable(DropOffInstructions.class.getClassLoader());
        // Rebuilds the list with ScheduleDate.CREATOR, matching writeTypedList on the write side.
        vendorAvailableSlots = in.createTypedArrayList(ScheduleDate.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(VendorID);
        dest.writeString(VendorName);
        dest.writeString(DisplayName);
        dest.writeInt(Priority);
        dest.writeString(VendorRemark);
        dest.writeInt(isDocRequired);
        dest.writeParcelable(VendorInstructions, flags);
        dest.writeTypedList(vendorAvailableSlots);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getVendorID() {
        return VendorID;
    }

    public void setVendorID(int vendorID) {
        VendorID = vendorID;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public int getPriority() {
        return Priority;
    }

    public void setPriority(int priority) {
        Priority = priority;
    }

    public String getVendorRemark() {
        return VendorRemark;
    }

    public void setVendorRemark(String vendorRemark) {
        VendorRemark = vendorRemark;
    }

    public int getIsDocRequired() {
        return isDocRequired;
    }

    public void setIsDocRequired(int isDocRequired) {
        this.isDocRequired = isDocRequired;
    }

    public ArrayList<ScheduleDate> getVendorAvailableSlots() {
        return vendorAvailableSlots;
    }

    // Slots are only filled from JSON or a parcel; this setter leaves them unchanged.
    public void setVendorAvailableSlots(ArrayList<ScheduleDate> vendorAvailableSlots) {
    }

    public DropOffInstructions getVendorInstructions() {
        return VendorInstructions;
    }

    public void setVendorInstructions(DropOffInstructions vendorInstructions) {
        VendorInstructions = vendorInstructions;
    }
}
