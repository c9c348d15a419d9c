package alrelio.android.consumer.insurance.planPurchase;

import alrelio.android.consumer.insurance.models.PlanDetail;

interface PlanDetailsContract {

    interface PlanDetailsView {
        void showPlanDetails(PlanDetail planDetail);
    }

    /**
     * Callbacks for when the user picks or clears a plan.
     */
    interface PlanActionListener {
        void onPlanSelected(PlanDetail planDetail);

        void onPlanUnselected(PlanDetail planDetail);
    }

    /**
     * The plan details screen: it receives the plan's documents (coverage, terms and images) and
     * the consent result from PlanDocumentPresenter.
     */
    interface ImageActionListener extends DocumentContract.DocumentView {
    }
}
