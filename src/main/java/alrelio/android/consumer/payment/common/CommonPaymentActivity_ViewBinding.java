/*
 * Binds the gateway RecyclerView into rvPaymentGatewayTypes after the base binding has run. The
 * one-argument constructor uses the window's decor view as the source, so it must run after
 * setContentView.
 */
package alrelio.android.consumer.payment.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class CommonPaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CommonPaymentActivity target;

  public CommonPaymentActivity_ViewBinding(CommonPaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonPaymentActivity_ViewBinding(CommonPaymentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails when the view is missing or has another type.
    target.rvPaymentGatewayTypes = Utils.findRequiredViewAsType(source, R.id.rvPaymentGatewayTypes, "field 'rvPaymentGatewayTypes'", RecyclerView.class);
  }
}
