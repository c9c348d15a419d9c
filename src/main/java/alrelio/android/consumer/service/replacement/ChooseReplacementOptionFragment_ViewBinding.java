/*
 * Finds the fragment's recycler and empty-message views by id in the inflated layout and writes
 * them into its package-visible fields, then nulls them again on unbind. findRequiredViewAsType
 * fails at bind time when a view is missing or has another type.
 */
package alrelio.android.consumer.service.replacement;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class ChooseReplacementOptionFragment_ViewBinding implements Unbinder {
  private ChooseReplacementOptionFragment target;

  @UiThread
  public ChooseReplacementOptionFragment_ViewBinding(ChooseReplacementOptionFragment target,
      View source) {
    this.target = target;

    target.rvChooseReplacementOption = Utils.findRequiredViewAsType(source, R.id.rvChooseReplacementOption, "field 'rvChooseReplacementOption'", RecyclerView.class);
    target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseReplacementOptionFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChooseReplacementOption = null;
    target.tvEmptyMessage = null;
  }
}
