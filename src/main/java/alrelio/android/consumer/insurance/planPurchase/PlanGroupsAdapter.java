/*
 * Shows a list of insurance plan groups. Each row takes its name, description and image from the
 * group's first plan, and has a horizontal PlansAdapter strip of that group's plans, a price, a
 * select checkbox and a know-more link. The strip reports the chosen plan to the row's holder
 * through showPlanDetails, which stores it as selectedPlan and shows its price. The checkbox
 * passes select or unselect of that plan to the presenter, the hosting PlansEligibilityActivity.
 * Know-more opens PlanDetailsActivity with the group and that plan.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DecimalFormat;
import java.util.ArrayList;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.StringUtils;

public class PlanGroupsAdapter extends RecyclerView.Adapter<PlanGroupsAdapter.PlanGroupViewHolder> {

    private ArrayList<PlanGroup> planGroups;
    private Context context;
    private Picasso picasso;
    private String currencySymbol;
    private Activity activity;

    @Override
    public PlanGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlanGroupViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PlanGroupViewHolder holder, int position) {
        bindPlanGroup(holder, position);
    }

    public PlanGroupViewHolder createPlanGroupViewHolder(ViewGroup parent, int viewType) {
        View rootView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_plan_purchase_group, parent, false);
        // Kept because the strip's layout manager in bindPlanGroup and the Intent in
        // openPlanDetails both use it; it is set before any row can be bound or clicked.
        context = parent.getContext();
        return new PlanGroupViewHolder(rootView, currencySymbol);
    }

    public void bindPlanGroup(PlanGroupViewHolder holder, final int position) {

        PlanGroup planGroup = planGroups.get(position);

        // A new strip adapter on every bind, so the strip shows this position's plans with fresh
        // selection state.
        final PlansAdapter plansAdapter = new PlansAdapter(planGroup.getPlanObject());

        // Detaching first keeps setChecked(false) on a recycled, previously checked row from
        // sending onPlanUnselected to the presenter for the plan of the group it showed before.
        holder.cbPlanSelect.setOnCheckedChangeListener(null);
        holder.cbPlanSelect.setChecked(false);
        holder.cbPlanSelect.setOnCheckedChangeListener(holder::onPlanSelectChanged);
        // All three header values come from element 0, so each group needs at least one plan; an
        // empty list throws IndexOutOfBoundsException.
        holder.tvPlanName.setText(planGroup.getPlanObject().get(0).getPlanHeader());
        holder.tvPlanDescription.setText(
                StringUtils.toSpanned(planGroup.getPlanObject().get(0).getPlanDescription()));
        holder.rvPlans.setAdapter(plansAdapter);
        // Picasso scales the image to 80 by 80 and shows the loading drawable until it arrives.
        picasso
                .load(planGroup.getPlanObject().get(0).getPlanImage())
                .resize(80, 80)
                .placeholder(R.drawable.loading_animation)
                .into(holder.ivPlan);
        holder.rvPlans.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The strip's rows bind on its later layout pass, when binding the last row calls
        // showPlanDetails on this holder, so the listener and presenter set here are in place by
        // then.
        plansAdapter.setListener(holder);
        // The activity field must hold a PlansEligibilityActivity, or this cast throws
        // ClassCastException.
        holder.setPresenter(((PlansEligibilityActivity) activity));
        holder.llKnowMore.setOnClickListener(v -> openPlanDetails(position, holder, v));
    }

    private void openPlanDetails(
            int position,
            PlanGroupViewHolder holder,
            View view) {
        PlanGroup planGroup = planGroups.get(position);

        Intent intent = new Intent(context, PlanDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("planGroup", planGroup);
        // The plan the strip last reported for this row, or null if none has been reported.
        bundle.putParcelable("PlanDetails", holder.selectedPlan);
        bundle.putString("screenTag", "PlanEligibility");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return planGroups.size();
    }


    static class PlanGroupViewHolder extends RecyclerView.ViewHolder
            implements PlanDetailsContract.PlanDetailsView {
        /**
         * DecimalFormat uses only the interval after the last grouping separator, so this groups
         * by threes: 1234567 formats as 1,234,567 where the locale uses commas.
         */
        private final DecimalFormat priceFormat = new DecimalFormat("##,##,##,###");
        private final String currencySymbol;
        @BindView(R.id.ivPlan)
        ImageView ivPlan;
        @BindView(R.id.tvPlanPrice)
        TextView tvPlanPrice;
        @BindView(R.id.tvPlanName)
        TextView tvPlanName;
        @BindView(R.id.llKnowMore)
        LinearLayout llKnowMore;
        @BindView(R.id.tvPlanDescription)
        TextView tvPlanDescription;

        PlanDetail selectedPlan;

        PlanDetailsContract.PlanActionListener presenter;

        @BindView(R.id.cbPlanSelect)
        CheckBox cbPlanSelect;

        @BindView(R.id.rvPlans)
        RecyclerView rvPlans;

        PlanGroupViewHolder(View view, String currencySymbol) {
            super(view);
            ButterKnife.bind(this, view);
            this.currencySymbol = currencySymbol;
            // The handler is attached here as well so the box responds before the first bind;
            // bindPlanGroup attaches the same handler again after its reset.
            cbPlanSelect.setOnCheckedChangeListener(this::onPlanSelectChanged);
        }

        /**
         * Reports the row's current selectedPlan, so the presenter must be set before the user can
         * toggle the box.
         */
        private void onPlanSelectChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                presenter.onPlanSelected(selectedPlan);
            } else {
                presenter.onPlanUnselected(selectedPlan);
            }
        }

        @Override
        public void showPlanDetails(PlanDetail planDetails) {
            // A checked group swaps its selected plan for the newly chosen one.
            if (cbPlanSelect.isChecked()) {
                // The old plan is unselected before selectedPlan changes, so the presenter drops
                // it before it adds the new one.
                presenter.onPlanUnselected(selectedPlan);
                this.selectedPlan = planDetails;
                presenter.onPlanSelected(planDetails);
            } else {
                this.selectedPlan = planDetails;
            }

            // Symbol, a space, then the grouped price: with "$" and a price of 25000 the text is
            // "$ 25,000".
            tvPlanPrice.setText(
                    String.format("%s %s", currencySymbol, priceFormat.format(selectedPlan.getPlanPrice())));
        }

        void setPresenter(PlanDetailsContract.PlanActionListener presenter) {
            this.presenter = presenter;
        }
    }
}
