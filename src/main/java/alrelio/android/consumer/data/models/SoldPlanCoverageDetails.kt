/*
 * Holds one coverage entry of a sold plan, read from JSON with Gson, and passes it between Android
 * components through a Parcel. writeToParcel and Creator.createFromParcel must handle the fields
 * in exactly the same order. Each nullable Boolean or Int is preceded by a 1/0 presence int.
 * Strings and the benefit list are written directly. The nested claim details are written inline
 * by their own writeToParcel and read back through their CREATOR.
 */
package alrelio.android.consumer.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Defaults apply only when a Kotlin caller omits an argument. isUnderCoolingPeriod defaults to
 * true, while the other Boolean flags default to false and the ids and status default to 0.
 */
data class SoldPlanCoverageDetails(
    @SerializedName("ButtonText")
    val buttonText: String?,
    @SerializedName("CanRaiseClaim")
    val canRaiseClaim: Boolean? = false,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("HideDialog")
    val hideDialog: Boolean? = false,
    @SerializedName("IsEligible")
    val isEligible: Boolean? = false,
    @SerializedName("PlanCoverageID")
    val planCoverageID: Int? = 0,
    @SerializedName("RequiresClaimForm")
    val requiresClaimForm: Boolean? = false,
    @SerializedName("RequiresIssueSelection")
    val requiresIssueSelection: Boolean? = false,
    @SerializedName("SoldPlanCoverageID")
    val soldPlanCoverageID: Int? = 0,
    @SerializedName("soldPlanclaimDetails")
    val soldPlanclaimDetails: SoldPlanClaimDetails?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("updateSoldPlanDetails")
    val updateSoldPlanDetails: Boolean? = false,
    @SerializedName("CoverageBenefits")
    val coverageBenefits: List<String>?,
    @SerializedName("PlanCoverageDisplayName")
    val planCoverageDisplayName: String?,
    @SerializedName("SkipClaimApproval")
    val skipClaimApproval: Boolean? = false,
    @SerializedName("CoverageStartDate")
    val coverageStartDate: String?,
    @SerializedName("IsUnderCoolingPeriod")
    val isUnderCoolingPeriod: Boolean? = true,
    @SerializedName("Status")
    val status: Int? = 0

) : Parcelable {
    /**
     * joinToString uses its default ", " separator, so ["A", "B"] becomes "A, B". Both a null list
     * and an empty list give an empty string.
     */
    fun getCoverageBenefitsString(): String {
        return coverageBenefits?.joinToString() ?: ""
    }

    // Nullable values are written as a presence flag (1/0) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(buttonText)
        // For example, canRaiseClaim = false writes 1 then 0, while null writes a single 0. This
        // is why the reader consumes the value int only after a nonzero flag.
        if (canRaiseClaim != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (canRaiseClaim) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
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
        if (planCoverageID != null) {
            parcel.writeInt(1)
            parcel.writeInt(planCoverageID)
        } else {
            parcel.writeInt(0)
        }
        if (requiresClaimForm != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (requiresClaimForm) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (requiresIssueSelection != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (requiresIssueSelection) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (soldPlanCoverageID != null) {
            parcel.writeInt(1)
            parcel.writeInt(soldPlanCoverageID)
        } else {
            parcel.writeInt(0)
        }
        if (soldPlanclaimDetails != null) {
            parcel.writeInt(1)
            // The nested object's fields follow its flag directly in the same parcel. Reading must
            // therefore call SoldPlanClaimDetails.CREATOR at exactly this position.
            soldPlanclaimDetails.writeToParcel(parcel, 0)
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
        // No presence flag is written here. writeStringList encodes a null list itself, and
        // createStringArrayList reads it back at the matching position.
        parcel.writeStringList(coverageBenefits)
        parcel.writeString(planCoverageDisplayName)
        if (skipClaimApproval != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (skipClaimApproval) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(coverageStartDate)
        if (isUnderCoolingPeriod != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isUnderCoolingPeriod) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (status != null) {
            parcel.writeInt(1)
            parcel.writeInt(status)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SoldPlanCoverageDetails> {
        override fun createFromParcel(parcel: Parcel): SoldPlanCoverageDetails {
            // Arguments are positional and follow the constructor order, which matches the write
            // order. Each if-expression reads the flag first and the value only when the flag is
            // nonzero. A stored 1 or 0 maps back to true or false. Reordering any read would shift
            // every later field.
            return SoldPlanCoverageDetails(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) SoldPlanClaimDetails.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        /**
         * Returns an array filled with nulls that the Parcel fills in when it reads a typed
         * Parcelable array.
         */
        override fun newArray(size: Int): Array<SoldPlanCoverageDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SoldPlanCoverageDetails> = Creator()
    }

}
