/*
 * Drives the track-request screen. Public load methods and overridden actions each build a
 * parameter map, start a data-source call through ApiRequests under a string tag, and add the
 * subscription to compositeDisposable. Results come back through onSuccess, onFailure or onError,
 * which switch on that tag to update the view. The main work is in handleTrackResponse: it splits
 * the server's group list into done, current and upcoming stages, pairs each stage with a log, and
 * then either shows an address or, while the sheet is expanded, starts a pickup/drop logistics
 * request. A successful generateToken likewise starts a fresh track-request load.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.service.models.track.DisplayInfo;
import alrelio.android.consumer.service.models.track.GroupDetail;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ValueOrDefault;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class TrackRequestPresenter extends TrackRequestContract.Presenter {

    /**
     * Typed copy of the view given to the constructor, so track-specific view methods can be
     * called; the three callbacks return early when it is null.
     */
    private final TrackRequestContract.TrackRequestView view;

    TrackRequestPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider
            , BaseView2 view, Context context, AnalyticsTracker analyticsTracker
    ) {
        super(dataSource, schedulerProvider, view, context, analyticsTracker);
        // The cast throws ClassCastException at construction if the supplied view does not
        // implement TrackRequestView.
        this.view = (TrackRequestContract.TrackRequestView) view;
    }

    /**
     * Routes a successful response by the tag its request was started with; tags not listed, such
     * as an unknown one, are ignored. Each branch casts getData() to the type its request returns,
     * so reusing a tag for a different call would fail at the cast.
     */
    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        if (view == null) return;

        switch (tag) {
            case "getTrackRequestDetails":
                handleTrackResponse((TrackRequestResponse) response.getData());
                break;
            case "getConsumerProductFromCSRID":
            case "getConsumerProductDetails":
                view.showNoInternet();
                // isBookRepair reaches here only through the extras that loadProductDetails
                // passes; loadProductFromCsrid starts its request without such a map.
                view.showProduct((ConsumerProduct) response.getData(), (Boolean) params.get("isBookRepair"));
                break;
            case "generateToken":

                view.hideLoading();
                // The server message is shown only when non-empty, with the flag false, whereas
                // the failure and error paths pass true.
                if (!TextUtils.isEmpty(response.getMsg()))
                    view.showMessage(response.getMsg(), false);
                // generateToken passes its params as extras, so the request ID comes back here. A
                // missing ID would fail when the Integer is unboxed to int.
                loadTrackRequest((Integer) params.get("ConsumerServiceRequestID"));
                break;
            case "getServiceModesWithLocation":
                view.hideLoading();
                view.showNoInternet();
                view.showServiceModes((ServiceModesResponse) response.getData());
                break;
            case "getPickupDropLogisticsDetails":
                view.hideLoading();
                view.showPickupDetails((PickupDropLogisticsDetails) response.getData());
                break;
            case "sendLogisticsDocs":
                view.hideLoading();
                view.onCompleted();
                break;
            // checkVicinity takes the same path on success and failure, because
            // handleVicinityResponse reads isSuccess itself.
            case "checkVicinity":
                handleVicinityResponse(response);
                break;
            case "takeBERAction":
                view.showNoInternet();
                view.navigateToHome();
                break;
            case "rateService":
                view.hideLoading();
                view.showRescheduleDone();
                break;
        }
    }

    /**
     * Handles responses that arrived but were not successful. getPickupDropLogisticsDetails has no
     * branch here, so its failure leaves the screen unchanged.
     */
    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        if (view == null) return;

        switch (tag) {
            case "checkVicinity":
                handleVicinityResponse(response);
                break;
            case "generateToken":
                view.hideLoading();
                view.showMessage(context.getString(R.string.something_went_wrong), true);
                break;
            case "getTrackRequestDetails":
            case "getConsumerProductFromCSRID":
            case "getConsumerProductDetails":
            case "getServiceModesWithLocation":
                view.showNoInternet();
                break;
            case "sendLogisticsDocs":

                view.hideLoading();
                // Unlike the other failure branches, this one shows the server's own message
                // rather than the generic string.
                view.showMessage(response.getMsg(), true);
                break;
            case "takeBERAction":
                view.showNoInternet();
                view.showMessage(context.getString(R.string.something_went_wrong), true);
                break;
            case "rateService":
                view.hideLoading();
                break;

        }
    }

    /**
     * Handles requests that threw. The base class handles the error before the view is checked, so
     * super runs even when the view is gone.
     */
    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> params) {
        super.onError(tag, e, params);
        if (view == null) return;

        switch (tag) {
            case "checkVicinity":
            case "generateToken":
                view.hideLoading();
                view.showMessage(context.getString(R.string.something_went_wrong), true);
                break;
            case "getTrackRequestDetails":
            case "getConsumerProductFromCSRID":
            case "getConsumerProductDetails":
            case "getServiceModesWithLocation":
            case "takeBERAction":
                view.showNoInternet();
                view.showMessage(context.getString(R.string.something_went_wrong), true);
                break;
            case "rateService":
                view.hideLoading();
                break;
        }
    }

    /**
     * Eligibility is shown whenever a payload is present, together with the response's success
     * flag, so a failed check can still display its details; only a missing payload falls back to
     * the generic error.
     */
    private void handleVicinityResponse(AlrelioResponse response) {
        view.hideLoading();
        if (response.getData() != null) {
            view.showEligibility((CheckEligibility) response.getData(), response.isSuccess());
        } else {
            view.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * isBookRepair is not sent to the server; it goes along as an extra so that onSuccess can pass
     * it to showProduct.
     */
    public void loadProductDetails(final int productId, boolean isBookRepair) {
        view.showProgress();
        final HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("ConsumerProductID", productId);
        HashMap<String, Object> param = new HashMap<>();
        param.put("isBookRepair", isBookRepair);
        compositeDisposable.add(ApiRequests.subscribeWithExtras("getConsumerProductDetails",
                dataSource.getConsumerProductDetails(requestMap), schedulerProvider, this, param));
    }

    public void loadProductFromCsrid(int csrid) {
        view.showProgress();
        final HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("ConsumerServiceRequestID", csrid);
        compositeDisposable.add(ApiRequests.subscribe("getConsumerProductFromCSRID",
                dataSource.getConsumerProductFromCSRID(requestMap), schedulerProvider, this));
    }

    /**
     * The result comes back under the getTrackRequestDetails tag and is handled by
     * handleTrackResponse.
     */
    public void loadTrackRequest(int csrid) {
        view.showProgress();
        HashMap<String, Object> param = new HashMap<>();
        param.put("ConsumerServiceRequestID", csrid);
        compositeDisposable.add(ApiRequests.subscribe("getTrackRequestDetails",
                dataSource.getTrackRequestDetails(param), schedulerProvider, this));
    }

    /**
     * The same map is both the request body and the extras, which is how onSuccess gets the
     * request ID back to reload the track.
     */
    @Override
    void generateToken(int requestId, int consumerId, int partnerServiceLocationId) {
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestId);
        params.put("ConsumerID", consumerId);
        params.put("PartnerServiceLocationID", partnerServiceLocationId);
        compositeDisposable.add(ApiRequests.subscribeWithExtras("generateToken",
                dataSource.generateToken(params), schedulerProvider, this, params));
    }

    /**
     * Sends completeService true. Success sends the view home. Every outcome, success, failure or
     * error, calls showNoInternet.
     */
    public void completeBerRequest(int requestId) {
        Logger.d("completeBERRequest called");
        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestId);
        params.put("completeService", true);

        compositeDisposable.add(ApiRequests.subscribe("takeBERAction",
                dataSource.takeBERAction(params), schedulerProvider, this));
    }

    /**
     * A null payload returns before any view call.
     */
    private void handleTrackResponse(TrackRequestResponse response) {
        if (response == null) return;
        view.showTrackRequest(response);
        view.hideLoader();
        ArrayList<GroupDetail> groupDetail = new ArrayList<>();
        ArrayList<TrackLogs> trackLogs = new ArrayList<>();
        ArrayList<TrackLogs> secondaryTrackLogs = new ArrayList<>();

        // displayLog is the first non-hidden log in the server's order, and the loop treats its
        // status as the current stage.
        TrackLogs displayLog = findVisibleLog(response);
        // A null group list counts as empty, so the loop is skipped and empty lists are passed to
        // the view.
        int count = ValueOrDefault.of(response.getGroupDetail(), new ArrayList<>()).get().size();

        int initialPosition = 0;
        boolean logFound = false;
        // Groups up to the one holding the latest visible log take their logs; later mandatory groups get placeholder entries
        for (int i = 0; i < count; i++) {
            // Once the current stage is found, or when no log is visible at all, each remaining
            // mandatory group becomes a state 3 placeholder log built from its name and estimated
            // time; optional groups are dropped.
            if (logFound || displayLog == null) {
                if (!response.getGroupDetail().get(i).isOptionalGroup()) {
                    response.getGroupDetail().get(i).setState(3);
                    groupDetail.add(response.getGroupDetail().get(i));
                    TrackLogs log = new TrackLogs();
                    DisplayInfo displayInfo = new DisplayInfo();
                    displayInfo.setDisplayText(response.getGroupDetail().get(i).getGroupName());
                    displayInfo.setStatus(response.getGroupDetail().get(i).getEstimatedTime());
                    log.setDisplayInfo(displayInfo);
                    log.setCreatedDate(null);
                    log.setState(3);
                    secondaryTrackLogs.add(log);
                }
            } else {
                // Before that point each group is paired with its first visible log, and a group
                // with no such log is left out of both lists.
                TrackLogs trackLog = findMatchingLog(response, response.getGroupDetail().get(i));
                if (trackLog != null) {
                    // The group whose log status matches displayLog's status becomes state 2, and
                    // its index in groupDetail becomes initialPosition; earlier groups become
                    // state 1. Example: groups A, B, C and D, where A and B have visible logs and
                    // B's log comes first in the list. A becomes 1. B becomes 2 with
                    // initialPosition 1. C and D become 3 if they are mandatory.
                    if (trackLog.getStatus().equalsIgnoreCase(displayLog.getStatus())) {
                        // A missing rating becomes 0.
                        int rating = ValueOrDefault.of(response.getRating(), 0).get();
                        response.getGroupDetail().get(i).setState(2);
                        groupDetail.add(response.getGroupDetail().get(i));
                        trackLog.setState(2);
                        trackLog.setRating(rating);
                        trackLogs.add(trackLog);
                        initialPosition = groupDetail.size() - 1;
                        logFound = true;
                    } else {
                        response.getGroupDetail().get(i).setState(1);
                        groupDetail.add(response.getGroupDetail().get(i));
                        trackLog.setState(1);
                        trackLogs.add(trackLog);

                        // Any earlier stage whose log asks for an amount breakdown puts the view
                        // into loading.
                        if (trackLog.getDisplayInfo() != null && trackLog.getDisplayInfo().isShowAmountBreakdown()) {
                            view.setLoading(true);
                        }
                    }
                }
            }
        }
        // Placeholders go after the real logs. Each group added to groupDetail is paired in order
        // with one log, so indices line up in both lists and initialPosition points at the current
        // stage in each.
        trackLogs.addAll(secondaryTrackLogs);
        view.showTrackLogs(trackLogs, initialPosition);
        view.showGroupDetails(groupDetail);
        view.showTrackDetails(response, trackLogs, initialPosition);

        view.showNoInternet();

        // A missing service type becomes 0, which matches none of the listed IDs.
        int serviceTypeId = ValueOrDefault.of(response.getServiceTypeID(), 0).get();

        // Show the address when pickup/drop-off details are due or a reschedulable request has one of these service types
        if (displayLog != null && displayLog.getDisplayInfo() != null &&
                (displayLog.getDisplayInfo().isShowSchedulePickup() || displayLog.getDisplayInfo().isShowDropOffCenterDetail()
                        || ((serviceTypeId == 23 ||
                        serviceTypeId == 44 ||
                        serviceTypeId == 49 ||
                        serviceTypeId == 17 ||
                        serviceTypeId == 1 ||
                        serviceTypeId == 11)
                        && ValueOrDefault.of(response.isReschedulable(), false).get()))) {
            // The address is built from the response's own location fields, and the zipcode fills
            // both zipcode and pincode.
            ConsumerAddress address = new ConsumerAddress();
            address.setLat(response.getLat());
            address.setLng(response.getLng());
            address.setZipcode(response.getZipcode());
            address.setPincode(response.getZipcode());
            address.setState(response.getState());
            address.setCity(response.getCity());
            view.showAddress(address);
        } else {
            // Otherwise logistics details are fetched only while the sheet is expanded, for the
            // request ID the view reports.
            if (view.isSheetExpanded()) {
                loadPickupDropLogisticsDetails(view.getConsumerServiceRequestId());
            }
        }
    }

    /**
     * Returns the first log whose display info is not hidden. It returns null when the response is
     * null, when the log list is null or empty, or when every log is hidden.
     */
    private TrackLogs findVisibleLog(TrackRequestResponse response) {
        if (response != null) {
            for (TrackLogs log : ValueOrDefault.of(response.getLogs(), new ArrayList<TrackLogs>()).get()) {
                if (!log.getDisplayInfo().isHidden()) {
                    return log;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as findVisibleLog, limited to logs whose group ID equals the group's. The first
     * match wins, so later logs for the same group are ignored.
     */
    private TrackLogs findMatchingLog(TrackRequestResponse response, GroupDetail groupDetail) {
        if (response != null) {
            for (TrackLogs log : ValueOrDefault.of(response.getLogs(), new ArrayList<TrackLogs>()).get()) {
                if (!log.getDisplayInfo().isHidden() && log.getDisplayInfo().getGroupId() == groupDetail.getGroupId()) {
                    return log;
                }
            }
        }
        return null;
    }

    /**
     * AppUtils fills the location params from the product, address and repair ID. This subscribe
     * variant also receives compositeDisposable, besides having its result added to it.
     */
    public void loadServiceModes(ConsumerProduct consumerProduct, ConsumerAddress consumerAddress, String enhancedRepairID, int serviceRequestType) {
        Logger.d("getServiceModesWithLocation called");
        view.showProgress();
        HashMap<String, Object> params = new HashMap<>();
        AppUtils.putLocationParams(consumerProduct, consumerAddress, enhancedRepairID, params);
        params.put("ConsumerServiceRequestID", serviceRequestType);

        compositeDisposable.add(
                ApiRequests.subscribeWithDisposables("getServiceModesWithLocation", dataSource.getServiceModesWithLocation(params),
                        schedulerProvider, this, compositeDisposable));
    }

    /**
     * Success hides loading and calls onCompleted, while failure shows the server's message.
     */
    @Override
    void sendLogisticsDocs(int requestId, String emailId) {
        Logger.d("sendEmail called");
        view.showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestId);
        params.put("EmailID", emailId);

        compositeDisposable.add(ApiRequests.subscribeWithDisposables("sendLogisticsDocs", dataSource.sendLogisticsDoc(params),
                schedulerProvider, this, compositeDisposable));
    }

    /**
     * Unlike the other loads it shows no progress first. handleTrackResponse calls it directly
     * when the sheet is expanded.
     */
    @Override
    void loadPickupDropLogisticsDetails(int requestId) {
        Logger.d("getPickupDropLogisticsDetails called");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestId);

        compositeDisposable.add(ApiRequests.subscribeWithDisposables("getPickupDropLogisticsDetails", dataSource.getPickupDropLogisticsDetails(params),
                schedulerProvider, this, compositeDisposable));
    }
}
