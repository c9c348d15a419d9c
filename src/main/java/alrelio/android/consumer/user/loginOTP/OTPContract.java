/*
 * Defines the two sides of the OTP login screen: the view callbacks that the presenter drives, and
 * an abstract presenter that hands its dependencies to BasePresenter and adds push-token
 * registration.
 */
package alrelio.android.consumer.user.loginOTP;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface OTPContract {
    interface OTPView extends BaseView2 {

        void redirectToLogin2();

        /**
         * OTPPresenterImpl passes consumerId 0 with isSuccessful false on its failure paths.
         */
        void showOtpResult(int consumerId, boolean isSuccessful, String errorMessage);

        void setCallMode(boolean isRequested);

        void setResendAllowed(boolean resendAllowed);

        void showRetryOptions();

        void showConsumer(Consumer consumer);
    }

    abstract class OTPPresenter extends BasePresenter {
        /**
         * Takes the scheduler provider before the view, the reverse of OTPPresenterImpl's
         * constructor order.
         */
        OTPPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 consumerView, Context context) {
            super(dataSource, schedulerProvider, consumerView, context);
        }

        abstract void updatePushToken(String pushToken, int consumerId);

    }
}
