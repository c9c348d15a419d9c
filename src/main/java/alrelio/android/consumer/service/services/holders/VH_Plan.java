/*
 * Fills one list row for a purchased plan: purchase date, title, status label, plan image and
 * price. onBind ignores items whose data is not a PlanDetail and leaves the row as it was.
 * Otherwise it sets every field, loads a placeholder image when no image URL is present, and hides
 * the date when the formatted text is empty. The price view is shown only for a positive plan
 * price, and bindPrice then formats it from the invoice's consumer amount.
 */
package alrelio.android.consumer.service.services.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.StringUtils;

public class VH_Plan extends BaseViewHolder<AdapterItem> {

  @BindView(R.id.rlServiceHistory) RelativeLayout rlServiceHistory;
  @BindView(R.id.ivServiceHistoryIcon)
  ImageView ivServiceHistoryIcon;
  @BindView(R.id.tvServiceHistoryTitle) TextView tvServiceHistoryTitle;
  @BindView(R.id.tvServiceHistoryDate) TextView tvServiceHistoryDate;
  @BindView(R.id.tvServiceHistoryStatus) TextView tvServiceHistoryStatus;
  @BindView(R.id.tvPlanPrice) TextView tvPlanPrice;

  private final Context context;
  private final Picasso imageLoader;

  public VH_Plan(View itemView, Picasso imageLoader) {
    super(itemView);
    this.imageLoader = imageLoader;
    this.context = itemView.getContext();
  }

  @Override
  public void onBind(AdapterItem item, int position) {


    // An early return leaves a recycled row showing the previous item's values.
    if (!(item.getData() instanceof PlanDetail)) {
      return;
    }

    PlanDetail planDetail = (PlanDetail) item.getData();

    String planStatus = AppUtils.getPlanStatusLabel(planDetail.getStatus());

    // The purchase timestamp is parsed with milliseconds and a zone offset, then shown as day,
    // short month name and two-digit year.
    String saleDate = DateUtils2.convertDate(planDetail.getDateOfPurchase(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        "dd MMM, yy", context);

    if (!saleDate.isEmpty()) {
      tvServiceHistoryDate.setVisibility(View.VISIBLE);
      tvServiceHistoryDate.setText(saleDate);
    } else {
      tvServiceHistoryDate.setVisibility(View.GONE);
    }

    // The alternate display name is converted to spanned text, so markup in it is rendered rather
    // than shown literally.
    tvServiceHistoryTitle.setText(StringUtils.toSpanned(planDetail.getAlternatePlanDisplayName()));
    tvServiceHistoryStatus.setText(planStatus);

    if (!TextUtils.isEmpty(planDetail.getPlanImage())) {
      imageLoader.load(planDetail.getPlanImage())
          .fit()
          .centerInside()
          .into(ivServiceHistoryIcon);
    } else {
      imageLoader.load(R.drawable.place_holder_image)
          .fit()
          .centerInside()
          .into(ivServiceHistoryIcon);
    }

    // A price of 0 or less hides the price view even when an invoice exists.
    if (planDetail.getPlanPrice() > 0.0) {
      tvPlanPrice.setVisibility(View.VISIBLE);
      bindPrice(planDetail);
    } else {
      tvPlanPrice.setVisibility(View.GONE);
    }
  }

  /**
   * bindPrice can hide the view that onBind just made visible: a missing invoice or consumer
   * amount leaves it GONE.
   */
  private void bindPrice(PlanDetail planDetail) {

    if (planDetail == null || planDetail.getInvoiceAmount() == null) {
      tvPlanPrice.setVisibility(View.GONE);
      return;
    }
    Invoice amount = planDetail.getInvoiceAmount();
    if (amount.getConsumerAmount() == null) {
      tvPlanPrice.setVisibility(View.GONE);
      return;
    }
    // Formatting uses the invoice's own country id and currency code, not values on the plan.
    tvPlanPrice.setText(CurrencyFormatter.formatCurrency(this.context, amount.getCountryID(),
        amount.getCurrencyCode(), Float.valueOf(amount.getConsumerAmount().getValue())));
  }
}
