/*
 * Describes one plan benefit, filled by Gson from the annotated JSON keys and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move the four
 * fields in the same order, the int id first and then three strings, and CREATOR rebuilds
 * instances from a parcel.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A benefit of a plan.
 */
public class Benefit implements Parcelable {

    @SerializedName("BenefitID")
    private int benefitID;

    @SerializedName("Title")
    private String title;

    @SerializedName("Description")
    private String description;

    @SerializedName("Image")
    private String image;

    public Benefit() {
    }

    public int getBenefitID() {
        return benefitID;
    }

    public void setBenefitID(int benefitID) {
        this.benefitID = benefitID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a Parcel carries no
     * field names, so reordering one side without the other would put the title into description
     * and so on.
     */
    @SuppressWarnings("unchecked")
    protected Benefit(Parcel in) {
        benefitID = in.readInt();
        title = in.readString();
        description = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(benefitID);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        // Zero says the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<Benefit> CREATOR = new Creator<Benefit>() {
        @Override
        public Benefit createFromParcel(Parcel in) {
            return new Benefit(in);
        }

        @Override
        public Benefit[] newArray(int size) {
            return new Benefit[size];
        }
    };
}
