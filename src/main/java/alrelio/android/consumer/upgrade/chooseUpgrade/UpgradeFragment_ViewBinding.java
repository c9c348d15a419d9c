/*
 * Binds UpgradeFragment's RecyclerView and loading layout by id from the given root view; unbind
 * clears both fields again.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import alrelio.android.consumer.R;

public class UpgradeFragment_ViewBinding implements Unbinder {
  private UpgradeFragment target;

  public UpgradeFragment_ViewBinding(UpgradeFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, naming the field in its
    // message.
    target.rv_chose_upgrade = Utils.findRequiredViewAsType(source, R.id.rv_chose_upgrade, "field 'rv_chose_upgrade'", RecyclerView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UpgradeFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_chose_upgrade = null;
    target.rlLoading = null;
  }
}
