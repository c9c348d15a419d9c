/*
 * Looks up the add-device-details screen's views under a root view, stores them in the activity's
 * fields and attaches click listeners that call the activity's handlers. Each lookup is required,
 * so a layout lacking one of these ids fails during construction rather than leaving a null field.
 * The back icon calls goBack, the warranty row opens the date sheet, the Yes and No buttons set
 * the warranty choice, and both the update button and the skip text call updateDetails with the
 * clicked view.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class AddDeviceDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are assigned and whose handler methods the listeners invoke.
   */
  private AddDeviceDetailsActivity target;

  private View ivBackView;

  private View btnUpdateView;

  private View rlWarrantyStatusView;

  private View btnYesView;

  private View btnNoView;

  private View tvSkipView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs or the required lookups will not find the views.
   */
  public AddDeviceDetailsActivity_ViewBinding(AddDeviceDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceDetailsActivity_ViewBinding(final AddDeviceDetailsActivity target, View source) {
    // Lets the base binding handle the views it declares before this class binds the
    // screen-specific ones.
    super(target, source);

    this.target = target;

    View view;
    target.etProductTag = Utils.findRequiredViewAsType(source, R.id.etProductTag, "field 'etProductTag'", EditText.class);
    // Binds to the layout id etProuctUniqueId; the quoted string only names the field in any
    // lookup failure message.
    target.etProductUniqueId = Utils.findRequiredViewAsType(source, R.id.etProuctUniqueId, "field 'etProductUniqueId'", EditText.class);
    target.etProductAlternateKey = Utils.findRequiredViewAsType(source, R.id.etProductAlternateKey, "field 'etProductAlternateKey'", EditText.class);
    target.etProductSerial = Utils.findRequiredViewAsType(source, R.id.etProductSerial, "field 'etProductSerial'", EditText.class);
    target.etModelNumber = Utils.findRequiredViewAsType(source, R.id.etModelNumber, "field 'etModelNumber'", AutoCompleteTextView.class);
    // Views with click handlers are found as plain Views first, then cast separately, so the same
    // instance gets the listener and is remembered in the matching view field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'goBack'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that follows too closely on another, so a quick
    // double tap does not run goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'updateDetails'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateDetails(v);
      }
    });
    target.llIMEI1 = Utils.findRequiredViewAsType(source, R.id.llIMEI1, "field 'llIMEI1'", LinearLayout.class);
    target.llIMEI2 = Utils.findRequiredViewAsType(source, R.id.llIMEI2, "field 'llIMEI2'", LinearLayout.class);
    target.llWarrantySelector = Utils.findRequiredViewAsType(source, R.id.llWarrantySelector, "field 'llWarrantySelector'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlWarrantyStatus, "field 'rlWarrantyStatus' and method 'showSelectDateSheet'");
    target.rlWarrantyStatus = Utils.castView(view, R.id.rlWarrantyStatus, "field 'rlWarrantyStatus'", RelativeLayout.class);
    rlWarrantyStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSelectDateSheet(v);
      }
    });
    target.tvWarrantyTillDate = Utils.findRequiredViewAsType(source, R.id.tvWarrantyTillDate, "field 'tvWarrantyTillDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnYes, "field 'btnYes' and method 'setWarrantyYes'");
    target.btnYes = Utils.castView(view, R.id.btnYes, "field 'btnYes'", TextView.class);
    btnYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setWarrantyYes(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNo, "field 'btnNo' and method 'setWarrantyNo'");
    target.btnNo = Utils.castView(view, R.id.btnNo, "field 'btnNo'", TextView.class);
    btnNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setWarrantyNo(v);
      }
    });
    target.tvModelNumberHeader = Utils.findRequiredViewAsType(source, R.id.tvModelNumberHeader, "field 'tvModelNumberHeader'", TextView.class);
    // Shares updateDetails with btnUpdate; the handler receives the clicked view, which is the
    // only thing passed that tells the two sources apart.
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'updateDetails'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateDetails(v);
      }
    });
  }
}
