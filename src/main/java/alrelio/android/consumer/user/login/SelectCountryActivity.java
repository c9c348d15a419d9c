/*
 * Lets the user choose a country from a filterable list, or by detecting their location, and
 * returns the choice to the caller as an activity result. It extends the map-based route activity
 * but leaves every map hook and most location hooks empty. Setup runs from onRestoreBundle, which
 * builds the list adapter and asks the presenter to load countries. Typing in the search field
 * asks the presenter to filter, and showCountries swaps in the results. Both a picked country and
 * a detected country code go through finishWithCountry. That method switches the API base URL,
 * reinitializes the app component and finishes with RESULT_OK.
 */
package alrelio.android.consumer.user.login;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.RouteMapActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.places.AddressItem;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.user.models.CountryData;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;

public class SelectCountryActivity extends RouteMapActivity implements LoginContract.CountryListView {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearchView)
    EditText etSearchView;
    @BindView(R.id.llSearchCountries)
    LinearLayout llSearchAddress;
    @BindView(R.id.tvCurrentSelectedCountry)
    TextView tvCurrentSelectedCountry;
    @BindView(R.id.tvAutoDetect)
    TextView tvAutoDetect;
    @BindView(R.id.rvCountryList)
    RecyclerView rvCountryList;

    /**
     * Built in startLocationTracking; showCountries and the check listener rely on that having run
     * first.
     */
    private ItemListAdapter<CountryData> countryAdapter;
    /**
     * Assigned outside this class. startLocationTracking and textChanged both call it.
     */
    SelectCountryPresenter selectCountryPresenter;
    Picasso picasso;

    @Override
    public void onRestoreBundle(Bundle bundle) {
        // All screen setup starts here, not in onCreate.
        startLocationTracking();
    }

    /**
     * Hides the toolbar and fills the current-country label from the app config. The label is
     * shown only when FeatureFlags.showCurrentCountry is set.
     */
    private void getSelectedIndex() {
        baseToolbar.setVisibility(View.GONE);
        String country = context.getString(R.string.current_selected_country) + " " + AppConfigHelper.getCountryName();
        tvCurrentSelectedCountry.setText(country);
        tvCurrentSelectedCountry.setVisibility(FeatureFlags.showCurrentCountry ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void injectDependencies(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    public void startLocationTracking() {
        getSelectedIndex();
        // Single-select with checkboxes. The check listener sets each row's checked view, and an
        // item click finishes the screen with that country.
        countryAdapter = new AdapterBuilder2<>(context, CountryData.class, R.layout.item_country_data, this::createCountryViewHolder)
                .setMultiSelect(false)
                .setShowCheckbox(true)
                .setCollapsible(true)
                .setSpanCount(2)
                .setCheckListener(SelectCountryActivity::setCountryChecked)
                .setItemClickListener(this::onCountrySelected)
                .build();
        rvCountryList.setLayoutManager(new LinearLayoutManager(this));
        rvCountryList.setAdapter(countryAdapter);
        // The loaded list arrives through showCountries.
        selectCountryPresenter.loadCountries();
        AppUtils.setupFocusableField(etSearchView, llSearchAddress);
    }

    private VH_Country createCountryViewHolder(View view) {
        return new VH_Country(view, picasso);
    }

    /**
     * Static because it only touches the holder. The cast holds because every holder is made by
     * createCountryViewHolder.
     */
    private static void setCountryChecked(BaseViewHolder holder, boolean checked) {
        VH_Country viewHolder = (VH_Country) holder;
        viewHolder.tvCheckedCountryName.setChecked(checked);
    }

    private void onCountrySelected(int i, CountryData country, boolean selected) {
        // The chosen country is stored in Hawk under "currentCountry" before finishing, so it is
        // kept beyond this screen.
        Hawk.put("currentCountry", country);
        finishWithCountry(country.getCountryCode(), country);
    }

    void textChanged(Editable editable) {
        // Reads the field again and trims it, so typing "  fr " filters by "fr". Clearing the
        // field filters by an empty query.
        selectCountryPresenter.filterCountries(etSearchView.getText().toString().trim());
    }

    @Override
    public void onBackPressed() {
        // finish and the slide-down exit animation follow the base back handling.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
    }

    @Override
    public void showCountries(List<CountryData> countries) {
        // A null or empty list leaves the adapter unchanged, so earlier items stay visible.
        // Otherwise the list replaces the rows shown, so a search shows only its matches.
        if (countries != null && countries.size() != 0) {
            countryAdapter.replaceItems(countries);
        }

    }

    @Override
    protected BaseView2 getViewCallback() {
        return SelectCountryActivity.this;
    }

    public void finishWithCountry(String regionCode, CountryData countryData) {
        // A null or empty region code keeps the screen open and only logs. Otherwise the base URL
        // is set from the country data, or a fixed default when the data is null. The app
        // component is then rebuilt, and the result carries both the region code and the country
        // data.
        if (!TextUtils.isEmpty(regionCode)) {
            // Without country data the default core API endpoint is used
            deviceInfo.setBaseUrl(countryData == null ? "https://node.backend.example/coreapiv5/v5/" : countryData.getCoreBaseUrl());
            ((AlrelioApp) application).initAppComponent();
            Intent intent = new Intent();
            intent.putExtra("RegionCode", regionCode);
            intent.putExtra("CountryData", countryData);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
        } else {
            Logger.d("countryData Null");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_country;
    }

    @OnClick
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void showLoading() {
        showProgressMessage(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void showMessage(String message, boolean finish) {
        showMessage(message, 0, finish);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick
    public void autoDetectLocation() {
        // The detected address comes back through onLocationAddressed.
        LocationDetector.detect(locationClient, this);
    }

    public void onLocationReady() {

    }

    @Override
    public void onLocationSettingsUnavailable() {

    }

    @Override
    protected void onLocationChanged(Location location) {


    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    protected void onPermissionDenied() {

    }

    @Override
    protected MapView getMapView() {
        return null;
    }

    @Override
    protected void prepareMap(GoogleMap googleMap) {

    }

    @Override
    protected LatLng getDestinationLatLng() {

        return null;
    }

    @Override
    protected void extendBounds(LatLngBounds.Builder builder) {

    }

    @Override
    public void showPlaceSuggestions(List<AddressItem> list) {
    }

    @Override
    public void onAddressSaved(ConsumerAddress address) {
    }

    @Override
    protected void updateMap(GoogleMap googleMap) {

    }

    @Override
    public void onLocationAddressed(double lat, double lng, List<? extends Address> addressList, String address) {
        if (addressList != null) {
            // Only the first address is used. Its country code, such as "DE", becomes the region
            // code and no country data is passed, so the default base URL is chosen.
            Address address1 = addressList.get(0);
            String regionCode = address1.getCountryCode();
            finishWithCountry(regionCode, null);
        }
    }

    @Override
    public void resetLocation() {
    }

    protected int getToolbarMenuId() {
        return 0;
    }

    @Override
    public void showText(String msg) {
        // Shows msg through the same progress helper that showLoading uses.
        showProgressMessage(msg, false);
    }
}
