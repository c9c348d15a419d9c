/*
 * Connects VH_Brand's three view fields to the views with the matching IDs inside the row view, in
 * the Butter Knife Unbinder form.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_Brand_ViewBinding implements Unbinder {
  private VH_Brand target;

  public VH_Brand_ViewBinding(VH_Brand target, View source) {
    this.target = target;

    // A missing ID or a view of another type throws an exception naming the field, so the layout
    // and the fields must stay in step.
    target.ivModel = Utils.findRequiredViewAsType(source, R.id.ivBrandImage, "field 'ivModel'", ImageView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvModel'", TextView.class);
    target.rlHolder = Utils.findRequiredViewAsType(source, R.id.rlBrandHolder, "field 'rlHolder'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_Brand target = this.target;
    // A second unbind throws; the first drops the target and all view fields so the holder
    // releases the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivModel = null;
    target.tvModel = null;
    target.rlHolder = null;
  }
}
