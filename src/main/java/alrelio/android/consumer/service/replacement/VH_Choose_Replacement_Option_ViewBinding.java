/*
 * Fills the row holder's seven view fields by looking each id up in the row layout and checking
 * its type, and clears them all again on unbind. Each lookup uses findRequiredViewAsType, so the
 * layout must contain every id with the matching view class, or binding fails when the holder is
 * created. The quoted field name in each call is the description shown in that failure's message.
 */
package alrelio.android.consumer.service.replacement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_Choose_Replacement_Option_ViewBinding implements Unbinder {
  private VH_Choose_Replacement_Option target;

  /**
   * Marked for the UI thread because it reads views from the row hierarchy.
   */
  @UiThread
  public VH_Choose_Replacement_Option_ViewBinding(VH_Choose_Replacement_Option target,
      View source) {
    this.target = target;

    // Each field is assigned straight into the holder, so these fields must stay non-private for
    // this direct write to compile.
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvreplacement_option_desc_1 = Utils.findRequiredViewAsType(source, R.id.tvreplacement_option_desc_1, "field 'tvreplacement_option_desc_1'", TextView.class);
    target.tvreplacement_option_desc_2 = Utils.findRequiredViewAsType(source, R.id.tvreplacement_option_desc_2, "field 'tvreplacement_option_desc_2'", TextView.class);
    target.tvreplacement_option_desc_3 = Utils.findRequiredViewAsType(source, R.id.tvreplacement_option_desc_3, "field 'tvreplacement_option_desc_3'", TextView.class);
    target.tvreplacement_option_desc_4 = Utils.findRequiredViewAsType(source, R.id.tvreplacement_option_desc_4, "field 'tvreplacement_option_desc_4'", TextView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VH_Choose_Replacement_Option target = this.target;
    // Clearing target before nulling the fields makes a repeated unbind throw instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrandName = null;
    target.tvProductName = null;
    target.tvreplacement_option_desc_1 = null;
    target.tvreplacement_option_desc_2 = null;
    target.tvreplacement_option_desc_3 = null;
    target.tvreplacement_option_desc_4 = null;
    target.imgArrow = null;
  }
}
