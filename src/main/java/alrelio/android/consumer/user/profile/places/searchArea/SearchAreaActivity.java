/*
 * Lets the user pick an address from their saved addresses, from typed search suggestions or from
 * an auto-detected location, then either returns it to the caller or moves on to the next screen
 * chosen by flowAction. onRestoreBundle reads the intent extras before startLocationTracking,
 * which waits until placesManager has address fields and, where required, states; only then are
 * the lists built. Typing filters the saved addresses locally and sends a debounced query to the
 * presenter. Auto-detection, suggestion picks and saved-address clicks each fill the selection
 * fields and end in finishWithSelection. That method may first ask for a missing state through
 * SelectLocationFragment, whose answer comes back through onLocationSelected.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.RouteMapActivity;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.common.places.AddressItem;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.InsuranceResponseHandler;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimApprovedArguments;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.serviceCenters.ServiceLocationsActivity;
import alrelio.android.consumer.service.servicemodes.ServiceModesActivity;
import alrelio.android.consumer.user.profile.places.AddressManager;
import alrelio.android.consumer.user.profile.places.EditPlaceActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.RxBus2;

public class SearchAreaActivity extends RouteMapActivity implements InsuranceResponseHandler, SelectLocationFragment.OnLocationSelectedListener, SearchAreaContract.View2 {

    /**
     * Used only to load the user's saved locations; the other presenter calls go through the
     * inherited presenter field.
     */
    SearchAreaPresenter searchAreaPresenter;
    SchedulerProvider2 locationHelper;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitleArea)
    TextView tvTitleArea;
    @BindView(R.id.rvPlaceSuggestions)
    RecyclerView rvSuggestions;
    @BindView(R.id.rvSavedAddresses)
    RecyclerView rvSavedAddresses;
    @BindView(R.id.llSearchAddress)
    LinearLayout llSearchAddress;
    @BindView(R.id.etSearchView)
    EditText etSearchView;
    @BindView(R.id.loader)
    AVLoadingIndicatorView loader;
    @BindView(R.id.tvSearchResultsTitle)
    TextView tvSearchResultsTitle;
    @BindView(R.id.tvSavedAddressesTitle)
    TextView tvSavedAddressesTitle;

    String tag = getClass().getName();
    private final String title = "Select Location";

    /**
     * When true, finishWithSelection hands the address back with result code 41 and ignores
     * flowAction.
     */
    private boolean isReturnResult;
    private boolean isNormalRequest;
    private boolean isSearching = false;
    /**
     * Values 4, 5, 6 and 7 drive the title, whether saved addresses are loaded and which screen
     * follows a selection; if extras are missing it stays 0.
     */
    private int flowAction;
    private int selectedIndex = -1;
    private int page = 1;
    /**
     * Defaults to -1 when the extra is absent, and is only forwarded to EditPlaceActivity.
     */
    private int addressRank;

    private String regionCode;
    /**
     * Set to "Existing address", "Auto Detect" or "Search String" depending on how the address was
     * chosen.
     */
    private String selectionSource = "";
    private String serviceCategory;
    /**
     * Cleared on every keystroke; onAddressSaved falls back to the saved address's pincode only
     * while this is empty.
     */
    private String pincode = "";
    private String state = "";
    private String city = "";
    private String landmark;
    /**
     * The last query actually sent for searching; isValidQuery refuses to resend the same text
     * ignoring case.
     */
    private String searchText;

    /**
     * Both are zeroed on every keystroke so a location from an earlier pick is not reused.
     */
    private double latitude;
    private double longitude;

    /**
     * Created on the thread that builds the activity, so the debounced search runs on the UI
     * thread.
     */
    private Handler handler = new Handler();
    private Runnable searchRunnable;

    private boolean isPushed = false;
    /**
     * The full list, either passed in through extras or loaded by searchAreaPresenter;
     * searchResults holds the filtered subset shown while typing.
     */
    private ArrayList<ConsumerAddress> savedAddresses;
    private ItemListAdapter<ConsumerAddress> savedAddressesAdapter;
    private ItemListAdapter<AddressItem> suggestionsAdapter;
    private ConsumerAddress selectedAddress;
    private List<AddressItem> suggestions = new ArrayList<>();
    private ArrayList<ConsumerAddress> searchResults;
    private ConsumerProduct product;
    private InvoiceForClaimArguments invoiceClaimArguments;
    private ClaimApprovedArguments claimApprovedArguments;
    private HashMap<String, Object> upgradeData;

    /**
     * Packs every argument into one Bundle and adds a readable "flow" label, e.g. flowAction 4
     * gives "Raise a Request" and 7 gives "".
     */
    public static Intent newIntent(Context context, ConsumerProduct product, String serviceCategory, int flowAction,
                                   boolean isReturnResult, boolean isNormalRequest, InvoiceForClaimArguments invoiceClaimArguments,
                                   ClaimApprovedArguments claimApprovedArguments, boolean isPushed) {
        Intent i = new Intent(context, SearchAreaActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("ConsumerProduct", product);
        bundle.putString("ServiceCategory", serviceCategory);
        bundle.putBoolean("IsReturnResult", isReturnResult);
        bundle.putInt("flowAction", flowAction);
        bundle.putBoolean("IsNormalRequest", isNormalRequest);
        bundle.putParcelable("InvoiceClaimArguments", invoiceClaimArguments);
        bundle.putParcelable("ClaimApprovedArguments", claimApprovedArguments);
        bundle.putBoolean("isPushed", isPushed);
        i.putExtras(bundle);
        i.putExtra("flow", flowLabel(flowAction));
        return i;
    }

    /**
     * Reuses the main builder with no claim-approved arguments and adds the upgrade map as a
     * Serializable extra, which getSelectedIndex reads back with getSerializableExtra.
     */
    public static Intent newIntent(Context context, ConsumerProduct product, String serviceCategory, int flowAction,
                                   boolean isReturnResult, boolean isNormalRequest,
                                   InvoiceForClaimArguments invoiceArguments, boolean isPushed,
                                   HashMap<String, Object> upgradeData) {

        final Intent intent = newIntent(context, product, serviceCategory, flowAction, isReturnResult,
                isNormalRequest, invoiceArguments, null, isPushed);
        intent.putExtra("UpgradeData", upgradeData);
        return intent;
    }

    /**
     * Supplies the saved addresses up front, so for flows 4, 6 and 7 startLocationTracking shows
     * them without asking the server; IsNormalRequest is not set here and reads back as true.
     */
    public static Intent createIntentForAddresses(Context context, ArrayList<ConsumerAddress> consumerAddresses,
                                                  int flowAction, boolean isReturnResult, boolean isPushed) {
        final Intent intent = new Intent(context, SearchAreaActivity.class);
        intent.putExtra("consumerAddresses", consumerAddresses);
        intent.putExtra("IsReturnResult", isReturnResult);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("flowAction", flowAction);
        intent.putExtra("flow", flowLabel(flowAction));
        return intent;
    }

    /**
     * Carries the rank that openEditPlace forwards in flow 5.
     */
    public static Intent createIntentForRank(Context context, int flowAction, int addressRank,
                                             boolean isReturnResult, boolean isPushed) {
        final Intent intent = new Intent(context, SearchAreaActivity.class);
        intent.putExtra("AddressRank", addressRank);
        intent.putExtra("IsReturnResult", isReturnResult);
        intent.putExtra("isPushed", isPushed);
        intent.putExtra("flowAction", flowAction);
        intent.putExtra("flow", flowLabel(flowAction));
        return intent;
    }

    /**
     * Debounces searching: each call cancels the pending search and posts a new one 300 ms later,
     * so typing "del" and then "delh" within that window searches only "delh".
     */
    public void scheduleSearch(String query) {
        handler.removeCallbacks(searchRunnable);
        setPendingSearch(query);
        handler.postDelayed(searchRunnable, 300);
    }

    private void setPendingSearch(String query) {
        searchRunnable = () -> performSearch(query);
    }

    /**
     * searchText is recorded before querying so that the same text does not pass isValidQuery
     * again.
     */
    private void performSearch(String query) {
        searchText = query;
        filterSuggestions(query);
    }

    /**
     * The extras must be read before startLocationTracking, because it depends on flowAction,
     * isPushed and savedAddresses.
     */
    @Override
    public void onRestoreBundle(Bundle savedInstanceState) {
        baseToolbar.setVisibility(View.GONE);
        loader.hide();
        getSelectedIndex();
        startLocationTracking();
    }

    @Override
    protected void injectComponent(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    protected String getScreenTitle() {
        return title;
    }

    @Override
    protected String getProductBrand() {
        return product != null ? product.getBrandName() : null;
    }

    @Override
    protected String getProductSubcategoryName() {
        return product != null ? product.getProductSubcategoryName() : null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_area;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setText("") below runs the text watcher that startLocationTracking has just attached,
        // which puts the full saved-address list back on screen.
        startLocationTracking();
        etSearchView.setText("");
        rvSuggestions.setVisibility(View.GONE);
        tvSearchResultsTitle.setVisibility(View.GONE);
    }

    /**
     * Missing keys fall back to: IsReturnResult true, IsNormalRequest true, isPushed false,
     * AddressRank -1 and flowAction 0; if there are no extras at all, every field keeps its Java
     * default.
     */
    private void getSelectedIndex() {

        Logger.d("getting data from intent");
        upgradeData = (HashMap<String, Object>) getIntent().getSerializableExtra("UpgradeData");
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            isReturnResult = extras.getBoolean("IsReturnResult", true);
            isNormalRequest = extras.getBoolean("IsNormalRequest", true);
            invoiceClaimArguments = extras.getParcelable("InvoiceClaimArguments");
            claimApprovedArguments = extras.getParcelable("ClaimApprovedArguments");
            isPushed = extras.getBoolean("isPushed", false);
            flowAction = extras.getInt("flowAction");
            savedAddresses = extras.getParcelableArrayList("consumerAddresses");
            product = extras.getParcelable("ConsumerProduct");
            serviceCategory = extras.getString("ServiceCategory");
            addressRank = extras.getInt("AddressRank", -1);
            // Flows 4 and 6 share one title and flow 7 uses another; the other flows keep the
            // title from the layout.
            if (flowAction == 4 || flowAction == 6) {
                tvTitleArea.setText(R.string.find_authorised_service);
            }
            if (flowAction == 7) {
                tvTitleArea.setText(R.string.area_name);
            }
        }
    }

    /**
     * No map is shown on this screen, so the map hooks further down return null or 0, or do
     * nothing.
     */
    @Override
    protected MapView getMapView() {
        return null;
    }

    /**
     * Attaches the search watcher and input limits, and styles the back button: a back arrow when
     * the screen was pushed, a cross otherwise, matching the exit animation in closeScreen.
     */
    private void isSheetExpanded() {

        etSearchView.addTextChangedListener(searchTextWatcher);
        // Text is checked against both filters, so a character outside the allowed set is rejected
        // and input stops at 50 characters.
        etSearchView.setFilters(new InputFilter[]{AppUtils.regexInputFilter("[A-Za-z0-9-!@#$%^&*()',:;./ ]*$"),
                //setting the length limit of the search query
                new InputFilter.LengthFilter(50) {
                }});

        if (isPushed) {
            ivBack.setImageResource(R.drawable.ic_back);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_back));
        } else {
            ivBack.setImageResource(R.drawable.ic_back_cross);
            ivBack.setColorFilter(ContextCompat.getColor(context, R.color.toolbar_cross));
        }
    }

    /**
     * Works as a gate: with no address fields it fetches countries; if states are mandatory but
     * not loaded it fetches state codes, and restWorkHandle calls this method again once those
     * arrive; only after that does it build the lists.
     */
    public void startLocationTracking() {
        isSheetExpanded();
        if (placesManager == null) {
            placesManager = new AddressManager(context, deviceInfo);
        }
        placesManager.setInsuranceHandler(this);
        placesManager.setView(this);
        if (placesManager.getAddressFields() == null || placesManager.getAddressFields().isEmpty()) {
            placesManager.fetchCountries(null);
        } else if (placesManager.isStateMandatory() &&
                (placesManager.getStates() == null || placesManager.getStates().isEmpty())) {
            placesManager.fetchStateCodes(null);
        } else {
            setupSuggestionsList();
            // Flow 5 never loads saved addresses; flows 4, 6 and 7 fetch them from the server only
            // when none were passed in.
            if (flowAction == 4 || flowAction == 7 || flowAction == 6) {
                if (savedAddresses == null) {
                    hideLoader();
                } else {
                    showSavedAddresses(savedAddresses);
                }
            }
            //Update the product if it's changed during address selection.
            RxBus2.subscribe2("productVerified", this, o -> onProductVerified(o));
            AppUtils.setupFocusableField(etSearchView, llSearchAddress);
        }
    }

    private void onProductVerified(Object data) {
        if (data instanceof ConsumerProduct) {
            product = (ConsumerProduct) data;
        }
    }

    /**
     * Shows the loader and asks searchAreaPresenter for the user's locations; showLocations hides
     * it again when the list arrives.
     */
    private void hideLoader() {
        loader.show();
        searchAreaPresenter.loadUserLocations(deviceInfo.getUserId());
    }

    @Override
    public void showLocations(ArrayList<ConsumerAddress> consumerAddresses) {
        loader.hide();
        // Stored as the full list so that later keystrokes filter this server result.
        savedAddresses = consumerAddresses;
        showSavedAddresses(savedAddresses);
    }

    /**
     * Writes a formatted description into each entry, so filtered results, which share the same
     * objects, are formatted too; a null or empty list hides the section.
     */
    private void showSavedAddresses(ArrayList<ConsumerAddress> consumerAddresses) {
        Logger.d("updating saved addresses");
        if (consumerAddresses != null && consumerAddresses.size() > 0) {
            for (ConsumerAddress ca: consumerAddresses) {
                ca.setDescription(placesManager.formatAddress(ca));
            }
            setupSavedAddresses();
            rvSavedAddresses.setVisibility(View.VISIBLE);
            tvSavedAddressesTitle.setVisibility(View.VISIBLE);
            savedAddressesAdapter.setItems(consumerAddresses);
        } else {
            rvSavedAddresses.setVisibility(View.GONE);
            tvSavedAddressesTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the adapter only once; later updates only swap its items through setItems.
     */
    private void setupSavedAddresses() {
        if (savedAddressesAdapter == null) {
            savedAddressesAdapter = new AdapterBuilder2<>(context, ConsumerAddress.class,
                    R.layout.item_saved_addresses, VH_SavedPlace::new)
                    .withItems(savedAddresses)
                    .withStableIds(true)
                    .withClickListener((index, item) -> onSavedAddressClicked(index, item))
                    .build();

            rvSavedAddresses.setLayoutManager(new LinearLayoutManager(context));
            rvSavedAddresses.setAdapter(savedAddressesAdapter);
            rvSavedAddresses.setHasFixedSize(true);
        }
    }

    /**
     * An address with no state first has its details completed by the presenter, with
     * applySelectedStateCity as the callback. Its state id is then taken from the activity's state
     * field before finishWithSelection runs.
     */
    private void onSavedAddressClicked(int position, Object item) {
        Logger.d("savedAddressesItem clicked");
        selectedAddress = (ConsumerAddress) item;
        selectedIndex = position;
        selectionSource = "Existing address";
        final ConsumerAddress address = selectedAddress;
        if (TextUtils.isEmpty(address.getState())) {
            presenter.updateAddressDetails(selectedAddress, placesManager, this::applySelectedStateCity);
        }
        selectedAddress.setStateId(placesManager.findStateId(state));
        finishWithSelection();
    }

    /**
     * Copies the state and city that the presenter filled in back into the activity's selection
     * fields.
     */
    private void applySelectedStateCity() {
        state = selectedAddress.getState();
        city = selectedAddress.getCity();
    }

    /**
     * Runs on each pass through the final branch of startLocationTracking, so each pass installs a
     * new suggestions adapter.
     */
    private void setupSuggestionsList() {
        suggestionsAdapter = new AdapterBuilder2<>(context, AddressItem.class,
                R.layout.item_place_search_suggestion, VH_SearchedPlace::new)
                .withStableIds(true)
                .withClickListener((index, item) -> onSuggestionClicked(index, item))
                .build();

        rvSuggestions.setLayoutManager(new LinearLayoutManager(context));
        rvSuggestions.setAdapter(suggestionsAdapter);
    }

    private void onSuggestionClicked(int index, Object item) {
        selectSuggestion((AddressItem) item, index);
    }

    @Override
    public void showLoading() {
        showProgress(getString(R.string.processing), false);
    }

    /**
     * A null or empty result only shows a toast. Otherwise the first address supplies the
     * landmark, state and city, the coordinates come from the arguments, and the selection
     * completes at once.
     */
    @Override
    public void onLocationAddressed(double lat, double lng, List<? extends Address> addresses, String zipCode) {
        if (addresses == null || addresses.isEmpty()) {
            Toast.makeText(context, "Unable to locate your position", Toast.LENGTH_LONG).show();
            hideLoading();
        } else {
            pincode = zipCode;
            hideLoading();
            selectionSource = "Auto Detect";
            selectedIndex = 0;
            latitude = lat;
            longitude = lng;
            landmark = presenter.formatAddressLines(addresses.get(0));
            state = placesManager.getStateFromAddress(addresses.get(0));
            city = placesManager.getLocalityFrom(addresses.get(0));
            buildSelectedAddress();
            finishWithSelection();
        }
    }

    @Override
    public void showText(String text) {
        showProgress(text, false);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    /**
     * Relies on setupSuggestionsList having created the adapter. The results title and list are
     * visible only when there is at least one suggestion.
     */
    @Override
    public void showPlaceSuggestions(List<AddressItem> addressItems) {

        suggestions = addressItems;
        suggestionsAdapter.setItems(suggestions);
        if (suggestions.size() > 0) {
            rvSuggestions.setVisibility(View.VISIBLE);
            tvSearchResultsTitle.setVisibility(View.VISIBLE);
        } else {
            rvSuggestions.setVisibility(View.GONE);
            tvSearchResultsTitle.setVisibility(View.GONE);
        }
    }

    /**
     * The coordinates are parsed from strings, so a null or non-numeric value throws here. A
     * pincode already taken from the suggestion text wins; otherwise the address's pincode is
     * used, and if that is also empty where pincode is mandatory the selection stops with a
     * message.
     */
    @Override
    public void onAddressSaved(ConsumerAddress address) {
        latitude = Double.parseDouble(address.getLat());
        longitude = Double.parseDouble(address.getLng());
        if (TextUtils.isEmpty(pincode)) {
            pincode = address.getPincode();
            if (placesManager.isPinCodeMandatory() && TextUtils.isEmpty(pincode)) {
                hideLoading();
                showMessage(context.getString(R.string.could_nt_detect_your_loc), true);
                return;
            }
        }
        landmark = address.getLandmark();
        state =  placesManager.findStateName(address.getState());
        city = address.getCity();
        buildSelectedAddress();
        finishWithSelection();
        hideLoading();
    }

    @Override
    public void showMessage(String msg, boolean isFail) {
        showMessageWithDuration(msg, 0, isFail);
    }

    /**
     * When placesManager rejects the address's state, a picker limited to "StateCode" opens with
     * auto-detect hidden, and onLocationSelected calls this again. Otherwise a result-returning
     * caller gets code 41; else flows 4 and 7 open service modes, 5 opens the place editor and 6
     * opens service locations. Any other flowAction leaves the screen open.
     */
    private void finishWithSelection() {

        if (!placesManager.isStateValid(selectedAddress)) {
            final SelectLocationFragment locationFragment = new SelectLocationFragment();
            final RequiredPaymentParams paymentParams = new RequiredPaymentParams();
            paymentParams.setRequiredParameter("StateCode");
            paymentParams.setStates(placesManager.getStates());
            locationFragment.setPaymentParams(paymentParams);
            locationFragment.setHideAutoDetect(true);
            locationFragment.show(getSupportFragmentManager(), "select location");
        } else {
            if (isReturnResult) {
                Intent intent = new Intent();
                intent.putExtra("ConsumerAddress", selectedAddress);
                setResult(41, intent);
                closeScreen();
            } else if (flowAction == 4 || flowAction == 7) {
                openServiceModes(selectedAddress);
            } else if (flowAction == 5) {
                openEditPlace(selectedAddress);
            } else if (flowAction == 6) {
                navigateToServiceLocations(selectedAddress);
            }
        }
    }

    /**
     * Opened with request code 42; onActivityResult closes this screen when the editor returns
     * RESULT_OK.
     */
    private void openEditPlace(ConsumerAddress consumerAddress) {
        Intent intent = new Intent(context, EditPlaceActivity.class);
        intent.putExtra("ConsumerAddress", consumerAddress);
        intent.putExtra("AddressRank", addressRank);
        intent.putExtra("flow", "AddAddress");
        intent.putExtra("isPushed", true);
        startActivityForResult(intent, 42);
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Passes the full saved-address list along with the chosen address.
     */
    private void openServiceModes(ConsumerAddress consumerAddress) {
        startActivity(ServiceModesActivity.newIntent(context, product, consumerAddress,
                savedAddresses, serviceCategory, isNormalRequest, invoiceClaimArguments, claimApprovedArguments, upgradeData));
        overridePendingTransition(R.anim.enter_from_right,  R.anim.stay);
    }

    private void navigateToServiceLocations(ConsumerAddress consumerAddress) {
        // The literal 6 here matches the flowAction value that leads to this branch.
        startActivity(ServiceLocationsActivity.createIntent(context, product, consumerAddress, screenName, 6));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    /**
     * Does not call super, so the exit animation from closeScreen is always applied.
     */
    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    @OnClick
    public void exit() {
        onBackPressed();
    }

    /**
     * overridePendingTransition after finish sets the exit animation for this finish: slide right
     * when pushed, slide down otherwise.
     */
    private void closeScreen() {
        finish();
        if (isPushed) {
            overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
        } else {
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        }
    }

    //when user wants to autoDetectLocation
    @OnClick
    public void autoDetectLocation(View view) {
        // The click is tracked before requestLocationPermission, which is inherited from
        // RouteMapActivity.
        eventTracker.trackClick(view, getScreenTitle(), screenName);
        requestLocationPermission();
    }

    /**
     * Builds a new address from the selection fields. The same pincode is stored as both pincode
     * and zipcode, and the coordinates become strings, e.g. 12.5 becomes "12.5".
     */
    private void buildSelectedAddress() {
        selectedAddress = new ConsumerAddress();
        selectedAddress.setLandmark(landmark);
        selectedAddress.setLng(String.valueOf(longitude));
        selectedAddress.setLat(String.valueOf(latitude));
        selectedAddress.setRegionCode(regionCode);
        selectedAddress.setPincode(pincode);
        selectedAddress.setZipcode(pincode);
        selectedAddress.setState(state);
        selectedAddress.setCity(city);
        selectedAddress.setStateId(placesManager.findStateId(state));
    }

    /**
     * An empty query resets the suggestion list but sends no search.
     */
    private void filterSuggestions(CharSequence query) {
        suggestions = new ArrayList<>();
        if (!TextUtils.isEmpty(query)) {
            presenter.onSearchQueryChanged(query);
        }
    }

    /**
     * Shows progress, which hideLoading clears later. The pincode comes from the presenter's check
     * of the suggestion text, and the whole text becomes the landmark before the presenter
     * resolves the place.
     */
    private void selectSuggestion(AddressItem addressItem, int position) {
        showLoading();
        pincode = presenter.validatePincode(addressItem.getAddress());
        landmark = addressItem.getAddress();
        selectedIndex = position;
        selectionSource = "Search String";
        presenter.onPlaceSelected(addressItem);
    }

    /**
     * A null state or one with id -1 from the picker is ignored; a real state is written into the
     * address before the selection is retried.
     */
    @Override
    public void onLocationSelected(State state, String source) {
        if (state != null && state.getStateID() != -1) {
            selectedAddress.setState(state.getState());
            selectedAddress.setStateId(state.getStateID());
            finishWithSelection();
        }
    }

    /**
     * Only a RESULT_OK from the place editor, request 42, closes this screen; super still runs for
     * every result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 42) {
                closeScreen();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Filters the saved addresses locally on each change and, for long enough new text, schedules
     * a remote search.
     */
    private final TextWatcher searchTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            pincode = "";
            latitude = 0;
            longitude = 0;
            // Lowercased for the local match only; the remote search below uses the raw text.
            final String query = etSearchView.getText().toString().toLowerCase();
            if (TextUtils.isEmpty(query)) {
                showSavedAddresses(savedAddresses);
            } else { //Searching for search text in saved addresses
                // When there are no saved addresses, a non-empty query leaves the saved section as
                // it is.
                if (savedAddresses != null && savedAddresses.size() > 0) {
                    searchResults = new ArrayList<>();
                    // No scheduler is set, so this runs synchronously and searchResults is
                    // complete by the next line.
                    Observable.fromIterable(savedAddresses)
                            .filter(item -> matchesSearch(query, item))
                            .forEach(this::addSearchResult);
                    Logger.d("search result in saved addresses : " + searchResults.size());
                    showSavedAddresses(searchResults);
                }
            }

            // Requires at least 3 non-blank characters that differ from the last query sent.
            if (isValidQuery(etSearchView.getText().toString(), searchText)) {
                scheduleSearch(etSearchView.getText().toString());
            }
        }

        // Declared to throw Exception so it fits RxJava's Consumer interface.
        private void addSearchResult(ConsumerAddress searchedAddress) throws Exception {
            searchResults.add(searchedAddress);
        }

        // Declared to throw Exception so it fits RxJava's Predicate interface.
        private boolean matchesSearch(String query, ConsumerAddress address) throws Exception {
            return matchesAddress(address, query);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Checks the query, already lowercased by the caller, against the address text, landmark,
     * type, state, city and postcode.
     */
    private boolean matchesAddress(ConsumerAddress address, String query) {
        return AppUtils.matchesAddressFields(query, address.getAddress(), address.getLandmark(),
                address.getAddressType(), address.getState(), address.getCity(),
                address.getPostcode());
    }

    /**
     * Examples: "ab " trims to 2 characters and fails; "Pune" after searchText "pune" fails;
     * "Puneq" passes. While searchText is still null, equalsIgnoreCase returns false, so the first
     * valid query always passes.
     */
    private boolean isValidQuery(String query, String searchText) {
        return !TextUtils.isEmpty(query) &&
                query.trim().length() >= 3 &&
                !query.trim().equalsIgnoreCase(searchText);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void onLocationSettingsFailed() {
    }

    @Override
    public void onLocationSettingsUnavailable() {
    }

    @Override
    public void onLocationPermissionDenied() {
    }

    /**
     * The empty check also guards against null, because a switch on a null string throws. Only
     * "getStateCodes" is handled: it reruns startLocationTracking so the state gate can pass.
     */
    @Override
    public void restWorkHandle(String apiName, HashMap<String, Object> dataMap) {
        if (!TextUtils.isEmpty(apiName)) {
            switch (apiName) {
                case "getStateCodes":
                    startLocationTracking();
                    break;
            }
        }
    }

    /**
     * Flow 7 and any value not listed map to an empty label.
     */
    private static String flowLabel(int flowAction) {
        switch (flowAction)
        {
            case 5:
                return "Device Info";
            case 6:
                return "Locate Service Center";
            case 4:
                return "Raise a Request";
            default:
                return "";
        }
    }

    @Override
    protected void updateMap(com.google.android.gms.maps.GoogleMap map) {

    }

    @Override
    public void resetLocation() {

    }

    @Override
    protected void onPermissionDenied() {

    }

    @Override
    protected LatLng getDestinationLatLng() {
        return null;
    }

    @Override
    protected void onLocationChanged(Location location) {

    }

    @Override
    protected void prepareMap(com.google.android.gms.maps.GoogleMap googleMap) {

    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected void extendBounds(LatLngBounds.Builder builder) {

    }

    /**
     * Returns this activity as the view, since it implements the view contract itself.
     */
    @Override
    protected BaseView2 getView() {
        return this;
    }
}
