/*
 * Holds a Gson-mapped response listing supported ConsumerProduct devices, a group plan ID,
 * Pagination data and a device count, each field nullable with a default.
 */
package alrelio.android.consumer.data.models

import com.google.gson.annotations.SerializedName

data class EnrolledConsumerProductResponse(
    @SerializedName("supportedDevices") var supportedDevices: ArrayList<ConsumerProduct>? = null,
    @SerializedName("GroupSoldPlanID") var groupSoldPlanID: String? = "",
    @SerializedName("pagination") var pagination: Pagination? = null,
    @SerializedName("totalDevices") var totalDevices:Int?=0
)
