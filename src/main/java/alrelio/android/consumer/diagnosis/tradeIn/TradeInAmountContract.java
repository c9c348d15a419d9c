/*
 * Pairs the trade-in amount screen with its presenter. The view either shows a computed amount
 * with its detail or shows an error. The presenter base passes its dependencies up to the shared
 * presenter class.
 */
package alrelio.android.consumer.diagnosis.tradeIn;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.diagnosis.models.TradeInDetailResponse;
import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInAmountObject;

public interface TradeInAmountContract {

    interface View2 extends BaseView2 {

        void showTradeInAmount(TradeInAmountObject tradeInAmount, TradeInDetailResponse tradeInDetailResponse);

        /**
         * The flag picks how the error appears: the amount activity shows a snackbar when it is
         * true and an error dialog when it is false.
         */
        void showError(String message, boolean action);

    }

    abstract class Presenter extends BasePresenter {

        /**
         * Package-private, so only presenters in this package can extend it.
         */
        Presenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context) {
            super(dataSource, schedulerProvider, view, context);
        }

    }


}
