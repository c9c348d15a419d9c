/*
 * Butter Knife binding that fills the amount activity's view fields and connects its two buttons
 * to their click handlers, after the base binding has run. Each lookup is required, so a layout
 * missing one of these IDs fails at bind time with an error naming the field.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class TradeInDeviceAmountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradeInDeviceAmountActivity target;

  private View viewMayBeLater;

  private View viewTradeInNow;

  public TradeInDeviceAmountActivity_ViewBinding(TradeInDeviceAmountActivity target) {
    // Binds against the whole window, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public TradeInDeviceAmountActivity_ViewBinding(final TradeInDeviceAmountActivity target,
      View source) {
    // The base binding runs first, so inherited fields are set before these.
    super(target, source);

    this.target = target;

    target.tvTradeInAmount = Utils.findRequiredViewAsType(source, R.id.tvTradeInAmount, "field 'tvTradeInAmount'", TextView.class);
    target.tvAmountDescription = Utils.findRequiredViewAsType(source, R.id.tvAmountDescription, "field 'tvAmountDescription'", TextView.class);
    target.tvTradeInExpiryRemaining = Utils.findRequiredViewAsType(source, R.id.tvTradeInExpiryRemaining, "field 'tvTradeInExpiryRemaining'", TextView.class);
    target.llExpiry = Utils.findRequiredViewAsType(source, R.id.ll_expiry, "field 'llExpiry'", LinearLayout.class);
    target.inspectionContainer = Utils.findRequiredViewAsType(source, R.id.inspection_container, "field 'inspectionContainer'", RelativeLayout.class);
    target.llAmountContainer = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmountContainer'", LinearLayout.class);
    View view;
    // The button is looked up as a plain view, then cast, because it serves as both a field and a
    // click source.
    view = Utils.findRequiredView(source, R.id.btnMayBeLater, "field 'btnMayBeLater' and method 'onMayBeLater'");
    target.btnMayBeLater = Utils.castView(view, R.id.btnMayBeLater, "field 'btnMayBeLater'", Button.class);
    viewMayBeLater = view;
    // Debouncing drops rapid repeat taps, so a single press does not start two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMayBeLater();
      }
    });
    // Same pattern as above, for the accept button and OnTradeInNow.
    view = Utils.findRequiredView(source, R.id.btnTradeInNow, "field 'btnTradeInNow' and method 'OnTradeInNow'");
    target.btnTradeInNow = Utils.castView(view, R.id.btnTradeInNow, "field 'btnTradeInNow'", Button.class);
    viewTradeInNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTradeInNow();
      }
    });
  }
}
