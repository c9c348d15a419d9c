/*
 * ButterKnife binding for VH_Country. The constructor looks up the three views by id in the row
 * view and assigns them to the holder's fields, and unbind sets those fields back to null.
 */
package alrelio.android.consumer.user.login;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import alrelio.android.consumer.R;

public class VH_Country_ViewBinding implements Unbinder {
  private VH_Country target;

  public VH_Country_ViewBinding(VH_Country target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name goes into that error message.
    target.ivCountryFlag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCountryFlag, "field 'ivCountryFlag'", ImageView.class);
    target.tvCheckedCountryName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCheckedCountryName, "field 'tvCheckedCountryName'", CheckedTextView.class);
    target.tvCountryName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCountryName, "field 'tvCountryName'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_Country target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCountryFlag = null;
    target.tvCheckedCountryName = null;
    target.tvCountryName = null;
  }
}
