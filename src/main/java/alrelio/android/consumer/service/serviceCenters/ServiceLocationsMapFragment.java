/*
 * Shows the service centers supplied by the parent fragment as pins on a map, with a card
 * describing the tapped center. On view creation the centers are copied from the parent
 * ServiceCenterListener, the card is set to its collapsed state and the map is loaded. onMapLoaded
 * adds one pin per center and wires marker and map clicks. A marker click fills the card and
 * records the selected marker, center and index; taps on the card, the map or the touch handler
 * expand or collapse it. The flowAction argument decides which actions the expanded card offers
 * and whether card taps reach the listener.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.fragment.LocationMapFragment;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.places.AddressItem;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.RxBus2;

public class ServiceLocationsMapFragment extends LocationMapFragment implements View.OnTouchListener {

    private final String screenTitle = "Service Center Map";
    private Bundle arguments;
    @BindView(R.id.mvServiceCenters)
    MapView mvServiceCenters;
    @BindView(R.id.tvServiceCenterName)
    TextView tvServiceCenterName;
    @BindView(R.id.tvServiceLocationDistance)
    TextView tvServiceLocationDistance;
    @BindView(R.id.tvServiceCenterDetails)
    TextView tvServiceCenterDetails;
    @BindView(R.id.tvAddressDetails)
    TextView tvAddressDetails;
    @BindView(R.id.rlServiceCenter)
    RelativeLayout rlServiceCenter;
    @BindView(R.id.llWorkingDays)
    LinearLayout llWorkingDays;
    @BindView(R.id.tvWorkingTime)
    TextView tvWorkingTime;
    @BindView(R.id.vDivider)
    View vDivider;
    @BindView(R.id.tvMonday)
    TextView tvMonday;
    @BindView(R.id.tvTuesday)
    TextView tvTuesday;
    @BindView(R.id.tvWednesday)
    TextView tvWednesday;
    @BindView(R.id.tvThursday)
    TextView tvThursday;
    @BindView(R.id.tvFriday)
    TextView tvFriday;
    @BindView(R.id.tvSaturday)
    TextView tvSaturday;
    @BindView(R.id.tvSunday)
    TextView tvSunday;
    @BindView(R.id.ivProceedCenter)
    ImageView ivProceedCenter;
    @BindView(R.id.tvNoServiceCenters)
    TextView tvNoServiceCenters;
    @BindView(R.id.rlMapContainer)
    RelativeLayout rlMapContainer;
    @BindView(R.id.llActions)
    LinearLayout llActions;
    @BindView(R.id.tvGetDirection)
    TextView tvGetDirection;
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.rlServiceCenterCard)
    RelativeLayout rlServiceCenterCard;

    /**
     * Centers from both parent lists, regular ones first and nearby ones after, with duplicates
     * kept; selectedIndex is a position in this combined list.
     */
    private ArrayList<ServiceCenter> serviceCenters = new ArrayList<>();
    /**
     * Position of the last center a pin was placed for in onMapLoaded; getDestination returns it,
     * and it stays null when there are no centers.
     */
    private LatLng centerLatLng;
    /**
     * The three selection fields are set together by onMarkerClick; until the first marker click
     * the marker and center are null and the index is -1. A map click changes only the pin icon,
     * not these fields.
     */
    private Marker selectedMarker = null;
    private ServiceCenter selectedServiceCenter = null;
    private int selectedIndex = -1;
    /**
     * Read from the arguments, where a missing key reads as 0; the value 6 turns on the direction
     * and call actions and keeps card taps from reaching the listener.
     */
    private int flowAction;
    private ServiceCenterListener listener;
    /**
     * The look of each weekday view as inflated, in Monday-to-Sunday order, captured once in
     * createLocationCallback so showWorkingDays can undo the previous center's marking.
     */
    private Drawable[] defaultDayBackgrounds;
    private ColorStateList[] defaultDayTextColors;

    /**
     * The bundle must be non-null for showLoading to copy the parent's centers, and it supplies
     * the flowAction int.
     */
    public static ServiceLocationsMapFragment newInstance(Bundle arguments) {
        ServiceLocationsMapFragment fragment = new ServiceLocationsMapFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * No presenter is created; the centers come from the parent listener instead.
     */
    @Override
    protected BaseView2 createPresenter() {
        return null;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_centers_map, container, false);
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    /**
     * Order matters: showLoading fills serviceCenters first, because createLocationCallback picks
     * between the map and the empty message from its size.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLoading();
        createLocationCallback();
    }

    /**
     * The fragment lifecycle runs onAttach before onViewCreated, so the listener is known by the
     * time showLoading reads it. A parent that does not implement the interface leaves it null,
     * and each use of listener below is null-checked.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof ServiceCenterListener) {
            this.listener = ((ServiceCenterListener) getParentFragment());
        }
    }

    /**
     * Copies the parent's centers into serviceCenters and reads flowAction; it shows no loading
     * UI. With a null arguments bundle neither happens, so the screen shows the empty message even
     * if the parent has centers.
     */
    private void showLoading() {
        arguments = getArguments();
        if (arguments != null) {
            com.orhanobut.logger.Logger.d("Data found in arguments");
            if (listener != null) {
                // Each list is null- and empty-checked on its own; regular centers are appended
                // before nearby ones, and marker indexes follow that order.
                if (listener.getServiceCenters() != null
                        && !listener.getServiceCenters().isEmpty()) {
                    serviceCenters.addAll(listener.getServiceCenters());
                }
                if (listener.getNearbyServiceCenters() != null
                        && !listener.getNearbyServiceCenters().isEmpty()) {
                    serviceCenters.addAll(listener.getNearbyServiceCenters());
                }
            }
            flowAction = arguments.getInt("flowAction");
        } else {
            com.orhanobut.logger.Logger.d("Data not found in arguments");
        }
    }

    /**
     * Prepares the screen once per view: collapses the card to name and distance, records the
     * default day styles, shows the map or the empty message, wires the two action buttons and
     * subscribes to bus events.
     */
    private void createLocationCallback() {
        // With the custom card layout flag the card gets the 12dp dimension as left and right
        // margins and none at top and bottom; the cast holds only while the card's parent is a
        // RelativeLayout.
        if (FeatureFlags.customCardLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlServiceCenterCard.getLayoutParams();
            layoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen._12dp),
                    0,
                    context.getResources().getDimensionPixelSize(R.dimen._12dp),
                    0);
            rlServiceCenterCard.setLayoutParams(layoutParams);
        }
        // Start collapsed; showInfoWindow and hideInfoWindow toggle these same views later.
        tvAddressDetails.setVisibility(View.GONE);
        llWorkingDays.setVisibility(View.GONE);
        tvWorkingTime.setVisibility(View.GONE);
        ivProceedCenter.setVisibility(View.GONE);
        // Taken before any center is shown, so the arrays hold the layout's original look.
        TextView[] dayViews = dayViews();
        defaultDayBackgrounds = new Drawable[dayViews.length];
        defaultDayTextColors = new ColorStateList[dayViews.length];
        for (int index = 0; index < dayViews.length; index++) {
            defaultDayBackgrounds[index] = dayViews[index].getBackground();
            defaultDayTextColors[index] = dayViews[index].getTextColors();
        }

        // serviceCenters is initialized at its declaration, so only its size decides here; the map
        // is loaded only when there is at least one center.
        if (serviceCenters != null && serviceCenters.size() > 0) {
            rlMapContainer.setVisibility(View.VISIBLE);
            tvNoServiceCenters.setVisibility(View.GONE);
            loadMapIfNeeded();
        } else {
            rlMapContainer.setVisibility(View.GONE);
            tvNoServiceCenters.setVisibility(View.VISIBLE);
        }

        tvGetDirection.setOnClickListener(this::onGetDirectionClicked);
        tvCall.setOnClickListener(this::onCallClicked);

        subscribeToEvents();
    }

    /**
     * Passes the selected center's coordinates and name to openDirections; does nothing before the
     * first marker click.
     */
    private void onGetDirectionClicked(View view) {
        if (selectedServiceCenter != null) {
            openDirections(context, selectedServiceCenter.getLat(),
                    selectedServiceCenter.getLng(),
                    selectedServiceCenter.getServiceLocationName()
            );
        }
    }

    /**
     * Hands the selected center to the parent's openServiceCenter; needs both a listener and a
     * selection.
     */
    private void onCallClicked(View view) {
        if (listener != null && selectedServiceCenter != null) {
            listener.openServiceCenter(selectedServiceCenter);
        }
    }

    /**
     * Each object posted under the productVerified key goes to storeConsumerProduct.
     */
    private void subscribeToEvents() {
        RxBus2.subscribe2("productVerified", this, o -> storeConsumerProduct(o));
    }

    /**
     * Replaces the ConsumerProduct entry in the bundle read in showLoading, which is the
     * fragment's own arguments bundle, so later reads of getArguments see the verified product.
     * Objects of other types, or a fragment created without arguments, are ignored.
     */
    private void storeConsumerProduct(Object object) throws Exception {
        if (object instanceof ConsumerProduct && arguments != null) {
            arguments.remove("ConsumerProduct");
            arguments.putParcelable("ConsumerProduct", (ConsumerProduct) object);
        }
    }

    /**
     * Fills the card for one center. tvServiceCenterDetails is hidden first, but
     * bindServiceCenterInfo then sets its visibility from the firm name, so it ends visible
     * whenever that name is non-empty.
     */
    private void showServiceCenter(ServiceCenter serviceCenter) {
        if (serviceCenter != null) {
            rlServiceCenter.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.GONE);
            tvServiceCenterDetails.setVisibility(View.GONE);
            // The listener captures this center, but the index comes from selectedIndex at tap
            // time, which onMarkerClick sets right after this method returns.
            rlServiceCenter.setOnClickListener(view -> onServiceCenterCardClicked(serviceCenter, view));
            bindServiceCenterInfo(serviceCenter);
            showWorkingTime(serviceCenter);
            showWorkingDays(serviceCenter);
        }
    }

    private void onServiceCenterCardClicked(ServiceCenter serviceCenter, View view) {
        onServiceCenterSelected(serviceCenter, selectedIndex);
    }


    /**
     * Two-step tap: on a collapsed card (address GONE) it expands through showInfoWindow; on an
     * expanded card it passes the center to the listener, except with flowAction 6, which only
     * logs. A card whose address view is INVISIBLE does nothing.
     */
    private void onServiceCenterSelected(ServiceCenter serviceCenter, int position) {
        if (tvAddressDetails.getVisibility() == View.VISIBLE) {
            if (flowAction == 6) {
                com.orhanobut.logger.Logger.d("Service location clicked");
            } else if (listener != null) {
                listener.onServiceCenterClick(serviceCenter, position);
            }
        } else if (tvAddressDetails.getVisibility() == View.GONE) {
            showInfoWindow();
        }
    }

    /**
     * Rounds the distance to two decimals before scaling: 3.14159 becomes 314.159, Math.round
     * gives 314, and dividing by 100.0 gives 3.14. The AppConfigHelper multiplier is applied after
     * rounding, so the product itself is not rounded.
     */
    private void bindServiceCenterInfo(ServiceCenter serviceCenter) {
        double value = serviceCenter.getDistance();
        value = Math.round(value * 100.0) / 100.0;
        tvServiceCenterName.setText(serviceCenter.getServiceLocationName());
        tvServiceCenterDetails.setText(serviceCenter.getNameOfFirm());
        tvServiceCenterDetails.setVisibility(TextUtils.isEmpty(serviceCenter.getNameOfFirm()) ? View.GONE : View.VISIBLE);
        tvAddressDetails.setText(serviceCenter.getAddress());
        tvServiceLocationDistance.setText(getString(R.string.some_km, value * AppConfigHelper.getDistanceMultiplier(), AppConfigHelper.getDistanceUnit()));
    }

    /**
     * Monday-to-Sunday order; the default-style arrays use the same indexes.
     */
    private TextView[] dayViews() {
        return new TextView[]{tvMonday, tvTuesday, tvWednesday, tvThursday, tvFriday, tvSaturday, tvSunday};
    }

    /**
     * Resets every weekday to its default look first, because the same views serve each center
     * that a marker click shows.
     */
    private void showWorkingDays(ServiceCenter serviceCenter) {
        TextView[] dayViews = dayViews();
        for (int index = 0; index < dayViews.length; index++) {
            dayViews[index].setBackground(defaultDayBackgrounds[index]);
            dayViews[index].setTextColor(defaultDayTextColors[index]);
        }
        // The comma list wins over working hours when both exist. Tokens are matched whole and
        // case-insensitively: "Mon,wed" marks Monday and Wednesday, while "Mon, Wed" leaves
        // Wednesday unmarked because its token is " Wed". Unknown tokens are skipped.
        if (!TextUtils.isEmpty(serviceCenter.getWorkingDays())) {

            String[] amcWorkingDays = serviceCenter.getWorkingDays().split(",");
            for (int index = 0; index < amcWorkingDays.length; index++) {
                String day = amcWorkingDays[index];
                com.orhanobut.logger.Logger.d("Day : " + day);
                if (day.equalsIgnoreCase("Mon")) {
                    tvMonday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvMonday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Tue")) {
                    tvTuesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvTuesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Wed")) {
                    tvWednesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvWednesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Thu")) {
                    tvThursday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvThursday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Fri")) {
                    tvFriday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvFriday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Sat")) {
                    tvSaturday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvSaturday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                } else if (day.equalsIgnoreCase("Sun")) {
                    tvSunday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                    tvSunday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                }
            }

        } else if (serviceCenter.getWorkingHours() != null && !serviceCenter.getWorkingHours().isEmpty()) {
            // Only days with at least one active slot are marked, matched by their three-letter
            // day string the same way as the comma list.
            for (ScheduleDate scheduleDate : serviceCenter.getWorkingHours()) {
                if (scheduleDate.isAtleastOnSlotActive()) {
                    String day = scheduleDate.getDayString();
                    if (day.equalsIgnoreCase("Mon")) {
                        tvMonday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvMonday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Tue")) {
                        tvTuesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvTuesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Wed")) {
                        tvWednesday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvWednesday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Thu")) {
                        tvThursday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvThursday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Fri")) {
                        tvFriday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvFriday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Sat")) {
                        tvSaturday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvSaturday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    } else if (day.equalsIgnoreCase("Sun")) {
                        tvSunday.setBackground(ContextCompat.getDrawable(context, R.drawable.gray_circle_stroke));
                        tvSunday.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
                    }
                }
            }
        } else {
            // With neither source the whole weekday row is hidden.
            llWorkingDays.setVisibility(View.GONE);
        }
    }

    /**
     * Needs both ends; if either is empty the time row is hidden. When both are present the text
     * reads "<from> to <to>", each formatted by DateUtils2, and the row's visibility is left to
     * showInfoWindow and hideInfoWindow.
     */
    private void showWorkingTime(ServiceCenter serviceCenter) {
        if (TextUtils.isEmpty(serviceCenter.getWorkingFrom()) || TextUtils.isEmpty(serviceCenter.getWorkingTo())) {
            tvWorkingTime.setVisibility(View.GONE);
        } else {
            String openHours = DateUtils2.formatDateString(serviceCenter.getWorkingFrom(), context) + " to " + DateUtils2.formatDateString(serviceCenter.getWorkingTo(), context);
            tvWorkingTime.setText(openHours);
        }
    }

    /**
     * Expands the card and shows the actions that fit the flow. The proceed arrow appears only
     * without the custom card layout and when flowAction is not 6. The action row needs a selected
     * center; with none, llActions keeps its current visibility.
     */
    private void showInfoWindow() {
        tvAddressDetails.setVisibility(View.VISIBLE);
        llWorkingDays.setVisibility(View.VISIBLE);
        tvWorkingTime.setVisibility(View.VISIBLE);
        if (!FeatureFlags.customCardLayout) {
            ivProceedCenter.setVisibility(flowAction != 6 ? View.VISIBLE : View.GONE);
        }
        // In map mode 1 the selected pin is given its selected icon again.
        if (getMapMode() == 1) {
            if (selectedMarker != null) {
                selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_selected));
            }
        }

        if (selectedServiceCenter != null) {
            if (flowAction == 6) {
                llActions.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the button's space in the row while making it
                // untappable.
                if (AppUtils.isGoogleMapsInstalled(context)) {
                    tvGetDirection.setVisibility(View.VISIBLE);
                    tvGetDirection.setClickable(true);
                } else {
                    tvGetDirection.setVisibility(View.INVISIBLE);
                    tvGetDirection.setClickable(false);

                    // Moves tvGetDirection to the end of llActions; repeating this keeps it
                    // there.
                    llActions.removeView(tvGetDirection);
                    llActions.addView(tvGetDirection);
                }

                // The call button needs a non-empty contact number; otherwise it is hidden but
                // keeps its space.
                if (!TextUtils.isEmpty(selectedServiceCenter.getContactNo())) {
                    tvCall.setClickable(true);
                    tvCall.setVisibility(View.VISIBLE);
                } else {
                    tvCall.setClickable(false);
                    tvCall.setVisibility(View.INVISIBLE);
                }
            } else {
                llActions.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Collapses the card back to name and distance; rlServiceCenter itself stays visible and the
     * selection fields are not cleared.
     */
    private void hideInfoWindow() {
        tvAddressDetails.setVisibility(View.GONE);
        llWorkingDays.setVisibility(View.GONE);
        tvWorkingTime.setVisibility(View.GONE);
        ivProceedCenter.setVisibility(View.GONE);
        llActions.setVisibility(View.GONE);
    }

    /**
     * Adds a not-selected pin, titled with the center's name, for each center and builds bounds
     * around all of them into the inherited bounds field; a single center gives bounds of one
     * point. With no centers no pins are added and bounds is left as it was. The click listeners
     * are set in both cases.
     */
    @Override
    protected void onMapLoaded(GoogleMap map) {
        if (map != null) {
            if (!serviceCenters.isEmpty()) {
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                for (ServiceCenter serviceCenter : serviceCenters) {
                    // Overwritten on each pass, so after the loop it holds the last center's
                    // position.
                    centerLatLng = new LatLng(serviceCenter.getLat(), serviceCenter.getLng());
                    MarkerOptions markerOptions = new MarkerOptions().position(centerLatLng).title(serviceCenter.getServiceLocationName());
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_not_selected));
                    map.addMarker(markerOptions);
                    boundsBuilder.include(centerLatLng);
                }
                bounds = boundsBuilder.build();
            }

            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            map.setOnMarkerClickListener(markerClickListener);
            map.setOnMapClickListener(mapClickListener);
        }
    }

    /**
     * The location callbacks and the other view hooks below are empty; this fragment reacts to
     * none of them.
     */
    @Override
    protected void onLocationReceived(Location location) {

    }

    @Override
    protected MapView getMapView() {
        return mvServiceCenters;
    }

    @Override
    protected LatLng getDestination() {
        return centerLatLng;
    }

    @Override
    protected void requestLocationPermission() {

    }

    @Override
    protected void extendBounds(LatLngBounds.Builder boundsBuilder) {

    }

    @Override
    public void showMessage(String text, boolean isSuccess) {

    }

    /**
     * Hides the dialog only if it exists and is showing; a null dialog is skipped.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            hideLoading2();
        }
    }

    /**
     * Shows the text in the loading dialog only if the dialog exists and is not already showing;
     * otherwise the text is dropped.
     */
    @Override
    public void showText(String text) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            showLoading(text, false);
        }
    }

    @Override
    public void showPlaceSuggestions(List<AddressItem> autocompletePredictions) {

    }

    @Override
    public void onAddressSaved(ConsumerAddress consumerAddress) {

    }

    public void onLocationSettingsFailed() {

    }

    @Override
    public void onLocationSettingsUnavailable() {

    }

    @Override
    public void onLocationAddressed(double lat, double lng, List<? extends Address> addresses, String errorMessage) {

    }

    @Override
    public void onLocationPermissionDenied() {

    }

    @Override
    protected void setupMapUi(GoogleMap map) {

    }

    @Override
    public void resetLocation() {

    }

    /**
     * Collapses or expands the card on a vertical gesture; returns true for each event it acts on
     * or consumes, and false for other actions and small movements.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN must return true, or the view does not receive the following UP.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:

                float x2 = event.getX();
                float y2 = event.getY();
                // x1 and y1 are fixed at 0, so each difference is the negated UP coordinate: an UP
                // at (50, 300) gives diffX -50 and diffY -300, which passes the 100-pixel
                // threshold as a downward drag and collapses the card.
                float x1 = 0;
                float y1 = 0;
                float diffX = x1 - x2;
                float diffY = y1 - y2;
                // The horizontal check runs first; movement over 100 pixels is consumed with no
                // action and masks any vertical movement.
                if (Math.abs(diffX) > 100) {
                    if (diffX < 0) {
                        return true;
                    } else if (diffX > 0) {
                        return true;
                    }
                } else if (Math.abs(diffY) > 100) {
                    if (diffY < 0) {
                        com.orhanobut.logger.Logger.d("dragged down info window");
                        hideInfoWindow();
                        return true;
                    } else if (diffY > 0) {
                        com.orhanobut.logger.Logger.d("dragged up info window");
                        showInfoWindow();
                        return true;
                    }
                }
                break;
        }

        return false;
    }

    private final GoogleMap.OnMarkerClickListener markerClickListener = marker -> onMarkerClick(marker);

    /**
     * Swaps the pin icons, then looks for centers whose coordinates equal the marker's exactly.
     * Each match is shown in turn and the last one wins, so a center listed in both parent lists
     * resolves to its nearby copy; with no match the pin stays highlighted and the card is
     * unchanged. Returning true consumes the click, so the map skips its default info window and
     * camera move.
     */
    private boolean onMarkerClick(Marker marker) {
        com.orhanobut.logger.Logger.d("Marker clicked");
        if (selectedMarker != null) {
            selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_not_selected));
        }
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_selected));
        selectedMarker = marker;
        for (int index = 0; index < serviceCenters.size(); index++) {
            ServiceCenter serviceCenter = serviceCenters.get(index);
            if (serviceCenter.getLat() == marker.getPosition().latitude && serviceCenter.getLng() == marker.getPosition().longitude) {
                showServiceCenter(serviceCenter);
                selectedIndex = index;
                selectedServiceCenter = serviceCenter;
            }
        }
        return true;
    }

    private final GoogleMap.OnMapClickListener mapClickListener = latLng -> onMapClick(latLng);

    /**
     * Collapses the card and resets the pin icon but keeps selectedMarker and
     * selectedServiceCenter, so the card still belongs to the last center and expanding it again
     * shows that center's details.
     */
    private void onMapClick(LatLng latLng) {
        com.orhanobut.logger.Logger.d("clicked on map");
        hideInfoWindow();
        if (selectedMarker != null) {
            selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin_not_selected));
        }
    }

}
