/*
 * Fills VH_SearchedPlace's holder and address fields by looking up views by id in the row view and
 * checking each view's type. unbind nulls both fields and throws if called again.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_SearchedPlace_ViewBinding implements Unbinder {
  private VH_SearchedPlace target;

  public VH_SearchedPlace_ViewBinding(VH_SearchedPlace target, View source) {
    this.target = target;

    // The layout id and the field name differ here; the description string names the field, so a
    // failed lookup message points at llHolder.
    target.llHolder = Utils.findRequiredViewAsType(source, R.id.llsSuggestionItemHolder, "field 'llHolder'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvSuggestionAddress, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VH_SearchedPlace target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHolder = null;
    target.tvAddress = null;
  }
}
