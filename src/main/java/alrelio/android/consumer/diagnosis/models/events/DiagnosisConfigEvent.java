/*
 * Holds one diagnosis event's display settings. Gson fills it from the JSON keys named in its
 * annotations, and it moves between Android components as a Parcelable. Only the four strings and
 * two flags cross a Parcel; the three maps for units, names and images are not written, so a copy
 * rebuilt through CREATOR has them null.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class DiagnosisConfigEvent implements Parcelable {
    @SerializedName("GroupName")
    private String groupName;
    @SerializedName("DisplayName")
    private String displayName;
    /**
     * Filled from the JSON object unitObject; like the two maps below it, it is set only by Gson
     * or a setter and never by parceling.
     */
    @SerializedName("unitObject")
    private HashMap<String, String> eventUnits;
    @SerializedName("displayObject")
    private HashMap<String, String> eventNames;
    @SerializedName("imageObject")
    private HashMap<String, String> eventImages;
    @SerializedName("ModelType")
    private String modelType;
    /**
     * Defaults to true. Because the class has a no-argument constructor, Gson keeps that default
     * when the JSON omits ShowNotAvailable.
     */
    @SerializedName("ShowNotAvailable")
    private boolean showNotAvailable = true;
    @SerializedName("IRISCode")
    private String irisCode;
    @SerializedName("isHidden")
    private boolean isHidden;

    /**
     * Rebuilds instances through the Parcel constructor; newArray only sizes an empty array.
     */
    public static final Creator<DiagnosisConfigEvent> CREATOR = new Creator<DiagnosisConfigEvent>() {
        @Override
        public DiagnosisConfigEvent createFromParcel(Parcel in) {
            return new DiagnosisConfigEvent(in);
        }

        @Override
        public DiagnosisConfigEvent[] newArray(int size) {
            return new DiagnosisConfigEvent[size];
        }
    };

    public DiagnosisConfigEvent() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value.
     */
    protected DiagnosisConfigEvent(Parcel in) {
        groupName = in.readString();
        displayName = in.readString();
        modelType = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        showNotAvailable = in.readByte() != 0;
        irisCode = in.readString();
        isHidden = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        dest.writeString(displayName);
        dest.writeString(modelType);
        dest.writeByte((byte) (showNotAvailable ? 1 : 0));
        dest.writeString(irisCode);
        dest.writeByte((byte) (isHidden ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    public HashMap<String, String> getEventImages() {
        return eventImages;
    }

    public void setEventImages(HashMap<String, String> eventImages) {
        this.eventImages = eventImages;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public HashMap<String, String> getEventUnits() {
        return eventUnits;
    }

    public void setEventUnits(HashMap<String, String> eventUnits) {
        this.eventUnits = eventUnits;
    }

    public HashMap<String, String> getEventNames() {
        return eventNames;
    }

    public void setEventNames(HashMap<String, String> eventNames) {
        this.eventNames = eventNames;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public boolean isShowNotAvailable() {
        return showNotAvailable;
    }

    public void setShowNotAvailable(boolean showNotAvailable) {
        this.showNotAvailable = showNotAvailable;
    }

    public String getIRISCode() {
        return irisCode;
    }

    public void setIRISCode(String irisCode) {
        this.irisCode = irisCode;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }
}
