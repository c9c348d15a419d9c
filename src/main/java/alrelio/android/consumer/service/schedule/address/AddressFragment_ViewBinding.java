/*
 * Connects the address fragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and wires five clickable views to fragment
 * handlers through debounced listeners. unbind clears those fields and detaches the listeners, so
 * the binding and the views stop referencing each other. unbind can run only once: a second call
 * reads the already nulled target and throws.
 */
package alrelio.android.consumer.service.schedule.address;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class AddressFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which uses it to null the fragment's view fields.
   */
  private AddressFragment target;

  /**
   * These five View fields keep the clickable views so that unbind can still detach their
   * listeners after the fragment's typed fields are cleared.
   */
  private View saveAddressView;

  private View deliveryAddressView;

  private View homeButtonView;

  private View officeButtonView;

  private View othersButtonView;

  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener.
    View view;
    // The lookup throws if the id is missing from source or the view has a different class. The
    // quoted text names the field in that error, so a layout without one of these ids fails at
    // binding time.
    target.rlServiceAddress = Utils.findRequiredViewAsType(source, R.id.rlServiceAddress, "field 'rlServiceAddress'", RelativeLayout.class);
    target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchAddress, "field 'llSearchAddress'", LinearLayout.class);
    target.tvServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvServiceAddress, "field 'tvServiceAddress'", TextView.class);
    target.tvEditServiceAddress = Utils.findRequiredViewAsType(source, R.id.tvEditServiceAddress, "field 'tvEditServiceAddress'", TextView.class);
    target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    // Found first as a plain View so the same reference can take the listener and be kept for
    // unbind, then cast for the fragment's Button field.
    view = Utils.findRequiredView(source, R.id.homeButton, "field 'homeButton' and method 'onHomeClick'");
    target.homeButton = Utils.castView(view, R.id.homeButton, "field 'homeButton'", Button.class);
    homeButtonView = view;
    // The debouncing listener ignores rapid repeat taps, so a fast double tap reaches onHomeClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.officeButton, "field 'officeButton' and method 'onOfficeClick'");
    target.officeButton = Utils.castView(view, R.id.officeButton, "field 'officeButton'", Button.class);
    officeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onOfficeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.othersButton, "field 'othersButton' and method 'onOthersClick'");
    target.othersButton = Utils.castView(view, R.id.othersButton, "field 'othersButton'", Button.class);
    othersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onOthersClick();
      }
    });
    target.llPlaceTag = Utils.findRequiredViewAsType(source, R.id.llPlaceTag, "field 'llPlaceTag'", LinearLayout.class);
    target.llPlaceTag1 = Utils.findRequiredViewAsType(source, R.id.llPlaceTag1, "field 'llPlaceTag1'", LinearLayout.class);
    target.llPlaceTag2 = Utils.findRequiredViewAsType(source, R.id.llPlaceTag2, "field 'llPlaceTag2'", LinearLayout.class);
    // The whole delivery-address row takes the clicks and calls cbClicked; the checkbox bound
    // below gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.llDeliveryAddress, "field 'llDeliveryAddress' and method 'cbClicked'");
    target.llDeliveryAddress = Utils.castView(view, R.id.llDeliveryAddress, "field 'llDeliveryAddress'", LinearLayout.class);
    deliveryAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.cbClicked();
      }
    });
    target.cbDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.cbDeliveryAddress, "field 'cbDeliveryAddress'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnSaveAddress, "field 'btnSaveAddress' and method 'saveAddress'");
    target.btnSaveAddress = Utils.castView(view, R.id.btnSaveAddress, "field 'btnSaveAddress'", Button.class);
    saveAddressView = view;
    // Unlike the other four handlers, saveAddress receives the clicked view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.saveAddress(finder);
      }
    });
    target.llEditFields = Utils.findRequiredViewAsType(source, R.id.llEditFields, "field 'llEditFields'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the lines below can still reach the
    // fragment.
    AddressFragment target = this.target;

    this.target = null;

    target.rlServiceAddress = null;
    target.llSearchAddress = null;
    target.tvServiceAddress = null;
    target.tvEditServiceAddress = null;
    target.rlLoader = null;
    target.rlAddress = null;
    target.homeButton = null;
    target.officeButton = null;
    target.othersButton = null;
    target.llPlaceTag = null;
    target.llPlaceTag1 = null;
    target.llPlaceTag2 = null;
    target.llDeliveryAddress = null;
    target.cbDeliveryAddress = null;
    target.btnSaveAddress = null;
    target.llEditFields = null;

    // The typed fields are already null here, so the kept View references are the only way left to
    // remove the listeners.
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
    officeButtonView.setOnClickListener(null);
    officeButtonView = null;
    othersButtonView.setOnClickListener(null);
    othersButtonView = null;
    deliveryAddressView.setOnClickListener(null);
    deliveryAddressView = null;
    saveAddressView.setOnClickListener(null);
    saveAddressView = null;
  }
}
