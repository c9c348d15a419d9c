/*
 * Fills one list row for a product's service history: product name, a status line, a scheduled
 * date and time slot, the product image, and colours that mark products under repair. onBind
 * stores the product in a field and then calls the bind helpers. All of the helpers read that
 * field, so they depend on onBind having set it first. Items whose data is not a ConsumerProduct
 * are ignored, and the row keeps whatever it showed before.
 */
package alrelio.android.consumer.service.services.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.DateUtils2;

public class VH_ServiceHistory extends BaseViewHolder<AdapterItem> {

  @BindView(R.id.rlServiceHistory)
  RelativeLayout rlServiceHistory;
  @BindView(R.id.ivServiceHistoryIcon) ImageView ivServiceHistoryIcon;
  @BindView(R.id.tvServiceHistoryTitle) TextView tvServiceHistoryTitle;
  @BindView(R.id.tvServiceHistoryDate) TextView tvServiceHistoryDate;
  @BindView(R.id.tvServiceHistoryStatus) TextView tvServiceHistoryStatus;
  @BindView(R.id.ivForward) ImageView ivForward;

  private final Context context;
  private final Picasso imageLoader;

  /**
   * The last product bound; every helper below reads it, and it stays null until the first
   * matching item.
   */
  private ConsumerProduct product;

  public VH_ServiceHistory(View itemView, Picasso imageLoader) {
    super(itemView);
    this.context = itemView.getContext();
    this.imageLoader = imageLoader;
  }

  @Override
  public void onBind(AdapterItem item, int position) {

    if (!(item.getData() instanceof ConsumerProduct)) {
      return;
    }

    product = (ConsumerProduct) item.getData();

    tvServiceHistoryTitle.setText(product.getConsumerProductName());
    // The status text is set before the colours, which bindStatusColors chooses separately from
    // the repair flag.
    tvServiceHistoryStatus.setText(buildStatusText());

    bindDate();

    bindImage();

    bindStatusColors();
  }

  private void bindDate() {
    // The text is empty when there is no service request or when either slot time is null, and
    // then the date view is hidden. The text is built again for setText, from the same product.
    if (!TextUtils.isEmpty(buildDateText())) {
      tvServiceHistoryDate.setVisibility(View.VISIBLE);
      tvServiceHistoryDate.setText(buildDateText());
    } else {
      tvServiceHistoryDate.setVisibility(View.GONE);
    }
  }

  private void bindStatusColors() {

    // Under repair: the status uses the in-repair colour, the title uses the clickable colour, and
    // the forward arrow appears unless FeatureFlags blocks repair navigation. In every other case
    // the status uses the general colour and the arrow is hidden.
    if (product.getConsumerServiceRequest() != null && product.getConsumerServiceRequest().IsUnderRepair()) {
      tvServiceHistoryStatus.setTextColor(ContextCompat.getColor(context, R.color.in_repair));
      tvServiceHistoryTitle.setTextColor(ContextCompat.getColor(context, R.color.clickable));
      if (!FeatureFlags.isRepairNavigationBlocked) {
        ivForward.setVisibility(View.VISIBLE);
      }
    } else {
      tvServiceHistoryStatus.setTextColor(ContextCompat.getColor(context, R.color.general_text));
      ivForward.setVisibility(View.GONE);
    }
  }

  private void bindImage() {
    String imageURL = product.getConsumerProductImageUrl();
    if (!TextUtils.isEmpty(imageURL)) {
      imageLoader.load(imageURL).into(ivServiceHistoryIcon);
    } else {
      // With no image URL, the loading animation drawable is shown in place of a product image.
      imageLoader.load(R.drawable.loading_animation).into(ivServiceHistoryIcon);
    }
  }

  /**
   * Priority: the alternate display text, then the display text, then the raw request status. With
   * no service request the result stays empty. For example, an empty alternate text and a display
   * text of "Picked up" give "Picked up".
   */
  private String buildStatusText() {
    String status = "";

    if (product.getConsumerServiceRequest() != null && product.getConsumerServiceRequest().getDisplayInfo() != null) {
      if (!TextUtils.isEmpty(product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText())) {
        status = product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText();
      } else if (!TextUtils.isEmpty(product.getConsumerServiceRequest().getDisplayInfo().getDisplayText())) {
        status = product.getConsumerServiceRequest().getDisplayInfo().getDisplayText();
      }
    }
    if (TextUtils.isEmpty(status) && product.getConsumerServiceRequest() != null) {
      status = product.getConsumerServiceRequest().getStatus();
    }
    return status;
  }

  private String buildDateText() {
    String text = "";
    ConsumerServiceRequest serviceRequest = product.getConsumerServiceRequest();
    if (serviceRequest != null) {
      String fromTime = product.getConsumerServiceRequest().getScheduledFromTime();
      String toTime = product.getConsumerServiceRequest().getScheduledToTime();
      // Both slot ends are required. The result is the scheduled date, then " | ", then the
      // from-time, " - " and the to-time, each formatted by DateUtils2.
      if (fromTime != null && toTime != null) {
        String scheduleDate = DateUtils2.convertDateDefault(
            product.getConsumerServiceRequest().getScheduledDateTime(),
            "dd MMM, yy", context);
        text = scheduleDate
            + " | "
            + DateUtils2.formatDateString(fromTime, context)
            + " - "
            + DateUtils2.formatDateString(toTime, context);
      }
    }
    return text;
  }
}
