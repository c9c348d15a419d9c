/*
 * Binds the layout views of AddUnregisteredDeviceActivity to its fields and routes clicks on both
 * update buttons to addDevice. The base class binds its own views first. The one-argument
 * constructor uses the window's decor view as the search root.
 */
package alrelio.android.consumer.addDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class AddUnregisteredDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddUnregisteredDeviceActivity target;

  private View btnUpdateView;

  private View btnUpdateFullView;

  public AddUnregisteredDeviceActivity_ViewBinding(AddUnregisteredDeviceActivity target) {
    // Searches the whole window, so the activity's content view has to be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddUnregisteredDeviceActivity_ViewBinding(final AddUnregisteredDeviceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.llBrandName = Utils.findRequiredViewAsType(source, R.id.llBrandName, "field 'llBrandName'", LinearLayout.class);
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.etDeviceName, "field 'etDeviceName'", EditText.class);
    target.etBrandName = Utils.findRequiredViewAsType(source, R.id.etBrandName, "field 'etBrandName'", EditText.class);
    View view;
    // The button is fetched as a plain View first, so the same reference can be cast and stored in
    // the field and then receive the click listener.
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'addDevice'");
    target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    btnUpdateView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while a previous one is
    // still being dispatched, so a fast double tap does not call addDevice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addDevice();
      }
    });
    // btnUpdateFull gets its own listener calling the same addDevice, so whichever of the two
    // buttons is visible triggers the same validation.
    view = Utils.findRequiredView(source, R.id.btnUpdateFull, "field 'btnUpdateFull' and method 'addDevice'");
    target.btnUpdateFull = Utils.castView(view, R.id.btnUpdateFull, "field 'btnUpdateFull'", Button.class);
    btnUpdateFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addDevice();
      }
    });
  }
}
