/*
 * Binds the handover screen's back-to-home button to its field and to onHandover through a
 * debouncing listener, and undoes both on unbind.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class TradeInHandoverDeviceActivity_ViewBinding implements Unbinder {
  private TradeInHandoverDeviceActivity target;

  private View viewBackToHome;

  public TradeInHandoverDeviceActivity_ViewBinding(TradeInHandoverDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradeInHandoverDeviceActivity_ViewBinding(final TradeInHandoverDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBackToHome, "field 'btnBackToHome' and method 'onHandover'");
    target.btnBackToHome = Utils.castView(view, R.id.btnBackToHome, "field 'btnBackToHome'", TextView.class);
    viewBackToHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandover();
      }
    });
  }

  @Override
  public void unbind() {
    TradeInHandoverDeviceActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBackToHome = null;

    // Removing the listener drops the activity reference captured by the anonymous listener.
    viewBackToHome.setOnClickListener(null);
    viewBackToHome = null;
  }
}
