/*
 * ButterKnife binding for StripeActivity that finds each bound view in the layout and assigns it
 * to the matching field. It also wires the pay button to saveCard. Every lookup is required, so a
 * missing view or a view of the wrong type throws while binding.
 */
package alrelio.android.consumer.payment.stripe;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.view.CardInputWidget;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class StripeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StripeActivity target;

  private View btnMakeStripePaymentView;

  public StripeActivity_ViewBinding(StripeActivity target) {
    // Uses the window's decor view as the place to search when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public StripeActivity_ViewBinding(final StripeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rlPaymentStatus = Utils.findRequiredViewAsType(source, R.id.rlPaymentStatus, "field 'rlPaymentStatus'", RelativeLayout.class);
    target.tvPaymentStatusMessage = Utils.findRequiredViewAsType(source, R.id.tvPaymentStatusMessage, "field 'tvPaymentStatusMessage'", TextView.class);
    target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.rlCardDetails = Utils.findRequiredViewAsType(source, R.id.rlCardDetails, "field 'rlCardDetails'", RelativeLayout.class);
    target.cwCardDetails = Utils.findRequiredViewAsType(source, R.id.cwCardDetails, "field 'cwCardDetails'", CardInputWidget.class);
    // The button is looked up as a plain View first so that the click listener can go on it, and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.btnMakeStripePayment, "field 'btnMakeStripePayment' and method 'saveCard'");
    target.btnMakeStripePayment = Utils.castView(view, R.id.btnMakeStripePayment, "field 'btnMakeStripePayment'", Button.class);
    btnMakeStripePaymentView = view;
    // DebouncingOnClickListener ignores taps that follow too closely after one another, which
    // keeps a double tap from calling saveCard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveCard();
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.wvPaynow = Utils.findRequiredViewAsType(source, R.id.wvPaynow, "field 'wvPaynow'", WebView.class);
  }
}
