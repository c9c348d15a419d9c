/*
 * Declares how the inbox screen and its presenter talk to each other. The presenter loads
 * notifications, marks them read and deletes them, then reports back through the three view
 * callbacks. BaseInboxPresenter only forwards its constructor arguments to BasePresenter and
 * leaves persisting, marking read and deleting to a subclass.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.home.models.Notification;

interface InboxContract {
    interface InboxView extends BaseView2 {

        /**
         * In InboxPresenter, lastReadPosition is the highest index of an unread item, or -1 when
         * every item is read.
         */
        void showNotifications(ArrayList<Notification> data, int lastReadPosition, int unreadCount);

        void onReadSuccess(int lastReadPosition, ArrayList<Notification> unreadItems);

        void onDeleteSuccess();
    }

    abstract class BaseInboxPresenter extends BasePresenter{


        BaseInboxPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 mView2, Context context) {
            super(dataSource, schedulerProvider, mView2, context);
        }

        abstract void persistNotifications(ArrayList<Notification> responseData);

        /**
         * InboxPresenter sends only unreadItems to the server; lastpos and unread ride along with
         * the request and come back through onReadSuccess.
         */
        abstract void markNotificationsRead(int consumerId, List<Integer> unreadItems, int lastpos, ArrayList<Notification> unread);

        abstract void deleteNotifications(int consumerID, List<Notification> notifications);

    }

}
