/*
 * Holds a set of independent boolean flags, one per flavour name, that can be passed between
 * Android components as a Parcelable. All of them default to false and are mutable, so several can
 * be true at the same time.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

data class FlavourSpecificHandle(
        var isMedion: Boolean = false,
        var isOnePlus: Boolean = false,
        var isLava: Boolean = false,
        var isTenor: Boolean = false,
        var isGlyde: Boolean = false,
        var isAlrelioDiagnose: Boolean = false
) : Parcelable {

    /**
     * Each flag becomes one int, 1 for true and 0 for false, in declaration order.
     * createFromParcel reads six ints in that same order and treats any non-zero value as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isMedion) 1 else 0)
        parcel.writeInt(if (isOnePlus) 1 else 0)
        parcel.writeInt(if (isLava) 1 else 0)
        parcel.writeInt(if (isTenor) 1 else 0)
        parcel.writeInt(if (isGlyde) 1 else 0)
        parcel.writeInt(if (isAlrelioDiagnose) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FlavourSpecificHandle> {
        override fun createFromParcel(parcel: Parcel): FlavourSpecificHandle {
            return FlavourSpecificHandle(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FlavourSpecificHandle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlavourSpecificHandle> = FlavourSpecificHandle.Creator()
    }
}
