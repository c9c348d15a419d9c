/*
 * Holds the text and ordered Step list of a cooling period screen, parsed by Gson and parcelled in
 * a fixed layout: two strings, a Step count, each Step in turn, then two more strings.
 * createFromParcel reads that layout back field by field, so any change in order on one side must
 * be mirrored on the other.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CoolingPeriodDetails(
    @SerializedName("ButtonText")
    val buttonText: String,
    @SerializedName("StepTitle")
    val stepTitle: String,
    @SerializedName("Steps")
    val steps: List<Step>,
    @SerializedName("Title")
    val title: String,
    @SerializedName("Description")
    val description: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonText)
        parcel.writeString(stepTitle)
        // The count tells the reader how many Step records follow, since they are written back to
        // back with no separators.
        parcel.writeInt(steps.size)

        steps.forEach {
            it.writeToParcel(parcel, 0)
        }

        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoolingPeriodDetails> {
        override fun createFromParcel(parcel: Parcel): CoolingPeriodDetails {
            // The !! turns a null string read from the parcel into a NullPointerException.
            val buttonText = parcel.readString()!!
            val stepTitle = parcel.readString()!!

            val tickets = arrayListOf<Step>()
            val ticketCount = parcel.readInt()
            repeat(ticketCount) {
                tickets.add(
                    Step.CREATOR.createFromParcel(parcel)
                )
            }

            val title = parcel.readString()!!
            val description = parcel.readString()!!

            return CoolingPeriodDetails(buttonText, stepTitle, tickets, title, description)
        }

        override fun newArray(size: Int): Array<CoolingPeriodDetails?> {
            return arrayOfNulls(size)
        }
    }
}
