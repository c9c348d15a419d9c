/*
 * Shows, for one consumer product, a grid of action tiles and a history list that merges its
 * service requests and sold plans, newest first. onViewCreated reads the product from the
 * arguments or from the hosting DeviceDetailsActivity, subscribes to bus events and sets up both
 * lists, which starts the first load of guide topics, history and plans through the presenter. The
 * presenter answers through showGuideTopics, showServiceHistory and showPlanDetails. The last two
 * each rebuild the merged list from both stored lists, and the loading state settles only after
 * both have answered. Pull-to-refresh repeats the whole load, and bus events reload the history or
 * rebuild the actions.
 */
package alrelio.android.consumer.service.services;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.home.exception.TypeNotSupportedException;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder.OnLoadMoreListener;
import alrelio.android.consumer.common.adapters.recycler.BaseListAdapter;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.home.ActionItem;
import alrelio.android.consumer.home.ActionsAdapter;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.payment.invoice.InvoiceActivity;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.service.services.holders.VH_Plan;
import alrelio.android.consumer.service.services.holders.VH_ServiceHistory;
import alrelio.android.consumer.service.track.trackDetails.TrackDetailsActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.HomeActionHelper;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.ValueOrDefault;

public class ServicesFragment extends BaseFragment2 implements OnRefreshListener, OnLoadMoreListener, ServicesContract.ServicesView
{
    ServicesPresenter presenter;

    Picasso picasso;

    @BindView(R.id.llLoading)
    LinearLayout llLoading;

    @BindView(R.id.llServiceActions)
    LinearLayout llServiceActions;

    @BindView(R.id.tvServicesTitle)
    TextView tvServicesTitle;

    @BindView(R.id.tvServiceActionsTitle)
    TextView tvServiceActionsTitle;

    @BindView(R.id.rvServiceActions)
    RecyclerView rvServiceActions;

    @BindView(R.id.llServiceHistory)
    LinearLayout llServiceHistory;

    @BindView(R.id.tvServiceHistoryTitle)
    TextView tvServiceHistoryTitle;

    @BindView(R.id.rvServiceHistory)
    RecyclerView rvServiceHistory;

    @BindView(R.id.srlGetServices)
    VerticalSwipeRefresh srlGetServices;

    @BindView(R.id.tvNoHistory)
    TextView tvNoHistory;

    /**
     * Sum of the service requests and plans last received; zero shows the no-history text.
     */
    private int itemCount = 0;

    private ArrayList<ConsumerProduct> serviceRequests = new ArrayList<>();
    private ArrayList<PlanDetail> plans = new ArrayList<>();
    private ArrayList<GuideTopic> guideTopics = new ArrayList<>();

    /**
     * Set when the product changes while the actions are not rebuilt at once; onResume rebuilds
     * them whenever it is true.
     */
    private boolean pendingActionsRefresh = false;

    private ConsumerProduct product;

    /**
     * One list is reused for the adapter; each response clears it and refills it from
     * serviceRequests and plans.
     */
    private ArrayList<AdapterItem> historyItems = new ArrayList<>();
    private BaseListAdapter<AdapterItem> historyAdapter;

    /**
     * Each flag is reset before its request and set by its response; updateHistoryVisibility acts
     * only when both are true.
     */
    private boolean plansLoaded;
    private boolean historyLoaded;
    /**
     * Lets setupRecyclerViews start loadAllData only on its first run; later runs just reapply the
     * visibility from the stored state.
     */
    boolean initialLoadDone;

    /**
     * The arguments bundle is empty, so initViews finds no product in it and takes the product
     * from the host activity.
     */
    public static ServicesFragment newInstance()
    {
        ServicesFragment fragment = new ServicesFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_services, container, false);
    }

    @Override
    protected void inject(ScreenInjector injector)
    {
        injector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        checkingNetwork = true;
        // initViews must come before setupRecyclerViews, which skips all list setup while product
        // is still null.
        initViews();
        registerEventListeners();
        setupRecyclerViews();
    }

    private void initViews()
    {
        srlGetServices.setOnRefreshListener(this);
        srlGetServices.setSize(getResources().getInteger(R.integer.swipeRefreshSize));
        // The spinner's size and top offset come from resources.
        srlGetServices.setProgressViewOffset(true, 0,
                getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));

        Bundle args = getArguments();

        // A null bundle or a missing ConsumerProduct entry leaves product null, and the host
        // activity is tried next.
        if(args != null)
            product = args.getParcelable("ConsumerProduct");

        if(product == null && getActivity() != null)
        {
            // The fallback casts the host to DeviceDetailsActivity, so any other host throws
            // ClassCastException here.
            product = ((DeviceDetailsActivity) getActivity()).getConsumerProduct();
        }
    }

    private void registerEventListeners()
    {
        // Both service-request events reload the history with scroll-to-first set; the two device
        // events replace product.
        RxBus2.subscribe2("serviceRequestUpdatedFromTrack", this, this::onServiceRequestUpdated);
        RxBus2.subscribe2("serviceRequestUpdatedFromHome", this, this::onServiceRequestUpdatedFromHome);
        RxBus2.subscribe2("deviceUpdatedWithConsumerProductID", this, this::onDeviceProductUpdated);
        RxBus2.subscribe2("deviceUpdatedWithDetails", this, this::onDeviceDetailsUpdated);
    }

    private void onServiceRequestUpdated(Object o) throws Exception
    {
        loadServiceHistory(true);
    }

    private void onServiceRequestUpdatedFromHome(Object o) throws Exception
    {
        loadServiceHistory(true);
    }

    private void onDeviceProductUpdated(Object o) throws Exception
    {
        // Only a ConsumerProduct payload is taken, and the actions are rebuilt on the next
        // onResume rather than now.
        if(o instanceof ConsumerProduct)
        {
            product = (ConsumerProduct) o;
            pendingActionsRefresh = true;
        }
    }

    private void onDeviceDetailsUpdated(Object o) throws Exception
    {
        if(o instanceof ConsumerProduct)
        {
            product = (ConsumerProduct) o;

            // The actions are rebuilt at once while the fragment is attached, otherwise on the
            // next onResume.
            if(isAdded())
                setupActions();
            else
                pendingActionsRefresh = true;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Navigation
    ///////////////////////////////////////////////////////////////////////////

    private void openProductFlow(ConsumerProduct product)
    {
        // A product due for rating opens the rating screen first; otherwise a request ID of 0
        // opens the track details and any other ID opens the track request.
        if(AppUtils.shouldShowRating(product))
            openRateUs(product);
        else
        {
            if(product.getConsumerServiceRequestID() == 0)
                openTrackDetails(product);
            else
                openTrackRequest(product);
        }
    }

    private void openRateUs(ConsumerProduct product)
    {
        // Every field is read from the product's service request, so that request must be
        // non-null.
        context.startActivity(RateUsActivity.createIntent(
                context,
                product.getConsumerServiceRequest().getConsumerServiceRequestID(),
                product.getBrandID(),
                product.getProductSubcategoryName(),
                product.getBrandName(),
                product.getProduct().getProductName(),
                product.getConsumerServiceRequest().getCreatedDate(),
                product.getConsumerServiceRequest().getServiceTypeID(),
                product.getConsumerServiceRequest().IsWarrantyApplicable(), true));
    }

    private void openInvoice(PlanDetail data)
    {
        // Only a plan with a positive price and an unrestricted invoice opens; otherwise the click
        // does nothing.
        if(data != null && data.getPlanPrice() > 0 && !data.isRestrictInvoice())
        {
            startActivity(InvoiceActivity.createPlanIntent(context, data, true, false));
            overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
        }
    }

    private void openTrackRequest(ConsumerProduct product)
    {
        startActivity(TrackRequestActivity.createIntent(context, product,
                product.getConsumerServiceRequest(), "ServiceFragment",0, screenName));
        overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    private void openTrackDetails(ConsumerProduct product)
    {
        startActivity(TrackDetailsActivity.createIntent(context, product,
                product.getConsumerServiceRequest(), false, false, false, null));
        overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Setup Adapters
    ///////////////////////////////////////////////////////////////////////////

    private void setupHistoryAdapter()
    {
        // The fragment is the builder's second argument and supplies createItemView and
        // createViewHolder for the two row types. Load-more is off, so each response delivers the
        // whole list.
        historyAdapter = new AdapterBuilder<AdapterItem>(context, this)
                .setItems(historyItems)
                .setClickable(true)
                .setOnItemClickListener(this::onHistoryItemClicked)
                .setLoadMoreEnabled(false)
                .build();
    }

    private void onHistoryItemClicked(int type, Object o)
    {
        AdapterItem item = (AdapterItem) o;

        // The row type is the layout ID that showServiceHistory and showPlanDetails gave each
        // item.
        switch (item.getType())
        {
            case R.layout.item_services_plan_detail:

                // Plan rows open the invoice only when neither the plan details nor the plan
                // invoice is hidden.
                if(!FeatureFlags.isPlanDetailsHidden && !FeatureFlags.isPlanInvoiceHidden)
                    openInvoice((PlanDetail) item.getData());

                break;

            case R.layout.item_services_service_history:
                // History rows open through runIfConnected, with no fallback action.
                runIfConnected(() -> openHistoryItem(item), null);
                break;
        }
    }

    private void openHistoryItem(AdapterItem item)
    {
        openProductFlow((ConsumerProduct) item.getData());
    }

    public void setupRecyclerViews()
    {
        srlGetServices.setOnRefreshListener(this);

        tvServicesTitle.setVisibility(View.GONE);
        tvServiceActionsTitle.setVisibility(FeatureFlags.isInteractiveMode ? View.VISIBLE : View.GONE);

        // Without a product nothing below runs, so no history adapter is set and no load starts
        // here.
        if(product != null)
        {
            setupActions();
            setupHistoryAdapter();

            LinearLayoutManager llm = new LinearLayoutManager(context)
            {
                @Override
                public boolean canScrollVertically()
                {
                    return false;
                }
            };

            rvServiceHistory.setHasFixedSize(false);
            rvServiceHistory.setLayoutManager(llm);
            rvServiceHistory.setAdapter(historyAdapter);
            rvServiceHistory.setItemAnimator(new DefaultItemAnimator());

            if(!FeatureFlags.isHistoryHidden)
            {
                if(!initialLoadDone)
                {
                    loadAllData();
                    initialLoadDone = true;
                }

                    else
                    updateHistoryVisibility();
            }

            else
            {
                // With history hidden, pull-to-refresh is disabled and the loading and history
                // sections are removed, so no load starts at all, the guide topics included.
                srlGetServices.setEnabled(false);
                llServiceHistory.setVisibility(View.GONE);
                llLoading.setVisibility(View.GONE);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Alrelio Guide
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void showGuideTopics(ArrayList<GuideTopic> guideTopics)
    {
        // Guide topics only feed the action tiles, so the actions are rebuilt with them.
        this.guideTopics = guideTopics;
        setupActions();
    }

    @Override
    public void showLoading()
    {
        showRefreshing();
    }

    @Override
    public void hideLoading()
    {
        hideRefreshing();
    }

    @Override
    public void showMessage(String message, boolean isError)
    {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    private void loadAllData()
    {
        // The three loads run independently; only history and plans gate the loading state, and
        // the guide topics only rebuild the actions.
        loadAlrelioGuide();
        loadServiceHistory(false);
        loadPlans();
    }

    private void loadAlrelioGuide()
    {
        // Guide topics load only when the product asks for the guide, and no loading flag is
        // touched.
        if(product != null && product.isShowAlrelioGuide())
            presenter.loadGuideTopics(dataStore.getConsumerId(), product);
    }

    public void loadPlans()
    {
        // With no product or a product ID of 0 no request is made, and only the refresh spinner is
        // stopped.
        if(product != null && product.getConsumerProductID() != 0)
        {
            // Cleared before the request, so the merged view waits for this response.
            plansLoaded = false;
            presenter.loadSoldPlans(dataStore.getConsumerId(), product.getConsumerProductID());
        }
        else
        {
            hideRefreshing();
        }
    }

    public void loadServiceHistory(boolean ScrollToFirst)
    {
        if(product != null && product.getConsumerProductID() != 0)
        {
            historyLoaded = false;
            // ScrollToFirst goes to the presenter unchanged; the bus events pass true, and the
            // first load and refresh pass false.
            presenter.loadServiceHistory(dataStore.getConsumerId(), product.getConsumerProductID(), ScrollToFirst);
        }
        else
        {
            hideRefreshing();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Service History
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void showServiceHistory(ArrayList<ConsumerProduct> consumerProductList)
    {
        // Set even for a null list, so an empty answer still lets the loading state settle.
        historyLoaded = true;

        if(consumerProductList != null)
        {
            // Filter by product to ensure we are displaying
            // only relevant devices
            if(product != null)
                consumerProductList = filterByProductId(consumerProductList, product.getConsumerProductID());

            serviceRequests = consumerProductList;
            // Counts both lists, e.g. 2 requests and 1 plan give 3; it changes only when a
            // non-null list arrives.
            itemCount = serviceRequests.size() + plans.size();

            // The list is rebuilt from both stored lists, so whichever of the two responses comes
            // second yields the full merged list.
            historyItems.clear();
            historyItems.addAll(AppUtils2.toTypedItems(
                    R.layout.item_services_service_history, serviceRequests));

            historyItems.addAll(AppUtils2.toTypedItems(
                    R.layout.item_services_plan_detail, plans));

            sortByDate(historyItems);
            historyAdapter.setItems(historyItems);
        }

        updateHistoryVisibility();
    }

    @Override
    public void showPlanDetails(ArrayList<PlanDetail> planDetail)
    {
        // Mirrors showServiceHistory: set the flag, recount, rebuild and sort the merged list,
        // then update the visibility.
        plansLoaded = true;

        if(planDetail != null)
        {
            plans = planDetail;
            itemCount = serviceRequests.size() + plans.size();

            historyItems.clear();
            historyItems.addAll(AppUtils2.toTypedItems(
                    R.layout.item_services_service_history, serviceRequests));

            historyItems.addAll(AppUtils2.toTypedItems(
                    R.layout.item_services_plan_detail, plans));

            sortByDate(historyItems);
            historyAdapter.setItems(historyItems);
        }

        updateHistoryVisibility();
    }

    public void updateHistoryVisibility()
    {
        // If history has answered but plans have not, nothing changes and the loading view stays.
        if(plansLoaded && historyLoaded)
        {
            hideLoading();
            llLoading.setVisibility(View.GONE);
            tvServiceHistoryTitle.setVisibility(View.VISIBLE);

            // itemCount is also 0 when neither list has yet arrived non-null.
            if(itemCount == 0)
            {
                tvNoHistory.setVisibility(View.VISIBLE);
                rvServiceHistory.setVisibility(View.GONE);
            }
            else
            {
                tvNoHistory.setVisibility(View.GONE);
                rvServiceHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helpers
    ///////////////////////////////////////////////////////////////////////////

    private void setupActions()
    {
        // Built fresh on each call from the current product, the host activity and the guide
        // topics; a null screenName becomes an empty string. The host must be a BaseActivity.
        HomeActionHelper actionHelper = new HomeActionHelper(product, ((BaseActivity) getActivity()),
                guideTopics, ValueOrDefault.of(screenName, "").get(), "Device Info - Imei/Serial No");

        ArrayList<ActionItem> actionItems = actionHelper.getActions();

        // A new adapter and layout manager replace the old ones on each call; with no actions the
        // section is hidden.
        if(actionItems != null && actionItems.size() > 0)
        {
            ActionsAdapter adapter = new ActionsAdapter(picasso);
            adapter.setItems(actionItems);

            // One column when the single-column flag is set, otherwise three; the grid itself does
            // not scroll vertically.
            GridLayoutManager layoutManager = new GridLayoutManager(context,
                    FeatureFlags.isSingleColumnActions ? 1 : 3)
            {
                @Override
                public boolean canScrollVertically()
                {
                    return false;
                }
            };

            rvServiceActions.setLayoutManager(layoutManager);
            rvServiceActions.setAdapter(adapter);
            llServiceActions.setVisibility(View.VISIBLE);
        }

        else
        {
            llServiceActions.setVisibility(View.GONE);
        }
    }

    private ArrayList<ConsumerProduct> filterByProductId(ArrayList<ConsumerProduct> list, int id)
    {
        // Returns a new list in the input order; a null input gives an empty list.
        ArrayList<ConsumerProduct> filtered = new ArrayList<>();

        if(list != null)
        {
            for (ConsumerProduct item : list)
            {
                if(item.getConsumerProductID() == id)
                    filtered.add(item);
            }
        }

        return filtered;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onRefresh()
    {
        // Repeats all three loads; loadServiceHistory and loadPlans reset their flags again before
        // requesting.
        loadAllData();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Rebuilds the actions whenever a bus event has marked them pending.
        if(pendingActionsRefresh)
            setupActions();
    }

    public void showRefreshing()
    {
        srlGetServices.setRefreshing(true);
    }

    public void hideRefreshing()
    {
        // Stops the spinner only when it is running.
        if(srlGetServices.isRefreshing())
            srlGetServices.setRefreshing(false);
    }

    @Override
    public void onDestroy()
    {
        // The presenter is disposed before the base class tears down.
        if(presenter != null)
            presenter.dispose();

        super.onDestroy();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Date Sorter
    ///////////////////////////////////////////////////////////////////////////

    private void sortByDate(List<AdapterItem> list)
    {
        // Sorts in place, newest first, using compareByDate.
        Collections.sort(list, this::compareByDate);
    }

    /**
     * When both dates parse, the later one sorts first with -1. If either date is missing, 0
     * leaves the pair as the sort found it, and a parse error is logged and also gives 0.
     */
    private int compareByDate(AdapterItem item1, AdapterItem item2)
    {
        try
        {
            Date date1 = parseCreatedDate(item1.getData());
            Date date2 = parseCreatedDate(item2.getData());

            if(date1 != null && date2 != null)
            {
                if(date1.after(date2))
                {
                    return -1;
                }
                else
                {
                    return 1;
                }
            }
        }
        catch (ParseException e)
        {
            com.orhanobut.logger.Logger.d(e.getLocalizedMessage());
        }

        return 0;
    }

    private Date parseCreatedDate(Object object) throws ParseException
    {
        Date date = null;

        // A new formatter is made per call. The trailing Z is matched as a letter, so every time
        // is read in the device's default zone; since all items share that zone, their order is
        // kept.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);

        // A service-request row uses its request's created date and a plan uses its own; any other
        // object or an empty date gives null.
        if(object instanceof ConsumerProduct)
        {
            ConsumerProduct product = (ConsumerProduct) object;

            if(product.getConsumerServiceRequest() != null &&
                    !TextUtils.isEmpty(product.getConsumerServiceRequest().getCreatedDate()))
                date = dateFormat.parse(product.getConsumerServiceRequest().getCreatedDate());
        }
        else if(object instanceof PlanDetail)
        {
            PlanDetail detail = (PlanDetail) object;

            if(!TextUtils.isEmpty(detail.getCreatedDate()))
                date = dateFormat.parse(detail.getCreatedDate());
        }

        return date;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Adapters
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public View createItemView(ViewGroup parent, int viewType)
    {
        // The view type is the layout ID itself; an unknown type throws.
        switch (viewType)
        {
            case R.layout.item_services_plan_detail:
                // Inflated with no parent, so the size attributes on the layout's root are not
                // applied.
                return getLayoutInflater().inflate(R.layout.item_services_plan_detail, null);

            case R.layout.item_services_service_history:
                return getLayoutInflater().inflate(R.layout.item_services_service_history, null);

            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType)
    {
        switch (viewType)
        {
            case R.layout.item_services_plan_detail:
                // Both holders share the fragment's picasso instance.
                return new VH_Plan(view, picasso);

            case R.layout.item_services_service_history:
                return new VH_ServiceHistory(view, picasso);

            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
    }

    @Override
    public String getScreenName()
    {
        return "Services";
    }

    @Override
    protected BaseView2 createPresenter()
    {
        // The fragment returns itself as its BaseView2.
        return this;
    }
}
