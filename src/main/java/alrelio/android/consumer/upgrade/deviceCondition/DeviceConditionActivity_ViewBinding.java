/*
 * Binds the activity's five view fields from a root view after the base binding has run. Each
 * lookup uses findRequiredViewAsType, which throws with the field name in its message when the id
 * is missing or the view has another type.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DeviceConditionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeviceConditionActivity target;

  @UiThread
  public DeviceConditionActivity_ViewBinding(DeviceConditionActivity target) {
    // The one-argument constructor uses the window's decor view as the root, so the ids are
    // searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceConditionActivity_ViewBinding(DeviceConditionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvConditionQuestion = Utils.findRequiredViewAsType(source, R.id.tvConditionQuestion, "field 'tvConditionQuestion'", TextView.class);
    target.rvDeviceCondition = Utils.findRequiredViewAsType(source, R.id.rvDeviceCondition, "field 'rvDeviceCondition'", RecyclerView.class);
    target.llCondition = Utils.findRequiredViewAsType(source, R.id.llCondition, "field 'llCondition'", LinearLayout.class);
    target.diagnosis_container = Utils.findRequiredViewAsType(source, R.id.diagnosis_container, "field 'diagnosis_container'", FrameLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }
}
