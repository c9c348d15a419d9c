/*
 * Binds BoolField's views by id through ButterKnife and wires the Yes and No buttons to
 * yesButtonClicked and noButtonClicked with debounced click listeners. The button views are also
 * kept in their own fields, so unbind can remove the listeners after it has cleared the target's
 * references. unbind may run only once.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class BoolField_ViewBinding implements Unbinder {
  private BoolField target;

  /**
   * Kept apart from target.btnYes because unbind nulls the target's field before removing the
   * listener.
   */
  private View btnYesView;

  private View btnNoView;

  public BoolField_ViewBinding(final BoolField target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.llValueSelector = Utils.findRequiredViewAsType(source, R.id.llValueSelector, "field 'llValueSelector'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'yesButtonClicked'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", TextView.class);
    btnYesView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables, so a rapid
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.yesButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'noButtonClicked'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", TextView.class);
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noButtonClicked();
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    BoolField target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.tvValue = null;
    target.llValueSelector = null;
    target.btnYes = null;
    target.btnNo = null;
    target.divider = null;
    // Removing the listeners drops their hold on the field object, and later taps on the buttons
    // do nothing.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnNoView.setOnClickListener(null);
    btnNoView = null;
  }
}
