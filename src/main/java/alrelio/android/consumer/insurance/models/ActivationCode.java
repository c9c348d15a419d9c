/*
 * Carries an activation code with either one group number or a list of groups, plus a list of plan
 * ids, and moves it between Android components as a Parcelable. Gson maps the JSON key Groups onto
 * groups. The Parcel constructor reads fields back in the exact order writeToParcel writes them.
 * CREATOR is what the platform uses to rebuild the object.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ActivationCode implements Parcelable {

    private String ActivationCode;
    /**
     * Boxed so it can be absent. It is null unless the int constructor or setGroup set it.
     */
    private Integer Group;
    @SerializedName("Groups")
    private ArrayList<Integer> groups;
    private ArrayList<Integer> PlanArray;

    public ActivationCode(String ActivationCode, int Group) {
        this.ActivationCode = ActivationCode;
        this.Group = Group;
    }

    /**
     * Copies the caller's list, so later changes to that list do not reach this object. Group
     * stays null with this constructor.
     */
    public ActivationCode(String activationCode, List<Integer> groups) {
        ActivationCode = activationCode;
        this.groups = new ArrayList<>(groups);
    }

    protected ActivationCode(Parcel in) {
        ActivationCode = in.readString();

        // Group is stored as a presence byte: 0 means null, 1 means an int follows. The reads must
        // keep the order of writeToParcel: string, flag, optional int, groups list, plan list.
        byte groupFlag = in.readByte();

        if (groupFlag == 0) {
            Group = null;
        } else {
            Group = in.readInt();
        }

        // Raw casts: each value comes back as whatever serializable list was written, and a null
        // list written earlier reads back as null.
        groups = (ArrayList) in.readSerializable();
        PlanArray = (ArrayList) in.readSerializable();
    }

    public static final Creator<ActivationCode> CREATOR = new Creator<ActivationCode>() {
        @Override
        public ActivationCode createFromParcel(Parcel in) {
            return new ActivationCode(in);
        }

        @Override
        public ActivationCode[] newArray(int size) {
            return new ActivationCode[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(ActivationCode);

        // Example: Group 7 writes byte 1 and then int 7, while a null Group writes only byte 0.
        if (Group == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(Group);
        }

        parcel.writeSerializable(groups);
        parcel.writeSerializable(PlanArray);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActivationCode() {
        return ActivationCode;
    }

    public void setActivationCode(String ActivationCode) {
        this.ActivationCode = ActivationCode;
    }

    public Integer getGroup() {
        return Group;
    }

    /**
     * Takes a primitive int, so Group can be set to a number here but never back to null.
     */
    public void setGroup(int Group) {
        this.Group = Group;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Integer> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<Integer> groups) {
        this.groups = groups;
    }

    public ArrayList<Integer> getPlanArray() {
        return PlanArray;
    }

    public void setPlanArray(ArrayList<Integer> PlanArray) {
        this.PlanArray = PlanArray;
    }
}
