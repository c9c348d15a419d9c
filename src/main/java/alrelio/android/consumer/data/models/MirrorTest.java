/*
 * Holds a title and a list of step strings, which Gson reads from the JSON keys title and steps,
 * and carries them through a Parcel as a string followed by a string list.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MirrorTest implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("steps")
    @Expose
    private List<String> steps = null;

    public MirrorTest(){

    }

    protected MirrorTest(Parcel in) {
        title = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a missing
        // list stays missing after a round trip; otherwise it returns a new ArrayList.
        steps = in.createStringArrayList();
    }

    public static final Creator<MirrorTest> CREATOR = new Creator<MirrorTest>() {
        @Override
        public MirrorTest createFromParcel(Parcel in) {
            return new MirrorTest(in);
        }

        @Override
        public MirrorTest[] newArray(int size) {
            return new MirrorTest[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getSteps() {
        return steps;
    }

    public void setSteps(List<String> steps) {
        this.steps = steps;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeStringList(steps);
    }
}
