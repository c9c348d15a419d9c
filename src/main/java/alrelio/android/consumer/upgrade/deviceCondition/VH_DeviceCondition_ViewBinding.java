/*
 * Finds the row's title and description TextViews in the given view and assigns them to the
 * holder, throwing with the field name when an id is missing or has another type. unbind clears
 * both fields and drops the holder reference.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_DeviceCondition_ViewBinding implements Unbinder {
  private VH_DeviceCondition target;

  @UiThread
  public VH_DeviceCondition_ViewBinding(VH_DeviceCondition target, View source) {
    this.target = target;

    target.tvConditionTitle = Utils.findRequiredViewAsType(source, R.id.tvConditionTitle, "field 'tvConditionTitle'", TextView.class);
    target.tvConditionDescription = Utils.findRequiredViewAsType(source, R.id.tvConditionDescription, "field 'tvConditionDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VH_DeviceCondition target = this.target;
    // A second unbind call throws IllegalStateException because the first call already set the
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConditionTitle = null;
    target.tvConditionDescription = null;
  }
}
