/*
 * Drives a home screen that shows an auto-scrolling banner carousel, a two-column grid of action
 * tiles, and a diagnosis status card, and routes banner taps to web pages, device screens or the
 * diagnosis SDK. The injected presenter feeds banners and diagnosis state back through showBanners
 * and showDiagnosisStatus. Loading starts in onViewCreated and is repeated on pull-to-refresh and
 * whenever an "appOnline" bus event passes NetworkStateHelper's check. A single Handler and
 * Runnable share the carousel timer: onResume restarts it and onPause and onDestroy cancel it.
 * Diagnosis runs started here report back to onComplete, which may open a result page or restart
 * diagnosis.
 */
package alrelio.android.consumer.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.android.di.HomeModule;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.CircleIndicatorAdapter;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.Banner;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.listeners.BannerClickListener;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.user.profile.AboutUsActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.DiagnosisParameterFactory;
import alrelio.android.consumer.util.HomeActionHelper;
import alrelio.android.consumer.util.PermissionUtils2;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallback;

public class HomeFragmentMedion extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, BannerClickListener, HomeContract.ProcessingCallback, OnCompletionCallback {

    @BindView(R.id.srlGetHomePage)
    VerticalSwipeRefresh srlGetHomePage;

    @BindView(R.id.rlHomeBanner)
    RelativeLayout rlHomeBanner;

    @BindView(R.id.vpHomeBanner)
    ViewPager vpHomebanner;

    @BindView(R.id.rvActions)
    RecyclerView rvActions;

    @BindView(R.id.llTrackService)
    LinearLayout llTrackService;

    @BindView(R.id.rvTrackService)
    RecyclerView rvTrackService;

    @BindView(R.id.ivAboutUs)
    ImageView ivAboutUs;

    @BindView(R.id.tvHomeToolbar)
    TextView tvHomeToolbar;

    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;

    @BindView(R.id.nsvHomeFragment)
    NestedScrollView nsvHomeFragment;

    ActionsAdapter actionsAdapter;

    DeviceIdentifier userPrefs;

    Picasso picasso;

    HomeDataPresenter presenter;

    private CircleIndicatorAdapter indicatorAdapter;
    private ArrayList<Banner> banners;
    private Handler handler;
    private Runnable autoScrollTask;

    /**
     * Attaches an empty argument Bundle so the fragment can be recreated by the framework with the
     * same (empty) arguments.
     */
    public static HomeFragmentMedion newInstance() {
        HomeFragmentMedion fragment = new HomeFragmentMedion();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private HomeActionHelper actionsLoader;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void inject(ScreenInjector injector) {
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    /**
     * Builds the home component with a HomeModule around this fragment and injects it, which fills
     * the presenter, adapter, Picasso and DeviceIdentifier fields used later.
     */
    @Override
    protected void initComponent(ActivityComponent parentComponent) {
        HomeComponentImpl.builder()
                .setActivityModule(new HomeModule(this))
                .setComponent(parentComponent)
                .build()
                .injectFragmentMedion(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // setPresenter runs only after initViews, so initViews already relies on the injected
        // presenter field being non-null.
        super.onViewCreated(view, savedInstanceState);
        srlGetHomePage.setOnRefreshListener(this);
        checkingNetwork = true;
        nsvHomeFragment.setVerticalScrollBarEnabled(true);
        initViews();
        setPresenter(presenter);

        // Keyed by this fragment, so the subscription belongs to it; each "appOnline" event goes
        // through onAppOnline.
        RxBus2.subscribeKeyed("appOnline", this, o -> onAppOnline(o));
        llTrackService.setVisibility(View.GONE);
    }

    private void onAppOnline(Object o) throws Exception {
        // Refreshes only when NetworkStateHelper.logStateChange returns true for this theme id, so
        // repeated online events need not each trigger a reload.
        if (NetworkStateHelper.logStateChange(getThemeResId())) {
            Logger.i("App is online. Refreshing home");
            refreshWhenOnline();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps exactly one pending auto-scroll, so the carousel advances
        // 3000 ms after resuming instead of running two timers.
        if (handler != null && autoScrollTask != null) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, 3000);
        }

        // Home data is loaded here only when phone-state permission is granted and no default
        // device product is set yet; offline, the no-internet handler runs instead.
        if (PermissionUtils2.hasPermission(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
            if (AlrelioApp.getDefaultDeviceProduct() != null) {
            } else {
                if (!NetworkStateHelper.isConnected())
                    handleNoInternet();
                else
                    loadHomeData();
            }
        }

    }

    /**
     * Also serves as the pull-to-refresh handler: it reloads banners, rebuilds the action grid,
     * refreshes device ids and, when a default device exists, reloads diagnosis data.
     */
    public void initViews() {
        srlGetHomePage.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
        srlGetHomePage.setProgressViewOffset(true, 0, getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));
        tvAppVersion.setText(AppUtils.getAppVersion(getActivity()));

        initPresenter();
        setupActions();
        setupAboutUsView();
        DeviceIdentifier.refreshIds(getActivity());

        if (AlrelioApp.getDefaultDeviceProduct() != null) presenter.loadDiagnosisData(activity);

    }


    /**
     * Two independent flags: one hides the image, the other swaps it for the powered-by drawable
     * with zero padding and a 32dp bottom margin, applied only when the view sits in a
     * LinearLayout.
     */
    private void setupAboutUsView() {
        if (FeatureFlags.hideAboutUs)
            ivAboutUs.setVisibility(View.GONE);

        if (FeatureFlags.poweredByAlrelio) {
            ivAboutUs.setPadding(0, 0, 0, 0);
            if (ivAboutUs.getLayoutParams() instanceof LinearLayout.LayoutParams)
                ((LinearLayout.LayoutParams) ivAboutUs.getLayoutParams()).setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._32dp));
            ivAboutUs.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.powered_by_alrelio));
        }
    }

    private void setupActions() {
        loadActions();
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideLoading2();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }


    /**
     * Rebuilds the helper on every call; it is kept in actionsLoader because showDiagnosisStatus
     * later asks it for an action title and a replacement card.
     */
    public void loadActions() {
        // A null screen name becomes "" before being handed to the helper.
        actionsLoader = new HomeActionHelper(null, (BaseActivity) activity, null, (ItemClickListener) getActivity(), ValueOrDefault.orDefault(screenName, "").get(), "Home");
        ArrayList<ActionItem> actions = actionsLoader.getActions();
        actionsAdapter.setItems(actions);

        // Every tile gets the minimum line count that ActionsAdapter.getMaxLineCount computes over
        // the whole list.
        int minLine = ActionsAdapter.getMaxLineCount(actions, context);
        actionsAdapter.setMinLines(minLine);

        // Vertical scrolling is turned off so the grid lays out all rows and the outer
        // NestedScrollView does the scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvActions.setItemAnimator(null);
        rvActions.setLayoutManager(gridLayoutManager);
        rvActions.setAdapter(actionsAdapter);
    }


    /**
     * Always replaces the banner list: a null or empty server list falls back to the local default
     * banners, otherwise the server list is filtered into a fresh list.
     */
    @Override
    public void showBanners(ArrayList<Banner> banners) {
        this.banners = new ArrayList<>();
        if (banners == null || banners.size() == 0) {
            ArrayList<Banner> defaultBanners = createDefaultBanners();
            this.banners = defaultBanners;
        } else {
            Logger.d("Banners size : " + banners.size());
            filterBanners(banners);
        }
        setupBannerPager(this.banners);
    }

    /**
     * Only a diagnosed result changes the grid; the replacement card is inserted only when
     * removing the action titled by getActionTitle(1) actually found it, otherwise the grid stays
     * as it was.
     */
    @Override
    public void showDiagnosisStatus(boolean isDiagnosed, int numIssues) {
        if (isDiagnosed) {
            boolean itemRemoved = actionsAdapter.removeItem(actionsLoader.getActionTitle(1));
            if (itemRemoved) {
                ActionItem actionItem = actionsLoader.createCardAction(isDiagnosed, numIssues);
                actionsAdapter.insertItem(actionItem, true);
            }
        }
    }

    /**
     * Appends to the banners field, which showBanners has just reset; any banner whose action is
     * null or empty is dropped, and all others are kept in server order.
     */
    private void filterBanners(ArrayList<Banner> serverBanners) {
        for (Banner banner : serverBanners) {
            if (!TextUtils.isEmpty(banner.getAction())) {
                switch (banner.getAction()) {
                    case "diagnosis":
                        banners.add(banner);
                        break;
                    case "addDevice":
                        banners.add(banner);
                        break;
                    case "bookRepair":
                        banners.add(banner);
                        Logger.d("Showing book repair");
                        break;
                    default:
                        banners.add(banner);
                        Logger.d("Showing " + banner.getAction());
                }
            }
        }
    }

    /**
     * Resizes the banner area, installs a new adapter and indicator, and prepares the timer; it
     * does not post the auto-scroll task itself, which is started from onResume or from the
     * page-scroll listener.
     */
    private void setupBannerPager(final ArrayList<Banner> convertedBanners) {
        rlHomeBanner.setVisibility(View.VISIBLE);
        rlHomeBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.getDialogWidth()));
        HomeImagePagerAdapter<Banner> bannerAdapter = new HomeImagePagerAdapter<>(context, convertedBanners, picasso);
        bannerAdapter.setBannerListener(this);
        vpHomebanner.setAdapter(bannerAdapter);
        setupIndicator(convertedBanners.size());

        if (handler == null) handler = new Handler();

        // The task is created once and reused; each run moves one page forward and reposts itself
        // 3000 ms later.
        if (autoScrollTask == null) {
            autoScrollTask = new Runnable() {
                @Override
                public void run() {
                    int previousPos = vpHomebanner.getCurrentItem();
                    // Wraps around: with 3 banners and the pager on page 2, previousPos becomes -1
                    // and the pager moves to page 0.
                    if (previousPos == convertedBanners.size() - 1) previousPos = -1;
                    vpHomebanner.setCurrentItem(previousPos + 1, true);
                    handler.postDelayed(this, 3000);
                }
            };
        }

        // Clearing old listeners and the pending task first stops repeated calls from stacking
        // listeners or timers.
        vpHomebanner.clearOnPageChangeListeners();
        handler.removeCallbacks(autoScrollTask);

        vpHomebanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // Every scroll callback moves the indicator and pushes the next auto-advance back
                // to 3000 ms after the latest movement, so a manual swipe is not followed at once
                // by an automatic one.
                updateIndicator(i);
                handler.removeCallbacks(autoScrollTask);
                handler.postDelayed(autoScrollTask, 3000);
            }

            @Override
            public void onPageSelected(int i) { }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });

        setBannerScrollSpeed();
    }

    /**
     * Replaces ViewPager's private mScroller by reflection so every page change takes 800 ms; if
     * the field cannot be found or set, the exception is logged and the default scroller stays.
     */
    private void setBannerScrollSpeed() {
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(context, 800);
            mScroller.set(vpHomebanner, scroller);
        } catch (Exception e) {
            Logger.d("error of change scroller ");
        }
    }

    /**
     * Only banners are requested here; diagnosis and default-device loading happen elsewhere.
     */
    private void initPresenter() {
        presenter.loadBanners();
    }

    @Override
    public void onRefresh() {
        initViews();
    }

    @Override
    public void hideRefreshing() {
        // Checks first so the refresh spinner is only stopped when it is showing.
        if (srlGetHomePage.isRefreshing()) srlGetHomePage.setRefreshing(false);
    }

    private void loadHomeData() {
        presenter.addDefaultDevice(activity);
    }


    @OnClick(R.id.ivAboutUs)
    public void navigateToAboutUsActivity() {
        startActivity(new Intent(context, AboutUsActivity.class));
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null && autoScrollTask != null) handler.removeCallbacks(autoScrollTask);
        if (srlGetHomePage != null) {
            srlGetHomePage.setRefreshing(false);
            srlGetHomePage.destroyDrawingCache();
            srlGetHomePage.clearAnimation();
        }
    }

    /**
     * Any non-null action is tracked first; web-page actions then open and return early,
     * "diagnosis" starts the SDK flow, "addDevice" and "bookRepair" build an intent, and an
     * unmatched action ends with no navigation.
     */
    @Override
    public void onBannerClick(Banner banner) {
        if (banner == null) return;

        if (banner.getAction() != null)
            analytics.trackAction(banner.getAction(), "Banner - ", screenName);

        Intent intent = null;
        boolean shouldTrack = true;
        switch (banner.getAction()) {
            case "registerDefaultDevice":
                // Without the feature flag this case still returns, so the tap is tracked but
                // opens nothing.
                if (FeatureFlags.showRegisterDefaultDevice) {
                    // The configured link is a format string whose single argument is the stored
                    // device serial.
                    context.startActivity(HomeActionHelper.getWebViewIntent(context, String.format(AppConfigHelper.getActionLink(20),
                            userPrefs.getSerial())));
                    activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                }
                return;
            case "diagnosis":
                startDiagnosis();
                shouldTrack = false;
                break;
            case "addDevice":
                intent = SelectSubCategoryActivity.createIntent(context, "", 3, "Banner", false, "Add a Device");
                shouldTrack = false;
                break;
            case "bookRepair":
                intent = MyDevicesActivity.createIntent(context, "repair", 2, "Banner", "Raise a Request");
                shouldTrack = false;
                break;
            case "troubleshooter":
                context.startActivity(HomeActionHelper.getWebViewIntent(context, AppConfigHelper.getActionLink(24)));
                activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                return;
            case "servicePortal":
                context.startActivity(HomeActionHelper.getWebViewIntent(context, AppConfigHelper.getActionLink(23)));
                activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                return;
            case "milaService":
                context.startActivity(HomeActionHelper.getWebViewIntent(context, AppConfigHelper.getActionLink(22)));
                activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
                return;
        }

        // Intents whose shouldTrack is false are launched only through runIfConnected; the
        // captured copy pendingIntent gives the lambda an effectively final variable.
        if (intent != null)
            if (shouldTrack)
                startTransitionActivity(intent);
            else {
                Intent pendingIntent = intent;
                runIfConnected(() -> startTransitionActivity(pendingIntent), null);
            }
    }

    private void startTransitionActivity(Intent i) {
        context.startActivity(i);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Builds banners with local images and fixed post ids; the returned list holds the single
     * diagnosis banner, so with no server banners the carousel has one page and its indicator is
     * hidden.
     */
    private ArrayList<Banner> createDefaultBanners() {
        ArrayList<Banner> banners = new ArrayList<>();
        Banner diagnose = new Banner();
        diagnose.setPostId(1);
        diagnose.setLocalImage("banner_diagnose");
        diagnose.setAction("diagnosis");
        Banner repair = new Banner();
        repair.setPostId(2);
        repair.setLocalImage("banner_premium_service");
        repair.setAction("bookRepair");
        Banner addDevice = new Banner();
        addDevice.setPostId(3);
        addDevice.setLocalImage("banner_add_device");
        addDevice.setAction("addDevice");
        banners.add(diagnose);
        return banners;
    }

    /**
     * Skipped when the fragment is detached, since activity would then be unavailable; the
     * indicator RecyclerView is looked up in the activity's layout, not in this fragment's view.
     */
    private void setupIndicator(int size) {
        if (!isAdded()) return;
        // Starts with position 0 selected and one dot per banner.
        indicatorAdapter = new CircleIndicatorAdapter(size, 0);
        RecyclerView indicator = (RecyclerView) activity.findViewById(R.id.rvCircleIndicator);

        indicator.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        indicator.setAdapter(indicatorAdapter);
        indicator.setItemAnimator(new DefaultItemAnimator());
        indicator.setHasFixedSize(false);

        // Hide indicator if only one image
        indicator.setVisibility(size == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Ignored while detached or hidden so scroll callbacks arriving then do not touch the
     * indicator.
     */
    private void updateIndicator(int position) {
        if (!isAdded()) return;
        if (!isVisible()) return;
        if (indicatorAdapter != null) indicatorAdapter.setPosition(position);
    }

    @Override
    public void onDestroy() {
        // Disposes the presenter's work and cancels the carousel timer so neither runs after the
        // fragment is gone.
        if (presenter != null) presenter.dispose();
        if (handler != null && autoScrollTask != null) handler.removeCallbacks(autoScrollTask);
        super.onDestroy();
    }

    /**
     * Forces one duration for every scroll, whichever startScroll overload ViewPager calls.
     */
    private class FixedDurationScroller extends Scroller {
        private int duration;

        FixedDurationScroller(Context context, int duration) {
            super(context);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, this.duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

    /**
     * Permission is checked directly here; with it granted, a missing default device triggers
     * adding one, otherwise diagnosis data is reloaded, and banners are reloaded in every case.
     */
    private void refreshWhenOnline() {

        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (AlrelioApp.getDefaultDeviceProduct() == null) loadHomeData();
            else {
                // Load diagnosis if default device already added
                presenter.loadDiagnosisData(activity);
            }
        }
        initPresenter();
    }

    /**
     * Acts only for result codes 1 or 2; request code 2345 opens a result page, and any other
     * request code restarts diagnosis when the bundle reports a back press.
     */
    @Override
    public void onComplete(int requestCode, String attemptedCount, String lastDiagnosisStep, HashMap<String, Object> lastDiagnosisUrl, Bundle bundle, int resultCode) {
        if (resultCode == 1 || resultCode == 2) {
            if (requestCode == 2345) {
                boolean isResultFaulty = bundle.getBoolean("isResultFaulty");
                ArrayList<String> irisCodeArray = bundle.getStringArrayList("DiagnosisIrisCodesArray");
                String irisCodePattern = bundle.getString("iris_code_pattern");
                // A faulty result opens the repair page only when its link is configured, at least
                // one code is present and a pattern exists; the link is formatted with the device
                // serial and the pattern.
                if (isResultFaulty) {
                    String finalLink;
                    if (!TextUtils.isEmpty(AppConfigHelper.getActionLink(21)) && irisCodeArray != null && irisCodeArray.size() > 0 && !TextUtils.isEmpty(irisCodePattern)) {
                        finalLink = String.format(AppConfigHelper.getActionLink(21), DiagnosisUtils.getDeviceSerial(context), irisCodePattern);
                        Logger.d("finalLinkForRepaiDefaultDevice " + finalLink);
                        context.startActivity(WebViewActivity.newIntent(context, finalLink, "", "", false, false, false, false, false));
                    }
                } else {
                    // A healthy result opens its page only when that link is configured, formatted
                    // with the device serial alone.
                    if (!TextUtils.isEmpty(AppConfigHelper.getActionLink(19))) {
                        String finalLink = String.format(AppConfigHelper.getActionLink(19), (DiagnosisUtils.getDeviceSerial(context)));
                        context.startActivity(WebViewActivity.newIntent(context, finalLink, "", "", false, false, false, false, false));
                    }
                }
            } else {
                if (DiagnosisParameterFactory.isBackButtonPressed(bundle))
                    startDiagnosis();
            }
        }

    }

    @Override public void onAccessTokenExpired(int requestCode) {
        navigateToLogin();
    }

    /**
     * Events are dropped when offline, when parameters are null or when the event name is empty;
     * origin 1 tags "Home", origin 2 tags "Home Banner", and any other origin adds no origin key.
     */
    @Override
    public void sendAnalyticsEvent(boolean isNetworkConnected, String eventName, HashMap<String, Object> parameters, int origin) {
        if (!isNetworkConnected)
            return;

        if (parameters == null || TextUtils.isEmpty(eventName)) {
            return;
        }
        switch (origin) {
            case 1:
                // Writes into the caller's map, so the origin key stays in that map after this
                // call.
                parameters.put("origin", "Home");
                break;
            case 2:
                parameters.put("origin", "Home Banner");
                break;
        }

        // A null product is passed, so only non-product properties can be added before the event
        // is sent.
        AnalyticsTracker.addProductProperties(parameters, (ConsumerProduct) null);
        analytics.trackAttributedEventDefault(parameters, eventName);
    }

    /**
     * Passing this fragment as the completion callback is what routes the SDK's result back to
     * onComplete.
     */
    private void startDiagnosis() {
        DiagnosisFeatureParameter diaParam = DiagnosisParameterFactory.createBaseFeatureParameter(dataStore, true, 1, context);
        AlrelioApp.getDiagnosisSdk(hostContext).startDiagnosisAssistance(activity, 0, diaParam, null, HomeFragmentMedion.this, 2);

    }

}
