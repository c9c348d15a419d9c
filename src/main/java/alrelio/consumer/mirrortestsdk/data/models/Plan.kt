/*
 * Describes a plan by numeric id, name and display name, mapped from JSON keys by Gson and packed
 * into a Parcel. The id is nullable, so writeToParcel puts a 1/0 flag before it, and Creator reads
 * that flag first to decide whether a second int follows.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Plan(
        @SerializedName("PlanID") val planID: Int? = 0,
        @SerializedName("Name") val name: String?,
        @SerializedName("DisplayName") val displayName: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1/0 marks whether the plan id follows
        if (planID != null) {
            parcel.writeInt(1)
            parcel.writeInt(planID)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(displayName)
    }

    class Creator : Parcelable.Creator<Plan> {
        override fun createFromParcel(parcel: Parcel): Plan {
            return Plan(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Plan?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Plan> = Creator()
    }
}
