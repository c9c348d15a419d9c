/*
 * Binds DateField's row, text, icon and divider views by id through ButterKnife and routes clicks
 * on the whole date row to selecteDate through a debounced listener. unbind clears the view
 * fields, detaches the row's click listener and can be called only once.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class DateField_ViewBinding implements Unbinder {
  private DateField target;

  /**
   * Held separately so the listener can still be removed after target.rlDateField is nulled.
   */
  private View rlDateFieldView;

  public DateField_ViewBinding(final DateField target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlDateField, "field 'rlDateField' and method 'selecteDate'");
    target.rlDateField = Utils.castView(view, R.id.rlDateField, "field 'rlDateField'", RelativeLayout.class);
    rlDateFieldView = view;
    // The whole row opens the picker, not just the calendar icon; selecteDate itself ignores
    // clicks unless the field is enabled and editable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selecteDate();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.ivCalender = Utils.findRequiredViewAsType(source, R.id.ivCalender, "field 'ivCalender'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    DateField target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDateField = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvValue = null;
    target.ivCalender = null;
    target.divider = null;
    // Detaching the listener stops taps after unbind from calling selecteDate on a field whose
    // views are null.
    rlDateFieldView.setOnClickListener(null);
    rlDateFieldView = null;
  }
}
