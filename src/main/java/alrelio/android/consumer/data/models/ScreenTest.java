/*
 * Holds a screen test's title and its ordered list of steps. It is mapped from JSON and carried as
 * a Parcelable that writes and reads the title first, then the steps.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScreenTest implements Parcelable {
    public static final Creator<ScreenTest> CREATOR = new Creator<ScreenTest>() {
        @Override
        public ScreenTest createFromParcel(Parcel in) {
            return new ScreenTest(in);
        }

        @Override
        public ScreenTest[] newArray(int size) {
            return new ScreenTest[size];
        }
    };
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("steps")
    private List<String> steps = null;

    public ScreenTest() {
    }

    protected ScreenTest(Parcel in) {
        this.title = in.readString();
        // A null steps list written by writeStringList reads back as null, not as an empty list.
        this.steps = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeStringList(this.steps);
    }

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
}
