/*
 * Binds the four row views of a place item to the view holder's fields and sets them back to null
 * on unbind.
 */
package alrelio.android.consumer.user.profile.places;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_Place_ViewBinding implements Unbinder {
  private VH_Place target;

  public VH_Place_ViewBinding(VH_Place target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here with the field
    // name in the message.
    target.tvPlaceTag = Utils.findRequiredViewAsType(source, R.id.tvPlaceTypeText, "field 'tvPlaceTag'", TextView.class);
    target.tvPlaceAddress = Utils.findRequiredViewAsType(source, R.id.tvPlaceAddress, "field 'tvPlaceAddress'", TextView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", Button.class);
    target.ivPlusIcon = Utils.findRequiredViewAsType(source, R.id.ivPlusIcon, "field 'ivPlusIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_Place target = this.target;
    // A second unbind throws, and the target is dropped before the fields are nulled so this
    // binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlaceTag = null;
    target.tvPlaceAddress = null;
    target.btnEdit = null;
    target.ivPlusIcon = null;
  }
}
