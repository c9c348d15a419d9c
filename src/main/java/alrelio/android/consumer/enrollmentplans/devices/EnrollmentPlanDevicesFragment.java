/*
 * Shows the consumer products tied to an enrollment plan in one of two modes, chosen by the
 * "Source" argument. In added-device mode it fetches the plan's covered devices and offers a sheet
 * for adding more. In eligible-device mode it pages through devices that can be added to the plan.
 * Presenter results come back through showAddedDevices or showEligibleDevices, which sort the
 * products, wrap them in rvItems and pass them to the adapter; the search box filters that same
 * list. Arguments must be loaded before setup because every mode check reads source, and leaving
 * added-device mode posts the new device count on RxBus2 and finishes the activity.
 */
package alrelio.android.consumer.enrollmentplans.devices;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.addDevice.selectSubcategory.SelectSubCategoryActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.home.exception.TypeNotSupportedException;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.BaseListAdapter;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.enrollmentplans.holder.VH_Devices;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.holders.VH_FixedProducts;
import alrelio.android.consumer.service.raiseRequestResponse.RaiseRequestResponseActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.UiHelpersKt;

public class EnrollmentPlanDevicesFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener, AdapterBuilder.OnLoadMoreListener, EnrollmentDevicesContract.EnrollmentDevicesView {

    @BindView(R.id.rvMyDevices)
    RecyclerView rvMyDevices;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.etSearchView)
    EditText etSearchView;

    @BindView(R.id.rlSearchArea)
    RelativeLayout rlSearchArea;

    @BindView(R.id.rlToolbar)
    RelativeLayout rlToolbar;

    @BindView(R.id.llDevices)
    LinearLayout llDevices;

    @BindView(R.id.tvMyDevicesTitle)
    TextView tvMyDevicesTitle;

    @BindView(R.id.tvEmptyState)
    TextView tvEmptyState;

    @BindView(R.id.llSearchModel)
    LinearLayout llSearchModel;

    @BindView(R.id.btnAddDevice)
    TextView btnAddDevice;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.emptyStateContainer)
    RelativeLayout emptyStateContainer;

    @BindView(R.id.ivEmptyState)
    ImageView ivEmptyState;

    @BindView(R.id.btnAddNewDeviceFromCategory)
    TextView btnAddNewDeviceFromCategory;

    /**
     * The presenter, preferences and Picasso are not view bindings; the members injector's static
     * methods assign them, and they must be set before onViewCreated calls setup.
     */
    EnrollmentDevicesPresenterImpl presenter;

    AlrelioPreferences preferences;

    Picasso picasso;

    @BindView(R.id.srlGetMyDevices)
    VerticalSwipeRefresh srlGetMyDevices;

    /**
     * Full, unfiltered list of rows. Search always filters from it, the added-device mode replaces
     * it, and the eligible-device mode appends each page to it.
     */
    ArrayList<AdapterItem> rvItems;

    /**
     * Last page requested in eligible-device mode. It starts at 1 and grows only when a response
     * reports a page beyond it.
     */
    private int page = 1;

    private BaseListAdapter<AdapterItem> adapter;

    /**
     * True only while a pull-to-refresh runs in added-device mode. It keeps the blocking progress
     * dialog from showing over the swipe spinner.
     */
    private boolean refreshing;

    private EnrollmentPlanDetail enrollmentPlanDetail;

    private String source;

    /**
     * Set when eligible-device mode ends with no rows at all. The next onResume then pops this
     * fragment once.
     */
    private boolean shouldPopOnResume;

    /**
     * The bundle keys must match those read in loadArguments; screenName travels under "flow".
     */
    public static EnrollmentPlanDevicesFragment newInstance(EnrollmentPlanDetail enrollmentPlanDetail,
                                                            String source, String screenName) {
        EnrollmentPlanDevicesFragment fragment = new EnrollmentPlanDevicesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("enrollment_plan_detail", enrollmentPlanDetail);
        bundle.putString("Source", source);
        bundle.putString("flow", screenName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enrollment_plan_devices, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before setup, since setup and isAddDeviceFlow read source.
        loadArguments();
        checkingNetwork = true;
        setup();
        setupSearch();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            enrollmentPlanDetail = bundle.getParcelable("enrollment_plan_detail");
            source = bundle.getString("Source");
            screenName = bundle.getString("flow");
        }
    }

    /**
     * rvItems is reset before the adapter is built, so the first search or result handler never
     * sees null.
     */
    public void setup() {
        setupToolbar();
        rvItems = new ArrayList<>();
        setupRecyclerView();
        srlGetMyDevices.setOnRefreshListener(this);
        refreshing = false;
        srlGetMyDevices.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
        srlGetMyDevices.setProgressViewOffset(true, 0,
                getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));
        // Added-device mode loads the whole list at once and shows the add button; eligible-device
        // mode starts paging from page 1.
        if (isAddDeviceFlow()) {
            loadAddedDevices();
            btnAddDevice.setVisibility(View.VISIBLE);
        } else {
            page = 1;
            loadDevicesPage();
        }
    }


    /**
     * Only added-device mode reloads on a pull; in eligible-device mode a pull starts no fetch.
     */
    @Override
    public void onRefresh() {
        if (isAddDeviceFlow()) {
            refreshing = true;
            loadAddedDevices();
            btnAddDevice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ends a pull-to-refresh in added-device mode by stopping the spinner and clearing refreshing;
     * hideLoading also routes here for that reason.
     */
    @Override
    public void showNoNetwork() {
        if (isAddDeviceFlow()) {
            if (srlGetMyDevices.isRefreshing()) {
                srlGetMyDevices.setRefreshing(false);
            }
            refreshing = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pops only once, only in eligible-device mode, and only if no rows arrived, so an empty
        // picker is not left on the back stack after the user returns.
        if ((rvItems == null || rvItems.size() == 0) && shouldPopOnResume && !isAddDeviceFlow()) {
            shouldPopOnResume = false;
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private boolean isAddDeviceFlow() {
        // Matching ignores case; a null or empty source selects eligible-device mode.
        return !TextUtils.isEmpty(source) && source.equalsIgnoreCase("fetch_added_device");
    }

    private void loadAddedDevices() {
        presenter.fetchAddedDevices(enrollmentPlanDetail, preferences.getConsumerId());
    }

    private void loadDevicesPage() {
        presenter.fetchEligibleDevices(enrollmentPlanDetail, preferences.getConsumerId(), page);
    }

    /**
     * Hides the activity's own toolbar and styles this fragment's header in its place, with the
     * back arrow routed to onBackClicked.
     */
    private void setupToolbar() {
        ((BaseActivity) getActivity()).baseToolbar.setVisibility(View.GONE);
        UiHelpersKt.applyStatusBarColor(ContextCompat.getColor(context, R.color.toolbar), getActivity());
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        tvTitle.setText(getString(R.string.device_protected_header));
        rlToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar));
        rlSearchArea.setBackgroundColor(ContextCompat.getColor(context, R.color.toolbar));
        ivBack.setImageResource(R.drawable.ic_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this::onBackClicked);
    }

    /**
     * The return value is ignored; the call is made only for the exit work that
     * isInteractionBlocked performs.
     */
    private void onBackClicked(View view) {
        isInteractionBlocked();
    }

    @Override
    public void showProductDetails(ConsumerProduct product) {
        // Opens the request screen with the chosen product and this plan, then finishes the host
        // activity, so this screen is not returned to.
        Intent intent = RaiseRequestResponseActivity.createProductIntentWithPlan(context, product,
                27, screenName, enrollmentPlanDetail);
        startActivity(intent);
        finishActivity();
    }

    private void setupSearch() {
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A non-empty query hands the full rvItems list to the presenter for filtering;
                // clearing the box restores every row directly.
                if (s.length() > 0) {
                    presenter.filterDisplayDevices(etSearchView.getText().toString(), rvItems);
                } else {
                    showFilteredDevices(rvItems);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This method is intentionally empty
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This method is intentionally empty
            }
        });
    }

    @Override
    public void showAddedDevices(ArrayList<ConsumerProduct> enrollmentPlanDevices) {
        // An empty or null result shows the error state and leaves rvItems and the adapter
        // unchanged.
        if (enrollmentPlanDevices == null || enrollmentPlanDevices.size() == 0) {
            showAddedDevicesError();
            return;
        }
        // Sorting happens before wrapping so that row order follows ProductComparator.
        Collections.sort(enrollmentPlanDevices, new ProductComparator());
        // Replaced rather than appended, because added-device mode always fetches the full list;
        // with three devices the title reads header "(3)".
        rvItems = new ArrayList<>();
        rvItems.addAll(AppUtils2.toTypedItems(R.layout.item_devices, enrollmentPlanDevices));
        tvTitle.setText(String.format("%s(%d)",
                getString(R.string.device_protected_header), enrollmentPlanDevices.size()));
        showFilteredDevices(rvItems);
    }

    /**
     * Pages are chained. For example, with page 1, a response tagged page 2 holding 10 products
     * appends them, sets page to 2 and fetches page 2. A response tagged page 2 then stops the
     * chain through showEmptyState(false).
     */
    @Override
    public void showEligibleDevices(ArrayList<ConsumerProduct> enrollmentPlanDevices, int responsePage) {
        if (enrollmentPlanDevices == null || enrollmentPlanDevices.size() == 0) {
            // The error shows only when nothing has been collected and the response does not
            // report a later page; otherwise an empty page falls through so paging can continue.
            if ((rvItems == null || rvItems.size() == 0) && responsePage <= page) {
                btnAddDevice.setVisibility(View.GONE);
                showAddedDevicesError();
                return;
            }
        }
        // A null list skips the append but still takes part in the page check below.
        if (enrollmentPlanDevices != null) {
            Collections.sort(enrollmentPlanDevices, new ProductComparator());
            rvItems.addAll(AppUtils2.toTypedItems(R.layout.item_devices, enrollmentPlanDevices));
        }
        if (responsePage > page) {
            page = page + 1;
            showEmptyState(true);
        } else {
            showEmptyState(false);
        }
        // The count is rvItems.size(), so it counts every page collected so far.
        tvTitle.setText(String.format("%s(%d)",
                getString(R.string.my_devices_toolbar), rvItems.size()));

        showFilteredDevices(rvItems);
    }

    /**
     * Replaces the adapter's rows with the given list and redraws them all; search results and
     * full reloads both pass through here.
     */
    @Override
    public void showFilteredDevices(ArrayList<AdapterItem> devices) {
        adapter.setItems(devices);
        adapter.notifyDataSetChanged();
    }

    /**
     * True fetches the next page. False shows the error only when no rows exist and marks the
     * fragment to pop on resume.
     */
    @Override
    public void showEmptyState(boolean canLoadMore) {
        if (canLoadMore) {
            loadDevicesPage();
        } else if ((rvItems == null || rvItems.size() == 0) && !canLoadMore) {
            btnAddDevice.setVisibility(View.GONE);
            showAddedDevicesError();
            shouldPopOnResume = true;
        }

    }

    /**
     * This fragment is passed to the builder, which relies on its createItemView and
     * createViewHolder overrides to build rows.
     */
    public void setupRecyclerView() {
        adapter = new AdapterBuilder<AdapterItem>(context, this)
                .setClickable(true)
                .setOnItemClickListener(this::onItemClicked)
                .build();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvMyDevices.setLayoutManager(layoutManager);
        rvMyDevices.setAdapter(adapter);
        rvMyDevices.setHasFixedSize(false);
        rvMyDevices.setItemViewCacheSize(20);
        rvMyDevices.setDrawingCacheEnabled(true);
    }

    /**
     * Only device rows react to clicks; rows of any other view type are ignored.
     */
    private void onItemClicked(int position, Object item) {
        AdapterItem adapterItem = (AdapterItem) item;
        if (adapterItem.getViewType() == R.layout.item_devices) {
            onDeviceClicked((ConsumerProduct) adapterItem.getData());
        }
    }

    /**
     * In added-device mode, or for a null product, the device details screen opens; in
     * eligible-device mode a tap asks the presenter to add the product to the plan.
     */
    public void onDeviceClicked(ConsumerProduct product) {
        if (isAddDeviceFlow() || product == null) {
            openDeviceDetails(product, true);
        } else {
            presenter.addDeviceToEnrollment(preferences.getConsumerId(), product, enrollmentPlanDetail);
        }
    }

    /**
     * Does nothing unless the fragment is visible. The flag chooses a slide-in from the right or
     * no animation.
     */
    public void openDeviceDetails(ConsumerProduct product, boolean transition) {
        if (isVisible()) {
            Intent intent = DeviceDetailsActivity.createIntentWithListener(context, product,
                    false, screenName, 26, enrollmentPlanDetail);
            startActivity(intent);
            if (transition) {
                overrideTransition(R.anim.enter_from_right, R.anim.stay);
            } else {
                overrideTransition(0, 0);
            }
        }
    }


    /**
     * Only two view types are supported: device rows from toTypedItems and the fixed rows of the
     * add sheet. Any other type throws.
     */
    @Override
    public View createItemView(ViewGroup itemView, int viewType) {
        if (viewType == R.layout.fixed_item) {
            return getLayoutInflater().inflate(R.layout.fixed_item, itemView, false);
        } else if (viewType == R.layout.item_devices) {
            return getLayoutInflater().inflate(R.layout.item_devices, itemView, false);
        }
        throw TypeNotSupportedException.create("Type not supported");
    }

    /**
     * Must accept the same two types as createItemView; device rows also receive Picasso.
     */
    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        if (viewType == R.layout.fixed_item) {
            return new VH_FixedProducts(view);
        } else if (viewType == R.layout.item_devices) {
            return new VH_Devices(view, picasso);
        }
        throw TypeNotSupportedException.create("Type not supported");
    }

    /**
     * Bound to btnAddDevice through the view binding. Added-device mode opens the add sheet if
     * connected; eligible-device mode fetches the current page again.
     */
    @OnClick
    public void onAddDeviceClicked(View view) {
        if (isAddDeviceFlow()) {
            runIfConnected(this::showAddDeviceSheet, null);
        } else {
            loadDevicesPage();
        }
    }

    /**
     * Builds a dialog with two fixed options, "add new device" and "add from my device". It is
     * stored in alertDialog so that a selection can dismiss it.
     */
    private void showAddDeviceSheet() {
        // prepare the alert box
        View bottomSheetLayout = LayoutInflater.from(context).
                inflate(R.layout.bottomsheet_select_plans, null, false);
        TextView tvHeader = bottomSheetLayout.findViewById(R.id.tvHeader);
        // A plan with no name puts an empty string into the header format.
        tvHeader.setText(String.format(context.getString(R.string.add_device_small),
                TextUtils.isEmpty(enrollmentPlanDetail.getPlanName()) ? "" : enrollmentPlanDetail.getPlanName()));

        LinearLayout buttonContainer = bottomSheetLayout.findViewById(R.id.button_container);
        buttonContainer.setVisibility(View.GONE);

        ArrayList<AdapterItem> items = new ArrayList<>();
        items.add(new AdapterItem(R.layout.fixed_item, new FixedProducts(getString(R.string.add_new_device),
                0, R.drawable.ic_add)));
        items.add(new AdapterItem(R.layout.fixed_item, new FixedProducts(getString(R.string.add_from_my_device), 0,
                R.drawable.ic_add_my_device)));
        ItemListAdapter sheetAdapter = new AdapterBuilder2<>(context,
                AdapterItem.class, R.layout.fixed_item, VH_FixedProducts::new)
                .setItems(items)
                .setClickable(true)
                .setOnItemClickListener(this::onSheetItemSelected)
                .build();
        LinearLayout rlPlans = bottomSheetLayout.findViewById(R.id.rlPlans);
        rlPlans.setPadding(0, (int) getResources().getDimension(R.dimen._20dp), 0, 0);

        // prepare the recyclerview
        RecyclerView rvBottomSheet = bottomSheetLayout.findViewById(R.id.rvBottomSheet);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvBottomSheet.setLayoutManager(layoutManager);
        rvBottomSheet.setAdapter(sheetAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rvBottomSheet.setNestedScrollingEnabled(true);
        }
        rvBottomSheet.setPadding(0, 0, 0, 0);

        //now build the alert dialog
        this.alertDialog = AppUtils.createStyledDialog(context, 0);
        alertDialog.setContentView(bottomSheetLayout);
        alertDialog.show();
    }

    /**
     * The dialog is dismissed before navigation, so it does not stay over the next screen.
     */
    private void onSheetItemSelected(int position, Object item) {
        alertDialog.dismiss();
        onAddOptionSelected((FixedProducts) ((AdapterItem) item).getData());
    }

    private void onAddOptionSelected(FixedProducts fixedProducts) {
        // Only an option whose device tag matches the "add from my device" label (case ignored)
        // opens the list; a null option or any other tag opens subcategory selection.
        if (fixedProducts != null && fixedProducts.getDeviceTag().equalsIgnoreCase(getString(R.string.add_from_my_device))) {
            openMyDevicesList();
        } else {
            openSubCategorySelection();
        }
    }

    /**
     * The new instance gets a source other than "fetch_added_device", so it runs in
     * eligible-device mode against the same plan.
     */
    private void openMyDevicesList() {
        EnrollmentPlanDevicesFragment fragment = EnrollmentPlanDevicesFragment
                .newInstance(enrollmentPlanDetail, "eligible_devices_from_my_list", screenName);
        FragmentNavigator.showFragment(getFragmentManager(), R.id.fragment_container, fragment, true);
    }

    /**
     * The current source is passed on to the subcategory screen along with the plan.
     */
    private void openSubCategorySelection() {
        Intent intent = SelectSubCategoryActivity.createIntentWithPlan(context, "", 27,
                source, false, screenName, enrollmentPlanDetail);
        context.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    /**
     * Null products sort first. Otherwise products are ordered by enrollment product name, then by
     * tag name, with null names last. For example, ("A", null) comes after ("A", "x").
     */
    class ProductComparator implements java.util.Comparator<ConsumerProduct> {
        @Override
        public int compare(ConsumerProduct product1, ConsumerProduct product2) {
            if (product1 == null && product2 == null) {
                return 0;
            } else if (product1 == null) {
                return -1;
            } else if (product2 == null) {
                return 1;
            }
            return (Comparator.comparing(ConsumerProduct::getEnrollmentProductName, Comparator.nullsLast(Comparator.naturalOrder()))
                    .thenComparing(ConsumerProduct::getTagName, Comparator.nullsLast(Comparator.naturalOrder())).compare(
                            product1, product2));
        }
    }

    /**
     * While refreshing, the swipe spinner already shows progress, so no dialog is added.
     */
    @Override
    public void showLoading() {
        if (!refreshing) {
            showLoading(getString(R.string.processing), false);
        }
    }

    @Override
    public void showProgress(String message) {
        if (!refreshing) {
            showLoading(message, false);
        }
    }

    /**
     * During a refresh, showNoNetwork stops the spinner and clears refreshing in place of hiding a
     * dialog.
     */
    @Override
    public void hideLoading() {
        if (!refreshing) {
            hideLoading2();
        } else {
            showNoNetwork();
        }
    }

    @Override
    public void showMessage(String message, boolean error) {
        showToast(message, Toast.LENGTH_SHORT, error);
    }

    /**
     * Always returns true. It runs the added-device exit path, then sets the exit animation; in
     * eligible-device mode onFragmentReady does nothing, so only the animation is applied.
     */
    @Override
    public boolean isInteractionBlocked() {
        onFragmentReady();
        overrideTransition(R.anim.stay, R.anim.exit_to_right);
        return true;
    }

    /**
     * Writes the full rvItems count (not the filtered count) into the plan as its covered-device
     * number, posts the plan on "enrollment_device_refresh", then finishes the activity.
     */
    @Override
    public void onFragmentReady() {
        if (isAddDeviceFlow()) {
            enrollmentPlanDetail.setNoOfDevicesCovered(rvItems != null ? rvItems.size() : 0);
            RxBus2.post("enrollment_device_refresh", enrollmentPlanDetail);
            finishActivity();
        }
    }

    /**
     * Added-device mode shows an icon and an empty-device message. Eligible-device mode hides the
     * icon, moves the text 120dp down in the primary colour, and shows a button that opens
     * subcategory selection.
     */
    @Override
    public void showAddedDevicesError() {
        emptyStateContainer.setVisibility(View.VISIBLE);
        tvEmptyState.setVisibility(View.VISIBLE);
        if (isAddDeviceFlow()) {
            ivEmptyState.setVisibility(View.VISIBLE);
            tvEmptyState.setText(getString(R.string.empty_device_error));
        } else {
            ivEmptyState.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvEmptyState.getLayoutParams();
            params.topMargin = AppUtils.dpToPx(120.0F, context);
            tvEmptyState.setLayoutParams(params);
            tvEmptyState.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvEmptyState.setText(getString(R.string.empty_message_for_added_devices));
            btnAddNewDeviceFromCategory.setVisibility(View.VISIBLE);
            btnAddNewDeviceFromCategory.setOnClickListener(this::onEmptyActionClicked);
        }
    }

    private void onEmptyActionClicked(View view) {
        openSubCategorySelection();
    }

    /**
     * The fragment returns itself as its BaseView2.
     */
    @Override
    protected BaseView2 createPresenter() {
        return this;
    }
}
