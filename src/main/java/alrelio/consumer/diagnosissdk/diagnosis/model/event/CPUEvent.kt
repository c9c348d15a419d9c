/*
 * Holds one CPU reading (a status code, the core count, and the minimum, maximum and current
 * frequency) as a BaseEvent. Gson maps it to capitalized JSON keys, and Android can pass it
 * through a Parcel. writeToParcel and the Parcel constructor must handle the five fields in the
 * same order, each as an int flag followed by the value only when it is non-null.
 */
package alrelio.consumer.diagnosissdk.diagnosis.model.event

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CPUEvent(@SerializedName("Status")
                    var status: Int? = 0,
                    @SerializedName("TotalCores")
                    var totalCores: Int? = 0,
                    @SerializedName("MinFrequency")
                    var minFrequency: Float? = 0.0F,
                    @SerializedName("MaxFrequency")
                    var maxFrequency: Float? = 0.0F,
                    @SerializedName("CurrentFrequency")
                    var currentFreq: Float? = 0.0F) : BaseEvent(), Parcelable {
    // Each nullable value is preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null,
            if (parcel.readInt() != 0) parcel.readFloat() else null)

    /**
     * Writes the fields in the order the Parcel constructor reads them. Changing the order on one
     * side only shifts every later read; for example, status=3 with totalCores=null writes the
     * ints 1, 3, 0 before minFrequency.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The var is copied to a local so Kotlin can smart-cast it to non-null for writeInt.
        val status = this.status
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
        val totalCores = this.totalCores
        if (totalCores != null) {
            parcel.writeInt(1)
            parcel.writeInt(totalCores)
        } else {
            parcel.writeInt(0)
        }
        val minFrequency = this.minFrequency
        if (minFrequency != null) {
            parcel.writeInt(1)
            parcel.writeFloat(minFrequency)
        } else {
            parcel.writeInt(0)
        }
        val maxFrequency = this.maxFrequency
        if (maxFrequency != null) {
            parcel.writeInt(1)
            parcel.writeFloat(maxFrequency)
        } else {
            parcel.writeInt(0)
        }
        val currentFreq = this.currentFreq
        if (currentFreq != null) {
            parcel.writeInt(1)
            parcel.writeFloat(currentFreq)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CPUEvent> {
            override fun createFromParcel(parcel: Parcel): CPUEvent = CPUEvent(parcel)

            override fun newArray(size: Int): Array<CPUEvent?> = arrayOfNulls(size)
        }
    }
}
