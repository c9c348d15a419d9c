/*
 * Connects PayoutInputDetailsFragment to its layout with Butter Knife. The constructor finds the
 * two EditTexts and the button by id, casting each to its type, and routes button clicks to
 * submitData. unbind clears those fields and removes the listener.
 */
package alrelio.android.consumer.service.reimbursement;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class PayoutInputDetailsFragment_ViewBinding implements Unbinder {
  private PayoutInputDetailsFragment target;

  /**
   * Kept so unbind can remove the click listener from the same button after the target's field is
   * nulled.
   */
  private View view91;

  public PayoutInputDetailsFragment_ViewBinding(final PayoutInputDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etEmailID = Utils.findRequiredViewAsType(source, R.id.etEmailID, "field 'etEmailID'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'submitData'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    view91 = view;
    // The debouncing listener filters out rapid repeat clicks before calling submitData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submitData();
      }
    });
  }

  @Override
  public void unbind() {
    PayoutInputDetailsFragment target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etEmailID = null;
    target.btnUpdate = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view91.setOnClickListener(null);
    view91 = null;
  }
}
