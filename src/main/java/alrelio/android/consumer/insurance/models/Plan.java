/*
 * Describes one plan, both as received in JSON and as passed between Android components. Gson
 * fills the fields from the keys named in SerializedName. The Parcel constructor and writeToParcel
 * copy the same ten fields in one shared order. Nested data travels as well: planMeta as a
 * Parcelable with its own class, and planPrice as a typed list of PlanPriceModel.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Plan implements Parcelable {

    /**
     * Expose only matters for a Gson built to skip fields without it. Even with such a Gson, every
     * field here is kept, because all ten carry the annotation.
     */
    @Expose
    @SerializedName("PlanID")
    private int planID;
    @Expose
    @SerializedName("PlanCode")
    private String planCode;
    @Expose
    @SerializedName("PlanName")
    private String planName;
    @Expose
    @SerializedName("PlanType")
    private String planType;
    @Expose
    @SerializedName("FulfillerID")
    private int fulfillerID;
    @Expose
    @SerializedName("Active")
    private boolean active;
    @Expose
    @SerializedName("Archived")
    private boolean archived;
    @Expose
    @SerializedName("CreatedDate")
    private String createdDate;
    @Expose
    @SerializedName("planMeta")
    private PlanMeta planMeta;
    /**
     * Stays null when the JSON has no planPrice key, and a null list survives the Parcel round
     * trip as null.
     */
    @Expose
    @SerializedName("planPrice")
    private List<PlanPriceModel> planPrice = null;

    Plan(Parcel in) {
        planID = in.readInt();
        planCode = in.readString();
        planName = in.readString();
        planType = in.readString();
        fulfillerID = in.readInt();
        // Booleans travel as single bytes: true is written as 1, and any non-zero byte reads back
        // as true.
        active = in.readByte() != 0;
        archived = in.readByte() != 0;
        createdDate = in.readString();
        // PlanMeta's class loader is needed to find the class named in the parcel. A null planMeta
        // is written and read back as null.
        planMeta = in.readParcelable(PlanMeta.class.getClassLoader());
        // Must stay last to match writeToParcel. Adding a field on only one side shifts every
        // later read.
        planPrice = in.createTypedArrayList(PlanPriceModel.CREATOR);
    }

    public static final Creator<Plan> CREATOR = new Creator<Plan>() {
        @Override
        public Plan createFromParcel(Parcel in) {
            return new Plan(in);
        }

        @Override
        public Plan[] newArray(int size) {
            return new Plan[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(planID);
        parcel.writeString(planCode);
        parcel.writeString(planName);
        parcel.writeString(planType);
        parcel.writeInt(fulfillerID);
        parcel.writeByte((byte) (active ? 1 : 0));
        parcel.writeByte((byte) (archived ? 1 : 0));
        parcel.writeString(createdDate);
        // Passes the incoming flags on, so planMeta is written with the same flags as this plan.
        parcel.writeParcelable(planMeta,i);
        // Writes the size first and then each PlanPriceModel through its own writeToParcel, which
        // the constructor's typed-list read undoes.
        parcel.writeTypedList(planPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPlanID() {
        return planID;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public int getFulfillerID() {
        return fulfillerID;
    }

    public void setFulfillerID(int fulfillerID) {
        this.fulfillerID = fulfillerID;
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

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public PlanMeta getPlanMeta() {
        return planMeta;
    }

    public void setPlanMeta(PlanMeta planMeta) {
        this.planMeta = planMeta;
    }

    public List<PlanPriceModel> getPlanPrice() {
        return planPrice;
    }

    public void setPlanPrice(List<PlanPriceModel> planPrice) {
        this.planPrice = planPrice;
    }
}
