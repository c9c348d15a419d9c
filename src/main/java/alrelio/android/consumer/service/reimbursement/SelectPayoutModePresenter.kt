/*
 * Loads the payout modes available for a service type and hands them to the selection screen.
 * loadPayoutModes shows loading and issues one request, and the callbacks hide loading and either
 * show the list or a message. The view is cast to SelectPayoutModeFragment at construction, so any
 * other BaseView2 throws ClassCastException.
 */
package alrelio.android.consumer.service.reimbursement

import android.content.Context
import alrelio.android.consumer.R
import alrelio.android.consumer.service.models.claimFulfilment.PayoutModes
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.AlrelioPreferences
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.webservice.model.AlrelioResponse

class SelectPayoutModePresenter(
    mAlrelioRepository: ConsumerDataSource,
    schedulerProvider: SchedulerProvider2,
    newBaseView: BaseView2,
    context: Context,
    analyticsManager: AnalyticsTracker,
    private val alrelioPref: AlrelioPreferences
) : SelectPayoutModeContract.BaseSelectPayoutModePresenter(mAlrelioRepository, schedulerProvider, newBaseView, context, analyticsManager) {
    private var baseView: BaseView2 = newBaseView
    /**
     * Unlike PayoutInputDetailsPresenter, this reference is non-null, so the callbacks call the
     * fragment directly.
     */
    private var fragment: SelectPayoutModeFragment = newBaseView as SelectPayoutModeFragment

    fun loadPayoutModes(serviceTypeId: Int) {
        fragment.showLoading()
        val parmsMap = HashMap<String, Any>()
        // The only parameter sent is ServiceTypeID. The null params argument means the callbacks
        // receive null params.
        parmsMap["ServiceTypeID"] = serviceTypeId
        // Held in compositeDisposable, which the fragment clears at destroy. The operation id must
        // match the "getPaymentStatus" branch in onSuccess.
        compositeDisposable.add(ApiRequests.makeRequest("getPaymentStatus", alrelioRepository.getPayoutModes(parmsMap), schedulerProvider, this, null, compositeDisposable))

    }

    override fun onSuccess(operationId: String?, response: AlrelioResponse<out Any?>?, params: HashMap<String, Any>?) {
        when (operationId) {
            "getPaymentStatus" -> {
                // Loading is hidden only inside this branch, so a success with any other operation
                // id leaves the loading indicator showing.
                fragment.hideLoading()
                if (response == null || response.data == null) {
                    fragment.showMessage(response?.msg, true)
                } else {
                    // Because of erasure this cast checks only that the data is an ArrayList.
                    // Elements of another type would fail later, where the fragment reads them.
                    fragment.showPayoutModes(response.data as ArrayList<PayoutModes>)
                }
            }
        }
    }

    /**
     * Any failure shows the server message, which may be null.
     */
    override fun onFailure(operationId: String?, response: AlrelioResponse<out Any?>?, params: HashMap<String, Any>?) {
        fragment.hideLoading()
        fragment.showMessage(response?.msg, true)
    }

    /**
     * The superclass handler runs first, then a generic error string is shown.
     */
    override fun onError(operationId: String?, t: Throwable?, params: HashMap<String, Any>?) {
        super.onError(operationId, t, params)
        fragment.hideLoading()
        fragment.showMessage(context.getString(R.string.something_went_wrong), true)
    }
}
