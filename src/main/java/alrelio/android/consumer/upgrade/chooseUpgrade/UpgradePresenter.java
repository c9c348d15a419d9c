/*
 * Requests upgrade offers for a consumer product and routes the outcome back to the upgrade view.
 * loadUpgradeOffers shows the loader, builds a request map and adds the call, tagged
 * "getUpgradeOffers", to compositeDisposable. ApiRequests reports back through onSuccess,
 * onFailure or onError. Each of these hides the loader via handleResult. Failures also show a
 * message, and successes pass any returned offers to the view.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.upgrade.chooseUpgrade.model.UpgradeOffers;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class UpgradePresenter extends UpgradeContract.UpgradePresenterBase {

  private UpgradeContract.UpgradeView upgradeView;

  /**
   * This constructor takes the view before the scheduler, unlike the base, so the super call
   * reorders them. The cast throws ClassCastException unless the view implements UpgradeView.
   */
  UpgradePresenter(ConsumerDataSource dataSource, AlrelioLocalDataSource localDataSource,
                   BaseView2 view, SchedulerProvider2 schedulerProvider, Context context, AnalyticsTracker analyticsTracker) {
    super(dataSource, localDataSource, schedulerProvider, view, context, analyticsTracker);
    upgradeView = (UpgradeContract.UpgradeView) view;
  }

  public void loadUpgradeOffers(int consumerProductId, boolean isScreenDamaged, SoldPlan soldPlan, boolean showVariantOfferList) {
    upgradeView.showLoading();
    HashMap<String, Object> requestBody = new HashMap<>();
    requestBody.put("ConsumerProductID", consumerProductId);
    requestBody.put("IsScreenDamaged", isScreenDamaged);
    requestBody.put("ShowVariantOfferList", showVariantOfferList);


    // Example: product 42 with no sold plan sends ConsumerProductID 42, IsScreenDamaged false,
    // ShowVariantOfferList true and IsClaimRequest false. With a sold plan, IsClaimRequest becomes
    // true and PlanID plus the plan object are added.
    requestBody.put("IsClaimRequest", (soldPlan != null));
    if (soldPlan != null) {
      requestBody.put("PlanID", soldPlan.getPlanID());
      requestBody.put("SoldPlan", soldPlan);
    }
    compositeDisposable.add(ApiRequests.makeRequest("getUpgradeOffers", dataSource.getUpgradeOffers(requestBody),
            schedulerProvider, this));
  }

  @Override
  public void onSuccess(String requestTag, AlrelioResponse alrelioResponse, HashMap<String, Object> requestBody) {
    // Only the getUpgradeOffers tag is handled; any other tag is ignored.
    switch (requestTag) {
      case "getUpgradeOffers":
        // Passing isError false hides the loader without showing any message.
        handleResult("", false);
        deliverOffers(alrelioResponse);
        break;
    }
  }


  @Override
  public void onFailure(String requestTag, AlrelioResponse alrelioResponse, HashMap<String, Object> requestBody) {
    String message = alrelioResponse.getMsg();
    // An empty or null server message falls back to the generic error string in handleResult.
    handleResult(message, true);
  }

  @Override
  public void onError(String requestTag, Throwable throwable, HashMap<String, Object> requestBody) {
    super.onError(requestTag, throwable, requestBody);
    handleResult("", true);
  }

  private void deliverOffers(AlrelioResponse<UpgradeOffers> alrelioResponse) {
    // A response without data changes nothing beyond the already hidden loader.
    if(alrelioResponse.getData() != null) {
      upgradeView.showOffers(alrelioResponse.getData());
    }
  }

  private void handleResult(String errorMessage, boolean isError) {
    upgradeView.hideLoading();
    if (isError) {
      upgradeView.showMessage(TextUtils.isEmpty(errorMessage) ? context.getString(R.string.something_went_wrong) : errorMessage, true);
    }
  }
}
