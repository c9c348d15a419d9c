/*
 * Declares the address screen contract: a view that can display states, saved addresses, a
 * selected address and a progress indicator, and an abstract presenter base that passes its
 * collaborators up to BasePresenter and leaves handleAddress to subclasses.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.State;

public interface AddressContract {
    interface AddressView extends BaseView2 {

        void showStates(ArrayList<State> states);

        void setProgress(boolean show);

        void showAddresses(ArrayList<ConsumerAddress> consumerAddresses);

        void showSelectedAddress(ConsumerAddress consumerAddress);

    }

    abstract class BaseAddressPresenter extends BasePresenter {
        /**
         * The constructor is package-private, so only subclasses declared in this package can call
         * it.
         */
        BaseAddressPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView, Context context, AnalyticsTracker analyticsTracker) {
            super(dataSource, schedulerProvider, baseView, context, analyticsTracker);
        }

        /**
         * Package-private and abstract, so each concrete presenter in this package must supply its
         * own handling.
         */
        abstract void handleAddress(ConsumerAddress consumerAddress);
    }
}
