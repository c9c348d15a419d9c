/*
 * Shows one consumer product as a header with image, brand, state and name, above a ViewPager2 of
 * tabs for services, bills and device details, plus a plans tab once plan data arrives. onCreate
 * reads the product from the intent and builds the screen. If the device is online,
 * loadDeviceDataIfNeeded either asks the presenter for eligible plans or goes straight to
 * requesting enrollment plans. showEnrollmentPlanDetails then adds the plans tab and writes the
 * product name. Event-bus messages replace the shared consumerProduct and set productUpdated,
 * which onResume uses to rebind the header; deletion goes from a bottom sheet to the presenter and
 * leaves through the back routing.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.NetworkStateHelper;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.TabPagerAdapter;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planPurchase.DeviceDetailPlanTabFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceBills.DeviceBillsFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.DynamicDeviceInfoFragment;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.services.ServicesFragment;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.UiHelpersKt;

public class DeviceDetailsActivity extends BaseActivity
        implements DeviceDetailsContract.Listener,
        DeviceDetailsContract.View2, DynamicDeviceInfoFragment.ConsumerProductProvider {

    /**
     * Builds the base launch intent that every other factory below starts from, and
     * loadIntentExtras reads these same keys back. The product is read with getParcelableExtra, so
     * it travels as a Parcelable.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, boolean isEditable,
                                      String flow) {
        Intent intent = new Intent(context, DeviceDetailsActivity.class);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("IsEditMode", isEditable);
        intent.putExtra("flow", flow);
        return intent;
    }
    public static Intent createIntentWithListener(Context context, ConsumerProduct consumerProduct, boolean isEditable,
                                                  String flow, int listener, EnrollmentPlanDetail enrollmentPlanDetail) {
        // Edit mode is first written as false and then overwritten under the same key by
        // isEditable, so the later putExtra wins; isEditable true yields IsEditMode true.
        Intent intent = createIntent(context, consumerProduct, false, flow);
        intent.putExtra("listener", listener);
        intent.putExtra("IsEditMode", isEditable);
        intent.putExtra("enrollment_plan_detail", enrollmentPlanDetail);
        return intent;
    }

    public static Intent createIntentWithScreenTag(Context context, ConsumerProduct consumerProduct, String screenTag,
                                                   String flow) {
        Intent intent = createIntent(context, consumerProduct, false, flow);
        intent.putExtra("screenTag", screenTag);
        return intent;
    }

    public static Intent createIntentWithPlanType(Context context, ConsumerProduct consumerProduct, String screenTag,String planType,boolean isMultiple,String flow) {
        // Chains through createIntentWithScreenTag, so the result carries the screen tag, the flow
        // and edit mode false as well as the plan type and multiple flag.
        Intent intent = createIntentWithScreenTag(context, consumerProduct, screenTag, flow);
        intent.putExtra("planType", planType);
        intent.putExtra("isMultiple", isMultiple);
        return intent;
    }

    /**************** Variables
     *
     */
    private TabPagerAdapter pagerAdapter;
    /**
     * The product on screen; it is replaced by intent extras, bus events, showProduct and
     * onProductUpdated, and read by every binding method.
     */
    private ConsumerProduct consumerProduct;
    /**
     * Set only in initViews, so it stays null when the intent carried no product; onResume and
     * onAppOnline check it before touching views.
     */
    private DeviceIdentifier deviceStore;
    /**
     * State value handed to NetworkStateHelper.logStateChange; it starts at 0 and is set to 1
     * after an online refresh.
     */
    private int networkState;

    /**
     * Tag of the calling screen; back navigation pops normally only for "My Devices" or "Home",
     * case ignored.
     */
    private String screenTag;

    /**
     * Package-private so DeviceDetailsActivity_MembersInjector can assign it; onCreate passes it
     * to attachPresenter.
     */
    DeviceDetailsPresenter presenter;
    Picasso picasso;

    /**
     * Resource bindings
     **************/

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tlProductDetails)
    TabLayout tlProductDetails;
    @BindView(R.id.ivProductImage)
    ImageView ivProductImage;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.tvBrandName)
    TextView tvBrandName;
    @BindView(R.id.tvInRepair)
    TextView tvInRepair;
    @BindView(R.id.ivPopUpMenu)
    ImageView ivPopUpMenu;
    @BindView(R.id.tvDeleteDevice)
    TextView tvDeleteDevice;
    @BindView(R.id.llDeleteItemsContainer)
    LinearLayout llDeleteItemsContainer;

    /**
     * Purchasable plan groups; stays null unless showPlanGroups receives a non-empty list.
     */
    private ArrayList<PlanGroup> planGroups;
    /**
     * Enrollment plans from the presenter, with pending plans merged in by addPlansTab;
     * updateProductName also checks it to decide whether delete may show.
     */
    private ArrayList<EnrollmentPlanDetail> enrollmentPlanDetails;
    /**
     * Kept only when showPendingPlanDetails receives a non-empty list.
     */
    private ArrayList<EnrollmentPlanDetail> pendingPlanDetails;

    /**
     * Plan detail from the intent, forwarded to MyDevicesActivity when back navigation returns
     * there.
     */
    private EnrollmentPlanDetail enrollmentPlanDetail;

    /**
     * Set by the bus handlers and consumed once by onResume to rebind the header.
     */
    private boolean productUpdated = false;
    private boolean editMode = false;
    /**
     * Stops addPlansTab from inserting a second plans tab when plan data arrives again, for
     * example after an online refresh.
     */
    private boolean plansTabAdded = false;

    /**
     * Caller code from the intent, 0 when absent; onBackPressed treats 26 and 27 specially.
     */
    private int listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist first, because loadIntentExtras may go straight on to initViews,
        // which touches the bound views.
        setContentView(R.layout.activity_my_device_screen);
        loadIntentExtras();
        // These handlers only swap consumerProduct, and the two update events also set
        // productUpdated; views are rebound later in onResume, and a verification event never
        // triggers a rebind.
        RxBus2.subscribe2("deviceUpdatedWithConsumerProductID", this, o -> onDeviceUpdatedWithProduct(o));
        RxBus2.subscribe2("deviceUpdatedWithDetails", this, o -> onDeviceDetailsUpdated(o));
        RxBus2.subscribe2("productVerified", this, o -> onProductVerified(o));

        // Runs even when loadIntentExtras stopped early on a missing product.
        attachPresenter(presenter);
    }

    private void onDeviceUpdatedWithProduct(final Object o) throws Exception {
        Logger.d("Update Bus Called Device Detail Activity");
        if (o instanceof ConsumerProduct) {
            Logger.d("Came here : " + new Gson().toJson(o));
            consumerProduct = (ConsumerProduct) o;
            productUpdated = true;
        }
    }
    private void onDeviceDetailsUpdated(final Object o) throws Exception {
        Logger.d("Update Bus Called From Fragment");
        if (o instanceof ConsumerProduct) {
            consumerProduct = (ConsumerProduct) o;
            productUpdated = true;
        }
    }
    private void onProductVerified(final Object o) throws Exception {
        if (o instanceof ConsumerProduct) {
            consumerProduct = (ConsumerProduct) o;
        }
    }

    @Override
    protected void injectDependencies(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    public ConsumerProduct getConsumerProduct() {
        return consumerProduct;
    }

    public boolean isEditMode() {
        return editMode;
    }


    private void loadIntentExtras() {
        Intent intent = this.getIntent();
        consumerProduct = intent.getParcelableExtra("ConsumerProduct");
        screenTag = intent.getStringExtra("screenTag");
        editMode = intent.getBooleanExtra("IsEditMode", false);
        listener = intent.getIntExtra("listener",0);
        enrollmentPlanDetail = intent.getParcelableExtra("enrollment_plan_detail");

        // Without a product the screen shows an error and skips initViews, leaving deviceStore,
        // pagerAdapter and every tab unset.
        if (consumerProduct == null) {
            showMessage(getString(R.string.something_went_wrong), true);
            return;
        }
        initViews();
    }

    public void initViews() {
        baseToolbar.setVisibility(View.GONE);
        UiHelpersKt.applyStatusBarColor(ContextCompat.getColor(context, R.color.white), this);
        deviceStore = DeviceIdentifier.getInstance(this);

        // Tabs must be set up before the mediator attaches, because TabLayoutMediator.attach
        // requires the ViewPager2 to already have an adapter.
        bindProductDetails();
        setupTabs();

        // The mediator names each tab from the adapter and rebuilds the tabs whenever the adapter
        // reports a change, which is why refreshTabLayout reapplies fonts and margins later.
        new TabLayoutMediator(tlProductDetails, viewPager, (tab, position) -> configureTab(tab,position)).attach();

        AppUtils.applyTabFont(context, tlProductDetails);
        AppUtils.setTabMargins(tlProductDetails, FeatureFlags.compactUi ? 5 : 30);

        // When offline, no plan requests are made here; onAppOnline starts them when connectivity
        // returns while the screen is resumed.
        if (NetworkStateHelper.isConnected()) {
            loadDeviceDataIfNeeded();
        }
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        if (pagerAdapter != null) {
            tab.setText(pagerAdapter.getPageTitle(position));
        }
    }

    private void bindProductDetails() {
        // In compact UI, delete is reached through the pop-up menu icon; otherwise the delete text
        // is shown directly.
        ivPopUpMenu.setVisibility(FeatureFlags.compactUi ? View.VISIBLE : View.GONE);
        tvDeleteDevice.setVisibility(FeatureFlags.compactUi ? View.GONE : View.VISIBLE);

        llDeleteItemsContainer.setVisibility(View.GONE);

        tvBrandName.setVisibility(View.GONE);
        tvInRepair.setVisibility(View.GONE);

        // CENTER_INSIDE suits the loading placeholder; the callback switches to FIT_CENTER only
        // after the real image loads, so a failed load keeps this scaling.
        ivProductImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        String productImageUrl = consumerProduct.getConsumerProductImageUrl();

        if (!TextUtils.isEmpty(productImageUrl)) {
            picasso.load(productImageUrl).placeholder(R.drawable.loading_animation).noFade().into(ivProductImage, new Callback() {
                @Override
                public void onSuccess() {
                    ivProductImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }

        if (consumerProduct.getBrand() != null && consumerProduct.getBrand().getBrandName() != null) {
            tvBrandName.setVisibility(View.VISIBLE);
            tvBrandName.setText(consumerProduct.getBrand().getBrandName());
        }

        // Checked in order: a trackable service request with a positive ID shows the label with
        // its layout text; otherwise a state name such as "Activated" shows as "• Activated" in
        // the general text colour; otherwise the label is hidden.
        if (consumerProduct.isShowTrackRequest() && consumerProduct.getConsumerServiceRequestID() > 0) {
            tvInRepair.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(consumerProduct.getDeviceStateName())) {
            tvInRepair.setVisibility(View.VISIBLE);
            tvInRepair.setTextColor(ContextCompat.getColor(context, R.color.general_text));
            tvInRepair.setText(String.format("\u2022 %s", consumerProduct.getDeviceStateName()));
        } else {
            tvInRepair.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the name and decides whether the delete container shows; it runs only from
     * addPlansTab and from onResume after a bus update, so the name is not written before plan
     * data arrives.
     */
    private void updateProductName() {
        if (isProductOnThisDevice()) {
            llDeleteItemsContainer.setVisibility(View.GONE);
            String tagName = consumerProduct.getTagName();
            // A product on this handset shows its tag name, or the this_device string formatted
            // with the product name when no tag is set.
            tvProductName.setText(TextUtils.isEmpty(tagName) ? String.format(getString(R.string.this_device), consumerProduct.getConsumerProductName()) : tagName);
        } else {
            tvProductName.setText(consumerProduct.getConsumerProductName());
            // Delete is hidden while a service request ID is set, when the product is not
            // deletable, or when PlanUtils reports an actionable enrollment.
            llDeleteItemsContainer.setVisibility(consumerProduct.getConsumerServiceRequestID() != 0
                    || !consumerProduct.isDeletable() || PlanUtils.hasActionableEnrollment(enrollmentPlanDetails) ? View.GONE : View.VISIBLE);
        }
    }

    // Matches the product against the identifiers of the handset running the app
    private boolean isProductOnThisDevice() {
        // Either identifier may match, ignoring case, but both sides must be non-empty so two
        // blanks never count; product ID "AB12" against IMEI "ab12" gives true.
        String deviceImei = deviceStore.getImei();
        String deviceSerial = deviceStore.getSerial();

        return (!TextUtils.isEmpty(consumerProduct.getProductUniqueID())
                && !TextUtils.isEmpty(deviceImei)
                && consumerProduct.getProductUniqueID().equalsIgnoreCase(deviceImei))
                || (!TextUtils.isEmpty(consumerProduct.getDownloadedDeviceUniqueKey()) && !TextUtils.isEmpty(deviceSerial)
                && consumerProduct.getDownloadedDeviceUniqueKey().equalsIgnoreCase(deviceSerial));
    }

    /**
     * Tab order is services (unless the flag hides it), bills (only for a product with brand,
     * product and a non-zero ID), then device details; addPlansTab appends the plans tab at the
     * end.
     */
    private void setupTabs() {
        pagerAdapter = new TabPagerAdapter(this);

        if (!FeatureFlags.hideServicesTab) {
            pagerAdapter.addFragment(ServicesFragment.newInstance(), getString(R.string.services_tab));
        }

        if (consumerProduct.getBrand() != null && consumerProduct.getProduct() != null && consumerProduct.getConsumerProductID() != 0) {
            pagerAdapter.addFragment(DeviceBillsFragment.newInstance(), getString(R.string.bills_tab));
        }

        DynamicDeviceInfoFragment deviceInfoFragment = DynamicDeviceInfoFragment.newInstance(editMode, false, false, true, false);
        deviceInfoFragment.initComponent(this);

        pagerAdapter.addFragment(deviceInfoFragment, getString(R.string.device_details_tab));
        viewPager.setAdapter(pagerAdapter);
    }

    private void loadDeviceDataIfNeeded() {
        // Eligible plans are fetched only for a saved product (non-zero ID) that is on this
        // handset, and only when a plan-related flag is on; any other product goes straight to
        // enrollment plans.
        if (consumerProduct.getConsumerProductID() != 0 && isProductOnThisDevice() && (FeatureFlags.compactUi || FeatureFlags.devicePlansEnabled || FeatureFlags.planOffersEnabled)) {
            presenter.fetchEligiblePlans(userSession.getConsumerId(), consumerProduct, deviceStore);
        } else {
            proceedAfterPlanGroups();
        }
    }

    @Override
    public void showPlanGroups(ArrayList<PlanGroup> planGroups) {
        // A null or empty response leaves planGroups as it was but still continues the chain.
        if (planGroups != null && planGroups.size() > 0) {
            this.planGroups = (ArrayList<PlanGroup>) PlanUtils.getPurchasablePlanGroups(planGroups);
        }
        proceedAfterPlanGroups();
    }

    private void proceedAfterPlanGroups() {
            requestEnrollmentPlans();

    }

    @Override
    public void showPendingPlanDetails(ArrayList<EnrollmentPlanDetail> tabDataFetchResponse) {
        // Pending details are stored only if non-empty; either way enrollment plans are requested
        // next, and addPlansTab merges the two lists.
        if (tabDataFetchResponse != null && tabDataFetchResponse.size() > 0) {
            pendingPlanDetails = new ArrayList<>();
            pendingPlanDetails = tabDataFetchResponse;
        }

        requestEnrollmentPlans();
    }

    private void requestEnrollmentPlans() {
        presenter.loadEnrollmentPlans(userSession.getConsumerId(), consumerProduct);
    }

    @Override
    public void showEnrollmentPlanDetails(ArrayList<EnrollmentPlanDetail> enrollmentPlanDetails) {
        // An empty response keeps any earlier list, and addPlansTab still runs so pending plans
        // and the product name are handled.
        if (enrollmentPlanDetails != null && enrollmentPlanDetails.size() > 0) {
            this.enrollmentPlanDetails = new ArrayList<>();
            this.enrollmentPlanDetails = enrollmentPlanDetails;
        }
        addPlansTab();
        refreshTabLayout();
    }

    /**
     * Tabs rebuilt by the mediator lose their custom font and margins, so both are reapplied:
     * margin 5 in compact UI, 30 otherwise.
     */
    private void refreshTabLayout() {
        AppUtils.applyTabFont(context, tlProductDetails);
        AppUtils.setTabMargins(tlProductDetails, FeatureFlags.compactUi ? 5 : 30);
    }

    private void addPlansTab() {
        // Pending plans are appended only when not already present by equals, so a repeated
        // delivery adds no duplicates.
        if (pendingPlanDetails != null && pendingPlanDetails.size() > 0) {
            if (enrollmentPlanDetails == null) {
                enrollmentPlanDetails = new ArrayList<>();
            }
            for (EnrollmentPlanDetail pendingDetail : pendingPlanDetails) {
                if (!enrollmentPlanDetails.contains(pendingDetail)) {
                    enrollmentPlanDetails.add(pendingDetail);
                }
            }
        }

        // The plans tab goes last and needs purchasable groups or, failing those, enrollment
        // plans; both branches build the same fragment, and plansTabAdded blocks a second
        // insertion.
        if (!plansTabAdded && planGroups != null && planGroups.size() > 0) {
            pagerAdapter.addFragment(pagerAdapter.getItemCount(), DeviceDetailPlanTabFragment.newInstance(planGroups, enrollmentPlanDetails, "MyDevices", "Buy a Plan"), getString(R.string.plans_tab));
            pagerAdapter.notifyDataSetChanged();
            plansTabAdded = true;
        } else if (!plansTabAdded && enrollmentPlanDetails != null && enrollmentPlanDetails.size() > 0) {
            pagerAdapter.addFragment(pagerAdapter.getItemCount(), DeviceDetailPlanTabFragment.newInstance(planGroups, enrollmentPlanDetails, "MyDevices", "Buy a Plan"), getString(R.string.plans_tab));
            pagerAdapter.notifyDataSetChanged();
            plansTabAdded = true;
        }

        updateProductName();

        // Edit mode opens on the adapter's edit tab; this runs after any plans tab was inserted,
        // so the position reflects the final tab list.
        if (editMode) {
            viewPager.setCurrentItem(pagerAdapter.getEditTabPosition());
        }
    }

    @OnClick
    public void editDeviceDetails(View view) {
        analyticsTracker.trackClick(view, getScreenName(), screenName);

        // The sheet's only wired action is delete.
        View bottomsheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_device_details, null, false);

        RelativeLayout rlDelete = bottomsheetView.findViewById(R.id.rlDeleteDevice);
        rlDelete.setOnClickListener(this::confirmDelete);

        // Delete is hidden when the product ID equals this handset's IMEI, ignoring case.
        if (consumerProduct.getProductUniqueID() != null && consumerProduct.getProductUniqueID().equalsIgnoreCase(deviceStore.getImei())) {
            rlDelete.setVisibility(View.GONE);
        }

        bottomSheetDialog.setContentView(bottomsheetView);
        bottomSheetDialog.show();
    }

    private void confirmDelete(View view) {
        // Delete from the options sheet passes through runAction and then shows the same
        // confirmation as the delete text.
        runAction(() -> onDeleteConfirmed(view), null);
    }

    private void onDeleteConfirmed(View view) {
        showDeleteBottomSheet(view);
    }

    @OnClick
    public void showDeleteBottomSheet(View view) {
        // The options sheet is dismissed before the confirmation opens; only the positive button
        // calls deleteDevice, with text size 18 in compact UI and 24 otherwise.
        bottomSheetDialog.dismiss();
        String message = getString(R.string.sure_want_to_delete);
        String positiveButtonText = getString(R.string.yes);
        String negativeButtonText = getString(R.string.no);

        UiHelpersKt.showBottomSheetWithTextSize(this, "", "", message, positiveButtonText, negativeButtonText, true
                , this::deleteDevice, null, null, false, FeatureFlags.compactUi ? 18.0f : 24.0f);
    }

    private void deleteDevice() {
        presenter.deleteProduct(consumerProduct);
    }

    public void navigateToMyDevices() {
        // Restarts HomeActivity as a new, cleared task, with fragId selecting the My Devices
        // navigation entry.
        Intent intent = new Intent(DeviceDetailsActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("fragId", R.id.navMyDevices);
        intent.putExtras(bundle);
        startActivity(intent);

        overridePendingTransition(R.anim.fadein, R.anim.stay);
    }

    // --------------------------------------- MVP View methods
    @Override
    public void showProduct(ConsumerProduct consumerProduct) {
        // Only replaces the product; no view is rebound here.
        this.consumerProduct = consumerProduct;
    }

    @Override
    public void showLoading() {
        showProgressDialog(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        displayMessage(message, 0, isError);
    }

    // --------------------------------------- Listener methods
    @Override
    public void onProductUpdated(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
        // Stores the product and reapplies tab styling without rebinding the header.
        refreshTabLayout();
    }

    @Override
    public void setEditMode(boolean editMode) {
        // addPlansTab reads this flag when choosing whether to jump to the edit tab.
        this.editMode = editMode;
    }

    @OnClick
    public void back() {
        onBackPressed();
    }

    @Override
    public void onProductDeleted() {
        // Posting to the UI thread lets the deletion report arrive on any thread; the product
        // fields are tracked before leaving.
        runOnUiThread(this::finishAfterDelete);
    }

    private void finishAfterDelete() {
        presenter.trackProductRemoved(consumerProduct.getProductSubcategoryName(), consumerProduct.getBrandName(), consumerProduct.getConsumerProductName());
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        hideKeyboard();
        // With the flag on and caller code 26 or 27, back reopens MyDevicesActivity with code 28
        // and the intent's plan detail, clears activities above it and skips the routing below.
        if (FeatureFlags.returnToMyDevices && (listener == 26 || listener == 27)) {
            Intent intent = MyDevicesActivity.createPlanDetailIntent(context, "", 28, "fetch_added_device", screenName, enrollmentPlanDetail);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.fadein, R.anim.exit_to_right);
            return;
        }
        // Otherwise the home flag restarts HomeActivity as a fresh task; without that flag, only
        // callers tagged My Devices or Home get a normal back, and any other tag, or none,
        // rebuilds home at My Devices.
        if (FeatureFlags.backToHome) {
            Intent i = new Intent(DeviceDetailsActivity.this, HomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else {
            if (screenTag != null && (screenTag.equalsIgnoreCase("My Devices") || screenTag.equalsIgnoreCase("Home"))) {
                super.onBackPressed();
            } else {
                navigateToMyDevices();
            }
        }

        // Both routes that did not return early end with the same exit animation.
        overridePendingTransition(R.anim.fadein, R.anim.exit_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first so each bus update rebinds once; the deviceStore check skips
        // rebinding when initViews never ran.
        if (productUpdated) {
            productUpdated = false;
            if (deviceStore != null) {
                bindProductDetails();
                updateProductName();
            }
            refreshTabLayout();
        }
        // The online listener lives only between onResume and onPause, so refreshes happen only
        // while the screen is in front.
        RxBus2.subscribeKeyed("appOnline", this, o -> onAppOnline(o));
    }

    @Override
    protected void onPause() {
        super.onPause();
        RxBus2.unsubscribe("appOnline", this);
    }

    private void onAppOnline(final Object o) throws Exception {
        if (consumerProduct == null || deviceStore == null) {
            return;
        }
        // Acts only when logStateChange reports a change for the stored state; it then refetches
        // details for a saved product, restarts the plan chain and stores state 1 for the next
        // comparison.
        if (NetworkStateHelper.logStateChange(networkState)) {
            Logger.i("App Online. Refreshing device details");
            if (consumerProduct.getConsumerProductID() != 0) {
                NetworkStateHelper.setState(2);
                presenter.fetchProductDetails(consumerProduct.getConsumerProductID());
            }

            loadDeviceDataIfNeeded();
            networkState = 1;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed before the base teardown runs.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected BaseView2 getView() {
        return this;
    }
}
