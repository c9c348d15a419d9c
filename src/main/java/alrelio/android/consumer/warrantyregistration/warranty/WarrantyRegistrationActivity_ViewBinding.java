/*
 * Looks up the title, message and register-button views under the given root, stores them in the
 * activity's fields, and hooks the button's clicks to onRegisterClicked. Each lookup is required,
 * so it must be built after the content view exists; unbind clears the same fields before the base
 * binding clears its own.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Butter Knife binding: title, message and the register button, which calls onRegisterClicked.
 */
public class WarrantyRegistrationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WarrantyRegistrationActivity target;

  /**
   * Kept apart from target.btnRegisterWarranty so unbind can still detach the listener after the
   * activity's field is nulled.
   */
  private View btnRegisterWarrantyView;

  public WarrantyRegistrationActivity_ViewBinding(WarrantyRegistrationActivity target) {
    // The window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public WarrantyRegistrationActivity_ViewBinding(final WarrantyRegistrationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvWarrantyRegistrationTitle = Utils.findRequiredViewAsType(source, R.id.tvWarrantyRegistrationTitle, "field 'tvWarrantyRegistrationTitle'", TextView.class);
    target.tvWarrantyRegistrationMessage = Utils.findRequiredViewAsType(source, R.id.tvWarrantyRegistrationMessage, "field 'tvWarrantyRegistrationMessage'", TextView.class);
    // A missing id makes findRequiredView throw, with this description naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.btnRegisterWarranty, "field 'btnRegisterWarranty' and method 'onRegisterClicked'");
    target.btnRegisterWarranty = Utils.castView(view, R.id.btnRegisterWarranty, "field 'btnRegisterWarranty'", Button.class);
    btnRegisterWarrantyView = view;
    // The debouncing listener drops further clicks until the main thread's next pass, so a double
    // tap calls onRegisterClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WarrantyRegistrationActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWarrantyRegistrationTitle = null;
    target.tvWarrantyRegistrationMessage = null;
    target.btnRegisterWarranty = null;

    // Removing the listener drops the anonymous class that holds the activity.
    btnRegisterWarrantyView.setOnClickListener(null);
    btnRegisterWarrantyView = null;

    super.unbind();
  }
}
