/*
 * Fills VH_SubCategory's three view fields from the row view by ID. ButterKnife.bind in the
 * holder's constructor finds this class by the holder's class name plus _ViewBinding and calls
 * this constructor.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_SubCategory_ViewBinding implements Unbinder {
  private VH_SubCategory target;

  public VH_SubCategory_ViewBinding(VH_SubCategory target, View source) {
    this.target = target;

    // Throws with the field name if the ID is absent or the view has another type, so the layout
    // and fields must match.
    target.tvSubcategoryName = Utils.findRequiredViewAsType(source, R.id.tvSubcategoryName, "field 'tvSubcategoryName'", TextView.class);
    target.ivSubcategoryImage = Utils.findRequiredViewAsType(source, R.id.ivSubcategoryImage, "field 'ivSubcategoryImage'", ImageView.class);
    target.rlSubcategory = Utils.findRequiredViewAsType(source, R.id.rlSubcategory, "field 'rlSubcategory'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_SubCategory target = this.target;
    // Unbinding twice throws, and the first call drops the target and all three fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubcategoryName = null;
    target.ivSubcategoryImage = null;
    target.rlSubcategory = null;
  }
}
