/*
 * Drives the payout-details screen. One request converts a service request into a pending
 * reimbursement, carrying the chosen payout mode, cheque name and email as attributes. The other
 * updates the consumer's profile email. Both go through ApiRequests.makeRequest with an operation
 * id, and onSuccess branches on that id to choose the follow-up. Construction casts the view to
 * PayoutInputDetailsFragment, so passing any other BaseView2 throws ClassCastException.
 */
package alrelio.android.consumer.service.reimbursement

import android.content.Context
import android.os.Bundle
import alrelio.android.consumer.R
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.AlrelioPreferences
import alrelio.android.consumer.data.models.Consumer
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.service.models.track.TrackRequestResponse
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.util.AppConfigHelper
import alrelio.android.consumer.util.SafeValue
import alrelio.android.consumer.webservice.model.AlrelioResponse

class PayoutInputDetailsPresenter(
    mAlrelioRepository: ConsumerDataSource,
    schedulerProvider: SchedulerProvider2,
    newBaseView: BaseView2,
    context: Context,
    analyticsManager: AnalyticsTracker,
    private val alrelioPref: AlrelioPreferences
) : ReimbursementContract.BaseReimbursementPresenter(mAlrelioRepository, schedulerProvider, newBaseView, context, analyticsManager) {
    /**
     * The `as` cast is unchecked at compile time and fails immediately for a different view type.
     * The property is nullable, yet it is always non-null after construction.
     */
    private var payoutFragment: PayoutInputDetailsFragment? = newBaseView as PayoutInputDetailsFragment
    private var baseView: BaseView2 = newBaseView

    fun submitStoreReplacement(extras: Bundle?) {
        payoutFragment?.showLoading()
        // Every extra is optional: a null Bundle or a missing key yields a null track response and
        // empty-string attribute values, and the request is still sent.
        val tracinfo = extras?.getParcelable<TrackRequestResponse>("Track_Response")
        val paramsMap = HashMap<String, Any>()
        // Each attribute is a two-entry map built by createAttribute and serialized as part of the
        // "Attributes" list.
        val attributes = ArrayList<HashMap<String, String>>()
        val payoutMode = extras?.getString("payout_mode") ?: ""
        attributes.add(createAttribute("CONSUMER_PAYOUT_MODE", payoutMode))
        val chequeName = extras?.getString("cheque_name") ?: ""
        attributes.add(createAttribute("CONSUMER_LEGAL_NAME", chequeName))
        val emailID = extras?.getString("EmailID") ?: ""
        attributes.add(createAttribute("CONSUMER_LEGAL_EMAIL_ID", emailID))

        // A missing track response or consumer product sends an empty string for the id, and a
        // missing coverage id sends 0.
        paramsMap.put("ConsumerServiceRequestID", tracinfo?.consumerProduct?.consumerServiceRequestID ?: "")
        paramsMap.put("Status", "Pending for reimbursement")
        paramsMap.put("reimbursementConversion", true)
        paramsMap.put("Attributes", attributes)
        paramsMap.put("PlanCoverageID", tracinfo?.PlanCoverageID ?: 0)
        // The id "store_replacement_option" must match the branch in onSuccess, and paramsMap is
        // handed back to the callbacks as params.
        ApiRequests.makeRequest("store_replacement_option", alrelioRepository.storeReplacementFulfillment(paramsMap), schedulerProvider, this, paramsMap, compositeDisposable)
    }

    /**
     * For example, ("CONSUMER_LEGAL_NAME", "A. Kumar") yields {AttrName=CONSUMER_LEGAL_NAME,
     * AttrValue=A. Kumar}.
     */
    private fun createAttribute(attrName: String, attrValue: String): HashMap<String, String> {
        val attrObj = HashMap<String, String>()
        attrObj["AttrName"] = attrName
        attrObj["AttrValue"] = attrValue
        return attrObj

    }

    fun updateProfile(consumerId: Int, name: String, email: String) {
        val params = HashMap<String, Any>()
        params["ConsumerID"] = consumerId
        val updateObject = HashMap<String, Any>()
        // The email goes into updateObj only when the app is not configured for email login.
        // Otherwise an empty updateObj is sent.
        if (!AppConfigHelper.isEmailLogin()) {
            updateObject["EmailID"] = email
        }
        params["updateObj"] = updateObject
        params["isNew"] = false
        ApiRequests.makeRequest("updateConsumerProfile", alrelioRepository.updateConsumerProfile(params), schedulerProvider, this, params, compositeDisposable)

    }

    /**
     * Loading is hidden before dispatch for every operation id, and ids with no matching branch
     * are ignored.
     */
    override fun onSuccess(operationId: String?, response: AlrelioResponse<out Any?>?, params: HashMap<String, Any>?) {
        payoutFragment?.hideLoading()
        when (operationId) {
            "store_replacement_option" -> {
                // Comparing with true treats a null response the same as an unsuccessful one.
                if (response?.isSuccess == true) {
                    payoutFragment?.returnToPrevious()

                } else {
                    payoutFragment?.showMessage(response?.msg, true)
                }
            }
            "updateConsumerProfile" -> {
                if (response == null || response.data == null) {
                    payoutFragment?.showMessage(response?.msg, true)
                } else {
                    // The cast throws ClassCastException if the data is not a Consumer.
                    val consumer = response.data as Consumer
                    // This mirrors the condition in updateProfile, so the stored email is
                    // refreshed only in the mode where the request could have changed it.
                    if (!AppConfigHelper.isEmailLogin()) {
                        alrelioPref.putString("ConsumerEmail", SafeValue.of(consumer.emailID, "").get())
                    }
                    commonHelper.sendProfile(consumer)
                    payoutFragment?.proceed()
                }
            }
        }
    }

    /**
     * The server message is shown for any operation id, with no per-operation handling.
     */
    override fun onFailure(operationId: String?, response: AlrelioResponse<out Any?>?, params: HashMap<String, Any>?) {
        payoutFragment?.hideLoading()
        payoutFragment?.showMessage(response?.msg, true)

    }

    /**
     * The superclass handler runs first, then a generic error string replaces the throwable's
     * details.
     */
    override fun onError(operationId: String?, t: Throwable?, params: HashMap<String, Any>?) {
        super.onError(operationId, t, params)
        payoutFragment?.hideLoading()
        payoutFragment?.showMessage(context.getString(R.string.something_went_wrong), true)
    }
}
