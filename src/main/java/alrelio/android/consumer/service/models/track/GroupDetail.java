/*
 * Describes one group, with an id, a name, two icon links, an estimated-time string, an integer
 * state and an optional flag, and carries it between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor handle the seven fields in the same order, and
 * CREATOR connects the two.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupDetail implements Parcelable {

    public static final Parcelable.Creator<GroupDetail> CREATOR = new Creator<GroupDetail>() {
        public GroupDetail createFromParcel(Parcel source) {
            return new GroupDetail(source);
        }

        public GroupDetail[] newArray(int size) {
            return new GroupDetail[size];
        }
    };

    private int groupId;
    private String groupName;
    private String iconActiveLink;
    private String iconInactiveLink;
    private String estimatedTime;
    /**
     * A new group starts with state 3 unless setState or a parcel replaces it. The Parcel
     * constructor always overwrites it with the stored value.
     */
    private int state = 3;

    private boolean isOptionalGroup = false;

    public GroupDetail() {
    }

    /**
     * Must read the same types in the same order that writeToParcel writes: an int, four strings,
     * an int, then a byte.
     */
    private GroupDetail(Parcel source) {
        groupId = source.readInt();
        groupName = source.readString();
        iconActiveLink = source.readString();
        iconInactiveLink = source.readString();
        estimatedTime = source.readString();
        state = source.readInt();
        // The flag is stored as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isOptionalGroup = source.readByte() != 0;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int GroupID) {
        this.groupId = GroupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String GroupName) {
        this.groupName = GroupName;
    }

    public String getIconActiveLink() {
        return iconActiveLink;
    }

    public void setIconActiveLink(String IconActiveLink) {
        this.iconActiveLink = IconActiveLink;
    }

    public String getIconInactiveLink() {
        return iconInactiveLink;
    }

    public void setIconInactiveLink(String IconInactiveLink) {
        this.iconInactiveLink = IconInactiveLink;
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public void setEstimatedTime(String EstimatedTime) {
        this.estimatedTime = EstimatedTime;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.iconActiveLink);
        dest.writeString(this.iconInactiveLink);
        dest.writeString(this.estimatedTime);
        dest.writeInt(this.state);
        dest.writeByte((byte) (this.isOptionalGroup ? 1 : 0));
    }

    /**
     * State is a bare int with no range check, so any value set here is parcelled as it is.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isOptionalGroup() {
        return isOptionalGroup;
    }

    public void setOptionalGroup(boolean optionalGroup) {
        isOptionalGroup = optionalGroup;
    }
}
