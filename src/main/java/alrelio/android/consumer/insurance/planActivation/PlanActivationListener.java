/*
 * Callbacks reporting plan activation success, with the purchase date, or failure for a consumer
 * product.
 */
package alrelio.android.consumer.insurance.planActivation;

import alrelio.android.consumer.insurance.models.PlanDetail;

interface PlanActivationListener {
    void onPlanActivated(PlanDetail planDetail, String dateOfPurchase, int consumerProductId);

    void onPlanActivationFailed(PlanDetail planDetail, int consumerProductId);
}
