/*
 * Connects ActivationIntroActivity's step list, header and footer to the matching ids in its
 * layout. Each lookup fails, naming the quoted field or method, if its id is missing from the view
 * tree. Clicks on the Next button go through a debouncing listener to goToDevicePurchaseDate.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ActivationIntroActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ActivationIntroActivity target;

  private View viewBtnNext;

  public ActivationIntroActivity_ViewBinding(ActivationIntroActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ActivationIntroActivity_ViewBinding(final ActivationIntroActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rvActivationSteps = Utils.findRequiredViewAsType(source, R.id.rvActivationSteps, "field 'rvActivationSteps'", RecyclerView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tvFooter, "field 'tvFooter'", TextView.class);
    // Only a click handler is bound for btnNext; the button itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'goToDevicePurchaseDate'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDevicePurchaseDate(p0);
      }
    });
  }
}
