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

/**
 * Looks up the fragment's views by id and wires clicks for tvProfileAltNo, btnEdit and btnUpdate
 * to the fragment's handlers.
 */
public class ProfileFragmentGeneral_ViewBinding implements Unbinder {
  private ProfileFragmentGeneral target;

  private View viewAlternateNumber;

  private View viewEdit;

  private View viewUpdate;

  public ProfileFragmentGeneral_ViewBinding(final ProfileFragmentGeneral target, View source) {
    this.target = target;

    View view;
    target.tvProfileNoText = butterknife.a.c_2.a(source, R.id.tvProfileNoText, "field 'tvProfileNoText'", TextView.class);
    // Tapping the alternate number calls openEditActivity, so it toggles edit mode like the edit
    // button. refreshProfileViews later makes it non-clickable once a number exists.
    view = butterknife.a.c_2.a(source, R.id.tvProfileAltNo, "field 'tvAlternateNumber' and method 'openEditActivity'");
    target.tvAlternateNumber = butterknife.a.c_2.b(view, R.id.tvProfileAltNo, "field 'tvAlternateNumber'", TextView.class);
    viewAlternateNumber = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.openEditActivity(v);
      }
    });
    target.tvProfileEmailText = butterknife.a.c_2.a(source, R.id.tvProfileEmailText, "field 'tvProfileEmailText'", TextView.class);
    target.tvProfileNo = butterknife.a.c_2.a(source, R.id.tvProfileNo, "field 'tvProfileNo'", TextView.class);
    target.tvEmailID = butterknife.a.c_2.a(source, R.id.tvProfileEmail, "field 'tvEmailID'", TextView.class);
    target.tvName = butterknife.a.c_2.a(source, R.id.tvProfileName, "field 'tvName'", TextView.class);
    view = butterknife.a.c_2.a(source, R.id.btnEdit, "field 'btnEdit' and method 'openEditActivity'");
    target.btnEdit = butterknife.a.c_2.b(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    viewEdit = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.openEditActivity(v);
      }
    });
    target.etEmail = butterknife.a.c_2.a(source, R.id.etEmailProfile, "field 'etEmail'", AutoCompleteTextView.class);
    target.etAlternateNumber = butterknife.a.c_2.a(source, R.id.etAlternateNUmberProfile, "field 'etAlternateNumber'", EditText.class);
    target.etConsumerName = butterknife.a.c_2.a(source, R.id.etNameProfile, "field 'etConsumerName'", EditText.class);
    // The update button goes to updateProfile, which submits only when connected.
    view = butterknife.a.c_2.a(source, R.id.btnUpdate, "field 'btnUpdate' and method 'updateProfile'");
    target.btnUpdate = butterknife.a.c_2.b(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    viewUpdate = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View v) {
        target.updateProfile(v);
      }
    });
    target.flLoader = butterknife.a.c_2.a(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.llprofileDetailsContainer = butterknife.a.c_2.a(source, R.id.llprofileDetailsContainer, "field 'llprofileDetailsContainer'", LinearLayout.class);
    target.etMobileNumber = butterknife.a.c_2.a(source, R.id.etMobileNumber, "field 'etMobileNumber'", EditText.class);
    // These three views, in this order, form the list that setDividersHidden toggles.
    target.dividers = butterknife.a.c_2.b(butterknife.a.c_2.a(source, R.id.vDivider1, "field 'dividers'"),
        butterknife.a.c_2.a(source, R.id.vDivider2, "field 'dividers'"),
        butterknife.a.c_2.a(source, R.id.vDivider3, "field 'dividers'"));
  }
}
