/*
 * Shows a device's plans as one scrolling list of header rows and plan rows, built from two
 * parcelable lists passed in the fragment arguments. After the view is created it reads the
 * arguments, filters the purchased enrollments into status groups, flattens the eligible plan
 * groups, and puts them all into a list of adapter items keyed by layout id. The adapter built
 * here calls back into createItemView and createViewHolder to make a row for each view type. A tap
 * on a row either opens an eligible plan's details or, for some enrollments, opens an enrollment's
 * details in PlanDetailsActivity.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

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
import alrelio.android.consumer.enrollmentplans.holder.VH_EnrollmentPlanDetails;
import alrelio.android.consumer.enrollmentplans.holder.VH_SelectPlanDetail;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders.VH_Header;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.PlanUtils;

public class DeviceDetailPlanTabFragment extends BaseFragment2 implements AdapterBuilder.OnLoadMoreListener {


    @BindView(R.id.rlPlanContainer)
    RelativeLayout rlPlanContainer;
    @BindView(R.id.rvPlans)
    RecyclerView rvPlans;


    /**
     * Set only by readArguments and read when building the list and when opening a plan; stays
     * null if the arguments are missing.
     */
    private ArrayList<PlanGroup> eligiblePlans;
    private ArrayList<EnrollmentPlanDetail> purchasedPlans;
    private String source;
    @Inject
    Picasso picasso;

    /**
     * The adapter rows, rebuilt from scratch on each buildPlanItems call; each item's view type is
     * a layout resource id.
     */
    private ArrayList<AdapterItem> items;


    /**
     * Packs both lists and the source under fixed keys; readArguments reads the first three keys
     * back.
     */
    public static DeviceDetailPlanTabFragment newInstance(ArrayList<PlanGroup> planGroupList, ArrayList<EnrollmentPlanDetail> plans, String source,
                                                    String deviceCategory) {
        DeviceDetailPlanTabFragment fragment = new DeviceDetailPlanTabFragment();
        Bundle arg = new Bundle();
        arg.putParcelableArrayList("eligible_plan_list", planGroupList);
        arg.putParcelableArrayList("purchased_plan_list", plans);
        arg.putString("Source", source);
        arg.putString("flow", deviceCategory);
        fragment.setArguments(arg);
        return fragment;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.frgament_device_detail_plan_tab, container, false);
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before buildPlanItems, which reads the fields this step fills.
        readArguments();
        buildPlanItems();
    }


    private void readArguments() {
        if (getArguments() != null) {
            eligiblePlans = getArguments().getParcelableArrayList("eligible_plan_list");
            purchasedPlans = getArguments().getParcelableArrayList("purchased_plan_list");
            // Falls back to an empty string so source is never null when passed on to
            // PlanDetailsActivity.
            source = getArguments().getString("Source", "");
        } else {
            // The fields stay null, so buildPlanItems adds no rows and hides the list.
            showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
        }
    }

    /**
     * Adds sections in a fixed order: Activation Pending, Active, eligible plans, Benefit_used,
     * Transferred, Canceled, Expired. Each section is skipped when it has no plans.
     */
    private void buildPlanItems() {
        items = new ArrayList<>();

        if (purchasedPlans != null && purchasedPlans.size() > 0) {
            ArrayList<EnrollmentPlanDetail> completedPlans = PlanUtils.filterCompletedEnrollments(purchasedPlans);
            addPlanSection(completedPlans, "Activation Pending");
            ArrayList<EnrollmentPlanDetail> activePlans = PlanUtils.filterActiveEnrollments(purchasedPlans);
            addPlanSection(activePlans, "Active");

        }

        if (eligiblePlans != null && eligiblePlans.size() > 0) {
            // Flattens the groups into one plan list; groups whose plans flatten to nothing add no
            // eligible header.
            List<PlanDetail> plans = PlanUtils.getPlanDetailsFlattened(eligiblePlans);
            if (plans.size() > 0) {
                items.add(new AdapterItem(R.layout.item_header_layout, getString(R.string.sold_plan_status_eligible_plans)));
                // Wraps each plan in an AdapterItem with the eligible-plan row layout as its view
                // type.
                items.addAll(new ArrayList<>(AppUtils2.toTypedItems(R.layout.item_plan_detail, plans)));
            }
        }


        if (purchasedPlans != null && purchasedPlans.size() > 0) {
            ArrayList<EnrollmentPlanDetail> usedPlans = PlanUtils.filterByStatus10(purchasedPlans);
            addPlanSection(usedPlans, "Benefit_used");
            ArrayList<EnrollmentPlanDetail> transferredPlans = PlanUtils.filterByStatusMinus6(purchasedPlans);
            addPlanSection(transferredPlans, "Transferred");
            ArrayList<EnrollmentPlanDetail> pendingPLans = PlanUtils.filterPendingEnrollments(purchasedPlans);
            addPlanSection(pendingPLans, "Canceled");
            ArrayList<EnrollmentPlanDetail> expiredPLans = PlanUtils.filterByStatusMinus3(purchasedPlans);
            addPlanSection(expiredPLans, "Expired");
        }

        if (items != null && items.size() > 0) {
            setupRecyclerView(items, rvPlans);
        } else {
            // With no rows at all, the list is hidden and no adapter is attached.
            rvPlans.setVisibility(View.GONE);
        }
    }


    /**
     * Adds one header plus one row per plan. For example, two plans give three rows. The header
     * text comes from the first plan's display text, not from the label.
     */
    private void addPlanSection(ArrayList<EnrollmentPlanDetail> plans, String label) {
        if (plans.size() > 0) {
            items.add(new AdapterItem(R.layout.item_header_layout, plans.get(0).getDisplayText()));
            // Stamps the label on the plans as their FE status, which openEnrollmentPlanDetail
            // later reads to decide whether a tap opens anything.
            PlanUtils.setFeStatus(plans, label);
            items.addAll(new ArrayList<>(AppUtils2.toTypedItems(R.layout.item_subscription_plan_detail, plans)));
        }
    }


    /**
     * Builds a clickable adapter that sends taps to onPlanItemSelected, attaches it with a
     * vertical linear layout, and only then sets the items.
     */
    private BaseListAdapter<AdapterItem> setupRecyclerView(ArrayList<AdapterItem> items, RecyclerView rv) {
        BaseListAdapter<AdapterItem> adapter = new AdapterBuilder<AdapterItem>(context, this).setClickEnabled(true)
                .setOnItemClickListener((position, object) -> onPlanItemSelected(position, object))
                .build();
        rv.setVisibility(View.VISIBLE);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        rv.setHasFixedSize(false);
        rv.setItemViewCacheSize(20);
        rv.setDrawingCacheEnabled(true);
        // Turns off nested scrolling so the list does not scroll on its own inside a parent that
        // scrolls.
        rv.setNestedScrollingEnabled(false);
        adapter.setItems(items);
        return adapter;
    }


    private void onPlanItemSelected(int position, Object object) {
        AdapterItem item = (AdapterItem) object;
        // Header rows match no case, so tapping a header does nothing.
        switch (item.getViewType()) {
            case R.layout.item_plan_detail:
                openPlanDetail((PlanDetail) item.getData());
                break;
            case R.layout.item_subscription_plan_detail:
                EnrollmentPlanDetail enrollmentPlan = (EnrollmentPlanDetail) item.getData();
                openEnrollmentPlanDetail(enrollmentPlan);
                break;
        }
    }

    private void openPlanDetail(PlanDetail planDetail) {
        if (planDetail == null) {
            return;
        }

        // Finds the eligible group that holds the tapped plan, so the detail screen gets the group
        // as well as the plan.
        PlanGroup planGroup = PlanUtils.isPlanDetailMatch(planDetail, eligiblePlans);
        Intent intent = PlanDetailsActivity.buildPlanIntent(context, planGroup, planDetail, source, true);
        startActivity(intent);
        // Slides the new screen in from the right while this one stays in place.
        overrideTransition(R.anim.enter_from_right, R.anim.stay);


    }

    private void openEnrollmentPlanDetail(EnrollmentPlanDetail enrollmentPlanDetail) {

        if (enrollmentPlanDetail == null) {
            return;
        }

        // An empty, Expired or Canceled FE status opens nothing.
        if (TextUtils.isEmpty(enrollmentPlanDetail.getFEStatus()) || ("Expired".equalsIgnoreCase(enrollmentPlanDetail.getFEStatus())) || "Canceled".equalsIgnoreCase(enrollmentPlanDetail.getFEStatus())) {
            return;
        }

        if (TextUtils.isEmpty(enrollmentPlanDetail.getCategory())) {
            return;
        }

        // Only active plans of the NORMAL category open a detail screen
        switch (enrollmentPlanDetail.getFEStatus()) {
            // Only the labels stamped by addPlanSection can match here. For example, a Transferred
            // or Benefit_used plan passes the check above but matches no case, so nothing happens.
            // Activation Pending matches, but no category under it starts a screen.
            case "Activation Pending":

                switch (enrollmentPlanDetail.getCategory()) {

                    case "EMI":
                        break;
                    case "ENROLLMENT":
                        break;
                    case "SUBSCRIPTION":
                        break;
                    case "NORMAL":
                        break;
                }
                break;
            case "Active":
                switch (enrollmentPlanDetail.getCategory()) {
                    case "EMI":
                        break;
                    case "ENROLLMENT":
                        break;
                    case "SUBSCRIPTION":
                        break;
                    case "NORMAL":
                        // Passes screenName as the flow extra, which PlanDetailsActivity reads
                        // back when it handles the ENROLLMENT category.
                        Intent intent = PlanDetailsActivity.buildEnrollmentIntent(context, enrollmentPlanDetail, source, screenName, true);
                        startActivity(intent);
                        overrideTransition(R.anim.enter_from_right, R.anim.stay);
                        break;
                }
                break;
        }
    }


    /**
     * Because each view type is itself a layout id, the row layout is inflated straight from it.
     * Any other type throws.
     */
    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        switch (viewType) {
            case R.layout.item_plan_detail:
                return getLayoutInflater().inflate(R.layout.item_plan_detail, parent, false);
            case R.layout.item_subscription_plan_detail:
                return getLayoutInflater().inflate(R.layout.item_subscription_plan_detail, parent, false);
            case R.layout.item_header_layout:
                return getLayoutInflater().inflate(R.layout.item_header_layout, parent, false);
        }
        throw TypeNotSupportedException.create("Type not supported");
    }

    /**
     * Each view type maps to one holder class. The eligible-plan and enrollment holders share the
     * injected Picasso instance for images.
     */
    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        switch (viewType) {
            case R.layout.item_plan_detail:
                return new VH_SelectPlanDetail(view, picasso);
            case R.layout.item_subscription_plan_detail:
                return new VH_EnrollmentPlanDetails(view, picasso, false);
            case R.layout.item_header_layout:
                return new VH_Header(view, true);
        }
        throw TypeNotSupportedException.create("Type not supported");

    }

    /**
     * Returns null, so no presenter is created for this fragment.
     */
    @Override
    protected BaseView2 createPresenter() {
        return null;
    }
}
