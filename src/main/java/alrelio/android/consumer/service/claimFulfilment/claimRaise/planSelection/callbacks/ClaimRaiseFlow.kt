/*
 * Decides which screen the host activity opens next while a consumer raises a claim or repair
 * request for one product, based on the product's fields, feature flags and app config.
 * startClaimRaise is the entry point: it leads to serial/IMEI entry, contact support, plan
 * selection, a purchase-date screen or continueClaimRaise's prerequisite checks. Later steps come
 * back through the ClaimRaisePresenter built here, via the callback overrides for eligibility,
 * coverage choice, attachments and raised requests. Coverage choice runs through confirmCoverage
 * or onCoverageSelected into raiseClaimForCoverage, which picks between a claim form, issue
 * selection, an invoice fetch or the invoice-claim route. Every step shares the product and
 * activity fields, and several paths use !! on them, so both must be non-null when those paths
 * run.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks

import android.content.Intent
import android.text.TextUtils
import alrelio.android.consumer.R
import alrelio.android.consumer.addDevice.warranty.SerialIMEIActivity
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.common.config.FeatureFlags
import alrelio.android.consumer.common.instruction.InstructionItem
import alrelio.android.consumer.common.instruction.InstructionsActivity
import alrelio.android.consumer.data.models.AttachFile
import alrelio.android.consumer.data.models.CheckEligibility
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.ProductDetails
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.ClaimPlanSelectionActivity
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.CoverageSelectionActivity
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity
import alrelio.android.consumer.service.issues.addIssue.IssuesActivity
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity
import alrelio.android.consumer.util.AppConfigHelper
import alrelio.android.consumer.util.AppUtils
import alrelio.android.consumer.util.formatCurrency
import alrelio.android.consumer.util.ValueOrDefault

/**
 * Implements both listener interfaces so the presenter, and routeInvoiceClaim's callback argument,
 * can hand results back to this same instance; source is passed unchanged into most intents it
 * builds.
 */
class ClaimRaiseFlow(
    private val product: ConsumerProduct?,
    private val activity: BaseActivity?,
    private val source: String?
) : ClaimPlanSelection.PlanSelectionListener, ClaimRaiseCallback {

    private var pendingAction: Runnable? = null

    /**
     * The presenter gets this object as its callback, plus the data source and schedulers from the
     * activity component; with a null activity both of those arrive as null.
     */
    private val navigator = ClaimRaisePresenter(
        this,
        activity,
        activity?.getActivityComponent()?.getDataSource(),
        activity?.getActivityComponent()?.getSchedulers()
    )

    /**
     * Returns at once for a null product, and otherwise does its work inside runIfConnected, so no
     * branch is taken unless the connectivity check runs the Runnable. The order of the when
     * branches matters: a missing unique ID on the current product wins first, then isOnlyClaim
     * skips plan listing entirely.
     */
    fun startClaimRaise(isOnlyClaim: Boolean) {
        product ?: return
        activity?.runIfConnected(Runnable {
            when {
                // The screen tag passed to the serial/IMEI screen is 14 for an only-claim start
                // and 22 otherwise.
                isUniqueIdMissing() ->
                    AppUtils.openSerialIMEIActivity(
                        activity!!,
                        product,
                        if (isOnlyClaim) 14 else 22,
                        ""
                    )

                isOnlyClaim -> routeClaimRaise(isOnlyClaim)

                // Example: isUniqueIDRequiredForRepair is true and hasValidUniqueID() is false, so
                // serial entry opens with tags 29 and 11 before any plans are listed.
                product.isUniqueIDRequiredForRepair && !product.hasValidUniqueID() -> {
                    activity!!.startActivity(
                        SerialIMEIActivity.createIntentWithScreenTag(
                            activity,
                            product,
                            29,
                            11
                        )
                    )
                    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
                }

                else -> {
                    // A non-empty list opens plan selection with those plans. An empty list shows
                    // the no-plans sheet when that flag is on, whose action is an empty lambda, so
                    // dismissing it does nothing further. Otherwise it falls through to
                    // continueClaimRaise.
                    val activePlans = AppUtils.getActivePlans(product)
                    when {
                        activePlans.size > 0 -> openPlanSelection(activePlans, isOnlyClaim)
                        FeatureFlags.isNoPlansDialogEnabled -> ClaimRaiseHelper.showSingleActionSheet(
                            activity,
                            "",
                            "",
                            activity.getString(R.string.okay),
                            activity.getString(R.string.no_plans_found_to_raise_req)
                        ) { }

                        else -> continueClaimRaise()
                    }
                }
            }
        }, null)
    }

    /**
     * True only when AppUtils reports this product as the current one and its unique ID is null or
     * empty, since TextUtils.isEmpty treats null as empty. The !! holds because startClaimRaise
     * has already returned on a null product.
     */
    private fun isUniqueIdMissing(): Boolean =
        AppUtils.isCurrentProduct(product!!.getConsumerProductID()) && TextUtils.isEmpty(product.productUniqueID)

    /**
     * The contact-support flag overrides every other check. Serial entry with tags 14 and 11 is
     * reached either with no verification metadata or when the unique ID is invalid or editable.
     * Otherwise a known purchase date leads to plan selection and a missing one to the
     * purchase-date screen.
     */
    private fun routeClaimRaise(isOnlyClaim: Boolean) {
        when {
            FeatureFlags.isContactSupportEnabled -> AppUtils.showContactSupport(activity)
            // When this condition is false, product is known to be non-null, which the later
            // branches rely on when they use it without a safe call.
            product?.verificationStateMeta == null -> {
                activity?.startActivity(
                    SerialIMEIActivity.createIntentWithScreenTag(
                        activity,
                        product,
                        14,
                        11
                    )
                )
                activity?.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
            }

            (product.isUniqueIDRequiredForRepair && !product.hasValidUniqueID()) || canEditUniqueId() -> {
                activity?.startActivity(
                    SerialIMEIActivity.createIntentWithScreenTag(
                        activity,
                        product,
                        14,
                        11
                    )
                )
                activity?.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
            }

            else -> {
                // Plan selection is opened with a null plan list here, unlike startClaimRaise,
                // which passes the active plans.
                if (product.hasDopExists()) openPlanSelection(null, isOnlyClaim)
                else {
                    activity?.startActivity(
                        DevicePurchaseDateActivity.createIntent(
                            activity,
                            product,
                            null,
                            15,
                            "Raise a Request"
                        )
                    )
                    activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
                }
            }
        }
    }

    /**
     * Only reached after the null check on verificationStateMeta in routeClaimRaise; both the
     * warranty check and the editable flag must be true.
     */
    private fun canEditUniqueId(): Boolean =
        product!!.isWarrantyCheckValid && product.verificationStateMeta.IsUniqueIdEditable()

    /**
     * A product without a sub category only logs and stops. Otherwise the prerequisites run under
     * the same connectivity check as startClaimRaise.
     */
    fun continueClaimRaise() {
        if (product?.productSubCategory != null) {
            activity?.runIfConnected(Runnable { checkPrerequisites() }, null)
        } else {
            com.orhanobut.logger.Logger.d("Product sub category not found in config")
        }
    }

    /**
     * Order of checks: unique ID first, then invoice documents fetched through the presenter with
     * no extra parameters, and only when neither applies the location search.
     */
    private fun checkPrerequisites() {
        when {
            product != null && product.isUniqueIDRequiredForRepair && !product.hasValidUniqueID() ->
                openSerialEntry()

            product != null && product.isInvoiceRequired ->
                navigator.fetchBillDocuments(product, null)

            else -> openSearchArea()
        }
    }

    private fun openPlanSelection(planDetails: ArrayList<ProductDetails>?, isOnlyClaim: Boolean) {
        activity?.startActivity(
            ClaimPlanSelectionActivity.createIntent(
                activity,
                product,
                planDetails,
                source,
                isOnlyClaim
            )
        )
        activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
    }

    /**
     * The pushed intent carries the product's allowed values and source with tag 13. The
     * transition is applied outside the let, through a safe call.
     */
    private fun openSerialEntry() {
        activity?.let {
            val consumerProduct = product!!
            activity.startActivity(
                SerialIMEIActivity.createPushedIntent(
                    it,
                    consumerProduct,
                    13,
                    consumerProduct.allowedValues,
                    source,
                    false
                )
            )
        }
        activity?.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
    }

    /**
     * A null list counts as empty through orEmpty(). Existing attachments go straight to the
     * invoice decision, and none leads to an upload screen.
     */
    override fun onAttachmentsChosen(
        list: ArrayList<AttachFile>?,
        asClaim: Boolean?,
        details: ProductDetails?,
        InvoiceForClaimArguments: InvoiceForClaimArguments?
    ) {
        if (list.orEmpty().size > 0) handleInvoiceDecision(
            asClaim,
            details,
            InvoiceForClaimArguments
        )
        else launchInvoiceUpload(asClaim, details, InvoiceForClaimArguments)
    }

    /**
     * Only an explicit true for asClaim takes the claim route; null and false both open the
     * location search.
     */
    private fun handleInvoiceDecision(
        asClaim: Boolean?,
        details: ProductDetails?,
        arguments: InvoiceForClaimArguments?
    ) {
        when {
            asClaim == true -> routeInvoiceClaim(details, arguments, this)
            else -> openSearchArea()
        }
    }

    /**
     * For a claim, the upload-invoice claim intent becomes nextIntent of the introduction screens,
     * so it opens after them or directly when there are none.
     */
    private fun launchInvoiceUpload(
        asClaim: Boolean?,
        details: ProductDetails?,
        arguments: InvoiceForClaimArguments?
    ) {
        when {
            asClaim == true -> showClaimIntroductions(
                details,
                UploadInvoiceActivity.createClaimIntent(
                    11,
                    activity,
                    product,
                    arguments,
                    details,
                    source,
                    true
                )
            )
            else -> openUploadInvoice()
        }
    }

    /**
     * The map keys are plain strings; "ProductDetail" is also the key proceedWithCoverage uses, so
     * renaming one breaks any reader that expects the shared spelling.
     */
    private fun navigateWithClaimArgs(details: ProductDetails?, arguments: InvoiceForClaimArguments?) {
        navigator.fetchBillDocuments(
            product,
            hashMapOf(
                "isClaimRequest" to true,
                "ProductDetail" to details,
                "InvoiceClaimArguments" to arguments
            )
        )
    }

    /**
     * When the selected coverage skips claim approval, the presenter's high-risk check runs first.
     * Otherwise onClaimProceed is called directly with the same arguments and callback.
     */
    fun routeInvoiceClaim(
        details: ProductDetails?,
        arguments: InvoiceForClaimArguments?,
        callback: ClaimRaiseCallback?
    ) {
        if (details?.selectedSoldPlanCoverage?.skipClaimApproval == true) {
            navigator.checkHighRisk(details, arguments, callback)
        } else {
            onClaimProceed(details, arguments, callback)
        }
    }

    override fun onClaimProceed(
        details: ProductDetails?,
        arguments: InvoiceForClaimArguments?,
        callback: ClaimRaiseCallback?
    ) {
        // Worked cases: skip true with isHighRisk true raises the claim; skip true with decision
        // matrix on raises under claim; skip true or null with the matrix off, or with no
        // arguments, opens the repair search; skip false always ends in the else branch and raises
        // the claim.
        when {
            details?.selectedSoldPlanCoverage?.skipClaimApproval == true && arguments != null && arguments.isHighRisk ->
                routeHighRiskClaim(details, arguments, callback)

            details?.selectedSoldPlanCoverage?.skipClaimApproval == true && arguments != null && arguments.isDecisionMatrixEnabled ->
                routeDecisionMatrix(details, product, arguments, callback)

            // The != false test matches both true and null, so a coverage with no
            // skipClaimApproval value is treated like one that skips approval.
            details?.selectedSoldPlanCoverage?.skipClaimApproval != false && (arguments == null || !arguments.isDecisionMatrixEnabled) -> {
                activity?.startActivity(
                    SearchAreaActivity.newIntent(
                        activity,
                        product,
                        "repair",
                        4,
                        false,
                        false,
                        arguments,
                        null,
                        false
                    )
                )
                activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
            }

            else -> routeHighRiskClaim(details, arguments, callback)
        }
    }

    /**
     * Delegates straight to the presenter's raiseClaim; it adds no checks of its own.
     */
    fun routeHighRiskClaim(
        details: ProductDetails?,
        arguments: InvoiceForClaimArguments?,
        callback: ClaimRaiseCallback?
    ) {
        navigator.raiseClaim(details, arguments, callback)
    }

    /**
     * The product parameter shadows the field; the only caller here passes the field itself.
     */
    private fun routeDecisionMatrix(
        details: ProductDetails?,
        product: ConsumerProduct?,
        arguments: InvoiceForClaimArguments?,
        callback: ClaimRaiseCallback?
    ) {
        navigator.raiseRequestUnderClaim(details, product, arguments, callback)
    }

    /**
     * A null request or an ID of 0 counts as failure and only shows a message. On success the ID
     * is written onto the shared product before the response screen opens.
     */
    override fun onClaimRaised(request: ConsumerClaimRequest?, productDetails: ProductDetails?) {
        if (request == null || request.consumerServiceRequestID == 0) {
            activity?.showMessage(activity.getString(R.string.could_not_raise_request), 0, true)
            return
        }
        product!!.consumerServiceRequestID = request.consumerServiceRequestID
        openClaimRequestResponse(request, productDetails)
    }

    /**
     * Follows the same failure rule and product update as onClaimRaised, but opens the
     * service-request response screen.
     */
    override fun onServiceRequestRaised(
        request: ConsumerServiceRequest?,
        productDetails: ProductDetails?
    ) {
        if (request == null || request.consumerServiceRequestID == 0) {
            activity?.showMessage(activity.getString(R.string.could_not_raise_request), 0, true)
            return
        }
        product!!.consumerServiceRequestID = request.consumerServiceRequestID
        openServiceRequestResponse(request, productDetails)
    }

    /**
     * Built with tag 11 and true; raiseClaimForCoverage passes it to showClaimIntroductions, so it
     * opens after any introduction screens.
     */
    private fun buildIssuesIntent(
        product: ConsumerProduct?,
        details: ProductDetails?,
        arguments: InvoiceForClaimArguments?
    ): Intent =
        IssuesActivity.createClaimIntent(activity, product, details, arguments, 11, true)

    /**
     * The host activity is finished after starting the response screen, which removes it from the
     * back stack.
     */
    private fun openClaimRequestResponse(
        request: ConsumerClaimRequest?,
        productDetails: ProductDetails?
    ) {
        activity?.startActivity(
            RaiseRequestResponseActivity.createClaimRequestIntent(
                activity,
                product,
                request,
                source,
                productDetails,
                6,
                "Raise a Request"
            )
        )
        activity?.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
        activity?.finish()
    }

    private fun openServiceRequestResponse(
        request: ConsumerServiceRequest?,
        productDetails: ProductDetails?
    ) {
        activity?.startActivity(
            RaiseRequestResponseActivity.createServiceRequestIntentWithDetails(
                activity,
                product,
                request,
                source,
                productDetails,
                6,
                "Raise a Request"
            )
        )
        activity?.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
        activity?.finish()
    }

    /**
     * Unlike the repair search in onClaimProceed, this passes source instead of "repair", true as
     * the sixth argument and no claim arguments.
     */
    private fun openSearchArea() {
        activity!!.startActivity(
            SearchAreaActivity.newIntent(
                activity,
                product,
                source,
                4,
                false,
                true,
                null,
                null,
                false
            )
        )
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
    }

    /**
     * A plain upload screen with tag 10 and false, carrying no claim arguments.
     */
    private fun openUploadInvoice() {
        activity!!.startActivity(
            UploadInvoiceActivity.createPushedIntent(
                activity, product, source,
                10, false
            )
        )
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
    }

    /**
     * A null or empty list shows a generic error. Exactly one coverage skips the picker and goes
     * to confirmCoverage. Two or more open CoverageSelectionActivity with the whole list.
     */
    fun showCoverageOptions(
        coverages: ArrayList<SoldPlanCoverageDetails?>?,
        details: ProductDetails?
    ) {
        when {
            coverages.isNullOrEmpty() -> activity?.showMessage(
                activity.getString(R.string.something_went_wrong),
                0,
                true
            )

            coverages.size == 1 -> confirmCoverage(coverages[0], details)

            else -> {
                activity?.startActivity(
                    CoverageSelectionActivity.createIntent(
                        activity,
                        product,
                        source,
                        coverages,
                        details
                    )
                )
                activity?.overridePendingTransition(R.anim.enter_from_right, R.anim.stay)
            }
        }
    }

    /**
     * A null coverage is ignored. Otherwise it is stored on details as the selected coverage,
     * which the later steps read back from details rather than from this parameter.
     */
    fun confirmCoverage(
        coverage: SoldPlanCoverageDetails?,
        details: ProductDetails?
    ) {
        coverage ?: return
        details?.selectedSoldPlanCoverage = coverage

        when {
            // A null hideDialog defaults to false, so the confirmation sheet is shown unless the
            // flag is explicitly true.
            ValueOrDefault.of(
                details?.selectedSoldPlanCoverage?.hideDialog,
                false
            ).get()!! ->
                proceedWithCoverage(coverage, details)

            else -> {
                val title = if (TextUtils.isEmpty(coverage.title)) "" else coverage.title.orEmpty()
                val message = coverage.description.orEmpty()
                val buttonText = when {
                    TextUtils.isEmpty(coverage.buttonText) -> activity?.getString(R.string.next)
                    else -> coverage.buttonText
                }

                // The button reads okay only when canRaiseClaim is not true (null counts as false)
                // and the config hides raise claim; otherwise it uses the coverage's text or next.
                val finalButtonText =
                    if (!ValueOrDefault.of<Boolean>(coverage.canRaiseClaim, false)
                            .get() && !AppConfigHelper.isShowRaiseClaim()
                    ) {
                        activity?.getString(R.string.okay)
                    } else {
                        buttonText
                    }

                ClaimRaiseHelper.showSingleActionSheet(
                    activity,
                    title,
                    "",
                    finalButtonText,
                    message
                ) { proceedWithCoverage(coverage, details) }
            }
        }
    }

    /**
     * Unlike raiseClaimForCoverage, this builds the claim arguments with no user preferences and
     * the coverage-flow flag false. The presenter then receives them with a map holding the
     * coverage and details.
     */
    private fun proceedWithCoverage(
        coverage: SoldPlanCoverageDetails?,
        details: ProductDetails?
    ) {
        val params = HashMap<String, Any?>().apply {
            put("CoverageDetails", coverage)
            put("ProductDetail", details)
        }

        val claimArgs = ClaimRaiseHelper.buildClaimArguments(
            null,
            details,
            product,
            false,
            coverage
        )
        navigator.fetchValueOfDecisionMatrix(claimArgs, product, params)
    }

    override fun onCoverageSelected(
        coverage: SoldPlanCoverageDetails?,
        details: ProductDetails?,
        isCoverageFlow: Boolean
    ) {
        // Open dialogs are dismissed before the coverage checks, so the sheets shown next are not
        // stacked over them.
        activity?.dismissDialogs()
        raiseClaimForCoverage(details, isCoverageFlow, coverage)
    }

    private fun raiseClaimForCoverage(
        details: ProductDetails?,
        isCoverageFlow: Boolean,
        coverage: SoldPlanCoverageDetails?
    ) {
        // Built before the activity check so the issue-selection and invoice branches can reuse
        // the same arguments.
        val args = ClaimRaiseHelper.buildClaimArguments(
            activity?.userPreferences,
            details,
            product,
            isCoverageFlow,
            coverage
        )

        // The check reads details.selectedSoldPlanCoverage, not the coverage parameter; an
        // inactive coverage shows the cooling-period sheet and stops.
        if (!isCoverageActive(details?.selectedSoldPlanCoverage)) {
            ClaimRaiseHelper.showSingleActionSheet(
                activity,
                activity?.getString(R.string.coverage_status),
                "",
                activity?.getString(R.string.okay),
                activity?.getString(R.string.coverage_under_cooling_period),
                null
            )
            return
        }

        when {
            // Step 1: Requires claim form
            details?.selectedSoldPlanCoverage?.requiresClaimForm == true -> {
                showClaimIntroductions(
                    details,
                    ClaimRaiseActivity.createIntent(
                        activity, product, details, source, true,
                        isCoverageFlow, coverage
                    )
                )
            }

            // Step 2: Requires issue selection
            details?.selectedSoldPlanCoverage?.requiresIssueSelection == true -> {
                showClaimIntroductions(details, buildIssuesIntent(product, details, args))
            }

            // Step 3: Requires invoice for activation or claim
            (product?.isInvoiceRequiredForActivation == true) ||
                    (details?.isRequiresInvoiceForClaim == true) -> {
                navigateWithClaimArgs(details, args)
            }

            // Step 4: Default → invoice claim route
            else -> {
                routeInvoiceClaim(details, args, this)
            }
        }
    }


    /**
     * All three must hold, and null fields fail because they are compared with explicit values;
     * for example status 1 with isUnderCoolingPeriod null returns false.
     */
    private fun isCoverageActive(coverage: SoldPlanCoverageDetails?): Boolean =
        coverage?.status == 1
                && coverage.isUnderCoolingPeriod == false
                && coverage.canRaiseClaim == true

    /**
     * Each introduction becomes an InstructionItem, and the next intent rides along so the
     * instructions screen can open it afterwards.
     */
    override fun showClaimIntroductions(details: ProductDetails?, nextIntent: Intent?) {
        val intro = details?.getClaimIntro()
        // With no intro items nextIntent, when present, is started directly instead.
        if (details == null || intro == null || intro.isEmpty()) {
            nextIntent?.let { activity?.startActivity(it) }
            return
        }
        val items = ArrayList<InstructionItem>()
        for (introduction in intro) {
            var builder = introduction.text
            // The @ADMIN_FEE placeholder is replaced case-sensitively with the plan amount,
            // formatted from the country ID and currency code of details.
            builder = builder.replace(
                "@ADMIN_FEE",
                "" + formatCurrency(
                    activity,
                    details.countryID,
                    details.currencyCode,
                    details.planAmount
                ),
                false
            )
            items.add(InstructionItem(introduction.image, builder))
        }
        // The !! relies on a non-null activity on this path, unlike the safe call used in the
        // fallback above.
        activity!!.startActivity(InstructionsActivity.createIntent(activity, items, nextIntent))
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay)
    }

    fun setPendingAction(runnable: Runnable) {
        pendingAction = runnable
    }

    /**
     * No coverages shows the can't-raise sheet with the eligibility description. Its action
     * retries continueClaimRaise only when the config shows raise claim. Any coverages go to
     * showCoverageOptions.
     */
    override fun onEligibilityChecked(
        eligibility: CheckEligibility?,
        details: ProductDetails?
    ) {
        val coverages = eligibility?.soldPlanCoverages
        if (coverages.isNullOrEmpty()) {
            ClaimRaiseHelper.showSingleActionSheet(
                activity,
                activity?.getString(R.string.request_cant_raised_title),
                "",
                activity?.getString(R.string.okay),
                eligibility?.description
            ) {
                if (AppConfigHelper.isShowRaiseClaim()) {
                    continueClaimRaise()
                }
            }
        } else {
            showCoverageOptions(coverages, details)
        }
    }

    /**
     * Passes the plan details and the given product, which may differ from the field, to the
     * presenter's eligibility check.
     */
    fun updateProductDetails(planDetails: ProductDetails?, product: ConsumerProduct?) {
        navigator.checkClaimEligibility(planDetails, product)
    }
}
