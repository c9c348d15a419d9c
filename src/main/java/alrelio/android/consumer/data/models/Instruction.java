/*
 * Holds one instruction, with its number and its text both kept as strings mapped from the JSON
 * keys Number and Text, and parcels them with writeValue and readValue.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Instruction implements Parcelable{
    @SerializedName("Number")
    @Expose
    private String number;
    @SerializedName("Text")
    @Expose
    private String text;

    /**
     * readValue reads a type tag before each value, so it must be paired with writeValue in
     * writeToParcel; reading with readString instead would misread the stream. Null values are
     * tagged too and come back as null.
     */
    protected Instruction(Parcel in) {
        number = (String) in.readValue(String.class.getClassLoader());
        text = (String) in.readValue(String.class.getClassLoader());
    }

    public Instruction (){

    }
    public static final Creator<Instruction> CREATOR = new Creator<Instruction>() {
        @Override
        public Instruction createFromParcel(Parcel in) {
            return new Instruction(in);
        }

        @Override
        public Instruction[] newArray(int size) {
            return new Instruction[size];
        }
    };

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(number);
        dest.writeValue(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
