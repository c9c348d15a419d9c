/*
 * Fills one plan row of a list from a PlanDetail: onBind sets the container background, the plan
 * title, a coloured status line chosen from the plan's numeric status, and two optional text
 * blocks. onBind relies on the view fields that VH_ClaimPlan_ViewBinding assigns, and the context
 * is taken once from the item view in the constructor. Because a holder can be bound again, every
 * optional view is either filled and shown or hidden on each bind.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.PlanUtils;

public class VH_ClaimPlan extends BaseViewHolder<PlanDetail> {

    private Context context;
    @BindView(R.id.tvPlanName)
    TextView tvPlanName, tvPlanDescription, tvPlanStatus, tvDescription;
    @BindView(R.id.rlPlanContainer)
    RelativeLayout rlPlanContainer;

    public VH_ClaimPlan(View view) {
        super(view);
        this.context = view.getContext();
    }

    @Override
    public void onBind(PlanDetail item, int position) {

        // White when PlanUtils.isRepairsExhausted returns true for the plan, otherwise the disable
        // colour; it is set on every bind so a reused row never keeps the previous plan's colour.
        rlPlanContainer.setBackgroundColor(PlanUtils.isRepairsExhausted(item) ? ContextCompat.getColor(context, R.color.white) : ContextCompat.getColor(context, R.color.disable_color));

        // A non-zero plan ID wraps the header in the repair_under format string; with ID 0 the
        // header is shown unchanged.
        tvPlanName.setText(item.getPlanID() != 0 ? String.format(context.getString(R.string.repair_under), item.getPlanHeader()) : item.getPlanHeader());

        // Statuses 1 and 2 show the validity date formatted as day, short month and year, coloured
        // according to the neutral-theme flag.
        switch (item.getStatus()) {
            case 1:
            case 2:
                showStatus(context.getString(R.string.valid_till, DateUtils2.convertDateDefault(item.getValidityDate(), "dd MMM yyyy", context)), FeatureFlags.useNeutralTheme ? R.color.unselect_color : R.color.alrelioGreen);
                break;

            // Statuses 0 and -2 share one inactive message, and -7 gets its own message, both in
            // red.
            case 0:
            case -2:
                showStatus(context.getString(R.string.plan_not_active), R.color.red);
                break;

            case -7:
                showStatus(context.getString(R.string.plan_not_eligible_for_claim), R.color.red);
                break;

            // Any other status clears the text but leaves the last colour set, which shows nothing
            // while the text is empty.
            default:
                tvPlanStatus.setText("");
                break;
        }

        // A null or empty description hides the view, so a reused row does not show stale text.
        if (!TextUtils.isEmpty(item.getPlanDescription())) {
            tvPlanDescription.setText(item.getPlanDescription());
            tvPlanDescription.setVisibility(View.VISIBLE);
        } else tvPlanDescription.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(item.getPlanDisplayInformation())) {
            tvDescription.setText(item.getPlanDisplayInformation());
            tvDescription.setVisibility(View.VISIBLE);
        } else tvDescription.setVisibility(View.GONE);

    }

    /**
     * Sets the colour before the text, resolving the colour resource through ContextCompat against
     * the holder's context.
     */
    private void showStatus(String status, int color) {
        tvPlanStatus.setTextColor(ContextCompat.getColor(context, color));
        tvPlanStatus.setText(status);
    }
}
