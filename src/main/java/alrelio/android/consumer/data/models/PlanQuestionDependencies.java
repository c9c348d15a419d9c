/*
 * Holds one plan dependency record: ids, a source type and value, a destination type and value,
 * active and archived flags, and two dates. Gson fills the public fields from the JSON keys named
 * in @SerializedName, and the object can also cross an Android Parcel. writeToParcel and the
 * Parcel constructor walk the same ten fields in the same order through writeValue and readValue,
 * so the two must always change together. The getters and setters only read and write the public
 * fields.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanQuestionDependencies implements Parcelable {

    /**
     * Android finds this static CREATOR by reflection to rebuild instances from a Parcel and to
     * allocate typed arrays when a Parcelable array is read.
     */
    public static final Creator<PlanQuestionDependencies> CREATOR = new Creator<PlanQuestionDependencies>() {
        @Override
        public PlanQuestionDependencies createFromParcel(Parcel in) {
            return new PlanQuestionDependencies(in);
        }

        @Override
        public PlanQuestionDependencies[] newArray(int size) {
            return new PlanQuestionDependencies[size];
        }
    };
    
    @SerializedName("QuestionnaireDependencyID")
    @Expose
    public int questionnaireDependencyID;
    @SerializedName("PlanID")
    @Expose
    public int planID;
    @SerializedName("SourceDependencyType")
    @Expose
    public String sourceDependencyType;
    @SerializedName("SourceDependencyValue")
    @Expose
    public int sourceDependencyValue;
    @SerializedName("DestinationDependencyType")
    @Expose
    public String destinationDependencyType;
    @SerializedName("DestinationDependencyValue")
    @Expose
    public int destinationDependencyValue;
    @SerializedName("Active")
    @Expose
    public boolean active;
    @SerializedName("Archived")
    @Expose
    public boolean archived;
    /**
     * Typed as Object, so Gson stores whatever JSON shape arrives for this key, while updatedDate
     * must be a JSON string.
     */
    @SerializedName("CreatedDate")
    @Expose
    public Object createdDate;
    @SerializedName("UpdatedDate")
    @Expose
    public String updatedDate;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. readValue returns the boxed
     * value that writeValue stored, and the casts unbox it into the primitive fields. Reordering
     * one side without the other shifts every later field and breaks these casts.
     */
    protected PlanQuestionDependencies(Parcel in) {
        // int.class.getClassLoader() is null, which works here because boxed primitives and
        // strings need no loader to be read back.
        questionnaireDependencyID = (Integer) in.readValue(int.class.getClassLoader());
        planID = (Integer) in.readValue(int.class.getClassLoader());
        sourceDependencyType = (String) in.readValue(String.class.getClassLoader());
        sourceDependencyValue = (Integer) in.readValue(int.class.getClassLoader());
        destinationDependencyType = (String) in.readValue(String.class.getClassLoader());
        destinationDependencyValue = (Integer) in.readValue(int.class.getClassLoader());
        active = (Boolean) in.readValue(boolean.class.getClassLoader());
        archived = (Boolean) in.readValue(boolean.class.getClassLoader());
        // The value comes back as the same runtime type that writeValue recorded, so createdDate
        // keeps its class across the Parcel.
        createdDate = in.readValue(Object.class.getClassLoader());
        updatedDate = (String) in.readValue(String.class.getClassLoader());
    }

    public PlanQuestionDependencies() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue prefixes each value with a type tag, so nulls and the Object-typed
        // createdDate can be written. A value whose type Parcel cannot write makes writeValue
        // throw.
        dest.writeValue(questionnaireDependencyID);
        dest.writeValue(planID);
        dest.writeValue(sourceDependencyType);
        dest.writeValue(sourceDependencyValue);
        dest.writeValue(destinationDependencyType);
        dest.writeValue(destinationDependencyValue);
        dest.writeValue(active);
        dest.writeValue(archived);
        dest.writeValue(createdDate);
        dest.writeValue(updatedDate);
    }

    /**
     * Zero means the flattened object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getQuestionnaireDependencyID() {
        return questionnaireDependencyID;
    }

    public void setQuestionnaireDependencyID(int questionnaireDependencyID) {
        this.questionnaireDependencyID = questionnaireDependencyID;
    }

    public int getPlanID() {
        return planID;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

    public String getSourceDependencyType() {
        return sourceDependencyType;
    }

    public void setSourceDependencyType(String sourceDependencyType) {
        this.sourceDependencyType = sourceDependencyType;
    }

    public int getSourceDependencyValue() {
        return sourceDependencyValue;
    }

    public void setSourceDependencyValue(int sourceDependencyValue) {
        this.sourceDependencyValue = sourceDependencyValue;
    }

    public String getDestinationDependencyType() {
        return destinationDependencyType;
    }

    public void setDestinationDependencyType(String destinationDependencyType) {
        this.destinationDependencyType = destinationDependencyType;
    }

    public int getDestinationDependencyValue() {
        return destinationDependencyValue;
    }

    public void setDestinationDependencyValue(int destinationDependencyValue) {
        this.destinationDependencyValue = destinationDependencyValue;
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

    public Object getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Object createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

}
