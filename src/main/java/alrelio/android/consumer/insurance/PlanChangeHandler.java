package alrelio.android.consumer.insurance;

import java.util.ArrayList;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;

/**
 * Carries an activation on with an eligible sold plan picked on the activation screen: the
 * payment parameters are fetched, then the location or payment step follows, and payment
 * results come back through onActivityResult.
 */
public class PlanChangeHandler extends PlanActivationPresenter {

    public PlanChangeHandler(ConsumerProduct consumerProduct, BaseActivity activity, ArrayList<PlanGroup> planGroups, String dateOfPurchase, double productPurchaseCost, int flowType, InsuranceResponseHandler listener) {
        super(consumerProduct, activity, planGroups, dateOfPurchase, productPurchaseCost, flowType, listener);
    }

    public void handleSoldPlan(SoldPlan soldPlan) {
        fetchRequiredPaymentParams(soldPlan);
    }
}
