/*
 * Describes one eligibility criterion of a plan, filled by Gson from the annotated keys and passed
 * between Android components as a Parcelable that writes the id, title and description in that
 * order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * An eligibility criterion of a plan.
 */
public class Criteria implements Parcelable {

    @SerializedName("CriteriaID")
    private int criteriaID;

    @SerializedName("Title")
    private String title;

    @SerializedName("Description")
    private String description;

    public Criteria() {
    }

    public int getCriteriaID() {
        return criteriaID;
    }

    public void setCriteriaID(int criteriaID) {
        this.criteriaID = criteriaID;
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

    /**
     * Must read the int id first and then the two strings, mirroring writeToParcel; swapping the
     * two string reads would exchange title and description without any error.
     */
    @SuppressWarnings("unchecked")
    protected Criteria(Parcel in) {
        criteriaID = in.readInt();
        title = in.readString();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(criteriaID);
        dest.writeString(title);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a Criteria and newArray to allocate an array of
     * them.
     */
    public static final Creator<Criteria> CREATOR = new Creator<Criteria>() {
        @Override
        public Criteria createFromParcel(Parcel in) {
            return new Criteria(in);
        }

        @Override
        public Criteria[] newArray(int size) {
            return new Criteria[size];
        }
    };
}
