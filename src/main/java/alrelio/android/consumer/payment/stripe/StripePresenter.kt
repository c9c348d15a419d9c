/*
 * Takes a card payment through Stripe. Card details become a Stripe source on an IO thread. If the
 * card requires 3D Secure, a 3D Secure source is created and sent to the backend so the activity
 * can open its redirect URL; otherwise the card source is charged directly. Backend results come
 * back through onSuccess, onFailure and onError, keyed by the tag string given to ApiRequests, and
 * each tag leads to the next step or to an activity callback. Once a payment id exists,
 * checkPaymentStatus polls the backend and retries every five seconds on failure, with pollCount
 * as the shared attempt counter.
 */
package alrelio.android.consumer.payment.stripe

import android.content.Context
import com.orhanobut.logger.Logger
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.Source
import com.stripe.android.model.SourceParams
import com.stripe.android.model.SourceTypeModel
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Callable
import alrelio.android.consumer.R
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.AlrelioPreferences
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.payment.util.buildPaymentRequest
import alrelio.android.consumer.payment.util.getExtra
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.util.resolveCurrencyCode
import alrelio.android.consumer.webservice.model.AlrelioResponse

class StripePresenter(private val mAlrelioRepository: ConsumerDataSource, schedulerProvider: SchedulerProvider2, private val baseView: BaseView2, context: Context, analyticsManager: AnalyticsTracker, private val alrelioPref: AlrelioPreferences) : StripePaymentContract.StripePaymentPresenter(mAlrelioRepository, schedulerProvider, baseView, context, analyticsManager) {

    /**
     * The cast throws ClassCastException at construction unless baseView is a StripeActivity.
     */
    private val activity = baseView as StripeActivity
    /**
     * Counts poll attempts for this presenter; the shown code never resets it, so a second
     * checkPaymentStatus continues from the earlier count.
     */
    private var pollCount = 0

    /**
     * extras must hold PaymentApiKey, and later PaymentAmount, CurrencyCode and PaymentProcessID;
     * the source is created on an IO thread and handled on the main thread.
     */
    fun createSource(cardParams: CardParams, extras: HashMap<String, Any>) {
        val params = SourceParams.createCardParams(cardParams)
        val paymentApiKey = getExtra(extras, "PaymentApiKey", String::class.java)
        val stripe = Stripe(context, if (paymentApiKey.isNullOrEmpty()) "" else paymentApiKey)
        val createSourceCallable = CreateSourceCallable(stripe, params)
        // Maybe.fromCallable completes empty when the callable returns null, and then neither
        // subscribe callback runs.
        CompositeDisposable().add(Maybe.fromCallable(createSourceCallable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { activity.showLoading() }
                .subscribe({ source ->
                    val apiKey = getExtra(extras, "PaymentApiKey", String::class.java)
                    val amount = getExtra(extras, "PaymentAmount", String::class.java)
                    val currencyCode = getExtra(extras, "CurrencyCode", String::class.java)
                    val paymentId = getExtra(extras, "PaymentProcessID", String::class.java)
                    // Cards that require 3D Secure need a 3DS source before they can be charged
                    if (SourceTypeModel.Card.ThreeDSecureStatus.Required.toString() == (source?.sourceTypeData?.get("three_d_secure") ?: ""))
                        startThreeDSecure(stripe, source?.id ?: "", if (amount.isNullOrEmpty()) "" else amount, if (currencyCode.isNullOrEmpty()) "" else currencyCode, if (paymentId.isNullOrEmpty()) "" else paymentId, extras)
                    else {
                        createCharge(extras, source?.id ?: "")
                    }
                }, { error ->
                    activity.hideLoading()
                    // Any failure to create the card source hides loading and shows the error text
                    // as a message.
                    activity.showMessage(error?.message ?: "", true)
                }))
    }

    private fun createCharge(map: HashMap<String, Any>, paymentID: String) {
        // map is put under PaymentID after the request is built, because ApiRequests hands map
        // back to onSuccess, where "createStripeCharge" reads it.
        val alrelioRequestModel = map.buildPaymentRequest(paymentID)
        map["PaymentID"] = paymentID
        ApiRequests.apiCall("createStripeCharge", mAlrelioRepository.createCharge(alrelioRequestModel), schedulerProvider, this, map)

    }

    private fun startThreeDSecure(stripe: Stripe, sourceId: String, amount: String, currency: String, paymentProcessId: String, extras: HashMap<String, Any>) {
        val params = SourceParams.createThreeDSecureParams(
                amount.toLong(),
                resolveCurrencyCode(currency),
                "alrelio://stripecallback",
                sourceId
        )
        val create3dSourceCallable = CreateThreeDSecureCallable(stripe, params)
        // Loading is hidden only on empty completion or error; on success it stays shown while
        // addSource calls the backend.
        val disposable = Maybe.fromCallable(create3dSourceCallable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { activity.hideLoading() }
                .subscribe({ source ->
                    addSource(paymentProcessId, source?.id, source)
                }, { error ->
                    Logger.e(error.message ?: "")
                    activity.hideLoading()
                    activity.showMessage(error?.message ?: "", true)
                    // A 3D Secure creation error is reported as failed with code 1005.
                    activity.onPaymentResult(false, "Stripe Create 3D Card Failure", 1005)
                })

        CompositeDisposable().add(disposable)
    }

    /**
     * Builds two maps: map is the request body with plain ids, and map2 goes back to onSuccess
     * with the whole Source object under SourceID so its redirect URL can be read.
     */
    private fun addSource(paymentProcessId: String?, sourceId: String?, source: Source?) {
        val map = HashMap<String, Any?>()
        map["SourceID"] = sourceId
        map["PaymentProcessID"] = paymentProcessId
        Logger.d("Source before api call : " + source?.id)
        val map2 = HashMap<String, Any?>()
        map2["PaymentID"] = paymentProcessId
        map2["SourceID"] = source
        baseView.showLoading()
        ApiRequests.apiCall("addStripeSource", mAlrelioRepository.addSource(map), schedulerProvider, this, map2)
    }

    fun checkPaymentStatus(paymentParams: HashMap<String, Any>, paymentId: String?) {
        baseView.showLoading()
        // paymentId must not be null; the !! throws NullPointerException otherwise.
        val alrelioRequest = paymentParams.buildPaymentRequest(paymentId!!)
        pollStatus(alrelioRequest)
    }

    private fun pollStatus(alrelioRequest: HashMap<String, Any>) {
        // Each poll adds one to pollCount, and trackedApiCall receives compositeDisposable as well
        // as being added to it.
        pollCount++
        compositeDisposable.add(ApiRequests.trackedApiCall("pollPaymentStatus", mAlrelioRepository.pollPaymentStatus(alrelioRequest), schedulerProvider, this, alrelioRequest, compositeDisposable))
    }

    // Polls again after 5 seconds until the attempt limit is reached
    private fun retryPollStatus(alrelioRequest: HashMap<String, Any>, errorMessage: String?) {
        // With the count starting at 1, each failure adds one here and one more in pollStatus, so
        // polls run at counts 1, 3, 5, 7, 9 and 11. A failure at 11 fails the limit check and ends
        // with onPaymentResult(true, message, 1006), using the server message or the
        // something_went_wrong fallback.
        if (pollCount < 10) {
            // Each retry creates a new Timer, whose own background thread runs pollStatus after
            // 5000 ms.
            Timer().schedule(
                    object : TimerTask() {
                        override fun run() {
                            pollStatus(alrelioRequest)
                        }
                    },
                    5000)
            pollCount++
        } else activity.onPaymentResult(true, errorMessage ?: context.getString(R.string.something_went_wrong), 1006)

    }

    override fun onSuccess(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        when (tag) {
            "addStripeSource" -> {
                // Reads back the Source object that addSource put into map2, then opens its
                // redirect URL; missing values become "".
                val source = getExtra(params, "SourceID", Source::class.java)
                activity.loadPaymentUrl(source?.redirect?.url ?: "", source?.id ?: "")
            }
            "createStripeCharge" -> {
                val paymentId = getExtra(params, "PaymentID", String::class.java)
                activity.onPaymentIdReceived(if (paymentId.isNullOrEmpty()) "" else paymentId)
            }
            "pollPaymentStatus" -> {
                activity.hideLoading()
                // Only the type of data is checked, so a Boolean false also passes the stored
                // PaymentID on. Null or non-Boolean data ends the flow with code 1006.
                if (response?.data != null && response.data is Boolean) activity.onPaymentIdReceived(getExtra(params, "PaymentID", String::class.java) ?: "")
                else activity.onPaymentResult(true, response?.msg ?: context.getString(R.string.something_went_wrong), 1006)
            }
        }
    }

    /**
     * A failed source registration is reported with success false, and a failed charge with
     * success true; both use code 1002.
     */
    override fun onFailure(tag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any>?) {
        when (tag) {
            "addStripeSource" -> activity.onPaymentResult(false, response?.msg ?: "", 1002)

            "pollPaymentStatus" -> {
                // Loading is hidden before the retry check, and pollStatus does not show it again
                // on later attempts.
                activity.hideLoading()
                // params must be non-null here. pollStatus passes alrelioRequest, so a retry
                // reuses the same request.
                retryPollStatus(params!!, response?.msg ?: "Server Issue")
            }

            "createStripeCharge" -> activity.onPaymentResult(true, response?.msg ?: "", 1002)
        }
    }

    override fun onError(tag: String?, error: Throwable?, params: HashMap<String, Any>?) {
        // The base class handles the error first; only polling errors get extra handling here, and
        // they share the retry limit with onFailure.
        super.onError(tag, error, params)
        when (tag) {
            "pollPaymentStatus" -> {
                activity.hideLoading()
                retryPollStatus(params!!, "Server Issue")
            }
        }
    }

    /**
     * Wraps Stripe's blocking source creation so that Maybe.fromCallable can run it on the IO
     * scheduler; exceptions it throws reach the subscriber's error callback.
     */
    class CreateSourceCallable(private val stripe: Stripe,
                               private val params: SourceParams) : Callable<Source?> {

        @Throws(Exception::class)
        override fun call(): Source? {
            return createSource()
        }

        private fun createSource(): Source? {
            return stripe.createSourceSynchronous(params)
        }
    }

    /**
     * Same wrapping as CreateSourceCallable, used with the 3D Secure parameters built in
     * startThreeDSecure.
     */
    class CreateThreeDSecureCallable(private val stripe: Stripe,
                                     private val params: SourceParams) : Callable<Source?> {

        @Throws(Exception::class)
        override fun call(): Source? {
            return createThreeDSecureSource()
        }

        private fun createThreeDSecureSource(): Source? {
            return stripe.createSourceSynchronous(params)
        }
    }

}
