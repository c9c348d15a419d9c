/*
 * Carries a plan ID together with its list of answers through an Android Parcel, so both can
 * travel as one Parcelable.
 */
package alrelio.android.consumer.insurance.planCustomisation

import android.os.Parcel
import android.os.Parcelable
import alrelio.android.consumer.data.models.QuestionAnswer

data class ParcelableWrapperForQAList(
    val questionAnswer: List<QuestionAnswer>?,
    val planID:Int,
): Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them, the list first and then planID. A
     * null list written by writeTypedList reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(QuestionAnswer.CREATOR),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(questionAnswer)
        parcel.writeInt(planID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParcelableWrapperForQAList> {
        override fun createFromParcel(parcel: Parcel): ParcelableWrapperForQAList {
            return ParcelableWrapperForQAList(parcel)
        }

        override fun newArray(size: Int): Array<ParcelableWrapperForQAList?> {
            return arrayOfNulls(size)
        }
    }
}
