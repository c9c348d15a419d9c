/*
 * Drives the time slot screen. Each load or action method shows the loading state, builds an
 * observable from the data source and adds the resulting disposable to compositeDisposable under a
 * task name. Results come back through onSuccess, onFailure and onError, which hide loading and
 * switch on that same name. Slot lists go to the view for rendering, while reschedule, pickup and
 * location changes report a message with a success flag. The view is cast once in the constructor
 * and reused for every callback.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.RescheduleRequest;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class TimeSlotPresenter extends TimeSlotContract.TimeSlotPresenterBase {

    /**
     * Is null only when a null view was passed in, which is the case the callbacks guard against.
     */
    private final TimeSlotContract.TimeSlotView timeSlotView;

    TimeSlotPresenter(ConsumerDataSource dataSource,
                      SchedulerProvider2 helper,
                      BaseView2 view,
                      Context context,
                      AnalyticsTracker common) {
        super(dataSource, helper, view, context, common);
        // A view that does not implement TimeSlotView fails here with a ClassCastException, at
        // construction time rather than later.
        this.timeSlotView = (TimeSlotContract.TimeSlotView) view;
    }

    /**
     * Builds a fresh map for each call and sends it under the single event name "Schedule Chosen".
     */
    void trackScheduleChosen(String category, String label, String partnerName,
                             int dateRank, int timeSlotRank) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("Category", category);
        data.put("Time Slot", partnerName);
        data.put("Date Rank", dateRank);
        data.put("Time Rank", timeSlotRank);

        commonHelper.trackEvent("Schedule Chosen", data);
    }

    /**
     * The request's product and location fields are always sent, and the service type decides
     * which partner fields are added. For example, serviceTypeId 12 adds PartnerID and
     * PartnerServiceLocationID but no DeliveryMode. A type in neither group, such as 5, sends only
     * the base fields.
     */
    public void loadTimeSlots(ConsumerServiceRequest request, int serviceTypeId) {
        Logger.d("getTimeSlots called");
        timeSlotView.showLoading();
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("ConsumerProductID", request.getConsumerProductID());
        fields.put("ProductID", request.getProductID());
        fields.put("ServiceTypeID",serviceTypeId);
        fields.put("CurrentTime",DateUtils2.currentDate(context));
        fields.put("CurrentDate",DateUtils2.currentDateTime(context));
        fields.put("Lat", request.getLat());
        fields.put("Lng", request.getLng());

        // these service types also send the delivery mode and the request location
        if (serviceTypeId == 1 || serviceTypeId == 11 ||
                serviceTypeId == 44 || serviceTypeId == 49) {

            fields.put("PartnerID", request.getPartnerID());
            fields.put("PartnerServiceLocationID", request.getPartnerServiceLocationID());
            fields.put("DeliveryMode",request.getDeliveryMode());
            AppUtils.putRequestLocation(request, fields);

        }else if(serviceTypeId==2 || serviceTypeId==12
                ||serviceTypeId==25|| serviceTypeId==23
                || serviceTypeId==17){

            fields.put("PartnerID",request.getPartnerID());
            fields.put("PartnerServiceLocationID",request.getPartnerServiceLocationID());
        }

        // The task name passed here must match a case label in onSuccess, or the response is
        // dropped by the empty default branch.
        compositeDisposable.add(ApiRequests.createRequest("getTimeSlots",
                dataSource.getTimeSlots(fields), schedulerProvider, this,compositeDisposable));

    }

    /**
     * The request ID alone identifies the booking, so no product or partner fields are sent,
     * unlike loadTimeSlots.
     */
    public void loadRescheduleSlots(int consumerServiceReuqestID) {
        Logger.d("get rescheduled time slots");
        timeSlotView.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", consumerServiceReuqestID);
        params.put("CurrentDate",DateUtils2.currentDateTime(context));
        params.put("CurrentTime",DateUtils2.currentDate(context));
        compositeDisposable.add(ApiRequests.createRequest("getRescheduleSlots",
                dataSource.getRescheduleSlots(params), schedulerProvider, this,compositeDisposable));
    }

    public void reschedule(RescheduleRequest request) {
        timeSlotView.showLoading();
        compositeDisposable.add(ApiRequests.createRequest("rescheduleRequest",
                dataSource.rescheduleRequest(request), schedulerProvider, this,compositeDisposable));
    }

    @Override
    void changeServiceLocations(RescheduleRequest request) {
        timeSlotView.showLoading();
        compositeDisposable.add(ApiRequests.createRequest("changeServiceLocations",
                dataSource.changeDropOffCenter(request), schedulerProvider, this,compositeDisposable));

    }

    public void schedulePickup(RescheduleRequest request) {
        timeSlotView.showLoading();
        compositeDisposable.add(ApiRequests.createRequest("schedulePickup",
                dataSource.schedulePickup(request), schedulerProvider, this,compositeDisposable));

    }

    /**
     * The raw response from onSuccess reaches this generic parameter through an unchecked
     * conversion. When the data is null, nothing is rendered, but loading has already been hidden.
     */
    private void handleSlotsResponse(AlrelioResponse<ArrayList<ScheduleDate>> response) {

        if (response.getData() != null)
            timeSlotView.showScheduleDates(response.getData());

    }


    @Override
    public void onSuccess(String task, AlrelioResponse alrelioResponse, HashMap<String, Object> extras) {
        // Guards every callback, so nothing below runs without a view.
        if (timeSlotView == null)
            return;
        timeSlotView.hideLoading();

        switch (task) {

            case "getTimeSlots":

                handleSlotsResponse(alrelioResponse);

                break;
            case "getRescheduleSlots":
                handleSlotsResponse(alrelioResponse);
                break;


            case "schedulePickup":

                // The payload is read but not used; only the message is shown.
                alrelioResponse.getData();
                timeSlotView.showMessageWithRetry(alrelioResponse.getMsg(), true);

                break;

            case "changeServiceLocations":
                alrelioResponse.getData();
                timeSlotView.showMessageWithRetry(alrelioResponse.getMsg(), true);


                break;

            case "rescheduleRequest":
                // The request is persisted before the response data is inspected, so it happens
                // even when the data is null.
                timeSlotView.persistRequest();
                if (alrelioResponse.getData() != null)
                    timeSlotView.trackRescheduleEvent((ConsumerServiceRequest) alrelioResponse.getData());

                timeSlotView.showMessageWithRetry(alrelioResponse.getMsg(), true);
                break;


            default:
        }
    }

    @Override
    public void onFailure(String task, AlrelioResponse alrelioResponse, HashMap<String, Object> extras) {
        if (timeSlotView == null)
            return;
        timeSlotView.hideLoading();

        // Only the three action tasks show the failure message with success false. A failed slot
        // load only hides loading.
        switch (task) {
            case "rescheduleRequest":
            case "schedulePickup":

            case "changeServiceLocations":
                timeSlotView.showMessageWithRetry(alrelioResponse.getMsg(), false);
            default:
        }
    }

    @Override
    public void onError(String task, Throwable throwable, HashMap<String, Object> extras) {
        // The base handling runs first, before the view check, so it happens even when there is no
        // view.
        super.onError(task, throwable, extras);

        if (timeSlotView == null)
            return;
        timeSlotView.hideLoading();

        // Every task gets the same localized generic message here, whatever the throwable was.
        timeSlotView.showMessage(context.getString(R.string.something_went_wrong), true);
    }


}
