/*
 * Holds an instruction title and a list of Instruction items. It is mapped from JSON and carried
 * as a Parcelable that writes the title with writeValue and the list with writeList, then reads
 * them back in that order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UpgradeInstructions implements Parcelable {
    public static final Parcelable.Creator<UpgradeInstructions> CREATOR = new Parcelable.Creator<UpgradeInstructions>() {
        @Override
        public UpgradeInstructions createFromParcel(Parcel source) {
            return new UpgradeInstructions(source);
        }

        @Override
        public UpgradeInstructions[] newArray(int size) {
            return new UpgradeInstructions[size];
        }
    };
    @Expose
    @SerializedName("Title")
    private String title;
    @Expose
    @SerializedName("Instructions")
    private List<Instruction> instructions = null;

    public UpgradeInstructions() {
    }

    protected UpgradeInstructions(Parcel in) {
        this.title = (String) in.readValue(String.class.getClassLoader());
        // readList fills the list it is given, so one is created first. A list written as null
        // therefore reads back as an empty list, not as null.
        this.instructions = new ArrayList<Instruction>();
        in.readList(this.instructions, Instruction.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        // writeList writes each Instruction through writeValue, so each must be a type writeValue
        // accepts.
        dest.writeList(instructions);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Instruction> getInstructions() {
        return instructions;
    }

    public void setInstructions(List<Instruction> instructions) {
        this.instructions = instructions;
    }
}
