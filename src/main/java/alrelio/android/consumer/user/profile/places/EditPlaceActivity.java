/*
 * Screen for adding, editing or only viewing a consumer address. onCreate reads the address and
 * flags from the launching intent, then refreshArea builds the form once AddressManager has
 * address fields and, when states are mandatory, state codes; until then it starts the fetch, and
 * restWorkHandle re-runs refreshArea when state codes arrive. The area is picked in
 * SearchAreaActivity and merged back in onActivityResult. updatePlace validates the type, area and
 * field values, copies them into the shared address object and hands it to the presenter to save
 * or update; deletion passes through a confirmation sheet first, and notifyParent broadcasts the
 * address on RxBus2.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.insurance.InsuranceResponseHandler;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DeviceFieldFactory;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.ValidationListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.UiHelpersKt;

public class EditPlaceActivity extends BaseActivity implements InsuranceResponseHandler, ValidationListener, EditPlaceContract.View2 {
    private AddressManager placesManager;
    EditPlacePresenter presenter;
    /**
     * Field descriptions built from the address by AddressManager; replaced on every
     * populateFields call.
     */
    ArrayList<DeviceDetailField> deviceFields;
    @BindView(R.id.homeButton)
    Button homeButton;
    @BindView(R.id.officeButton)
    Button officeButton;
    @BindView(R.id.othersButton)
    Button othersButton;
    @BindView(R.id.llSearchAddress)
    LinearLayout llSearchAddress;
    @BindView(R.id.tvAreaName)
    TextView tvArea;
    @BindView(R.id.tvDeleteAddress)
    TextView tvDeleteAddress;
    @BindView(R.id.tvTitleAddPlace)
    TextView tvTitleAddPlace;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.btnAddPlace)
    Button btnAddPlace;
    @BindView(R.id.llEditFields)
    LinearLayout llEditFields;
    /**
     * addressType stays empty until the address supplies one or a type button is clicked, and
     * updatePlace rejects an empty type; lat, lng and regionCode come from the address or from the
     * area search result.
     */
    private String addressType = "", lat, lng, regionCode;
    /**
     * Defaults to true and is only recomputed in updateTitleAndButtons, which onCreate runs after
     * refreshArea, so screen names reported before that say Edit Address.
     */
    private boolean editMode = true;
    private ConsumerAddress address;
    private String flow; //tells the flow in which the activity was started.
    /**
     * Text shown in the area field; updatePlace refuses to save while it is empty.
     */
    private String landmark;
    /**
     * Created in populateFields; onValidationError and updatePlace call it directly, so they need
     * the form to have been built first.
     */
    private DeviceField fieldDecorator;
    /**
     * Read from the address; when set the form is read-only, the add and delete controls are
     * hidden and updatePlace returns at once.
     */
    boolean uneditable = false;
    private int addressRank;
    /**
     * Chooses the back icon and exit animation: a tinted back arrow with a slide-right exit when
     * true, a cross with a slide-down exit otherwise.
     */
    private boolean pushed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        baseToolbar.setVisibility(View.GONE);
        // The intent is read first because refreshArea and the title logic depend on the address,
        // flow and uneditable values it sets.
        readIntent();
        refreshArea();
        updateTitleAndButtons();
        updateBackIcon();
    }

    //Read address from intent
    private void readIntent() {
        final Intent intent = getIntent();
        address = intent.getParcelableExtra("ConsumerAddress");
        addressRank = intent.getIntExtra("AddressRank", 0);
        pushed = intent.getBooleanExtra("isPushed",false);
        flow = intent.getStringExtra("flow");
        // With no address every derived field keeps its default, and the form is built only after
        // an area is picked.
        if (address != null) {
            if (!TextUtils.isEmpty(address.getAddressType()))
                addressType = address.getAddressType();
            lat = address.getLat();
            lng = address.getLng();
            regionCode = address.getRegionCode();
            landmark = address.getLandmark();
            uneditable = address.isUneditable();
        }
    }

    //Update title and buttons based on edit or add mode and the uneditable flag
    private void updateTitleAndButtons() {
        // Any flow other than AddAddress, including a missing one, counts as edit mode.
        editMode = !(flow != null && flow.equalsIgnoreCase("AddAddress"));
        // The uneditable flag takes priority over edit or add mode.
        if(uneditable) {
            tvTitleAddPlace.setText(R.string.address);
            tvDeleteAddress.setVisibility(View.GONE);
            btnAddPlace.setVisibility(View.GONE);
            tvArea.setClickable(false);
        }else if (editMode) {
            tvTitleAddPlace.setText(R.string.edit_address);
            tvDeleteAddress.setVisibility(View.VISIBLE);
        }else {
            tvTitleAddPlace.setText(R.string.add_address);
            // INVISIBLE rather than GONE keeps the delete control's space in the layout.
            tvDeleteAddress.setVisibility(View.INVISIBLE);
        }
    }

    private void updateBackIcon(){
        if (pushed) {
            ivBack.setImageResource(R.drawable.ic_back);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_back));
        }else ivBack.setImageResource(R.drawable.ic_back_cross);
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    protected String getScreenName() {
        return editMode ? "Edit Address" : "Add Address";
    }

    @Override
    public void showLoading() {
        showProgressDialog(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean error) {
        displayMessage(message, 0, error);
    }

    /**
     * Called from onCreate, after an area pick and after state codes arrive; it does nothing until
     * ensurePlacesManager reports the data is ready.
     */
    public void refreshArea() {
        if (ensurePlacesManager()) {
            selectAddressType();
            AppUtils.setupFocusableField(tvArea, llSearchAddress);
        }
    }

    /**
     * Fetch address fields and state codes if not present
     *
     * @return true - if should proceed to next step, else false
     */
    private boolean ensurePlacesManager() {
        // AddressManager is created once on first use and reused on later calls.
        if (placesManager == null) {
            placesManager = new AddressManager(this, deviceInfo);
            placesManager.setInsuranceHandler(this);
            placesManager.setView(this);
        }
        // Missing address fields start fetchCountries and stop here; state codes are fetched only
        // once fields exist and only when states are mandatory.
        if (placesManager.getAddressFields() == null || placesManager.getAddressFields().isEmpty()) {
            placesManager.fetchCountries(null);
            return false;
        }
        if (placesManager.isStateMandatory() && (placesManager.getStates() == null || placesManager.getStates().isEmpty())) {
            placesManager.fetchStateCodes(null);
            return false;
        }
        return true;
    }

    // Select the correct button type based on address type
    private void selectAddressType() {
        // Without an address there is nothing to display, so the form waits for the area search to
        // supply one.
        if (address != null) {
            tvArea.setText(landmark);
            populateFields(address);
            switch (addressType) {
                case "Office":
                    onOfficeClick(null);
                    break;
                case "Home":
                    onHomeClick(null);
                    break;
                case "Other":
                    onOthersClick(null);
                    break;
                default:
                    // An empty or unknown type selects Home only under the old design; with the
                    // new design no button is selected and addressType keeps the value read.
                    if (!FeatureFlags.newDesignEnabled)
                        onHomeClick(null);
                    break;
            }
        }
    }

    private void populateFields(ConsumerAddress consumerAddress) {

        // Fields are filled from the given address, then the State field gets its option list and
        // the button state is set once from the pre-filled values.
        if (placesManager.getAddressFields() != null) {
            deviceFields = placesManager.buildDisplayFields(context, consumerAddress, false);
            if (deviceFields != null && !deviceFields.isEmpty()) {
                //When in uneditable mode, make all fields uneditable
                if(uneditable){
                    // Editability is switched off per field before the decorator creates the
                    // views.
                    for(DeviceDetailField field : deviceFields) field.setEditable(false);
                }
                fieldDecorator = DeviceFieldFactory.createFields(this, deviceFields,this,true, true,
                        true, 2);
                fieldDecorator.setOptionsFor("State", placesManager.getStateNames());
                fieldDecorator.addTo(llEditFields);
                onValidationError();
            }
        }
    }

    /**
     * Under the old design the background is left as is, and only visibility reflects
     * completeness.
     */
    private void updateAddButtonBackground(boolean enable){
        if(FeatureFlags.newDesignEnabled)
            btnAddPlace.setBackground(enable ? ContextCompat.getDrawable(context, R.drawable.accent_button_ripple) : ContextCompat.getDrawable(context, R.drawable.border_rectangle_border_unselected));
    }

    @Override
    public void onValidationError() {
        // The button shows only when every field is complete and the address is editable.
        final boolean isFormComplete = fieldDecorator.isComplete() && !uneditable;
        btnAddPlace.setVisibility(isFormComplete ? View.VISIBLE : View.GONE);
        updateAddButtonBackground(isFormComplete);
    }

    @OnClick
    void searchArea(View view) {
        analytics.trackViewedScreen(view, getScreenName(), flow);
        // Request code 41 ties the result to handlePlacesRequest in onActivityResult.
        final Intent intent = SearchAreaActivity.createIntentForRank(context, 5, 0, true, false);
        startActivityForResult(intent, 41);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
    }

    @OnClick
    void updatePlace(View view) {
        if (uneditable) return;
        analytics.trackViewedScreen(view, getScreenName(), flow);
        hideKeyboard();
        // Checks run in order and stop at the first failure: type, area text, field validity, then
        // state.
        if (TextUtils.isEmpty(addressType)) {
            showMessage(getString(R.string.address_type_notValid), true);
            return;
        }
        if (TextUtils.isEmpty(landmark)) {
            showMessage(getString(R.string.landmark_notValid),true);
            return;
        }
        if(!fieldDecorator.isValid()) return;
        // Field values are written into the shared address object before the state check, so a
        // rejected state still leaves the edits on that object.
        final Map<String,Object> addressFields = fieldDecorator.collectValues();
        for(Map.Entry<String, Object> entry : addressFields.entrySet()) {
            placesManager.setAddressField(address, entry.getKey(), entry.getValue());
        }
        if(!placesManager.isStateValid(address)) {
            showMessage(context.getString(R.string.state_notValid), true);
            return;
        }
        address.setAddressType(addressType);
        // The consumer id is taken from deviceInfo every time, replacing whatever the address
        // carried.
        address.setConsumerID(deviceInfo.getConsumerId());
        address.setLat(lat);
        address.setLng(lng);
        address.setRegionCode(regionCode);
        address.setLandmark(landmark);
        // The add flow creates a new address; every other flow updates the existing one.
        if (!editMode) {
            presenter.saveNewAddress(address);
        } else {
            presenter.updateAddress(address);
        }
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        btnAddPlace.setEnabled(enabled);
    }

    @OnClick
    public void onHomeClick(View view) {
        analytics.trackViewedScreen(view, getScreenName(), flow);
        // The three type buttons act as one choice: each handler selects its button, clears the
        // other two and sets the type string that selectAddressType switches on.
        homeButton.setSelected(true);
        officeButton.setSelected(false);
        othersButton.setSelected(false);
        addressType = "Home";
    }

    @OnClick
    public void onOfficeClick(View view) {
        analytics.trackViewedScreen(view, getScreenName(), flow);
        homeButton.setSelected(false);
        officeButton.setSelected(true);
        othersButton.setSelected(false);
        addressType = "Office";
    }

    @OnClick
    public void onOthersClick(View view) {
        analytics.trackViewedScreen(view, getScreenName(), flow);
        homeButton.setSelected(false);
        officeButton.setSelected(false);
        othersButton.setSelected(true);
        addressType = "Other";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only the area search request is handled; the result code is not consulted, and
            // handlePlacesRequest acts on any non-null data.
            case 41: {
                handlePlacesRequest(data);
                break;
            }
        }
    }

    private void handlePlacesRequest(Intent data) {
        if (data != null) {
            ConsumerAddress tempAddressObject = data.getParcelableExtra("ConsumerAddress");
            if (tempAddressObject != null) {
                landmark = tempAddressObject.getLandmark();
                lat = tempAddressObject.getLat();
                lng = tempAddressObject.getLng();
                regionCode = tempAddressObject.getRegionCode();
                // In the add flow the search result becomes the address object; otherwise only its
                // state, zip, pin and city are copied onto the existing one.
                if (address == null) address = tempAddressObject;
                address.setState(tempAddressObject.getState());
                address.setStateId(tempAddressObject.getStateId());
                address.setZipcode(tempAddressObject.getZipcode());
                address.setPincode(tempAddressObject.getPincode());
                address.setCity(tempAddressObject.getCity());
                // Rebuilds the form so the new location values are shown.
                refreshArea();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs the custom exit animation after the default back handling.
        exitActivity();
    }

    @Override
    public void clearForm() {
        // RESULT_OK is set before finishing so the launching screen receives it.
        setResult(RESULT_OK);
        exitActivity();
    }

    @Override
    @OnClick
    public void exitActivity() {
        finish();
        if(pushed) overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        else overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }


    @OnClick
    public void setDeleteAddressClick(View view) {
        analytics.trackViewedScreen(view, getScreenName(), flow);
        final String message = getString(R.string.sure_want_to_delete);
        final String btn1 = getString(R.string.yes);
        final String btn2 = getString(R.string.no);
        // requestDelete is given as the confirmation callback; the message text size is 18 with
        // the new design and 24 otherwise.
        UiHelpersKt.showBottomSheetWithTextSize(this, "", "",
                message, btn1, btn2, true, this::requestDelete, null,
                null, true, FeatureFlags.newDesignEnabled ? 18.0f : 24.0f);
    }

    private void requestDelete(){
        // Deletion goes through runIfConnected rather than calling the presenter directly.
        runIfConnected(this::deleteAddress, null);
    }

    private void deleteAddress() {
        presenter.deleteAddress(deviceInfo.getConsumerId(), address);
    }

    @Override
    public void notifyParent() {
        // Posts the current address under the updatedPlaces key so subscribers to that key receive
        // it.
        RxBus2.post("updatedPlaces", address);
    }

    @Override
    public void restWorkHandle(String apiName, HashMap<String, Object> postParams) {
        // Only getStateCodes is acted on: once codes arrive, refreshArea tries to build the form
        // again.
        if(!TextUtils.isEmpty(apiName)){
            switch (apiName){
                case "getStateCodes":
                    refreshArea();
                    break;
            }
        }
    }

    @Override
    protected BaseView2 getView() {
        // Supplies this activity as the BaseView2 the base class works with.
        return this;
    }
}
