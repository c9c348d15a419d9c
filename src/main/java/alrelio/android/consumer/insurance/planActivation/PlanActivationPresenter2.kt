/*
 * Looks up the insurance plans that the default device product is eligible for, given a code, and
 * hands the result to the plan activation view. fetchPlansByCode builds a parameter map from the
 * stored product, the device identifiers and the preferences, then sends it through ApiRequests
 * under the tag "fethEligiblePlans". The response comes back to this presenter through onSuccess,
 * onFailure or onError. The loading indicator shown at the start is hidden on success, on failure,
 * or at once when no request is sent.
 */
package alrelio.android.consumer.insurance.planActivation

import android.content.Context
import android.text.TextUtils
import alrelio.android.consumer.R
import alrelio.android.consumer.android.AlrelioApp
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.data.AlrelioPreferences
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.insurance.models.PlanGroup
import alrelio.android.consumer.insurance.planActivation.PlanActivationContract3.PlanActivationBasePresenter
import alrelio.android.consumer.insurance.planActivation.PlanActivationContract3.PlanActivationView
import alrelio.android.consumer.util.AppConfigHelper
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.util.DeviceIdentifier
import alrelio.android.consumer.webservice.model.AlrelioResponse

class PlanActivationPresenter2(
    alrelioRepository: ConsumerDataSource,
    schedulerProvider: SchedulerProvider2,
    baseView: BaseView2,
    context: Context,
    private val alrelioPref: AlrelioPreferences
) : PlanActivationBasePresenter(
    alrelioRepository, schedulerProvider, baseView, context
) {
    /**
     * The view passed in must also implement PlanActivationView, otherwise this cast throws
     * ClassCastException when the presenter is constructed.
     */
    private val planView: PlanActivationView = baseView as PlanActivationView

    fun fetchPlansByCode(
        readDeviceUtils: DeviceIdentifier,
        code: String
    ) {
        planView.showLoading()
        val params = buildRequestParams(readDeviceUtils)
        // An empty map means there is no default device product, so no request is made and the
        // loading indicator is hidden right away.
        if (params.isNotEmpty()) {
            params["Code"] = code
            // The subscription is kept in compositeDisposable alongside the presenter's other
            // subscriptions, and the tag passed here is the one onSuccess and onFailure compare
            // against.
            compositeDisposable.add(
                ApiRequests.request(
                    "fethEligiblePlans",
                    dataSource.fetchEligiblePlansFromCode(params),
                    schedulerProvider,
                    this
                )
            )
        } else {
            planView.hideLoading()
        }
    }

    private fun buildRequestParams(readDeviceUtils: DeviceIdentifier): HashMap<String, Any?> {
        val product = AlrelioApp.getDefaultDeviceProduct()
        val map = HashMap<String, Any?>()
        // Every entry is added inside this branch, so the map stays empty exactly when no product
        // is available, which is what fetchPlansByCode checks.
        if (product != null) {
            map.put("ProductID", product.productID)
            map.put("ConsumerProductID", product.consumerProductID)
            map.put("ConsumerID", alrelioPref.consumerId)
            // Capacity is computed once and sent twice: as StorageCapacity and as the Value of the
            // ExtraFilter entry whose Type is StorageCapacity.
            val capacity = product.getStorageCapacity(readDeviceUtils)
            map.put("StorageCapacity", capacity)
            map.put("RAM", readDeviceUtils.totalRam)
            map.put("SKU", product.finishedGoodID)
            // When DateOfPurchase is null or empty, the key is left out of the map entirely rather
            // than sent blank.
            if (!TextUtils.isEmpty(product.dateOfPurchase)) {
                map.put("DateOfPurchase", product.dateOfPurchase)
            }
            map.put("AllowPlanRegistration", (true))
            val extraData = HashMap<String, Any?>()
            extraData.put("Type", "StorageCapacity")
            extraData.put("Value", capacity)
            map.put("ExtraFilter", extraData)
            map.put("CountryID", AppConfigHelper.getCountryId())
            map.put("PurchaseCountry", product.purchaseCountry)
            map.put("ProductUniqueID", readDeviceUtils.imei)
            map.put("DownloadedDeviceUniqueKey", readDeviceUtils.serial)
            map.put("AlternateUniqueKey", readDeviceUtils.alternateImei)
        }
        return map
    }

    override fun onSuccess(
        requestCode: String?,
        response: AlrelioResponse<*>?,
        extras: HashMap<String, Any?>?
    ) {
        planView.hideLoading()
        if (requestCode == "fethEligiblePlans") {
            // The payload is cast unchecked to a list of PlanGroup, and a null response gives null
            // for both the plans and the message.
            this.planView.showEligiblePlans(
                response?.getData() as ArrayList<PlanGroup>?,
                response?.getMsg()
            )
        }
    }

    override fun onFailure(
        requestCode: String?,
        response: AlrelioResponse<*>?,
        extras: HashMap<String, Any?>?
    ) {
        planView.hideLoading()
        if (requestCode == "fethEligiblePlans") {
            // Failure still calls showEligiblePlans, with no plans and the server's message, so
            // the view handles both outcomes in one method.
            this.planView.showEligiblePlans(null, response?.getMsg())
        }
    }

    override fun onError(requestCode: String?, error: Throwable, extras: HashMap<String, Any?>?) {
        super.onError(requestCode, error, extras)
        this.planView.showMessage(context.getString(R.string.something_went_wrong), true)
    }
}
