/*
 * Holds a payment result's status, app and razorpayId, which Gson maps from JSON keys of the same
 * names.
 */
package alrelio.android.consumer.payment.models

import com.google.gson.annotations.SerializedName

data class PaymentDetailsData(
    @SerializedName("status") var status: String?,
    @SerializedName("app") var app: String?,
    @SerializedName("razorpayId") var razorpayId: String?
)
