/*
 * Routes an incoming deep link. Users without a restored session go to login with the link's data
 * attached. For logged-in users the Firebase dynamic link is resolved asynchronously, and they are
 * sent to the home screen, a plan selection screen or a plan details screen according to its query
 * parameters. A static flag records whether the link has been acted on: it is set when handling
 * starts and after each screen launch, and cleared if resolving the link fails.
 */
package alrelio.android.consumer.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import com.orhanobut.logger.Logger;
import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.splash.SplashActivity;
import alrelio.android.consumer.user.login.LoginActivity;

public class DeepLinkHandler {

  /**
   * Process-wide and unsynchronized; read through isHandled.
   */
  private static boolean handled = false;

  public static void handleDeepLink(AlrelioPreferences preferences, Activity activity) {
    if (activity == null) return;

    DeepLinkHandler.handled = true;
    boolean isLoggedIn = AppUtils.restoreSession(preferences);

    if (!isLoggedIn) {
      Intent loginIntent = new Intent(activity, LoginActivity.class);
      // The link URI travels with the login intent so login can pass it on, and the calling
      // activity is finished so back does not return to it.
      loginIntent.setData(activity.getIntent().getData());

      activity.startActivity(loginIntent);
      activity.finish();
      activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    } else {
      // Resolution is asynchronous; the failure listener is bound to the activity and is removed
      // once that activity stops.
      FirebaseDynamicLinks.getInstance()
          .getDynamicLink(activity.getIntent())
          .addOnSuccessListener(
              pendingDynamicLinkData -> {
                DeepLinkHandler.processDynamicLink(activity, preferences, pendingDynamicLinkData);
              }).addOnFailureListener(activity, e -> {
            DeepLinkHandler.onDynamicLinkFailure(e);
          });
    }
  }

  /**
   * Receives null data when the intent carries no dynamic link, and then starts nothing.
   */
  private static void processDynamicLink(Activity activity, AlrelioPreferences preferences, PendingDynamicLinkData pendingDynamicLinkData) {
    Uri deeplink = null;

    if(pendingDynamicLinkData != null) {
      deeplink = pendingDynamicLinkData.getLink();
    }

    Logger.d("--- DEEPLINK RECEIVED ---");

    if (deeplink != null) {

      Logger.d("deeplink: " + deeplink.toString());

      Set<String> queryParams = deeplink.getQueryParameterNames();

      //identify type of deeplink and start necessary activity
      Intent benefitIntent = new Intent(activity, HomeActivity.class);

      Log.v("DeepLink :", deeplink.toString());

      // The benefit branch does not return, so the checks below still run for the same link.
      if (queryParams.contains("benefit_type")) {
        benefitIntent.putExtra("benefit_type", true);
        startNextActivity(activity, benefitIntent);
      } else if (queryParams.contains("plan_type")) {
        Uri finalDeeplink = deeplink;
        // Keeps saved plan types that have plans and whose type, with null replaced by an empty
        // string, equals the plan_type value.
        Flowable<PlanTypeWrapper> flowable =
            Flowable.fromIterable(PlanUtils.getPlanTypeWrappers(PlanUtils.getSavedPlanGroups()))
            .filter(planTypeWrapper ->
                    planTypeWrapper.hasPlans()
                            && ValueOrDefault.of(planTypeWrapper.getPlanType(), "").get()
                                .equals(finalDeeplink.getQueryParameter("plan_type"))
            );
        // Each blocking call iterates the list again, so the count, the emptiness test and
        // blockingFirst each run the filter separately; the first match is used.
        Logger.d("deeplink: flowble:" + flowable.count().blockingGet());
        if (!flowable.isEmpty().blockingGet()) {
          HashMap<String, String>  source = extractCampaignParams(deeplink);
          PlanTypeWrapper planTypeWrapper = flowable.blockingFirst();

          // Several plans let the user choose on the selection screen; a single plan opens its
          // details directly, with its group looked up by name.
          if(planTypeWrapper.getAllPlanDetails().size() > 1) {
            Intent selectPlanActivityIntent =
                SelectPlanActivity.createIntent(activity, planTypeWrapper, "deeplink", false, source);
            startNextActivity(activity, selectPlanActivityIntent);
          } else {
            PlanDetail planDetail = planTypeWrapper.getAllPlanDetails().get(0);
            Intent planDetailsActivityIntent =
                PlanDetailsActivity.buildDeeplinkIntent(activity, planTypeWrapper.getPlanGroup(planDetail.getGroup()), planDetail, activity.getLocalClassName(), false, source);
            startNextActivity(activity, planDetailsActivityIntent);
          }
        } else {
          // No matching plan type falls back to the home screen.
          startNextActivity(activity, new Intent(activity, HomeActivity.class));
        }
        // Returning here skips the remaining parameter checks.
        return;
      }
      if(queryParams.contains("")) {
        preferences.putString("SalesAgentID", deeplink.getQueryParameter(""));
        List<PlanGroup> purchasablePlanGroups = PlanUtils.getPurchasablePlanGroups(PlanUtils.getSavedPlanGroups());
        if(purchasablePlanGroups.isEmpty() || !(activity instanceof BaseActivity)) {
          startNextActivity(activity, new Intent(activity, HomeActivity.class));
        } else {
          AppUtils.showBuyNowSheet(((BaseActivity) activity).sheetOwner, activity, new ArrayList<>(purchasablePlanGroups));
        }
      }
      if (queryParams.contains("article_id")) {
      }
    }
  }

  private static void onDynamicLinkFailure(Exception e) {
    Logger.e("getDynamicLink:onFailure");
    AlrelioApp.logError(e);
    DeepLinkHandler.handled = false;
  }

  private static HashMap<String, String> extractCampaignParams(Uri deeplink) {
    HashMap<String,String> source = new HashMap<>();
    // Parameters missing from the link are stored as null values.
    source.put("Campaign", deeplink.getQueryParameter("utm_campaign"));
    source.put("Medium", deeplink.getQueryParameter("utm_medium"));
    source.put("Source", deeplink.getQueryParameter("utm_source"));
    return source;
  }

  private static void startNextActivity(Activity activity, Intent nextActivityIntent) {
    Logger.d("deeplink: next activity:" + nextActivityIntent.toString());
    activity.startActivity(nextActivityIntent);
    activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    // Only the splash screen is finished, so other callers stay on the back stack.
    if(activity instanceof SplashActivity) {
      activity.finish();
    }
    DeepLinkHandler.handled = true;
  }

  public static boolean isHandled() {
    return DeepLinkHandler.handled;
  }
}
