/*
 * Drives the enrollment-devices screen. Each public request method builds a parameter map, passes
 * a data-source call to ApiRequests.makeRequest under a string tag, and adds the subscription to
 * compositeDisposable. Results come back through onSuccess, onFailure and onError, which dispatch
 * on that same tag to update the view, so each tag string must match exactly between caller and
 * handler. A successful add chains into fetchProductDetails with the returned product, and
 * filterDisplayDevices works only on an already loaded list, with no request.
 */
package alrelio.android.consumer.enrollmentplans.devices

import android.content.Context

import java.util.ArrayList
import java.util.HashMap

import alrelio.android.consumer.R
import alrelio.android.consumer.android.NetworkStateHelper
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.adapters.AdapterItem
import alrelio.android.consumer.common.analytics.AnalyticsTracker
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.EnrolledConsumerProductResponse
import alrelio.android.consumer.data.models.EnrollmentPlanDetail
import alrelio.android.consumer.data.models.Pagination
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.util.AppConfigHelper
import alrelio.android.consumer.util.AppUtils
import alrelio.android.consumer.webservice.model.AlrelioResponse

class EnrollmentDevicesPresenterImpl(alrelioRepository: ConsumerDataSource,
                                     schedulerProvider: SchedulerProvider2,
                                     baseView: BaseView2,
                                     context: Context,
                                     analyticsManager: AnalyticsTracker)
    : EnrollmentDevicesContract.EnrollmentDevicesPresenter(
        alrelioRepository,
        schedulerProvider,
        baseView,
        context,
        analyticsManager) {

    /**
     * The cast is unchecked, so a baseView that does not implement EnrollmentDevicesView throws
     * ClassCastException during construction. The field stays nullable, so every callback uses
     * safe calls.
     */
    private var view: EnrollmentDevicesContract.EnrollmentDevicesView? = baseView as EnrollmentDevicesContract.EnrollmentDevicesView

    /**
     * Map keys are the server's parameter names. This is the only request method here that checks
     * connectivity before calling makeRequest.
     */
    fun fetchAddedDevices(enrollmentPlan: EnrollmentPlanDetail?, consumerId: Int?) {
        view?.showLoading()
        val map = HashMap<String, Any?>()
        map.put("ConsumerID", consumerId)
        map.put("GroupSoldPlanID", enrollmentPlan?.groupSoldPlanID)
        if (NetworkStateHelper.isConnected()) {
            compositeDisposable.add(ApiRequests.makeRequest("fetch_added_device", dataSource.getEnrolledDevices(map), schedulerProvider, this, null, compositeDisposable))
        } else {
            view?.showNoNetwork()
        }
    }

    /**
     * Requests one page of eligible devices, ten per page, for the single plan ID wrapped in an
     * array. pageNo is passed through unchanged, so the caller decides the page numbering.
     */
    fun fetchEligibleDevices(enrollmentPlan: EnrollmentPlanDetail?, consumerId: Int?, pageNo: Int) {
        view?.showProgress(context?.getString(R.string.enrollment_eligible_devices_loader_message))
        val map = HashMap<String, Any?>()
        map.put("ConsumerID", consumerId)
        map.put("PlanArray", arrayOf(enrollmentPlan?.planID))
        map.put("CountryID", AppConfigHelper.getCountryId())
        val paging = Pagination()
        paging.itemsPerPage = 10
        paging.pageNo = pageNo
        map.put("pagination", paging)
        compositeDisposable.add(
                ApiRequests.makeRequest(
                        "eligible_devices_for_plan",
                        dataSource.fetchConsumerProductsWithEligiblePlans(map),
                        schedulerProvider,
                        this,
                        null,
                        compositeDisposable
                )
        )
    }

    /**
     * The response data is a ConsumerProduct, which onSuccess passes to fetchProductDetails, so a
     * successful add ends in showProductDetails.
     */
    fun addDeviceToEnrollment(consumerId: Int, product: ConsumerProduct, planDetail: EnrollmentPlanDetail) {
        view?.showLoading()
        val map = HashMap<String, Any?>()
        map.put("ConsumerID", consumerId)
        map.put("ConsumerProductID", product.consumerProductID)
        map.put("GroupSoldPlanID", planDetail.groupSoldPlanID)
        map.put("PlanID", planDetail.planID)
        compositeDisposable.add(ApiRequests.makeRequest("add_device_in_enrollment", dataSource.addDeviceToSubscription(map), schedulerProvider, this, null, compositeDisposable))
    }

    fun fetchProductDetails(consumerProduct: ConsumerProduct) {
        val map = HashMap<String, Any?>()
        map.put("ConsumerProductID", consumerProduct.consumerProductID)
        // Uses the shorter makeRequest overload, and its result arrives under the
        // getConsumerProductDetails tag.
        compositeDisposable.add(ApiRequests.makeRequest("getConsumerProductDetails", dataSource.getConsumerProductDetails(map), schedulerProvider, this))

    }

    /**
     * Hides the loader first for every tag, then routes by the tag given to makeRequest. An
     * unmatched tag only hides the loader.
     */
    override fun onSuccess(request: String?, response: AlrelioResponse<*>?, requestParams: HashMap<String, Any>?) {
        view?.hideLoading()
        when (request) {
            "getConsumerProductDetails" -> {
                view?.showProductDetails(response?.data as ConsumerProduct)
            }
            "eligible_devices_for_plan" -> {
                if (response != null && response.data != null) {
                    val eligibleProducts = response.data as EnrolledConsumerProductResponse?
                    val pageCount = eligibleProducts?.pagination?.totalPageCount ?: 0
                    // The empty state is chosen only when there are no pages and no device list.
                    // For example, totalPageCount 0 with a non-null empty list still goes to
                    // showEligibleDevices.
                    if (pageCount <= 0 && eligibleProducts?.supportedDevices == null) {
                        view?.showEmptyState(false)
                    } else {
                        view?.showEligibleDevices(eligibleProducts?.supportedDevices, pageCount)
                    }
                }
            }
            "fetch_added_device" -> {
                // A null response or null data leaves the view unchanged, apart from the hidden
                // loader.
                if (response != null && response.data != null) {
                    val enrolledConsumerProductResponse = response.data as EnrolledConsumerProductResponse?
                    view?.showAddedDevices(enrolledConsumerProductResponse?.supportedDevices)
                }
            }
            "add_device_in_enrollment" -> {
                if (response != null && response.data != null) {
                    // Load the full details of the device that was just added
                    val consumerProduct = response.data as ConsumerProduct
                    fetchProductDetails(consumerProduct)
                }
            }
        }
    }

    /**
     * Only three tags are handled here. A failed getConsumerProductDetails request just hides the
     * loader.
     */
    override fun onFailure(request: String?, response: AlrelioResponse<*>?, requestParams: HashMap<String, Any>?) {
        view?.hideLoading()
        when (request) {
            "fetch_added_device" -> {
                onAddedDevicesFailed()
            }
            "eligible_devices_for_plan" -> {
                view?.showEmptyState(false)
            }
            "add_device_in_enrollment" -> {
                // Prefers the server's message and falls back to the generic string when msg is
                // null.
                val msg = response?.msg ?: context.getString(R.string.something_went_wrong)
                view?.showMessage(msg, true)
            }
        }
    }

    /**
     * The loader is hidden, then base handling runs, then the tag-specific UI. Unlike onFailure,
     * fetch_added_device has no case here.
     */
    override fun onError(request: String?, t: Throwable?, requestParams: HashMap<String, Any>?) {
        view?.hideLoading()
        super.onError(request, t, requestParams)
        when (request) {
            "eligible_devices_for_plan" -> {
                view?.showEmptyState(false)
            }
            "add_device_in_enrollment" -> {
                // An error carries no response, so the generic message is always shown.
                val msg = context.getString(R.string.something_went_wrong)
                view?.showMessage(msg, true)
            }
        }
    }

    private fun onAddedDevicesFailed() {
        view?.showAddedDevicesError()
    }

    /**
     * Rebuilds the visible list from displayDeviceList on each call, keeping matching items in
     * their original order. An empty input list sends an empty list to showFilteredDevices.
     */
    fun filterDisplayDevices(toString: String, displayDeviceList: ArrayList<AdapterItem>) {
        val items = ArrayList<AdapterItem>()
        for (item in displayDeviceList) {
            // Every item's data must be a ConsumerProduct, or this cast throws.
            val deviceDetail = item.data as ConsumerProduct
            // Keep the device if any of its names matches the search text
            if (AppUtils.containsAnyText(
                            toString,
                            deviceDetail.tagName,
                            deviceDetail.consumerProductName,
                            if (deviceDetail.brand != null) deviceDetail.brand.brandName else "",
                            if (deviceDetail.productSubCategory != null) deviceDetail.productSubCategory.productSubCategory else "",
                            if (deviceDetail.product != null) deviceDetail.product.productName else "")) {
                items.add(item)
            }
        }
        // The view receives a new list, and displayDeviceList itself is not modified.
        view?.showFilteredDevices(items)
    }
}
