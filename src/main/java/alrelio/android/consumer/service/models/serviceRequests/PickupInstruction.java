/*
 * Holds one instruction's display fields plus an on-screen checked flag. Everything, including
 * checked, survives parcelling, so a ticked state carries over when the list is passed between
 * components. The Parcel constructor and writeToParcel must keep the same field order.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pickup instruction: title, description, image and a learn-more link. The checked flag is
 * set on screen when the user ticks it.
 */
public class PickupInstruction implements Parcelable {

    private String Title;
    private String Description;
    private String Image;
    private String Link;
    /**
     * The only mutable field: it is changed through setChecked, while the four text fields have
     * getters only.
     */
    private boolean checked;

    /**
     * Order: Title, Description, Image, Link, then the checked byte. This must match
     * writeToParcel.
     */
    protected PickupInstruction(Parcel in) {
        Title = in.readString();
        Description = in.readString();
        Image = in.readString();
        Link = in.readString();
        // Any nonzero byte counts as checked. writeToParcel only writes 1 or 0.
        checked = in.readByte() != 0;
    }

    public static final Creator<PickupInstruction> CREATOR = new Creator<PickupInstruction>() {
        @Override
        public PickupInstruction createFromParcel(Parcel in) {
            return new PickupInstruction(in);
        }

        @Override
        public PickupInstruction[] newArray(int size) {
            return new PickupInstruction[size];
        }
    };

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getImage() {
        return Image;
    }

    public String getLink() {
        return Link;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes only this object. A parcelled copy made earlier keeps the flag it had when it was
     * written.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(Description);
        dest.writeString(Image);
        dest.writeString(Link);
        // The boolean is stored as one byte, 1 for true and 0 for false, and the constructor
        // decodes it.
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
