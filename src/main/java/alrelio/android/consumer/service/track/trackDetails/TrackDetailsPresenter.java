/*
 * Drives the track-details screen. Each public method builds a request map and starts an API call
 * through ApiRequests.request, adding the returned disposable to compositeDisposable. Results
 * arrive in onSuccess, onFailure or onError, keyed by the api name string passed when the call
 * started, so those strings must match the switch cases exactly. Every callback hides the loader
 * and reports to the view when the view is set. A cancel also clears the local notification for
 * that request on a background thread.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.content.Context;
import android.os.AsyncTask;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.localNotification.LocalNotificationUtils;
import alrelio.android.consumer.service.models.track.RequestDetails;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class TrackDetailsPresenter extends TrackDetailsContract.BaseTrackDetailsPresenter {
    /**
     * The same object as the base class's view, narrowed to the track-details callbacks.
     */
    private final TrackDetailsContract.TrackDetailsView trackDetailsView;
    /**
     * Keeps the constructor's Context for cancelNotification, which runs off the main thread.
     */
    private final Context context2;

    TrackDetailsPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider,
                          BaseView2 view, Context context, AnalyticsTracker analyticsTracker) {
        super(dataSource, schedulerProvider, view, context, analyticsTracker);
        // A view that does not implement TrackDetailsView fails here with a ClassCastException,
        // when the presenter is built.
        this.trackDetailsView = (TrackDetailsContract.TrackDetailsView) view;
        this.context2 = context;
    }

    /**
     * The result comes back under "getRequestDetails", and onSuccess casts its data to
     * RequestDetails.
     */
    public void loadRequestDetails(int consumerServiceRequestID) {
        trackDetailsView.showLoading();
        HashMap<String, Object> requestDict = new HashMap<>();
        requestDict.put("ConsumerServiceRequestID", consumerServiceRequestID);
        compositeDisposable.add(ApiRequests.request("getRequestDetails", dataSource.getRequestDetails(requestDict), schedulerProvider,
                this, compositeDisposable));

    }

    /**
     * reasonId is sent to the server as the Remarks value. The product id is not sent; it only
     * travels in the callback parameters.
     */
    public void cancelRequest(int requestNumber, String reasonId, int consumerProductId) {
        trackDetailsView.showLoading();
        HashMap<String, Object> requestDict = new HashMap<>();
        requestDict.put("ConsumerServiceRequestID", requestNumber);
        requestDict.put("Remarks", reasonId);
        // callbackParams comes back as params in onSuccess. Both values must be Integer, because they are
        // unboxed with (int) casts.
        HashMap<String, Object> callbackParams = new HashMap<>();
        callbackParams.put("ConsumerServiceRequestID", requestNumber);
        callbackParams.put("ConsumerProductID", consumerProductId);
        compositeDisposable.add(ApiRequests.request("cancelRepairRequest", dataSource.cancelRepairRequest(requestDict), schedulerProvider,
                this, callbackParams, compositeDisposable));

    }

    /**
     * No loader is shown for this call, though the callbacks still call hideLoading. The email or
     * phone value goes under the EmailID key either way.
     */
    public void sendLogisticsDocs(int requestNumber, String emailOrPhone) {
        Logger.d("sendEmail called");
        HashMap<String, Object> requestDict = new HashMap<>();
        requestDict.put("ConsumerServiceRequestID", requestNumber);
        requestDict.put("EmailID", emailOrPhone);
        compositeDisposable.add(ApiRequests.request("sendLogisticsDocs", dataSource.sendLogisticsDoc(requestDict), schedulerProvider, this,
                compositeDisposable));
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        // With no view attached, results are dropped without any other action.
        if (trackDetailsView != null) {
            trackDetailsView.hideLoading();
            switch (apiName) {
                case "getRequestDetails":
                    // A response whose data is not a RequestDetails throws a ClassCastException
                    // here.
                    trackDetailsView.showRequestDetails((RequestDetails) response.getData());
                    break;

                case "cancelRepairRequest":
                    // Runs on AsyncTask's shared executor, so clearing the notification does not
                    // block the main thread. It happens on every success callback for this api,
                    // whatever isSuccess() reports. The same holds for the message and onCancelled
                    // below.
                    AsyncTask.execute(() -> cancelNotification(params));
                    if (response.isSuccess()) {
                        int productId = (int) params.get("ConsumerProductID");
                    }
                    // Shows a fixed local string, not the server's message.
                    trackDetailsView.showMessage(context.getString(R.string.service_cancelled_successfully), false);
                    trackDetailsView.onCancelled();
                    break;

                case "sendLogisticsDocs":
                    // For logistics documents, the server's own message is shown to the user.
                    trackDetailsView.showMessage(response.getMsg(), false);
                    trackDetailsView.onEmailSent();
                    break;
            }
        }
    }

    /**
     * The (int) cast unboxes the map value, so a missing key throws a NullPointerException and a
     * non-Integer value throws a ClassCastException. The exception is raised on the background
     * thread.
     */
    private void cancelNotification(HashMap<String, Object> lParams) {
        int consumerServiceRequestID = (int) lParams.get("ConsumerServiceRequestID");
        LocalNotificationUtils.cancelNotification(context2, consumerServiceRequestID);
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        if (trackDetailsView != null) {
            trackDetailsView.hideLoading();
            // Only sendLogisticsDocs surfaces the server's message as an error. Every other api
            // name, including getRequestDetails and cancelRepairRequest, shows the generic string.
            switch (apiName) {
                case "sendLogisticsDocs":
                    trackDetailsView.showMessage(response.getMsg(), true);
                    break;

                default:
                    trackDetailsView.showMessage(context.getString(R.string.something_went_wrong), true);
                    break;
            }
        }
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> params) {
        // The base class handles the error first; then the loader is hidden and a generic error is
        // shown for any api.
        super.onError(apiName, throwable, params);
        if (trackDetailsView != null) {
            trackDetailsView.hideLoading();
            trackDetailsView.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }
}
