/*
 * Bottom sheet that asks the user for a location, either a state picked from a NumberPicker or a
 * postal code typed into a field, depending on the payment params' required parameter. The host
 * must call setPaymentParams, setLocationType and setHideAutoDetect before the view is built,
 * because onCreateView reads them at once. Auto-detect goes through a LocationPicker, which calls
 * back onLocationAddressed to fill the picker or the field. Next checks the input locally and
 * sends postal codes to the injected presenter. The result reaches the activity through
 * OnLocationSelectedListener, and then the sheet dismisses.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.orhanobut.logger.Logger;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ConsumerComponentImpl;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.ActivityComponent;
import alrelio.android.consumer.base.activity.ActivityModule;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.dialog.DialogBuilder;
import alrelio.android.consumer.common.places.AddressItem;
import alrelio.android.consumer.common.places.LocationPicker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.user.profile.places.AddressManager;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.StringUtils;

public class SelectLocationFragment extends BottomSheetDialogFragment implements LocationPicker.LocationView, LanguageSettings.SelectLocationView {

    private int locationType;
    /**
     * Must be set before onCreateView. Its required parameter picks state or postal-code mode, and
     * the last entry of its allowed lengths caps the field, the detected-code check and the button
     * styling.
     */
    private RequiredPaymentParams paymentParams;
    /**
     * Stays null unless the activity implements the contract, and in that case nothing is
     * injected.
     */
    private BaseFragment2.BaseFragmentContract2 host;

    /**
     * This is to disable second call to show bottom sheet.
     * Since fragment state has been saved not calling show again
     */
    private boolean stateSaved = false;

    @BindView(R.id.tvLocationDescription)
    TextView tvLocationDescription;
    @BindView(R.id.pickerLocation)
    NumberPicker pickerLocation;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.etZipCode)
    EditText etZipCode;
    @BindView(R.id.tvAutoDetect)
    TextView tvAutoDetect;
    @BindView(R.id.rlManualLocation)
    RelativeLayout rlManualLocation;
    @BindView(R.id.tvChooseLocation)
    TextView tvChooseLocation;
    @BindView(R.id.underLineCode)
    View underLineCode;

    @Inject ZipcodePresenter locationPresenter;
    @Inject AlrelioPreferences alrelioPreferences;
    @Inject AnalyticsTracker analyticsTracker;
    @Inject AddressManager placesManager;
    @Inject com.squareup.picasso.Picasso picasso;

    private Context context;
    private String pinCodePattern;
    /**
     * Starts empty so the isEmpty check in applyDetectedLocation works before any detection has
     * run.
     */
    private String detectedPostalCode = "";
    private String zipCode = "";

    private ArrayList<State> states;
    /**
     * Only the picker setup and applyDetectedLocation write this. onPickerValueChanged updates
     * selectedState alone, so setLocation and the callbacks read selectedState.
     */
    private int selectedStateCode = -1;
    private State selectedState;
    private LocationRequest locationRequest;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    private LocationPicker locationDetector;
    /**
     * Decided in updateLocationInputs from the required parameter. True means state picker mode,
     * and false means postal-code mode.
     */
    private boolean useStateCode = true;
    private boolean hideAutoDetect = false;

    /**
     * Administrative area of the first geocoded address from the last detection. It is matched
     * against state names.
     */
    private String adminArea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_select_location, container, false);
        ButterKnife.bind(this, view);

        // Replaces the injected AddressManager with one built on the activity context.
        // getPlacesHelper returns this instance.
        placesManager = new AddressManager(context, alrelioPreferences);

        // The one-entry placeholder goes in first, so the picker shows something before the states
        // list is known.
        setupPickerPlaceholder();
        updateLocationInputs();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (getActivity() instanceof BaseFragment2.BaseFragmentContract2) {
            host = (BaseFragment2.BaseFragmentContract2) getActivity();
        }
        // Injection needs the host's activity component. Without it, the presenter, preferences,
        // tracker and Picasso fields stay null.
        if (host != null) {
            initComponent(host.getActivityComponent());
        }
    }

    private void initComponent(ActivityComponent parentComponent) {
        // The fragment itself is the BaseView2 callbacks object that ActivityModule receives.
        ScreenInjector injector = ConsumerComponentImpl.builder()
                .activityComponent(parentComponent)
                .activityModule(new ActivityModule(getCallbacks()))
                .build();

        inject(injector);
    }

    private void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    public void setHideAutoDetect(boolean hide) {
        hideAutoDetect = hide;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstaceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstaceState);

        // This listens for the BottomSheet opening
        dialog.setOnShowListener(di -> expandBottomSheet(di));
        return dialog;
    }

    /**
     * Forces the sheet to fully expanded when the dialog shows. design_bottom_sheet is the
     * Material container that holds the content view.
     */
    private static void expandBottomSheet(DialogInterface di) {
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) di)
                .findViewById(R.id.design_bottom_sheet);

        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so a stored false, written by onLocationPermissionDenied,
        // overrides the visibility set in updateLocationInputs. A missing key counts as true.
        if (!Hawk.get("shouldShowAutoLocation", true)) {
            tvAutoDetect.setVisibility(View.GONE);
            tvChooseLocation.setVisibility(View.GONE);
        }
    }

    public void updateLocationInputs() {
        initLocationDetector();
        // Any value other than exactly StateCode selects postal-code mode.
        useStateCode = paymentParams.getRequiredParameter().equals("StateCode");
        if (useStateCode) {
            etZipCode.setVisibility(View.GONE);
            pickerLocation.setVisibility(View.VISIBLE);
            underLineCode.setVisibility(View.GONE);

            tvLocationDescription.setText(getString(R.string.gst_guideline_location_disclaimer));
            tvChooseLocation.setText(getString(R.string.choose_address_manually));
            // In state mode, the description and the auto-detect row are hidden on the host's
            // request. The choose-manually text stays.
            if (hideAutoDetect) {
                tvLocationDescription.setVisibility(View.GONE);
                tvAutoDetect.setVisibility(View.GONE);
            }
            showStates(paymentParams.getStates());
        }
        else {
            etZipCode.setVisibility(View.VISIBLE);
            pickerLocation.setVisibility(View.GONE);
            underLineCode.setVisibility(View.VISIBLE);

            // The app-config regex wins when non-empty. Otherwise a numeric pattern is used, and
            // setLocation checks the typed code against it.
            if (!TextUtils.isEmpty(AppConfigHelper.getPincodeRegex())) {
                pinCodePattern = AppConfigHelper.getPincodeRegex();
            } else {
                pinCodePattern = StringUtils.patternFor("Numeric");
            }

            if (paymentParams.getAllowedLength() != null) {
                // The last allowed length becomes the field's maximum. For example, allowed
                // lengths [5, 6] limit input to 6 characters.
                int maxCount = paymentParams.getAllowedLength().get(paymentParams.getAllowedLength().size() - 1);
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(maxCount);
                etZipCode.setFilters(FilterArray);
            }

            tvLocationDescription.setText(String.format(getString(R.string.need_your_zipcode_to_continue), getString(R.string.pin_code)));
            tvChooseLocation.setText(String.format(getString(R.string.enter_manually), getString(R.string.pin_code)));
            // The watcher is attached only in postal-code mode, so in state mode the button
            // styling comes from the picker code alone.
            etZipCode.addTextChangedListener(zipCodeWatcher);
        }
    }

    /**
     * The detector is created in both cases, but the fused client and location request exist only
     * when the location API type is 1. Otherwise both stay null, and they are what
     * checkLocationPermission receives and getLocationRequest returns.
     */
    private void initLocationDetector() {
        int apiType = AppUtils.getLocationApiType();
        locationDetector = LocationPicker.Factory.create(apiType, this);
        if (apiType == 1) {
            fusedLocationClient = new FusedLocationProviderClient(getActivity());
            configureLocationRequest();
        }
    }

    /**
     * Asks for high-accuracy updates every 10000 ms, with the fastest rate also 10000 ms. It is
     * only built when the location API type is 1.
     */
    protected void configureLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void showLoading() {
        // Uses the activity's progress dialog when the host is a BaseActivity, and a DialogBuilder
        // dialog otherwise. hideLoading follows the same split.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(getString(R.string.processing), false);
        } else {
            DialogBuilder.create(context, picasso)
                    .setLoadingText(getString(R.string.processing))
                    .build();
        }
    }

    @Override
    public LocationRequest getLocationRequest() {
        return locationRequest;
    }

    @Override
    public void onLocationSettingsSatisfied() {
        // Both fine and coarse permission must already be granted. If either is missing, no
        // updates are requested.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (AppUtils.getLocationApiType() == 1) {
                // One callback instance is kept for the fragment's life, so onDestroy can
                // unregister the same object it registered.
                if (locationCallback == null) {
                    locationCallback = new LocationCallback();
                }
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            }
        }
    }

    @Override
    public void onLocationSettingsUnavailable() {

    }

    @Override
    public void onLocationPermissionDenied() {
        // Saves the refusal in Hawk, so onActivityCreated hides the auto-detect rows on later
        // openings too.
        Hawk.put("shouldShowAutoLocation", false);
        tvAutoDetect.setVisibility(View.GONE);
        tvChooseLocation.setVisibility(View.GONE);
    }

    @Override
    public void showText(String text) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(text, false);
        } else {
            DialogBuilder.create(context, picasso)
                    .setLoadingText(text)
                    .build();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideProgressDialog();
        } else {
            DialogBuilder.create(context, picasso).dismiss();
        }
    }

    @Override
    public void showMessage(String message, boolean forever) {
        AppUtils.showToast(context, message, Toast.LENGTH_SHORT, forever);
    }

    private void setUnderlineColor(int colorId) {
        underLineCode.setBackgroundColor(ContextCompat.getColor(context, colorId));
    }

    @OnClick(R.id.tvAutoDetect)
    public void autoDetectLocation() {
        // The fused client is null unless the API type is 1. The detector receives it as it is.
        locationDetector.checkLocationPermission(fusedLocationClient, getActivity());
    }

    /**
     * Applies the last detection. In state mode it selects the state whose name matches adminArea.
     * In postal-code mode it puts the detected code in the field if the length fits.
     */
    private void applyDetectedLocation() {
        if (useStateCode) {

            if (states != null) {
                for (State state:states) {
                    if (state.getState() != null && state.getState() != null && adminArea != null) {
                        // String.matches treats the lowercased adminArea as a regular expression
                        // that must cover the whole lowercased state name.
                        if (state.getState().toLowerCase().matches(adminArea.toLowerCase())) {
                            selectedState = state;
                            selectedStateCode = state.getStateCode();
                            tvAutoDetect.setText(adminArea);
                            btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
                            // The picker's minimum is 0, so a state's list index is also its
                            // picker value.
                            pickerLocation.setValue(states.indexOf(state));
                            return;
                        }
                    }
                }
                // No state matched, or adminArea was null, so the user is pointed to manual
                // choice.
                tvAutoDetect.setText(R.string.could_nt_detect_loc);
                tvChooseLocation.setText(R.string.choose_address_manually);
            } else {
                tvAutoDetect.setText(R.string.could_nt_detect_loc);
                tvChooseLocation.setText(R.string.choose_address_manually);
            }
        } else {
            // Example: allowed lengths [6] and a detected code of 7 characters gives 7 > 6. The
            // ineligible message shows and the field is left unchanged.
            if (paymentParams.getAllowedLength() != null
                    && detectedPostalCode.length() > paymentParams.getAllowedLength().get(paymentParams.getAllowedLength().size() - 1)) {
                showMessage(getString(R.string.current_zipcode_ineligible, getString(R.string.pin_code)), true);
            } else {
                etZipCode.setText(detectedPostalCode);
                // An empty detected code clears the field but leaves the button styling and
                // zipCode as they were.
                if (!detectedPostalCode.isEmpty()) {
                    zipCode = etZipCode.getText().toString();
                    btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
                }
            }
        }
    }

    /**
     * Runs on every Next click, whatever the button's styling. A non-empty postal code is checked
     * against pinCodePattern and then validated by the presenter. Otherwise the selected state is
     * reported with an empty code.
     */
    @OnClick(R.id.btnNext)
    public void setLocation() {
        zipCode = etZipCode.getText().toString().trim();
        // Passes when there is a state with a code other than -1, or when the trimmed field is
        // non-empty.
        if ((selectedState != null && selectedState.getStateCode() != -1) || !zipCode.isEmpty()) {
            if (!TextUtils.isEmpty(zipCode) && !zipCode.matches(pinCodePattern)) {
                showMessage(getString(R.string.pincode_notValid), true);
            } else if (!TextUtils.isEmpty(zipCode)) {
                // The outcome arrives later through onZipcodeValidated, which reports and
                // dismisses.
                locationPresenter.validateZipcode(zipCode, locationType);
            } else {
                // The cast is not checked, so the activity must implement
                // OnLocationSelectedListener on this path.
                if (getActivity() != null) {
                    ((OnLocationSelectedListener)getActivity()).onLocationSelected(selectedState, zipCode);
                }
                dismiss();
            }
        } else {
            showMessage(getString(R.string.please_select_location), true);
        }
    }

    @Override
    public void showPlaceSuggestions(List<AddressItem> addressItems) {

    }

    @Override
    public void onAddressSaved(ConsumerAddress consumerAddress) {

    }

    @Override
    public void showStates(ArrayList<State> states) {
        // A null or empty list makes the presenter load the state codes instead of building the
        // picker.
        if (states != null && states.size() > 0) {
            this.states = states;
            setupStatePicker();
        } else {
            locationPresenter.loadStateCodes();
        }
    }

    /**
     * Invalid codes get a message, a shake that clears the field, and disabled styling. Valid
     * codes turn the underline green, are reported only if the activity implements the listener,
     * and the sheet dismisses.
     */
    @Override
    public void onZipcodeValidated(boolean isValid) {
        if(!isValid) {
            showMessage(getString(R.string.pincode_notValid), true);
            playErrorShake();
            btnNext.setBackgroundResource(R.drawable.disabled_corner_radius);
        } else {
            setUnderlineColor(R.color.alrelioGreen);
            if (getActivity() != null && getActivity() instanceof OnLocationSelectedListener) {
                ((OnLocationSelectedListener)getActivity()).onLocationSelected(selectedState, zipCode);
            }
            dismiss();
        }
    }

    /**
     * Restyles the Next button after each edit of the postal-code field.
     */
    private TextWatcher zipCodeWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the button's look changes here. Enabled styling appears only when the length is
            // exactly one of the allowed lengths, or any non-empty length when none are given;
            // [6] shows it at 6 characters only. setLocation still runs on every click.
            if (paymentParams.getAllowedLength() != null
                    ? paymentParams.getAllowedLength().contains(s.length())
                    : s.length() > 0) {
                btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
            } else {
                btnNext.setBackgroundResource(R.drawable.disabled_corner_radius);
            }
        }
    };

    /**
     * Shakes the manual-entry row with the underline turned red.
     */
    private void playErrorShake() {
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake_vertical_bit);
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setUnderlineColor(R.color.red);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restores the neutral underline 400 ms after the shake ends, on the thread that
                // ran the listener.
                new Handler().postDelayed(() -> restoreUnderlineColor(), 400);
                // Clearing the field also runs zipCodeWatcher, which sets disabled styling unless
                // 0 is an allowed length.
                etZipCode.setText("");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            private void restoreUnderlineColor() {
                setUnderlineColor(R.color.general_text);
            }
        });
        rlManualLocation.startAnimation(shake);
    }

    /**
     * A range of 0..0 with one displayed value shows the select-location prompt until
     * setupStatePicker replaces it.
     */
    private void setupPickerPlaceholder() {
        String[] pickerValues = new String[1];
        pickerValues[0] = getString(R.string.select_location);

        pickerLocation.setVisibility(View.VISIBLE);
        pickerLocation.setMinValue(0);
        pickerLocation.setMaxValue(0);
        pickerLocation.setDisplayedValues(pickerValues);
    }

    private void setupStatePicker() {
        String[] pickerValues = new String[states.size()];
        for (int i = 0; i < states.size(); i++) {
            pickerValues[i] = states.get(i).getState();
        }

        // The old one-entry array is cleared before the range widens. Otherwise the picker could
        // index past the end of that array.
        pickerLocation.setDisplayedValues(null);
        pickerLocation.setVisibility(View.VISIBLE);
        pickerLocation.setMinValue(0);
        pickerLocation.setMaxValue(states.size() - 1);
        pickerLocation.setDisplayedValues(pickerValues);
        pickerLocation.setOnValueChangedListener((picker, oldVal, newVal) -> onPickerValueChanged(picker, oldVal, newVal));

        // Preselects the first state, so Next is usable right away. This mirrors what the picker
        // shows at value 0.
        if (states.size() > 0) {
            selectedState = states.get(0);
            selectedStateCode = states.get(0).getStateCode();
            btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
            Logger.d("State code: "+ selectedStateCode);
        }
    }

    /**
     * Resets the auto-detect label, because a manual pick replaces any detected state.
     */
    private void onPickerValueChanged(NumberPicker picker, int oldVal, int newVal) {
        tvAutoDetect.setText(R.string.auto_detect_location);
        selectedState = states.get(newVal);
        // A state code of -1 marks an entry that cannot be chosen, so the button is styled as
        // disabled.
        if (selectedState == null || selectedState.getStateCode() == -1) {
            btnNext.setBackgroundResource(R.drawable.disabled_corner_radius);
        } else {
            btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
        }
        Logger.d("State code: "+ selectedState.getStateCode());
    }

    @Override
    public void onLocationAddressed(double lat, double lng,
                                    List<? extends Address> addresses, String postalCode) {
        detectedPostalCode = postalCode;
        // The address list must be non-empty, or get(0) throws.
        adminArea = addresses.get(0).getAdminArea();
        applyDetectedLocation();
    }

    @Override
    public void onDestroy() {
        // The presenter is null when injection was skipped because there was no host contract.
        if (locationPresenter != null) {
            locationPresenter.dispose();
        }
        // Only unregisters if the updates were actually started in onLocationSettingsSatisfied.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    public void setPaymentParams(RequiredPaymentParams paymentParams) {
        this.paymentParams = paymentParams;
    }

    /**
     * This value is forwarded to validateZipcode with each postal code.
     */
    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    @Override
    public  void resetLocation() {

    }

    @Override
    public void navigateToLogin() {

    }

    @Override
    public AlrelioPreferences getUserData() {
        return alrelioPreferences;
    }

    @Override
    public AnalyticsTracker getAnalytics() {
        return analyticsTracker;
    }

    @Override
    public AddressManager getPlacesHelper() {
        return placesManager;
    }

    /**
     * Skips showing once state is saved. A fragment transaction committed after
     * onSaveInstanceState throws IllegalStateException.
     */
    public void showIfAllowed(FragmentManager fragmentManager, String tag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && fragmentManager.isStateSaved()) {
            return;
        }

        if (stateSaved) {
            return;
        }

        show(fragmentManager, tag);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // After this is set, showIfAllowed refuses every later call on this instance.
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Hands this fragment to ActivityModule as its BaseView2.
     */
    private BaseView2 getCallbacks() {
        return this;
    }

    /**
     * Implemented by the host activity. It receives the chosen state, which is null in postal-code
     * mode, and the postal code, which is empty in state mode.
     */
    public interface OnLocationSelectedListener {
        void onLocationSelected(State selectedState, String pinCode);
    }
}
