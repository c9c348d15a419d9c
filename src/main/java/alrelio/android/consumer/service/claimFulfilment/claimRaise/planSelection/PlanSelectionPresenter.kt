/*
 * Loads the plans under which a consumer product can raise a claim, and hands a filtered list to
 * the plan-selection view. fetchPlans shows loading, builds the request parameters and enqueues
 * the call with the product stored in the request details. The result comes back through
 * onSuccess, onFailure or onError, and each of them hides loading. Successful data is filtered by
 * group status before display, while failures show a message instead.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection

import android.content.Context
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.common.config.AppConfig
import alrelio.android.consumer.common.config.FeatureFlags
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.insurance.models.PlanGroup
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.PlanSelectionContract.PlanSelectionView
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.util.AppUtils
import alrelio.android.consumer.webservice.model.AlrelioResponse

class PlanSelectionPresenter constructor(
    alrelioRepository: ConsumerDataSource,
    schedulerProvider: SchedulerProvider2,
    baseView: BaseView2,
    context: Context
) : PlanSelectionContract.BasePlanSelectionPresenter(
    alrelioRepository,
    schedulerProvider,
    baseView,
    context
) {
    private val repository: ConsumerDataSource = alrelioRepository
    /**
     * The cast throws if baseView does not implement PlanSelectionView, so this presenter must be
     * built with such a view.
     */
    private val view: PlanSelectionView? = baseView as PlanSelectionView
    fun fetchPlans(consumerProduct: ConsumerProduct?) {
        view?.showLoading()
        // The product travels in the details map so that onSuccess filters against the same
        // product the request was made for.
        val requestDetailMap = HashMap<String?, Any?>()
        requestDetailMap["ConsumerProduct"] = consumerProduct
        val parameters = HashMap<String?, Any?>()
        // A null product still sends the request, with a null ConsumerProductID.
        parameters["ConsumerProductID"] = consumerProduct?.consumerProductID
        parameters["PlanType"] = AppConfig.protectionNames
        parameters["AllowPlanRegistration"] = true
        parameters["CheckCoverageBasedRaiseClaim"] = true
        parameters["action"] = "ActivationWithClaimRaise"
        ApiRequests.enqueue(
            "getPlansForClaim", repository.getPlansForClaim(parameters),
            schedulerProvider,
            this@PlanSelectionPresenter, requestDetailMap
        )
    }

    override fun onSuccess(
        methodKey: String?,
        alrelioResponse: AlrelioResponse<*>?,
        details: HashMap<String?, Any?>?
    ) {
        // A response without data is handled as a failure, so the view still hides loading and
        // shows an error message.
        if (alrelioResponse?.data == null) {
            onFailure(methodKey, alrelioResponse, details)
            return
        }
        view?.hideLoading()
        if ("getPlansForClaim" == methodKey) {
            // The cast is unchecked; the elements are only treated as PlanGroup once filterNotNull
            // runs.
            filterPlanGroups(
                alrelioResponse.data as ArrayList<PlanGroup?>,
                details?.get("ConsumerProduct") as ConsumerProduct?
            )
        }
    }

    private fun filterPlanGroups(
        planGroupArrayList: ArrayList<PlanGroup?>,
        consumerProduct: ConsumerProduct?
    ) {
        // Group statuses of the plans that are shown
        val filteredGroupStatus = ArrayList<Int?>()
        // Status 1 is kept for every product; the other statuses are added only when the product
        // passes the eligibility check. For example, a group with status 0 is shown for an
        // eligible product and dropped otherwise.
        filteredGroupStatus.add(1)
        if (isEligibleForPlanSelection(consumerProduct)) {
            filteredGroupStatus.add(1)
            filteredGroupStatus.add(-2)
            filteredGroupStatus.add(0)
            filteredGroupStatus.add(2)
            filteredGroupStatus.add(
                -7
            )
        }
        // Null entries are dropped before matching; an empty or fully filtered list is still
        // passed to the view.
        val finalList = ArrayList(
            planGroupArrayList.filterNotNull().filter { planGroup: PlanGroup ->
                filteredGroupStatus.contains(
                    planGroup.groupStatus
                )
            }
        )
        view?.showPlanGroups(finalList)
    }

    private fun isEligibleForPlanSelection(product: ConsumerProduct?): Boolean {
        // True only when none of the three feature flags is set, the product is present and
        // AppUtils reports it as the current product. The null check comes first, so the ID is
        // only read from a non-null product.
        return !FeatureFlags.isPlanSelectionLocked && !FeatureFlags.isRaiseClaimDisabled && !FeatureFlags.isServiceRequestDisabled && product != null && AppUtils.isCurrentProduct(
            product.consumerProductID
        )
    }

    override fun onFailure(
        methodKey: String?,
        alrelioResponse: AlrelioResponse<*>?,
        details: HashMap<String?, Any?>?
    ) {
        view?.hideLoading()
        if ("getPlansForClaim" == methodKey) {
            showResponse(alrelioResponse)
        }
    }

    override fun onError(
        methodKey: String?,
        throwable: Throwable?,
        details: HashMap<String?, Any?>?
    ) {
        // The base handling runs first and loading is hidden afterwards; a null response is then
        // passed, so the message comes from getErrorMessage without any response content.
        super.onError(methodKey, throwable, details)
        view?.hideLoading()
        if ("getPlansForClaim" == methodKey) {
            showResponse(null)
        }
    }

    private fun showResponse(alrelioResponse: AlrelioResponse<*>?) {
        view?.showMessage(getErrorMessage(alrelioResponse), true)
    }

}
