/*
 * Runs a schedule-selection screen. It reads the service request, product and mode flags from the
 * fragment arguments, sets a title, then loads schedule dates from a cache, a drop-off location's
 * working hours, vendor dates in the arguments, or the presenter. Dates fill a three-column grid,
 * and the selected date's slots fill a second grid whose item widths come from measured text; the
 * schedule button shows only while an active slot is selected. A tap builds one scheduled
 * date-time and sends it down one of four paths: a reschedule reason dialog, a pickup schedule, a
 * change of service location, or a new request. A new request is written back into the shared
 * argument bundle and then routed to the next screen by service type.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.addDevice.warranty.SerialIMEIFragment;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.localNotification.LocalNotificationUtils;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.schedule.TimeSlot;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.models.serviceRequests.RescheduleRequest;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.schedule.timeslot.adapter.DateAdapter;
import alrelio.android.consumer.service.schedule.timeslot.adapter.TimeSlotAdapter;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.RxBus2;

public class TimeSlotFragment extends BaseFragment2 implements TimeSlotContract.TimeSlotView {


    /**
     * Pattern with milliseconds and a numeric zone offset; it formats the selected date before
     * DateUtils2.formatWithOffset merges in the slot start time, and it is used only from
     * schedule().
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
    /**
     * Fetch and submit paths call this without a null check, so it must be set before setup()
     * runs; only onDestroy guards against null.
     */
    TimeSlotPresenter presenter;
    @BindView(R.id.tvServiceCenterDisclaimer)
    TextView tvServiceCenterDisclaimer;
    @BindView(R.id.rvDateSelect)
    RecyclerView rvDateSelect;
    @BindView(R.id.rvSlotSelect)
    RecyclerView rvSlotSelect;
    @BindView(R.id.tvPreferredTime)
    TextView tvPreferredTime;
    @BindView(R.id.btnSchedule)
    Button btnSchedule;
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    @BindView(R.id.tvSingleTime)
    TextView tvSingleTime;
    /**
     * The arguments Bundle itself, edited in place: keys written here, such as the updated
     * ConsumerServiceRequest or IsSetResult, reach the next fragment because this same Bundle is
     * passed on.
     */
    private Bundle data;
    private ConsumerProduct product;
    private ConsumerServiceRequest serviceRequest;
    private PickupInstructions pickupInstructions;
    /**
     * isReschedule, isPickupReschedule and isChangeServiceLocation pick the submit path in
     * schedule(), checked in that order, so the first true flag wins.
     */
    private boolean isReschedule = false;
    private boolean isPickupReschedule = false;
    private boolean isChangeServiceLocation = false;
    /**
     * Stays 0 when no service request is supplied; otherwise it drives the title, the fetch route,
     * the disclaimer, the single-slot sentence and the next screen.
     */
    private int serviceTypeId = 0;
    private DateAdapter dateSelectAdapter;
    private TimeSlotAdapter slotAdapter;
    /**
     * Doubles as a cache: once it is non-empty, the fetch methods redraw it instead of asking the
     * presenter again.
     */
    private ArrayList<ScheduleDate> scheduleDates;
    private ServiceCenter dropOffServiceLocation;
    /**
     * Dates supplied through the arguments, used only when no drop-off center is present.
     */
    private ArrayList<ScheduleDate> dropOffVendorScheduleDates;
    private boolean isDropOffLocationAvailable;
    private String dropOffLocationName;

    /**
     * Writes "flow" into the caller's own Bundle before attaching it, so the caller sees that key
     * too.
     */
    public static TimeSlotFragment newInstance(Bundle data, String popBackStackTag) {
        TimeSlotFragment fragment = new TimeSlotFragment();
        data.putString("flow", popBackStackTag);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_choose_service_timeslot, parent, false);
    }

    /**
     * Both analytics getters return an empty string until a product has been read from the
     * arguments.
     */
    @Override
    protected String getAnalyticsCategory() {
        return product != null ? product.getBrandName() : "";
    }

    @Override
    protected String getAnalyticsLabel() {
        return product != null ? product.getProductSubcategoryName() : "";
    }

    @Override
    protected void inject(ScreenInjector serviceComponent) {
        serviceComponent.inject(this);
    }

    @Override
    protected String getScreenName() {
        return "Schedule Request";
    }

    @Override
    protected BaseView2 createPresenter() {
        return this;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the bound views exist before setup() starts touching them.
        loadArguments();
    }


    /**
     * When the arguments or the service request are missing, nothing is loaded and the screen
     * stays blank.
     */
    private void loadArguments() {
        this.data = getArguments();

        if (data != null) {
            product = data.getParcelable("ConsumerProduct");
            serviceRequest = data.getParcelable("ConsumerServiceRequest");

            pickupInstructions = data.getParcelable("PickUpInstructions");
            isReschedule = data.getBoolean("isReschedulable", false);

            isPickupReschedule = data.getBoolean("isSchedulePickup", false);

            isChangeServiceLocation = data.getBoolean("isChangeServiceLocation", false);

            dropOffServiceLocation = data.getParcelable("DropOffCenter");
            // getBoolean without a default yields false when the key is absent.
            isDropOffLocationAvailable = data.getBoolean("isDropOffLocationAvailable");
            dropOffLocationName  = data.getString("dropOffLocationUrl", "");
            dropOffVendorScheduleDates = data.getParcelableArrayList("dropOffVendorDateTimeSlots");

            // setup() is gated here because serviceTypeId and every fetch path depend on the
            // service request.
            if (serviceRequest != null) {
                serviceTypeId = serviceRequest.getServiceTypeID();

                setup();
            }
        }
    }

    /**
     * Service types not listed leave the title as an empty string. For example, type 9 with
     * isReschedule false gives schedule_pickup.
     */
    private void updateToolbarTitle() {
        String title = "";
        switch (serviceTypeId) {
            case 1:
                title = isReschedule ? getString(R.string.reschedule_pickup) :
                        getString(R.string.schedule_pickup);
                break;
            case 2:
            case 12:
            case 13:
                title = isReschedule ? getString(R.string.reschedule_request) :
                        getString(R.string.set_appointment);
                break;
            case 3:
            case 5:
            case 6:
            case 7:
                title = isReschedule ? getString(R.string.reschedule_request) :
                        getString(R.string.schedule_request);
                break;
            case 9:
                title = isReschedule ? getString(R.string.reschedule_pickup) :
                        getString(R.string.schedule_pickup);
                break;
            case 11:
                title = isReschedule ? getString(R.string.reschedule_pickup) :
                        getString(R.string.schedule_pickup);
                break;
            // For 17 and 23, isPickupReschedule takes precedence over isReschedule.
            case 17:
            case 23:
                title = isPickupReschedule ? getString(R.string.schedule_pickup) :
                        (isReschedule ? getString(R.string.reschedule_request) :
                                getString(R.string.set_appointment));
                break;
            case 25:
                title = isReschedule ? getString(R.string.reschedule_request) :
                        getString(R.string.schedule_request);
                break;
            // For these types, isReschedule true selects schedule_device_handover and false
            // selects reschedule_request.
            case 44:
            case 49:
                title = isReschedule ? getString(R.string.schedule_device_handover) :
                        getString(R.string.reschedule_request);
                break;

        }

        // The title is shown through showSnackbar, using the toolbar colours and a back icon.
        showSnackbar(title,
                R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    }

    /**
     * A non-empty cached list is redrawn without another presenter call; a null or empty list
     * triggers a load keyed by the request and its service type.
     */
    private void fetchTimeSlots() {
        if (scheduleDates != null && scheduleDates.size() != 0) {
            showScheduleDates(scheduleDates);
        } else {
            presenter.loadTimeSlots(serviceRequest, serviceTypeId);
        }
    }

    private void fetchRescheduleSlots() {
        if (scheduleDates != null && scheduleDates.size() != 0) {
            showScheduleDates(scheduleDates);
        } else {
            // Reschedule slots are looked up by the request id alone.
            presenter.loadRescheduleSlots(serviceRequest.getConsumerServiceRequestID());
        }
    }

    /**
     * Decision order: a center with a non-zero partner location id loads slots from the presenter.
     * A center with id 0 uses its own working hours. With no center, vendor dates from the
     * arguments are used, then a reschedule load, then an error toast. An id-0 center with no
     * working hours shows nothing.
     */
    private void fetchDropOffSlots() {
        if (dropOffServiceLocation != null) {
            if (dropOffServiceLocation.getPartnerServiceLocationID() != 0) {
                if (isReschedule) {
                    fetchRescheduleSlots();
                } else {
                    fetchTimeSlots();
                }
            } else {
                if (dropOffServiceLocation.getWorkingHours() != null && !dropOffServiceLocation.getWorkingHours().isEmpty()) {
                    scheduleDates = dropOffServiceLocation.getWorkingHours();
                    showScheduleDates(scheduleDates);
                }
            }
        } else {
            if (dropOffVendorScheduleDates != null && !dropOffVendorScheduleDates.isEmpty()) {
                showScheduleDates(dropOffVendorScheduleDates);
            } else if (isReschedule) {
                fetchRescheduleSlots();
            } else {
                showMessage(getString(R.string.something_went_wrong), true);
            }
        }
    }

    /**
     * Listens on the "productVerified" channel so a product verified elsewhere replaces the one
     * this screen forwards.
     */
    private void subscribeProductVerified() {
        RxBus2.subscribe2("productVerified", this, consumerProduct ->
                onProductVerified(consumerProduct));
    }

    /**
     * Payloads that are not a ConsumerProduct are ignored. The replacement is also put into the
     * shared Bundle so later screens receive the verified product.
     */
    private void onProductVerified(Object consumerProduct) throws Exception {
        if (consumerProduct instanceof ConsumerProduct) {
            // Logs the name of the product being replaced, before the assignment.
            Logger.i(product.getConsumerProductName());
            product = (ConsumerProduct) consumerProduct;
            data.remove("ConsumerProduct");
            data.putParcelable("ConsumerProduct", product);
        }
    }

    /**
     * Order: title, event subscription, button label, then the fetch. Types 17 and 23 take the
     * drop-off route, and every other type loads reschedule or fresh slots.
     */
    public void setup() {
        updateToolbarTitle();
        subscribeProductVerified();
        btnSchedule.setText(getString(isReschedule ? R.string.reschedule : R.string.schedule));
        switch (serviceTypeId) {
            case 17:
            case 23:
                fetchDropOffSlots();
                break;
            default:
                if (isReschedule) {
                    fetchRescheduleSlots();
                } else {
                    fetchTimeSlots();
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        rlLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        rlLoader.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message, boolean error) {
        showToast(message, Toast.LENGTH_SHORT, error);
    }

    /**
     * Shows an alert only in reschedule, pickup or change-location mode; in a new-request flow the
     * message is dropped. OK hands the error flag to handleConfirmation.
     */
    @Override
    public void showMessageWithRetry(String message, boolean error) {
        if (isReschedule || isPickupReschedule || isChangeServiceLocation) {
            showAlert(message, false, getString(R.string.ok), () ->
                    handleConfirmation(error), true);
        }
    }

    /**
     * On error, the schedule activity is closed with a result. In change-location mode the
     * tracking screen is opened first with FLAG_ACTIVITY_CLEAR_TOP and screenTag, which defaults
     * to "HomeFragment". Without an error, only the base class's alert dialog is dismissed.
     */
    private void handleConfirmation(boolean error) {
        if (error) {
            if (isChangeServiceLocation) {
                startActivity(TrackRequestActivity.createIntent(context, product, serviceRequest,
                        data.getString("screenTag", "HomeFragment"),
                        Intent.FLAG_ACTIVITY_CLEAR_TOP, screenName));
                overrideTransition(R.anim.slide_up_bottom, R.anim.stay);
            }
            if (getActivity() != null) {
                ((ScheduleActivity) getActivity()).finishWithResult();
            }
        } else {
            alertDialog.dismiss();
        }
    }

    @Override
    public void showScheduleDates(ArrayList<ScheduleDate> scheduleDates) {
        // Stored even when null or empty, which replaces the cache, so a later fetch would load
        // again.
        this.scheduleDates = scheduleDates;
        if (scheduleDates != null && scheduleDates.size() > 0) {
            Logger.d("Setting up schedule dates");

            dateSelectAdapter = new DateAdapter(context, this.scheduleDates);
            setupDateAdapter();
            // Dates are laid out three per row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            rvDateSelect.setLayoutManager(gridLayoutManager);
            rvDateSelect.setAdapter(dateSelectAdapter);
            rvDateSelect.setItemAnimator(new DefaultItemAnimator());

            // Opens with the slots of whichever date the new adapter reports as selected, before
            // the user taps anything.
            showTimeSlots(dateSelectAdapter.getSelectedDate().getSlots());
        }

        // The service-center disclaimer for types 2 and 12 is shown even when no dates arrived.
        switch (serviceTypeId) {
            case 2:
            case 12:
                tvServiceCenterDisclaimer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * A null slot list hides the prompt, both slot views and the button. A single slot is shown as
     * a sentence instead of a grid.
     */
    public void showTimeSlots(ArrayList<TimeSlot> slots) {
        if (slots != null) {
            Logger.d("setting up time slots");

            setupSlotList(slots);
            // This must follow setupSlotList, because that call makes the grid visible and
            // showSingleTime then hides it again.
            if (slots.size() == 1) {
                showSingleTime(slots.get(0));
            }
            // The button still depends on the adapter's selected slot, even when only the
            // single-slot sentence is visible.
            updateScheduleButton();
        } else {
            tvPreferredTime.setVisibility(View.GONE);
            rvSlotSelect.setVisibility(View.GONE);
            tvSingleTime.setVisibility(View.GONE);
            btnSchedule.setVisibility(View.GONE);
        }
    }

    private void setupDateAdapter() {
        dateSelectAdapter.setOnDateClickListener((itemView, position) -> onDateClicked(itemView, position));
    }

    /**
     * The position argument is unused; the date adapter tracks the selection itself, and this only
     * redraws that date's slots.
     */
    private void onDateClicked(View itemView, int position) {
        Logger.d("date clicked");
        showTimeSlots(dateSelectAdapter.getSelectedDate().getSlots());
    }

    private void bindSlotClickListener() {
        slotAdapter.setOnSlotClickListener((itemView, position) -> onSlotClicked(itemView, position));
    }

    private void onSlotClicked(View itemView, int position) {
        updateScheduleButton();
    }

    /**
     * A new adapter is built on each call. Each slot gets display text such as "9:00 AM - 5:00 PM"
     * from "09:00:00" and "17:00:00", and a span equal to the text width measured against
     * slotWidth.
     */
    private void setupSlotList(ArrayList<TimeSlot> slots) {
        Logger.d("setting up time slot adapter");
        tvPreferredTime.setVisibility(View.VISIBLE);
        rvSlotSelect.setVisibility(View.VISIBLE);
        tvSingleTime.setVisibility(View.GONE);

        slotAdapter = new TimeSlotAdapter(context, slots);

        // Usable width in pixels, also used as the grid's span count
        final int screenWidth = AppUtils.getScreenWidth();
        // Twice the 16dp margin, once for each side.
        final int horizontalMargin = getResources().getDimensionPixelSize(R.dimen._16dp) * 2;
        // Example: with a screen 1080 px wide and 16dp equal to 48 px, slotWidth is 1080 - 96 =
        // 984.
        final int slotWidth = screenWidth - horizontalMargin;

        String timeSlot;
        for (TimeSlot slot : slots) {

            timeSlot = String.format("%s - %s", DateUtils2.convertDate(slot.getStartTimeVal(),
                    "HH:mm:ss", "h:mm a", context),
                    DateUtils2.convertDate(slot.getEndTimeVal(), "HH:mm:ss",
                            "h:mm a", context));

            slot.setDisplayTime(timeSlot);

            slot.setSpan(TimeSlotAdapter.measureSlotWidth(context, timeSlot, slotWidth));
        }

        bindSlotClickListener();

        // With a span count of slotWidth, one span is one pixel, so slots pack into rows by their
        // measured widths.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, slotWidth);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Clamped because GridLayoutManager throws when an item's span size exceeds the
                // span count; an over-wide label takes a whole row instead.
                return Math.min(slotAdapter.getSlot(i).getSpan(), slotWidth);
            }
        });

        rvSlotSelect.setLayoutManager(gridLayoutManager);
        rvSlotSelect.setAdapter(slotAdapter);
        // Tells the RecyclerView that adapter content changes do not change its own size.
        rvSlotSelect.setHasFixedSize(true);
        rvSlotSelect.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Builds a "between start and end" sentence chosen by service type. Types not listed get an
     * empty text.
     */
    private void showSingleTime(TimeSlot slot) {
        tvPreferredTime.setVisibility(View.GONE);
        rvSlotSelect.setVisibility(View.GONE);
        tvSingleTime.setVisibility(View.VISIBLE);
        String arrivalDisclaimer = "";

        String startTime = DateUtils2.convertDate(slot.getStartTimeVal(),
                "HH:mm:ss", "h:mm a", context);

        String endTime = DateUtils2.convertDate(slot.getEndTimeVal(),
                "HH:mm:ss", "h:mm a", context);

        switch (serviceTypeId) {
            case 1:
            case 9:
            case 11:
            case 44:
            case 49:
                arrivalDisclaimer = String.format(getString(R.string.logistics_agent_will_arrive_between)
                        , startTime, endTime);
                break;
            case 2:
            case 12:
            case 13:
            case 23:
            case 17:
                arrivalDisclaimer = String.format(getString(R.string.visit_service_center_between)
                        , startTime, endTime);
                break;
            case 3:
            case 5:
            case 6:
            case 7:
                arrivalDisclaimer = String.format(getString(R.string.engineer_will_arrive_between)
                        , startTime, endTime);
                break;
            case 25:
                arrivalDisclaimer = String.format(getString(R.string.visit_service_center_between)
                        , startTime, endTime);
                // For type 25 the sentence is still set but stays hidden.
                tvSingleTime.setVisibility(View.GONE);
                break;
        }

        tvSingleTime.setText(arrivalDisclaimer);
    }

    private void updateScheduleButton() {
        // Visible only when a slot is selected and that slot is active; any other state hides the
        // button.
        if (slotAdapter != null && slotAdapter.getSelectedSlot() != null && slotAdapter.getSelectedSlot().isActive()) {
            btnSchedule.setVisibility(View.VISIBLE);
        } else {
            btnSchedule.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing but log until both adapters exist. The selected date is formatted, then
     * combined with the slot start time to make scheduledDateTime.
     */
    @OnClick(R.id.btnSchedule)
    public void schedule() {
        if (dateSelectAdapter != null && slotAdapter != null) {
            Logger.d("clicked next");
            final TimeSlot selectedSlot = slotAdapter.getSelectedSlot();
            if (selectedSlot != null) {
                final String fromTime = selectedSlot.getStartTimeVal(),
                        toTime = selectedSlot.getEndTimeVal(),
                        scheduledDateTime = DateUtils2.formatWithOffset(String.valueOf(simpleDateFormat.format(dateSelectAdapter.getSelectedDate().getDate())), selectedSlot.getStartTimeVal(),
                                context, false);

                if (isReschedule) {
                    submitReschedule(fromTime, toTime,
                            scheduledDateTime);
                } else if (isPickupReschedule) {
                    submitPickupSchedule(fromTime, toTime, scheduledDateTime);
                } else if (isChangeServiceLocation) {
                    submitChangeServiceLocationRequest(fromTime, toTime, scheduledDateTime);
                } else {
                    submitNewRequest(fromTime, toTime, scheduledDateTime);
                }

            } else {
                // With no selected slot, the from and to times are empty and the date is combined
                // with an empty start time.
                final String fromTime = "",
                        toTime = "",
                        scheduledDateTime = DateUtils2.formatWithOffset(String.valueOf(simpleDateFormat.format(dateSelectAdapter.getSelectedDate().getDate())), "",
                                context, false);

                if (isReschedule) {
                    submitReschedule(fromTime, toTime,
                            scheduledDateTime);
                } else if (isPickupReschedule) {
                    submitPickupSchedule(fromTime, toTime, scheduledDateTime);
                } else if (isChangeServiceLocation) {
                    submitChangeServiceLocationRequest(fromTime, toTime, scheduledDateTime);
                } else {
                    submitNewRequest(fromTime, toTime, scheduledDateTime);
                }
            }
        } else {
            Logger.d("dateSelectAdapter && slotAdapter null");
        }
    }

    /**
     * Sends at once, without the reason dialog, and sets no remarks.
     */
    private void submitPickupSchedule(String fromTime, String toTime,
                                      String scheduledDateTime) {
        Logger.d("schedule pickup request called");
        RescheduleRequest rescheduleRequest = new RescheduleRequest();
        rescheduleRequest.setConsumerServiceRequestId(serviceRequest.getConsumerServiceRequestID());
        rescheduleRequest.setConsumerID(serviceRequest.getConsumerID());
        rescheduleRequest.setScheduledDateTime(scheduledDateTime);
        rescheduleRequest.setScheduledFromTime(fromTime);
        rescheduleRequest.setScheduledToTime(toTime);
        presenter.schedulePickup(rescheduleRequest);
    }

    /**
     * The drop-off center is required: without it an error toast is shown and nothing is sent.
     */
    private void submitChangeServiceLocationRequest(String fromTime, String toTime, String scheduledDateTime) {
        Logger.d("change service location request called");
        RescheduleRequest rescheduleRequest = new RescheduleRequest();
        rescheduleRequest.setConsumerServiceRequestId(serviceRequest.getConsumerServiceRequestID());
        rescheduleRequest.setConsumerID(serviceRequest.getConsumerID());
        rescheduleRequest.setScheduledDateTime(scheduledDateTime);
        rescheduleRequest.setScheduledFromTime(fromTime);
        rescheduleRequest.setScheduledToTime(toTime);
        if (dropOffServiceLocation != null) {
            rescheduleRequest.setDropOffCenter(dropOffServiceLocation);
            presenter.changeServiceLocations(rescheduleRequest);
        } else {
            showMessage(getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * The request is not sent here; it waits in the reason dialog until the user confirms.
     */
    private void submitReschedule(String fromTime, String toTime,
                                  String scheduledDateTime) {
        Logger.d("Reschedule request called");
        RescheduleRequest rescheduleRequest = new RescheduleRequest();
        rescheduleRequest.setConsumerServiceRequestId(serviceRequest.getConsumerServiceRequestID());
        rescheduleRequest.setConsumerID(serviceRequest.getConsumerID());
        rescheduleRequest.setScheduledDateTime(scheduledDateTime);
        rescheduleRequest.setScheduledFromTime(fromTime);
        rescheduleRequest.setScheduledToTime(toTime);

        showRescheduleDialog(rescheduleRequest);
    }

    private void submitNewRequest(String fromTime, String toTime,
                                  String scheduledDateTime) {
        Logger.d("Schedule request called");
        // "Now" means the selected date is today by the device clock; any other date is "Later".
        boolean isServiceRequestNow = DateUtils.isToday(dateSelectAdapter.getSelectedDate().getDate().getTime());

        serviceRequest.setServiceRequestType(isServiceRequestNow ? "Now" : "Later");
        serviceRequest.setScheduledDateTime(scheduledDateTime);
        serviceRequest.setScheduledFromTime(fromTime);
        serviceRequest.setScheduledToTime(toTime);

        // serviceRequest has just been changed in place and is put back under the same key, so the
        // next screen receives the chosen times.
        data.remove("ConsumerServiceRequest");
        data.putParcelable("ConsumerServiceRequest", serviceRequest);

        // Positions are sent 1-based: the second date and the first slot give 2 and 1.
        presenter.trackScheduleChosen(
                product.getProductSubcategoryName(),
                scheduledDateTime,
                fromTime + " - " + toTime,
                dateSelectAdapter.getSelectedPosition() + 1,
                slotAdapter.getSelectedPosition() + 1);

        navigateNext();
    }

    /**
     * Types 13, and any type not listed, stay on this screen after a new request.
     */
    private void navigateNext() {
        Logger.d("Service Type Id : " + serviceTypeId);
        switch (serviceTypeId) {
            case 1:
            case 11:
            case 17:
            case 23:
            case 25:
            case 44:
            case 49:
                navigateAfterSchedule();
                break;
            case 2:
            case 3:
                // The IsSetResult flag goes to IssuesFragment inside the shared Bundle.
                data.putBoolean("IsSetResult", true);
                FragmentNavigator.navigateTo(this,
                        IssuesFragment.newInstanceWithArguments(data), true);
                break;
            case 13:
                break;
            case 5:
            case 6:
            case 7:
            case 12:
                FragmentNavigator.navigateTo(this,
                        ConfirmRequestFragment.newInstance(data), true);
                break;
        }

    }

    /**
     * A product that needs a unique id but lacks a valid one goes first to the serial/IMEI screen.
     * Types 11 and 23, and special requests, go to pickup instructions when valid ones exist for
     * the type, otherwise to confirmation. All others go to the issues screen.
     */
    private void navigateAfterSchedule() {
        if (product != null) {
            if (product.isUniqueIDRequiredForRepair() && !product.hasValidUniqueID()) {
                FragmentNavigator.navigateTo(this,
                        SerialIMEIFragment.newInstanceFromBundle(9, data), true);
            } else if (serviceRequest.getServiceTypeID() == 11 || serviceRequest.getServiceTypeID() == 23 ||
                    AppUtils2.isSpecialServiceRequest(serviceRequest)) {
                if (pickupInstructions != null && !pickupInstructions.getValidInstructions(serviceRequest
                        .getServiceTypeID()).isEmpty()) {
                    FragmentNavigator.navigateTo(this, PickupInstructionsFragment.newInstance(data), true);
                } else {
                    FragmentNavigator.navigateTo(this, ConfirmRequestFragment.newInstance(data), true);
                }
            } else {
                data.putBoolean("IsSetResult", true);
                FragmentNavigator.navigateTo(this, IssuesFragment.newInstanceWithArguments(data), true);
            }
        } else {
            // A null product stops navigation, and only a log line is written.
            Logger.d("Consumer Product bull");
        }
    }

    /**
     * Confirm starts disabled, with disabled styling, and is enabled by the text watcher. Touches
     * outside the dialog do not close it, and the reason field takes focus as it opens.
     */
    private void showRescheduleDialog(RescheduleRequest rescheduleRequest) {
        final Dialog dialog = AppUtils.createDialogWithLayout(context,
                R.style.NonFloatingDialogSlideAnim, R.layout.dailog_with_input_action, true, true,
                FeatureFlags.dialogFlag);

        final TextView title = dialog.findViewById(R.id.tvTitle);
        final EditText reasonField = dialog.findViewById(R.id.etInput);
        final Button no = dialog.findViewById(R.id.btnNo);
        final Button yes = dialog.findViewById(R.id.btnYes);

        yes.setText(R.string.confirm);
        yes.setBackground(ContextCompat
                .getDrawable(context, R.drawable.border_rectangle_fill_disabled));
        yes.setTextColor(ContextCompat.getColor(context, R.color.white));
        yes.setEnabled(false);

        title.setText(getString(R.string.reschedule_request));
        reasonField.setHint(R.string.enter_reason);
        reasonField.setPadding(0, 0, 0,
                getResources().getDimensionPixelSize(R.dimen._5dp));


        reasonField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text enables Confirm, but onRescheduleConfirmed trims it and
                // rejects it.
                if (TextUtils.isEmpty(s)) {
                    yes.setEnabled(false);
                    yes.setBackground(ContextCompat
                            .getDrawable(context, R.drawable.border_rectangle_fill_disabled));
                    yes.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    yes.setEnabled(true);
                    yes.setBackground(ContextCompat
                            .getDrawable(context, R.drawable.accent_button_ripple));
                    yes.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        yes.setOnClickListener(v -> onRescheduleConfirmed(reasonField, rescheduleRequest, dialog, v));

        no.setOnClickListener(v -> onRescheduleCancelled(dialog, v));

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        reasonField.requestFocus();
    }

    /**
     * A reason that is empty after trimming shows a toast and keeps the dialog open. Otherwise the
     * reason is set as remarks, sent only when isReschedule is true, and the dialog is closed.
     */
    private void onRescheduleConfirmed(final EditText reasonField,
                                       final RescheduleRequest rescheduleRequest,
                                       final Dialog dialog,
                                       final View v) {
        final String reason = reasonField.getText().toString().trim();

        if (TextUtils.isEmpty(reason)) {
            showMessage(getString(R.string.please_enter_reason_for_rescheduling), true);
        } else {
            hideKeyboard();
            rescheduleRequest.setRemarks(reason);

            if (isReschedule) {
                presenter.reschedule(rescheduleRequest);
            }
            dialog.dismiss();
        }
    }

    private void onRescheduleCancelled(final Dialog dialog, final View v) {
        hideKeyboard();
        dialog.dismiss();
    }

    @Override
    public void trackRescheduleEvent(ConsumerServiceRequest serviceRequest) {
        if (this.serviceRequest != null) {
            Logger.d("clevertap event for reschedule remains");
        }
    }

    @Override
    public void persistRequest() {
        // AsyncTask.execute runs logAndNotify on AsyncTask's shared serial background executor,
        // off the main thread.
        AsyncTask.execute(this::logAndNotify);
    }

    private void logAndNotify() {
        Logger.d(new Gson().toJson(serviceRequest));

        // Updates the local reminder for the current service request through hostContext.
        LocalNotificationUtils.rescheduleNotification(hostContext, serviceRequest);
    }

    @Override
    public void onDestroy() {
        // Disposes the presenter before super.onDestroy(), so it releases its work while the
        // fragment still exists.
        if (presenter != null) {
            presenter.dispose();
        }

        super.onDestroy();
    }
}
