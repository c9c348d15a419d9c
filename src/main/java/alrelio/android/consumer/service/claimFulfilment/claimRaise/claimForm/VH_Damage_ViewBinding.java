/*
 * Fills VH_Damage's tvDamage from the item view and clears it on unbind. A second unbind throws
 * IllegalStateException because target is already null by then.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_Damage_ViewBinding implements Unbinder {
  private VH_Damage target;

  public VH_Damage_ViewBinding(VH_Damage target, View source) {
    this.target = target;

    // Throws if the item layout lacks tvDamage or if that view is not a TextView.
    target.tvDamage = Utils.findRequiredViewAsType(source, R.id.tvDamage, "field 'tvDamage'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_Damage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDamage = null;
  }
}
