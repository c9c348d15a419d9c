/*
 * Drives the trade-in amount screen through two chained network calls. The first marks the
 * trade-in request as diagnosis-completed. When that reply confirms the diagnosis is done, a
 * second call fetches the amount. Results come back to onSuccess, onFailure or onError with the
 * name given to each call, and each call is added to the shared disposable set. Each call shows
 * loading when it starts, and errors hide it again; on success the activity hides it while
 * rendering the amount.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInAmountResponse;
import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInRequest;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.TradeInNavigator;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class TradeInAmountPresenter extends TradeInAmountContract.Presenter {

    /**
     * This is the same object as the base view, cast once so the screen-specific methods can be
     * called; the constructor throws ClassCastException if the view is not a View2.
     */
    TradeInAmountContract.View2 amountView;

    TradeInAmountPresenter(ConsumerDataSource dataSource, SchedulerProvider2 scheduler, BaseView2 view, Context context) {
        super(dataSource, scheduler, view, context);
        amountView = (TradeInAmountContract.View2) view;
    }

    /**
     * Sends the request identifiers, the consumer ID and the device serial with status
     * DIAGNOSIS_COMPLETED. The tradeInRequest and deviceIdentifier arguments must be non-null.
     */
    public void submitTradeInRequest(TradeInRequest tradeInRequest, DeviceIdentifier deviceIdentifier, int consumerId) {
        amountView.showLoading();

        HashMap<String, Object> query = new HashMap<>();
        query.put("TradeInRequestID", tradeInRequest.getTradeInRequestID());
        query.put("Status", "DIAGNOSIS_COMPLETED");
        // The mirror test reference is what the server receives as the crack detection result ID.
        query.put("CrackDetectionResultID", tradeInRequest.getMirrorTestReferenceID());
        query.put("DiagnosisID", tradeInRequest.getDiagnosisId());
        query.put("DiagnosisUUID", tradeInRequest.getDiagnosisUUID());
        query.put("ConsumerID", consumerId);
        query.put("DownloadedDeviceUniqueKey", deviceIdentifier.getSerial());

        compositeDisposable.add(ApiRequests.call("updateTradeInRequest",
                dataSource.updateTradeInRequest(AppConfigHelper.getTradeInBaseUrl(), query), schedulerProvider, this));
    }

    /**
     * Runs the second call of the chain. The detail response must have a trade-in request, because
     * its ID is read directly.
     */
    public void calculateAmount(TradeInDetailResponse tradeInDetailResponse) {
        amountView.showLoading();

        HashMap<String, Object> query = new HashMap<>();
        query.put("TradeInRequestID", tradeInDetailResponse.getTradeInRequest().getTradeInRequestID());

        HashMap<String, Object> data = new HashMap<>();
        // Kept in the side data map so that onSuccess can pass this same detail object to the view
        // together with the amount.
        data.put("TradeInDetailResponse", tradeInDetailResponse);

        compositeDisposable.add(ApiRequests.call("tradeInCalculateAmount",
                dataSource.getTradeInCalculateAmount(AppConfigHelper.getTradeInBaseUrl(), query), schedulerProvider, this, data));
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> data) {
        // A null response is ignored.
        if (response == null)
            return;
        switch (apiName) {
            case "updateTradeInRequest":
                TradeInDetailResponse tradeInDetailResponse = (TradeInDetailResponse) response.getData();
                // Only a reply whose request is flagged diagnosis-done moves on to the amount
                // call, and loading stays visible meanwhile. Otherwise loading is hidden and the
                // server message is shown, with the retry choice taken from the status code.
                if (tradeInDetailResponse != null && tradeInDetailResponse.getTradeInRequest() != null && tradeInDetailResponse.getTradeInRequest().isDiagnosisDone()) {
                    calculateAmount((TradeInDetailResponse) response.getData());
                } else {
                    amountView.hideLoading();
                    amountView.showError(response.getMsg(), TradeInNavigator.isOutOfRangeVersion(response.getStatusCode()));

                }
                break;

            case "tradeInCalculateAmount":
                // Any payload that is not an amount response, including a missing one, is handled
                // as an error.
                if (response.getData() == null || !(response.getData() instanceof TradeInAmountResponse)) {
                    amountView.hideLoading();
                    amountView.showError(response.getMsg(), TradeInNavigator.isOutOfRangeVersion(response.getStatusCode()));
                    return;
                }

                TradeInAmountResponse amountResponse = (TradeInAmountResponse) response.getData();
                // The detail object comes from the map filled in calculateAmount, not from this
                // reply.
                amountView.showTradeInAmount(amountResponse.getDiagnosisAmount(), (TradeInDetailResponse) data.get("TradeInDetailResponse"));
                break;
        }
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> data) {
        // Both calls handle failure the same way: the server message is shown, with the retry
        // choice taken from the status code.
        amountView.hideLoading();
        amountView.showError(response.getMsg(), TradeInNavigator.isOutOfRangeVersion(response.getStatusCode()));
    }

    @Override
    public void onError(String apiName, Throwable e, HashMap<String, Object> data) {
        // The base handler runs first. Then a generic message is shown with retry true, which the
        // activity displays as a snackbar rather than a dialog.
        super.onError(apiName, e, data);

        amountView.hideLoading();
        amountView.showError(context.getString(R.string.something_went_wrong), true);
    }
}
