/*
 * Looks up each required view in the layout by id, casts it into the matching activity field, and
 * attaches click listeners. The warranty label and the drop-down image call showWarrantySheet, and
 * the back image calls finishActivity. The listeners are DebouncingOnClickListener instances,
 * which ignore a click arriving right after another. The one-argument constructor binds against
 * the window's decor view, and the two-argument constructor runs the base class binding first.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ServiceEstimatorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ServiceEstimatorActivity target;

  private View viewSpinnerUnderWarranty;

  private View viewDropDown;

  private View viewBack;

  public ServiceEstimatorActivity_ViewBinding(ServiceEstimatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceEstimatorActivity_ViewBinding(final ServiceEstimatorActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and names the field
    // in the message.
    target.rvIssues = Utils.findRequiredViewAsType(source, R.id.rvIssues, "field 'rvIssues'", RecyclerView.class);
    target.tvSelectIssues = Utils.findRequiredViewAsType(source, R.id.tvSelectIssues, "field 'tvSelectIssues'", TextView.class);
    target.llPriceEstimate = Utils.findRequiredViewAsType(source, R.id.llPriceEstimate, "field 'llPriceEstimate'", LinearLayout.class);
    target.tvPriceEstimate = Utils.findRequiredViewAsType(source, R.id.tvPriceEstimate, "field 'tvPriceEstimate'", TextView.class);
    // Clickable views are found once, kept in fields such as viewSpinnerUnderWarranty, cast into
    // the target field, then given a listener.
    view = Utils.findRequiredView(source, R.id.spinner_under_warranty, "field 'tvSpinnerWarranty' and method 'showWarrantySheet'");
    target.tvSpinnerWarranty = Utils.castView(view, R.id.spinner_under_warranty, "field 'tvSpinnerWarranty'", TextView.class);
    viewSpinnerUnderWarranty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showWarrantySheet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDropDown, "field 'ivDropDown' and method 'showWarrantySheet'");
    target.ivDropDown = Utils.castView(view, R.id.ivDropDown, "field 'ivDropDown'", ImageView.class);
    viewDropDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showWarrantySheet();
      }
    });
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvDisclaimer, "field 'tvDisclaimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'finishActivity'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
  }
}
