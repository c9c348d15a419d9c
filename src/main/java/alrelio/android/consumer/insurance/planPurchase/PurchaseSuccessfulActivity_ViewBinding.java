/*
 * Binds the purchase-success layout's views into PurchaseSuccessfulActivity and sends clicks on
 * the cross icon and on the Next text to its goToHome method. All seven fields are assigned before
 * any listener is attached, and ivCross and tvNext have no activity fields: they are held only
 * here.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PurchaseSuccessfulActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PurchaseSuccessfulActivity target;

  private View ivCrossView;

  private View tvNextView;

  public PurchaseSuccessfulActivity_ViewBinding(PurchaseSuccessfulActivity target) {
    // Uses the window's decor view, so setContentView must have run before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseSuccessfulActivity_ViewBinding(final PurchaseSuccessfulActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvSelectPlans = Utils.findRequiredViewAsType(source, R.id.rvSelectPlan, "field 'rvSelectPlans'", RecyclerView.class);
    target.tvResponse = Utils.findRequiredViewAsType(source, R.id.tvResponse, "field 'tvResponse'", TextView.class);
    target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.flEmptyPlans = Utils.findRequiredViewAsType(source, R.id.flEmptyPlans, "field 'flEmptyPlans'", FrameLayout.class);
    target.tvBuyMore = Utils.findRequiredViewAsType(source, R.id.tvBuyMore, "field 'tvBuyMore'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rlSuccess, "field 'rlSuccess'", RelativeLayout.class);
    // Looked up only for its click handler, so there is no cast; a missing id still throws with
    // this description.
    view = Utils.findRequiredView(source, R.id.ivCross, "method 'goToHome'");
    ivCrossView = view;
    // Both listeners are debounced, so a quick double tap runs goToHome only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHome(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'goToHome'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHome(p0);
      }
    });
  }
}
