/*
 * Binds a DynamicDeviceInfoFragment to its layout. The constructor fills its view fields and
 * forwards clicks on update, edit, skip and back to updateDetails, toggleEditMode, skip and
 * goBack. Clickable views are also kept here so that unbind can remove their listeners after
 * nulling the fragment's fields. unbind works only once.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import alrelio.android.consumer.R;

public class DynamicDeviceInfoFragment_ViewBinding implements Unbinder {
  private DynamicDeviceInfoFragment target;

  private View viewBtnUpdate;

  private View viewBtnEdit;

  private View viewTvSkip;

  /**
   * The back icon is wired for clicks but has no fragment field, so this reference is the only way
   * unbind can reach it.
   */
  private View viewIvBack;

  public DynamicDeviceInfoFragment_ViewBinding(final DynamicDeviceInfoFragment target, View source) {
    this.target = target;

    View view;
    target.llDynamicVH = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llDynamicVH, "field 'llDynamicVH'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'updateDetails'");
    target.btnUpdate = butterknife.internal.Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    viewBtnUpdate = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // updateDetails receives the clicked view, which it hands to analytics tracking.
        target.updateDetails(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'toggleEditMode'");
    target.btnEdit = butterknife.internal.Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    viewBtnEdit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // toggleEditMode also gets the view for tracking, while skip and goBack take none.
        target.toggleEditMode(v);
      }
    });
    target.tvDeviceDetails = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDeviceDetails, "field 'tvDeviceDetails'", TextView.class);
    target.rlToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'skip'");
    target.tvSkip = butterknife.internal.Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    viewTvSkip = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.skip();
      }
    });
    // The lookup is still required, so a layout without ivBack fails construction even though no
    // field stores the view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivBack, "method 'goBack'");
    viewIvBack = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDeviceInfoFragment target = this.target;
    // A second unbind fails fast instead of dereferencing the already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llDynamicVH = null;
    target.btnUpdate = null;
    target.btnEdit = null;
    target.tvDeviceDetails = null;
    target.rlToolbar = null;
    target.tvSkip = null;

    // Detaching the listeners releases the anonymous classes that capture the fragment.
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    // Cleared last, so the check at the top of unbind only reports a released binding once
    // everything above has been nulled.
    this.target = null;
  }
}
