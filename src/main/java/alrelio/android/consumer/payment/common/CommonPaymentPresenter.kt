/*
 * Runs the payment flow's network calls and sends their results to the view. The fetch and add
 * methods each pass an API name, a request Flowable and this presenter to ApiRequests.execute. The
 * onSuccess, onFailure and onError callbacks then branch on that same name string, so the names
 * must match exactly. The view given at construction is cast to PaymentFlowController, which
 * handles loading, messages and the next screen, and plan-purchase analytics events go through
 * commonHelper.
 */
package alrelio.android.consumer.payment.common

import android.content.Context

import io.reactivex.Flowable

import alrelio.android.consumer.R
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.AlrelioPreferences
import alrelio.android.consumer.data.models.Consumer
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.insurance.models.PlanDetail
import alrelio.android.consumer.payment.models.ConsumerPayableAmount
import alrelio.android.consumer.payment.util.buildPaymentRequest
import alrelio.android.consumer.payment.util.getExtra
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.webservice.model.AlrelioResponse

class CommonPaymentPresenter(
    mAlrelioRepository: ConsumerDataSource,
    schedulerProvider: SchedulerProvider2,
    private val newBaseView: BaseView2,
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

    /**
     * The cast happens once, at construction, so a view that is not a PaymentFlowController makes
     * the constructor throw ClassCastException.
     */
    private val paymentView = newBaseView as PaymentFlowController


    /**
     * Sends one event per plan, and each event carries the same product fields: two plans for one
     * phone fire two events. A null list sends nothing.
     */
    fun trackPaymentInitiated(product: ConsumerProduct?, list: ArrayList<PlanDetail>?) {
        list?.map { buildAnalyticsParams(product, it) }
            ?.forEach {
                commonHelper.trackAttributedEventDefault(
                    it,
                    "Plan Sales - Payment Initiated"
                )

            }
    }


    /**
     * A null plan or product leaves its keys out of the map entirely, while null fields inside
     * them fall back to an empty string or 0.0.
     */
    private fun buildAnalyticsParams(
            product: ConsumerProduct?,
            plan: PlanDetail?
    ): HashMap<String, Any> {

        val map = HashMap<String, Any>()
        plan?.apply {
            // The display name takes priority over the plan name: a null display name with plan
            // name "Gold" gives "Gold", and both null gives an empty string.
            map["Plan Name"] = planDisplayName ?:(planName?:"")
            map["Plan Type"] = planType?:""
            map["Plan Price"] = planPrice ?:0.0
        }
        product?.apply {
            map["Brand"] = brandName?:""
            map["IMEI"] = productUniqueID?:""
        }

        return map
    }


    /**
     * The caller's params pass through ApiRequests unchanged and come back in onSuccess, where
     * handleConsumerProfile forwards them to openPaymentScreen.
     */
    fun fetchConsumerProfile(params: HashMap<String, Any>?) {
        paymentView.showLoading()
        val args = HashMap<String, Any>().apply {
            put(
                    "ConsumerID",
                    alrelioPref.getConsumerId()
            )
        }
        ApiRequests.execute(
                "getConsumerProfile",
                alrelioRepository.getConsumerProfile(args),
                schedulerProvider,
                this,
                params
        )
    }

    /**
     * The caller builds the request, and no params are carried, so the payable-amount handler
     * works from the response alone.
     */
    fun fetchPayableAmount(consumerPayableCall: Flowable<AlrelioResponse<ConsumerPayableAmount>>) {
        paymentView.showLoading()
        ApiRequests.execute(
                "getPayableAmountForPlan",
                consumerPayableCall,
                schedulerProvider,
                this,
                null
        )
    }

    /**
     * Starts from buildPaymentRequest, then copies TransactionType and APIToBeCalled only when
     * they are non-empty strings, so blank extras stay out of the request. The returned disposable
     * is kept in compositeDisposable, which is also passed to ApiRequests.
     */
    fun addPaymentInfo(params: HashMap<String, Any>) {
        val args = buildPaymentRequest(params, "")
        val transactionType = getExtra(params, "TransactionType", String::class.java)
        if(transactionType != null && transactionType.isNotEmpty()) {
            args["TransactionType"] = transactionType
        }
        val apiToBeCalled = getExtra(params, "APIToBeCalled", String::class.java)
        if(apiToBeCalled != null && apiToBeCalled.isNotEmpty()) {
            args["APIToBeCalled"] = apiToBeCalled
        }

        compositeDisposable.add(
            ApiRequests.execute(
                    "AddPaymentInfo",
                    alrelioRepository.addPaymentInfo(args),
                    schedulerProvider,
                    this,
                    null,
                    compositeDisposable
            )
        )
    }

    override fun onSuccess(
            apiName: String?,
            response: AlrelioResponse<out Any?>?,
            params: HashMap<String, Any>?
    ) {
        paymentView.hideLoading()
        // Offline responses and a null API name are dropped once the spinner is hidden. Names
        // other than the two below, such as AddPaymentInfo, get no further handling here.
        if (response != null && !response.isOffline && apiName != null) {
            when (apiName) {
                "getConsumerProfile" -> handleConsumerProfile(response, params)
                "getPayableAmountForPlan" -> handlePayableAmount(response)
            }
        }
    }

    private fun handlePayableAmount(response: AlrelioResponse<out Any?>) {
        response.data?.let {
            // This is an unchecked cast, so data of any other type throws here, unlike the as? in
            // handleConsumerProfile.
            paymentView.handlePayableAmount(it as ConsumerPayableAmount)
        } ?: run {
            view.showMessage(context.getString(R.string.something_went_wrong),true)
        }
    }

    private fun handleConsumerProfile(
            response: AlrelioResponse<out Any?>,
            params: HashMap<String, Any>?
    ) {

        response.data?.let { data ->
            // Data that is not a Consumer is passed on as null
            val consumer = data as? Consumer
            commonHelper.sendProfile(consumer)
            paymentView.openPaymentScreen(consumer, params)

        } ?: run {
            view.showMessage(context.getString(R.string.something_went_wrong), true)
        }
    }

    override fun onFailure(
            apiName: String?,
            response: AlrelioResponse<out Any?>?,
            params: HashMap<String, Any>?
    ) {
        paymentView.hideLoading()
        // Only the payable-amount call reports through notifyFailure, and it uses the server's msg
        // when present. Every other API shows the generic message.
        if (apiName != "getPayableAmountForPlan") {
            paymentView.showMessage(context.getString(R.string.something_went_wrong), true)
        } else {
            paymentView.notifyFailure(
                    response?.msg ?: context.getString(R.string.something_went_wrong)
            )
        }
    }

    override fun onError(apiName: String?, throwable: Throwable?, params: HashMap<String, Any>?) {
        // Base handling runs before the spinner is hidden. There is no response here, so the
        // payable-amount path always gets the generic text.
        super.onError(apiName, throwable, params)
        paymentView.hideLoading()
        if (apiName != "getPayableAmountForPlan") {
            paymentView.showMessage(context.getString(R.string.something_went_wrong), true)
        } else {
            paymentView.notifyFailure(
                context.getString(R.string.something_went_wrong)
            )
        }
    }
}
