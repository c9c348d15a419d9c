/*
 * Wires EditProfileActivity's view fields and its update button from a layout, after the base
 * binding has bound its own fields. Each field lookup requires the view to exist with the given
 * type, and the button's click is routed to updateProfile.
 */
package alrelio.android.consumer.user.profile.general;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.android.consumer.common.customViews.PhoneNumberEditText;

public class EditProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditProfileActivity target;

  private View btnUpdateView;

  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // With no explicit root, the window's decor view is searched, so the whole activity layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  public EditProfileActivity_ViewBinding(final EditProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and uses
    // the quoted text to name the field in the error.
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.etMobileNumberProfile, "field 'etMobileNumber'", EditText.class);
    target.etAlternateNumber = Utils.findRequiredViewAsType(source, R.id.etAlternateNumberProfile, "field 'etAlternateNumber'", EditText.class);
    target.etConsumerName = Utils.findRequiredViewAsType(source, R.id.etNameProfile, "field 'etConsumerName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmailProfile, "field 'etEmail'", AutoCompleteTextView.class);
    target.tvEmailID = Utils.findRequiredViewAsType(source, R.id.tvEmailID, "field 'tvEmailID'", TextView.class);
    target.rlEmailBasedLoginContainer = Utils.findRequiredViewAsType(source, R.id.rlEmailBasedLoginContainer, "field 'rlEmailBasedLoginContainer'", LinearLayout.class);
    target.rlMobileBasedLoginContainer = Utils.findRequiredViewAsType(source, R.id.rlMobileBasedLoginContainer, "field 'rlMobileBasedLoginContainer'", LinearLayout.class);
    target.etMobileNumber_optional = Utils.findRequiredViewAsType(source, R.id.etMobileNumber_optional, "field 'etMobileNumber_optional'", PhoneNumberEditText.class);
    target.etAlternateNumber_optional = Utils.findRequiredViewAsType(source, R.id.etAlternateNumber_optional, "field 'etAlternateNumber_optional'", PhoneNumberEditText.class);
    target.alternateMobileNumberHeader = Utils.findRequiredViewAsType(source, R.id.alternateMobileNumberHeader, "field 'alternateMobileNumberHeader'", TextView.class);
    // The update button is looked up by id without a type check, since only its click is wired.
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'updateProfile'");
    btnUpdateView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the next
    // main-thread pass, so a quick double tap calls updateProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateProfile(v);
      }
    });
  }
}
