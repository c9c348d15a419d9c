/*
 * Shows the address step of a service-request flow, where the user confirms or edits either the
 * request's own address or a delivery address, then routes on to the next screen. Arguments are
 * read once the view exists, and the request's address fields are copied into a standalone
 * ConsumerAddress. refreshView builds an editable form only after the address manager has field
 * definitions and any mandatory states, starting fetches and waiting for the "getStateCodes"
 * callback otherwise. Saving validates the form and writes it into the address being edited. A
 * delivery address first needs an available delivery service mode; then a confirm dialog leads to
 * a presenter save and onAddressSaved. The localExtras bundle is the shared state handed to every
 * next screen, so each change to the request or product is written back into it.
 */
package alrelio.android.consumer.service.schedule.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.videoUtility.VideoVerificationPresenter;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.InsuranceResponseHandler;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DeviceFieldFactory;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.ValidationListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.reimbursement.SelectPayoutModeFragment;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.timeslot.TimeSlotFragment;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.user.profile.places.AddressManager;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxBus2;

/**
 * Acts as its own view for the presenter and the address manager, and as the validation listener
 * for the generated form fields.
 */
public class AddressFragment extends BaseFragment2 implements InsuranceResponseHandler, ValidationListener, AddressContract.AddressView {


  /**
   * Used for the service-mode lookup and the address save, and disposed in onDestroy.
   */
  AddressPresenter presenter;


  /**
   * The outer row holding the two tag rows; adjustPlaceTags switches its orientation from their
   * measured widths.
   */
  @BindView(R.id.llPlaceTag) LinearLayout llPlaceTag;
  @BindView(R.id.llPlaceTag1) LinearLayout llPlaceTag1;
  @BindView(R.id.llPlaceTag2) LinearLayout llPlaceTag2;

  @BindView(R.id.rlLoader) RelativeLayout rlLoader;

  @BindView(R.id.llDeliveryAddress) LinearLayout llDeliveryAddress;

  @BindView(R.id.rlAddress) RelativeLayout rlAddress;
  @BindView(R.id.rlServiceAddress) RelativeLayout rlServiceAddress;

  @BindView(R.id.tvServiceAddress) TextView tvServiceAddress;
  @BindView(R.id.tvEditServiceAddress) TextView tvEditServiceAddress;

  @BindView(R.id.homeButton) Button homeButton;
  @BindView(R.id.officeButton) Button officeButton;
  @BindView(R.id.othersButton) Button othersButton;

  @BindView(R.id.btnSaveAddress) Button btnSaveAddress;

  @BindView(R.id.cbDeliveryAddress) CheckBox cbDeliveryAddress;

  @BindView(R.id.llSearchAddress) LinearLayout llSearchAddress;
  @BindView(R.id.llEditFields) LinearLayout llEditFields;

  /**
   * Rebuilt by each showDeviceFields call from the address manager's field definitions.
   */
  ArrayList<DeviceDetailField> deviceDetailFields;


  /**
   * Created lazily in ensurePlacesLoaded; holds the field definitions and state list and formats
   * and validates addresses.
   */
  private AddressManager placesManager;
  private ConsumerServiceRequest serviceRequest;
  private ConsumerProduct consumerProduct;
  /**
   * The bundle received from the caller and passed on to every next screen; the
   * "ConsumerServiceRequest" and "ConsumerProduct" entries are replaced whenever those objects
   * change.
   */
  private Bundle localExtras;

  private boolean showProofOfDamage;

  private InvoiceForClaimArguments invoiceClaimArguments;

  private ConsumerAddress deliveryAddress;
  /**
   * Built from the request's fields in readArguments, so form edits don't reach the request until
   * copyAddressToRequest runs after a save.
   */
  private ConsumerAddress serviceRequestAddress;

  private String serviceCategory;
  /**
   * Selects which address the screen edits: the delivery address when true, the request address
   * otherwise.
   */
  private boolean isDeliveryAddress;

  /**
   * When true, a completed save pops the back stack instead of calling navigateNext.
   */
  private boolean isChangeDeliveryAddress;
  /**
   * Gates the delivery-address checkbox row and makes the save button read "add delivery address"
   * while that box is unchecked.
   */
  private boolean isChangeDeliveryAddressAllowed;
  /**
   * Null until a type is chosen; saveAddress rejects an empty value, so the old layout preselects
   * "Other" in onViewCreated.
   */
  private String addressType = null;

  /**
   * Set when navigation after a save throws, so onResume can retry it once.
   */
  private boolean pendingPop = false;

  private DeviceField deviceDecorator;
  /**
   * The fragment's own record of the delivery checkbox, reapplied to the box on every refreshView.
   */
  private boolean isDeliveryChecked = false;
  /**
   * When true, saving skips type and field validation and the confirm step skips the server save.
   */
  boolean isUneditable = false;



  /**
   * Nests the caller's extras under "localExtras" beside the two flags; readArguments reads back
   * exactly these keys.
   */
  public static AddressFragment newInstance(Bundle extras, boolean isDelivery, boolean isChangeDelivery) {
    AddressFragment fragment = new AddressFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("isDeliveryAddress", isDelivery);
    bundle.putBoolean("isChangeDeliveryAddress", isChangeDelivery);
    bundle.putBundle("localExtras", extras);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void inject(ScreenInjector injector) {
    injector.inject(this);
  }


  @Override
  protected BaseView2 createPresenter() {
    // Returns the fragment itself as the BaseView2.
    return this;
  }

  @Override
  public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_add_service_address, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (!FeatureFlags.newLayoutEnabled){
      addressType = "Other";
    }
    adjustPlaceTags();
    readArguments();
    AppUtils.setupFocusableField(tvServiceAddress, llSearchAddress);
  }

  /**
   * With no arguments nothing is read and no message is shown. With arguments but no localExtras
   * or no request, an error message is shown and both addresses stay null, so later steps that
   * read them cannot run normally.
   */
  private void readArguments() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      isDeliveryAddress = arguments.getBoolean("isDeliveryAddress", false);
      isChangeDeliveryAddress = arguments.getBoolean("isChangeDeliveryAddress", false);
      localExtras = arguments.getBundle("localExtras");

      if (localExtras != null) {
        isChangeDeliveryAddressAllowed = localExtras.getBoolean("isChangeDeliveryAddressAllowed", false);
        consumerProduct = localExtras.getParcelable("ConsumerProduct");

        serviceRequest = localExtras.getParcelable("ConsumerServiceRequest");
        // Defaults to "repair" when the caller gave no category; it is passed on to the
        // service-mode lookup.
        serviceCategory = localExtras.getString("ServiceCategory", "repair");
        invoiceClaimArguments = localExtras.getParcelable("InvoiceClaimArguments");
        showProofOfDamage = localExtras.getBoolean("showProofOfDamage", false);

        if (serviceRequest != null) {
          deliveryAddress = serviceRequest.getDeliveryAddress();

          // Field-by-field copy of the request's address into a separate object that the form can
          // edit.
          serviceRequestAddress = new ConsumerAddress();
          serviceRequestAddress.setAddressType(serviceRequest.getAddressType());
          serviceRequestAddress.setAddress(serviceRequest.getAddress());
          serviceRequestAddress.setLandmark(serviceRequest.getLandmark());
          serviceRequestAddress.setZipcode(serviceRequest.getZipcode());
          serviceRequestAddress.setPincode(serviceRequest.getPostcode());
          // The request's lat and lng become strings through String.valueOf.
          serviceRequestAddress.setLat(String.valueOf(serviceRequest.getLat()));
          serviceRequestAddress.setLng(String.valueOf(serviceRequest.getLng()));
          serviceRequestAddress.setRegionCode(serviceRequest.getRegionCode());
          serviceRequestAddress.setConsumerID(serviceRequest.getConsumerID());
          serviceRequestAddress.setConsumerFavouriteLocationID(serviceRequest.getConsumerFavouriteLocationID());
          serviceRequestAddress.setCity(serviceRequest.getCity());
          serviceRequestAddress.setState(serviceRequest.getState());
          serviceRequestAddress.setUserLandmark(serviceRequest.getUserLandmark());
          serviceRequestAddress.setStateId(serviceRequest.getStateID());
          // A missing "un_editable" entry makes the request address read-only.
          serviceRequestAddress.setUneditable(localExtras.getBoolean("un_editable", true));
          // Takes the lock from whichever address this screen shows. In delivery mode with no
          // delivery address yet, isUneditable is false, so the form stays editable once an
          // address is picked.
          isUneditable = isDeliveryAddress ? deliveryAddress != null && deliveryAddress.isUneditable() : serviceRequestAddress.isUneditable();
          refreshView();

          com.orhanobut.logger.Logger.d("IsDeliveryAddress : " + isDeliveryAddress);
          com.orhanobut.logger.Logger.d("Consumer Service Request : " + new Gson().toJson(serviceRequest));

        } else {
          showMessage(getString(R.string.something_went_wrong), true);
          com.orhanobut.logger.Logger.d("ConsumerServiceRequest not found");
        }
      } else {
        showMessage(getString(R.string.something_went_wrong), true);
        com.orhanobut.logger.Logger.d("Data not received in arguments");
      }
    }
  }

  /**
   * Returns true only when both field definitions and, if states are mandatory, the state list are
   * present. Otherwise it starts the first missing fetch (countries before states) and returns
   * false; a "getStateCodes" response re-runs refreshView through restWorkHandle.
   */
  private boolean ensurePlacesLoaded() {
    if (placesManager == null) {
      placesManager = new AddressManager((BaseActivity) getActivity(), dataStore);
      placesManager.setInsuranceHandler(this);
      placesManager.setView(this);
    }
    if (placesManager.getAddressFields() == null || placesManager.getAddressFields().isEmpty()) {
      placesManager.fetchCountries(null);
      return false;
    } else if (placesManager.isStateMandatory() && (placesManager.getStates() == null || placesManager.getStates().isEmpty())) {
      placesManager.fetchStateCodes(null);
      return false;
    }
    return true;
  }

  /**
   * Runs from readArguments, onResume and restWorkHandle. Until ensurePlacesLoaded succeeds it
   * only sets the toolbar and button label, without building the form, checkbox or product
   * subscription.
   */
  public void refreshView() {
    showSnackbar(getString(isDeliveryAddress ? R.string.add_delivery_address : R.string.add_an_address), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    // updateSaveText, which runs later in this method once data is loaded, sets the label again.
    if (isUneditable) btnSaveAddress.setText(context.getString(R.string.continue_button));
    if (ensurePlacesLoaded()) {
      if (isDeliveryAddress) {
        showDeliveryAddress();
      } else {
        showRequestAddress();
      }
      cbDeliveryAddress.setChecked(isDeliveryChecked);
      updateSaveText();
      observeProduct();
    }
  }

  private void showDeliveryAddress() {
    // With no delivery address yet, the search screen opens instead of the form; its pick comes
    // back on request code 41.
    if (deliveryAddress == null) {
      openAddressSearch();
      return;
    }
    showDeviceFields(deliveryAddress);
    tvServiceAddress.setText(deliveryAddress.getLandmark());
    tvEditServiceAddress.setVisibility(View.VISIBLE);
    // The address row reopens the search screen only in delivery mode; showRequestAddress hides
    // the edit label and sets no click handler.
    rlServiceAddress.setOnClickListener(this::onEditServiceAddressClick);
    selectAddressType(deliveryAddress.getAddressType());
  }

  private void onEditServiceAddressClick(View sender) {
    openAddressSearch();
  }

  private void showRequestAddress() {
    showDeviceFields(serviceRequestAddress);
    tvServiceAddress.setText(serviceRequestAddress.getLandmark());
    tvEditServiceAddress.setVisibility(View.GONE);
    selectAddressType(serviceRequestAddress.getAddressType());
    updateDeliveryVisibility();
  }

  /**
   * The delivery row shows only when both conditions hold. For example, type 11 with
   * isChangeDeliveryAddressAllowed false hides it, and type 3 hides it whatever the flag.
   */
  private void updateDeliveryVisibility() {
    final int serviceTypeID = serviceRequest.getServiceTypeID();

    boolean allowedType = serviceTypeID == 1 ||
      serviceTypeID == 11 ||
      serviceTypeID == 23 ||
      serviceTypeID == 17 ||
      serviceTypeID == 25 ||
      serviceTypeID == 44 ||
      serviceTypeID == 49;
    if (allowedType && isChangeDeliveryAddressAllowed) {
      llDeliveryAddress.setVisibility(View.VISIBLE);
    } else {
      llDeliveryAddress.setVisibility(View.GONE);
    }
  }

  /**
   * Only the three known strings change the selection; any other value leaves it as it was. A null
   * type falls back to "Other" only in the old layout.
   */
  private void selectAddressType(String type) {
    if (type != null) {
      switch (type) {
        case "Office":
          onOfficeClick();
          break;
        case "Home":
          onHomeClick();
          break;
        case "Other":
          onOthersClick();
          break;
      }
    } else if (!FeatureFlags.newLayoutEnabled) {
      onOthersClick();
    }
  }

  /**
   * Builds display fields for the given address and locks each one if the address is read-only. It
   * then creates the form with this fragment as listener, fills the "State" options from the
   * manager and adds the form to llEditFields. The final onValidationError call sets the initial
   * button state before any user input.
   */
  private void showDeviceFields(ConsumerAddress consumerAddress) {
    if (placesManager.getAddressFields() != null) {
      deviceDetailFields = placesManager.buildDisplayFields(context, consumerAddress, true);
      if (getActivity() != null && deviceDetailFields != null && !deviceDetailFields.isEmpty()) {
        if (consumerAddress.isUneditable()) {
          for (DeviceDetailField deviceDetailField : deviceDetailFields) {
            deviceDetailField.setEditable(false);
          }
        }
        deviceDecorator = DeviceFieldFactory.createFields((BaseActivity) getActivity(), deviceDetailFields,
          this, true, true, true, 3);
        deviceDecorator.setOptionsFor("State", placesManager.getStateNames());
        deviceDecorator.addTo(llEditFields);
        onValidationError();
      }
    }
  }

  @Override
  public void onValidationError() {
    // A read-only address counts as valid even when its fields are incomplete, so the user can
    // still continue.
    boolean isValid = deviceDecorator.isComplete() || isUneditable;
    btnSaveAddress.setVisibility(isValid ? View.VISIBLE : View.GONE);
    setSaveButtonEnabled(isValid);
  }

  /**
   * Only the new layout changes the background and enabled state; in the old layout
   * onValidationError controls only visibility.
   */
  public void setSaveButtonEnabled(boolean isValid) {
    if (FeatureFlags.newLayoutEnabled) {
      btnSaveAddress.setBackground(isValid ?
        ContextCompat.getDrawable(context, R.drawable.accent_button_ripple) :
        ContextCompat.getDrawable(context, R.drawable.border_rectangle_border_unselected));
      btnSaveAddress.setEnabled(isValid);
    }
  }


  /**
   * measure(0, 0) asks for unconstrained sizes, giving each tag row's natural width before layout.
   * Example: a 1080 px screen, a 200 px first row and a 168 px margin leave 712 px, so an 800 px
   * second row stacks vertically and a 600 px one stays horizontal.
   */
  private void adjustPlaceTags() {
    llPlaceTag1.measure(0, 0);
    llPlaceTag2.measure(0, 0);

    final int width1 = llPlaceTag1.getMeasuredWidth();
    final int width2 = llPlaceTag2.getMeasuredWidth();
    final int leftMinWidth = width1 + getResources().getDimensionPixelOffset(R.dimen._64dp);
    final int screenWidth = AppUtils.getScreenWidth() - leftMinWidth;
    final int leftRightGap = getResources().getDimensionPixelOffset(R.dimen._32dp);
    final int topBottomGap = getResources().getDimensionPixelOffset(R.dimen._8dp);


    if (width2 > screenWidth) {
      llPlaceTag.setOrientation(LinearLayout.VERTICAL);
    } else {
      llPlaceTag.setOrientation(LinearLayout.HORIZONTAL);
    }

    if (FeatureFlags.newLayoutEnabled) {
      llPlaceTag.setPadding(leftRightGap, topBottomGap, leftRightGap, topBottomGap);
    }
  }


  /**
   * Retries a navigation that failed in onAddressSaved before refreshing the view; the flag is
   * cleared first, so the retry happens only once.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (pendingPop) {
      pendingPop = false;
      try {
        if (isChangeDeliveryAddress) {
          getParentFragmentManager().popBackStack();
        } else {
          navigateNext();
        }
      } catch (Exception exception) {
        com.orhanobut.logger.Logger.d("Exception in Popping the fragment");
      }
    }
    refreshView();
  }

  /**
   * The checks run in this order: delivery mode without an address returns silently, and a
   * read-only address goes straight to confirmation. After that, a missing type shows a message,
   * invalid fields return, the form values are written into the address, and a state failing the
   * manager's check shows a message.
   */
  @OnClick
  public void saveAddress(View sender) {
    analytics.trackClick(sender, getScreenName(), screenName);
    hideKeyboard();
    if (isDeliveryAddress && deliveryAddress == null) {
      return;
    }
    if (isUneditable) {
      showConfirmDialog(isDeliveryAddress ? deliveryAddress : serviceRequestAddress);
      return;
    }
    if (TextUtils.isEmpty(addressType)) {
      showMessage(getString(R.string.address_type_notValid), true);
      return;
    }
    if (!deviceDecorator.isValid()) {
      return;
    }
    for (Map.Entry<String, Object> entry : deviceDecorator.collectValues().entrySet()) {
      // The values must be written into the address before isStateValid reads it.
      placesManager.setAddressField(isDeliveryAddress ? deliveryAddress : serviceRequestAddress, entry.getKey(), entry.getValue());
    }
    if (!placesManager.isStateValid(isDeliveryAddress ? deliveryAddress : serviceRequestAddress)) {
      showMessage(context.getString(R.string.state_notValid), true);
      return;
    }

    // A delivery address must pass a service-mode lookup first; showServiceModes opens the confirm
    // dialog. Without invoice arguments, the sold plan ID and sum insured are sent as 0.
    if (isDeliveryAddress) {
      deliveryAddress.setConsumerID(dataStore.getConsumerId());
      deliveryAddress.setAddressType(addressType);
      presenter.fetchServiceModes(consumerProduct, deliveryAddress, serviceCategory, invoiceClaimArguments != null ? invoiceClaimArguments.getSoldPlanID() : 0, invoiceClaimArguments != null ? invoiceClaimArguments.getSumInsured() : 0);

    } else {
      serviceRequestAddress.setAddressType(addressType);
      // After this assignment both fields refer to the same object, so the confirm dialog and
      // later steps see the edited request address as the delivery address.
      deliveryAddress = serviceRequestAddress;
      showConfirmDialog(deliveryAddress);
    }
  }

  /**
   * Reuses the inherited alertDialog with a formatted address. "Proceed" goes to onConfirmAddress
   * with this same address, and "Edit" only closes the dialog, leaving the form as it was.
   */
  private void showConfirmDialog(ConsumerAddress consumerAddress) {
    View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_toast_message_normal, null, false);
    TextView title = view.findViewById(R.id.tvDescription);
    TextView message = view.findViewById(R.id.tvDescription2);

    title.setText(context.getString(R.string.address_label));
    title.setVisibility(View.VISIBLE);
    message.setVisibility(View.VISIBLE);
    message.setText(placesManager.formatAddress(consumerAddress));

    Button btnYes = view.findViewById(R.id.btnYes);
    Button btnNo = view.findViewById(R.id.btnNo);
    btnYes.setVisibility(View.VISIBLE);
    btnNo.setVisibility(View.VISIBLE);
    btnNo.setText(context.getString(R.string.edit));
    btnYes.setText(context.getString(R.string.proceed));

    btnYes.setOnClickListener((view2) -> onConfirmAddress(consumerAddress, view2));
    btnNo.setOnClickListener(this::onEditAddressClick);

    alertDialog.setCancelable(false);
    alertDialog.setCanceledOnTouchOutside(true);
    alertDialog.setContentView(view);

    alertDialog.show();
  }

  /**
   * Read-only addresses bypass the presenter and go straight to onAddressSaved; editable ones are
   * saved through the presenter.
   */
  private void onConfirmAddress(ConsumerAddress consumerAddress, View sender) {
    alertDialog.dismiss();
    if (isUneditable) {
      onAddressSaved(consumerAddress);
    } else {
      presenter.saveAddress(consumerAddress);
    }
  }

  private void onEditAddressClick(View sender) {
    alertDialog.dismiss();
  }


  /**
   * Branches on the request's service type ID; IDs with no case do nothing. For the
   * delivery-capable types, the next step waits until a delivery address exists: on the
   * request-address screen with the box unchecked, the address search opens, and its result pushes
   * a new AddressFragment in delivery mode.
   */
  private void navigateNext() {
    // Computed once for every type, but only used for types 3, 5, 6 and 7.
    boolean allowedBrand = AppConfigHelper.isBrandAllowed(serviceRequest.getBrandID());
    switch (serviceRequest.getServiceTypeID()) {
      case 1:
      case 11:
      case 25:
      case 44:
      case 49:
        if (isDeliveryAddress || cbDeliveryAddress.isChecked()) {
          FragmentNavigator.navigateTo(this, TimeSlotFragment.newInstance(localExtras, "Raise a Request"), true);
        } else {
          openAddressSearch();
        }
        break;
      case 3:
        if (allowedBrand) {
          // Adds this flag to the shared extras before handing them to the issues screen.
          localExtras.putBoolean("IsSetResult", true);
          FragmentNavigator.navigateTo(this, IssuesFragment.newInstanceWithArguments(localExtras), true);
        } else {
          FragmentNavigator.navigateTo(this, TimeSlotFragment.newInstance(localExtras, "Raise a Request"), true);
        }
        break;
      case 5:
      case 6:
      case 7:
        openNextScreen(localExtras, serviceRequest, allowedBrand);
        break;
      case 46:
        if (showProofOfDamage) {
          // Starts video verification on the host activity instead of navigating. onActivityResult
          // handles a "video" result on request code 10001 and then opens the same screens this
          // branch would.
          new VideoVerificationPresenter(consumerProduct).attach((BaseActivity) context);
        } else {
          FragmentNavigator.navigateTo(this, ConfirmRequestFragment.newInstance(localExtras), true);
        }
        break;
      case 63:
        if (showProofOfDamage) {
          new VideoVerificationPresenter(consumerProduct).attach((BaseActivity) context);
        } else {
          FragmentNavigator.navigateTo(this, SelectPayoutModeFragment.newInstance(localExtras, "Raise a Request"), true);
        }
        break;
      case 2:
      case 12:
        FragmentNavigator.navigateTo(this, TimeSlotFragment.newInstance(localExtras, "Raise a Request"), true);
        break;
      case 23:
      case 17:
        if (isDeliveryAddress || cbDeliveryAddress.isChecked()) {
          // Marks the address as verified in the shared extras. The drop-off list then decides the
          // next screen: a time-slot screen when it is empty or absent, the service-locations
          // activity otherwise.
          localExtras.putBoolean("isAddressVerified", true);
          ArrayList addressInfo = localExtras.getParcelableArrayList("DropOffCenters");
          if (addressInfo == null || addressInfo.isEmpty()) {
            FragmentNavigator.navigateTo(this, TimeSlotFragment.newInstance(localExtras, "Raise a Request"), true);
          } else {
            startActivity(ServiceLocationsActivity.createIntentFromBundle(context, localExtras));
            overrideTransition(R.anim.enter_from_right, R.anim.stay);
          }
        } else {
          openAddressSearch();
        }
        break;
    }

  }

  /**
   * The parameters shadow the fields of the same names; callers pass those fields.
   */
  private void openNextScreen(Bundle localExtras, ConsumerServiceRequest serviceRequest, boolean allowedBrand) {
    if (allowedBrand) {
      FragmentNavigator.navigateTo(this, ConfirmRequestFragment.newInstance(localExtras), true);
    } else {
      FragmentNavigator.navigateTo(this, TimeSlotFragment.newInstance(localExtras, "Raise a Request"), true);
    }
  }


  /**
   * Each type handler selects exactly one of the three buttons and stores the matching string that
   * selectAddressType and saveAddress compare against.
   */
  @OnClick public void onHomeClick() {
    homeButton.setSelected(true);
    officeButton.setSelected(false);
    othersButton.setSelected(false);
    addressType = "Home";
  }

  @OnClick public void onOfficeClick() {
    homeButton.setSelected(false);
    officeButton.setSelected(true);
    othersButton.setSelected(false);
    addressType = "Office";
  }

  @OnClick public void onOthersClick() {
    homeButton.setSelected(false);
    officeButton.setSelected(false);
    othersButton.setSelected(true);
    addressType = "Other";
  }

  /**
   * Toggles the fragment's flag rather than reading the box, then pushes the flag back into the
   * box so the two cannot drift apart.
   */
  @OnClick public void cbClicked() {
    isDeliveryChecked = !isDeliveryChecked;
    cbDeliveryAddress.setChecked(isDeliveryChecked);
    updateSaveText();
  }

  private void updateSaveText() {
    // Example: with change allowed and the box unchecked, the label is "add delivery address";
    // checking the box switches it to "save this".
    btnSaveAddress.setText(isChangeDeliveryAddressAllowed && !isDeliveryChecked ? R.string.add_delivery_address : R.string.save_this);
  }

  /**
   * A result arriving while the fragment is hidden is dropped entirely, and nothing is stored.
   * Otherwise the address is stored before navigating, so the next screen receives the updated
   * extras.
   */
  @Override
  public void onAddressSaved(ConsumerAddress address) {
    if (!isVisible()) return;
    saveDeliveryAddress(address);
    try {
      if (isChangeDeliveryAddress) {
        getParentFragmentManager().popBackStack();
      } else {
        navigateNext();
      }
    } catch (Exception exception) {
      // retried in onResume
      pendingPop = true;
    }
  }

  /**
   * In delivery mode the request address is replaced only when the saved address has the same
   * favourite-location ID as the request; for example, 12 and 12 update both, while 15 updates
   * only the delivery address. In request mode the request is updated, and an existing delivery
   * address takes the new location ID. Either way the request is written back into localExtras.
   */
  private void saveDeliveryAddress(ConsumerAddress consumerAddressResponse) {
    if (isDeliveryAddress) {
      deliveryAddress = consumerAddressResponse;
      if (serviceRequest.getConsumerFavouriteLocationID() == consumerAddressResponse.getConsumerFavouriteLocationID()) {
        serviceRequestAddress = consumerAddressResponse;
        copyAddressToRequest(consumerAddressResponse);
      }
    } else {
      serviceRequestAddress = consumerAddressResponse;
      copyAddressToRequest(consumerAddressResponse);
      if (deliveryAddress != null) {
        deliveryAddress.setConsumerFavouriteLocationID(consumerAddressResponse.getConsumerFavouriteLocationID());
      }
    }
    serviceRequest.setDeliveryAddress(deliveryAddress);

    localExtras.remove("ConsumerServiceRequest");
    localExtras.putParcelable("ConsumerServiceRequest", serviceRequest);
  }

  /**
   * Copies only these fields; the request's lat, lng, landmark and region code keep their earlier
   * values.
   */
  private void copyAddressToRequest(ConsumerAddress consumerAddressResponse) {
    serviceRequest.setAddress(consumerAddressResponse.getAddress());
    serviceRequest.setZipcode(consumerAddressResponse.getZipcode());
    serviceRequest.setPinCode(consumerAddressResponse.getPostcode());
    serviceRequest.setAddressType(consumerAddressResponse.getAddressType());
    serviceRequest.setConsumerFavouriteLocationID(consumerAddressResponse.getConsumerFavouriteLocationID());
    serviceRequest.setState(consumerAddressResponse.getState());
    serviceRequest.setCity(consumerAddressResponse.getCity());
    serviceRequest.setUserLandmark(consumerAddressResponse.getUserLandmark());
    serviceRequest.setStateID(consumerAddressResponse.getStateId());
  }

  /**
   * A null or empty mode list returns without any message. Delivery counts as possible if at least
   * one mode of type 1, 44 or 49 is available; for example, modes {1 unavailable, 44 available}
   * pass, while {1 unavailable, 2 available} show the cannot-deliver message.
   */
  @Override
  public void showServiceModes(ServiceModesResponse modes) {
    if (modes.getModes() == null || modes.getModes().isEmpty()) return;
    boolean delivery = false;
    for (ServiceMode serviceMode : modes.getModes()) {
      if (serviceMode.getServiceTypeID() == 1 || serviceMode.getServiceTypeID() == 44 || serviceMode.getServiceTypeID() == 49) {
        if (serviceMode.isAvailable()) {
          delivery = true;
          break;
        }
      }
    }

    if (delivery) {
      showConfirmDialog(deliveryAddress);
    } else {
      showMessage(getString(R.string.we_cant_deliver_to_address), true);
    }
  }

  /**
   * Runs on every successful refreshView; each "productVerified" event replaces the product and
   * its entry in localExtras.
   */
  private void observeProduct() {
    RxBus2.subscribe2("productVerified", this, o -> setProduct(o));
  }

  private void setProduct(Object o) throws Exception {
    consumerProduct = (ConsumerProduct) o;
    localExtras.remove("ConsumerProduct");
    localExtras.putParcelable("ConsumerProduct", consumerProduct);
  }

  /**
   * Request code 41 is the one onActivityResult matches for the picked address.
   */
  private void openAddressSearch() {
    Intent intent = SearchAreaActivity.createIntentForRank(context, 7, 0, true, false);
    startActivityForResult(intent, 41);
    overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
  }

  /**
   * Code 41 in delivery mode just refills the form. In request mode, the pick becomes the
   * request's delivery address and a new delivery-mode AddressFragment is pushed under the
   * "Delivery Address" tag. Code 10001 carries a "video" result for the video verification branch.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 41 && data != null) {
      ConsumerAddress consumerAddressResponse = data.getParcelableExtra("ConsumerAddress");

      if (consumerAddressResponse != null) {
        if (isDeliveryAddress) {
          deliveryAddress = consumerAddressResponse;
          showDeliveryAddress();
        } else {
          serviceRequest.setDeliveryAddress(consumerAddressResponse);
          localExtras.remove("ConsumerServiceRequest");
          localExtras.putParcelable("ConsumerServiceRequest", serviceRequest);

          FragmentNavigator.navigateTo(this, AddressFragment.newInstance(localExtras, true, false), true, "Delivery Address");
        }
      }
    } else if (requestCode == 10001 && data != null && data.getParcelableExtra("video") != null) {
      final AttachFile video = data.getParcelableExtra("video");
      if (video != null) {
        // Builds a single document entry tagged with the consumer, request and partner location
        // IDs; setDocs then replaces the request's document list with it.
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        HashMap<String, Object> filePayload = AppUtils.buildFilePayload(video);
        filePayload.put("ConsumerID", dataStore.getConsumerId());
        filePayload.put("ConsumerServiceRequestID", serviceRequest.getConsumerServiceRequestID());
        filePayload.put("PartnerServiceLocationID", serviceRequest.getPartnerServiceLocationID());
        list.add(filePayload);
        serviceRequest.setDocs(list);

        localExtras.remove("ConsumerServiceRequest");
        localExtras.putParcelable("ConsumerServiceRequest", serviceRequest);

        // Continues the type 46 and 63 branches of navigateNext once the video exists; other types
        // stay on this screen.
        switch (serviceRequest.getServiceTypeID()) {
          case 46:
            FragmentNavigator.navigateTo(this, ConfirmRequestFragment.newInstance(localExtras), true);
            break;
          case 63:
            FragmentNavigator.navigateTo(this, SelectPayoutModeFragment.newInstance(localExtras, "Raise a Request"), true);
            break;
        }
      }
    }
  }

  @Override
  public void showLoading() {
    // Shows the inherited loader with empty text.
    showLoading("", false);
  }

  @Override
  public void hideLoading() {
    hideLoading2();
  }

  @Override
  public void showMessage(String msg, boolean error) {
    showToast(msg, Toast.LENGTH_SHORT, error);
  }

  @Override
  public void onDestroy() {
    // The presenter is disposed before the superclass teardown; a null presenter is skipped.
    if (presenter != null) presenter.dispose();
    super.onDestroy();
  }

  /**
   * Null or empty actions are ignored. Only "getStateCodes" triggers refreshView, which can now
   * pass ensurePlacesLoaded and build the form.
   */
  @Override
  public void restWorkHandle(String actionType, HashMap<String, Object> object) {
    if (TextUtils.isEmpty(actionType)) return;
    switch (actionType) {
      case "getStateCodes":
        refreshView();
        break;
    }
  }
}
