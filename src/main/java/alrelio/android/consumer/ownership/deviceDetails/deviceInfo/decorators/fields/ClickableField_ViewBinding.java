/*
 * Looks up ClickableField's label and divider by id through ButterKnife, requiring both to exist
 * with the right type; unbind nulls them and throws if it is called a second time.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class ClickableField_ViewBinding implements Unbinder {
  private ClickableField target;

  public ClickableField_ViewBinding(ClickableField target, View source) {
    this.target = target;

    target.tvClickableField = Utils.findRequiredViewAsType(source, R.id.tvClickableField, "field 'tvClickableField'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ClickableField target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClickableField = null;
    target.divider = null;
  }
}
