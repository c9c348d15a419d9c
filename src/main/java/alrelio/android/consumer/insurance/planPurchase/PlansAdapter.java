/*
 * Lists one group's plan validities as a strip of tappable rows and keeps at most one highlighted.
 * selectedView holds the highlighted text view. Binding forgets it when that view is recycled and
 * makes the last position the default. A tap moves the highlight to the tapped row. Both paths
 * report the chosen PlanDetail through showPlanDetails, so setListener must be called before any
 * row binds or is tapped.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.insurance.models.PlanDetail;

public class PlansAdapter extends RecyclerView.Adapter<PlansAdapter.PlanViewHolder> {
    private final ArrayList<PlanDetail> planDetails;
    /**
     * The highlighted row's text view, or null when no bound view is highlighted.
     */
    private View selectedView;
    private PlanDetailsContract.PlanDetailsView listener;

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlanViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PlanViewHolder holder, int position) {
        bindPlanItem(holder, position);
    }

    PlansAdapter(ArrayList<PlanDetail> planDetails) {
        this.planDetails = planDetails;
    }

    public PlanViewHolder createPlanViewHolder(ViewGroup parent, int viewType) {
        View rootView =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_plan_details_purchase, parent, false);
        return new PlanViewHolder(rootView);
    }

    public void bindPlanItem(PlanViewHolder holder, final int position) {
        final PlanDetail planDetail = planDetails.get(position);
        holder.tvItemName.setText(planDetail.getPlanValidity());
        // Clears any highlight left from the position this recycled view showed before.
        holder.tvItemName.setSelected(false);
        // A recycled view that was the remembered selection now shows another plan, so the
        // reference is dropped.
        if (selectedView == holder.tvItemName) {
            selectedView = null;
        }
        // The last plan is selected by default.
        if (position == planDetails.size() - 1) {
            // This runs on every bind of the last position, including re-binds after scrolling,
            // and each time that plan is selected and reported again.
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            holder.tvItemName.setSelected(true);
            selectedView = holder.tvItemName;
            listener.showPlanDetails(planDetail);
        }

        holder.llPlanValidity.setOnClickListener(view -> onPlanValiditySelected(holder, planDetail, view));
    }

    private void onPlanValiditySelected(
            PlanViewHolder holder,
            PlanDetail planDetail,
            View view) {
        // No highlight: highlight the tapped row. Another row highlighted: move the highlight. The
        // same row: leave it. The plan is reported in all three cases.
        if (selectedView == null) {
            holder.tvItemName.setSelected(true);
            selectedView = holder.tvItemName;
        } else if (selectedView != holder.tvItemName) {
            selectedView.setSelected(false);
            holder.tvItemName.setSelected(true);
            selectedView = holder.tvItemName;
        }
        listener.showPlanDetails(planDetail);
    }

    @Override
    public int getItemCount() {
        return planDetails.size();
    }

    void setListener(PlanDetailsContract.PlanDetailsView listener) {
        this.listener = listener;
    }

    static class PlanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvItemName)
        TextView tvItemName;
        @BindView(R.id.llPlanValidity)
        LinearLayout llPlanValidity;

        PlanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
