/*
 * Collects a postal address for an insurance plan purchase, then hands it on to the purchase flow.
 * The address can come from typing, a place suggestion from the landmark field, auto-detected
 * location or a saved address; every route writes into the shared fields address, selectedState
 * and addressType. On save, the fields are checked locally and the zipcode is sent to
 * addressPresenter for verification. The answer comes back in setProgress, then handleAddress,
 * then showSelectedAddress, which drives planPurchasePresenter, whose request body is filled in
 * restWorkHandle. States and saved addresses load asynchronously and arrive through showStates and
 * showAddresses.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.places.AddressItem;
import alrelio.android.consumer.common.places.LocationPicker;
import alrelio.android.consumer.data.UserDataStore;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.InsuranceResponseHandler;
import alrelio.android.consumer.insurance.PlanPurchaseFlow;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.user.profile.places.AddressManager;
import alrelio.android.consumer.user.profile.places.searchArea.VH_SavedPlace;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;

/**
 * A screen from which user can add new address or select already saved address
 */
public class AddFullAddressDetailsActivity extends BaseActivity implements LocationPicker.LocationView, InsuranceResponseHandler, AddressContract.AddressView {
    /**
     * Not created in this class, yet setupScreen calls it straight away, so it must be set before
     * onCreate reaches setupScreen.
     */
    LocationPresenter addressPresenter;
    /**
     * Created lazily by initLocationHelper on the first auto-detect or suggestion search.
     */
    protected LocationPicker locationHelper;
    @BindView(R.id.etAddressLineOne)
    EditText etAddressLineOne;
    @BindView(R.id.btnSaveAddress)
    Button btnSaveAddress;
    @BindView(R.id.etState)
    EditText etState;
    @BindView(R.id.etZipCode)
    EditText etZipCode;
    @BindView(R.id.homeButton)
    Button homeButton;
    @BindView(R.id.officeButton)
    Button officeButton;
    @BindView(R.id.othersButton)
    Button othersButton;
    @BindView(R.id.llLocationInfo)
    LinearLayout llLocationInfo;
    @BindView(R.id.rvSavedAddresses)
    RecyclerView rvSavedAddresses;
    @BindView(R.id.etLandMarkAddLineTwo)
    AutoCompleteTextView etLandMarkAddLineTwo;
    /**
     * Built over the initial suggestions list, which becomes its backing storage.
     */
    ArrayAdapter<AddressItem> suggestionAdapter;
    @BindView(R.id.etCity)
    EditText etCity;
    @BindView(R.id.tvSavedAddressesTitle)
    TextView tvSavedAddressesTitle;
    @BindView(R.id.tvAutoDetect)
    TextView tvAutoDetect;
    @BindView(R.id.tvStateLabel)
    TextView tvStateLabel;
    private AddressManager savedPlacesManager;
    /**
     * Replaced, not mutated, by requestSuggestions and showPlaceSuggestions, so it stops being the
     * adapter's backing list after the first search.
     */
    private List<AddressItem> suggestions = new ArrayList<>();
    private String productPurchaseCost;
    private ConsumerProduct consumerProduct;
    private ArrayList<ConsumerAddress> savedAddresses;
    /**
     * The address being edited. Location detection, saved-address selection and deselection each
     * replace it wholesale, while typing changes only the views until collectAddressFields copies
     * them in.
     */
    private ConsumerAddress address;
    private ArrayList<State> states;
    /**
     * Changed only by a name match in selectStateByName or by the picker's button; btnSaveAddress
     * needs it non-null with a state ID of at least 1.
     */
    private State selectedState;
    /**
     * Holds "Home", "Office" or "Other" once a type button is pressed; btnSaveAddress refuses to
     * proceed while it is null or empty.
     */
    private String addressType;
    private PlanPurchaseFlow planPurchasePresenter;
    private RequiredPaymentParams paymentParams;
    private PlanDetail planDetail;
    private PlanGroup planGroup;
    private com.google.android.gms.location.FusedLocationProviderClient locationClient;
    private LocationRequest locationRequest;
    private String mirrorTestReferenceId, dateOfPurchase, diagnosisUuid;
    private ItemListAdapter<ConsumerAddress> savedAddressAdapter;
    /**
     * handler, pendingSearch and lastQuery together debounce the landmark search; see
     * searchLocation.
     */
    private Handler handler = new Handler();
    private Runnable pendingSearch;
    /**
     * An empty pattern turns off both the per-keystroke check and the save-time check on the
     * zipcode.
     */
    private String zipCodePattern = "", zipCodeHint = "";
    private String lastQuery;


    /**
     * The extra keys must match the ones read back in loadIntentExtras; a renamed key silently
     * yields null there.
     */
    public static Intent newIntent(Context context, RequiredPaymentParams paymentParams, PlanGroup planGroup, PlanDetail planDetail, ConsumerProduct product, String purchaseCost, String mirrorTestReferenceId, String diagnosisUUID, String dateOfPurchase) {
        Intent intent = new Intent(context, AddFullAddressDetailsActivity.class);
        intent.putExtra("requiredPaymentParams", paymentParams);
        intent.putExtra("planDetail", planDetail);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("ConsumerProduct", product);
        intent.putExtra("ProductPurchaseCost", purchaseCost);
        intent.putExtra("MirrorTestReferenceID", mirrorTestReferenceId);
        intent.putExtra("DiagnosisUUID", diagnosisUUID);
        intent.putExtra("DateOfPurchase", dateOfPurchase);
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_address_details);
        // Extras are loaded first because setupScreen reads paymentParams for the zipcode length
        // and passes the plan and product into PlanPurchaseFlow.
        loadIntentExtras();
        setupScreen();
    }

    private void loadIntentExtras() {
        paymentParams = getIntent().getParcelableExtra("requiredPaymentParams");
        planDetail = getIntent().getParcelableExtra("planDetail");
        planGroup = getIntent().getParcelableExtra("planGroup");
        consumerProduct = getIntent().getParcelableExtra("ConsumerProduct");
        productPurchaseCost = getIntent().getStringExtra("ProductPurchaseCost");
        mirrorTestReferenceId = getIntent().getStringExtra("MirrorTestReferenceID");
        diagnosisUuid = getIntent().getStringExtra("DiagnosisUUID");
        dateOfPurchase = getIntent().getStringExtra("DateOfPurchase");
        // Starting with an empty address keeps the null check at the top of btnSaveAddress from
        // blocking a manually typed address.
        address = new ConsumerAddress();
    }

    @Override
    protected void injectDependencies(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public void showLoading() {
        showProgressDialog("", false);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean error) {
        showMessage(message, 0, error);
    }

    public void setupScreen() {
        setupToolbar();
        // Kept across calls so a repeated setupScreen reuses the same manager.
        if (savedPlacesManager == null) {
            savedPlacesManager = new AddressManager(context, preferences);
        }
        setupInputFilters();
        setupAutoComplete();
        // Skips the network load when showAddresses has already delivered a list.
        if(savedAddresses == null)
            loadSavedAddresses();
        addressPresenter.loadStateCodes();
        // Built after the extras are loaded, since every argument and setter value comes from
        // them.
        planPurchasePresenter = new PlanPurchaseFlow(consumerProduct, this, this, planGroup, planDetail);
        planPurchasePresenter.setPurchaseDate(dateOfPurchase);
        planPurchasePresenter.setProductPurchaseCost(productPurchaseCost);
        planPurchasePresenter.setMirrorTestReferenceId(mirrorTestReferenceId);
        planPurchasePresenter.setDiagnosisUuid(diagnosisUuid);
    }

    private void setupToolbar() {
        // Hides the base toolbar; initToolbar then sets up this screen's own title, colours and
        // back icon.
        baseToolbar.setVisibility(View.GONE);
        initToolbar(getString(R.string.title_add_fullAddress), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    }

    private void setupInputFilters() {
        zipCodePattern = AppConfigHelper.getPincodeRegex();
        zipCodeHint = AppConfigHelper.getZipCodeHint();
        // With no configured pattern the zipcode gets a phone keypad; otherwise it gets a text
        // keyboard with capitals, for patterns that allow letters.
        if (TextUtils.isEmpty(zipCodePattern))
            etZipCode.setInputType(InputType.TYPE_CLASS_PHONE);
        else
            etZipCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        // The config maximum is the default. If the payment params list allowed lengths, the
        // longest wins; for example, allowed lengths [5, 9] give a 9-character limit.
        int pinLength = AppConfigHelper.getMaxPinCodeLength();
        if (paymentParams != null && paymentParams.getAllowedLength() != null && !paymentParams.getAllowedLength().isEmpty()) {
            pinLength = Collections.max(paymentParams.getAllowedLength());
        }
        etZipCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        etZipCode.addTextChangedListener(zipCodeWatcher);

        // Only address line one gets the 50-character cap; landmark and city get the character
        // filter alone.
        etAddressLineOne.setFilters(new InputFilter[]{AppUtils.getRegexInputFilter("[A-Za-z0-9-!@#$%^&*()',:;./ ]*$"), new InputFilter.LengthFilter(50) {
        }});
        etLandMarkAddLineTwo.addTextChangedListener(landmarkWatcher);
        etLandMarkAddLineTwo.setFilters(new InputFilter[]{AppUtils.getRegexInputFilter("[A-Za-z0-9-!@#$%^&*()',:;./ ]*$")});
        etCity.setFilters(new InputFilter[]{AppUtils.getRegexInputFilter("[A-Za-z0-9-!@#$%^&*()',:;./ ]*$")});
    }

    /**
     * Starts a debounced place search from the landmark text on each change, but only if
     * isValidQuery accepts it.
     */
    private final TextWatcher landmarkWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Reads the whole field rather than the changed slice, so edits anywhere in the text
            // produce the full query.
            String query = etLandMarkAddLineTwo.getText().toString().toLowerCase();
            if (isValidQuery(query, lastQuery)) {
                searchLocation(query);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Undoes keystrokes that break zipCodePattern once a pattern is configured.
     */
    private TextWatcher zipCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // matches() needs the whole text to fit the pattern, so the pattern has to accept
            // every partial entry the user passes through while typing.
            if (!TextUtils.isEmpty(zipCodePattern) && !editable.toString().isEmpty() && !editable.toString().matches(zipCodePattern)) {
                // Each delete re-enters this watcher, so characters keep being trimmed from the
                // end until the text matches or is empty.
                if (editable.length() == 1) {
                    editable.clear();
                } else {
                    editable.delete(editable.length() - 1, editable.length());
                }
            }
        }
    };

    private void setupAutoComplete() {
        suggestionAdapter = new ArrayAdapter<AddressItem>(context, android.R.layout.simple_list_item_1, suggestions);
        etLandMarkAddLineTwo.setAdapter(suggestionAdapter);
        // Routes dropdown taps through onSuggestionClicked, which ignores any row that is not an
        // AddressItem.
        etLandMarkAddLineTwo.setOnItemClickListener((adapterView, view, i, l) -> onSuggestionClicked(adapterView, view, i, l));
    }

    private void onSuggestionClicked(AdapterView adapterView, View view, int index, long l) {
        Object item = adapterView.getItemAtPosition(index);
        if (item instanceof AddressItem)
            onSuggestionSelected((AddressItem) item, index);
    }

    /**
     * Pushes the latest suggestions into the dropdown and re-runs its filter on the current
     * landmark text, so the list shows without another keystroke.
     */
    private void refreshSuggestions() {
        if (suggestionAdapter != null) {
            // clear() empties the adapter's own list; this is safe because suggestions refers to a
            // different list by this point.
            suggestionAdapter.clear();
            suggestionAdapter.addAll(suggestions);
            suggestionAdapter.notifyDataSetChanged();
            suggestionAdapter.getFilter().filter(etLandMarkAddLineTwo.getText().toString(), etLandMarkAddLineTwo);
        }
    }

    private void loadSavedAddresses() {
        // Results arrive asynchronously in showAddresses.
        addressPresenter.loadUserLocations(preferences.getConsumerId());
    }

    @OnClick(R.id.tvAutoDetect)
    public void autoDetectLocation() {
        if (locationHelper == null)
            initLocationHelper();
        // Permission and settings results come back through the LocationView callbacks, such as
        // onLocationPermissionDenied and onLocationAddressed.
        locationHelper.checkLocationPermission(locationClient, this);
    }

    private void initLocationHelper() {
        int apiType = AppUtils.getLocationApiType();
        locationHelper = LocationPicker.Factory.create(apiType, this);
        // Only API type 1 gets a fused client and location request; for any other type,
        // getLocationRequest returns null.
        if (apiType == 1) {
            locationClient = new com.google.android.gms.location.FusedLocationProviderClient(context);
            buildLocationRequest();
        }
    }

    protected void buildLocationRequest() {
        locationRequest = new LocationRequest();
        // Both the normal and the fastest update intervals are 10,000 ms, so updates come at most
        // every 10 seconds.
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(10000L);
        locationRequest.setPriority(100);
    }

    /**
     * The three type buttons act as a radio group: each selects itself, deselects the other two
     * and stores its own type string.
     */
    @OnClick(R.id.homeButton)
    public void onHomeClick() {
        homeButton.setSelected(true);
        officeButton.setSelected(false);
        othersButton.setSelected(false);
        addressType = "Home";
    }

    @OnClick(R.id.officeButton)
    public void onOfficeClick() {
        homeButton.setSelected(false);
        officeButton.setSelected(true);
        othersButton.setSelected(false);
        addressType = "Office";
    }

    @OnClick(R.id.othersButton)
    public void onOthersClick() {
        homeButton.setSelected(false);
        officeButton.setSelected(false);
        othersButton.setSelected(true);
        addressType = "Other";
    }

    /**
     * Restores the button state for a stored type. A null or unknown value is still stored in
     * addressType, leaving no button choice recorded for btnSaveAddress.
     */
    private void selectAddressType(String addressType) {
        this.addressType = addressType;
        if (addressType != null) {
            switch (addressType) {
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
        }
    }

    /*
    Returns true if found valid query to search
     */
    private boolean isValidQuery(String query, String lastQuery) {
        // Needs at least 3 characters after trimming and a change from the last query sent,
        // ignoring case; for example, "ab" is rejected, and "Park" after "park" is rejected.
        return !TextUtils.isEmpty(query) && query.trim().length() >= 3 && !query.trim().equalsIgnoreCase(lastQuery);
    }

    /**
     * Debounce: the old runnable is removed before scheduleSearch replaces the reference, so
     * typing "abc" then "abcd" within 300 ms searches only "abcd".
     */
    public void searchLocation(String query) {
        handler.removeCallbacks(pendingSearch);
        scheduleSearch(query);
        handler.postDelayed(pendingSearch, 300);
    }

    private void scheduleSearch(String query) {
        pendingSearch = () -> performSearch(query);
    }

    private void performSearch(String query) {
        // Recorded when the search runs, not when it is scheduled, so isValidQuery compares
        // against the last query actually sent.
        lastQuery = query;

        requestSuggestions(query);
    }

    private void requestSuggestions(CharSequence query) {
        // Drops old suggestions before asking the helper; the new ones come back through
        // showPlaceSuggestions.
        suggestions = new ArrayList<>();
        if (!TextUtils.isEmpty(query)) {
            if (locationHelper == null)
                initLocationHelper();
            locationHelper.onSearchQueryChanged(query);
        }
    }

    /**
     * Keeps the suggestion text as the landmark, then asks the helper to resolve the place. The
     * loading dialog shown here is hidden by onLocationAddressed or onAddressSaved.
     */
    private void onSuggestionSelected(AddressItem item, int position) {
        showLoading();
        if (address == null)
            address = new ConsumerAddress();
        address.setLandmark(item.getDescription());
        locationHelper.onPlaceSelected(item);
    }

    @Override
    public LocationRequest getLocationRequest() {
        return locationRequest;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public AlrelioPreferences getUserData() {
        return preferences;
    }

    @Override
    public AnalyticsTracker getAnalytics() {
        return analytics;
    }

    @Override
    public AddressManager getPlacesHelper() {
        return savedPlacesManager;
    }

    @Override
    public void resetLocation() {

    }

    @Override
    public void onLocationAddressed(double latitude, double longitude, List<? extends Address> addressList, String completeAddress) {
        hideLoading();
        if (addressList != null && !addressList.isEmpty()) {
            address = new ConsumerAddress();
            // Both the pincode and the zipcode fields take the completeAddress value supplied by
            // the helper.
            address.setPincode(completeAddress);
            address.setZipcode(completeAddress);
            address.setLng(String.valueOf(longitude));
            address.setLat(String.valueOf(latitude));
            address.setLandmark(locationHelper.formatAddressLines(addressList.get(0)));

            // The city is overwritten only when the geocoder gives a sub-admin area, so a blank
            // area leaves the city unset on the new address.
            if (!TextUtils.isEmpty(addressList.get(0).getSubAdminArea()))
                address.setCity(addressList.get(0).getSubAdminArea());

            fillAddressFields();

            selectStateByName(addressList.get(0).getAdminArea());
            // Clears any saved-address selection so the list does not stay highlighted for an
            // address that was just replaced.
            if (savedAddressAdapter != null)
                savedAddressAdapter.clearSelection();
        } else {
            showMessage(context.getString(R.string.could_nt_detect_your_loc), true);
            hideLoading();
        }
    }

    /**
     * Writing the landmark field runs landmarkWatcher, which may queue a suggestion search for the
     * filled text. Writing the zipcode runs zipCodeWatcher against the pattern.
     */
    private void fillAddressFields() {
        etAddressLineOne.setText(address.getAddress());
        etLandMarkAddLineTwo.setText(address.getLandmark());
        etZipCode.setText(address.getPincode());

        etCity.setText(address.getCity());
        selectAddressType(address.getAddressType());
    }

    /**
     * Matches names case-insensitively and skips states with blank names, so passing "" always
     * clears the field. If no state matches, the field is cleared but selectedState keeps its
     * earlier value; if states has not loaded, nothing changes.
     */
    private void selectStateByName(String stateName) {
        if (states != null && !states.isEmpty()) {
            for (State state : states
            ) {
                if (!TextUtils.isEmpty(state.getState())) {
                    if (state.getState().equalsIgnoreCase(stateName)) {
                        selectedState = state;
                        etState.setText(state.getState());
                        return;
                    }
                }
            }
            etState.setText("");
        }
    }

    @Override
    public void showText(String text) {
        showProgressDialog(text, false);
    }

    @Override
    public void showPlaceSuggestions(List<AddressItem> places) {
        suggestions = places;
        // An empty result leaves the dropdown showing whatever it last held.
        if (!places.isEmpty())
            refreshSuggestions();
    }

    @Override
    public void onAddressSaved(ConsumerAddress address) {
        hideLoading();
        this.address.setLat(address.getLat());
        this.address.setLng(address.getLng());
        this.address.setAddress(etAddressLineOne.getText().toString());
        // The pincode is taken only when the helper's validation returns non-empty text; otherwise
        // the earlier value stays.
        String pinCode = locationHelper.validatePincode(address.getPincode());
        if (!TextUtils.isEmpty(pinCode)) {
            this.address.setPincode(pinCode);
            this.address.setZipcode(pinCode);
        }
        if (!TextUtils.isEmpty(address.getCity()))
            this.address.setCity(address.getCity());

        fillAddressFields();
        selectStateByName(address.getState());
    }

    @Override
    public void showAddresses(ArrayList<ConsumerAddress> addresses) {
        savedAddresses = addresses;
        updateSavedAddresses(addresses);
    }

    /**
     * Shows the list and its title only when there is at least one address; a null or empty list
     * hides both.
     */
    private void updateSavedAddresses(ArrayList<ConsumerAddress> addresses) {
        com.orhanobut.logger.Logger.d("updating saved addresses");
        if (addresses != null && addresses.size() > 0) {
            for (ConsumerAddress address : addresses
            ) {
                // Writes the formatted description onto the same objects held in savedAddresses,
                // which the view holders then display.
                address.setDescription(savedPlacesManager.formatAddress(address));
            }
            setupSavedAddressAdapter();
            rvSavedAddresses.setVisibility(View.VISIBLE);
            tvSavedAddressesTitle.setVisibility(View.VISIBLE);
            // A copy is handed over, so the adapter's list and savedAddresses can change
            // independently afterwards.
            savedAddressAdapter.setItems(new ArrayList<>(addresses));
        } else {
            rvSavedAddresses.setVisibility(View.GONE);
            tvSavedAddressesTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Built once; later address lists reach the existing adapter through setItems.
     */
    private void setupSavedAddressAdapter() {
        if (savedAddressAdapter == null) {
            // Toggle selection lets a second tap on the selected row deselect it, which
            // onSavedAddressSelected handles as a reset.
            savedAddressAdapter = new AdapterBuilder2<ConsumerAddress>(context, ConsumerAddress.class, R.layout.item_saved_addresses, AddFullAddressDetailsActivity::createViewHolder)
                    .withItems(savedAddresses)
                    .setLoadMoreEnabled(false)
                    .setSelectable(true)
                    .setSelectionMode(2)
                    .setToggleSelection(true)
                    .setSelectionBinder(AddFullAddressDetailsActivity::setViewHolderSelected)
                    .setOnItemSelectedListener(this::onSavedAddressSelected)
                    .build();

            rvSavedAddresses.setLayoutManager(new LinearLayoutManager(context));
            rvSavedAddresses.setAdapter(savedAddressAdapter);
            rvSavedAddresses.setHasFixedSize(true);
        }
    }

    private static BaseViewHolder createViewHolder(View view) {
        return new VH_SavedPlace(view, true);
    }

    /**
     * The cast is valid because createViewHolder is the only factory given to this adapter.
     */
    private static void setViewHolderSelected(BaseViewHolder holder, boolean selected) {
        VH_SavedPlace vh = (VH_SavedPlace) holder;
        vh.llAddress.setSelected(selected);
    }

    /**
     * Selecting a row adopts that saved object as the address being edited. Deselecting starts
     * over with an empty address and clears the state field.
     */
    private void onSavedAddressSelected(int position, Object obj, boolean selected) {
        if (selected) {
            address = (ConsumerAddress) obj;
            fillAddressFields();
            if (!TextUtils.isEmpty(address.getState())) {
                selectStateByName(address.getState());
            } else {
                selectStateByName("");
            }
        } else {
            address = new ConsumerAddress();
            fillAddressFields();
            selectStateByName("");
        }
    }

    @Override
    public void showStates(ArrayList<State> states) {
        // Ignores an empty or null list so an earlier list is not lost. After loading,
        // selectStateByName("") blanks the state field.
        if (states != null && states.size() > 0) {
            this.states = states;
            selectStateByName("");
        }
    }

    @OnClick(R.id.etState)
    public void openStateSelection() {
        if (states != null && !states.isEmpty()) {
            View contentView = getLayoutInflater().inflate(R.layout.bottomsheet_select_location, null, false);
            TextView tvLocation = contentView.findViewById(R.id.tvLocation);
            NumberPicker pickerLocation = contentView.findViewById(R.id.pickerLocation);
            Button btnNext = contentView.findViewById(R.id.btnNext);
            contentView.findViewById(R.id.tvLocationDescription).setVisibility(View.GONE);
            contentView.findViewById(R.id.tvAutoDetect).setVisibility(View.GONE);
            contentView.findViewById(R.id.tvChooseLocation).setVisibility(View.GONE);
            contentView.findViewById(R.id.etZipCode).setVisibility(View.GONE);
            contentView.findViewById(R.id.underLineCode).setVisibility(View.GONE);
            tvLocation.setText(R.string.state_mandatory);
            String[] statesArray = new String[states.size()];
            int indexSelected = 0;
            for (int i = 0; i < states.size(); i++) {
                statesArray[i] = states.get(i).getState();
                // The picker opens on the state whose code equals the current selection; with
                // none, it opens on index 0.
                if (selectedState != null && selectedState.getStateCode() == states.get(i).getStateCode()) {
                    indexSelected = i;
                    btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
                }
            }

            // Clearing the displayed values before changing the range stops NumberPicker from
            // checking the old labels against the new maximum.
            pickerLocation.setDisplayedValues(null);
            pickerLocation.setMinValue(0);
            pickerLocation.setMaxValue(states.size() - 1);
            pickerLocation.setDisplayedValues(statesArray);
            pickerLocation.setValue(indexSelected);
            pickerLocation.setOnValueChangedListener((numberPicker, oldValue, newValue) -> {
                // A state code of -1 changes only the button's background; the click handler still
                // takes whichever state is picked.
                if (states.get(newValue).getStateCode() == -1) {
                    btnNext.setBackgroundResource(R.drawable.disabled_corner_radius);
                } else {
                    btnNext.setBackgroundResource(R.drawable.accent_button_ripple);
                }
            });
            btnNext.setOnClickListener(view -> {
                selectedState = states.get(pickerLocation.getValue());
                etState.setText(selectedState.getState());
                bottomSheetDialog.dismiss();
            });

            bottomSheetDialog.setContentView(contentView);
            bottomSheetDialog.show();
        }
    }

    @Override
    public void setProgress(boolean isVerified) {
        if (!isVerified) {
            showMessage(getString(R.string.pincode_notValid), true);
        } else {
            addressPresenter.handleAddress(address);
        }
    }

    @Override
    public void showSelectedAddress(ConsumerAddress address) {
        ArrayList<PlanDetail> planDetails = new ArrayList<>();
        planDetails.add(planDetail);
        if (this.address != null)
            this.address.setConsumerFavouriteLocationID(address.getConsumerFavouriteLocationID());
        if (planDetails.size() == 0) {
            showMessage(getString(R.string.please_select_plan_proceed), true);
        } else {
            if (this.address != null && selectedState != null) {
                planPurchasePresenter.setZipcode(this.address.getPincode());
                planPurchasePresenter.setStateCode(selectedState.getStateCode());
                planPurchasePresenter.submitPlanUpdate(planDetails, planDetail.getCountryID());
            }
        }
    }

    @OnClick(R.id.btnSaveAddress)
    public void btnSaveAddress() {
        if (address == null)
            return;
        else if (TextUtils.isEmpty(etAddressLineOne.getText().toString())) {
            showMessage(getString(R.string.address_empty_warning), true);
            return;
        } else if (TextUtils.isEmpty(etLandMarkAddLineTwo.getText().toString())) {
            showMessage(getString(R.string.landmark_notValid), true);
            return;
        } else if (!TextUtils.isEmpty(etZipCode.getText().toString()) && (!TextUtils.isEmpty(zipCodePattern) && !etZipCode.getText().toString().matches(zipCodePattern))) {
            showMessage(getString(R.string.pincode_notValid), true);
            return;
        } else if (selectedState == null || selectedState.getStateID() < 1) {
            showMessage(getString(R.string.state_invalid_warning), true);
            return;
        } else if (TextUtils.isEmpty(etCity.getText().toString())) {
            showMessage(getString(R.string.city_invalid_warning), true);
            return;
        } else if (addressType == null || TextUtils.isEmpty(addressType)) {
            showMessage(getString(R.string.address_type_notValid), true);
            return;
        } else {
            // The address is filled before verification, because setProgress passes this same
            // object to handleAddress.
            collectAddressFields();
            addressPresenter.validateZipcode(etZipCode.getText().toString(), planDetail.getCountryID());
        }

    }

    /**
     * Copies the views into address; selectedState is non-null here because btnSaveAddress has
     * already checked it.
     */
    private void collectAddressFields() {
        address.setAddress(etAddressLineOne.getText().toString());
        address.setLandmark(etLandMarkAddLineTwo.getText().toString());
        address.setPincode(etZipCode.getText().toString());
        address.setZipcode(etZipCode.getText().toString());
        address.setCity(etCity.getText().toString());
        address.setState(selectedState.getState());
        address.setStateId(selectedState.getStateID());
        address.setAddressType(addressType);
        address.setConsumerID(preferences.getConsumerId());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out-to-the-right exit after the activity finishes.
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }


    @Override
    protected void onDestroy() {
        // Releases the presenter's pending work before the activity goes away.
        if (addressPresenter != null)
            addressPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void restWorkHandle(String method, HashMap<String, Object> body) {
        if(TextUtils.isEmpty(method)) return;
        switch (method){
            case "getPayableAmountForPlan":
                planPurchasePresenter.trackPurchaseReviewed((HashMap<String, String>) getIntent().getSerializableExtra("deeplinkData"), address.getState());
                if(body != null) {
                    // For example, product "Phone X" and planName "Gold" give "Plan Purchase -
                    // Phone X, Gold".
                    body.put("PaymentDescription", "Plan Purchase - " + consumerProduct.getConsumerProductName() + ", " + body.get("planName"));
                    // Relies on selectedState and address still holding the values confirmed
                    // during save.
                    body.put("StateCode", selectedState.getStateCode());
                    body.put("Zipcode", String.valueOf(address.getZipcode()));
                    body.put("City", address.getCity());
                    body.put("State", address.getState());
                    body.put("StateID", address.getStateId());
                    body.put("ConsumerFavLocID", address.getConsumerFavouriteLocationID());
                    body.put("PlanArray", AppUtils2.toMutableList(planDetail));
                    planPurchasePresenter.dispatchToPayableTask(body);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the purchase flow, which owns the requests started from it.
        planPurchasePresenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLocationSettingsSatisfied() {
        // Do nothing
    }

    @Override
    public void onLocationSettingsUnavailable() {
        // Do nothing
    }

    @Override
    public void onLocationPermissionDenied() {
        // Do nothing
    }
    @Override
    protected BaseView2 getView() {
        return this;
    }

}
