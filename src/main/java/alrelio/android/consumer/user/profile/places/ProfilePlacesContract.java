/*
 * Declares the one extra call the saved-places screen must support and the base type its presenter
 * extends, so the two depend only on these types.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface ProfilePlacesContract {
    interface View2 extends BaseView2 {
        /**
         * Receives the full list to show, including the placeholder entry for adding a new place.
         */
        void showAddresses(ArrayList<ConsumerAddress> addresses);
    }

    /**
     * Takes four dependencies, with no analytics tracker, and passes them to BasePresenter
     * unchanged.
     */
    abstract class Presenter extends BasePresenter {

        Presenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView2, Context context) {
            super(dataSource, schedulerProvider, baseView2, context);
        }
    }

}
