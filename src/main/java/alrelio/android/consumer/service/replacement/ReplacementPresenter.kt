/*
 * Sends the user's chosen replacement option for a service request to the backend and reports the
 * outcome to the choose-replacement-option fragment. submitReplacementOption shows loading, builds
 * the request map and hands the call to ApiRequests.makeApiCall under the tag
 * store_replacement_option. The result comes back through onSuccess, onFailure or onError, each of
 * which matches that tag, hides loading and updates the fragment. The fragment is obtained by
 * casting the view passed to the constructor, so the presenter works only with a
 * ChooseReplacementOptionFragment.
 */
package alrelio.android.consumer.service.replacement

import android.content.Context
import alrelio.android.consumer.R
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.AlrelioPreferences
import alrelio.android.consumer.data.models.ReplacementOptionResponse
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.webservice.model.AlrelioResponse

class ReplacementPresenter(mAlrelioRepository: ConsumerDataSource,
                           schedulerProvider: SchedulerProvider2,
                           newBaseView: BaseView2,
                           context: Context,
                           analyticsManager: AnalyticsTracker,
                           alrelioPref: AlrelioPreferences) : ReplacementContract.BaseReplacementPresenter(mAlrelioRepository, schedulerProvider, newBaseView, context, analyticsManager){
    private var baseView: BaseView2 = newBaseView
    private var alrelioPref: AlrelioPreferences = alrelioPref
    private var fragment : ChooseReplacementOptionFragment? = null

    init {
        // This is a non-null cast, so constructing the presenter with any other view type throws
        // ClassCastException.
        this.fragment = newBaseView as ChooseReplacementOptionFragment
    }

    fun submitReplacementOption(consumerServiceRequestId : Int?, replacementOptionResponse: ReplacementOptionResponse, planCoverageId: Int) {
        fragment?.showLoading()
        val replacementFulfillmentParams = HashMap<String,Any?>()
        // A null request id is sent as an empty string rather than left out, so the key is always
        // present; a null option is handled the same way.
        replacementFulfillmentParams.put("ConsumerServiceRequestID", consumerServiceRequestId?:"")
        replacementFulfillmentParams.put("Status", "Pending for replacement")
        replacementFulfillmentParams.put("SelectedReplacementOption", replacementOptionResponse.option?:"")
        replacementFulfillmentParams.put("PlanCoverageID", planCoverageId)
        ApiRequests.makeApiCall("store_replacement_option", dataSource.storeReplacementFulfillment(replacementFulfillmentParams), schedulerProvider, this, replacementFulfillmentParams, compositeDisposable)

    }

    override fun onSuccess(callTag: String?, response: AlrelioResponse<*>?, map: HashMap<String, Any?>?) {
        // Tags other than store_replacement_option are ignored, so loading is not hidden for them.
        when (callTag) {

            "store_replacement_option" -> {
                fragment?.hideLoading()
               if(response != null && response.isSuccess()){
                   fragment?.onRequestFailed()
               }
                else{
                    // A null response, or one not marked as a success, ends up here and shows the
                    // server message, which may itself be null.
                    fragment?.showMessage(response?.msg, true)
               }
            }
        }
    }

    override fun onFailure(callTag: String?, response: AlrelioResponse<*>?, map: HashMap<String, Any?>?) {
        when (callTag) {
            "store_replacement_option" -> {
                fragment?.hideLoading()
                fragment?.showMessage(response?.msg, true)
            }
        }
    }

    override fun onError(callTag: String?, e: Throwable?, map: HashMap<String, Any?>?) {
        // The base handler runs first. Then loading is hidden and the localized generic message is
        // shown instead of any text from the throwable.
        super.onError(callTag, e, map)
        when (callTag) {
            "store_replacement_option" -> {
                fragment?.hideLoading()
                fragment?.showMessage(context?.getString(R.string.something_went_wrong), true)
            }
        }
    }
}
