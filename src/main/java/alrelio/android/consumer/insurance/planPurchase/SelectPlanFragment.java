/*
 * Lists plans for selection in a RecyclerView, choosing the data when the view is created. When an
 * EnrollmentPlanProvider is set, either through setEnrollmentPlanProvider or by a host context
 * that implements it in onAttach, the provider supplies enrollment plans for the tab type.
 * Otherwise, unless the source is MyPlans, purchasable plan details are derived from the wrapper
 * list in the arguments, and a single plan skips the list and opens its detail screen. Rows are
 * AdapterItems keyed by an int type: 100 for plan details, 101 for products, and layout ids for
 * headers and subscription plans. onCreateItemView, createItemViewHolder and handleItemType must
 * agree on these types.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.home.exception.TypeNotSupportedException;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder;
import alrelio.android.consumer.common.adapters.recycler.BaseListAdapter;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.enrollmentplans.holder.VH_EnrollmentPlanDetails;
import alrelio.android.consumer.enrollmentplans.holder.VH_SelectPlanDetail;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_Header;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_SelectProductDetail;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.PlanUtils;

public class SelectPlanFragment extends BaseFragment2 implements
        AdapterBuilder.OnLoadMoreListener,
        SelectPlanAdapter.OnItemClickListener
{

    /**
     * Handed to every view holder built in createItemViewHolder.
     */
    Picasso imageLoader;
    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;

    private ArrayList<PlanTypeWrapper> planTypes;
    private String source;
    private PlanGroup planGroup;
    private BaseListAdapter<AdapterItem> adapter;

    private HashMap<String, String> deeplinkData;
    private EnrollmentPlanProvider listener;
    private ArrayList<EnrollmentPlanDetail> enrollmentPlans;
    private int tabType;
    /**
     * loadArguments overwrites this default, and getString returns null when the bundle has no
     * planType, as with bundles from newInstance or newInstanceForPlan.
     */
    private String planType = "";

    /**
     * Stores the wrappers under the planGroup key; deeplinkData is never put here, so fragments
     * built by the factories below read it back as null.
     */
    public static Bundle buildArguments(ArrayList<PlanTypeWrapper> typeWrapperArrayList, String source,
                                        String flow) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("planGroup", typeWrapperArrayList);
        arguments.putString("Source", source);
        arguments.putString("flow", flow);

        return arguments;
    }

    public static SelectPlanFragment newInstance(ArrayList<PlanTypeWrapper> typeWrapperArrayList, String source,
                                                 String flow) {
        SelectPlanFragment fragment = new SelectPlanFragment();
        fragment.setArguments(buildArguments(typeWrapperArrayList, source, flow));
        return fragment;
    }

    public static SelectPlanFragment newInstanceForPlan(PlanTypeWrapper plan, String source, String flow) {
        ArrayList<PlanTypeWrapper> planWrappers = new ArrayList<>();
        planWrappers.add(plan);
        SelectPlanFragment fragment = new SelectPlanFragment();
        fragment.setArguments(buildArguments(planWrappers, source, flow));
        return fragment;
    }

    /**
     * Builds the arguments with a null wrapper list and adds tab_type and planType; the claimRaise
     * value is stored under the flow key.
     */
    public static SelectPlanFragment newInstanceForTab(int tabPosition, String source, String claimRaise, String planType) {
        SelectPlanFragment fragment = new SelectPlanFragment();
        Bundle bundle = buildArguments(null, source, claimRaise);

        bundle.putInt("tab_type", tabPosition);
        bundle.putString("planType",planType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rvSelectPlan)
    RecyclerView rvSelectPlan;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_plan, container, false);
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: setupPlans reads tabType, planTypes and source, which loadArguments
        // fills.
        loadArguments();
        setupPlans();

    }

    /**
     * If this is called before onAttach, a host context that implements EnrollmentPlanProvider
     * replaces this listener there.
     */
    public void setEnrollmentPlanProvider(EnrollmentPlanProvider listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof  EnrollmentPlanProvider) {
            listener = (EnrollmentPlanProvider) context;
        }
    }

    private void loadArguments() {
        if ( getArguments() != null ) {
            deeplinkData = (HashMap<String, String>) getArguments().getSerializable("deeplinkData");
            planTypes = getArguments().getParcelableArrayList("planGroup");
            source = getArguments().getString("Source", "");
            // Defaults to 0 when tab_type is absent, as for the non-tab factories.
            tabType = getArguments().getInt("tab_type");
            planType = getArguments().getString("planType");
        } else {
            // There is no early exit: setupPlans still runs afterwards with all argument fields
            // unset.
            showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
        }
    }

    /**
     * Case-insensitive match on MyPlans; a null or empty source counts as not MyPlans.
     */
    private boolean isMyPlansSource() {
        return !TextUtils.isEmpty(source)
                && source.equalsIgnoreCase("MyPlans");
    }

    private void setupPlans() {
        ArrayList<AdapterItem> items = new ArrayList<>();
        // A provider takes priority over the wrapper list from the arguments.
        if(listener != null) {
            enrollmentPlans = listener.getEnrollmentPlans(tabType);
            if (enrollmentPlans != null && enrollmentPlans.size() > 0) {
                // The subscription row layout id doubles as the item type, and is matched again in
                // handleItemType, onCreateItemView and createItemViewHolder.
                items.addAll(AppUtils2.toTypedItems(R.layout.item_subscription_plan_detail, new ArrayList(enrollmentPlans)));
                setupAdapter(items);
            } else {
                showEmptyMessage();
            }
        }else if(!isMyPlansSource()){
            List<PlanDetail> planDetails = PlanUtils.getAllPurchasableDetails(planTypes);
            // Zero details show an error toast and then fall through to setupAdapter with an empty
            // item list.
            if ( planDetails.size() == 0) {
                showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
            } else if (planDetails.size() == 1) {
                // The group is looked up in the first wrapper only, both here and in
                // openPlanDetail.
                planGroup = planTypes.get(0).getPlanGroup(planDetails.get(0).getGroup());
                startActivity(PlanDetailsActivity.buildPlanIntent(context, planGroup, planDetails.get(0), source , true));
                overrideTransition(R.anim.enter_from_right, R.anim.stay);
                finishActivity();
                return;
            } else {
                // Two or more details become type 100 rows.
                items.addAll(AppUtils2.toTypedItems(100, new ArrayList<>(planDetails)));
            }
            setupAdapter(items);
        }
    }

    private void showEmptyMessage(){
        rvSelectPlan.setVisibility(View.GONE);
        tvEmptyMessage.setVisibility(View.VISIBLE);
        // no_plan_message is formatted with planType as its argument.
        tvEmptyMessage.setText(String.format(context.getString(R.string.no_plan_message),planType));
    }

    private void setupAdapter( ArrayList<AdapterItem> items) {
        // The fragment is passed as the builder's listener, and its onCreateItemView and
        // createItemViewHolder overrides supply each row's view and holder.
        adapter = new AdapterBuilder<AdapterItem>(context, this)
                .setClickable(true)
                .setOnItemClickListener((itemType, item) -> handleItemType(itemType, item))
                .build();

        // Undoes any earlier showEmptyMessage by swapping the two views back.
        tvEmptyMessage.setVisibility(View.GONE);
        rvSelectPlan.setVisibility(View.VISIBLE);
        rvSelectPlan.setLayoutManager(new LinearLayoutManager(context));
        rvSelectPlan.setAdapter(adapter);
        rvSelectPlan.setHasFixedSize(false);
        rvSelectPlan.setItemViewCacheSize(20);
        rvSelectPlan.setDrawingCacheEnabled(true);

        // Items are set last, after the layout manager and adapter are attached.
        adapter.setItems(items);
    }

    private void handleItemType(int itemType, Object item) {
        // The itemType argument is ignored and routing uses the item's own type; types with no
        // case here, such as the header layout, do nothing.
        AdapterItem adapterItem = (AdapterItem) item;
        switch (adapterItem.getType()) {
            case 100:
                openPlanDetail((PlanDetail) adapterItem.getData());
                break;
            case 101:
                openProductDetail((ProductDetails) adapterItem.getData());
                break;
            case R.layout.item_subscription_plan_detail:
                openEnrollmentDetail((EnrollmentPlanDetail) adapterItem.getData());
                break;
        }
    }

    private void openPlanDetail(PlanDetail plan) {
        if ( plan == null ) return;

        planGroup = planTypes.get(0).getPlanGroup(plan.getGroup());

        startActivity(PlanDetailsActivity.buildDeeplinkIntent(context, planGroup, plan, source , true, deeplinkData));
        overrideTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openProductDetail(ProductDetails product) {
        if ( product == null ) return;

        startActivity(PlanDetailsActivity.buildProductIntent(context, product, source, true));
        overrideTransition(R.anim.enter_from_right, R.anim.stay);
    }

    private void openEnrollmentDetail(EnrollmentPlanDetail plan) {
        if ( plan == null ) return;

        // Navigation happens only for a non-null status other than -3; a null or -3 status leaves
        // the tap without effect.
        if (plan.getGroupSoldPlanStatus() != null &&
                !plan.getGroupSoldPlanStatus()
                        .equals(-3)) {

            startActivity(PlanDetailsActivity.buildEnrollmentIntent(context,
                    plan,
                    source,
                    screenName, true));
            overrideTransition(R.anim.enter_from_right, R.anim.stay);
        }
    }

    @Override
    public void onItemClick(View view, Object item, int i) {
        // Reached through SelectPlanAdapter.OnItemClickListener; only taps on the row container
        // are acted on, and item must then be a PlanDetail.
        if (view.getId() == R.id.rlPlanContainer) {
            openPlanDetail((PlanDetail) item);
        }
    }

    @Override
    public View onCreateItemView(ViewGroup parent, int viewType) {
        View view;
        // Any type not listed here throws TypeNotSupportedException, so keep these cases in step
        // with createItemViewHolder.
        switch (viewType) {
            case 100:
                view = getLayoutInflater().inflate(R.layout.item_plan_detail, parent, false);
                break;
            case 101:
                view = getLayoutInflater().inflate(R.layout.item_product_detail, parent, false);
                break;
            case R.layout.item_header_layout:
                view = getLayoutInflater().inflate(R.layout.item_header_layout, parent, false);
                break;
            case R.layout.item_subscription_plan_detail:
                view = getLayoutInflater().inflate(R.layout.item_subscription_plan_detail, parent, false);
                break;
            default:
                throw TypeNotSupportedException.create("Type not supported");
        }
        return view;
    }

    @Override
    public BaseViewHolder createItemViewHolder(View itemView, int viewType) {
        BaseViewHolder viewHolder;
        // Each case pairs with the layout inflated for the same type in onCreateItemView.
        switch (viewType) {
            case 100:
                viewHolder = new VH_SelectPlanDetail(itemView, imageLoader);
                break;
            case 101:
                viewHolder = new VH_SelectProductDetail(itemView, imageLoader, false);
                break;
            case R.layout.item_header_layout:
                viewHolder = new VH_Header(itemView, false);
                break;
            case R.layout.item_subscription_plan_detail:
                viewHolder = new VH_EnrollmentPlanDetails(itemView, imageLoader, true);
                break;
            default:
                throw TypeNotSupportedException.create("Type not supported");
        }

        return viewHolder;
    }

    @Override
    protected String getScreenName() {
        return "Find Plan";
    }

    @Override
    protected BaseView2 createPresenter() {
        // No presenter backs this screen.
        return null;
    }

    /**
     * Supplies enrollment plans for a tab; a null or empty result shows the empty message instead
     * of the list.
     */
    public interface EnrollmentPlanProvider {
        ArrayList<EnrollmentPlanDetail> getEnrollmentPlans(int tabType);
    }
}
