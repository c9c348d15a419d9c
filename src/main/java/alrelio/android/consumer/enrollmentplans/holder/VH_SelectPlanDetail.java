/*
 * Binds one PlanDetail to a list row: its header and description always fill the two text views.
 * Unless hidePlanDetails is set, the image loads through the shared Picasso instance, the price
 * shows only when positive and is formatted for the plan's country and currency, and the validity
 * text fills the duration view. Otherwise those three views are hidden. The chevron follows the
 * compactLayout feature flag. bind needs the view fields already set, as
 * VH_SelectPlanDetail_ViewBinding sets them.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.StringUtils;

public class VH_SelectPlanDetail extends BaseViewHolder<AdapterItem> {
  @BindView(R.id.tvPlanName)
  TextView tvPlanName;
  @BindView(R.id.tvPlanDescription)
  TextView tvPlanDescription;
  @BindView(R.id.ivPlan)
  ImageView ivPlan;
  @BindView(R.id.tvPlanDuration)
  TextView tvPlanDuration;
  @BindView(R.id.tvPlanPrice)
  TextView tvPlanPrice;
  @BindView(R.id.ivChevron)
  ImageView ivChevron;
  private boolean hidePlanDetails;
  private final Context context;
  private final Picasso picasso;

  public VH_SelectPlanDetail(View itemView, Picasso picasso) {
    super(itemView);
    context = itemView.getContext();
    this.picasso = picasso;
  }

  @Override
  public void bind(AdapterItem item, int position) {
    // The cast throws ClassCastException if the item holds anything but a PlanDetail.
    final PlanDetail planDetail = (PlanDetail) item.getData();
    tvPlanName.setText(planDetail.getPlanHeader());
    tvPlanDescription.setText(StringUtils.toSpanned(planDetail.getPlanDescription()));

    // Only this branch sets the image and duration views to GONE; the other branch sets the price
    // visibility but leaves the image and duration visibility as it is.
    if (hidePlanDetails) {
      ivPlan.setVisibility(View.GONE);
      tvPlanPrice.setVisibility(View.GONE);
      tvPlanDuration.setVisibility(View.GONE);
    } else {
      // The loading animation shows until Picasso finishes or fails; no callback is attached, so a
      // failed load leaves the placeholder.
      picasso.load(planDetail.getPlanImage()).placeholder(R.drawable.loading_animation).into(ivPlan);
      // A price of zero or less hides the price view and keeps its old text; for example 0 gives
      // GONE, while 9.99 gives VISIBLE and a formatted string.
      tvPlanPrice.setVisibility(planDetail.getPlanPrice() > 0 ? View.VISIBLE : View.GONE);
      if (planDetail.getPlanPrice() > 0) {
        tvPlanPrice.setText(CurrencyFormatter.formatCurrency(context,
          planDetail.getCountryID(), planDetail.getCurrencyCode(), planDetail.getPlanPrice()));
      }
      tvPlanDuration.setText(planDetail.getPlanValidity());
    }
    ivChevron.setVisibility(FeatureFlags.compactLayout ? View.VISIBLE : View.GONE);
  }
}
