/*
 * Connects VH_SavedPlace's four view fields to views found by id in the row layout, and clears
 * them again in unbind. Butter Knife's required-view lookup makes the constructor fail if an id is
 * missing or the view has the wrong type. unbind may run only once.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_SavedPlace_ViewBinding implements Unbinder {
  private VH_SavedPlace target;

  public VH_SavedPlace_ViewBinding(VH_SavedPlace target, View source) {
    this.target = target;

    target.tvAddressType = Utils.findRequiredViewAsType(source, R.id.tvAddressType, "field 'tvAddressType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VH_SavedPlace target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddressType = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.vDivider = null;
  }
}
