/*
 * Looks up the text and image views of one help-content row, stores them on the view holder, and
 * clears those references again when unbind is called.
 */
package alrelio.android.consumer.addDevice.warranty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class SerialContentAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private SerialContentAdapter.ContentViewHolder target;

  public SerialContentAdapter$ContentViewHolder_ViewBinding(SerialContentAdapter.ContentViewHolder target,
      View source) {
    this.target = target;
    // If either id is missing from the inflated row, ButterKnife's lookup throws instead of
    // leaving the field null.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivHelpContent = Utils.findRequiredViewAsType(source, R.id.ivHelpContent, "field 'ivHelpContent'", ImageView.class);
  }

  @Override
  public void unbind() {
    SerialContentAdapter.ContentViewHolder target = this.target;
    // On a second unbind call target is already null, so the fields are cleared at most once.
    if (target == null) {
      return;
    }
    this.target = null;
    target.tvContent = null;
    target.ivHelpContent = null;
  }
}
