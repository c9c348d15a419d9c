/*
 * Looks up VH_Upgrade's five views by id in the item layout and assigns them to its fields; unbind
 * nulls all five and refuses a second call.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import alrelio.android.consumer.R;

public class VH_Upgrade_ViewBinding implements Unbinder {
  private VH_Upgrade target;

  public VH_Upgrade_ViewBinding(VH_Upgrade target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, and the quoted field name appears in that message.
    target.ivUpgradePhone = Utils.findRequiredViewAsType(source, R.id.ivUpgradePhone, "field 'ivUpgradePhone'", ImageView.class);
    target.tvUpgradePhoneName = Utils.findRequiredViewAsType(source, R.id.tvUpgradePhoneName, "field 'tvUpgradePhoneName'", TextView.class);
    target.tvUpgradePhoneSpec = Utils.findRequiredViewAsType(source, R.id.tvUpgradePhoneSpec, "field 'tvUpgradePhoneSpec'", TextView.class);
    target.tvDiscountedPrice = Utils.findRequiredViewAsType(source, R.id.tvDiscountedPrice, "field 'tvDiscountedPrice'", TextView.class);
    target.tvStrikePrice = Utils.findRequiredViewAsType(source, R.id.tvStrikePrice, "field 'tvStrikePrice'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a repeated unbind hit the
    // exception instead of clearing fields twice.
    VH_Upgrade target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUpgradePhone = null;
    target.tvUpgradePhoneName = null;
    target.tvUpgradePhoneSpec = null;
    target.tvDiscountedPrice = null;
    target.tvStrikePrice = null;
  }
}
