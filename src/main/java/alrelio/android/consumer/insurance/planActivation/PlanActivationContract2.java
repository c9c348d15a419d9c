/*
 * Defines the contract between the plan activation screen and its presenter. The view receives
 * plan details and the product, plus separate success and failure callbacks for plain activation
 * codes and for voucher codes. Each of these callbacks gets the raw server response along with the
 * PlanDetail and plan id of the request that produced it. The abstract presenter base passes five
 * dependencies, including an AnalyticsTracker, to BasePresenter and requires subclasses to
 * implement voucher activation.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.ActivationCode;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

interface PlanActivationContract2 {

  interface PlanActivationView extends BaseView2 {
    void showPlanDetail(PlanDetail snoozedPlan, int planId);
    void showConsumerProduct(ConsumerProduct product);
    /**
     * The response wraps a list whose entries are themselves responses, each wrapping one
     * SoldPlan; planDetail and planId are the values stored when the request was started.
     */
    void showPlansActivated(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int planId);
    void showVoucherPlansActivated(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int planId);
    void showVoucherPlansFailed(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int planId);
    void showPlansFailed(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int planId);
  }

  abstract class PlanActivationPresenterBase extends BasePresenter {

    PlanActivationPresenterBase(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker commonHelper) {
      super(dataSource, schedulerProvider, view, context, commonHelper);
    }

    /**
     * Takes the same inputs as plain activation plus mirrorTestPlanIds; the boolean flags and the
     * claim strings decide which optional request fields are sent.
     */
    abstract void activateVoucherPlans(int consumerId, int productId, String dateOfPurchase, ArrayList<ActivationCode> activationCodes, PlanDetail planDetail, int planId, double productPurchaseCost, ArrayList<Integer> mirrorTestPlanIds, boolean isFromClaim, int mirrorTestResult, boolean isFromNBDBActivation, String claimReferenceNumber, String partnerClaimUuid, String claimIban);
  }
}
