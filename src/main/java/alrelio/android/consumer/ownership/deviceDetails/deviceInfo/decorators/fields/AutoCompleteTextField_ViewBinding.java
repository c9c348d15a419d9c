/*
 * Connects AutoCompleteTextField's title, text box and divider fields to views found by id in the
 * given root through ButterKnife, failing if a required view is missing or has the wrong type;
 * unbind clears them and may run only once.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class AutoCompleteTextField_ViewBinding implements Unbinder {
  private AutoCompleteTextField target;

  public AutoCompleteTextField_ViewBinding(AutoCompleteTextField target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", AutoCompleteTextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    AutoCompleteTextField target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etValue = null;
    target.divider = null;
  }
}
