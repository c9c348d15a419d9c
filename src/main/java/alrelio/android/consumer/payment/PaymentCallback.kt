/*
 * Reports either the payable amount or an error reason, each together with the current payment
 * extras map.
 */
package alrelio.android.consumer.payment

import java.util.HashMap

import alrelio.android.consumer.payment.models.ConsumerPayableAmount

interface PaymentCallback {
    fun onPaymentAmount(amount: ConsumerPayableAmount, extras: HashMap<String,Any>)
    fun onPaymentError(reason: String, extras: HashMap<String,Any>)
}
