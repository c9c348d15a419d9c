/*
 * Describes one payment parameter required for a country: its validation type and value, the
 * allowed lengths and a list of states. It is mapped from JSON and passed between components as a
 * Parcelable. Gson fills the annotated fields, the no-argument constructor leaves them at their
 * defaults for the setters to fill, and the Parcel pair copies all six fields.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.insurance.models.State;

public class RequiredPaymentParams implements Parcelable {
    public static final Parcelable.Creator<RequiredPaymentParams> CREATOR
        = new Parcelable.Creator<RequiredPaymentParams>() {
        @Override
        public RequiredPaymentParams createFromParcel(Parcel source) {
            return new RequiredPaymentParams(source);
        }

        @Override
        public RequiredPaymentParams[] newArray(int size) {
            return new RequiredPaymentParams[size];
        }
    };
    @SerializedName("ParameterValidationType")
    private String parameterValidationType;
    @SerializedName("CountryID")
    private int countryID;
    @SerializedName("RequiredParameter")
    private String requiredParameter;
    @SerializedName("ParameterValidationValue")
    private String parameterValidationValue;
    /**
     * This JSON key starts in lowercase, unlike the other keys, and Gson matches keys
     * case-sensitively. The list stays null when the key is missing.
     */
    @SerializedName("allowedLength")
    private ArrayList<Integer> allowedLength = null;
    @SerializedName("StateList")
    private ArrayList<State> states;

    /**
     * Leaves every field at its default: countryID is 0 and the rest are null, so callers fill it
     * through the setters.
     */
    public RequiredPaymentParams() {
    }

    /**
     * The order here is countryID, requiredParameter, validation type, validation value, states,
     * then allowed lengths, which is not the declaration order. It must mirror writeToParcel exactly, or every
     * later field is misread.
     */
    protected RequiredPaymentParams(Parcel in) {
        this.countryID = in.readInt();
        this.requiredParameter = in.readString();
        this.parameterValidationType = in.readString();
        this.parameterValidationValue = in.readString();
        // States are rebuilt through State.CREATOR. A null list written by writeTypedList reads
        // back as null.
        this.states = in.createTypedArrayList(State.CREATOR);
        // readArrayList restores the boxed Integer values using the Integer class loader. A null
        // allowedLength written by writeList reads back as null.
        this.allowedLength = in.readArrayList(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.countryID);
        dest.writeString(this.requiredParameter);
        dest.writeString(this.parameterValidationType);
        dest.writeString(this.parameterValidationValue);
        // States are written before the allowed lengths, matching the read side. writeTypedList
        // calls each State's own writeToParcel.
        dest.writeTypedList(this.states);
        dest.writeList(this.allowedLength);
    }

    public int getCountryID() {
        return countryID;
    }

    public void setCountryID(int countryID) {
        this.countryID = countryID;
    }

    public String getRequiredParameter() {
        return requiredParameter;
    }

    public void setRequiredParameter(String requiredParameter) {
        this.requiredParameter = requiredParameter;
    }

    public String getParameterValidationType() {
        return parameterValidationType;
    }

    public void setParameterValidationType(String parameterValidationType) {
        this.parameterValidationType = parameterValidationType;
    }

    public String getParameterValidationValue() {
        return parameterValidationValue;
    }

    public void setParameterValidationValue(String parameterValidationValue) {
        this.parameterValidationValue = parameterValidationValue;
    }

    public ArrayList<Integer> getAllowedLength() {
        return allowedLength;
    }

    public void setAllowedLength(ArrayList<Integer> allowedLength) {
        this.allowedLength = allowedLength;
    }

    public ArrayList<State> getStates() {
        return states;
    }

    public void setStates(ArrayList<State> states) {
        this.states = states;
    }
}
