/*
 * Carries a set of int-valued switches for a device state, plus two IDs and two date strings, and
 * moves them between components as a Parcel. A Parcel stores no field names and each read takes
 * the next value written. So the Parcel constructor and writeToParcel must list all nineteen
 * fields in the same order: seventeen ints, then the two strings. CREATOR hands parcel reads to
 * that constructor. The getters and setters are plain field access with no checks, so any int
 * value and null dates pass through unchanged.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceStateMeta implements Parcelable{
    /**
     * Both IDs are copied as they are and are never compared or checked in this class.
     */
    private int DeviceStateMetaID;
    private int DeviceStateID;
    /**
     * The flags from here down to IsActive are stored as int rather than boolean, so nothing
     * limits them to 0 and 1, and callers that test them decide how other values are read.
     */
    private int IsTagEditable;
    private int IsDeviceEditable;
    private int IsDeviceDeletable;
    private int AllowBillAddition;
    private int IsServiceable;
    private int ShowRepair;
    private int ShowInstallAndDemo;
    private int ShowServicing;
    private int ShowFindServiceCenter;
    private int ShowServiceEstimator;
    private int ShowAlrelioGuide;
    private int ShowGetInTouch;
    private int ShowRaiseClaim;
    private int ShowTrackRequest;
    private int IsActive;
    /**
     * Dates stay unparsed strings, and null is allowed: writeString and readString encode null, so
     * it survives a Parcel round trip.
     */
    private String CreatedDate;
    private String UpdatedDate;

    /**
     * Leaves every int at 0 and both dates null, so an unfilled object reads as all switches 0.
     */
    public DeviceStateMeta(){

    }

    /**
     * Reads the 17 ints and then the 2 strings in exactly the order writeToParcel writes them.
     * Adding, removing or reordering a field on only one side shifts every later value into the
     * wrong field.
     */
    protected DeviceStateMeta(Parcel in) {
        DeviceStateMetaID = in.readInt();
        DeviceStateID = in.readInt();
        IsTagEditable = in.readInt();
        IsDeviceEditable = in.readInt();
        IsDeviceDeletable = in.readInt();
        AllowBillAddition = in.readInt();
        IsServiceable = in.readInt();
        ShowRepair = in.readInt();
        ShowInstallAndDemo = in.readInt();
        ShowServicing = in.readInt();
        ShowFindServiceCenter = in.readInt();
        ShowServiceEstimator = in.readInt();
        ShowAlrelioGuide = in.readInt();
        ShowGetInTouch = in.readInt();
        ShowRaiseClaim = in.readInt();
        ShowTrackRequest = in.readInt();
        IsActive = in.readInt();
        CreatedDate = in.readString();
        UpdatedDate = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances. newArray
     * only allocates, leaving every slot null.
     */
    public static final Creator<DeviceStateMeta> CREATOR = new Creator<DeviceStateMeta>() {
        @Override
        public DeviceStateMeta createFromParcel(Parcel in) {
            return new DeviceStateMeta(in);
        }

        @Override
        public DeviceStateMeta[] newArray(int size) {
            return new DeviceStateMeta[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted. Each field is written with writeInt or writeString, so
     * the layout depends only on the order of these calls.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(DeviceStateMetaID);
        parcel.writeInt(DeviceStateID);
        parcel.writeInt(IsTagEditable);
        parcel.writeInt(IsDeviceEditable);
        parcel.writeInt(IsDeviceDeletable);
        parcel.writeInt(AllowBillAddition);
        parcel.writeInt(IsServiceable);
        parcel.writeInt(ShowRepair);
        parcel.writeInt(ShowInstallAndDemo);
        parcel.writeInt(ShowServicing);
        parcel.writeInt(ShowFindServiceCenter);
        parcel.writeInt(ShowServiceEstimator);
        parcel.writeInt(ShowAlrelioGuide);
        parcel.writeInt(ShowGetInTouch);
        parcel.writeInt(ShowRaiseClaim);
        parcel.writeInt(ShowTrackRequest);
        parcel.writeInt(IsActive);
        parcel.writeString(CreatedDate);
        parcel.writeString(UpdatedDate);
    }

    public int getDeviceStateMetaID() {
        return DeviceStateMetaID;
    }

    public void setDeviceStateMetaID(int deviceStateMetaID) {
        DeviceStateMetaID = deviceStateMetaID;
    }

    public int getDeviceStateID() {
        return DeviceStateID;
    }

    public void setDeviceStateID(int deviceStateID) {
        DeviceStateID = deviceStateID;
    }

    public int getIsTagEditable() {
        return IsTagEditable;
    }

    public void setIsTagEditable(int isTagEditable) {
        IsTagEditable = isTagEditable;
    }

    public int getIsDeviceEditable() {
        return IsDeviceEditable;
    }

    public void setIsDeviceEditable(int isDeviceEditable) {
        IsDeviceEditable = isDeviceEditable;
    }

    public int getIsDeviceDeletable() {
        return IsDeviceDeletable;
    }

    public void setIsDeviceDeletable(int isDeviceDeletable) {
        IsDeviceDeletable = isDeviceDeletable;
    }

    public int getAllowBillAddition() {
        return AllowBillAddition;
    }

    public void setAllowBillAddition(int allowBillAddition) {
        AllowBillAddition = allowBillAddition;
    }

    public int getIsServiceable() {
        return IsServiceable;
    }

    public void setIsServiceable(int isServiceable) {
        IsServiceable = isServiceable;
    }

    /**
     * The accessors from here on are grouped differently from the field order. That has no effect
     * on parceling, because only the constructor and writeToParcel fix the order.
     */
    public int getShowFindServiceCenter() {
        return ShowFindServiceCenter;
    }

    public void setShowFindServiceCenter(int showFindServiceCenter) {
        ShowFindServiceCenter = showFindServiceCenter;
    }

    public int getShowServiceEstimator() {
        return ShowServiceEstimator;
    }

    public void setShowServiceEstimator(int showServiceEstimator) {
        ShowServiceEstimator = showServiceEstimator;
    }

    public int getShowAlrelioGuide() {
        return ShowAlrelioGuide;
    }

    public void setShowAlrelioGuide(int showAlrelioGuide) {
        ShowAlrelioGuide = showAlrelioGuide;
    }

    public int getShowGetInTouch() {
        return ShowGetInTouch;
    }

    public void setShowGetInTouch(int showGetInTouch) {
        ShowGetInTouch = showGetInTouch;
    }

    public int getShowTrackRequest() {
        return ShowTrackRequest;
    }

    public void setShowTrackRequest(int showTrackRequest) {
        ShowTrackRequest = showTrackRequest;
    }

    public int getIsActive() {
        return IsActive;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    public int getShowRepair() {
        return ShowRepair;
    }

    public void setShowRepair(int showRepair) {
        ShowRepair = showRepair;
    }

    public int getShowInstallAndDemo() {
        return ShowInstallAndDemo;
    }

    public void setShowInstallAndDemo(int showInstallAndDemo) {
        ShowInstallAndDemo = showInstallAndDemo;
    }

    public int getShowServicing() {
        return ShowServicing;
    }

    public void setShowServicing(int showServicing) {
        ShowServicing = showServicing;
    }

    public int getShowRaiseClaim() {
        return ShowRaiseClaim;
    }

    public void setShowRaiseClaim(int showRaiseClaim) {
        ShowRaiseClaim = showRaiseClaim;
    }
}
