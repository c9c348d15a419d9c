/*
 * Wraps the plan detail list that Gson reads from the PlanArray key.
 */
package alrelio.android.consumer.data.models

import com.google.gson.annotations.SerializedName

data class SubscriptionPlanResponse(
    @SerializedName("PlanArray")
    var planDetailArray: ArrayList<EnrollmentPlanDetail>? = null
)
