/*
 * Wires the address-entry screen's views to the fields of its activity and routes taps to the
 * activity's handlers, using Butter Knife's lookup helpers. The constructor first lets the base
 * binding bind shared views, then looks up each view by id and casts it to its widget type. Six of
 * the views also get a debounced click listener that calls one activity method. It also keeps its
 * own reference to each of those six clicked views.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class AddFullAddressDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled and whose click handlers are called.
   */
  private AddFullAddressDetailsActivity target;

  /**
   * Holds the same view object that received the auto-detect click listener; the next five fields
   * do the same for their views.
   */
  private View viewAutoDetect;

  private View viewState;

  private View viewSaveAddress;

  private View viewHome;

  private View viewOffice;

  private View viewOthers;

  @UiThread
  public AddFullAddressDetailsActivity_ViewBinding(AddFullAddressDetailsActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFullAddressDetailsActivity_ViewBinding(final AddFullAddressDetailsActivity target,
      View source) {
    // The base binding runs first, so the views it binds are in place before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.llLocationInfo = Utils.findRequiredViewAsType(source, R.id.llLocationInfo, "field 'llLocationInfo'", LinearLayout.class);
    // Unlike the findRequiredViewAsType calls, this looks up the view once and keeps it, so the
    // same view both fills the field and takes the click listener.
    view = Utils.findRequiredView(source, R.id.tvAutoDetect, "field 'tvAutoDetect' and method 'autoDetectLocation'");
    target.tvAutoDetect = Utils.castView(view, R.id.tvAutoDetect, "field 'tvAutoDetect'", TextView.class);
    viewAutoDetect = view;
    // The debouncing listener drops repeated taps that arrive before it resets, so one tap starts
    // auto-detect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.autoDetectLocation();
      }
    });
    target.etAddressLineOne = Utils.findRequiredViewAsType(source, R.id.etAddressLineOne, "field 'etAddressLineOne'", EditText.class);
    // The landmark field is cast to AutoCompleteTextView, so a plain EditText under this id fails
    // the cast.
    target.etLandMarkAddLineTwo = Utils.findRequiredViewAsType(source, R.id.etLandMarkAddLineTwo, "field 'etLandMarkAddLineTwo'", AutoCompleteTextView.class);
    target.etZipCode = Utils.findRequiredViewAsType(source, R.id.etZipCode, "field 'etZipCode'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);
    // The state field is an EditText, but a tap on it calls openStateSelection.
    view = Utils.findRequiredView(source, R.id.etState, "field 'etState' and method 'openStateSelection'");
    target.etState = Utils.castView(view, R.id.etState, "field 'etState'", EditText.class);
    viewState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openStateSelection();
      }
    });
    target.tvSavedAddressesTitle = Utils.findRequiredViewAsType(source, R.id.tvSavedAddressesTitle, "field 'tvSavedAddressesTitle'", TextView.class);
    target.tvStateLabel = Utils.findRequiredViewAsType(source, R.id.tvStateLabel, "field 'tvStateLabel'", TextView.class);
    target.rvSavedAddresses = Utils.findRequiredViewAsType(source, R.id.rvSavedAddresses, "field 'rvSavedAddresses'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnSaveAddress, "field 'btnSaveAddress' and method 'btnSaveAddress'");
    target.btnSaveAddress = Utils.castView(view, R.id.btnSaveAddress, "field 'btnSaveAddress'", Button.class);
    viewSaveAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnSaveAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.homeButton, "field 'homeButton' and method 'onHomeClick'");
    target.homeButton = Utils.castView(view, R.id.homeButton, "field 'homeButton'", Button.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.officeButton, "field 'officeButton' and method 'onOfficeClick'");
    target.officeButton = Utils.castView(view, R.id.officeButton, "field 'officeButton'", Button.class);
    viewOffice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOfficeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.othersButton, "field 'othersButton' and method 'onOthersClick'");
    target.othersButton = Utils.castView(view, R.id.othersButton, "field 'othersButton'", Button.class);
    viewOthers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOthersClick();
      }
    });
  }
}
