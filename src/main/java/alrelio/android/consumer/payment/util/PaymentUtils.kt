/*
 * Helpers for a payment flow: a bottom sheet that asks before leaving payment, amount formatting
 * per gateway, packing and reading payment result Intents, and building extras and request maps.
 * toPaymentParams writes keys such as CountryID, CurrencyID, PaymentAmount, PaymentProcessID,
 * OrderID and PaymentGatewayList. buildPaymentRequest reads those keys back through getExtra,
 * together with other keys the caller adds. createPaymentResult stores the "payment_status" extra
 * that onPaymentStatusCheck reads, and only the value 1007 there leads to the success branch.
 */
package alrelio.android.consumer.payment.util

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import alrelio.android.consumer.R
import alrelio.android.consumer.common.config.FeatureFlags
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.insurance.models.PlanDetail
import alrelio.android.consumer.insurance.planCustomisation.ParcelableQaList
import alrelio.android.consumer.payment.models.ConsumerPayableAmount
import alrelio.android.consumer.util.AppUtils
import alrelio.android.consumer.util.formatCurrency

/**
 * Fills the given dialog with the action sheet layout and shows it. It returns the Unit from
 * show(), so callers cannot reuse a result.
 */
fun showExitPaymentSheet(context: Context, dialog: Dialog, yesRunnable: Runnable) =
    dialog.run {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.bottomsheet_with_actions, null, false
        )

        // Every findViewById here uses !!, so the call throws if the inflated layout lacks any of
        // these IDs.
        view.findViewById<View>(R.id.llBottomSheetTitle)!!.visibility = View.GONE
        view.findViewById<TextView>(R.id.tvBottomSheetDescription)!!.text =
            context.getString(R.string.are_you_sure_exit_payment)
        // The description is 18sp when the compact flag is on and 24sp otherwise.
        view.findViewById<TextView>(R.id.tvBottomSheetDescription)!!.setTextSize(
            TypedValue.COMPLEX_UNIT_SP, if (FeatureFlags.compactLayout) 18f else 24f
        )

        val clickListener = View.OnClickListener { clickedButton: View ->
            when (clickedButton.id) {
                R.id.btnNo -> {
                    dismiss()
                }

                R.id.btnYes -> {
                    // The sheet is dismissed before yesRunnable runs, so the runnable's work
                    // starts with the sheet already closed.
                    dismiss()
                    yesRunnable.run()
                }
            }
        }

        view.findViewById<View>(R.id.btnYes)!!.setOnClickListener(clickListener)
        view.findViewById<View>(R.id.btnNo)!!.setOnClickListener(clickListener)

        setContentView(view)
        if (FeatureFlags.compactLayout)
            // Only the compact layout narrows the window, to 300dp converted to pixels with
            // wrapped height; otherwise the window keeps its default size.
            window?.setLayout(
                AppUtils.dpToPx(300f, context), ViewGroup.LayoutParams.WRAP_CONTENT
            )
        show()
    }

fun formatPaymentAmount(
    context: Context?, productAmountCharged: Double, paymentGateway: String?, currencyId: Int,
    currencyCode: String?
): String {
    // The gateway name is lowercased before matching. A null gateway yields an empty string
    // without formatting. For razorpay or stripe, 12345.0 is divided by 100 and formatted as
    // 123.45 with an empty currency code. Any other gateway formats the amount unchanged with
    // currencyCode.
    return when (paymentGateway?.lowercase()) {
        null -> ""

        "razorpay".lowercase(),
        "stripe".lowercase() -> {
            // These gateways report amounts in the smallest currency unit
            formatCurrency(
                context, currencyId, "", productAmountCharged / 100
            )
        }

        else -> {
            formatCurrency(
                context, currencyId, currencyCode, productAmountCharged
            )
        }
    }
}

/** formatPaymentAmount under the name the confirm screen calls. */
fun formatAmount(context: Context?, productAmountCharged: Double, paymentGateway: String?, currencyId: Int, currencyCode: String?) =
    formatPaymentAmount(context, productAmountCharged, paymentGateway, currencyId, currencyCode)

/**
 * A null Intent or a missing extra counts as 0, which is not 1007, so failureRunnable runs. Only a
 * status of exactly 1007 runs successRunnable.
 */
fun onPaymentStatusCheck(data: Intent?, successRunnable: Runnable, failureRunnable: Runnable) =
    ((data?.getIntExtra("payment_status", 0) ?: 0) != 1007).let {
        (if (it) failureRunnable else successRunnable).run()
    }

/**
 * Builds the result Intent whose "payment_status" extra onPaymentStatusCheck reads.
 */
fun createPaymentResult(
    paymentStatus: Int,
    hashMapExtra: HashMap<String, Any>?,
    failureReason: String
) = Intent().apply {
    putExtra("payment_status", paymentStatus)
    // The map extra is only added when non-null, while the failure reason is always stored, even
    // if it is empty.
    hashMapExtra?.let { putExtra("hashmap_extra", it) }
    putExtra("payment_failure_reason", failureReason)
}

/**
 * Also works on a null receiver, in which case every key maps to null except PaymentGatewayList.
 */
fun ConsumerPayableAmount?.toPaymentParams() = HashMap<String, Any?>().apply {
    put("CountryID", this@toPaymentParams?.countryID)
    put("CurrencyID", this@toPaymentParams?.currencyID)
    put("CurrencyCode", this@toPaymentParams?.currencyCode)
    put("currency", this@toPaymentParams?.currency)
    put("PaymentAmount", this@toPaymentParams?.amount)
    put("PaymentApiKey", this@toPaymentParams?.apiKey)
    put("PaymentProcessID", this@toPaymentParams?.id)
    // OrderID is left out entirely when it is null or empty, so readers find no key rather than an
    // empty value.
    if (this@toPaymentParams?.orderID != null && (this@toPaymentParams.orderID?.length ?: 0) > 0)
        put("OrderID", this@toPaymentParams.orderID)
    // Always a one-element list, with "" when there is no gateway. buildPaymentRequest inspects
    // only element 0.
    put("PaymentGatewayList", arrayListOf(this@toPaymentParams?.gateway ?: ""))
}

/** toPaymentParams under the name the confirm screen calls. */
fun buildPaymentExtras(payableAmount: ConsumerPayableAmount?) = payableAmount.toPaymentParams()

/**
 * Returns null when the key is null or empty, the map is null, or the key is absent. Otherwise it
 * returns the stored value through an as? cast to T.
 */
fun <T> HashMap<String, Any>?.getExtra(extraKey: String?, cls: Class<T>): T? {
    if (!extraKey.isNullOrEmpty() && this != null && containsKey(extraKey))
        return this[extraKey] as? T
    return null
}

/** The same lookup, called with the map as first argument. */
@JvmName("getExtraFrom")
fun <T> getExtra(extras: HashMap<String, Any>?, extraKey: String?, cls: Class<T>): T? = extras.getExtra(extraKey, cls)

/** The same lookup under the name the Java screens call. */
fun <T> getValue(extras: HashMap<String, Any>?, extraKey: String?, cls: Class<T>): T? = extras.getExtra(extraKey, cls)

/**
 * Falls back to default when the key is unusable or absent, and also when the key is present but
 * maps to null.
 */
fun <T> HashMap<String, Any>?.getExtraOrDefault(
    extraKey: String?, cls: Class<T>, default: T?
): T? {
    if (!extraKey.isNullOrEmpty() && this != null && containsKey(extraKey))
        return (this[extraKey] ?: default) as? T
    return default
}

/** The same request, called on the extras. */
@JvmName("buildPaymentRequestFrom")
fun HashMap<String, Any>.buildPaymentRequest(paymentId: String): HashMap<String, Any> = buildPaymentRequest(this, paymentId)

/**
 * Some request keys are always written, with "" or 0 when the extra is missing. Others, such as
 * Zipcode, State, City and OrderID, appear only when a usable value exists.
 */
fun buildPaymentRequest(extras: HashMap<String, Any>, paymentId: String): HashMap<String, Any> =
    HashMap<String, Any>().apply {
        // stripeToken is added only when the first gateway equals "stripe" exactly. Unlike
        // formatPaymentAmount, this comparison is case-sensitive.
        val paymentGatewayList = extras.getExtra("PaymentGatewayList", ArrayList::class.java)
        if (paymentGatewayList != null && paymentGatewayList.isNotEmpty() &&
            paymentGatewayList[0] == "stripe"
        )
            put("stripeToken", paymentId)

        val paymentDescription = extras.getExtra("PaymentDescription", String::class.java)
        put("description", if (paymentDescription.isNullOrEmpty()) "" else paymentDescription)

        // Read before the branch because the custom-answer step below also uses it.
        val planArray = extras.getExtra("PlanArray", ArrayList::class.java)
        val consumerServiceRequestID = extras.getExtra("ConsumerServiceRequestID", Int::class.java)
        // A non-zero service request ID replaces the purchase date, plan array and status. Without
        // one, those three fields are sent instead, with Status defaulting to 0.
        if (consumerServiceRequestID != null && consumerServiceRequestID != 0)
            put("ConsumerServiceRequestID", consumerServiceRequestID)
        else {
            val dateOfPurchase = extras.getExtra("DateOfPurchase", String::class.java)
            put("DeviceDateOfPurchase", if (dateOfPurchase.isNullOrEmpty()) "" else dateOfPurchase)
            if (!planArray.isNullOrEmpty()) put("PlanArray", planArray)
            val status = extras.getExtra("Status", Int::class.java)
            put("Status", status ?: 0)
        }

        // The ConsumerProduct extra is mandatory, and !! throws when it is missing.
        val consumerProduct = extras.getExtra("ConsumerProduct", ConsumerProduct::class.java)!!
        put("ConsumerID", consumerProduct.consumerID)

        val paymentAmount = extras.getExtra("PaymentAmount", String::class.java)
        put("amount", if (paymentAmount.isNullOrEmpty()) "" else paymentAmount)

        val productPurchaseCost = extras.getExtra("ProductPurchaseCost", String::class.java)
        put("ProductPurchaseCost", if (productPurchaseCost.isNullOrEmpty()) "" else productPurchaseCost)
        put("ConsumerProductID", consumerProduct.consumerProductID)

        val paymentProcessID = extras.getExtra("PaymentProcessID", String::class.java)
        put("PaymentProcessID", if (paymentProcessID.isNullOrEmpty()) "" else paymentProcessID)
        // The same process ID is sent under both PaymentProcessID and id.
        put("id", if (paymentProcessID.isNullOrEmpty()) "" else paymentProcessID)
        put("paymentID", paymentId)

        val countryID = extras.getExtra("CountryID", Int::class.java)
        put("CountryID", countryID ?: 0)

        val currencyID = extras.getExtra("CurrencyID", Int::class.java)
        put("CurrencyID", currencyID ?: 0)

        val zipcode = extras.getExtra("Zipcode", String::class.java)
        if (!zipcode.isNullOrEmpty()) put("Zipcode", zipcode)

        val stateCode = extras.getExtra("StateCode", Int::class.java)
        // A value of -1 counts as absent. A valid StateCode is also copied into StateID.
        if (stateCode != null && stateCode != -1) {
            put("StateCode", stateCode)
            put("StateID", stateCode)
        }

        val mirrorTestReferenceID = extras.getExtra("MirrorTestReferenceId", String::class.java)
        if (!mirrorTestReferenceID.isNullOrEmpty()) {
            put("MirrorTestReferenceID", mirrorTestReferenceID)
            // The timestamp is taken at build time and is sent only alongside a mirror test
            // reference.
            put("DiagnosisUniqueID", System.currentTimeMillis())
        }

        val diagnosisUUID = extras.getExtra("diagnosisUUID", String::class.java)
        if (!diagnosisUUID.isNullOrEmpty()) put("DiagnosisUUID", diagnosisUUID)

        val orderID = extras.getExtra("OrderID", String::class.java)
        if (!orderID.isNullOrEmpty()) put("OrderID", orderID)

        val state = extras.getExtra("State", String::class.java)
        if (!state.isNullOrEmpty()) put("State", state)

        val stateID = extras.getExtra("StateID", Int::class.java)
        // A valid StateID extra overwrites the copy taken from StateCode; for example, StateCode 5
        // with StateID 9 sends StateID 9.
        if (stateID != null && stateID != -1) put(
            "StateID", stateID
        )

        val city = extras.getExtra("City", String::class.java)
        if (!city.isNullOrEmpty()) put("City", city)

        val favouriteLocationID = extras.getExtra("ConsumerFavLocID", Int::class.java)
        // A missing location ID is sent as "" rather than being left out.
        put("ConsumerFavouriteLocationID", favouriteLocationID ?: "")

        val customPlanAnswerArray = extras.getExtra("CustomPlanAnswer", ArrayList::class.java)
        // This changes the PlanDetail objects inside planArray itself. The list already put under
        // PlanArray is the same object, so the answers still reach the request. A plan with no
        // matching answers gets null customPlanAnswers.
        if (!planArray.isNullOrEmpty() && !customPlanAnswerArray.isNullOrEmpty()) {
            // Attach to each plan the answers given for its plan ID
            customPlanAnswerArray.groupBy {
                (it as ParcelableQaList).planId
            }.also { map ->
                (planArray as ArrayList<PlanDetail>).forEach {
                    it.customPlanAnswers = map[it.planID]?.mapTo(ArrayList()) {
                        (it as ParcelableQaList).questionAnswers
                    }
                }
            }
        }

        val currency = extras.getExtra("currency", String::class.java)
        // The currency is always lowercased, or sent as "" when it is missing.
        put("currency", currency?.lowercase() ?: "")

        val planServiceTypeID = extras.getExtra("ServiceTypeId", Int::class.java)
        // A service type of 0 counts as absent and is left out of the request.
        if (planServiceTypeID != null && planServiceTypeID != 0) put(
            "ServiceTypeID", planServiceTypeID
        )

        val activationCodes = extras.getExtra("ActivationCodes", ArrayList::class.java)
        if (!activationCodes.isNullOrEmpty()) {
            // ChangeStatus 2 is sent only together with a non-empty list of activation codes.
            put("ChangeStatus", 2)
            put("ActivationCodes", activationCodes)
        }
    }
