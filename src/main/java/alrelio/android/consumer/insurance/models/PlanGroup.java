/*
 * Groups the PlanDetail entries under one group number with a GroupStatus code, and parcels them
 * between Android components. The status checks are plain integer comparisons: -2 allows both
 * purchase and activation, 0 means purchased but still activatable, and 8 allows activation only.
 * getGroupPlanType reads only the first PlanDetail.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import alrelio.android.consumer.util.PlanUtils;

public class PlanGroup implements Parcelable {

    private int Group;
    private int GroupStatus;
    private ArrayList<PlanDetail> PlanObject;
    private String planGroupThumbNailImage;

    /**
     * Reads the fields in the order writeToParcel writes them; the two must change together.
     */
    protected PlanGroup(Parcel in) {
        Group = in.readInt();
        GroupStatus = in.readInt();
        PlanObject = in.createTypedArrayList(PlanDetail.CREATOR);
        this.planGroupThumbNailImage = in.readString();
    }

    public static final Creator<PlanGroup> CREATOR = new Creator<PlanGroup>() {
        @Override
        public PlanGroup createFromParcel(Parcel in) {
            return new PlanGroup(in);
        }

        @Override
        public PlanGroup[] newArray(int size) {
            return new PlanGroup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Group);
        dest.writeInt(GroupStatus);
        dest.writeTypedList(PlanObject);
        dest.writeString(this.planGroupThumbNailImage);
    }

    public int getGroup() {
        return Group;
    }

    public void setGroup(int group) {
        Group = group;
    }

    public int getGroupStatus() {
        return GroupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        GroupStatus = groupStatus;
    }

    public ArrayList<PlanDetail> getPlanObject() {
        return PlanObject;
    }

    public void setPlanObject(ArrayList<PlanDetail> planObject) {
        PlanObject = planObject;
    }

    public String getPlanGroupThumbNailImage() {
        return planGroupThumbNailImage;
    }

    public void setPlanGroupThumbNailImage(String planGroupThumbNailImage) {
        this.planGroupThumbNailImage = planGroupThumbNailImage;
    }

    /**
     * Unlike canBePurchased, this answer comes from PlanUtils examining the whole group, not from
     * GroupStatus.
     */
    public boolean isPurchaseAllowed() {
        return PlanUtils.hasPurchasableDetail(this);
    }

    public boolean canBePurchased() {
        int status = getGroupStatus();
        return status == -2;
    }
    /**
     * For example, status 0 returns true here and in isPurchased, but false in canBePurchased.
     */
    public boolean canBeActivated() {
        int status = getGroupStatus();
        return status == -2 ||
                status == 0 ||
                status == 8;
    }

    public boolean isPurchased() {
        int status = getGroupStatus();
        return status == 0;
    }

    // Also caches the first plan's group thumbnail on this group.
    public String getGroupPlanType() {
        // A null or empty list returns an empty string and leaves any earlier thumbnail unchanged;
        // otherwise the first plan's thumbnail replaces it, even if another was set before.
        if (getPlanObject() == null || getPlanObject().isEmpty()) return "";
        PlanDetail planDetail = getPlanObject().get(0);
        this.planGroupThumbNailImage = planDetail.getGroupThumbNailImage();
        return planDetail.getPlanType();
    }
}
