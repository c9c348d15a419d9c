/*
 * Builds shared parts of the claim-raise flow without keeping any state. One method fills a
 * single-action bottom sheet and shows it in the activity's own bottomSheetDialog. The other
 * builds the invoice arguments for a claim from preferences, the active product, the selected sold
 * plan coverage and the coverage details. Missing inputs fall back to 0, false or 0.0 rather than
 * failing.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import alrelio.android.consumer.R
import alrelio.android.consumer.base.activity.BaseActivity
import alrelio.android.consumer.data.AlrelioPreferences
import alrelio.android.consumer.data.models.ConsumerProduct
import alrelio.android.consumer.data.models.ProductDetails
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments
import alrelio.android.consumer.util.AppUtils

/**
 * Centralizes shared claim-raise bottom-sheet and invoice-argument helpers.
 */
object ClaimRaiseHelper {

    /** Shows a simple single-action bottom sheet with optional title/subtitle/description. */
    @JvmStatic
    fun showSingleActionSheet(
        activity: BaseActivity?,
        title: String?,
        subtitle: String?,
        buttonText: String?,
        description: String?,
        action: Runnable?
    ) {
        // A null activity returns before inflating, so no sheet is shown and the action never
        // runs.
        if (activity == null) return
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.bottomsheet_single_action, null, false)
        // The !! assumes the layout has each of these ids; a missing one throws
        // NullPointerException.
        val tvTitle = view.findViewById<TextView>(R.id.tvBottomSheetTitle)!!
        val tvSubtitle = view.findViewById<TextView>(R.id.tvBottomSheetSubTitle)!!
        val tvDescription = view.findViewById<TextView>(R.id.tvBottomSheetDescription)!!
        val btn = view.findViewById<Button>(R.id.btnDone)!!

        // Null texts become empty strings but their views stay visible, so a null subtitle leaves
        // an empty, visible row.
        btn.text = buttonText ?: ""
        tvTitle.text = title ?: ""
        tvSubtitle.text = subtitle ?: ""
        tvDescription.text = description ?: ""

        // Only an empty (non-null) text hides its view
        tvTitle.visibility = if (title?.isEmpty() == true) View.GONE else View.VISIBLE
        tvSubtitle.visibility = if (subtitle?.isEmpty() == true) View.GONE else View.VISIBLE
        tvDescription.visibility = if (description?.isEmpty() == true) View.GONE else View.VISIBLE

        // The sheet is dismissed first and the action runs after; a null action only closes the
        // sheet.
        btn.setOnClickListener {
            activity.bottomSheetDialog?.dismiss()
            action?.run()
        }

        // The view replaces whatever the activity's shared dialog held; if that dialog is null,
        // nothing is shown.
        activity.bottomSheetDialog?.setContentView(view)
        AppUtils.applyWindowLayout(activity, activity.bottomSheetDialog?.window)
        activity.bottomSheetDialog?.show()
    }

    /**
     * Creates [InvoiceForClaimArguments] populated from plan/coverage data and user context.
     */
    @JvmStatic
    fun buildClaimArguments(
        prefs: AlrelioPreferences?,
        productDetails: ProductDetails?,
        activeProduct: ConsumerProduct?,
        isDecisionMatrixFlow: Boolean,
        coverageDetails: SoldPlanCoverageDetails?
    ): InvoiceForClaimArguments {
        val invoiceForClaimArguments = InvoiceForClaimArguments()
        // Preferences take priority over the product: with null prefs and a product consumerID of
        // 42 the result is 42, and with both missing it is 0.
        invoiceForClaimArguments.consumerID =
            prefs?.consumerId() ?: activeProduct?.consumerID ?: 0
        invoiceForClaimArguments.consumerProductID =
            activeProduct?.consumerProductID ?: 0
        invoiceForClaimArguments.serviceTypeID = 10

        invoiceForClaimArguments.soldPlanID =
            productDetails?.soldPlanID ?: 0
        invoiceForClaimArguments.planID =
            productDetails?.planID ?: 0

        val selectedSpc = productDetails?.selectedSoldPlanCoverage
        // Approval is required unless the coverage asks to skip it, so a missing coverage gives
        // true.
        invoiceForClaimArguments.setClaimApprovalRequired(
            !(selectedSpc?.skipClaimApproval ?: false)
        )
        // Every coverage field here comes from productDetails.selectedSoldPlanCoverage; the
        // coverageDetails parameter only supplies sumInsured.
        invoiceForClaimArguments.planCoverageID =
            selectedSpc?.planCoverageID ?: 0
        invoiceForClaimArguments.soldPlanCoverageID =
            selectedSpc?.soldPlanCoverageID ?: 0
        invoiceForClaimArguments.isRequiresClaimForm =
            selectedSpc?.requiresClaimForm ?: false
        invoiceForClaimArguments.setRequiresIssueSelection(
            selectedSpc?.requiresIssueSelection ?: false
        )
        invoiceForClaimArguments.setDecisionMatrixEnabled(
            isDecisionMatrixFlow
        )
        // Defaults to 0.0 when the coverage details or their claim details are absent.
        invoiceForClaimArguments.sumInsured =
            coverageDetails?.soldPlanclaimDetails?.sumInsured ?: 0.0
        return invoiceForClaimArguments
    }
}
