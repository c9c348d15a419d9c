/*
 * Sets out what the splash screen and its presenter must supply to each other. The view interface
 * lists the screens and dialogs the presenter can ask for, plus the selected country it reads
 * back. The abstract presenter base lists the fetch and routing steps a concrete presenter must
 * implement, and passes its four dependencies up to BasePresenter.
 */
package alrelio.android.consumer.splash;

import android.app.Activity;
import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.places.LocationPicker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface SplashContract {

    interface SplashView extends BaseView2 {

        void showUpdateRequired();

        void showCaptchaLogin();

        void navigateToHome();

        /**
         * supported is passed straight through from the app config, alongside the config's expiry
         * date string.
         */
        void showMinVersionDialog(String expiryDate, boolean supported);

        /**
         * SplashPresenter.checkLocation treats an empty value as no country and routes at once
         * instead of calling continueWithLocation.
         */
        String getSelectedCountry();

        void continueWithLocation();

        void showLocation(String location);

        void showOpAccInfo(boolean hasInfo);
    }

    abstract class SplashPresenterBase extends BasePresenter {
        abstract void fetchAccessToken();

        abstract void fetchExternalUser();

        abstract void fetchLocation(LocationPicker locationPicker, com.google.android.gms.location.FusedLocationProviderClient locationClient, Activity activity);

        abstract void fetchOpAccInfo();

        abstract void routeToNextScreen();

        SplashPresenterBase(ConsumerDataSource consumerDataSource, SchedulerProvider2 schedulerProvider2, BaseView2 baseView2, Context context) {
            super(consumerDataSource, schedulerProvider2, baseView2, context);
        }
    }
}
