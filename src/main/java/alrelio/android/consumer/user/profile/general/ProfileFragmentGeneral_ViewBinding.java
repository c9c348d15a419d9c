/*
 * Connects ProfileFragmentGeneral's annotated fields to the views of an inflated layout and wires
 * three click handlers. The alternate number row and the edit button both call openEditActivity,
 * and the update button calls updateProfile. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once per binding.
 */
package alrelio.android.consumer.user.profile.general;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import alrelio.android.consumer.R;

public class ProfileFragmentGeneral_ViewBinding implements Unbinder {
  private ProfileFragmentGeneral target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners after the
   * target's own fields are cleared.
   */
  private View viewAlternateNumber;

  private View viewEdit;

  private View viewUpdate;

  /**
   * Every lookup is required: a missing id throws an error naming the quoted field, so the layout
   * must contain each id, including all three dividers.
   */
  public ProfileFragmentGeneral_ViewBinding(final ProfileFragmentGeneral target, View source) {
    // The target is kept for unbind, and clearing it there marks this binding as released.
    this.target = target;

    View view;
    target.tvProfileNoText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvProfileNoText, "field 'tvProfileNoText'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvProfileAltNo, "field 'tvAlternateNumber' and method 'openEditActivity'");
    target.tvAlternateNumber = butterknife.internal.Utils.castView(view, R.id.tvProfileAltNo, "field 'tvAlternateNumber'", TextView.class);
    viewAlternateNumber = view;
    // ButterKnife's debouncing listener drops clicks that arrive right after one it has already
    // handled. When there is no alternate number, refreshProfileViews replaces this listener with
    // the fragment's editClickListener, which also ends in openEditActivity.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openEditActivity(v);
      }
    });
    target.tvProfileEmailText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvProfileEmailText, "field 'tvProfileEmailText'", TextView.class);
    target.tvProfileNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvProfileNo, "field 'tvProfileNo'", TextView.class);
    target.tvEmailID = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvProfileEmail, "field 'tvEmailID'", TextView.class);
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvName'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'openEditActivity'");
    target.btnEdit = butterknife.internal.Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    viewEdit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openEditActivity(v);
      }
    });
    target.etEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etEmailProfile, "field 'etEmail'", AutoCompleteTextView.class);
    target.etAlternateNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etAlternateNUmberProfile, "field 'etAlternateNumber'", EditText.class);
    target.etConsumerName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etNameProfile, "field 'etConsumerName'", EditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'updateProfile'");
    target.btnUpdate = butterknife.internal.Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    viewUpdate = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateProfile(v);
      }
    });
    target.flLoader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.llprofileDetailsContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llprofileDetailsContainer, "field 'llprofileDetailsContainer'", LinearLayout.class);
    target.etMobileNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    target.dividers = butterknife.internal.Utils.listFilteringNull(butterknife.internal.Utils.findRequiredView(source, R.id.vDivider1, "field 'dividers'"),
        butterknife.internal.Utils.findRequiredView(source, R.id.vDivider2, "field 'dividers'"),
        butterknife.internal.Utils.findRequiredView(source, R.id.vDivider3, "field 'dividers'"));
  }

  @Override
  public void unbind() {
    ProfileFragmentGeneral target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProfileNoText = null;
    target.tvAlternateNumber = null;
    target.tvProfileEmailText = null;
    target.tvProfileNo = null;
    target.tvEmailID = null;
    target.tvName = null;
    target.btnEdit = null;
    target.etEmail = null;
    target.etAlternateNumber = null;
    target.etConsumerName = null;
    target.btnUpdate = null;
    target.flLoader = null;
    target.llprofileDetailsContainer = null;
    target.etMobileNumber = null;
    target.dividers = null;

    // Listeners are removed through the saved views, not through the target's fields, which are
    // already null at this point.
    viewAlternateNumber.setOnClickListener(null);
    viewAlternateNumber = null;

    viewEdit.setOnClickListener(null);
    viewEdit = null;

    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
  }
}
