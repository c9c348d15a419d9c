/*
 * ButterKnife binding that looks up the payment WebView in the activity's layout and assigns it to
 * wvPayment, after the base class binds its own views.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PaymentLinkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PaymentLinkActivity target;

  public PaymentLinkActivity_ViewBinding(PaymentLinkActivity target) {
    // With no source view given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentLinkActivity_ViewBinding(PaymentLinkActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no view with this ID or if the view is not a WebView.
    target.wvPayment = Utils.findRequiredViewAsType(source, R.id.wvPayment, "field 'wvPayment'", WebView.class);
  }
}
