/*
 * Carries one step of the multi-touch check, the number of circles it needs covered and whether it
 * has passed, in a form that can travel in a Parcel.
 */
package alrelio.consumer.diagnosissdk.diagnosis.custom;

import android.os.Parcel;
import android.os.Parcelable;

public class CircleCheckpoint implements Parcelable {
    public static final Creator<CircleCheckpoint> CREATOR = new Creator<CircleCheckpoint>() {
        @Override
        public CircleCheckpoint createFromParcel(Parcel in) {
            return new CircleCheckpoint(in);
        }

        @Override
        public CircleCheckpoint[] newArray(int size) {
            return new CircleCheckpoint[size];
        }
    };
    private int circleCount;
    private boolean done;

    public CircleCheckpoint(int circleCount, boolean done) {
        this.circleCount = circleCount;
        this.done = done;
    }

    /**
     * Leaves circleCount at 0 and done false.
     */
    public CircleCheckpoint() {

    }

    /**
     * Reads the fields in the order writeToParcel writes them, an int then a byte; changing one
     * side alone corrupts both values.
     */
    protected CircleCheckpoint(Parcel in) {
        circleCount = in.readInt();
        // The boolean travels as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        done = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(circleCount);
        dest.writeByte((byte) (done ? 1 : 0));
    }

    public int getCircleCount() {
        return circleCount;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
