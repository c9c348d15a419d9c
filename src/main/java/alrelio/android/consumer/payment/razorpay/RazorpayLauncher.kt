/*
 * Opens Razorpay Checkout over CommonPaymentActivity using values read from the extras map. These
 * include the API key, description, amount, order ID, process ID and the contact fields added
 * before the screen opened, with missing strings sent as empty. The options carry INR as the
 * currency, the app name, notes with the consumer and request IDs, the prefilled contact details
 * and a theme colour taken from colorPrimary. Any exception while building the options or opening
 * checkout is caught, and the checkout then does not open.
 */
package alrelio.android.consumer.payment.razorpay

import androidx.core.content.ContextCompat

import com.razorpay.Checkout

import java.util.HashMap

import org.json.JSONObject

import alrelio.android.consumer.R
import alrelio.android.consumer.payment.common.CommonPaymentActivity
import alrelio.android.consumer.payment.util.getExtra

class RazorpayLauncher(private var paymentActivity: CommonPaymentActivity, private var extras: HashMap<String, Any>) {

    fun launch() {
        val apiKey = getExtra(extras,"PaymentApiKey",String::class.java)
        val description = getExtra(extras,"PaymentDescription",String::class.java)
        val amount = getExtra(extras,"PaymentAmount",String::class.java)
        val processId = getExtra(extras,"PaymentProcessID",String::class.java)
        val emailId = getExtra(extras,"emailId",String::class.java)
        val phoneNumber = getExtra(extras,"PhoneNumber",String::class.java)
        val name = getExtra(extras,"name",String::class.java)
        val orderID = getExtra(extras,"OrderID", String::class.java)

        val checkout = Checkout()
        // A missing key is set as an empty string instead of null.
        checkout.setKeyID(if (apiKey.isNullOrEmpty()) "" else apiKey)
        checkout.setImage(R.mipmap.ic_launcher)
        try {
            val options = JSONObject()
            options.put("description", if (description.isNullOrEmpty()) "" else description)
            options.put("currency", "INR")
            options.put("amount", if (amount.isNullOrEmpty()) "" else amount)
            options.put("name", paymentActivity.getString(R.string.app_name))
            // order_id is added only when the extras hold a non-empty OrderID.
            if (!orderID.isNullOrEmpty()) options.put(
                "order_id",
                orderID
            )

            //Notes
            val notes = JSONObject()
            // ConsumerID falls back to 0. A null ConsumerServiceRequestID leaves its key out,
            // because JSONObject.put removes a key when given null.
            notes.put("ConsumerID", getExtra(extras,"ConsumerID",Int::class.java) ?: 0)
            notes.put("ConsumerServiceRequestID", getExtra(extras,"ConsumerServiceRequestID",Int::class.java))
            notes.put("id", if (processId.isNullOrEmpty()) "" else processId)
            notes.put("app", paymentActivity.getString(R.string.rest_client_app_name))
            options.put("notes", notes)

            val prefill = JSONObject()
            prefill.put("email", if (emailId.isNullOrEmpty()) "" else emailId)
            prefill.put("contact", if (phoneNumber.isNullOrEmpty()) "" else phoneNumber)
            prefill.put("name", if (name.isNullOrEmpty()) "" else name)
            options.put("prefill", prefill)
            val theme = JSONObject()
            // The ARGB colour is turned into hex and the first two characters, the alpha, are
            // removed. For example 0xFF3F51B5 becomes "ff3f51b5" and then "3f51b5", which is sent
            // as "#3f51b5".
            val colorPrimary =
                Integer.toHexString(ContextCompat.getColor(paymentActivity, R.color.colorPrimary))
                    .substring(2)
            theme.put("color", "#$colorPrimary")
            options.put("theme", theme)

            //Set options to razorpay checkout instance
            checkout.open(paymentActivity, options)
        } catch (e: Exception) {
        }
    }

}
