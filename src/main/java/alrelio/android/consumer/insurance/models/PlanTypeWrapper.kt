/*
 * Groups plan groups under one plan type and thumbnail, passes them through Parcels and offers
 * lookups over the groups. The Parcel constructor reads planType, the thumbnail and the group list
 * in the same order writeToParcel writes them. The list is rebuilt through PlanGroup.CREATOR.
 */
package alrelio.android.consumer.insurance.models

import android.os.Parcel
import android.os.Parcelable

data class PlanTypeWrapper(
    val planType: String? = null,
    val GroupThumbNailImage: String? = null,
    var planGroups: List<PlanGroup>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(PlanGroup.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(planType)
        parcel.writeString(GroupThumbNailImage)
        parcel.writeTypedList(planGroups)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns an empty list if there are no plan groups at all, else the plan details of all groups
     */
    fun getAllPlanDetails(): List<PlanDetail> {
        return planGroups?.map { it.planObject }?.flatten() ?: emptyList()
    }

    /**
     * False when planGroups is null or empty, or when every group's planObject is null or empty. A
     * single group with a plan makes it true.
     */
    fun hasPlans(): Boolean {
        return if (planGroups == null) false
        else planGroups!!.any { !it.planObject.isNullOrEmpty() }
    }

    /**
     * Returns the first group whose group number matches, or null if none match or the list is
     * null.
     */
    fun getPlanGroup(group: Int): PlanGroup? {
        return planGroups?.find { it.group == group }
    }

    fun getPlanDetailFromPlanGroup(planGroup: PlanGroup): PlanDetail? {
        // Null when planObject is null or empty.
        return planGroup.planObject?.firstOrNull()
    }

    companion object CREATOR : Parcelable.Creator<PlanTypeWrapper> {
        override fun createFromParcel(parcel: Parcel): PlanTypeWrapper {
            return PlanTypeWrapper(parcel)
        }

        override fun newArray(size: Int): Array<PlanTypeWrapper?> {
            return arrayOfNulls(size)
        }
    }


}
