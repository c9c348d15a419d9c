/*
 * Declares the login screen's MVP contracts as two view interfaces over BaseView2 and two abstract
 * presenter bases over BasePresenter. LoginPresenter extends LoginPresenterBase and casts its view
 * to LoginView, while SelectCountryPresenter extends OtpPresenterBase and casts its view to
 * CountryListView. Both bases only forward their five constructor arguments, including the
 * AnalyticsTracker, to BasePresenter.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.user.models.CountryData;

interface LoginContract {
    interface LoginView extends BaseView2 {

        /**
         * LoginPresenter passes the response data when getDevicesUnderRepair succeeds online. It
         * passes an empty list on an online failure or on any error.
         */
        void showProducts(ArrayList<ConsumerProduct> products);

        void showConsumer(Consumer consumer);

        void showMessage(int msgId);

        /**
         * Called after the legal configs are stored in Hawk. It is also called after a failure or
         * an error of that request, so the screen moves on in every outcome.
         */
        void showLegalConfigs();

        /**
         * Called only on OTP success, after hideLoading.
         */
        void hideProgress();
    }

    interface CountryListView extends BaseView2 {
        void showCountries(List<CountryData> countryData);

    }

    abstract class LoginPresenterBase extends BasePresenter {
        LoginPresenterBase(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider,
                           BaseView2 view, Context context, AnalyticsTracker analyticsTracker) {
            super(dataSource, schedulerProvider, view, context,analyticsTracker);
        }

        /**
         * LoginPresenter calls this after each getOTP outcome, with true on success and false on
         * failure or error, and records a "Log In / Sign Up" analytics event.
         */
        abstract void onLoginResult(boolean success,String phoneNo);
        /**
         * The outcome comes back to the presenter's callbacks under the request name
         * "getApplicationLegalConfigs".
         */
        abstract void loginWithCountry(String countryCode, String app);
    }

    /**
     * SelectCountryPresenter extends this. There, loadCountries loads the country list and filterCountries
     * filters it by a query.
     */
    abstract class OtpPresenterBase extends BasePresenter {
       OtpPresenterBase(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider,
                        BaseView2 view, Context context, AnalyticsTracker analyticsTracker) {
            super(dataSource, schedulerProvider, view, context,analyticsTracker);
        }

        abstract void filterCountries(String query);

        abstract void loadCountries();
    }
}
