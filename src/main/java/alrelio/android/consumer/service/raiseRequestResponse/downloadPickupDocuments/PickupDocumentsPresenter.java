/*
 * Loads the pickup and drop logistics details for a service request and emails its documents,
 * reporting each outcome to the screen. fetchLogisticsDetails and sendDocumentsByEmail each show
 * the loading indicator, build a request map keyed by ConsumerServiceRequestID, and pass the data
 * source call to ApiRequests.subscribe under an API name string. The result comes back through
 * onSuccess, onFailure or onError. Each of these hides loading, and the first two switch on that
 * same name to show the details, confirm the email or show a message. Every subscription is added
 * to the inherited compositeDisposable.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PickupDocumentsPresenter extends DownloadPickupDocumentsContract.Presenter {

    /**
     * Holds the same object as the base view, cast once to the screen-specific interface. The cast
     * in the constructor throws ClassCastException if the injected view does not implement View2.
     */
    private final DownloadPickupDocumentsContract.View2 view;

    PickupDocumentsPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView, Context context) {
        super(dataSource, schedulerProvider, baseView, context);
        view = (DownloadPickupDocumentsContract.View2) baseView;
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> map) {
        if(view != null) {
            view.hideLoading();

            // Case labels must equal the names passed to ApiRequests.subscribe below. Any other
            // name only hides loading.
            switch (apiName) {
                case "getPickupDropLogisticsDetails":
                    // Casts the untyped response data, so this depends on the data source
                    // returning PickupDropLogisticsDetails for this call.
                    view.showLogisticsDetails((PickupDropLogisticsDetails) response.getData());
                    break;
                case "sendLogisticsDocs":
                    view.showEmailSent();
                    break;
            }
        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> map) {
        if(view != null) {
            view.hideLoading();

            switch (apiName) {
                case "getPickupDropLogisticsDetails":
                    // A failed details fetch shows the generic string, while a failed email at the
                    // next case shows the server's own message.
                    view.showMessage(context.getString(R.string.something_went_wrong), true);
                    break;
                case "sendLogisticsDocs":
                    view.showMessage(response.getMsg(), true);
                    break;
            }
        }
    }

    @Override
    public void onError(String apiName, Throwable e, HashMap<String, Object> map) {
        // The base handler runs first; the view then always gets the generic error, whatever the
        // API name.
        super.onError(apiName, e, map);

        if(view != null) {
            view.hideLoading();
            view.showMessage(context.getString(R.string.something_went_wrong), true);
        }
    }

    @Override
    void fetchLogisticsDetails(int requestId) {
        Logger.d("getPickupDropLogisticsDetails called");

        // Unlike the callbacks, this uses the view without a null check.
        view.showLoading();

        HashMap<String,Object> fetchLogisticsMap = new HashMap<>();
        fetchLogisticsMap.put("ConsumerServiceRequestID",requestId);

        compositeDisposable.add(ApiRequests.subscribe(
                "getPickupDropLogisticsDetails",
                dataSource.getPickupDropLogisticsDetails(fetchLogisticsMap),
                schedulerProvider, this, compositeDisposable));
    }

    @Override
    void sendDocumentsByEmail(int requestId, String email) {
        Logger.d("sendEmail called");

        view.showLoading();

        HashMap<String,Object> sendEmailMap = new HashMap<>();
        sendEmailMap.put("ConsumerServiceRequestID",requestId);
        // The second key is needed only for the email call, alongside the same request id key used
        // by the details call.
        sendEmailMap.put("EmailID",email);

        compositeDisposable.add(ApiRequests.subscribe(
                "sendLogisticsDocs",
                dataSource.sendLogisticsDoc(sendEmailMap),
                schedulerProvider, this, compositeDisposable));
    }
}
