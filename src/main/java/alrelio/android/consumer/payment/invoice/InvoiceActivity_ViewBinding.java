/*
 * Binds InvoiceActivity's views. Each required view is found by id under a root view, cast to its
 * field type and assigned to the activity, and a missing id fails with the given description
 * naming the field. The four buttons also get debounced click listeners that call the activity's
 * pay, email, approve and reject handlers. The one-argument constructor uses the window's decor
 * view as the root, and the superclass constructor runs first so the base bindings are in place.
 */
package alrelio.android.consumer.payment.invoice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class InvoiceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InvoiceActivity target;

  /**
   * The clicked button views are kept in fields next to the target once their listeners are set.
   */
  private View viewBtnPay;

  private View viewBtnEmail;

  private View viewBtnApprove;

  private View viewBtnReject;

  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rlInvoice = Utils.findRequiredViewAsType(source, R.id.rlInvoice, "field 'rlInvoice'", RelativeLayout.class);
    target.rcvInvoice = Utils.findRequiredViewAsType(source, R.id.rvInvoiceBreakdown, "field 'rcvInvoice'", RecyclerView.class);
    target.tvYouPay = Utils.findRequiredViewAsType(source, R.id.tvYouPay, "field 'tvYouPay'", TextView.class);
    target.tvYouPayAmount = Utils.findRequiredViewAsType(source, R.id.tvYouPayAmount, "field 'tvYouPayAmount'", TextView.class);
    target.tvDisclaimer1 =
        Utils.findRequiredViewAsType(source, R.id.tvDisclaimer1, "field 'tvDisclaimer1'", TextView.class);
    target.tvDisclaimer2 =
        Utils.findRequiredViewAsType(source, R.id.tvDisclaimer2, "field 'tvDisclaimer2'", TextView.class);
    target.llPayEmail = Utils.findRequiredViewAsType(source, R.id.llPayEmail, "field 'llPayEmail'", LinearLayout.class);
    // Each button is fetched as a plain View first, so the same view gets both the cast field and
    // the listener; the description names the field and the handler for the failure message.
    view = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'showDisclaimerBottomSheet'");
    target.btnPay = Utils.castView(view, R.id.btnPay, "field 'btnPay'", Button.class);
    viewBtnPay = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so one burst of tapping runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDisclaimerBottomSheet(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmail, "field 'btnEmail' and method 'onSendEmailClicked'");
    target.btnEmail = Utils.castView(view, R.id.btnEmail, "field 'btnEmail'", Button.class);
    viewBtnEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendEmailClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnApprove, "field 'btnApprove' and method 'approveEstimation'");
    target.btnApprove = Utils.castView(view, R.id.btnApprove, "field 'btnApprove'", Button.class);
    viewBtnApprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.approveEstimation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReject, "field 'btnReject' and method 'rejectEstimation'");
    target.btnReject = Utils.castView(view, R.id.btnReject, "field 'btnReject'", Button.class);
    viewBtnReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rejectEstimation(p0);
      }
    });
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.llApproveReject =
        Utils.findRequiredViewAsType(source, R.id.llApproveReject, "field 'llApproveReject'", LinearLayout.class);
    target.llAmountTag = Utils.findRequiredViewAsType(source, R.id.llAmountTag, "field 'llAmountTag'", LinearLayout.class);
  }
}
