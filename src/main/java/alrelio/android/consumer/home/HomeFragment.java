/*
 * Drives the home screen. onViewCreated wires pull-to-refresh, toolbar styling and initHome, which
 * sends presenter requests for banners, profile, product state and repairs, and also draws cached
 * banners and plans from Hawk straight away. The presenter answers through the HomeView callbacks.
 * showPlans rebuilds the action grid, showHome turns plan groups into flags that choose and filter
 * banners, showProducts fills the track-request carousel, and showUpgradeDetails adds the upgrade
 * tile. Banner and tile taps go through runIfConnected to other activities, to a
 * PlanActivationPresenter or to the diagnosis SDK. Results with request code 102 come back into
 * onActivityResult and re-fetch plans using the listener code that started the detour. The Handler
 * and bannerRunnable auto-scroll is started and stopped by the lifecycle methods.
 */
package alrelio.android.consumer.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import io.reactivex.Flowable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.android.di.HomeModule;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.ActivityResultListener;
import alrelio.android.consumer.common.adapters.CircleIndicatorAdapter;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.AvailableOption;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.Disclaimer;
import alrelio.android.consumer.data.models.Instruction;
import alrelio.android.consumer.data.models.UpgradeDetails;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.home.listeners.BannerClickListener;
import alrelio.android.consumer.insurance.InsuranceResponseHandler;
import alrelio.android.consumer.insurance.PlanActivationPresenter;
import alrelio.android.consumer.insurance.models.BottomSheetText;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.planActivation.ActivationIntroActivity;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planPurchase.PlanDetailsActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanActivity;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.upgrade.deviceCondition.DeviceConditionActivity;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import alrelio.android.consumer.user.profile.general.EditProfileActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DeepLinkHandler;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.DiagnosisParameterFactory;
import alrelio.android.consumer.util.FeatureFlagChecks;
import alrelio.android.consumer.util.HomeActionHelper;
import alrelio.android.consumer.util.PermissionUtils2;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.StringUtils;
import alrelio.android.consumer.util.TradeInNavigator;
import alrelio.android.consumer.util.UiHelpersKt;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallback;

/**
 * Home screen showing banners, quick actions and tracked service requests.
 */
public class HomeFragment extends BaseFragment2 implements HomeContract.HomeView,
        SwipeRefreshLayout.OnRefreshListener,
        ActivityResultListener,
        BannerClickListener, InsuranceResponseHandler, OnCompletionCallback {


    /**
     * ButterKnife-bound views from the fragment_home layout. setupToolbar, setupAboutUsIcon,
     * showBanners and showProducts change their visibility, colours and adapters according to
     * FeatureFlags, so the same layout serves both the compact and non-compact home variants.
     */
    @BindView(R.id.tvHomeToolbar)
    TextView tvHomeToolbar;
    @BindView(R.id.ivAboutUs)
    ImageView ivAboutUs;

    @BindView(R.id.srlGetHomePage)
    VerticalSwipeRefresh srlGetHomePage;
    @BindView(R.id.vpHomebanner)
    ViewPager vpHomebanner;
    @BindView(R.id.rlHomeBanner)
    RelativeLayout rlHomeBanner;
    @BindView(R.id.rvActions)
    RecyclerView rvActions;
    @BindView(R.id.rvTrackService)
    RecyclerView rvTrackService;
    @BindView(R.id.tvActions)
    TextView tvActions;
    @BindView(R.id.tvTrackService)
    TextView tvTrackService;
    @BindView(R.id.llTrackService)
    LinearLayout llTrackService;
    @BindView(R.id.nsvHomeFragment)
    NestedScrollView nsvHomeFragment;
    @BindView(R.id.headerHomeBackground)
    View headerHomeBackground;
    @BindView(R.id.rlHomeToolbar) RelativeLayout rlHomeToolbar;
    /**
     * Filled by injectFragment in initComponent. Every method below that reaches presenter,
     * actionsAdapter, picasso or deviceIdentifier depends on that injection having already
     * happened.
     */
    @Inject
    Picasso picasso;
    @Inject
    DeviceIdentifier deviceIdentifier;

    @Inject
    HomePresenter presenter;
    @Inject
    ActionsAdapter actionsAdapter;
    private boolean refreshing = false;
    /**
     * Created only by setupIndicator, and only in compact-home mode. onPageChanged checks it for
     * null because it stays unset in the other mode.
     */
    private CircleIndicatorAdapter circleIndicatorAdapter;
    private HomeTypeFactory typeFactory;
    /**
     * Auto-scroll timer for the banner pager. Both fields are created lazily in showBanners and
     * stay null until the first banner render, which is why onResume, onPause and onDestroy test
     * them before posting or removing callbacks.
     */
    private Handler handler;
    private Runnable bannerRunnable;
    /**
     * Scroll position of the track-request carousel. showProducts saves it from the old layout
     * manager and restores it onto the new one, so a refresh does not jump back to the first card.
     */
    private Parcelable recyclerState;
    /**
     * Working banner list for the pager. showHome replaces it with an empty list on each call and
     * populateBanners appends to it directly, so that reset must happen before any filtering.
     */
    private ArrayList<Banner> banners;
    /**
     * Last non-null upgrade details. showPlans passes them back to showUpgradeDetails after
     * resetting the actions, so the upgrade tile survives a grid rebuild. showUpgradeDialog reads
     * its title and steps from them.
     */
    private UpgradeDetails upgradeDetails;
    /**
     * Set by initHome from the host activity's intent and read later by handleDeepLink to decide
     * whether a deep link still has to be routed.
     */
    private boolean deepLink;
    /**
     * Created per activation request by startPlanActivation. It is kept so that onActivityResult
     * can forward every result that is not a successful 102 to it.
     */
    private PlanActivationPresenter planActivationPresenter;
    /**
     * Arguments for the upgrade flow. showUpgradeDetails writes the sold plan and whether one
     * exists, and onUpgradeYes hands the whole map to the device-condition screen.
     */
    private HashMap<String, Object> extras = new HashMap<>();

    /**
     * Attaches an empty argument bundle, so getArguments on this fragment is non-null even though
     * it carries no values.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Left empty: injection for this screen happens in initComponent instead.
     */
    @Override
    protected void inject(ScreenInjector screenInjector) {

    }

    @Override
    protected void initComponent(ActivityComponent component) {
        // Builds the home component around this fragment and injects the fields above.
        HomeComponentImpl.builder().setActivityModule(new HomeModule(this))
                .setComponent(component)
                .build().injectFragment(this);
        // Registers the injected presenter as the listener of the hosting HomeActivity. This must
        // come after injection, or the activity would receive a null presenter. Other host types
        // get no listener.
        if (getActivity() instanceof HomeActivity) ((HomeActivity) getActivity()).setActivityListener(presenter);
    }

    /**
     * Returns the fragment itself as the view. The real presenter is handed over later through
     * setPresenter in onViewCreated.
     */
    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * The order matters here. typeFactory is created before initHome because showProducts and
     * setupTrackClicks use it, and the bus and appOnline subscriptions are registered after the
     * first requests, so later events only trigger refreshes.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        srlGetHomePage.setOnRefreshListener(this);
        typeFactory = new HomeTypeFactory(picasso);
        checkingNetwork = true;
        nsvHomeFragment.setVerticalScrollBarEnabled(false);
        setupToolbar();
        initHome();
        registerBusListeners();
        setPresenter(presenter);
        // Keyed subscription to the app coming back online. onAppOnline refreshes only when
        // NetworkStateHelper reports a real state change, so repeated online events do not pile up
        // requests.
        RxBus2.subscribeKeyed("appOnline", this, this::onAppOnline);
        // Makes the host BaseActivity forward its activity results to this fragment.
        // onActivityResult then routes them by request code and listener extra.
        if (getActivity() instanceof BaseActivity) {
            com.orhanobut.logger.Logger.d("registering activity listener");
            ((BaseActivity) getActivity()).setActivityResultListener(this);
        }
    }

    /**
     * Invoked on the appOnline bus event. It runs the lighter refreshHome, not initHome, so the
     * loader, cached rendering and status-bar styling are not repeated.
     */
    private void onAppOnline(Object event) throws Exception {
        if (NetworkStateHelper.logStateChange(getThemeResId())) {
            com.orhanobut.logger.Logger.i("App is online. Refreshing home");
            refreshHome();
        }
    }

    /**
     * Picks the toolbar style from FeatureFlags in priority order. hideServiceRequests disables
     * pull-to-refresh and skips all title styling. Otherwise either custom-font flag loads a
     * typeface and sets the spanned app name, and styledAppName alone sets only the spanned name.
     */
    private void setupToolbar() {
        if (FeatureFlags.hideServiceRequests) {
            srlGetHomePage.setEnabled(false);
        } else if (FeatureFlags.customFontPlanBanners || FeatureFlags.customFont) {
            // A missing font resource, or a null typeface causing a NullPointerException, is
            // logged and ignored. The toolbar keeps its default font and still gets its title
            // below.
            try {
                Typeface typeface = AppUtils.getTypeface(context, 92);
                tvHomeToolbar.setTypeface(typeface);
            } catch (NullPointerException | Resources.NotFoundException e) {
                com.orhanobut.logger.Logger.d("Type Face Not Found");
            }
            tvHomeToolbar.setText(StringUtils.toSpanned(getString(R.string.home_app_name)));
        } else if (FeatureFlags.styledAppName) {
            tvHomeToolbar.setText(StringUtils.toSpanned(getString(R.string.home_app_name)));
        }

        // Non-compact layout: the header background is shown and the section titles are hidden.
        // The toolbar becomes transparent with general text colour so the header image shows
        // through behind it.
        if (!FeatureFlags.compactHome) {
            headerHomeBackground.setVisibility(View.VISIBLE);
            tvActions.setVisibility(View.GONE);
            tvTrackService.setVisibility(View.GONE);
            rlHomeToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            tvHomeToolbar.setTextColor(ContextCompat.getColor(context, R.color.general_text));

        }
    }

    /**
     * Both service-request update events lead to the same repair re-fetch with a loader shown.
     * This keeps the track carousel in step with changes made on the tracking or device screens.
     */
    private void registerBusListeners() {
        RxBus2.subscribe2("serviceRequestUpdatedFromTrack", this, this::onTrackUpdated);
        RxBus2.subscribe2("serviceRequestUpdatedFromDeviceService", this, this::onDeviceUpdated);
    }

    private void onTrackUpdated(Object status) throws Exception {
        com.orhanobut.logger.Logger.d("Update Bus Called Home Fragment");
        fetchRepairs(true);
    }

    private void onDeviceUpdated(Object status) throws Exception {
        com.orhanobut.logger.Logger.d("Update Bus Called Home Fragment");
        fetchRepairs(true);
    }

    /**
     * A default-device save is attempted only when all three hold: no default product exists,
     * READ_PHONE_STATE is granted, and either the app is reported in the background or
     * conditionalDeviceSave is off. Notifications are re-fetched on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        com.orhanobut.logger.Logger.i("Inside on resume home");
        if (AlrelioApp.getDefaultDeviceProduct() == null &&
                (AppUtils.isAppInBackground(activity) || !FeatureFlags.conditionalDeviceSave) &&
                PermissionUtils2.hasPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
            checkAndSaveDevice();
        }
        requestNotifications();
        // Removing before posting makes sure only one auto-advance is ever queued. The timer
        // restarts 3 seconds out, mirroring onPause, which removed it.
        if (handler != null && bannerRunnable != null) {
            handler.removeCallbacks(bannerRunnable);
            handler.postDelayed(bannerRunnable, 3000L);
        }
    }

    /**
     * Requests READ_PHONE_STATE and continues into checkAndSaveDevice once it is granted. The
     * add-default-device banner uses this.
     */
    private void requestPhonePermission() {
        PermissionUtils2.requestPermission(getActivity(), Manifest.permission.READ_PHONE_STATE, this::checkAndSaveDevice);
    }

    /**
     * Offline, the no-internet handling runs instead of a save. Online, saveDevice(true) adds the
     * default device only if none exists yet.
     */
    private void checkAndSaveDevice() {
        if (!NetworkStateHelper.isConnected()) {
            handleNoInternet();
        } else {
            com.orhanobut.logger.Logger.i("Saving device");
            saveDevice(true);
        }
    }

    /**
     * Shared by the first load and pull-to-refresh (onRefresh). It detects deep links, fires the
     * remote requests, and renders cached banners and plans straight away, so the screen is filled
     * before any response arrives.
     */
    public void initHome() {
        // A deep link is either an intent carrying a data URI or one whose benefit_type boolean
        // extra is true. A missing activity or intent counts as no deep link.
        deepLink = getActivity() != null && getActivity().getIntent() != null &&
                (getActivity().getIntent().getData() != null || getActivity().getIntent().getBooleanExtra("benefit_type", false));
        // Deep-link launches get a blocking initialising loader, because handleDeepLink will
        // navigate away once the host decides to call it.
        if (deepLink) {
            showLoading(getString(R.string.initialising), false);
        }
        // Sizes the refresh spinner from an integer resource and places it swipe_refresh_height
        // below the top, scaling it in as it appears.
        srlGetHomePage.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
        srlGetHomePage.setProgressViewOffset(true, 0,
                getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));
        requestBanners();
        checkProfileComplete();
        syncProductState();
        if (!FeatureFlags.hideServiceRequests) {
            // Repairs are skipped entirely under hideServiceRequests, which also disables
            // pull-to-refresh in setupToolbar.
            fetchRepairs(false);
        }

        // Cached data from Hawk is drawn after the requests are fired. With nothing cached,
        // showHome falls back to the locally built banner set.
        loadCachedHome();
        setupAboutUsIcon();
        DeviceIdentifier.refreshIds(getActivity());

        // The status-bar colour blends the home header colour with the background colour, so the
        // bar sits between the two tones.
        int statusHeaderColor = ContextCompat.getColor(activity, R.color.status_bar_color_home);
        int statusBarColor = ContextCompat.getColor(activity, R.color.home_background);
        UiHelpersKt.applyStatusBarColor(UiHelpersKt.blendColors(statusHeaderColor, statusBarColor), getActivity());
    }

    /**
     * Acts only when a default device product exists. It refreshes that product's eligible plans
     * and range through refreshProductState.
     */
    private void syncProductState() {
        ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        if (product != null) {
            refreshProductState(product);
            if (product.getStorageCapacity() == null || product.getStorageCapacity().isEmpty()) {
                saveDevice(false);
            }

            // Warranty registration is considered only on system-app installs with at least one of
            // the three warranty-related flags set. registerWarrantyIfNeeded then checks the
            // stored server marker.
            if ((FeatureFlags.complimentaryPlanSheet || FeatureFlags.warrantyRegistration || FeatureFlags.warrantyRegistrationAlt)
                    && AppUtils.isSystemApp(context)) {
                registerWarrantyIfNeeded();
            }
        }
    }

    /**
     * hideAboutUs hides the icon. Compact mode independently swaps it for the powered-by drawable
     * without padding, so both flags can apply at once.
     */
    private void setupAboutUsIcon() {
        if (FeatureFlags.hideAboutUs) {
            ivAboutUs.setVisibility(View.GONE);
        }

        if (FeatureFlags.compactHome) {
            ivAboutUs.setPadding(0, 0, 0, 0);
            // The bottom margin is applied only when the icon's parent uses LinearLayout params.
            // Any other parent keeps its layout params untouched instead of throwing on the cast.
            if (ivAboutUs.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) ivAboutUs.getLayoutParams()).setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._32dp));
            }
            ivAboutUs.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.powered_by_alrelio));
        }
    }

    /**
     * Reads the last banners and eligible plan groups stored in Hawk. Either may be null:
     * showPlans skips the protect tile for null groups, and showHome then builds the local banner
     * set. A click type of -1 means no banner action is replayed.
     */
    private void loadCachedHome() {
        ArrayList<Banner> banners = com.orhanobut.hawk.Hawk.get("Banners");
        ArrayList<PlanGroup> plans = com.orhanobut.hawk.Hawk.get("eligiblePlansLocal");
        showPlans(plans);
        showHome(banners, plans, -1);
    }

    /**
     * Fetches the consumer profile when the name is empty or the secondary contact is missing.
     * Under email login the mobile number is required; otherwise the email is. Example: email
     * login with a name but no mobile number triggers the fetch, while having an email does not
     * matter.
     */
    private void checkProfileComplete() {
        String consumerName = dataStore.getString("ConsumerName");
        String email = dataStore.getEmail();
        String mobileNo = dataStore.getMobileNo();
        boolean emailLogin = AppConfigHelper.isEmailLogin();
        if (TextUtils.isEmpty(consumerName) ||
                (!emailLogin && TextUtils.isEmpty(email)) ||
                (emailLogin && TextUtils.isEmpty(mobileNo))) {
            presenter.fetchConsumerProfile(dataStore.getConsumerId());
        }
    }

    /**
     * Presenter-facing loader that always shows the generic processing message.
     */
    @Override
    public void showLoading() {
        showLoading(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideLoading2();
    }

    /**
     * Routes presenter messages to a short toast. The error flag is passed through to showToast
     * unchanged.
     */
    @Override
    public void showMessage(String message, boolean error) {
        showToast(message, Toast.LENGTH_SHORT, error);
    }


    /**
     * Rebuilds the horizontal track-request carousel from the presenter's products, each time with
     * a fresh adapter and layout manager.
     */
    @Override
    public void showProducts(ArrayList<ConsumerProduct> products) {
        com.orhanobut.logger.Logger.d("Set Up Track repair");
        // Captures the scroll state from the current layout manager before a new one replaces it.
        // On the very first call there is no manager, so nothing is saved.
        if (rvTrackService.getLayoutManager() != null) {
            recyclerState = rvTrackService.getLayoutManager().onSaveInstanceState();
        }

        // Under singleColumnActions an empty or null list becomes one blank product, so the
        // section stays visible. In every other mode an empty list hides the whole section.
        if ((products == null || products.isEmpty()) && FeatureFlags.singleColumnActions) {
            products = new ArrayList<>();
            products.add(new ConsumerProduct());
        }

        if (products != null && !products.isEmpty()) {
            llTrackService.setVisibility(View.VISIBLE);
            HomeItemAdapter homeItemAdapter = new HomeItemAdapter(products, typeFactory);
            rvTrackService.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvTrackService.setHasFixedSize(false);
            rvTrackService.setLayoutManager(linearLayoutManager);
            // A snap helper is attached only once. attachToRecyclerView installs a fling listener
            // and throws if one already exists, so a non-null listener means an earlier call
            // already attached it.
            if (rvTrackService.getOnFlingListener() == null) {
                androidx.recyclerview.widget.LinearSnapHelper snapHelper = new androidx.recyclerview.widget.LinearSnapHelper();
                snapHelper.attachToRecyclerView(rvTrackService);
            }
            rvTrackService.setAdapter(homeItemAdapter);
            // Restores the saved position onto the new layout manager, so a refresh keeps the card
            // the user was looking at.
            if (recyclerState != null) {
                rvTrackService.getLayoutManager().onRestoreInstanceState(recyclerState);
            }
            // Re-registers the click listener on the shared typeFactory each time the carousel is
            // rebuilt.
            setupTrackClicks();
        } else {
            llTrackService.setVisibility(View.GONE);
        }
    }

    /**
     * Ignored once the fragment is detached. Complimentary groups open a plan sheet right away;
     * all other activatable groups go to startPlanActivation together, with the complimentary flag
     * false.
     */
    @Override
    public void showPlanGroups(ArrayList<PlanGroup> groups, String origin) {
        if (!isAdded()) {
            return;
        }

        ArrayList<PlanGroup> canBeActivatedGroups = new ArrayList<>();
        collectActivationGroups(groups, canBeActivatedGroups);
        startPlanActivation(false, origin, canBeActivatedGroups.toArray(new PlanGroup[0]));
    }

    /**
     * Keeps a group only when it can be activated, has at least one plan, and its first plan has a
     * config. That first plan decides the outcome: a complimentary group opens showPlanDetail at
     * once and never reaches the output list, and any other group is appended.
     */
    private void collectActivationGroups(ArrayList<PlanGroup> groups, ArrayList<PlanGroup> canBeActivatedGroups) {
        for (PlanGroup group : groups) {
            if (group.canBeActivated() && group.getPlanObject() != null && group.getPlanObject().size() > 0) {
                PlanDetail planDetail = group.getPlanObject().get(0);
                if (planDetail.getPlanConfig() != null) {
                    if (planDetail.getPlanConfig().isComplimentary()) {
                        showPlanDetail(group, null);
                        com.orhanobut.hawk.Hawk.put("showActivation", false);
                    } else {
                        canBeActivatedGroups.add(group);
                    }
                }
            }
        }

        // The showActivation flag in Hawk is cleared after the loop whatever was found, as well as
        // each time a complimentary group is shown.
        com.orhanobut.hawk.Hawk.put("showActivation", false);
    }

    /**
     * Rebuilds the action grid from scratch on each call. The order is: base actions from
     * HomeActionHelper, the trade-in tile, a protect tile when any purchasable group exists, and
     * finally the upgrade tile from the remembered upgradeDetails.
     */
    @Override
    public void showPlans(ArrayList<PlanGroup> planGroups) {
        HomeActionHelper actionHelper = new HomeActionHelper(null, (BaseActivity) activity, new ArrayList<>(), screenName, "Home");
        actionsAdapter.setItems(actionHelper.getActions());
        addTradeInTile();
        if (planGroups != null) {
            List<PlanGroup> purchasablePlanGroups = PlanUtils.getPurchasablePlanGroups(planGroups);
            // isAdded guards addProtectTile, because getString there throws once the fragment is
            // detached from its activity.
            if (!purchasablePlanGroups.isEmpty() && isAdded()) {
                addProtectTile(new ArrayList<>(purchasablePlanGroups));
            }
        }

        // In compact mode every tile gets the same minimum line count, the largest any label
        // needs, so tiles in a row keep equal heights.
        if (FeatureFlags.compactHome) {
            actionsAdapter.setMinLines(ActionsAdapter.getMaxLineCount(actionsAdapter.getItems(), context));
        }

        // One column under singleColumnActions, otherwise three. Vertical scrolling is turned off
        // so the grid lays out at full height inside the NestedScrollView, which scrolls it as
        // part of the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, FeatureFlags.singleColumnActions ? 1 : 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The item animator is removed, so the repeated setItems and insertItem updates redraw
        // without animation flicker.
        rvActions.setItemAnimator(null);
        rvActions.setLayoutManager(gridLayoutManager);
        rvActions.setAdapter(actionsAdapter);
        // Re-adds the upgrade tile from the stored details. It does nothing before the presenter
        // has delivered any, because showUpgradeDetails returns on null.
        showUpgradeDetails(upgradeDetails);
    }

    /**
     * The tile captures its own copy of the purchasable groups. A tap opens the buy-now sheet with
     * them through runIfConnected.
     */
    private void addProtectTile(ArrayList<PlanGroup> planGroups) {
        actionsAdapter.insertItem(new ActionItem(R.drawable.ic_protect, getString(R.string.protect_this_device), () -> showProtectSheet(planGroups)), true);
    }

    private void showProtectSheet(ArrayList planGroups) {
        runIfConnected(() -> showBuyNowSheet(planGroups), null);
    }

    private void showBuyNowSheet(ArrayList planGroups) {
       AppUtils.showBuyNowSheet(alertDialog, activity, planGroups);
    }

    /**
     * Null responses are dropped. Otherwise trade-in navigation is delegated with the host cast to
     * BaseActivity.
     */
    @Override
    public void showTradeIn(TradeInDetailResponse response) {
        if (response == null) return;
        TradeInNavigator.openTradeIn((BaseActivity) activity, response);
    }

    /**
     * Needs a default device product and the trade-in config switch. The click handler captures
     * that product for onTradeInClicked.
     */
    private void addTradeInTile() {
        ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        if (product == null) return;
        ActionItem actionItem = TradeInNavigator.createTradeInMenuItem((BaseActivity) activity, () -> onTradeInClicked(product));
        if (actionsAdapter != null && AppConfigHelper.isShowTradeIn()) {
            actionsAdapter.insertItem(actionItem, true);
            actionsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Without a unique ID, the serial/IMEI screen opens with listener 25; when it returns OK,
     * onActivityResult maps 25 to fetchTradeInRequest. Both paths therefore end in the same
     * trade-in request.
     */
    private void onTradeInClicked(ConsumerProduct product) {
        if (product == null) return;
        if (TextUtils.isEmpty(product.getProductUniqueID())) {
            AppUtils.openSerialIMEIActivity(activity, product, 25, "Trade In Tile");
        } else {
            presenter.fetchTradeInRequest(product);
        }
    }

    /**
     * Stores the details, then looks for the option whose text is exactly Upgrade.
     * firstElement().blockingGet() yields the first match, or null when none matches, and null
     * skips the tile.
     */
    @Override
    public void showUpgradeDetails(UpgradeDetails upgradeDetails) {
        if (upgradeDetails == null) {
            return;
        }
        this.upgradeDetails = upgradeDetails;
        if (upgradeDetails.getAvailableOptions() != null &&
                !upgradeDetails.getAvailableOptions().isEmpty()) {
            AvailableOption availableOption =
                    Flowable.fromIterable(upgradeDetails.getAvailableOptions()).filter(item -> item.getText().equals("Upgrade")).firstElement().blockingGet();
            if (availableOption != null) {
                // isClaimRequest is true exactly when the option carries a sold plan. Both values
                // travel to the device-condition screen inside extras.
                extras.put("SoldPlan", availableOption.getSoldPlan());
                extras.put("isClaimRequest", availableOption.getSoldPlan() != null);
                // Any tile with the same display text is removed before inserting, so repeated
                // calls from showPlans and the presenter do not stack duplicate upgrade tiles.
                actionsAdapter.removeItem(availableOption.getDisplayText());
                actionsAdapter.insertItem(createUpgradeItem(availableOption.getImage(), availableOption.getDisplayText(), availableOption.getDisclaimer()), true);
                actionsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A tap on the tile runs through runIfConnected into showUpgradeDialog, which shows the
     * disclaimer sheet first when one exists.
     */
    private ActionItem createUpgradeItem(String image, String displayText, Disclaimer disclaimer) {
        return new ActionItem(image, displayText, () -> openDisclaimer(disclaimer));
    }

    private void openDisclaimer(Disclaimer disclaimer) {
        runIfConnected(() -> showDisclaimer(disclaimer), null);
    }

    private void showDisclaimer(Disclaimer disclaimer) {
        showUpgradeDialog(disclaimer);
    }

    /**
     * Derives plan flags from the groups, launches one-time complimentary success screens, picks
     * the banners, shows them, and replays any pending banner click. For each group with plans,
     * the first plan decides the branch: complimentary-without-account first, then Protect, then
     * Secure.
     */
    @Override
    public void showHome(ArrayList<Banner> bannersList, ArrayList<PlanGroup> planGroups, int clickType) {
        banners = new ArrayList<>();
        boolean hasCreateAccount = false;
        boolean hasActivateComplimentary = false;
        boolean hasPurchase = false;
        boolean hasPurchaseProtect = false;
        boolean hasPurchaseSecure = false;
        boolean hasActivateProtect = false;
        boolean hasActivateSecure = false;

        if (planGroups != null) {

            // hasPurchase covers any purchase-allowed group, whatever its type. The per-type flags
            // below cover only Protect and Secure groups.
            hasPurchase = PlanUtils.hasPurchaseAllowedGroup(planGroups);
            for (PlanGroup planGroup : planGroups) {
                if (planGroup.getPlanObject() != null && planGroup.getPlanObject().size() > 0) {
                    PlanDetail planDetail = planGroup.getPlanObject().get(0);
                    if (PlanUtils.isComplimentaryNoAccountRequired(planGroup, planDetail)) {
                        hasActivateComplimentary = true;
                    } else if (planDetail.getPlanType().equals("Protect")) {
                        // The purchase flags are sticky ORs across groups, so a later
                        // non-purchasable group cannot clear them. Example: Protect group A
                        // purchasable and B not still leaves hasPurchaseProtect true.
                        boolean purchasablePlan = (planGroup.isPurchaseAllowed() && planGroup.canBePurchased()) || hasPurchaseProtect;
                        hasPurchaseProtect = purchasablePlan;
                        // A Protect group needs account creation only when it can be activated,
                        // its config requires an account, and its group status is -2. Such a group
                        // is excluded from activation on the next lines.
                        boolean accountCreateRequired = planGroup.canBeActivated() &&
                                planDetail.getPlanConfig() != null
                                && planDetail.getPlanConfig().isRequiresAccountCreation()
                                && planGroup.getGroupStatus() == -2;
                        // hasCreateAccount and hasActivateProtect take the value computed for the
                        // last Protect group in the list, unlike the purchase flags, which
                        // accumulate.
                        hasCreateAccount = accountCreateRequired;

                        boolean canActivate = planGroup.canBeActivated() && !accountCreateRequired;
                        hasActivateProtect = canActivate;
                    } else if (planGroup.getPlanObject().get(0).getPlanType().equals("Secure")) {
                        boolean purchasablePlan = (planGroup.isPurchaseAllowed() && planGroup.canBePurchased()) || hasPurchaseSecure;
                        hasPurchaseSecure = purchasablePlan;
                        // Secure activation is a sticky OR across Secure groups, the same as the
                        // purchase flags.
                        boolean canActivate = planGroup.canBeActivated() || hasActivateSecure;
                        hasActivateSecure = canActivate;
                    }
                }
            }
        }

        // Second pass, over groups with status 1 only. A complimentary plan can launch the success
        // screen at most once per dataStore marker: one marker for the account-creation case,
        // another for the plan-creation case.
        if (planGroups != null) {
            //for complimentary open Plan Activation Sheet
            for (PlanGroup planGroup : planGroups) {
                if (planGroup.getPlanObject() != null && planGroup.getPlanObject().size() > 0 && planGroup.getGroupStatus() == 1) {
                    PlanDetail planDetail = planGroup.getPlanObject().get(0);
                    if (planDetail.getPlanConfig() != null) {
                        if (planDetail.getPlanConfig().isComplimentary() && planDetail.getPlanConfig().isRequiresAccountCreation()) {
                            com.orhanobut.logger.Logger.d("Activated plan Contoso");
                            // The marker is written right after the launch, so later refreshes and
                            // cached renders see it set and skip the screen.
                            final boolean hasShown = dataStore.getBoolean("kotakActivationShown");
                            if (!hasShown) {
                                startActivity(PurchaseSuccessfulActivity.createIntent(context, planGroup, planDetail, null, null, planDetail.getCountryID()));
                                overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
                                dataStore.putBoolean("kotakActivationShown", true);
                            }
                        }
                        // Checked independently of the block above, so a plan that is both
                        // account-requiring and creation-allowed can trigger both launches the
                        // first time.
                        if (planDetail.getPlanConfig().isComplimentary() && planDetail.isAllowPlanCreation()) {
                            final boolean hasShown = dataStore.getBoolean("createdPlanActivation");
                            if (!hasShown) {
                                startActivity(PurchaseSuccessfulActivity.createIntent(context, planGroup, planDetail, null, null, planDetail.getCountryID()));
                                overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
                                dataStore.putBoolean("createdPlanActivation", true);
                            }
                        }

                        com.orhanobut.logger.Logger.d("Activated plan");
                    }
                }
            }
        }
        // hasNoPlans feeds only the noPlansEligible banner in populateBanners and buildBanners.
        boolean hasNoPlans = PlanUtils.noneTrue(hasPurchaseProtect, hasPurchaseSecure, hasPurchase, hasActivateProtect, hasActivateSecure);
        // With no server banners the local set is built. Otherwise server banners are filtered
        // against the flags, and populateBanners itself falls back to the local set if filtering
        // leaves nothing.
        if (bannersList == null || bannersList.size() == 0) {
            banners = buildBanners(hasPurchase, hasActivateProtect, hasActivateSecure, hasCreateAccount, hasActivateComplimentary, hasNoPlans);
        } else {
            com.orhanobut.logger.Logger.d("Banners size : " + bannersList.size());
            com.orhanobut.logger.Logger.d(String.format("ShowPB : %s ShowPA : %s ShowSA : %s", hasPurchase, hasActivateProtect, hasActivateSecure));
            populateBanners(bannersList, hasActivateProtect, hasPurchaseProtect, hasPurchaseSecure, hasPurchase, hasActivateSecure, hasCreateAccount, false, hasActivateComplimentary, hasNoPlans);
        }

        showBanners(banners);

        // clickType replays the banner action that first sent the user to identify the device. 20
        // activates groups, 21 opens the buy sheet, and 23 or 24 open Protect or Secure purchase,
        // each only if the freshly computed flag still allows it. -1 from cached loads matches
        // nothing.
        if (clickType == 20 && (hasActivateProtect || hasActivateSecure)) {
            showPlanGroups(planGroups, "Home Banner");
        } else if (clickType == 21 && hasPurchase) {
            List<PlanGroup> purchasablePlanGroups = PlanUtils.getPurchasablePlanGroups(planGroups);
            AppUtils.showBuyNowSheet(alertDialog, activity, new ArrayList<>(purchasablePlanGroups));
        } else if (clickType == 23 && hasPurchaseProtect) {
            startActivity(buildBannerIntent("Protect", planGroups, 23));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        } else if (clickType == 24 && hasPurchaseSecure) {
            startActivity(buildBannerIntent("Secure", planGroups, 24));
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * Filters server banners by their action into the shared banners list, keeping server order.
     * Actions tied to plans pass only when their flag is set, unknown actions always pass, and
     * banners with an empty action are dropped.
     */
    private void populateBanners(ArrayList<Banner> bannersList, boolean hasActivateProtect,
                                 boolean hasPurchaseProtect,
                                 boolean hasPurchaseSecure,
                                 boolean hasPurchase,
                                 boolean hasActivateSecure,
                                 boolean hasCreateAccount,
                                 boolean hasActivateAbb,
                                 boolean hasActivateComplimentary,
                                 boolean hasNoPlans) {

        // Active plans count only when activatedPlanBanners is on; with the flag off they are
        // treated as absent for every rule below.
        boolean alreadyActivatedPlan=false;
        if (FeatureFlags.activatedPlanBanners) {
            alreadyActivatedPlan=hasActivePlans();
        }else{
            alreadyActivatedPlan = false;
        }

        for (Banner banner : bannersList) {
            if(!TextUtils.isEmpty(banner.getAction())) {
                switch (banner.getAction()) {
                    case "diagnosis":
                        banners.add(banner);
                        break;
                    case "activateProtect":
                        if (FeatureFlags.activatedPlanBanners) {
                            // With activatedPlanBanners on, the activate banner is hidden once the
                            // device already has an active plan, even if another group could still
                            // be activated.
                            if (!alreadyActivatedPlan && hasActivateProtect) {
                                banners.add(banner);
                                com.orhanobut.logger.Logger.d("Showing activate protect");
                            }
                        } else {
                            if (hasActivateProtect) {
                                banners.add(banner);
                                com.orhanobut.logger.Logger.d("Showing activate protect");
                            }
                        }
                        break;
                    case "activateABB":
                        // This rule depends on hasActivateAbb, which showHome currently passes as
                        // false.
                        if (hasActivateAbb) {
                            banners.add(banner);
                            com.orhanobut.logger.Logger.d("Showing activate ABB");
                        }
                        break;
                    case "activateSecure":
                        if (hasActivateSecure) {
                            banners.add(banner);
                            com.orhanobut.logger.Logger.d("Showing activate secure");
                        }
                        break;
                    case "buyPlan":
                        if (hasPurchase) {
                            banners.add(banner);
                        }
                        break;
                    case "buyProtect":
                        if (hasPurchaseProtect) {
                            banners.add(banner);
                        }
                        break;
                    case "buySecure":
                        if (hasPurchaseSecure) {
                            banners.add(banner);
                        }
                        break;
                    case "addDevice":
                        banners.add(banner);
                        break;
                    case "addDefaultDevice":
                        banners.add(banner);
                        break;
                    case "buyPlanLink":
                        banners.add(banner);
                        break;
                    case "bookRepair":
                        // Book repair appears when nothing can be bought or activated. Either
                        // alwaysBookRepair flag shows it regardless of plan state.
                        if (!hasPurchase && !hasActivateProtect && !hasActivateSecure) {
                            banners.add(banner);
                            com.orhanobut.logger.Logger.d("Showing book repair");
                        } else if (FeatureFlags.alwaysBookRepair || FeatureFlags.alwaysBookRepairAlt) {
                            banners.add(banner);
                        }
                        break;
                    case "contact":
                        // Hidden while a protect plan can be activated or a plan is already active
                        boolean shouldShowReplacement = FeatureFlags.activatedPlanBanners && (hasActivateProtect || alreadyActivatedPlan);
                        if (!shouldShowReplacement) {
                            banners.add(banner);
                        }
                        break;
                    case "createKotakAccount":
                        if (hasCreateAccount) {
                            banners.add(banner);
                            com.orhanobut.logger.Logger.d("Showing create account");
                        }
                        break;
                    case "activatedPlan":
                        // Visible only under activatedPlanBanners, since alreadyActivatedPlan
                        // stays false otherwise.
                        if (alreadyActivatedPlan) {
                            banners.add(banner);
                        }
                        break;
                    case "complimentary":
                        if (hasActivateComplimentary) {
                            banners.add(banner);
                        }
                        break;

                    case "noPlansEligible":
                        //noinspection ConstantConditions
                        if (hasNoPlans && (FeatureFlags.noPlansBannerAlt || FeatureFlags.noPlansBanner)) {
                            banners.add(banner);
                        }
                        break;
                    default:
                        // Actions this switch does not know, such as registerDefaultDevice, are
                        // always shown and left for onBannerClick to handle.
                        banners.add(banner);
                        com.orhanobut.logger.Logger.d("Showing " + banner.getAction());
                        break;
                }
            }
        }

        // If every server banner was filtered out, the locally built set takes over, so the pager
        // is not left empty by filtering.
        if (banners.isEmpty()) {
            banners = buildBanners(hasPurchase, hasActivateProtect, hasActivateSecure, hasCreateAccount, hasActivateComplimentary, hasNoPlans);
        }
    }

    /**
     * Resizes the banner area, fills the pager and the indicator, then rearms auto-scroll. Page
     * listeners are cleared first so repeated calls do not stack them. Any pending post is removed
     * and nothing is posted here; the next onPageScrolled or onResume posts it again.
     */
    private void showBanners(final List<Banner> bannerList) {
        rlHomeBanner.setVisibility(View.VISIBLE);
        // The banner area's height is set from AppUtils.getDialogWidth, while its width matches
        // the parent.
        rlHomeBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getDialogWidth()));
        setupBannerPager((ArrayList<Banner>) bannerList);
        setupIndicator(bannerList.size());

        // The Handler and the Runnable are created only once and reused across later banner
        // renders.
        if (handler == null) handler = new Handler();
        if (bannerRunnable == null) bannerRunnable = new Runnable() {
            @Override
            public void run() {
                int currentItem = vpHomebanner.getCurrentItem();
                // Wrap-around example with 4 banners: from page 3 the index becomes -1 and the
                // pager moves to 0, while from page 1 it moves to 2.
                if (currentItem == (bannerList.size() - 1)) {
                    currentItem = -1; // -1 because it is going to increment
                }
                vpHomebanner.setCurrentItem(currentItem + 1, true);
                // Each run re-posts itself, giving an advance every 3 seconds until the callbacks
                // are removed.
                handler.postDelayed(this, 3000L);
            }
        };

        vpHomebanner.clearOnPageChangeListeners();
        handler.removeCallbacks(bannerRunnable);
        // Any scroll, whether by hand or by the timer, updates the indicator and pushes the next
        // auto-advance 3 seconds out. A user swipe therefore is not followed by an immediate jump.
        vpHomebanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                onPageChanged(position);
                // Restart the auto-scroll timer on every scroll
                handler.removeCallbacks(bannerRunnable);
                handler.postDelayed(bannerRunnable, 3000L);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Installed after the pager is configured, so the smooth scroll requested by the timer
        // uses the fixed-duration scroller.
        setupBannerScroller();
    }

    /**
     * Replaces ViewPager's private mScroller field by reflection with a scroller fixed at 800 ms,
     * so every page change animates at the same pace. If the field cannot be found or set, the
     * default scroller stays and the error is only logged.
     */
    private void setupBannerScroller() {
        try {
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(context, 800);
            mScroller.set(vpHomebanner, scroller);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d("error of change scroller ");
        }
    }


    /**
     * The listener lives on the shared type factory, so the view holders it creates forward
     * carousel taps here.
     */
    private void setupTrackClicks() {
        typeFactory.setClickListener((view, data, position) -> onTrackItemClicked(view, data, position));
    }

    private void onTrackItemClicked(View view, Object data, int position) {
        // The position and view are not used; only the tapped item reaches openTrackRequest,
        // through runIfConnected.
        runIfConnected(() -> openTrackRequest(data), null);
    }

    /**
     * The item is cast to ConsumerProduct, the type showProducts hands to the adapter. Its service
     * request is passed on to the tracking screen.
     */
    private void openTrackRequest(Object data) {
        ConsumerProduct product = (ConsumerProduct) data;
        startActivity(TrackRequestActivity.createIntent(context, product, product.getConsumerServiceRequest(), "HomeFragment", 0, "Track a Request"));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void fetchRepairs(boolean showLoading) {
        // The flag chooses whether the presenter shows a loader: bus-driven updates pass true, and
        // initial loads pass false.
        presenter.fetchDevicesUnderRepair(showLoading);
    }

    private void requestNotifications() {
        presenter.fetchNotifications();
    }

    private void requestBanners() {
        presenter.fetchBanners();
    }

    /**
     * Pull-to-refresh repeats the whole initHome, including deep-link detection, cached rendering
     * and status-bar styling.
     */
    @Override
    public void onRefresh() {
        initHome();
    }

    @Override
    public void showRefreshing() {
        srlGetHomePage.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        // Only clears the spinner when it is actually running, so calls that arrive with no
        // refresh in progress do nothing.
        if (srlGetHomePage.isRefreshing()) {
            srlGetHomePage.setRefreshing(false);
        }
    }

    /**
     * Sends the user to the serial/IMEI screen for the default product with listener 17.
     * onActivityResult handles 17 in its default branch by refreshing product state.
     */
    @Override
    public void showEmptyView() {
        if (isAdded()) {
            ConsumerProduct deviceProduct = AlrelioApp.getDefaultDeviceProduct();
            AppUtils.openSerialIMEIActivity(getActivity(), deviceProduct, 17, "Home");
        }
    }

    @Override
    public void updateConsumer(Consumer consumer) {
        // The loaded consumer is only sent to analytics as a profile here; nothing on screen
        // changes.
        analytics.sendProfile(consumer);
    }


    /**
     * Sets the Eligible Plans flag in Hawk once any non-null group list arrives. The groups
     * themselves are not displayed here.
     */
    @Override
    public void showUpcomingPlans(ArrayList<PlanGroup> planGroups) {
        if (planGroups != null) {
            if (!com.orhanobut.hawk.Hawk.get("Eligible Plans", false)) {
                com.orhanobut.hawk.Hawk.put("Eligible Plans", true);
            }
        }
    }

    /**
     * True when a cached eligible plan group is already purchased for this device.
     */
    @Override
    public boolean hasSoldPlans() {
        // Reads the cached eligible groups instead of asking the presenter. A missing cache counts
        // as nothing purchased.
        ArrayList<PlanGroup> planGroups = com.orhanobut.hawk.Hawk.get("eligiblePlansLocal");
        if (planGroups == null) return false;
        for (PlanGroup planGroup : planGroups) {
            if (planGroup.isPurchased()) return true;
        }
        return false;
    }

    /**
     * Opens the activated-plans screen with the sold plans as a parcelable list extra. The
     * activatedPlan banner reaches it through presenter.fetchSoldPlans.
     */
    @Override
    public void showSoldPlans(ArrayList<SoldPlan> soldPlans) {
        Intent intent = new Intent(context, PlanActivatedActivity.class);
        intent.putParcelableArrayListExtra("activatedPlans", soldPlans);
        startActivity(intent);
    }


    /**
     * Opens profile editing with FROM set to 1, but only when no dialog is showing, so the profile
     * prompt does not open over an active sheet.
     */
    @Override
    public void showConsumer(Consumer consumer) {
        if (alertDialog == null || !alertDialog.isShowing()) {
            Intent intent = new Intent(context, EditProfileActivity.class);
            intent.putExtra("Consumer", consumer);
            intent.putExtra("FROM", 1);
            startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * The flag picks between two outcomes after the default device is added. false just refreshes
     * plans and range; true opens the product through the presenter and shows a confirmation sheet
     * naming it.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        if (!isAdded()) {
            return;
        }
        final ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        // isAdded is checked twice: once at entry, then together with the product and the
        // activity.
        if (product != null && getActivity() != null && isAdded()) {
            if (!isRefreshing) {
                refreshProductState(product);
            } else {
                presenter.openProduct(product, activity);
                com.orhanobut.logger.Logger.i("Showing bottom sheet");
                final View contentView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
                ((TextView) contentView.findViewById(R.id.tvBottomSheetTitle)).setText(R.string.great);
                ((TextView) contentView.findViewById(R.id.tvBottomSheetDescription)).setText(String.format(getString(R.string.device_added), product.getConsumerProductName()));
                Button btnDone = contentView.findViewById(R.id.btnDone);
                btnDone.setText(R.string.awesome_next);
                // Next closes the sheet and continues through onDeviceAddedNext with the captured
                // product.
                btnDone.setOnClickListener(v -> onDeviceAddedNext(product, v));

                ArrayList<Integer> brandIds = AppConfigHelper.getBrandIds();
                // When any of these four flags is set, the confirmation appears only for products
                // whose brand ID is in the configured list. Otherwise it always appears.
                if (FeatureFlags.brandFilteredSheet || FeatureFlags.activatedPlanBanners || FeatureFlags.brandFilteredSheetAlt || FeatureFlags.brandFilteredSheetExtra) {

                    if (brandIds.contains(product.getBrandID())) {
                        alertDialog.setContentView(contentView);
                        alertDialog.show();
                    }
                } else {
                    alertDialog.setContentView(contentView);
                    alertDialog.show();
                }
            }
        }
    }

    /**
     * Closes the sheet. A product still lacking a unique ID goes to the serial/IMEI screen;
     * otherwise its plan state is refreshed.
     */
    private void onDeviceAddedNext(ConsumerProduct product, View v) {
        alertDialog.dismiss();
        if (TextUtils.isEmpty(product.getProductUniqueID())) {
            showEmptyView();
        } else {
            refreshProductState(product);
        }
    }


    /**
     * Has two modes. With a group, it fills a sheet from the first plan's config texts and opens
     * it only if some plan in the group has status 0 or allows plan creation. With only a detail,
     * it handles a complimentary plan that was just created.
     */
    @Override
    public void showPlanDetail(PlanGroup planGroup, PlanDetail selectedDetail) {
        if (!isAdded()) {
            return;
        }
        final View contentView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_image_with_action, null, false);
        ((ImageView) contentView.findViewById(R.id.ivBottomSheetImage)).setImageResource(R.drawable.protect);
        TextView tvBottomSheetTitle = contentView.findViewById(R.id.tvBottomSheetTitle);
        TextView tvBottomSheetDescription = contentView.findViewById(R.id.tvBottomSheetDescription);
        Button btnNext = contentView.findViewById(R.id.btnNext);
        ArrayList<PlanDetail> canBeActivated = new ArrayList<>();

        if (planGroup != null) {
            // The group mode assumes a non-empty plan list whose first plan has a config, because
            // both are dereferenced without checks.
            PlanDetail planDetail = planGroup.getPlanObject().get(0);

            ArrayList<BottomSheetText> bottomSheetTexts = planDetail.getPlanConfig().getBottomSheetText();
            if (bottomSheetTexts != null) {
                for (BottomSheetText text : bottomSheetTexts) {
                    // Texts are matched on the first plan's status. If several texts share that
                    // status, the last one wins, since each match overwrites the views.
                    if (planDetail.getStatus() == text.getStatus()) {
                        tvBottomSheetTitle.setText(text.getHeader());
                        tvBottomSheetDescription.setText(text.getDescription());
                        btnNext.setText(text.getButton());
                    }
                }
            }

            for (PlanDetail detail : planGroup.getPlanObject()) {
                if (detail.getStatus() == 0 || detail.isAllowPlanCreation()) {
                    com.orhanobut.logger.Logger.i("Adding plan");
                    canBeActivated.add(planDetail);
                }
            }
            // Next dismisses the sheet and starts activation with the complimentary flag set to
            // true.
            btnNext.setOnClickListener(v -> onPlanGroupNext(planGroup, v));
            if (canBeActivated.size() > 0) {
                alertDialog.setContentView(contentView);
                alertDialog.show();
            }

        } else if (selectedDetail != null) {
            // The header is preferred for the name; the plan name is used when the header is
            // empty.
            String planName = TextUtils.isEmpty(selectedDetail.getPlanHeader()) ? selectedDetail.getPlanName() : selectedDetail.getPlanHeader();
            if (FeatureFlags.complimentaryPlanSheet) {
                tvBottomSheetTitle.setText(planName);
                tvBottomSheetDescription.setText(String.format(getString(R.string.congrats_compli_micromax_protect), planName));
                btnNext.setText(getString(R.string.ok));
                btnNext.setOnClickListener(v -> onDoneClicked(v));
                // Peek height is adjusted only in this branch, after the content is set up, so the
                // sheet opens at the height of its measured content.
                adjustPeekHeight(contentView, bottomSheet);
            }

            // Runs only while the createdPlanActivation marker is unset, the same marker showHome
            // uses, so at most one of the two paths ever fires. Skipping the eligibility check
            // goes straight to the success screen; otherwise the activation flow starts.
            if (selectedDetail.isAllowPlanCreation() && !dataStore.getBoolean("createdPlanActivation")) {
                if (selectedDetail.getPlanConfig().isSkipEligibilityCheck()) {
                    startActivity(PurchaseSuccessfulActivity.createIntent(context, planGroup, selectedDetail, null, null, selectedDetail.getCountryID()));
                    overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
                    dataStore.putBoolean("createdPlanActivation", true);
                } else
                    startPlanActivation(true, "Bottom Drawer", planGroup);
            }
        }
    }

    private void onPlanGroupNext(PlanGroup planGroup, View view) {
        // Dismisses first, so the activation screens are not launched behind an open sheet.
        alertDialog.dismiss();
        startPlanActivation(true, "Bottom Drawer", planGroup);
    }

    private void onDoneClicked(View v) {
        bottomSheet.dismissSheet();
    }

    /**
     * Asks the presenter to add a default device only when none exists yet. sync is passed through
     * unchanged.
     */
    private void saveDevice(boolean sync) {
        final ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        if (product == null) {
            com.orhanobut.logger.Logger.i("Saving device");
            presenter.addDefaultDevice(activity, sync);
        }
    }

    /**
     * Loads local data for warranty registration until the WarrantyRegisteredOnServer marker is
     * set in dataStore; afterwards this is a no-op.
     */
    private void registerWarrantyIfNeeded() {
        final boolean registeredOnServer = dataStore.getBoolean("WarrantyRegisteredOnServer");
        com.orhanobut.logger.Logger.i("Warranty registration on server " + registeredOnServer);
        if (!registeredOnServer) {
            presenter.loadLocalData();
        }
    }

    /**
     * About-us icon tap, bound by ButterKnife. It opens the about screen with the same slide-up
     * transition used elsewhere on this screen.
     */
    @OnClick(R.id.ivAboutUs)
    public void navigateToAboutUsActivity() {
        startActivity(new Intent(context, AboutUsActivity.class));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Stops the refresh spinner and the banner timer, so nothing animates or posts while the
     * screen is hidden. onResume rearms the timer.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (srlGetHomePage != null) {
            srlGetHomePage.setRefreshing(false);
            srlGetHomePage.destroyDrawingCache();
            srlGetHomePage.clearAnimation();
        }
        if (handler != null && bannerRunnable != null) {
            handler.removeCallbacks(bannerRunnable);
        }
    }

    // Handle banner clicks

    @Override
    public void onBannerClick(Banner banner) {
        // Scans the cached plan groups from Hawk. Protect groups become activation candidates and
        // Secure groups secure candidates, and the last one of each kind is kept as a fallback.
        // Most actions then act directly or set an intent that is launched at the end.
        ArrayList<PlanGroup> planGroups = com.orhanobut.hawk.Hawk.get("eligiblePlansLocal");
        Intent intent = null;
        PlanGroup activateGroup = null;
        PlanGroup purchaseGroup = null;
        PlanGroup complimentaryGroup = null;
        PlanDetail complimentaryDetail = null;
        ArrayList<PlanGroup> activatableGroups = new ArrayList<>();
        ArrayList<PlanGroup> secureGroups = new ArrayList<>();
        boolean isComplimentaryPlanCreated = false;
        if (planGroups != null) {
            for (PlanGroup group : planGroups) {
                complimentaryGroup = PlanUtils.getComplimentaryGroup(planGroups);
                if (isProtectPlan(group)) {
                    activatableGroups.add(group);
                    for (PlanDetail detail : group.getPlanObject()) {
                        if (detail.getPlanConfig() != null && detail.getPlanConfig().isComplimentary()) {
                            detail.isAllowPlanCreation().booleanValue();
                        }
                    }
                    // The complimentary flag and activateGroup end up describing the last Protect
                    // group in the cached list.
                    isComplimentaryPlanCreated = isActivatableComplimentary(group);
                    activateGroup = group;
                } else if (isSecurePlan(group)) {
                    secureGroups.add(group);
                    purchaseGroup = group;
                }
            }
        }

        if (banner != null) {
            switch (banner.getAction()) {
                case "addDevice":
                    final HashMap<String, Object> map = new HashMap<>();
                    map.put("Origin", "Home Banner");
                    analytics.trackEvent("Product Addition Initiated", map);
                    // The add-device intent is only built here and launched through runIfConnected
                    // after the switch.
                    intent = SelectSubCategoryActivity.createIntent(context, "", 3, "Banner", false, "Add a Device");
                    break;
                case "diagnosis":
                    final ConsumerProduct deviceProduct = AlrelioApp.getDefaultDeviceProduct();
                    // A default product without a unique ID has to be identified first. With no
                    // product, or with an ID, the diagnosis SDK starts right away.
                    if (deviceProduct != null && TextUtils.isEmpty(deviceProduct.getProductUniqueID())) {
                        runIfConnected(() -> openBannerProduct(deviceProduct), null);
                    } else {
                        startDiagnosis();
                    }
                    break;
                case "buyPlan":
                    // Opens the buy-now sheet with the purchasable groups from the cache.
                    AppUtils.showBuyNowSheet(alertDialog, activity, new ArrayList<>(PlanUtils.getPurchasablePlanGroups(planGroups)));
                    break;
                case "activateProtect":
                    // Uses all Protect candidates minus custom groups, unless the presenter
                    // reports restricted flags. In that case only the last Protect group is
                    // activated, carrying its complimentary flag.
                    if (activatableGroups.size() > 0 && !presenter.hasRestrictedFlags()) {
                        activatableGroups = (ArrayList<PlanGroup>) PlanUtils.excludeCustomGroups(activatableGroups);
                        showPlanGroups(activatableGroups, "Home Banner");
                    } else if (activateGroup != null) {
                        startPlanActivation(isComplimentaryPlanCreated, "Home Banner", activateGroup);
                    }
                    break;
                case "activateSecure":
                    // Same pattern for Secure. The fallback activates the last Secure group with
                    // the complimentary flag false.
                    if (secureGroups.size() > 0 && !presenter.hasRestrictedFlags()) {
                        secureGroups = (ArrayList<PlanGroup>) PlanUtils.excludeCustomGroups(secureGroups);
                        showPlanGroups(secureGroups, "Home Banner");
                    } else if (purchaseGroup != null) {
                        startPlanActivation(false, "Home Banner", purchaseGroup);
                    }
                    break;
                case "bookRepair":
                    intent = MyDevicesActivity.createIntent(context, "repair", 2, "Banner", "Raise a Request");
                    break;
                case "buyProtect":
                    // buildBannerIntent returns null when the device must be identified first or
                    // no plans of that type exist. A null intent just skips the launch below.
                    intent = buildBannerIntent("Protect", planGroups, 23);
                    break;
                case "buySecure":
                    intent = buildBannerIntent("Secure", planGroups, 24);
                    break;
                case "contact":
                    if (getActivity() != null && getActivity() instanceof BaseActivity) {
                        showContactOptions((BaseActivity) getActivity());
                    }
                    break;
                case "activatedPlan":
                    if (presenter != null) {
                        // Sold plans come back through showSoldPlans, which opens the
                        // activated-plans screen.
                        presenter.fetchSoldPlans();
                    }
                    break;
                case "complimentary":
                    // Without a cached complimentary group the tap does nothing.
                    if (complimentaryGroup == null) break;
                    complimentaryDetail = PlanUtils.getComplimentaryDetail(complimentaryGroup);
                    showPlanDetail(complimentaryGroup, complimentaryDetail);
                    break;
                case "registerDefaultDevice":
                    if (FeatureFlags.webDeviceRegistration) {
                        // The configured action link is formatted with the device serial and
                        // opened in the in-app web view, and only when webDeviceRegistration is
                        // on.
                        String url = String.format(AppConfigHelper.getActionLink(20), deviceIdentifier.getSerial());
                        context.startActivity(HomeActionHelper.getWebViewIntent(context, url));
                        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                    }
                    break;
                case "addDefaultDevice":
                    // Requests the phone permission and saves the device once it is granted, then
                    // logs a separate analytics event for this banner.
                    requestPhonePermission();
                    final HashMap<String, Object> data = new HashMap<>();
                    data.put("Origin", "Home Banner");
                    analytics.trackEvent("Banner Add Default Device", data);
                    break;
                case "buyPlanLink":
                    if (!FeatureFlags.hidePlanPurchase) {
                        // Hidden under hidePlanPurchase. Otherwise openLink decides between an
                        // external browser and the web view.
                        openLink(banner.getActionURL(), getString(R.string.buy_plan));
                    }
                    break;
                case "createKotakAccount":
                    // Needs a Protect group from the cache; without one the tap does nothing.
                    if (activateGroup == null) break;
                    openPlanActivation(activateGroup);
                    break;
            }
        }
        // Any intent chosen above is launched through runIfConnected, copied to a final local so
        // the lambda can capture it.
        if (intent != null) {
            final Intent finalIntent = intent;
            runIfConnected(() -> launchIntent(finalIntent), null);
        }
    }

    private void openBannerProduct(ConsumerProduct deviceProduct) {
        // Listener 18 falls into onActivityResult's default branch, which refreshes product state
        // when the user returns.
        AppUtils.openSerialIMEIActivity(activity, deviceProduct, 18, "Home Banner");
    }

    private void launchIntent(Intent intent) {
        context.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Starts the diagnosis SDK with request type 2 and this fragment as the completion callback.
     * onComplete restarts it when the SDK reports a back press for that type, and
     * sendAnalyticsEvent tags its events with the Home Banner origin.
     */
    private void startDiagnosis() {
        Alrelio alrelio = AlrelioApp.getDiagnosisSdk(hostContext);
        alrelio.startDiagnosisAssistance(activity, 0,
                DiagnosisParameterFactory.createFeatureParameter(dataStore, null, true, true, context, 2), null, this, 2);
        this.overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Builds a purchase intent for plans of one type. If the default product has no unique ID, the
     * serial/IMEI screen opens with listenerType instead and null is returned. onActivityResult
     * later passes that code to fetchEligiblePlans.
     */
    private Intent buildBannerIntent(String type, List<PlanGroup> planGroups, int listenerType) {
        ConsumerProduct deviceProduct = AlrelioApp.getDefaultDeviceProduct();

        if (deviceProduct != null && TextUtils.isEmpty(deviceProduct.getProductUniqueID())) {
            AppUtils.openSerialIMEIActivity(getActivity(), deviceProduct, listenerType, "Home");
            return null;
        }

        Intent intent = null;

        PlanTypeWrapper planTypeWrapper = PlanUtils.getPlanTypeWrapper(planGroups, type);
        if (planTypeWrapper != null && planTypeWrapper.getPlanGroups() != null &&
                !planTypeWrapper.getPlanGroups().isEmpty()) {
            PlanGroup planGroup = planTypeWrapper.getPlanGroups().get(0);

            // Example: one Protect group with one plan opens the plan details screen directly. Two
            // groups, or one group with two plans, open the plan selection screen.
            if (planTypeWrapper.getPlanGroups().size() > 1 || planGroup.getPlanObject().size() > 1) {
                intent = SelectPlanActivity.createIntentForGroups(context, AppUtils2.toMutableList(planTypeWrapper), "Banner", false);
            } else {
                intent = PlanDetailsActivity.buildPlanIntent(context, planGroup, planTypeWrapper.getPlanDetailFromPlanGroup(planGroup), "Banner", false);
            }
        }
        return intent;
    }

    /**
     * Returns early when the fragment has no activity; otherwise it delegates to HomeActionHelper
     * with the activity passed in.
     */
    private void showContactOptions(BaseActivity activity) {
        if (getActivity() == null) {
            return;
        }
        HomeActionHelper.showContactOptions(activity);
    }

    /**
     * Reads the first plan's type, so callers must pass groups with a non-null, non-empty plan
     * list.
     */
    private boolean isSecurePlan(PlanGroup group) {
        return group.getPlanObject().get(0).getPlanType().equals("Secure");
    }

    /**
     * True at the first plan that is complimentary, needs no activation code and has status 0. A
     * null plan list gives false.
     */
    private boolean isActivatableComplimentary(PlanGroup group) {
        if (group.getPlanObject() == null) return false;
        for (PlanDetail detail : group.getPlanObject()) {
            if (detail.getPlanConfig() != null && detail.getPlanConfig().isComplimentary() && !detail.getPlanConfig().getRequiresActivationCode() && detail.getStatus() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same first-plan type test as isSecurePlan, with the same requirement for a non-empty plan
     * list.
     */
    private boolean isProtectPlan(PlanGroup group) {
        return group.getPlanObject().get(0).getPlanType().equals("Protect");
    }

    /**
     * Checks run in this order. An unidentified default product is sent to the serial/IMEI screen
     * with listener 20, so activation resumes afterwards. Empty groups or no plan details end
     * silently. Only then is the analytics event recorded.
     */
    private void startPlanActivation(boolean isComplimentaryPlanCreated, String origin, PlanGroup... planGroups) {
        final ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        if (product != null && TextUtils.isEmpty(product.getProductUniqueID())) {
            AppUtils.openSerialIMEIActivity(activity, product, 20, origin);
            return;
        }

        if (planGroups == null || planGroups.length == 0) {
            return;
        }
        if (PlanUtils.getPlanDetails(planGroups).isEmpty()) {
            return;
        }

        final HashMap<String, Object> map = new HashMap<>();
        map.put("Origin", origin);
        analytics.trackEvent("Plan Activation Initiated", map);

        // Without a default product nothing is started after the event is tracked. Otherwise a new
        // PlanActivationPresenter replaces the old one and is kept to receive later activity
        // results.
        if (product != null) {
            planActivationPresenter = new PlanActivationPresenter(product, (BaseActivity) getActivity(),
                    new ArrayList<>(Arrays.asList(planGroups)), product.getDateOfPurchase(), 0.0, 0, this);
            planActivationPresenter.handleActivationRequest(isComplimentaryPlanCreated);
        }
    }

    /**
     * A one-button sheet with the message as title and no description; Okay only dismisses it.
     */
    @Override
    public void showMessage(String message) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        final View contentView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        ((TextView) contentView.findViewById(R.id.tvBottomSheetTitle)).setText(message);
        contentView.findViewById(R.id.tvBottomSheetDescription).setVisibility(View.GONE);
        Button btnDone = contentView.findViewById(R.id.btnDone);
        btnDone.setText(getString(R.string.okay));
        btnDone.setOnClickListener(v -> dismissSheet(v));
        alertDialog.setContentView(contentView);
        alertDialog.show();
    }

    private void dismissSheet(View v) {
        alertDialog.dismiss();
    }

    /**
     * Returns true when the launching intent was a deep link. A benefit_type link opens the sheet
     * for the cached complimentary group's allowed plan.
     */
    public boolean handleDeepLink() {
        com.orhanobut.logger.Logger.d("deep link " + deepLink);
        if (deepLink) {
            if (getActivity() != null && getActivity().getIntent() != null &&
                    getActivity().getIntent().getBooleanExtra("benefit_type", false)) {
                com.orhanobut.logger.Logger.d("deep link for complimentary plan");
                PlanGroup complimentaryGroup = PlanUtils.getComplimentaryGroup((List<PlanGroup>) com.orhanobut.hawk.Hawk.get("eligiblePlansLocal"));
                com.orhanobut.logger.Logger.d("plan groups local " + new com.google.gson.Gson().toJson(complimentaryGroup));
                if (complimentaryGroup != null && complimentaryGroup.getPlanObject() != null) {
                    PlanDetail detail = PlanUtils.getComplimentaryAllowedDetail(complimentaryGroup.getPlanObject());
                    com.orhanobut.logger.Logger.d("complimentary plan " + new com.google.gson.Gson().toJson(detail));
                    showPlanDetail(complimentaryGroup, detail);
                    return true;
                }
            }
            // Reached for data-URI links and for benefit_type links with no cached complimentary
            // group. The generic handler receives the activity and dataStore.
            DeepLinkHandler.handleDeepLink(dataStore, getActivity());
            return true;
        }
        return false;
    }

    /**
     * Opens device details for Protect plans with an enter-from-right transition, and only while
     * the fragment is attached.
     */
    @Override
    public void showProduct(ConsumerProduct product) {
        if (isAdded()) {
            startActivity(DeviceDetailsActivity.createIntentWithPlanType(context, product, "Home", "Protect", false, "Add a Device"));
            overrideTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    /**
     * Local banners carry a drawable name as image and a numeric post id. The action string is
     * what populateBanners and onBannerClick switch on.
     */
    private Banner createBanner(int imageResId, String image, String action) {
        Banner banner = new Banner();
        banner.setPostId(imageResId);
        banner.setLocalImage(image);
        banner.setAction(action);
        return banner;
    }

    /**
     * Assembles the local banner set from FeatureFlags blocks in a fixed order. Blocks are
     * independent, so one banner can be added by more than one block when several flags are on.
     * Example: showAccountBanners and customFont both on with hasActivateProtect adds
     * activateProtect twice.
     */
    private ArrayList<Banner> buildBanners(boolean hasPurchase, boolean hasActivateProtect, boolean hasActivateSecure, boolean hasCreateAccount, boolean hasActivateComplimentary, boolean hasNoPlans) {
        ArrayList<Banner> bannerList = new ArrayList<>();
        // prepare list of Banners
        final Banner diagnosisBanner = createBanner(1, "banner_diagnose", "diagnosis");
        final Banner buyPlanBanner = createBanner(2, "banner_buy_plan", "buyPlan");
        final Banner activateProtectBanner = createBanner(3, "banner_activate_protect", "activateProtect");
        final Banner activateSecureBanner = createBanner(5, "banner_activate_secure", "activateSecure");
        final Banner serviceBanner = createBanner(6, "banner_premium_service", "bookRepair");
        final Banner addDeviceBanner = createBanner(7, "banner_add_device", "addDevice");
        final Banner activateAbbBanner = createBanner(8, "banner_create_account", "createKotakAccount");
        final Banner alreadyActivatedBanner = createBanner(9, "banner_plan_activated", "activatedPlan");
        final Banner expertCareBanner = createBanner(10, "banner_contact", "contact");
        final Banner complimentaryPlanBanner = createBanner(10, "banner_complimentary", "complimentary");
        final Banner deviceRegistrationBanner = createDefaultDeviceBanner();
        final Banner buyPlanLinkBanner = createBanner(11, "banner_buy_plan_link", "buyPlanLink");
        final Banner noPlanEligibleBanner = createBanner(12, "banner_no_plans", "noPlansEligible");

        if (FeatureFlags.showAccountBanners) {
            if (hasActivateProtect) {
                bannerList.add(activateProtectBanner);
            }

            if (hasCreateAccount) {
                bannerList.add(activateAbbBanner);
            }
        }

        if (FeatureFlags.customFont || FeatureFlags.noPlansBanner || FeatureFlags.noPlansBannerAlt) {
            if (hasActivateProtect) {
                bannerList.add(activateProtectBanner);
            }
        }

        // Add-device appears under any of these three flags. The later block can add it again
        // under showAccountBanners or complimentaryPlanSheet.
        if (FeatureFlags.showAddDeviceBanner || FeatureFlags.complimentaryPlanSheet || FeatureFlags.conditionalDeviceSave) {
            bannerList.add(addDeviceBanner);
        }

        // Diagnosis is the default banner, added only when none of the six listed flags is on.
        if (!FeatureFlags.complimentaryPlanSheet && !FeatureFlags.activatedPlanBanners && !FeatureFlags.customFontPlanBanners && !FeatureFlags.contactBanner && !FeatureFlags.noPlansBanner && !FeatureFlags.noPlansBannerAlt) {
            bannerList.add(diagnosisBanner);
        }

        if (FeatureFlags.customFontPlanBanners) {
            if (hasPurchase) {
                bannerList.add(buyPlanBanner);
            }
            if (hasActivateProtect) {
                bannerList.add(activateProtectBanner);
            }

            if (hasActivateSecure) {
                bannerList.add(activateSecureBanner);
            }
            bannerList.add(diagnosisBanner);
        }

        if (FeatureFlags.compactHome) {

            if (hasPurchase) {
                bannerList.add(buyPlanBanner);
            }
            if (hasActivateProtect) {
                bannerList.add(activateProtectBanner);
            }

            if (hasActivateSecure) {
                bannerList.add(activateSecureBanner);
            }
            if (hasActivateComplimentary) {
                bannerList.add(complimentaryPlanBanner);
            }

            // In compact mode the repair banner appears only when nothing can be bought, activated
            // or claimed as complimentary.
            if (!hasPurchase && !hasActivateProtect && !hasActivateSecure) {
                if (!hasActivateComplimentary) {
                    bannerList.add(serviceBanner);
                }
            }

            if (hasCreateAccount) {
                bannerList.add(activateAbbBanner);
            }
        }

        if (FeatureFlags.showAccountBanners || FeatureFlags.complimentaryPlanSheet) {
            bannerList.add(addDeviceBanner);
        }
        // Under activatedPlanBanners exactly one of three banners is added, in priority order:
        // activate, already active, then contact.
        if (FeatureFlags.activatedPlanBanners) {
            if (hasActivateProtect) {
                bannerList.add(activateProtectBanner);
            } else if (hasActivePlans()) {
                bannerList.add(alreadyActivatedBanner);
            } else {
                bannerList.add(expertCareBanner);
            }
        }

        if (FeatureFlags.contactBanner || FeatureFlags.noPlansBanner || FeatureFlags.noPlansBannerAlt) {
            bannerList.add(expertCareBanner);
        }
        return bannerList;
    }

    private Banner createDefaultDeviceBanner() {
        return createBanner(11, "banner_add_default_device", "addDefaultDevice");
    }

    /**
     * True only when a default product exists and at least one active plan is found for it.
     */
    private boolean hasActivePlans() {
        final ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        return product != null && !AppUtils.getActivePlans(product).isEmpty();
    }

    /**
     * Fills the pager with a new adapter that reports taps back to onBannerClick.
     */
    private void setupBannerPager(ArrayList<Banner> banners) {
        HomeImagePagerAdapter adapter = new HomeImagePagerAdapter<>(context, banners, picasso);
        adapter.setBannerListener(this);
        vpHomebanner.setAdapter(adapter);

        // Outside compact mode, padding with clipToPadding false lets neighbouring banners peek at
        // the edges, with different left and right offsets. The negative bottom margin pulls the
        // next section up by the bottom padding.
        if (!FeatureFlags.compactHome) {
            Resources res = context.getResources();
            vpHomebanner.setClipToPadding(false);
            vpHomebanner.setOverScrollMode(View.OVER_SCROLL_NEVER);
            int bannerMargin = res.getDimensionPixelOffset(R.dimen.inter_banner_space);
            int rightBannerOffset = res.getDimensionPixelOffset(R.dimen.right_banner_offset);
            int leftBannerOffset = res.getDimensionPixelOffset(R.dimen.left_banner_offset);
            int bannerPadding = res.getDimensionPixelOffset(R.dimen.banner_padding);
            vpHomebanner.setPageMargin(bannerMargin);
            vpHomebanner.setPadding(leftBannerOffset + bannerPadding, bannerPadding, rightBannerOffset + bannerPadding, bannerPadding);
            ((LinearLayout.LayoutParams) rlHomeBanner.getLayoutParams()).bottomMargin = -bannerPadding;
        }
    }

    /**
     * Runs only in compact mode while attached. The indicator is looked up in the activity's view
     * tree, not the fragment's.
     */
    private void setupIndicator(int size) {
        if (!isAdded() || !FeatureFlags.compactHome) {
            return;
        }
        circleIndicatorAdapter = new CircleIndicatorAdapter(size, 0);
        RecyclerView recyclerView = activity.findViewById(R.id.rvCircleIndicator);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(circleIndicatorAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        // A single banner hides the indicator because there is nothing to page through. Any other
        // count, including zero, shows it.
        recyclerView.setVisibility(size == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Moves the selected indicator dot. It is skipped while detached or hidden, because scroll
     * callbacks can still arrive then.
     */
    private void onPageChanged(int position) {
        if (!isAdded() || !isVisible()) {
            return;
        }
        if (circleIndicatorAdapter != null) {
            circleIndicatorAdapter.setSelectedPosition(position);
        }
    }


    /**
     * Disposes presenter work and removes the pending banner post before the base class tears
     * down, so neither touches a destroyed view.
     */
    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        if (handler != null && bannerRunnable != null) {
            handler.removeCallbacks(bannerRunnable);
        }
        super.onDestroy();
    }

    /**
     * Both startScroll overloads ignore the caller's duration and use the constructor's value (800
     * ms from setupBannerScroller), so every page animation lasts the same. The 600 initialiser is
     * always replaced in the constructor.
     */
    private class FixedDurationScroller extends Scroller {

        private int duration = 600;

        FixedDurationScroller(Context context, int duration) {
            super(context);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }

    /**
     * Waits for the first pre-draw, when the view has been measured, and removes itself so it runs
     * only once. It then sets the sheet's peek translation from the measured height converted by
     * dpToPx. The one-element array lets the anonymous class store the value.
     */
    private void adjustPeekHeight(final View view, final BottomSheetLayout sheet) {
        final int[] height = {0};

        view.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        height[0] = AppUtils.dpToPx(view.getMeasuredHeight(), context);
                        sheet.setPeekSheetTranslation(height[0]);
                        return true;
                    }
                }
        );
    }

    /**
     * Applies when the group's first plan requires account creation. Any plan with status 0 leads
     * to the purchase-date screen; otherwise the activation intro opens. The intent is launched
     * through runIfConnected with an enter-from-right transition.
     */
    private void openPlanActivation(PlanGroup group) {
        ArrayList<PlanDetail> canBeActivated = new ArrayList<>();
        boolean alreadyActivated = false;
        for (PlanDetail detail : group.getPlanObject()) {
            if (detail.getStatus() == 0) {
                com.orhanobut.logger.Logger.i("Adding plan");
                alreadyActivated = true;
            }
        }
        Intent intent = null;
        if (group.getPlanObject().get(0).getPlanConfig().isRequiresAccountCreation()) {
            ArrayList<PlanGroup> groups = new ArrayList<>();

            groups.add(group);
            if (alreadyActivated) {
                intent = DevicePurchaseDateActivity.createIntent(context, groups, 1, "Activate a Plan");
            } else {
                com.orhanobut.logger.Logger.d("1");
                intent = ActivationIntroActivity.createIntent(context, groups, 2);
            }

        }

        final Intent finalIntent = intent;
        runIfConnected(() -> startIntentAnimated(finalIntent), null);
    }

    private void startIntentAnimated(Intent finalIntent) {
        startActivity(finalIntent);
        overrideTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Lighter refresh used when the app comes back online. If READ_PHONE_STATE is granted
     * (checkSelfPermission returns 0, PERMISSION_GRANTED) and no default product exists, it saves
     * the device, then repeats initHome's requests without the loader, cached rendering or
     * styling.
     */
    private void refreshHome() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == 0 &&
                AlrelioApp.getDefaultDeviceProduct() == null) {
            com.orhanobut.logger.Logger.i("Saving device");
            saveDevice(true);
        }

        requestBanners();
        checkProfileComplete();
        syncProductState();
        if (!FeatureFlags.hideServiceRequests) {
            fetchRepairs(false);
        }
    }

    /**
     * Ignored once detached. Without an IMEI the user is sent to identify the device. A disclaimer
     * is shown first, and its button calls back into this method with null, which then builds the
     * dialog itself.
     */
    private void showUpgradeDialog(Disclaimer disclaimer) {
        if (!isAdded()) {
            return;
        }
        if (TextUtils.isEmpty(deviceIdentifier.getImei())) {
            showEmptyView();
            return;
        }

        if (disclaimer != null) {
            showDisclaimerSheet(disclaimer, () -> showDefaultUpgradeDialog());
            return;
        }

        final Dialog dialog = new Dialog(getContext());
        final Window window = dialog.getWindow();
        // Without a window the dialog cannot be laid out, so nothing is shown.
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        dialog.setContentView(R.layout.dialog_upgrade_device);
        if (!FeatureFlags.compactHome) {
            window.setGravity(Gravity.BOTTOM);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        // Requires upgradeDetails and its upgrade instructions to be set. This dialog is only
        // reached from the upgrade tile, which showUpgradeDetails creates after storing them.
        tvTitle.setText(upgradeDetails.getUpgradeInstructions().getTitle());

        List<Instruction> instructions = upgradeDetails.getUpgradeInstructions().getInstructions();
        // Sorts the instruction list in place by number, so the steps appear in numbered order
        // whatever order the server sent.
        Collections.sort(instructions, (o1, o2) -> o1.getNumber().compareTo(o2.getNumber()));

        RecyclerView rvSteps = dialog.findViewById(R.id.rvSteps);
        rvSteps.setAdapter(new AdapterBuilder2<>(getContext(), Instruction.class,
                VH_UpgradeStepItem.layoutId, VH_UpgradeStepItem::new).setItems(instructions).build());
        rvSteps.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        Button btnYes = dialog.findViewById(R.id.btnYes);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        // Yes opens the device-condition flow with extras; No only closes the dialog.
        btnYes.setOnClickListener(v -> onUpgradeYes(dialog, v));
        btnNo.setOnClickListener(v -> onUpgradeNo(dialog, v));
        dialog.show();
    }

    private void showDefaultUpgradeDialog() {
        showUpgradeDialog(null);
    }

    private void onUpgradeYes(Dialog dialog, View v) {
        startActivity(DeviceConditionActivity.createIntent(context, extras, "Upgrade"));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        dialog.dismiss();
    }

    private static void onUpgradeNo(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The header falls back to the disclaimer string and the text to empty. In compact mode the
     * window is set to 300 dp wide once content is in place.
     */
    private void showDisclaimerSheet(Disclaimer disclaimer, Runnable onActionClick) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        final View contentView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_single_action, null, false);
        ((TextView) contentView.findViewById(R.id.tvBottomSheetTitle)).setText(ValueOrDefault.of(disclaimer.getHeaderText(), getString(R.string.disclaimer)).get());
        ((TextView) contentView.findViewById(R.id.tvBottomSheetDescription)).setText(ValueOrDefault.of(disclaimer.getText(), "").get());
        Button btnDone = contentView.findViewById(R.id.btnDone);
        btnDone.setText(getString(R.string.ok_got_it));
        btnDone.setOnClickListener(v -> onSheetActionClicked(onActionClick, v));
        alertDialog.setContentView(contentView);
        if (FeatureFlags.compactHome) {
            final Window window = alertDialog.getWindow();
            if (window != null) {
                window.setLayout(AppUtils.dpToPx(300.0F, context), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        alertDialog.show();
    }

    /**
     * Dismisses the sheet before running the follow-up action, so the next dialog does not open
     * behind it.
     */
    private void onSheetActionClicked(Runnable onActionClick, View v) {
        alertDialog.dismiss();
        if (onActionClick != null) {
            onActionClick.run();
        }
    }

    /**
     * The message is not used. Any failure sends the user to identify the default product with
     * listener 19, which onActivityResult handles in its default branch.
     */
    @Override
    public void showFailure(String message) {
        ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        if (isAdded()) {
            AppUtils.openSerialIMEIActivity(getActivity(), product, 19, "Home");
        }
    }

    /**
     * Only request 102 with RESULT_OK is handled here, using its listener extra. 20, 21, 23 and 24
     * re-fetch eligible plans with that code so showHome can replay the click, 25 resumes
     * trade-in, and any other value refreshes product state. Other results go to the current
     * activation presenter, if one exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        com.orhanobut.logger.Logger.d("onActivityResult called : " + resultCode + " " + requestCode);
        final ConsumerProduct product = AlrelioApp.getDefaultDeviceProduct();
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            int listener = data.getIntExtra("listener", -1);
            switch (listener) {
                case 20:
                case 21:
                case 23:
                case 24:
                    presenter.fetchEligiblePlans(deviceIdentifier, listener);
                    break;
                case 25:
                    presenter.fetchTradeInRequest(product);
                    break;
                default:
                    refreshProductState(product);
                    break;
            }
        } else if (planActivationPresenter != null) {
            planActivationPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Eligible plans are fetched with -1, so no click is replayed, and only when neither
     * hideServiceRequests nor singleColumnActions is set. The range update always runs.
     */
    private void refreshProductState(ConsumerProduct product) {
        if (!FeatureFlags.hideServiceRequests && !FeatureFlags.singleColumnActions) {
            presenter.fetchEligiblePlans(deviceIdentifier, -1);
        }
        presenter.updateRange(product.getConsumerProductID(), dataStore.getConsumerId());
    }

    /**
     * Uses the external browser only when externalBuyPlanLink is on and a URL exists. Otherwise
     * the in-app web view opens with the title, even if the URL is empty.
     */
    private void openLink(String url, String title) {
        if (FeatureFlags.externalBuyPlanLink && !TextUtils.isEmpty(url)) {
            UiHelpersKt.openUri(context, Uri.parse(url));
        } else {
            context.startActivity(WebViewActivity.
                    newIntent(context, url, "", "" + title, true, true, false, false, false, false));
            overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    /**
     * closeApp true shows the message as an error toast; false shows the trade-in error dialog
     * instead.
     */
    @Override
    public void showConfirm(String message, boolean closeApp) {
        if (closeApp) {
            showMessage(message, true);
        } else {
            TradeInNavigator.showErrorDialog(getActivity(), message);
        }
    }

    /**
     * Handles follow-up work from the activation flow. createSoldPlan shows the created plan's
     * sheet in detail-only mode. ask_device_additional_detail reuses showFailure, which ignores
     * its message and opens the identification screen. Unknown or empty reasons are ignored.
     */
    @Override
    public void restWorkHandle(String restWorkReason, HashMap<String, Object> params) {
        if (TextUtils.isEmpty(restWorkReason)) {
            return;
        }
        switch (restWorkReason) {
            case "createSoldPlan":
                if (params != null && params.containsKey("planDetail")) {
                    PlanDetail detail = (PlanDetail) params.get("planDetail");
                    showPlanDetail(null, detail);
                }
                break;
            case "ask_device_additional_detail":
                showFailure("createSoldPlan");
                break;
        }
    }

    /**
     * Only diagnosis runs started from this screen (request type 2) restart, and only when the SDK
     * bundle reports a back press. Other completions are ignored.
     */
    @Override
    public void onComplete(int status, String message, String diagnosisId, HashMap<String, Object> extras, Bundle bundle, int requestType) {
        if (requestType == 2
                && DiagnosisParameterFactory.isBackButtonPressed(bundle)) {

            startDiagnosis();
        }
    }

    /**
     * An expired access token from the SDK sends the user to login, whatever the retry count.
     */
    @Override
    public void onAccessTokenExpired(int retryCount) {
        navigateToLogin();
    }

    /**
     * Failed events, and events without a name or properties, are dropped. For request type 2 the
     * caller's own map is tagged with the Home Banner origin, and product properties are added
     * before tracking.
     */
    @Override
    public void sendAnalyticsEvent(boolean success, String eventName, HashMap<String, Object> eventProperties, int requestType) {
        if (!success) {
            return;
        }
        if (eventProperties != null && !TextUtils.isEmpty(eventName)) {
            if (requestType == 2) {
                eventProperties.put("origin", "Home Banner");
            }
            AnalyticsTracker.addProductProperties(eventProperties, AlrelioApp.getDefaultDeviceProduct());
            analytics.trackAttributedEventDefault(eventProperties, eventName);
        }
    }
}
