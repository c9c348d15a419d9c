/*
 * onViewCreated reads the arguments, builds the list and the search box, sets the presenter's
 * filters from the listener, and loads the products; the presenter answers through the view
 * methods. showProducts keeps the full loaded list in allItems, while showProductsWithEmpty fills
 * the adapter with what should be shown. Typing therefore filters allItems, and clearing the
 * search puts the full list back. A product row goes to openProduct, whose switch on listener
 * picks the next screen, and any other row opens the add device flow. The refreshing flag
 * separates a pull to refresh from a normal load, so that only one progress indicator shows at a
 * time.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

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
import alrelio.android.consumer.common.adapters.recycler.BaseListAdapter;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.ownership.holders.VH_ConsumerProduct;
import alrelio.android.consumer.ownership.holders.VH_FixedProducts;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseFlow;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;

/**
 * The consumer's device list: the My devices tab of HomeActivity (listener 3) and the device
 * picker of MyDevicesActivity. The "listener" argument names the flow that asked for a device and
 * decides what a tap on a device starts: 1 service estimate, 2 repair/install/service request,
 * 4 service centre search, 11 claim, anything else the device details screen.
 */
public class MyDevicesFragment extends BaseFragment2 implements SwipeRefreshLayout.OnRefreshListener,
        AdapterBuilder.OnLoadMoreListener, MyDevicesContract.MyDevicesView {

    @BindView(R.id.srlGetMyDevices)
    VerticalSwipeRefresh srlGetMyDevices;

    @BindView(R.id.rvMyDevices)
    RecyclerView rvMyDevices;

    @BindView(R.id.llLoading)
    LinearLayout llLoading;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.etSearchView)
    EditText etSearchView;

    @BindView(R.id.rlSearchArea)
    RelativeLayout rlSearchArea;

    @BindView(R.id.rlToolbar)
    RelativeLayout rlToolbar;

    @BindView(R.id.tvAddDevice)
    TextView tvAddDevice;

    @BindView(R.id.llActiveRequests)
    LinearLayout llActiveRequests;

    @BindView(R.id.rvActiveRequests)
    RecyclerView rvActiveRequests;

    @BindView(R.id.llDevices)
    LinearLayout llDevices;

    @BindView(R.id.tvMyDevicesTitle)
    TextView tvMyDevicesTitle;

    @BindView(R.id.tvEmptyState)
    TextView tvEmptyState;

    @BindView(R.id.llSearchModel)
    LinearLayout llSearchModel;

    /**
     * Receives the filters, loads and search requests; all list content comes back through the
     * show methods.
     */
    MyDevicesPresenter presenter;

    Picasso picasso;

    private BaseListAdapter<AdapterItem> adapter;

    /**
     * Everything the last load produced; searches filter this list and an empty query shows it
     * again.
     */
    private List<AdapterItem> allItems = new ArrayList<>();

    private String serviceCategory;
    /**
     * The flow code described in the class comment. It stays 0 if the fragment has no arguments at
     * all, and 0 is not the home tab.
     */
    private int listener;
    private String source;
    private boolean isOnlyClaim;
    /**
     * True from a pull to refresh until the next hideLoading or showEmptyState.
     */
    private boolean refreshing;

    /**
     * The bundle keys must match the ones read back in loadArguments.
     */
    public static MyDevicesFragment newInstance(String serviceCategory, int listener, String source,
                                                boolean isOnlyClaim, String flow) {
        MyDevicesFragment fragment = new MyDevicesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ServiceCategory", serviceCategory);
        bundle.putInt("listener", listener);
        bundle.putString("Source", source);
        bundle.putBoolean("isOnlyClaim", isOnlyClaim);
        bundle.putString("flow", flow);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MyDevicesFragment newInstance(String serviceCategory, int listener, String source, String flow) {
        // Leaves isOnlyClaim false.
        return newInstance(serviceCategory, listener, source, false, flow);
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_devices, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadArguments();
        setupList();
        setupSearch();
        srlGetMyDevices.setOnRefreshListener(this);
        tvTitle.setText(getString(R.string.my_devices_toolbar));
        // The home tab (listener 3) is the plain list; every picker flow asks for serviceable
        // devices and filters them by its listener.
        presenter.applyFilters(isHomeTab() ? 0 : 1, "", listener);
        // Runs before the first load, which shows the full loader.
        presenter.onViewReady();
        loadProducts(true);
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            serviceCategory = bundle.getString("ServiceCategory");
            // Falls back to 3, the home tab, only when the key is missing from a present bundle.
            listener = bundle.getInt("listener", 3);
            source = bundle.getString("Source");
            isOnlyClaim = bundle.getBoolean("isOnlyClaim", false);
            // The "flow" argument becomes screenName, which is passed on to every screen this
            // fragment opens.
            screenName = bundle.getString("flow");
        }
    }

    private boolean isHomeTab() {
        return listener == 3;
    }

    private void loadProducts(boolean showLoader) {
        // The home tab passes true as the second argument, and picker flows pass false.
        presenter.loadConsumerProducts(true, isHomeTab(), showLoader);
    }

    private void setupList() {
        adapter = new AdapterBuilder<AdapterItem>(context, this)
                .setClickable(true)
                .setOnItemClickListener(this::onItemClicked)
                .build();
        rvMyDevices.setLayoutManager(new LinearLayoutManager(context));
        rvMyDevices.setAdapter(adapter);
        rvMyDevices.setHasFixedSize(false);
    }

    private void setupSearch() {
        etSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters allItems rather than the rows on screen, so deleting
                // characters widens the results again.
                if (s.length() > 0) {
                    presenter.filterProducts(s.toString(), allItems);
                } else {
                    presenter.displayProducts(allItems);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        loadProducts(false);
    }

    @Override
    public View createItemView(ViewGroup itemView, int viewType) {
        // Only the fixed row and the product row are supported; any other view type throws.
        if (viewType == R.layout.fixed_item || viewType == R.layout.item_consumer_product) {
            return getLayoutInflater().inflate(viewType, itemView, false);
        }
        throw TypeNotSupportedException.create("Type not supported");
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        if (viewType == R.layout.fixed_item) {
            return new VH_FixedProducts(view);
        } else if (viewType == R.layout.item_consumer_product) {
            return new VH_ConsumerProduct(view, (BaseActivity) getActivity(), picasso);
        }
        throw TypeNotSupportedException.create("Type not supported");
    }

    /**
     * The fixed row adds a device; a product row hands the device to the flow that asked.
     */
    private void onItemClicked(int position, Object item) {
        AdapterItem adapterItem = (AdapterItem) item;
        // Any row other than a product row is treated as the fixed add-device row.
        if (adapterItem.getViewType() == R.layout.item_consumer_product) {
            openProduct((ConsumerProduct) adapterItem.getData());
        } else {
            onAddDeviceClicked(null);
        }
    }

    private void openProduct(ConsumerProduct product) {
        // Does nothing for a null product or a detached fragment, because the flows below need the
        // activity.
        if (product == null || getActivity() == null) return;
        BaseActivity baseActivity = (BaseActivity) getActivity();
        switch (listener) {
            case 1:
                startActivity(ServiceEstimatorActivity.newIntent(context, product, false, screenName));
                break;
            case 2:
                // A "repair" category (case ignored) starts a new claim with isOnlyClaim; other
                // categories continue an existing claim raise.
                if ("repair".equalsIgnoreCase(serviceCategory)) {
                    new ClaimRaiseFlow(product, baseActivity, serviceCategory).startClaimRaise(isOnlyClaim);
                } else {
                    new ClaimRaiseFlow(product, baseActivity, serviceCategory).continueClaimRaise();
                }
                break;
            case 4:
                startActivity(SearchAreaActivity.newIntent(context, product, serviceCategory, listener,
                        false, true, null, null, false));
                break;
            case 11:
                // Listener 11 uses the "repair" category and passes true, whatever category came
                // in.
                new ClaimRaiseFlow(product, baseActivity, "repair").startClaimRaise(true);
                break;
            default:
                startActivity(DeviceDetailsActivity.createIntent(context, product, false, screenName));
                break;
        }
        // Runs after every branch, including the claim flows.
        overrideTransition(R.anim.enter_from_right, R.anim.stay);
    }

    @OnClick(R.id.tvAddDevice)
    public void onAddDeviceClicked(View view) {
        startActivity(SelectSubCategoryActivity.createIntent(context, serviceCategory, listener, source,
                false, screenName));
        overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @Override
    public void showOtpSent() {
        showMessage(getString(R.string.otp_sent), false);
    }

    @Override
    public void showRepairDevices(ArrayList<ConsumerProduct> products) {
        llActiveRequests.setVisibility(products == null || products.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showProducts(List<AdapterItem> products) {
        // Copies the list so the search base does not change if the presenter later changes its
        // own list. The adapter is not touched here.
        allItems = new ArrayList<>(products);
        tvMyDevicesTitle.setText(getString(R.string.my_devices_toolbar));
    }

    @Override
    public void showProductsWithEmpty(List<AdapterItem> products, boolean listEmpty) {
        adapter.setItems(new ArrayList<>(products));
        adapter.notifyDataSetChanged();
        // For example, a search with no match gives an empty list here: the list hides and the
        // empty state shows, even when listEmpty is false.
        boolean nothingShown = products.isEmpty();
        rvMyDevices.setVisibility(nothingShown ? View.GONE : View.VISIBLE);
        tvEmptyState.setVisibility(listEmpty || nothingShown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeviceAdded(ConsumerProduct product, boolean directTicket) {
        // A newly added device is handled as if it had been tapped, so it goes straight into the
        // requesting flow.
        openProduct(product);
    }

    @Override
    public void showServiceRequest(ConsumerServiceRequest request, ConsumerProduct product) {
        if (request == null) return;
        startActivity(TrackRequestActivity.createIntent(context, request.getConsumerServiceRequestID(),
                product.getConsumerProductID(), "", 0, screenName));
    }

    @Override
    public void showEmptyState() {
        stopRefreshing();
        // The adapter is null until setupList has run, and that case counts as empty.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        tvEmptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void stopRefreshing() {
        if (refreshing) {
            refreshing = false;
            srlGetMyDevices.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        // During a pull to refresh the swipe spinner already shows, so the full loader stays
        // hidden.
        if (!refreshing) {
            llLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
        stopRefreshing();
    }

    @Override
    public void showMessage(String message, boolean error) {
        // Empty or null messages are ignored, so no blank toast is shown.
        if (!TextUtils.isEmpty(message)) {
            showToast(message, 0, error);
        }
    }
}
