/*
 * Loads the consumer's purchased enrollment plans and reports the outcome to the plans view.
 * loadPurchasedPlans shows a loading state and builds the request map. When the device is online
 * it starts the request through ApiRequests under a fixed process tag and keeps its disposable in
 * the shared compositeDisposable; offline it shows the no-network state instead. The result comes
 * back through onSuccess, onFailure or onError, and each matches on that same tag, so the tag
 * string must stay identical in the request and in all three callbacks.
 */
package alrelio.android.consumer.enrollmentplans.plans

import android.content.Context
import alrelio.android.consumer.R
import alrelio.android.consumer.android.NetworkStateHelper
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.models.SubscriptionPlanResponse
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.webservice.model.AlrelioResponse

class EnrollmentPlansPresenter(alrelioRepository: ConsumerDataSource, schedulerProvider: SchedulerProvider2, baseView: BaseView2, context: Context, analyticsManager: AnalyticsTracker)
    : EnrollmentPlansContract.EnrollmentPlansPresenterBase(alrelioRepository, schedulerProvider, baseView, context, analyticsManager) {

    private var view: EnrollmentPlansContract.EnrollmentPlansView? = null

    init {
        // The baseView given to the constructor must implement EnrollmentPlansView, or this cast
        // throws ClassCastException when the presenter is built.
        view = baseView as EnrollmentPlansContract.EnrollmentPlansView
    }

    fun loadPurchasedPlans(mConsumerId: Int?) {
        view?.showLoading()
        val requestHash = HashMap<String, Any?>()
        requestHash["ConsumerID"] = mConsumerId
        // PlanType is sent as a one-element array rather than as a single string.
        requestHash["PlanType"] = arrayOf("ENROLLMENT")
        if (NetworkStateHelper.isConnected()) {
            val disposable = ApiRequests.request("fetch_purchased_enrollment_plan", dataSource.getPurchasedPlans(requestHash), schedulerProvider, this, null, compositeDisposable)
            compositeDisposable.add(disposable)
        } else {
            view?.showNoNetwork()
        }
    }

    override fun onSuccess(processTag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        when (processTag) {
            "fetch_purchased_enrollment_plan" -> {
                // A success with null data falls back to showing the server message; non-null data
                // must be a SubscriptionPlanResponse, or the cast throws.
                if (response?.data != null) {
                    view?.showPlans((response.data as SubscriptionPlanResponse).planDetailArray)
                } else {
                    view?.hideLoading()
                    view?.showMessage(response?.msg, true)
                }
            }
        }
    }

    override fun onFailure(processTag: String?, response: AlrelioResponse<*>?, params: HashMap<String, Any?>?) {
        view?.hideLoading()
        when (processTag) {
            "fetch_purchased_enrollment_plan" -> {
                view?.showMessage(response?.msg, true)
            }
        }
    }

    override fun onError(processTag: String?, e: Throwable?, params: HashMap<String, Any?>?) {
        view?.hideLoading()
        super.onError(processTag, e, params)
        when (processTag) {
            "fetch_purchased_enrollment_plan" -> {
                view?.showMessage(context.getString(R.string.something_went_wrong), true)
            }
        }
    }
}
