/*
 * Builds the home-screen action tiles for a single consumer product, or for the app-wide home
 * screen when the product is null, and runs each tile's click. getActions picks numeric action
 * codes from product flags, FeatureFlags and AppConfigHelper, and createActionItem maps each code
 * to an icon, a localized title from getActionTitle and a click lambda. Most click handlers record
 * the English label through the activity's analytics and then defer the real work through
 * activity.runAction, which opens a screen, a web link, a listener callback or an SDK flow. The
 * instance is also passed as the completion callback to the diagnosis and mirror-test SDKs it
 * launches, and it reacts to their results, token expiry and analytics events.
 */
package alrelio.android.consumer.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.enrollmentplans.plans.EnrollmentPlanActivity;
import alrelio.android.consumer.faqs.FAQActivity;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.home.ActionItem;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseFlow;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallback;
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionParameters;

/**
 * Implements OnCompletionCallback so that `this` can be handed to startDiagnosisAssistance and
 * startAlrelioTestAssistant, whose results arrive in onComplete and sendAnalyticsEvent below.
 */
public class HomeActionHelper implements OnCompletionCallback {

    /**
     * A null product switches getActions to the home-screen branch and makes the origin attributes
     * read "Home" instead of "Device".
     */
    private final ConsumerProduct product;
    private final BaseActivity activity;
    /**
     * Only checked for being non-null and non-empty when deciding the guide tile; the topics
     * themselves are not read here.
     */
    private final ArrayList<GuideTopic> guideTopics;
    private final String phoneLabel = "phone";
    private final String emailLabel = "email";
    /**
     * Passed unchanged as the screen and source arguments of every trackAction call made by the
     * click handlers.
     */
    String analyticsScreen;
    String analyticsSource;
    /**
     * Null when the first constructor is used. In that case the actions that only forward a link
     * to the listener (community, YouTube, store, and get-in-touch and FAQ in the enhanced flow)
     * do nothing when tapped.
     */
    private ItemClickListener itemClickListener;


    /**
     * Creates a helper with no item listener, for screens that do not need to handle the
     * link-forwarding actions.
     */
    public HomeActionHelper(ConsumerProduct product, BaseActivity activity,
                            ArrayList<GuideTopic> guideTopics, String analyticsSource, String analyticsScreen) {
        this.product = product;
        this.activity = activity;
        this.guideTopics = guideTopics;
        this.analyticsScreen = analyticsScreen;
        this.analyticsSource = analyticsSource;
    }

    public HomeActionHelper(ConsumerProduct product, BaseActivity activity,
                            ArrayList<GuideTopic> guideTopics,
                            ItemClickListener itemClickListener, String analyticsSource, String analyticsScreen) {
        this.product = product;
        this.activity = activity;
        this.guideTopics = guideTopics;
        this.itemClickListener = itemClickListener;
        this.analyticsScreen = analyticsScreen;
        this.analyticsSource = analyticsSource;
    }

    /**
     * Web view intent for a bare URL: empty title and extra strings, and every boolean option
     * passed as false.
     */
    public static Intent getWebViewIntent(Context context, String url) {
        return WebViewActivity.newIntent(context, url, "",
                "", false, false, false, false, false, false);
    }

    /**
     * The order of the add calls is the order of the tiles, and a code can appear twice only if a
     * supported mode repeats.
     */
    public ArrayList<ActionItem> getActions() {
        ArrayList<ActionItem> actions = new ArrayList<>();
        if (product != null) {
            String mInitialImei = DeviceIdentifier
                    .getInstance(activity).getImei();

            String mSertialNumber =
                    DeviceIdentifier
                            .getInstance(activity).getSerial();

            // The diagnose tile appears for a product only when that product is this phone. The
            // first test matches by IMEI against the product unique ID. The second matches by
            // serial against the downloaded device key and does not depend on isUniqueIdHidden.
            // The else-if keeps it to one diagnose tile even when both match.
            if (!FeatureFlags.isUniqueIdHidden && !FeatureFlags.isRepairHidden &&
                    !FeatureFlags.isClaimHidden &&
                    !FeatureFlags.isPlanHidden && (!TextUtils.isEmpty(product.getProductUniqueID()) &&
                    !TextUtils.isEmpty(mInitialImei) && product.getProductUniqueID()
                    .equalsIgnoreCase(mInitialImei))) {
                actions.add(createActionItem(1));
            } else if (!FeatureFlags.isRepairHidden && !FeatureFlags.isClaimHidden &&
                    !FeatureFlags.isPlanHidden && (!TextUtils.isEmpty(product.getDownloadedDeviceUniqueKey()) &&
                    !TextUtils.isEmpty(mSertialNumber) &&
                    product.getDownloadedDeviceUniqueKey().equalsIgnoreCase(mSertialNumber))) {
                actions.add(createActionItem(1));
            }

            // The guide tile needs both loaded topics and the product's own show flag, so an empty
            // topic list hides it whatever the flag says.
            if (guideTopics != null && !guideTopics.isEmpty() && product.isShowAlrelioGuide()) {
                actions.add(createActionItem(10));
            }

            // Products without a positive consumer product ID get only the diagnose, guide and
            // get-in-touch tiles.
            if (product.getConsumerProductID() > 0) {
                // New request tiles are offered only when no service request is open (request ID
                // 0). The track tile below needs the opposite, so a product never shows both at
                // once.
                if (product.getBrand() != null &&
                        product.getProduct() != null &&
                        product.getConsumerServiceRequestID() == 0) {

                    ProductSubCategory cateogory = product.getProductSubCategory();
                    if (cateogory != null) {
                        ArrayList<String> supportedModes = cateogory.getSupportedModes();
                        if (supportedModes != null && supportedModes.size() > 0) {
                            // Tiles follow the order of the supported-modes list. For example,
                            // ["install", "repair"] yields install before repair and claim, and
                            // unknown mode strings are skipped silently.
                            for (String modes : supportedModes) {
                                switch (modes) {
                                    case "repair":
                                        // One "repair" mode can add two tiles: a repair request
                                        // when the product is serviceable and AppUtils confirms it
                                        // is serviceable or has plans, and a claim tile that needs
                                        // only the show flag and serviceability.
                                        if (product.isShowRepair() &&
                                                product.isServiceable() &&
                                                AppUtils.isServiceableOrHasPlans(product)) {
                                            actions.add(createActionItem(2));
                                        }
                                        if (product.isShowRaiseClaim() && product.isServiceable()) {
                                            actions.add(createActionItem(14));
                                        }
                                        break;
                                    case "install":
                                        if (product.isServiceable() &&
                                                product.isShowInstallAndDemo()) {
                                            actions.add(createActionItem(3));
                                        }
                                        break;
                                    case "service":
                                        if (product.isServiceable() && product.isShowService()) {
                                            actions.add(createActionItem(4));
                                        }
                                        break;
                                }
                            }
                        }
                    }
                }

                if (product.getConsumerServiceRequestID() != 0 && product.isShowTrackRequest()) {
                    actions.add(createActionItem(7));
                }

                if (product.isShowServiceEstimator()) {
                    actions.add(createActionItem(5));
                }

                if (product.isShowFindServiceCenter()) {
                    actions.add(createActionItem(9));
                }
            }

            if (product.isShowGetInTouch()) {
                actions.add(createActionItem(6));
            }
        } else {
            // Home-screen branch with no product: every tile is switched on by app config or
            // feature flags rather than by product data. This is the only path that adds the FAQ
            // tile (8).
            if (AppConfigHelper.isMyPlansEnabled()) {
                actions.add(createActionItem(15));

            }

            // Diagnosis on the home screen requires all six of these flags to be off, including
            // login and get-in-touch.
            if (!FeatureFlags.isLoginHidden && !FeatureFlags.isRepairHidden
                    && !FeatureFlags.isClaimHidden && !FeatureFlags.isPlanHidden
                    && !FeatureFlags.isGetInTouchHidden && !FeatureFlags.isUniqueIdHidden)
                actions.add(createActionItem(1));
            if (AppConfigHelper.isGuideEnabled()) {
                actions.add(createActionItem(10));
            }
            if (AppConfigHelper.isRepairEnabled()) {
                actions.add(createActionItem(2));
            }
            if (AppConfigHelper.isRaiseClaimEnabled()) {
                actions.add(createActionItem(14));
            }
            if (AppConfigHelper.isInstallEnabled()) {
                actions.add(createActionItem(3));
            }
            if (AppConfigHelper.isServiceEnabled()) {
                actions.add(createActionItem(4));
            }
            if (AppConfigHelper.isServiceEstimatorEnabled()) {
                actions.add(createActionItem(5));
            }
            if (AppConfigHelper.isFindServiceCenterEnabled()) {
                actions.add(createActionItem(9));
            }
            if (AppConfigHelper.isFaqEnabled()) {
                actions.add(createActionItem(8));
            }
            // The enhanced flow adds community, YouTube and store as a fixed trio. Their clicks
            // rely on itemClickListener to open the configured links.
            if (FeatureFlags.isEnhancedFlow) {
                actions.add(createActionItem(11));
                actions.add(createActionItem(12));
                actions.add(createActionItem(13));
            }
            if (!FeatureFlags.isGetInTouchHidden) {
                actions.add(createActionItem(6));
            }

        }

        return actions;
    }

    /**
     * Diagnose item for a card with an extra flag and position. Its click calls startDiagnosis
     * directly, so unlike the tile it records no analytics and skips runAction.
     */
    public ActionItem createCardAction(boolean initiateDiagnosisCard, int position) {
        return new ActionItem(R.drawable.ic_dignose,
                getActionTitle(1),
                () -> {
                    startDiagnosis();
                }, initiateDiagnosisCard, position);
    }

    /**
     * Differs from startDiagnosisFlow only in the last createFeatureParameter argument (0 rather
     * than 1) and the second startDiagnosisAssistance argument (1 rather than 0). Both pass `this`
     * and 1 as the final arguments.
     */
    private void startDiagnosis() {
        DiagnosisFeatureParameter parameters = DiagnosisParameterFactory.
                createFeatureParameter(activity.preferences, null, false, true, activity, 0);
        AlrelioApp.getDiagnosisSdk(activity.
                getApplicationContext()).startDiagnosisAssistance(activity, 1, parameters, null, this, 1);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }


    /**
     * The visible title comes from getActionTitle in the current locale, while the analytics tag
     * is the English label from AppUtils2. This keeps tracked names the same whatever language the
     * user sees. Codes without a case return null, but getActions only passes codes handled here.
     */
    private ActionItem createActionItem(int action) {
        String actionText = getActionTitle(action);
        String tag = AppUtils2.getActionLabel(action, Locale.ENGLISH, activity);
        switch (action) {
            case 1:
                return new ActionItem(R.drawable.ic_dignose, actionText,
                        () -> onDiagnoseClick(tag));
            case 2:
                return new ActionItem(R.drawable.ic_request_repair, actionText,
                        () -> onRepairClick(tag));
            case 3:
                return new ActionItem(R.drawable.ic_demo_install, actionText,
                        () -> onInstallClick(tag));
            case 4:
                return new ActionItem(R.drawable.ic_routine_service, actionText,
                        () -> onServiceClick(tag));
            case 5:
                return new ActionItem(R.drawable.ic_service_estimator,
                        actionText, () -> onEstimateClick(tag));
            case 6:
                // The get-in-touch behaviour is fixed when the item is built, so changing
                // isEnhancedFlow later does not affect items already in the list.
                if (FeatureFlags.isEnhancedFlow) {
                    return new ActionItem(R.drawable.ic_get_in_touch,
                            actionText, () -> onGetInTouchClick(tag));
                } else {
                    return new ActionItem(R.drawable.ic_get_in_touch,
                            actionText, () -> onContactClick(tag));
                }
            case 7:
                return new ActionItem(R.drawable.ic_request_repair, actionText,
                        () -> onTrackClick(tag));
            case 8:
                return new ActionItem(R.drawable.ic_faq, actionText, () -> onFaqClick(tag));
            case 9:
                return new ActionItem(R.drawable.ic_find_service_center,
                        actionText, () -> onServiceCenterClick(tag));
            case 10:
                return new ActionItem(R.drawable.ic_guide, actionText, () -> onGuideClick(tag));
            case 11:
                return new ActionItem(R.drawable.community_connect, actionText, () -> onCommunityClick(tag));
            case 12:
                return new ActionItem(R.drawable.medion_youtube_channel, actionText, () -> onYoutubeClick(tag));
            case 13:
                return new ActionItem(R.drawable.ic_store, actionText, () -> onStoreClick(tag));
            case 14:
                return new ActionItem(R.drawable.ic_request_repair, actionText,
                        () -> onRaiseClaimClick(tag));
            case 15:
                // Unlike the other cases, the enrollment-plans click passes the localized title,
                // not the English tag, so this action is tracked under the translated text.
                return new ActionItem(R.drawable.my_plan, actionText,
                        () -> openEnrollmentPlans(actionText));

            case 35:
                return new ActionItem(R.drawable.ic_camera_alt,
                        actionText, () -> onCrackDetectionClick(tag));
        }
        return null;
    }

    /**
     * Runs immediately instead of through activity.runAction, so any gating that runAction applies
     * is skipped for enrollment plans.
     */
    private void openEnrollmentPlans(String actionText) {
        activity.analytics.trackAction(actionText, analyticsScreen, analyticsSource);
        activity.startActivity(new Intent(activity, EnrollmentPlanActivity.class));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void onDiagnoseClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);

        // Outside the enhanced flow, the check uses AlrelioApp's current product, which this local
        // variable shadows, rather than the helper's field. A current product without a unique ID
        // first asks the user for serial or IMEI. A missing product goes straight to diagnosis.
        if (!FeatureFlags.isEnhancedFlow) {
            ConsumerProduct product = AlrelioApp.getCurrentProduct();
            if (product != null) {
                if (TextUtils.isEmpty(product.getProductUniqueID())) {

                    activity.runAction(() -> launchAssistance(product), null);

                } else {
                    startDiagnosisFlow();
                }
            } else {
                startDiagnosisFlow();
            }
        } else {
            // In the enhanced flow, the gate is the IMEI saved in preferences. If none is saved,
            // the user first enters serial or IMEI without a product attached; otherwise diagnosis
            // starts at once.
            String mInitialImei = activity.
                    preferences.
                    getString("IMEI");
            if (TextUtils.isEmpty(mInitialImei)) {
                activity.runAction(() -> launchHomeAssistance(), null);
            } else {
                startDiagnosisFlow();
            }
        }


    }

    /**
     * Request code 18 for the serial/IMEI screen. The origin label looks at the helper's product
     * field, not the parameter, so it reads "Home" on the home screen even though a current
     * product is passed.
     */
    private void launchAssistance(ConsumerProduct product) {
        AppUtils.openSerialIMEIActivity(activity, product,
                18,
                this.product == null ? "Home" : "Device");
    }

    private void launchHomeAssistance() {
        AppUtils.openSerialIMEIActivityWithoutProduct(activity,
                18,
                product == null ? "Home" : "Device");
    }

    /**
     * Same pattern as the other request handlers: the click is recorded first, then the work is
     * handed to runAction with a null second argument.
     */
    private void onRepairClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);
        activity.runAction(() -> startRepair(), null);
    }

    private void startRepair() {
        // When plans are hidden or the enhanced flow is on, repair is only a configured web link
        // (action link 2) and no request-initiated event is logged.
        if (FeatureFlags.isEnhancedFlow || FeatureFlags.isPlanHidden) {
            activity.startActivity(getWebViewIntent(activity,
                    AppConfigHelper.getActionLink(2)));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);

        } else {
            logRequestInitiated("Repair");

            if (product != null) {
                // The repair flow uses startClaimRaise(false), whereas the claim tile uses
                // startClaimRaise(true) with the same "repair" type.
                new ClaimRaiseFlow(product, activity,
                        "repair").
                        startClaimRaise(false);
            } else {
                // With no product, the user picks a device first; the picker receives the "repair"
                // mode, 2 and the title to continue with.
                activity.startActivity(MyDevicesActivity.createIntent(activity,
                        "repair",
                        2, "Action",
                        "Raise a Request"));
                activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
            }
        }
    }

    private void onInstallClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);
        activity.runAction(() -> startInstall(), null);
    }

    private void startInstall() {

        logRequestInitiated("Install/Demo");

        if (product != null) {
            // Install and service resume the claim flow through continueClaimRaise, while repair
            // and claim go through startClaimRaise.
            new ClaimRaiseFlow(product, activity, "install").
                    continueClaimRaise();
        } else {
            activity.startActivity(MyDevicesActivity.createIntent(activity,
                    "install",
                    2, "Action",
                    "Raise a Request"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);


        }
    }

    private void onServiceClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);
        activity.runAction(() -> startService(), null);
    }

    private void startService() {

        logRequestInitiated("Service");

        if (product != null) {
            new ClaimRaiseFlow(product, activity,
                    "service").
                    continueClaimRaise();
        } else {
            activity.startActivity(MyDevicesActivity.createIntent(activity,
                    "service",
                    2, "Action",
                    "Raise a Request"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }

    }

    private void onEstimateClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);
        activity.runAction(() -> startEstimate(), null);
    }

    private void startEstimate() {
        // Without a product, the estimator is reached through the device picker (mode empty, 1).
        // With one, the estimator opens directly for that product.
        if (product == null) {
            activity.startActivity(MyDevicesActivity.createIntent(activity,
                    "",
                    1,
                    "Action",
                    "Get Service Estimate"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        } else {
            activity.startActivity(ServiceEstimatorActivity.
                    newIntent(activity, product, false, "Get Service Estimate"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);

        }
    }

    private void onGetInTouchClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);
        activity.runAction(() -> triggerGetInTouch(), null);
    }

    /**
     * Hands action link 6 to the listener as the item's value, leaving the host screen to decide
     * how to open it.
     */
    private void triggerGetInTouch() {
        if (itemClickListener != null) {
            itemClickListener.
                    onItemClick(null, AppConfigHelper.getActionLink(6));
        }
    }

    /**
     * Shows the contact sheet at once; unlike the get-in-touch path in the enhanced flow, it does
     * not go through runAction.
     */
    private void onContactClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);
        showContactOptions(activity);
    }

    private void onTrackClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);
        activity.runAction(() -> startTrackRequest(), null);
    }

    /**
     * Reads product without a null check. It is reached only through the track tile, which
     * getActions adds only for a product with an open request. The request object carries nothing
     * but that ID.
     */
    private void startTrackRequest() {
        ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
        consumerServiceRequest.setConsumerServiceRequestID(product.getConsumerServiceRequestID());

        activity.startActivity(TrackRequestActivity.
                createIntent(activity, product, consumerServiceRequest, "ActionUtils",
                        0,
                        "Track a Request"));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void onFaqClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);
        activity.runAction(() -> openFaq(), null);

    }

    private void openFaq() {
        // In the enhanced flow, FAQ is a link given to the listener; otherwise the native FAQ
        // screen opens with "FAQTopic" and no preselected topic.
        if (FeatureFlags.isEnhancedFlow) {
            if (itemClickListener != null) {
                itemClickListener.
                        onItemClick(null, AppConfigHelper.getActionLink(8));
            }
        } else {
            activity.startActivity(FAQActivity.
                    createIntent(activity, "FAQTopic", null,
                            null, false,
                            "Read Guide Article"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    private void onServiceCenterClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);

        activity.runAction(() -> startServiceCenterSearch(), null);
    }

    /**
     * Three routes: a product goes straight to area search for that product, and no product either
     * goes through the device picker (mode 4) or straight to area search without one, as app
     * config decides. All three slide in from the right.
     */
    private void startServiceCenterSearch() {
        if (product == null) {
            if (AppConfigHelper.shouldSelectDeviceForServiceCenter()) {
                activity.startActivity(MyDevicesActivity.createIntent(activity,
                        "",
                        4,
                        "Action",
                        "Locate Service Center"));
                activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            } else {
                activity.
                        startActivity(SearchAreaActivity.
                                newIntent(activity, null,
                                        "",
                                        6,
                                        false,
                                        true,
                                        null,
                                        null, true));
                activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            }
        } else {
            activity.
                    startActivity(SearchAreaActivity.
                            newIntent(activity,
                                    product,
                                    "",
                                    6,
                                    false,
                                    true,
                                    null,
                                    null, true));
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.stay);

        }
    }

    private void onGuideClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);
        activity.runAction(() -> openGuide(), null);
    }

    private void openGuide() {
        // The product may be null here, in which case the guide opens without a product context.
        Intent intent = FAQActivity.createGuideIntent(activity, "GuideTopic",
                activity.getString(R.string.select_topic), null, false,
                product, null, null,
                "Read Guide Article");

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void onCommunityClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);
        activity.runAction(() -> openCommunity(), null);
    }

    private void openCommunity() {
        if (itemClickListener != null) {
            itemClickListener.
                    onItemClick(null, AppConfigHelper.getActionLink(11));
        }
    }

    private void onYoutubeClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);
        activity.runAction(() -> openYoutubeChannel(), null);
    }

    private void openYoutubeChannel() {
        if (itemClickListener != null) {
            itemClickListener.
                    onItemClick(null, AppConfigHelper.getActionLink(12));
        }
    }

    private void onStoreClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);
        activity.runAction(() -> openStore(), null);
    }

    /**
     * Does nothing outside the enhanced flow; getActions adds the store tile only when that flow
     * is on.
     */
    private void openStore() {
        if (FeatureFlags.isEnhancedFlow) {
            if (itemClickListener != null) {
                itemClickListener.
                        onItemClick(null, AppConfigHelper.getActionLink(13));
            }
        }
    }

    private void onRaiseClaimClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);
        activity.runAction(() -> startRaiseClaim(), null);
    }

    private void startRaiseClaim() {
        // With no product, the claim-only device picker is used (11 and true), unlike the regular
        // picker used by repair.
        if (product != null) {
            new ClaimRaiseFlow(product, activity,
                    "repair").
                    startClaimRaise(true);
        } else {
            activity.startActivity(MyDevicesActivity.createClaimOnlyIntent(activity,
                    "repair",
                    11, "Action",
                    true, "Raise a Request"));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    private void onCrackDetectionClick(String tag) {
        activity.analytics.trackAction(tag, analyticsScreen, analyticsSource);
        activity.runAction(() -> startCrackDetection(), null);
        // Here the transition is applied in the click handler right after runAction, not after the
        // SDK launch inside startCrackDetection.
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);

    }

    private void startCrackDetection() {
        CrackDetectionParameters parameters = DiagnosisParameterFactory
                .createCrackDetectionParameters(activity.preferences, activity);
        // Asks the mirror test to hand over to diagnosis afterwards; the launch passes `this` as
        // the callback and 3 as the final argument.
        parameters.setShouldPushToDiagnosis(true);
        AlrelioApp.getMirrorTestSdk(activity.getApplicationContext()).startAlrelioTestAssistant(activity, parameters,
                this, 3);
    }

    /**
     * Maps an action code to its localized title; a code without a case returns an empty string,
     * not null.
     */
    public String getActionTitle(int action) {
        String actionText = "";
        switch (action) {
            case 1:
                actionText = activity.getString(R.string.diagnose_action_util);
                break;
            case 2:
                actionText = activity.getString(R.string.book_repair_action_util);
                break;
            case 3:
                actionText = activity.getString(R.string.install_demo_action_util);
                break;
            case 4:
                actionText = activity.getString(R.string.maintenance_action_util);
                break;
            case 5:
                actionText = activity.getString(R.string.estimate_action_util);
                break;
            case 6:
                actionText = activity.getString(R.string.get_in_touch_action_util);
                break;
            case 7:
                actionText = activity.getString(R.string.track_action_util);
                break;
            case 8:
                actionText = activity.getString(R.string.faq_action_util);
                break;
            case 9:
                actionText = activity.getString(R.string.service_center_util);
                break;
            case 10:
                actionText = activity.getString(R.string.guide);
                break;
            case 11:
                actionText = activity.getString(R.string.community_connect);
                break;
            case 12:
                actionText = activity.getString(R.string.medion_youTube_kanal);
                break;
            case 13:
                actionText = activity.getString(R.string.medion_shop);
                break;
            case 14:
                actionText = activity.getString(R.string.raise_claim);
                break;
            case 15:
                actionText = activity.getString(R.string.my_plans_actions);
                break;
            case 35:
                actionText = activity.getString(R.string.crack_detection);
                break;
        }
        return actionText;
    }

    /**
     * Records a "Request Initiated" event whose "Origin" attribute is "Home" when there is no
     * product and "Device" otherwise.
     */
    private void logRequestInitiated(String value) {
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("Request Type", value);
        attributes.put("Origin", product == null ?
                "Home" :
                "Device");
        activity.analytics.trackEvent("Request Initiated", attributes);
    }

    /**
     * Static so any BaseActivity can show the contact sheet. A contact number of "0" counts as
     * missing; for example, number "0" with two emails yields only the email button. With neither,
     * the sheet still opens with no buttons.
     */
    public static void showContactOptions(BaseActivity activity) {
        String cbKey = AppConfigHelper.getContactNumber();
        List<String> ccKeys = AppConfigHelper.getContactEmails();

        boolean hasCb = !TextUtils.isEmpty(cbKey) && !cbKey.equalsIgnoreCase("0");
        boolean hasCc = ccKeys != null && ccKeys.size() > 0;

        ArrayList<String> titles = new ArrayList<>();
        // Raw list because it holds whatever callUsAction and emailUsAction return. The titles,
        // listeners and icons lists must stay index-aligned, so each button adds to all three
        // together.
        ArrayList listener = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();

        if (hasCb) {
            titles.add(activity.getString(R.string.call_us));
            listener.add(UiHelpersKt.callUsAction(activity));
            icons.add(R.drawable.ic_call);
        }
        if (hasCc) {
            titles.add(activity.getString(R.string.email_us));
            listener.add(UiHelpersKt.emailUsAction(activity));
            icons.add(R.drawable.ic_email);
        }

        // The body text is chosen by the help-description feature flag; the sheet title comes from
        // app config.
        int message = FeatureFlags.isHelpDescVariant ? R.string.help_desc : R.string.please_contact_us_using_the_below_options;
        UiHelpersKt.showDynamicButtonsBottomSheet(activity,
                AppConfigHelper.getContactUsTitle(activity), "",
                activity.getString(message), titles,
                listener,
                icons, true, null, R.style.CleanButton);
    }

    @Override
    public void onComplete(int requestCode, String fragmentTag, String mTitle, HashMap<String,
            Object> attributes, Bundle extras, int launchedFrom) {
        // Only results whose launchedFrom is 1 are handled; every other value, including 3, is
        // ignored.
        if (launchedFrom != 1) return;

        // Any request code other than 2345 restarts the diagnosis flow, but only when the extras
        // show that back was pressed.
        if (requestCode != 2345) {
            if (DiagnosisParameterFactory.isBackButtonPressed(extras)) {
                startDiagnosisFlow();
            }
        } else {
            // Request 2345 reads the result from extras without a null check. getBoolean defaults
            // to false, so a missing flag is handled as a passing result.
            boolean isResultFaulty =
                    extras.getBoolean("isResultFaulty");
            ArrayList<String> code =
                    extras.getStringArrayList("DiagnosisIrisCodesArray");
            String irisPattern = extras.getString("iris_code_pattern");
            if (isResultFaulty) {
                // A faulty result opens link 21 only when that link is set and there is at least
                // one code and a non-empty pattern. The link is filled by String.format in order:
                // first the device serial, then the pattern.
                if (!TextUtils.isEmpty(AppConfigHelper.getActionLink(21)) && code != null && code.size() > 0
                        && !TextUtils.isEmpty(irisPattern)) {
                    String finalLinkForRepaiDefaultDevice = String.format(AppConfigHelper.getActionLink(21),
                            DiagnosisUtils.getDeviceSerial(activity), irisPattern);
                    com.orhanobut.logger.Logger.d("finalLinkForRepaiDefaultDevice " + finalLinkForRepaiDefaultDevice);
                    activity.startActivity(WebViewActivity.newIntent(activity, finalLinkForRepaiDefaultDevice
                            , "", "", false, false, false, false, false));
                }
            } else {
                // A passing result opens link 19 with the device serial as its only format
                // argument; nothing opens when the link is empty.
                if (!TextUtils.isEmpty(AppConfigHelper.getActionLink(19))) {
                    String finalLinkForPostSuccess = String.format(AppConfigHelper.getActionLink(19),
                            DiagnosisUtils.getDeviceSerial(activity));
                    activity.startActivity(WebViewActivity.newIntent(activity, finalLinkForPostSuccess,
                            "", "", false, false, false, false, false));
                }

            }
        }
    }


    /**
     * Also used to restart diagnosis from onComplete after a back press. It passes 1 as the last
     * parameter-factory argument and 0 as the second SDK argument.
     */
    private void startDiagnosisFlow() {
        AlrelioPreferences mAlrelioPreferences = activity.preferences;

        DiagnosisFeatureParameter parameters = DiagnosisParameterFactory
                .createFeatureParameter(mAlrelioPreferences, null, false, true, activity, 1);

        AlrelioApp.getDiagnosisSdk(activity.getApplicationContext()).startDiagnosisAssistance(activity,
                0, parameters, null, this, 1);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }


    @Override
    public void onAccessTokenExpired(int code) {
        // An expired token reported by either SDK sends the user to the login screen through the
        // hosting activity.
        activity.navigateToLogin();
    }

    @Override
    public void sendAnalyticsEvent(boolean showAnalytics, String eventName, HashMap<String, Object> attributes
            , int launchedFrom) {


        // Events are dropped when the SDK says not to show them, or when the name is empty or
        // there are no attributes.
        if (!showAnalytics) return;
        if (attributes != null && !TextUtils.isEmpty(eventName)) {

            // For launchedFrom 1 or 3 an "origin" entry is written into the SDK's own attribute
            // map, so the caller's map is changed. Product properties are then added, and the
            // event is forwarded under its original name.
            if (launchedFrom == 1 || launchedFrom == 3) {
                attributes.put("origin", product == null ?
                        "Home" :
                        "Device");
            }

            AnalyticsTracker.addProductProperties(attributes, product);


            activity.analytics.trackAttributedEventDefault(attributes, eventName);

        }

    }


}
