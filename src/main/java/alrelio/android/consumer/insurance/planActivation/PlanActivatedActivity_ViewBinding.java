/*
 * Binds the activity's views with ButterKnife. The constructor looks up each required view by id
 * under the source view, checks its type and assigns it to the matching field on the target. It
 * also routes clicks on tvNext to dismissActivity and collects the three done icons into one list.
 * A required lookup fails with an exception when the layout lacks that id, so the layout and these
 * ids must stay in step.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PlanActivatedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PlanActivatedActivity target;

  private View tvNextView;

  public PlanActivatedActivity_ViewBinding(PlanActivatedActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PlanActivatedActivity_ViewBinding(final PlanActivatedActivity target, View source) {
    super(target, source);

    this.target = target;

    target.ivProtect = Utils.findRequiredViewAsType(source, R.id.ivProtect, "field 'ivProtect'", ImageView.class);
    target.ivSecure = Utils.findRequiredViewAsType(source, R.id.ivSecure, "field 'ivSecure'", ImageView.class);
    target.llProtectConfirmation = Utils.findRequiredViewAsType(source, R.id.llProtectConfirmation, "field 'llProtectConfirmation'", LinearLayout.class);
    target.tvProtectValidTill = Utils.findRequiredViewAsType(source, R.id.tvProtectValidTill, "field 'tvProtectValidTill'", TextView.class);
    target.llSecureConfirmation = Utils.findRequiredViewAsType(source, R.id.llSecureConfirmation, "field 'llSecureConfirmation'", LinearLayout.class);
    target.tvSecureValidTill = Utils.findRequiredViewAsType(source, R.id.tvSecureValidTill, "field 'tvSecureValidTill'", TextView.class);
    target.tvSecureActivation = Utils.findRequiredViewAsType(source, R.id.tvSecureActivation, "field 'tvSecureActivation'", TextView.class);
    target.tvProtectActivation = Utils.findRequiredViewAsType(source, R.id.tvProtectActivation, "field 'tvProtectActivation'", TextView.class);
    // One lookup serves both the tvNext field and its click handler; castView then checks that the
    // view is a TextView.
    View view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'dismissActivity'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls dismissActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissActivity(v);
      }
    });
    target.tvProtectHeader = Utils.findRequiredViewAsType(source, R.id.tvProtectHeader, "field 'tvProtectHeader'", TextView.class);
    target.tvSecureHeader = Utils.findRequiredViewAsType(source, R.id.tvSecureHeader, "field 'tvSecureHeader'", TextView.class);
    target.llBuyBackConfirmation = Utils.findRequiredViewAsType(source, R.id.llBuyBackConfirmation, "field 'llBuyBackConfirmation'", LinearLayout.class);
    target.tvBuyBackActivation = Utils.findRequiredViewAsType(source, R.id.tvBuyBackActivation, "field 'tvBuyBackActivation'", TextView.class);
    target.tvBuyBackValidTill = Utils.findRequiredViewAsType(source, R.id.tvBuyBackValidTill, "field 'tvBuyBackValidTill'", TextView.class);
    target.tvBuyBackHeader = Utils.findRequiredViewAsType(source, R.id.tvBuyBackHeader, "field 'tvBuyBackHeader'", TextView.class);
    // listFilteringNull drops null entries, but the required lookups never return null, so the
    // list always holds all three icons in id order.
    target.ivDoneList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ivDone1, "field 'ivDoneList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivDone2, "field 'ivDoneList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.ivDone3, "field 'ivDoneList'", ImageView.class));
  }
}
