/*
 * Holds one sold-plan record that Gson fills from JSON keys and that Android can pass between
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them. Nullable Boolean, Int and nested Plan values are preceded by a
 * presence int: 1 means a value follows and 0 means null. Plain strings are written directly,
 * because Parcel strings can already be null. The companion CREATOR rebuilds instances from a
 * Parcel, and equals and hashCode are written out by hand over all thirteen properties.
 */
package alrelio.consumer.mirrortestsdk.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable; the defaults apply only when a Kotlin caller leaves the argument
 * out.
 */
data class SoldPlan(
    @SerializedName("CoverageStartDate")
    val coverageStartDate : String?,
    @SerializedName("DateOfPurchase")
    val dateOfPurchase : String?,
    @SerializedName("IsSuspended")
    val isSuspended : Boolean?,
    @SerializedName("Plan")
    val plan: Plan?,
    @SerializedName("PlanID")
    val planID : Int? = 0,
    @SerializedName("SoldPlanID")
    val soldPlanID : Int? = 0,
    @SerializedName("Status")
    val status : Int? = 0,
    @SerializedName("StatusMessage")
    val statusMessage : String?,
    @SerializedName("ExternalReferenceID")
    val externalReferenceID : String?,
    @SerializedName("CanRaiseClaim")
    val canRaiseClaim: Boolean? = false,
    @SerializedName("BottomsheetDescription")
    var bottomSheetDescription : String?= null,
    @SerializedName("ShowBottomsheet")
    var showBottomSheet: Boolean?= false,
    @SerializedName("BottomsheetButtonText")
    var bottomSheetButtonText: String?= null
) : Parcelable {
    /**
     * Each conditional read consumes the presence int first and reads the value only if that int
     * is non-zero. For example, isSuspended=false is written as 1,0 and read back as false, while
     * null is written as 0 and nothing more is read. Any change to the field order here must also
     * be made in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()!=0) parcel.readInt()!=0 else null,
        if(parcel.readInt()!=0) Plan.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt()!=0) parcel.readInt() else null,
        if (parcel.readInt()!=0) parcel.readInt() else null,
        if (parcel.readInt()!=0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt()!=0) parcel.readInt()!=0 else null,
        parcel.readString(),
        if (parcel.readInt()!=0) parcel.readInt()!=0 else null,
        parcel.readString()
    )

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(coverageStartDate)
        parcel.writeString(dateOfPurchase)

        // Writes a presence int, then the value if there is one; the constructor checks that int
        // before reading the value.
        if (isSuspended != null){
            parcel.writeInt(1)
            parcel.writeInt(if (isSuspended) 1 else 0)
        }else{
            parcel.writeInt(0)
        }


        if (plan != null){
            parcel.writeInt(1)
            // Writes the nested plan in place, so its bytes sit between this flag and planID.
            plan.writeToParcel(parcel, 0)
        } else{
            parcel.writeInt(0)
        }

        if (planID != null){
            parcel.writeInt(1)
            parcel.writeInt(planID)
        }else{
            parcel.writeInt(0)
        }

        if (soldPlanID != null){
            parcel.writeInt(1)
            parcel.writeInt(soldPlanID)
        }else{
            parcel.writeInt(0)
        }

        if (status != null){
            parcel.writeInt(1)
            parcel.writeInt(status)
        }else{
            parcel.writeInt(0)
        }

        parcel.writeString(statusMessage)
        parcel.writeString(externalReferenceID)

        if (canRaiseClaim != null){
            parcel.writeInt(1)
            parcel.writeInt(if (canRaiseClaim) 1 else 0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(bottomSheetDescription)

        // Copies the var into a local so it can be smart-cast to Boolean inside the branch.
        val showBottomSheet = this.showBottomSheet
        if (showBottomSheet != null){
            parcel.writeInt(1)
            parcel.writeInt(if (showBottomSheet) 1 else 0)
        }else{
            parcel.writeInt(0)
        }
        parcel.writeString(bottomSheetButtonText)


    }

    /**
     * Compares every property in turn, and delegates the nested plan to Plan.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SoldPlan

        if (coverageStartDate != other.coverageStartDate) return false
        if (dateOfPurchase != other.dateOfPurchase) return false
        if (isSuspended != other.isSuspended) return false
        if (plan != other.plan) return false
        if (planID != other.planID) return false
        if (soldPlanID != other.soldPlanID) return false
        if (status != other.status) return false
        if (statusMessage != other.statusMessage) return false
        if (externalReferenceID != other.externalReferenceID) return false
        if (canRaiseClaim != other.canRaiseClaim) return false
        if (bottomSheetDescription !=other.bottomSheetDescription) return false
        if (showBottomSheet !=other.showBottomSheet) return false
        if (bottomSheetButtonText !=other.bottomSheetButtonText) return false
        return true
    }

    /**
     * Combines property hashes with the usual 31 multiplier. A null property contributes 0 through
     * Kotlin's nullable hashCode, so an all-null instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = coverageStartDate.hashCode()
        result = 31 * result + dateOfPurchase.hashCode()
        result = 31 * result + isSuspended.hashCode()
        result = 31 * result + plan.hashCode()
        result = 31 * result + planID.hashCode()
        result = 31 * result + soldPlanID.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + (statusMessage?.hashCode() ?: 0)
        result = 31 * result + (externalReferenceID?.hashCode() ?: 0)
        result = 31 * result + (canRaiseClaim.hashCode() ?: 0)
        result = 31 * result + (bottomSheetDescription.hashCode() ?: 0)
        result = 31 * result + (showBottomSheet.hashCode() ?: 0)
        result = 31 * result + (bottomSheetButtonText.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SoldPlan> {
            override fun createFromParcel(parcel: Parcel): SoldPlan {
                return SoldPlan(parcel)
            }

            override fun newArray(size: Int): Array<SoldPlan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
