/*
 * Drives the QR-code diagnosis screen. It checks a scanned code, asks the backend for that code's
 * data, then either starts a diagnosis or, when a trade-in request is active, marks that request
 * as diagnosis-initiated. Each backend call is added to the shared disposable set under a string
 * tag, and the onSuccess, onFailure and onError callbacks route on that tag to the next step or to
 * a view update. Extras maps passed with a call come back in its callback and carry the QR data
 * and trade-in request between steps. The loading indicator is shown once at the start and hidden
 * only when a chain ends in a result or an error.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInRequest;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.TradeInNavigator;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Presenter class for QrCodeContract
 */

public class QrCodePresenter extends QrCodeContract.QrCodePresenter {

    /**
     * The same object as the base view passed to the constructor, cast to the QR view type; a base
     * view of any other type makes the constructor throw ClassCastException.
     */
    private final QrCodeContract.QrCodeView view;

    QrCodePresenter(ConsumerDataSource dataSource,
                           SchedulerProvider2 schedulerProvider,
                           BaseView2 baseView,
                           Context context) {
        super(dataSource, schedulerProvider,baseView,context);
        view = (QrCodeContract.QrCodeView) baseView;
    }

    /**
     * Entry point for a scan. Takes the product id from the argument, else from the app's current
     * consumer product, else from the device IMEI, and picks the plain or the trade-in lookup from
     * the trade-in request.
     */
    public void requestQrCodeData(String qrCode, String productUniqueId, DeviceIdentifier deviceIdentifier,
                                  TradeInRequest tradeInRequest, int consumerId) {
        // An empty or null code shows an error and sends no request, so the loading indicator is
        // never shown for it.
        if (TextUtils.isEmpty(qrCode)) {
            view.showError(context.getString(R.string.data_not_available));
            return;
        }
        // Strips every double quote, so a scanned "AB12" with its quotes is sent as AB12.
        qrCode = qrCode.replace("\"", "");
        view.showLoading();
        HashMap<String, Object> param = new HashMap<>();
        param.put("QrCode", qrCode);

        if(TextUtils.isEmpty(productUniqueId)){
            if(AlrelioApp.getConsumerProduct() != null) {
                productUniqueId = AlrelioApp.getConsumerProduct().getProductUniqueID();
            }else {
                productUniqueId = "";
            }
        }
        // An empty id here means neither the caller nor the app supplied one, so the device IMEI
        // is sent instead.
        String iMeiNo = TextUtils.isEmpty(productUniqueId) ?
                deviceIdentifier.getImei() :
                productUniqueId;


        param.put("ProductUniqueID", iMeiNo);
        // A missing request or an id of -1 means no trade-in is active; the plain lookup sends the
        // device serial number along with the code.
        if (tradeInRequest == null || tradeInRequest.getTradeInRequestID() == -1) {
            param.put("SerialNo", deviceIdentifier.getSerialNumber());
            compositeDisposable.add(ApiRequests.request("fetchQrCodeData", dataSource.fetchQrCodeData(param),
                    schedulerProvider, this));
        } else {
            // These extras come back in the callback: TradeInRequest selects the trade-in branch
            // there, and ConsumerID and DownloadedDeviceUniqueKey are read again by
            // startDiagnosisFlow.
            HashMap<String, Object> extraParam = new HashMap<>();
            extraParam.put("TradeInRequest", tradeInRequest);
            extraParam.put("ConsumerID", consumerId);
            extraParam.put("DownloadedDeviceUniqueKey", deviceIdentifier.getSerialNumber());

            compositeDisposable.add(ApiRequests.requestWithExtras("fetchQrCodeDataForTradeIn",
                    dataSource.fetchQrCodeDataForTradeIn(AppConfigHelper.getTradeInBaseUrl(), param),
                    schedulerProvider, this, extraParam));
        }
    }

    /**
     * Initiate Diagnosis
     * @param qrCode the qrcode obtained from server
     */
    private void initiateDiagnosis(QrData qrCode){
        // Second step of the non-trade-in chain; the QrData travels in extras under QrCode so
        // showDiagnosisInitiated can hand it to the view.
        HashMap<String, Object> param = new HashMap<>();
        param.put("QrCodeID", qrCode.getQrCodeID());
        param.put("Entity", qrCode.getEntity());
        param.put("EntityID", qrCode.getEntityID());

        HashMap<String, Object> extras = new HashMap<>();
        extras.put("QrCode", qrCode);

        compositeDisposable.add(ApiRequests.requestWithExtras("initiateDiagnosis",
                dataSource.initiateDiagnosis(param), schedulerProvider, this, extras));

    }

    /**
     * Trade-in branch after a valid lookup: reports the request to the trade-in service as
     * DIAGNOSIS_INITIATED, and does nothing for a null code. The extras must be the ones returned
     * by the trade-in lookup, since ConsumerID and DownloadedDeviceUniqueKey are copied from them.
     */
    @Override
    void startDiagnosisFlow(QrData qrCode, TradeInRequest tradeInRequest, HashMap<String, Object> extras) {
        if (qrCode != null) {
            HashMap<String, Object> tradeInRequestParams = new HashMap<>();
            // With no request, the update is sent without a TradeInRequestID.
            if (tradeInRequest != null) {
                tradeInRequestParams.put("TradeInRequestID", tradeInRequest.getTradeInRequestID());
            }
            tradeInRequestParams.put("Status", "DIAGNOSIS_INITIATED");
            tradeInRequestParams.put("ConsumerID", extras.get("ConsumerID"));
            tradeInRequestParams.put("DownloadedDeviceUniqueKey", extras.get("DownloadedDeviceUniqueKey"));

            // Stored under QRData, the key handleTradeInUpdate reads back, unlike the QrCode key
            // that initiateDiagnosis uses.
            HashMap<String, Object> extraParams = new HashMap<>();
            extraParams.put("QRData", qrCode);
            extraParams.put("TradeInRequest", tradeInRequest);

            compositeDisposable.add(ApiRequests.requestWithExtras("updateTradeInRequest",
                    dataSource.updateTradeInRequest(AppConfigHelper.getTradeInBaseUrl(), tradeInRequestParams),
                    schedulerProvider, this, extraParams));
        }
    }

    /**
     * Routes a successful call by its tag. Both lookup tags share one handler because the extras
     * decide the branch, and unknown tags are ignored.
     */
    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        switch (tag) {
            case "fetchQrCodeData":
            case "fetchQrCodeDataForTradeIn":
                handleQrCodeResponse(extras, response);
                break;
            case "initiateDiagnosis":
                showDiagnosisInitiated(extras);
                break;
            case "updateTradeInRequest":
                handleTradeInUpdate(response, extras);
                break;
        }
    }

    /**
     * Runs when the server answered but reported no success; each tag has its own message path.
     */
    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        switch (tag) {
            case "fetchQrCodeData":
            case "fetchQrCodeDataForTradeIn":
                showQrCodeFailure(extras, response);
                break;
            case "initiateDiagnosis":
                showDiagnosisFailure(extras, response);
                break;
            case "updateTradeInRequest":
                showTradeInUpdateFailure(response);
                break;
        }
    }

    /**
     * Errors raised by a call: after the tag-specific view update, the superclass handler also
     * runs.
     */
    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> extras) {
        switch (tag) {
            case "fetchQrCodeData":
            case "fetchQrCodeDataForTradeIn":
                showQrCodeError(extras);
                break;
            case "initiateDiagnosis":
                showDiagnosisError(extras);
                break;
            case "updateTradeInRequest":
                showTradeInUpdateError();
                break;
        }
        super.onError(tag, e, extras);
    }

    private void handleQrCodeResponse(HashMap<String, Object> extras, AlrelioResponse response) {
        // A usable result needs a successful response whose QrData has a non-zero QrCodeID, and an
        // id of 0 is handled like a failure. The loading indicator stays on here because another
        // call follows.
        if (response.isSuccess() && response.getData() != null && ((QrData) response.getData()).getQrCodeID() != 0) {
            if (hasTradeInRequest(extras)) {
                startDiagnosisFlow((QrData) response.getData(), (TradeInRequest) extras.get("TradeInRequest"), extras);
            } else {
                initiateDiagnosis((QrData) response.getData());
            }
        } else {
            showQrCodeFailure(extras, response);
        }
    }

    private void showQrCodeFailure(HashMap<String, Object> extras, AlrelioResponse response) {
        view.hideLoading();
        if (hasTradeInRequest(extras)) {
            // On trade-in screens the server message is shown, and the status code decides whether
            // the screen closes.
            view.showMessage2(response.getMsg(), TradeInNavigator.shouldCloseScreen(response.getStatusCode()));
        } else {
            // An empty server message falls back to the generic error text.
            view.showError(TextUtils.isEmpty(response.getMsg()) ?
                    context.getString(R.string.something_went_wrong) :
                    response.getMsg());
        }
    }

    private void showQrCodeError(HashMap<String, Object> extras) {
        view.hideLoading();
        if (hasTradeInRequest(extras)) {
            // The trade-in flow reports errors through showMessage rather than showError.
            view.showMessage(context.getString(R.string.something_went_wrong), true);
        } else {
            view.showError(context.getString(R.string.something_went_wrong));
        }
    }

    private void showDiagnosisInitiated(HashMap<String, Object> extras) {
        final QrData qrCode = (QrData) extras.get("QrCode");
        view.hideLoading();
        // This path has no trade-in request, so null is passed along with the QR data.
        view.onTradeInLoaded(null, qrCode);
    }

    private void showDiagnosisFailure(HashMap<String, Object> extras, AlrelioResponse response) {
        view.hideLoading();
        view.showError(TextUtils.isEmpty(response.getMsg()) ?
                context.getString(R.string.something_went_wrong) :
                response.getMsg());
    }

    private void showDiagnosisError(HashMap<String, Object> extras) {
        view.hideLoading();
        view.showError(context.getString(R.string.something_went_wrong));
    }

    private void handleTradeInUpdate(AlrelioResponse response, HashMap<String, Object> extras) {
        // The indicator is hidden before the null check, so a null response still clears it.
        view.hideLoading();
        if (response == null) return;

        // Success needs a TradeInDetailResponse that carries a trade-in request; otherwise the
        // message and the close decision come from the response.
        if (response.getData() != null && ((TradeInDetailResponse) response.getData()).getTradeInRequest() != null) {
            view.onTradeInLoaded(((TradeInDetailResponse) response.getData()).getTradeInRequest(), (QrData) extras.get("QRData"));
        } else {
            showTradeInUpdateFailure(response);
        }
    }

    private void showTradeInUpdateError() {
        view.hideLoading();
        view.showMessage(context.getString(R.string.something_went_wrong), true);

    }

    private void showTradeInUpdateFailure(AlrelioResponse response) {
        view.hideLoading();
        view.showMessage2(response.getMsg(), TradeInNavigator.shouldCloseScreen(response.getStatusCode()));
    }

    private boolean hasTradeInRequest(HashMap<String, Object> extras) {
        // True only when extras exist and their TradeInRequest entry is a TradeInRequest;
        // requestQrCodeData puts one there only on the trade-in path.
        return extras != null && extras.get("TradeInRequest") != null && extras.get("TradeInRequest") instanceof TradeInRequest;
    }
}
