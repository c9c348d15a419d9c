/*
 * Binds one EnrollmentPlanDetail to a bottom-sheet row: the plan name when it is non-empty, a
 * count of covered devices, and the plan image. The device count treats null as 0, goes through
 * AppUtils.formatTwoDigits with the R.string.no text, and picks one of two labels. The image
 * starts scaled CENTER_INSIDE while the placeholder shows, then switches to FIT_CENTER with a
 * small padding once Picasso reports success; load errors are only logged.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.util.AppUtils;

public class VH_SubscriptionBottomSheet extends BaseViewHolder<AdapterItem> {
      @BindView(R.id.tvPlanName)
  TextView tvPlanName;
      @BindView(R.id.ivPlan)
  ImageView ivPlan;
      @BindView(R.id.tvDevicesCovered)
  TextView tvDevicesCovered;
      private Context context;
      private Picasso picasso;

  public VH_SubscriptionBottomSheet(View itemView, Picasso picasso) {
    super(itemView);
    context = itemView.getContext();
    this.picasso = picasso;
  }

  @Override
  public void bind(AdapterItem item, int position) {
    // The cast throws ClassCastException if the item holds anything but an EnrollmentPlanDetail.
    final EnrollmentPlanDetail planDetail = (EnrollmentPlanDetail) item.getData();
    String planName = planDetail.getPlanName();
    if(!TextUtils.isEmpty(planName)) {
      tvPlanName.setVisibility(View.VISIBLE);
      tvPlanName.setText(planDetail.getPlanName());
    } else
      tvPlanName.setVisibility(View.GONE);

    tvDevicesCovered.setVisibility(View.VISIBLE);
    // Unboxing a null Integer would throw, so a missing count becomes 0.
    int numOfDeviceCovered = planDetail.getNoOfDevicesCovered()
      == null ? 0 : planDetail.getNoOfDevicesCovered();
    // Counts below 1 pick devices_protected and counts of 1 or more pick devices_s_protected; for
    // example 0 gives the first label and 3 the second.
    tvDevicesCovered.setText(String.format("%s %s",
      AppUtils.formatTwoDigits(numOfDeviceCovered, context.getString(R.string.no)),
      context.getString((numOfDeviceCovered < 1) ? R.string.devices_protected :
        R.string.devices_s_protected)));

    String planImage = planDetail.getPlanImage();
    // The scale type is reset on every bind because a recycled row may still carry FIT_CENTER from
    // an earlier successful load.
    ivPlan.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    // A null or empty image string starts no load and clears the view.
    if(!TextUtils.isEmpty(planImage)) {
      picasso.load(planImage).placeholder(R.drawable.loading_animation).noFade().into(ivPlan, new Callback() {
        @Override
        public void onSuccess() {
          ivPlan.setScaleType(ImageView.ScaleType.FIT_CENTER);
          // setPadding takes pixels, and the padding stays on the view for later binds of this
          // row.
          ivPlan.setPadding(5,5,5,5);
        }

        @Override
        public void onError(Exception e) {
          AlrelioApp.logError(e);
        }
      });
    } else {
      // Cancelling stops an earlier pending load for this recycled view from landing after the
      // image is cleared.
      picasso.cancelRequest(ivPlan);
      ivPlan.setImageDrawable(null);
    }
  }
}
