/*
 * A presenter for CommonPaymentActivity that verifies payments, polls Razorpay status and sends
 * purchase analytics. verifyPayment sends "getPaymentStatus". On success, sold plan IDs are
 * assigned and the purchase is completed; on failure or error, a result with code 1003 is
 * reported. pollRazorpayStatus sends "getRazorPayPaymentStatus". The returned status decides
 * between success, failure and another poll, and failures and errors also poll again. Retries stop
 * once pollCount reaches 6, and a fallback result with code 1006 is reported. All callbacks are
 * routed by the request name string.
 */
package alrelio.android.consumer.payment.common

import android.content.Context

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import alrelio.android.consumer.R
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.PaymentPurchaseResponse
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.data.AlrelioPreferences
import alrelio.android.consumer.insurance.models.PlanDetail
import alrelio.android.consumer.payment.models.PaymentDetailsData
import alrelio.android.consumer.payment.util.buildPaymentRequest
import alrelio.android.consumer.payment.util.getExtra
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.util.ValueOrDefault
import alrelio.android.consumer.util.assignSoldPlanIds
import alrelio.android.consumer.webservice.model.AlrelioResponse

class PaymentPresenter(
    mAlrelioRepository: ConsumerDataSource,
    schedulerProvider: SchedulerProvider2,
    newBaseView: BaseView2,
    context: Context,
    analyticsManager: AnalyticsTracker,
    private val alrelioPref: AlrelioPreferences
) : CommonPaymentContract.BasePaymentPresenter(
    mAlrelioRepository,
    schedulerProvider,
    newBaseView,
    context,
    analyticsManager
) {

    private val baseView: BaseView2 = newBaseView
    /**
     * The view must be a CommonPaymentActivity, and any other view makes construction throw
     * ClassCastException.
     */
    private val paymentActivity: CommonPaymentActivity = newBaseView as CommonPaymentActivity
    /**
     * Counts the retries scheduled over the presenter's life, and nothing here resets it.
     */
    private var pollCount : Int = 0

    fun trackPlanPurchase(
        consumerProduct: ConsumerProduct?,
        planArray: ArrayList<PlanDetail>?,
        errorMsg: String?,
        isSuccess: Boolean,
        purchaseParams: HashMap<String, String>?
    ) {
        // No events are sent unless both the plan list and the product are present.
        if (planArray == null || consumerProduct == null)
            return
        val hashMapArray = ArrayList<HashMap<String, Any>>()
        planArray.forEach {
            val params = HashMap<String, Any>()
            params["Plan Name"] = it.planHeader ?: ""
            params["Plan Type"] = it.planType ?: ""
            params["Cost"] = it.planPrice ?: ""
            params["Category"] = consumerProduct.productSubcategoryName ?: ""
            params["Brand"] = consumerProduct.brandName ?: ""
            params["Product"] = consumerProduct.consumerProductName ?: ""
            // Each plan produces one event. A failure event carries the Reason. A success event
            // carries dp_id and, when purchaseParams is given, the Source, Medium and Campaign
            // values, with any missing key becoming "".
            if (!isSuccess) {
                params["Reason"] = errorMsg ?: ""
                analyticsManager.trackEvent("Plan Sales - Plan Purchased Failed", params)
            } else {
                params["dp_id"] = alrelioPref.getString("SalesAgentID") ?: ""
                if (purchaseParams != null) {
                    params["Source"] = ValueOrDefault.orDefault<String>(purchaseParams["Source"], "").get()
                    params["Medium"] = ValueOrDefault.orDefault<String>(purchaseParams["Medium"], "").get()
                    params["Campaign"] = ValueOrDefault.orDefault<String>(purchaseParams["Campaign"], "").get()
                } else {
                    hashMapArray.add(params)
                }
                analyticsManager.trackEvent("Plan Sales - Plan Purchased", params)
            }
        }
    }

    fun verifyPayment(
        extras: HashMap<String, Any>,
        paymentID: String?
    ) {
        // The loading state shown here is hidden again in onSuccess and onFailure.
        baseView.showLoading()
        // A null or blank paymentID is sent as an empty string.
        val formParams = buildPaymentRequest(
            extras,
            if (paymentID != null && !paymentID.isNullOrBlank()) paymentID else ""
        )
        (extras as HashMap<String, Any?>)["PaymentID"] = paymentID
        // The same extras map is passed with the request so that the callbacks receive it as their
        // extra.
        ApiRequests.request(
            "getPaymentStatus",
            dataSource.getPaymentStatus(formParams),
            schedulerProvider,
            this,
            extras
        )
    }

    fun pollRazorpayStatus(extras: HashMap<String, Any>?) {
        com.orhanobut.logger.Logger.d("shortPolling :"+pollCount)
        val formParams = HashMap<String, Any>()
        val paymentID = getExtra(extras, "PaymentProcessID", String::class.java)
        // Without a "PaymentProcessID" extra, the method returns without making a request and without
        // scheduling a retry.
        if (paymentID.isNullOrEmpty())
            return
        formParams["paymentID"] = paymentID
        // The request's disposable is kept in compositeDisposable with the others.
        compositeDisposable.add(
            ApiRequests.request(
                "getRazorPayPaymentStatus",
                dataSource.getRazorPayPaymentStatus(formParams),
                schedulerProvider,
                this,
                extras,compositeDisposable
            )
        )
    }

    // Checks the Razorpay status again after 10 seconds, at most 6 times
    private fun schedulePoll(extras: HashMap<String, Any>?) {
        // Worked example: calls made while pollCount is 0 through 5 schedule six retries, each on
        // a new Timer thread after 10 seconds. The seventh call sees 6 and reports the fallback
        // message with code 1006.
        if (pollCount < 6) {
            Timer().schedule(object :TimerTask(){
                override fun run() {
                    pollRazorpayStatus(extras)
                }
            },10_000)
            com.orhanobut.logger.Logger.d("polling perform : "+pollCount)
            pollCount++
        } else {
            paymentActivity.hideLoading()
            paymentActivity.reportPaymentResult(
                true,
                context.getString(R.string.payment_fallBack_msg),
                1006
            )
        }
    }

    override fun onSuccess(
        requestName: String?,
        response: AlrelioResponse<*>?,
        extra: HashMap<String, Any>?
    ) {
        paymentActivity.hideLoading()
        // Request names other than the two handled here are ignored after the loading state is
        // hidden.
        when (requestName) {
            "getRazorPayPaymentStatus" -> handlePaymentStatus(response, extra)
            "getPaymentStatus" -> {
                // Sold plan IDs are assigned only when a plan array and response data exist, but
                // completePurchase runs in either case.
                if (extra != null && extra.containsKey("PlanArray") && response != null && response.data != null)
                    (extra["PlanArray"] as ArrayList<PlanDetail>?).assignSoldPlanIds(
                        response.data as ArrayList<PaymentPurchaseResponse>
                    )
                paymentActivity.completePurchase()
            }
        }
    }

    override fun onFailure(
        requestName: String?,
        response: AlrelioResponse<*>?,
        extra: HashMap<String, Any>?
    ) {
        paymentActivity.hideLoading()
        // A failed status check is polled again, while a failed verification reports the server's
        // message with code 1003.
        when (requestName) {
            "getRazorPayPaymentStatus" -> schedulePoll(extra)
            "getPaymentStatus" -> paymentActivity.reportPaymentResult(
                true,
                response!!.msg,
                1003
            )
        }
    }

    override fun onError(
        requestName: String?,
        e: Throwable?,
        extras: HashMap<String, Any>?
    ) {
        // The base class handles the error first, and then the request name decides between
        // another poll and a verification error result.
        super.onError(requestName, e, extras)
        when (requestName) {
            "getRazorPayPaymentStatus" -> schedulePoll(extras)
            "getPaymentStatus" -> {
                paymentActivity.reportPaymentResult(
                    true,
                    context.getString(R.string.unable_to_verify_payment_status),
                    1003
                )
            }
        }
    }

    private fun handlePaymentStatus(
        response: AlrelioResponse<*>?,
        extras: HashMap<String, Any>?
    ) {
        // When the response has no data, nothing further happens and no poll is scheduled.
        if (response?.data != null) {
            val paymentData = response.data as PaymentDetailsData
            // The status is lowercased, so "PENDING" becomes "pending" and leads to another poll.
            // A null or unknown status matches no branch and ends polling without a result.
            val status = paymentData.status?.ifEmpty { "" }?.lowercase(Locale.getDefault())
            when (status) {
                "success" -> {
                    paymentActivity.hideLoading()
                    // A success without a Razorpay ID is treated as uncertain and reported with
                    // fallback code 1006.
                    if (!paymentData.razorpayId.isNullOrEmpty()) {
                        paymentActivity.handlePaymentSuccess(paymentData.razorpayId)
                    } else {
                        paymentActivity.reportPaymentResult(
                            true,
                            context.getString(R.string.payment_fallBack_msg),
                            1006
                        )
                    }
                }
                "failed" -> {
                    paymentActivity.hideLoading()
                    paymentActivity.handlePaymentFailure(extras)
                }
                "pending", "processing" -> {
                    schedulePoll(extras)
                }
            }
        }
    }
}
