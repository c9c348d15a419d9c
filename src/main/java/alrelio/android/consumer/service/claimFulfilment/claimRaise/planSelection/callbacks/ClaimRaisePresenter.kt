/*
 * Sends claim-flow requests for a chosen plan and routes each result, by request tag, to the
 * plan-selection view or to a ClaimRaiseCallback. Each request method shows a progress message,
 * builds a request map and passes a call, a tag and a metadata map to ApiRequests.execute.
 * onSuccess, onFailure and onError switch on that same tag and read values back from the metadata,
 * so tags and keys must match on both sides. fetchBillDocuments uses the constructor's data source
 * and scheduler, the others the activity's component.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks

import android.text.TextUtils
import android.widget.Toast
import io.reactivex.disposables.Disposable
import alrelio.android.consumer.R
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.base.network.SchedulerProvider2
import alrelio.android.consumer.base.presenter.BaseView2
import alrelio.android.consumer.data.models.AttachFile
import alrelio.android.consumer.data.models.CheckEligibility
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.DecisionMatrix
import alrelio.android.consumer.data.models.ProductDetails
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails
import alrelio.android.consumer.data.source.ConsumerDataSource
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest
import alrelio.android.consumer.service.models.claimFulfilment.HighRiskResponse
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest
import alrelio.android.consumer.util.AppConfigHelper
import alrelio.android.consumer.util.ApiRequests
import alrelio.android.consumer.util.AppUtils
import alrelio.android.consumer.webservice.AlrelioCallback
import alrelio.android.consumer.webservice.model.AlrelioResponse

/**
 * Presenter for claim raise.
 */
public class ClaimRaisePresenter(private val view: ClaimPlanSelection.PlanSelectionListener?, private val activity: BaseActivity?, private val dataSource: ConsumerDataSource?, private val schedulerProvider: SchedulerProvider2?) : ClaimPlanSelection.SelectionBase(), AlrelioCallback {
    /**
     * Set by raiseClaim, raiseRequestUnderClaim and checkHighRisk, and each call overwrites it, so
     * a response goes to whichever callback was stored last, not necessarily the one its request
     * was sent with.
     */
    private var raiseCallback: ClaimRaiseCallback? = null

    /**
     * Fetch bill documents.
     * @param product  the consumer product
     * @param metaData the meta data
     */
    public fun fetchBillDocuments(product: ConsumerProduct?, metaData: HashMap<String, Any?>?) {
        // Only the product ID is sent, and a null product sends 0; the caller's metaData, not this
        // map, comes back to onSuccess, which reads isClaimRequest, ProductDetail and
        // InvoiceClaimArguments from it.
        val requestParams = HashMap<String, Any>()
        requestParams["ConsumerProductID"] = product?.consumerProductID ?: 0
        activity?.showMessage(activity.getString(R.string.processing), false)
        val call = dataSource?.getBillDocuments(requestParams)
        // The progress shown above is hidden in deleteSubscriberOnComplete for this tag, or by
        // showError on failure or error.
        ApiRequests.execute("getBillDocuments", call, schedulerProvider, this, metaData)
    }

    /**
     * Raise claim.
     * @param data      the product details
     * @param arguments the claim arguments
     * @param callback  the callback
     */
    public fun raiseClaim(data: ProductDetails?, arguments: InvoiceForClaimArguments?, callback: ClaimRaiseCallback?) {
        // A null arguments object is replaced by a fresh InvoiceForClaimArguments, so the payload
        // keys below are still written with whatever that object holds by default.
        var arguments1 = arguments
        raiseCallback = callback
        if (arguments1 == null) {
            arguments1 = InvoiceForClaimArguments()
        }
        activity?.showMessage(activity.getString(R.string.raising_claim), false)
        val requestParams = HashMap<String, Any?>()
        // This map is not sent; it is the metadata returned to onSuccess, which reads
        // ProductDetail from it for onClaimRaised.
        requestParams["ProductDetail"] = data
        val payload = HashMap<String, Any?>()
        val lossDetails = HashMap<String, Any?>()
        payload["ConsumerID"] = arguments1.consumerID
        payload["ConsumerProductID"] = arguments1.consumerProductID
        payload["ServiceTypeID"] = arguments1.serviceTypeID
        payload["Description"] = arguments1.descriptionOfDamage
        // The incident date goes both at the top level of the payload and as lossDateTime in the
        // loss details; a null or empty date omits both.
        if (!TextUtils.isEmpty(arguments1.incidentDate)) {
            payload["IncidentDate"] = arguments1.incidentDate
        }
        if (!TextUtils.isEmpty(arguments1.incidentDate)) {
            lossDetails["lossDateTime"] = arguments1.incidentDate
        }
        // Each loss field is written only when its guarding string is non-empty; here and for
        // deviceSwitchOn the guard is a different property from the value sent (damage guards
        // damageId, deviceSwitchOn guards isDeviceOn).
        if (!TextUtils.isEmpty(arguments1.damage)) {
            lossDetails["damageId"] = arguments1.damageId
        }
        if (!TextUtils.isEmpty(arguments1.descriptionOfDamage)) {
            lossDetails["descriptionOfLoss"] = arguments1.descriptionOfDamage
        }
        if (!TextUtils.isEmpty(arguments1.placeOfDamage)) {
            lossDetails["placeOfDamage"] = arguments1.placeOfDamage
        }
        if (!TextUtils.isEmpty(arguments1.placeOfDevice)) {
            lossDetails["placeOfDevice"] = arguments1.placeOfDevice
        }
        if (!TextUtils.isEmpty(arguments1.deviceSwitchOn)) {
            lossDetails["deviceSwitchOn"] = arguments1.isDeviceOn
        }
        // Only the recording's file path is sent, and only when a voice description exists.
        val descriptionVoice = arguments1.descriptionVoice
        if (descriptionVoice != null) {
            lossDetails["DescriptionRecording"] = descriptionVoice.filePath
        }
        payload["SoldPlanCoverageID"] = arguments1.soldPlanCoverageID
        payload["PlanCoverageID"] = arguments1.planCoverageID
        payload["SoldPlanID"] = arguments1.soldPlanID
        // The loss details map is attached even when every guarded field was skipped and it is
        // empty.
        payload["consumerServiceRequestDetails"] = lossDetails
        val issueDetails = HashMap<String, Any?>()
        // With a null or empty issue list, neither ConsumerServiceRequest nor RequiresClaimForm is
        // put in the payload.
        if (!arguments1.issues.isNullOrEmpty()) {
            issueDetails["Issues"] = arguments1.issues
            payload["ConsumerServiceRequest"] = issueDetails
            payload["RequiresClaimForm"] = arguments1.isRequiresClaimForm
        }
        // The data source and scheduler come from activity's component, not the constructor
        // arguments. With no activity, call is null.
        val call = activity?.getActivityComponent()?.getDataSource()?.raiseClaimRequest(payload)
        ApiRequests.execute("raiseClaimRequest", call, activity?.getActivityComponent()?.getSchedulers(), this, requestParams)
    }

    /**
     * Sends the plan coverage, sub-category, brand and sold plan IDs, each null when its source is
     * null; the caller's metaData must carry CoverageDetails and ProductDetail, which onSuccess
     * reads back to call onCoverageSelected.
     */
    public fun fetchValueOfDecisionMatrix(arguments: InvoiceForClaimArguments?, item: ConsumerProduct?, metaData: HashMap<String, Any?>?) {
        activity?.showMessage(activity.getString(R.string.processing), false)
        val requestParams = HashMap<String, Any?>()
        requestParams["PlanCoverageID"] = arguments?.planCoverageID
        requestParams["ProductSubCategoryID"] = item?.productSubCategoryID
        requestParams["BrandID"] = item?.brandID
        requestParams["SoldPlanID"] = arguments?.soldPlanID
        val call = activity?.getActivityComponent()?.getDataSource()?.getValueOfDecisionMatrix(requestParams)
        ApiRequests.execute("getValueOfDecisionMatrix", call, activity?.getActivityComponent()?.getSchedulers(), this, metaData)
    }

    /**
     * Sends the sold plan ID and consumer ID, each 0 when missing, plus the whole ProductDetails
     * under SoldPlan.
     */
    public fun checkClaimEligibility(data: ProductDetails?, item: ConsumerProduct?) {
        activity?.showMessage(activity.getString(R.string.check_eligibility), false)
        val requestParams = HashMap<String, Any?>()
        requestParams["SoldPlanID"] = data?.soldPlanID ?: 0
        requestParams["SoldPlan"] = data
        requestParams["ConsumerID"] = item?.consumerID ?: 0
        val call = activity?.getActivityComponent()?.getDataSource()?.checkClaimEligibility(requestParams)
        // The request map doubles as the metadata, so onSuccess reads the SoldPlan entry back and
        // passes it to onEligibilityChecked.
        ApiRequests.execute("checkClaimEligibility", call, activity?.getActivityComponent()?.getSchedulers(), this, requestParams)
    }

    /**
     * Builds a service request for the product, copies coverage, plan, description and service
     * type from arguments (0 or an empty string when arguments is null), and turns it into the
     * claim payload extended below.
     */
    public fun raiseRequestUnderClaim(data: ProductDetails?, item: ConsumerProduct?, arguments: InvoiceForClaimArguments?, callback: ClaimRaiseCallback?) {
        activity?.showMessage(activity.getString(R.string.raising_request), false)
        raiseCallback = callback
        val request: ConsumerServiceRequest = AppUtils.buildServiceRequest(null, item, null)
        request.setSoldPlanCoverageID(arguments?.soldPlanCoverageID ?: 0)
        request.setPlanCoverageID(arguments?.planCoverageID ?: 0)
        request.setSoldPlanID(arguments?.soldPlanID ?: 0)
        request.setDescription(arguments?.descriptionOfDamage ?: "")
        request.setServiceTypeID(arguments?.serviceTypeID ?: 0)
        val requestParameters = HashMap<String, Any?>()
        requestParameters["ProductDetail"] = data
        val payload: HashMap<String, Any> = AppUtils.buildClaimPayload(request, arguments)
        // With no arguments DecisionMatrix is sent as true; with no ProductDetails or no selected
        // coverage SkipClaimApproval is also sent as true.
        payload["DecisionMatrix"] = arguments?.isDecisionMatrixEnabled ?: true
        val skipApproval = data?.getSelectedSoldPlanCoverage()?.skipClaimApproval ?: true
        payload["SkipClaimApproval"] = skipApproval
        val countryCode = AppConfigHelper.getCountryCodeById(data?.getCountryID() ?: 0)
        // TextUtils.isEmpty treats null as empty, so the non-null assertion is reached only with a
        // non-empty code; a null or empty lookup result sends an empty CountryCode.
        payload["CountryCode"] = if (!TextUtils.isEmpty(countryCode)) countryCode!! else ""
        payload["CountryID"] = data?.getCountryID() ?: 0
        payload["PlanID"] = data?.getPlanID() ?: 0
        val call = activity?.getActivityComponent()?.getDataSource()?.raiseRequestUnderClaim(payload)
        // This tag string must match the one onSuccess, onFailure and onError switch on, letter
        // for letter.
        ApiRequests.execute("raisRqeusteUnderClaim", call, activity?.getActivityComponent()?.getSchedulers(), this, requestParameters)
    }

    /**
     * Sends three IDs, each 0 when arguments is null; the product details and arguments travel as
     * metadata because handleHighRiskResponse needs both whether the check succeeds, fails or
     * errors.
     */
    public fun checkHighRisk(data: ProductDetails?, arguments: InvoiceForClaimArguments?, callback: ClaimRaiseCallback?) {
        activity?.showMessage(activity.getString(R.string.serv_checking), false)
        val payload = HashMap<String, Any?>()
        payload["SoldPlanID"] = arguments?.soldPlanID ?: 0
        payload["SoldPlanCoverageID"] = arguments?.soldPlanCoverageID ?: 0
        payload["ConsumerProductID"] = arguments?.consumerProductID ?: 0
        val requestParams = HashMap<String, Any?>()
        requestParams["ProductDetail"] = data
        requestParams["InvoiceClaimArguments"] = arguments
        // The callback is not invoked by the high-risk branch itself; handleHighRiskResponse
        // passes it on to view.onClaimProceed.
        raiseCallback = callback
        val call = activity?.getActivityComponent()?.getDataSource()?.checkForHighRisk(payload)
        ApiRequests.execute("checkHighRisk", call, activity?.getActivityComponent()?.getSchedulers(), this, requestParams)
    }

    public override fun onSessionExpired() {
        // Redirects to login only when the host is a BaseView2 that is not already finishing.
        if (activity is BaseView2 && !activity.isFinishing) {
            activity.navigateToLogin()
        }
    }

    /**
     * Each branch casts the response body to the type its request returns and reads the rest from
     * the metadata map; a tag not listed is ignored.
     */
    public override fun onSuccess(tag: String, data: AlrelioResponse<*>?, metaData: HashMap<String, Any>?) {
        when(tag) {
            "checkClaimEligibility" -> onEligibilityChecked(data?.data as CheckEligibility, metaData?.get("SoldPlan") as ProductDetails?)
            "raiseClaimRequest" -> {
                // The product details come back from the map raiseClaim built, not from the
                // response.
                if (raiseCallback != null) raiseCallback?.onClaimRaised(data?.data as ConsumerClaimRequest?, metaData?.get("ProductDetail") as ProductDetails?)
            }
            "raisRqeusteUnderClaim" -> {
                if (raiseCallback != null) raiseCallback?.onServiceRequestRaised(data?.data as ConsumerServiceRequest?, metaData?.get("ProductDetail") as ProductDetails?)
            }
            "getBillDocuments" -> if (view != null) view.onAttachmentsChosen(data?.data as ArrayList<AttachFile>?, metaData?.get("isClaimRequest") as Boolean?, metaData?.get("ProductDetail") as ProductDetails?, metaData?.get("InvoiceClaimArguments") as InvoiceForClaimArguments?)
            "getValueOfDecisionMatrix" -> if (view != null) {
                // CoverageDetails and ProductDetail come from the map the caller gave
                // fetchValueOfDecisionMatrix; only the enabled flag is taken from the response.
                val previousDetails = metaData?.get("CoverageDetails") as SoldPlanCoverageDetails?
                val details = metaData?.get("ProductDetail") as ProductDetails?
                val decisionMatrix = data?.data as DecisionMatrix
                view.onCoverageSelected(previousDetails, details, decisionMatrix.IsDecisionMatrixEnabled)
            }
            "checkHighRisk" -> {
                // A null body is allowed here and leads handleHighRiskResponse to mark the claim
                // as not high risk.
                val response = data?.data as HighRiskResponse?
                handleHighRiskResponse(response, metaData?.get("InvoiceClaimArguments") as InvoiceForClaimArguments?, metaData?.get("ProductDetail") as ProductDetails?)
            }
            else -> {
            }
        }
    }

    /**
     * Reached on success, failure and error of the high-risk check, so with a view set the flow
     * reaches onClaimProceed in all three cases.
     */
    private fun handleHighRiskResponse(response: HighRiskResponse?, arguments: InvoiceForClaimArguments?, data: ProductDetails?) {
        activity?.hideLoading()
        // Only a highRiskRequest of exactly 1 marks high risk: 1 gives true, while 0, 2 or a
        // missing value or response gives false.
        if (arguments != null) arguments.setHighRisk(if (response?.highRiskRequest != null) response.highRiskRequest == 1 else false)
        if (view != null) view.onClaimProceed(data, arguments, raiseCallback)
    }

    /**
     * Failures hide progress through the helpers: eligibility shows the server's own error, the
     * two raise tags a fixed message, and the lookups the response message.
     */
    public override fun onFailure(tag: String, error: AlrelioResponse<*>?, metaData: HashMap<String, Any>?) {
        when(tag) {
            "checkClaimEligibility" -> showResponseError(error)
            "raiseClaimRequest" -> showError(activity?.getString(R.string.could_not_raise_request))
            "raisRqeusteUnderClaim" -> showError(activity?.getString(R.string.could_not_raise_request))
            "getBillDocuments" -> showError(error?.msg)
            "checkHighRisk" -> handleHighRiskResponse(null, metaData?.get("InvoiceClaimArguments") as InvoiceForClaimArguments?, metaData?.get("ProductDetail") as ProductDetails?)
            "getValueOfDecisionMatrix" -> showError(error?.msg)
            else -> {
            }
        }
    }

    /**
     * A thrown error has no server message, so each listed tag shows the generic text, except the
     * high-risk check, which proceeds as not high risk.
     */
    public override fun onError(tag: String, error: Throwable, metaData: HashMap<String, Any>?) {
        when(tag) {
            "checkClaimEligibility" -> showError(null)
            "raiseClaimRequest" -> showError(null)
            "raisRqeusteUnderClaim" -> showError(null)
            "getBillDocuments" -> showError(null)
            "checkHighRisk" -> handleHighRiskResponse(null, metaData?.get("InvoiceClaimArguments") as InvoiceForClaimArguments?, metaData?.get("ProductDetail") as ProductDetails?)
            "getValueOfDecisionMatrix" -> showError(null)
            else -> {
            }
        }
    }

    /**
     * Only getBillDocuments hides progress when its subscription completes; its success branch in
     * onSuccess does not hide it.
     */
    public override fun deleteSubscriberOnComplete(tag: String, subscriber: Disposable?) {
        when(tag) {
            "getBillDocuments" -> hideProgress()
            else -> {
            }
        }
    }

    /**
     * Hide progress.
     */
    private fun hideProgress() {
        activity?.hideLoading()
    }

    /**
     * Show error.
     * @param message the message
     */
    private fun showError(message: String?) {
        activity?.hideLoading()
        // A null message, as every onError branch passes, falls back to the generic
        // something_went_wrong text.
        activity?.showToast(message ?: activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true)
    }

    /**
     * Show error from the server response.
     * @param response the response
     */
    private fun showResponseError(response: AlrelioResponse<*>?) {
        activity?.hideLoading()
        // A response with supportingData is shown through AppUtils.showServerError when an
        // activity exists; otherwise its message, or the generic text when that is null, is shown
        // as a toast.
        if (response?.supportingData != null) {
            if (activity != null) {
                AppUtils.showServerError(response, activity)
                return
            }
        }
        activity?.showToast(response?.msg ?: activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true)
    }

    /**
     * On eligibility checked.
     * @param eligibleResponse the eligible response
     * @param productDetails   the product details
     */
    private fun onEligibilityChecked(eligibleResponse: CheckEligibility, productDetails: ProductDetails?) {
        // Hides the eligibility-check progress before handing the result to the view; with no view
        // the result is dropped.
        activity?.hideLoading()
        if (view != null) view.onEligibilityChecked(eligibleResponse, productDetails)
    }
}
