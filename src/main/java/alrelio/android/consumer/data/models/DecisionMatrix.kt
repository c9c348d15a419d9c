/*
 * Holds a single Boolean flag, false by default, and passes it through a Parcel as one int.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable

data class DecisionMatrix(
     var IsDecisionMatrixEnabled: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and on reading any nonzero int becomes true.
        parcel.writeInt(if (IsDecisionMatrixEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DecisionMatrix> {
        override fun createFromParcel(parcel: Parcel): DecisionMatrix {
            return DecisionMatrix(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DecisionMatrix?> {
            return arrayOfNulls(size)
        }
    }
}
