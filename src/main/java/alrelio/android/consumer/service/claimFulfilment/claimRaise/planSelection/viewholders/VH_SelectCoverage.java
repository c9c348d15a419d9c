/*
 * Fills one coverage row from a SoldPlanCoverageDetails: only the display name and the benefits
 * text are shown, each hidden when empty, while the price, description and plan image views are
 * hidden on every bind. The constructor stores the context, image loader and label, and
 * VH_SelectCoverage_ViewBinding supplies the views.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import alrelio.android.consumer.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.SoldPlanCoverageDetails;

public class VH_SelectCoverage extends BaseViewHolder<SoldPlanCoverageDetails> {
    private Context context;

    private Picasso imageLoader;
    @BindView(R.id.tvPlanName)
    TextView tvPlanName, tvPlanDescription, tvPlanDuration, tvPlanPrice;
    @BindView(R.id.ivPlan)
    ImageView ivPlan, ivChevron;
    private String coverageLabel;

    public VH_SelectCoverage(View view, Picasso imageLoader, String coverageLabel) {
        super(view);
        this.context = view.getContext();
        this.imageLoader = imageLoader;
        this.coverageLabel = coverageLabel;
    }

    @Override
    public void onBind(SoldPlanCoverageDetails item, int position) {

        // Price and description are hidden on each bind regardless of the item.
        tvPlanPrice.setVisibility(View.GONE);
        tvPlanDescription.setVisibility(View.GONE);
        // Both flags are computed once, so each view's visibility and text follow the same
        // emptiness test.
        boolean ifExists = !TextUtils.isEmpty(item.getPlanCoverageDisplayName()), ifDurationExists = !TextUtils.isEmpty(item.getCoverageBenefitsString());
        tvPlanName.setVisibility(ifExists ? View.VISIBLE : View.GONE);
        tvPlanDuration.setVisibility(ifDurationExists ? View.VISIBLE : View.GONE);

        if (ifExists) {
            // An asterisk is appended to the name, so "Screen" becomes "Screen*".
            tvPlanName.setText(String.format("%s*", item.getPlanCoverageDisplayName()));
        }

        if (ifDurationExists) {
            tvPlanDuration.setText(item.getCoverageBenefitsString());
        }

        // The image is hidden on every bind; ivChevron is not touched here and keeps its layout
        // state.
        ivPlan.setVisibility(View.GONE);
    }
}
