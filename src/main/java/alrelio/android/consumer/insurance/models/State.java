/*
 * Holds one state entry that Gson fills from the JSON keys named in the annotations, and that
 * travels between screens as a Parcelable. The Parcel constructor and writeToParcel must read and
 * write the same three fields in the same order (name, code, ID), so any field added to one must
 * be added to the other in the same place.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One state of the country as served by getStateCodes: its name, code and ID.
 */
public class State implements Parcelable {

    @SerializedName("State")
    private String state;
    @SerializedName("StateCode")
    private int stateCode;
    @SerializedName("StateID")
    private int stateID;

    /**
     * Leaves stateID at 0, because only Gson or a parcel sets it.
     */
    public State(String state, int stateCode) {
        this.state = state;
        this.stateCode = stateCode;
    }

    protected State(Parcel in) {
        state = in.readString();
        stateCode = in.readInt();
        stateID = in.readInt();
    }

    public static final Creator<State> CREATOR = new Creator<State>() {
        @Override
        public State createFromParcel(Parcel in) {
            return new State(in);
        }

        @Override
        public State[] newArray(int size) {
            return new State[size];
        }
    };

    public String getState() {
        return state;
    }

    public int getStateCode() {
        return stateCode;
    }

    public int getStateID() {
        return stateID;
    }

    @Override
    public String toString() {
        // Returns only the name, so any view that renders this object through toString, such as an
        // ArrayAdapter, shows just the state name.
        return state;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(state);
        dest.writeInt(stateCode);
        dest.writeInt(stateID);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
