package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks

import java.util.ArrayList

import alrelio.android.consumer.data.models.AttachFile
import alrelio.android.consumer.data.models.CheckEligibility
import alrelio.android.consumer.data.models.ProductDetails
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments

/**
 * Contains callback interfaces for the claim raise flow's plan selection screen.
 */
interface ClaimPlanSelection {

    /** Interface for claim raise flow and plan selection screen. */
    interface PlanSelectionListener {
        fun onEligibilityChecked(
            eligibility: CheckEligibility?,
            productDetails: ProductDetails?
        )

        fun onCoverageSelected(
            coverageDetails: SoldPlanCoverageDetails?,
            productDetails: ProductDetails?,
            decisionMatrixFlow: Boolean
        )

        /**
         * Required is a nullable Boolean, so implementations must handle null as well as true and
         * false.
         */
        fun onAttachmentsChosen(
            attachments: ArrayList<AttachFile>?,
            required: Boolean?,
            productDetails: ProductDetails?,
            invoiceArgs: InvoiceForClaimArguments?
        )

        /**
         * The invoice arguments are of the type that ClaimRaiseHelper.buildClaimArguments returns.
         */
        fun onClaimProceed(
            productDetails: ProductDetails?,
            invoiceArgs: InvoiceForClaimArguments?,
            callback: ClaimRaiseCallback?
        )

        /** Shows the plan's claim introductions, then opens the next screen. */
        fun showClaimIntroductions(details: ProductDetails?, nextIntent: android.content.Intent?)
    }

    /** Empty abstract base class. */
    abstract class SelectionBase
}
