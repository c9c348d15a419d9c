/*
 * Holds one eligibility response, which Gson fills from the JSON keys named in the SerializedName
 * annotations, and lets Android components pass it along as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order. Each nullable Boolean, the
 * coverage list and the claim details go behind an int presence flag of 1 or 0, so a null value
 * survives the round trip. Any field that is added or moved must be changed in both methods
 * together.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import alrelio.android.consumer.insurance.models.SoldPlan

@Keep
data class CheckEligibility(

    @SerializedName("ButtonText")
    val buttonText: String?,

    @SerializedName("CanRaiseClaim")
    val canRaiseClaim: Boolean? = false,

    @SerializedName("Subtitle")
    var subtitle: String? = null,

    @SerializedName("Description")
    val description: String?,

    @SerializedName("HideDialog")
    val hideDialog: Boolean? = false,

    @SerializedName("IsEligible")
    val isEligible: Boolean? = false,

    @SerializedName("soldPlan")
    val soldPlan: SoldPlan?,

    @SerializedName("soldPlanCoverages")
    val soldPlanCoverages: ArrayList<SoldPlanCoverageDetails?>?,

    @SerializedName("soldPlanclaimDetails")
    val soldPlanClaimDetails: SoldPlanClaimDetails?,

    @SerializedName("Title")
    val title: String?,


    @SerializedName("updateSoldPlanDetails")
    val updateSoldPlanDetails: Boolean? = false,

    @SerializedName("HeaderText")
    val headerText: String? = null,

    @SerializedName("StatusText")
    var statusText: String? = null,

    @SerializedName("skipDialog")
    var skipDialog: Boolean? = false
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CheckEligibility> {
        override fun createFromParcel(parcel: Parcel): CheckEligibility {
            // Arguments follow the constructor's positional order, which matches the write order.
            // A leading flag of 0 gives null; otherwise a second int gives the Boolean. For
            // example, the ints 1, 0 read back as false, and a lone 0 reads back as null.
            return CheckEligibility(
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readParcelable(CheckEligibility::class.java.classLoader),
                if (parcel.readInt() != 0) {
                    // size is the count that writeToParcel wrote, null entries included, so each
                    // slot reads its own flag. With two entries where the second is null, the
                    // stream is 1, 2, 1, the entry's fields, then 0.
                    val size = parcel.readInt()
                    val list = ArrayList<SoldPlanCoverageDetails?>(size)
                    for (i in 0 until size) {
                        list.add(if (parcel.readInt() != 0) SoldPlanCoverageDetails.CREATOR.createFromParcel(parcel) else null)
                    }
                    list
                } else null,
                if (parcel.readInt() != 0) SoldPlanClaimDetails.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }

            )
        }

        override fun newArray(size: Int): Array<CheckEligibility?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonText)
        // canRaiseClaim is a val, so Kotlin smart-casts it to Boolean after the null check.
        // skipDialog further down is a var and needs !! instead.
        if (canRaiseClaim != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (canRaiseClaim) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(subtitle)
        parcel.writeString(description)
        if (hideDialog != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hideDialog) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isEligible != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isEligible) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // writeParcelable records the class name before the data and writes a null marker for a
        // null soldPlan, so this field needs no separate presence flag.
        parcel.writeParcelable(soldPlan, flags)
        if (soldPlanCoverages != null) {
            parcel.writeInt(1)
            parcel.writeInt(soldPlanCoverages.size)
            soldPlanCoverages.forEach {
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        if (soldPlanClaimDetails != null) {
            parcel.writeInt(1)
            // The claim details follow their flag inline, so createFromParcel must call
            // SoldPlanClaimDetails.CREATOR at exactly this point in the sequence.
            soldPlanClaimDetails.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        if (updateSoldPlanDetails != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (updateSoldPlanDetails) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(headerText)
        parcel.writeString(statusText)
        if (skipDialog != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (skipDialog!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }
}
