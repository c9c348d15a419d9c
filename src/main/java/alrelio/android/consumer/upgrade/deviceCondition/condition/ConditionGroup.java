/*
 * Gson model for one question with its answer options: a condition type, the question text, a
 * multiple-select flag kept as a string, and a list of DeviceCondition entries. It is Parcelable
 * so it can be passed between Android components, and the parcel constructor reads fields in
 * exactly the order writeToParcel writes them.
 */
package alrelio.android.consumer.upgrade.deviceCondition.condition;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConditionGroup implements Parcelable {

    @SerializedName("ConditionType")
    @Expose
    private String conditionType;

    @SerializedName("Question")
    @Expose
    private String question;

    @SerializedName("MultipleSelect")
    @Expose
    private String multipleSelect;

    @SerializedName("Conditions")
    @Expose
    private List<DeviceCondition> conditions = null;

    public ConditionGroup() {
    }

    /**
     * Field order must match writeToParcel; reordering either side shifts every later string into
     * the wrong field.
     */
    protected ConditionGroup(Parcel in) {
        conditionType = in.readString();
        question = in.readString();
        multipleSelect = in.readString();
        conditions = in.createTypedArrayList(DeviceCondition.CREATOR);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * parcel, so it must keep that name.
     */
    public static final Creator<ConditionGroup> CREATOR = new Creator<ConditionGroup>() {
        @Override
        public ConditionGroup createFromParcel(Parcel in) {
            return new ConditionGroup(in);
        }

        @Override
        public ConditionGroup[] newArray(int size) {
            return new ConditionGroup[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conditionType);
        dest.writeString(question);
        dest.writeString(multipleSelect);
        dest.writeTypedList(conditions);
    }

    public String getQuestion() {
        return question;
    }

    public List<DeviceCondition> getConditions() {
        return conditions;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
