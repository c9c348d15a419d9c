/*
 * Holds the settings for one address form field and makes them Parcelable. writeToParcel and
 * Creator.createFromParcel must agree field by field on order and encoding, because a Parcel holds
 * only a sequence of values. The Creator instance is exposed as a @JvmField CREATOR so that
 * Android finds it as a static field.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable

data class AddressField(
        var keyName: String? = null,
        var label: String? = null,
        var mandatory: Boolean? = false,
        var display: Boolean? = false,
        var displayOrder: Int? = 0,
        var length: IntArray? = null,
        var regexFunc: String? = null,
        var addressPreviewOrder: Int? = -1,
        var inputLength: Int? = 0
) : Parcelable {

    // Nullable values are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyName)
        parcel.writeString(label)
        // For example, mandatory = false writes 1 and then 0, while null writes a single 0.
        mandatory?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0) }?: kotlin.run {
            parcel.writeInt(0)
        }
        display?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0) } ?: kotlin.run {
            parcel.writeInt(0)
        }
        displayOrder?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)} ?: kotlin.run {
            parcel.writeInt(0)
        }
        // A null array is written here and later recreated as null by createIntArray.
        parcel.writeIntArray(length)
        parcel.writeString(regexFunc)
        // The default of -1 writes 1 and then -1, so it stays distinct from null.
        addressPreviewOrder?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)}?: kotlin.run {
            parcel.writeInt(0)
        }
        inputLength?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)}?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AddressField> {
        override fun createFromParcel(parcel: Parcel): AddressField {
            // Arguments are evaluated left to right, so the reads follow the write order. Each
            // presence int is read first, and the value is read only when that int is non-zero, so
            // a null field uses up a single int.
            return AddressField(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.createIntArray(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() })
        }

        override fun newArray(size: Int): Array<AddressField?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressField> = Creator()
    }
}
