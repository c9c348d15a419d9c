/*
 * Connects a DeviceInfoFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the declared widget type and stores it in the fragment's fields. It also
 * wires click handlers that forward to fragment methods. Clickable views are kept in this object's
 * own fields so that unbind can detach their listeners. Construction needs the layout to exist
 * already, and unbind may run only once, after which the fragment's view fields are all null.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import alrelio.android.consumer.R;

public class DeviceInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private DeviceInfoFragment target;

  /**
   * Click-bearing views are held here as well as in the fragment, because unbind clears the
   * fragment's fields first and still needs these references to remove the listeners.
   */
  private View viewBtnUpdate;

  private View viewBtnUpdateTag;

  private View viewBtnYes;

  private View viewBtnNo;

  private View viewRlWarrantyDate;

  private View viewIvEdit;

  private View viewIvClose;

  public DeviceInfoFragment_ViewBinding(final DeviceInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so every view listed here must
    // exist in the inflated layout. The string names the field in that error message.
    target.tagDivider = butterknife.internal.Utils.findRequiredView(source, R.id.dividerTag, "field 'tagDivider'");
    target.dividerTagUnderWarranty = butterknife.internal.Utils.findRequiredView(source, R.id.dividerTagUnderWarranty, "field 'dividerTagUnderWarranty'");
    target.etProductUniqueId = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etProductUniqueId, "field 'etProductUniqueId'", EditText.class);
    target.etModelNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etModelNumber, "field 'etModelNumber'", AutoCompleteTextView.class);
    target.etProductTag = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etProductTag, "field 'etProductTag'", TextView.class);
    // One lookup serves both the field and the click wiring. The description names both, so an
    // error for a missing view identifies the field and the handler.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onUpdateClicked'");
    target.btnUpdate = butterknife.internal.Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    viewBtnUpdate = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled in the same frame, so a rapid double tap reaches onUpdateClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateClicked(v);
      }
    });
    // Both update buttons route to the same onUpdateClicked. Because it receives the clicked view,
    // it can tell the two apart.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnUpdateTag, "field 'btnUpdateTag' and method 'onUpdateClicked'");
    target.btnUpdateTag = butterknife.internal.Utils.castView(view, R.id.btnUpdateTag, "field 'btnUpdateTag'", Button.class);
    viewBtnUpdateTag = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateClicked(v);
      }
    });
    // Yes and No go to separate warranty-status handlers, and each is given the clicked view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'setWarrantyStatusYes'");
    target.btnYes = butterknife.internal.Utils.castView(view, R.id.btnYes, "field 'btnYes'", TextView.class);
    viewBtnYes = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setWarrantyStatusYes(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'setWarrantyStatusNo'");
    target.btnNo = butterknife.internal.Utils.castView(view, R.id.btnNo, "field 'btnNo'", TextView.class);
    viewBtnNo = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setWarrantyStatusNo(v);
      }
    });
    target.etProductAlternateKey = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etProductAlternateKey, "field 'etProductAlternateKey'", EditText.class);
    target.tvInWaranty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvInWaranty, "field 'tvInWaranty'", TextView.class);
    // The whole warranty-date row is clickable. It calls setDateWarrantyTill with no argument, so
    // that handler cannot see which view was pressed.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlWarrantyDate, "field 'rlWarrantyDate' and method 'setDateWarrantyTill'");
    target.rlWarrantyDate = butterknife.internal.Utils.castView(view, R.id.rlWarrantyDate, "field 'rlWarrantyDate'", RelativeLayout.class);
    viewRlWarrantyDate = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDateWarrantyTill();
      }
    });
    target.tvWarrantyTillDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvWarrantyTillDate, "field 'tvWarrantyTillDate'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onEditClicked'");
    target.ivEdit = butterknife.internal.Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    viewIvEdit = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClicked(v);
      }
    });
    // The close icon calls hideEditDetails without the view, unlike the edit icon above, which
    // passes it to onEditClicked.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'hideEditDetails'");
    target.ivClose = butterknife.internal.Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideEditDetails();
      }
    });
    // The remaining views are only looked up and typed, with no listener, so unbind just nulls
    // them.
    target.ivCalender = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivCalender, "field 'ivCalender'", ImageView.class);
    target.etProductSerial = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etProductSerial, "field 'etProductSerial'", EditText.class);
    target.llIMEI1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llIMEI1, "field 'llIMEI1'", LinearLayout.class);
    target.llIMEI2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llIMEI2, "field 'llIMEI2'", LinearLayout.class);
    target.llEditDeviceDetails = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llEditDeviceDetails, "field 'llEditDeviceDetails'", LinearLayout.class);
    target.llWarrantySelector = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llWarrantySelector, "field 'llWarrantySelector'", LinearLayout.class);
    target.tvAddSerial = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAddSerial, "field 'tvAddSerial'", TextView.class);
    target.llModelNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llModelNo, "field 'llModelNo'", LinearLayout.class);
    target.tvInWarantyDisclaimer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvInWarantyDisclaimer, "field 'tvInWarantyDisclaimer'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so that the null check and every clear below use the same
    // reference.
    DeviceInfoFragment target = this.target;
    // A second unbind fails fast here instead of dereferencing the listener views, which are
    // already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tagDivider = null;
    target.dividerTagUnderWarranty = null;
    target.etProductUniqueId = null;
    target.etModelNumber = null;
    target.etProductTag = null;
    target.btnUpdate = null;
    target.btnUpdateTag = null;
    target.btnYes = null;
    target.btnNo = null;
    target.etProductAlternateKey = null;
    target.tvInWaranty = null;
    target.rlWarrantyDate = null;
    target.tvWarrantyTillDate = null;
    target.ivEdit = null;
    target.ivClose = null;
    target.ivCalender = null;
    target.etProductSerial = null;
    target.llIMEI1 = null;
    target.llIMEI2 = null;
    target.llEditDeviceDetails = null;
    target.llWarrantySelector = null;
    target.tvAddSerial = null;
    target.llModelNo = null;
    target.tvInWarantyDisclaimer = null;

    // Removing the listeners drops the anonymous classes that capture target, so the view
    // hierarchy no longer references the fragment.
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;
    viewBtnUpdateTag.setOnClickListener(null);
    viewBtnUpdateTag = null;
    viewBtnYes.setOnClickListener(null);
    viewBtnYes = null;
    viewBtnNo.setOnClickListener(null);
    viewBtnNo = null;
    viewRlWarrantyDate.setOnClickListener(null);
    viewRlWarrantyDate = null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    // Cleared last, so the check at the top of unbind only reports a released binding once
    // everything above has been nulled.
    this.target = null;
  }
}
