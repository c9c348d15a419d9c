/*
 * Declares the contract between the QR screen and its presenter. The view side receives errors,
 * loaded trade-in data and messages. The presenter base class passes its data source, scheduler
 * provider, view and context up to BasePresenter and leaves startDiagnosisFlow for subclasses to
 * implement.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInRequest;

public interface QrCodeContract {

    interface QrCodeView extends BaseView2 {

        void showError(String errorMessage);

        /**
         * Delivers the trade-in request, which may be null, together with the QR data that was
         * loaded.
         */
        void onTradeInLoaded(TradeInRequest tradeInRequest, QrData qrData);

        /**
         * forceClose selects how the message is shown.
         */
        void showMessage2(@NonNull String errorMessage, boolean forceClose);
    }

    abstract class QrCodePresenter extends BasePresenter {

        QrCodePresenter(
                @NonNull ConsumerDataSource consumerDataSource,
                @NonNull SchedulerProvider2 schedulerProvider,
                @NonNull BaseView2 baseView,
                @NonNull Context context) {

            super(consumerDataSource, schedulerProvider, baseView, context);
        }

        /**
         * Receives the QR data, an optional trade-in request and a map of diagnosis test
         * parameters.
         */
        abstract void startDiagnosisFlow(
                @NonNull QrData qrData,
                TradeInRequest tradeInRequest,
                HashMap<String, Object> diagnosisTestParams);
    }
}
