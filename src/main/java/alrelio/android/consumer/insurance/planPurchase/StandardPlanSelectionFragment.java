/*
 * Shows one row per plan-type wrapper, taken from the planGroups argument or, failing that, from
 * the eligible plans stored in Hawk. A row tap opens a plan list when its wrapper has several plan
 * details, or opens that plan's detail screen directly when it has one. loadArguments must run
 * before setupAdapter, which hands planTypes to the adapter.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import alrelio.android.consumer.insurance.standardPlanSelection.VH_PlanSelectionModel;
import alrelio.android.consumer.util.PlanUtils;

public class StandardPlanSelectionFragment extends BaseFragment2 {

  /**
   * Passed to every VH_PlanSelectionModel created in createViewHolder.
   */
  Picasso imageLoader;
  @BindView(R.id.rv_standard_plans) RecyclerView rvPlans;

  private List<PlanTypeWrapper> planTypes;
  private String source;
  private HashMap<String, String> deeplinkData;

  public static StandardPlanSelectionFragment newInstance(String source,
      ArrayList<PlanTypeWrapper> typeWrapperArrayList, String flow,
      HashMap<String, String> deeplinkData) {
    StandardPlanSelectionFragment fragment = new StandardPlanSelectionFragment();
    Bundle bundle = new Bundle();
    // The key is planGroups, unlike the planGroup key that SelectPlanFragment reads.
    bundle.putParcelableArrayList("planGroups", typeWrapperArrayList);
    bundle.putString("Source", source);
    bundle.putString("flow", flow);
    bundle.putSerializable("deeplinkData", deeplinkData);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected void inject(ScreenInjector screenInjector) { screenInjector.inject(this); }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_standard_plan, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    loadArguments();
    setupAdapter();
  }

  private void loadArguments() {
    if (getArguments() != null) {
      planTypes = getArguments().getParcelableArrayList("planGroups");
      source = getArguments().getString("Source", "");
      deeplinkData = (HashMap<String,String>) getArguments().getSerializable("deeplinkData");

      // getParcelableArrayList yields null when the planGroups key is missing, which triggers this
      // fallback.
      if (planTypes == null) {
        // Fall back to the locally stored eligible plans
        planTypes = PlanUtils.getPlanTypeWrappers(
            (List) Hawk.get("eligiblePlansLocal"));
      }

      // finishActivity does not stop onViewCreated, so setupAdapter still runs with the empty list
      // after the toast.
      if (planTypes.isEmpty()) {
        showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
        finishActivity();
      }
    } else {
      // Without arguments, planTypes stays null and setupAdapter runs after the finish request.
      showToast(getString(R.string.something_went_wrong), Toast.LENGTH_SHORT, true);
      finishActivity();
    }
  }

  private void setupAdapter() {
    // Every row uses item_standard_plans_selection with a VH_PlanSelectionModel, and taps reach
    // openPlanSelection with the wrapper as item.
    ItemListAdapter adapter = new AdapterBuilder2<>(context,
        PlanTypeWrapper.class, R.layout.item_standard_plans_selection,
        this::createViewHolder)
        .setItems(planTypes)
        .setClickable(true)
        .setOnItemClickListener(this::openPlanSelection)
        .build();

    rvPlans.setVisibility(View.VISIBLE);
    rvPlans.setLayoutManager(new LinearLayoutManager(context));
    rvPlans.setAdapter(adapter);
  }

  private VH_PlanSelectionModel createViewHolder(View view) {
    return new VH_PlanSelectionModel(view, imageLoader);
  }

  private void openPlanSelection(int viewType, Object item) {
    PlanTypeWrapper planType = (PlanTypeWrapper) item;
    // Taps on wrappers without plans are ignored.
    if (!planType.hasPlans())
      return;

    // For example, three plan details open SelectPlanActivity for this wrapper, while exactly one
    // opens PlanDetailsActivity for that plan and its group.
    if (planType.getAllPlanDetails().size() > 1) {
      // Both branches pass Action as the source rather than the source argument, and both forward
      // deeplinkData.
      context.startActivity(
          SelectPlanActivity.createIntent(context, planType, "Action", true, deeplinkData));
    } else {
      PlanDetail plan = planType.getAllPlanDetails().get(0);
      context.startActivity(
          PlanDetailsActivity.buildDeeplinkIntent(context, planType.getPlanGroup(plan.getGroup()),
              plan, "Action", true, deeplinkData));
    }
  }

  @Override protected String getScreenName() {
    return "Standard Plan";
  }

  @Override protected BaseView2 createPresenter() {
    // No presenter backs this screen.
    return null;
  }
}
