/*
 * Holds a pair of integer IDs, devid and testid, which Gson fills from JSON keys of the same
 * names; the class can also travel between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must agree on field order.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Wtg(
    @SerializedName("devid")
    var devid: Int? = 0,
    @SerializedName("testid")
    var testid: Int? = 0
) : Parcelable {
    /**
     * Each field is read as a flag int, then its value only if the flag is non-zero, so devid = 3
     * with testid = null reads back from 1, 3, 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 marks a present value, a lone 0 marks null
        if (devid != null) {
            parcel.writeInt(1)
            parcel.writeInt(devid as Int)
        } else {
            parcel.writeInt(0)
        }

        if (testid != null) {
            parcel.writeInt(1)
            parcel.writeInt(testid as Int)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Wtg> {
        override fun createFromParcel(parcel: Parcel): Wtg {
            return Wtg(parcel)
        }

        override fun newArray(size: Int): Array<Wtg?> {
            return arrayOfNulls(size)
        }
    }

}
