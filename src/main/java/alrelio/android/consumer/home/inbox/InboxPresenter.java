/*
 * Drives the inbox screen. loadNotifications fetches a consumer's notifications, while
 * markNotificationsRead and deleteNotifications send edits through the shared sendEditRequest.
 * Each request is added to compositeDisposable under a string tag, and onSuccess, onFailure and
 * onError route replies by that same tag. For edits, a side map records the action kind and, for
 * reads, the view's position and items, so handleEditResponse can give them back to onReadSuccess.
 * Results reach the screen only through the view cast in the constructor.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.home.models.Notification;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class InboxPresenter extends InboxContract.BaseInboxPresenter {

    private final InboxContract.InboxView view;

    InboxPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 mView2, Context context) {
        super(dataSource, schedulerProvider, mView2, context);
        // The cast throws at construction unless the supplied view is an InboxView.
        this.view = (InboxContract.InboxView) mView2;
    }

    public void loadNotifications(int consumerId) {
        if (view != null) {
            view.showLoading();
        }

        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("ConsumerID", consumerId);

        // The "getNotifications" tag must match the case labels in onSuccess, onFailure and
        // onError, or the reply is not handled.
        compositeDisposable.add(ApiRequests.request("getNotifications",
                this.dataSource.getNotifications(requestBody), this.schedulerProvider, this));
    }


    private void handleNotificationsResponse(AlrelioResponse<ArrayList<Notification>> response) {

        // A null list takes the error path before any counting, so the loop below never
        // dereferences null data.
        if (response.getData() == null) {
            showError();
            return;
        }
        // Offline or unsuccessful responses still fall through and are shown; only the log message
        // differs.
        if (response.isOffline() || !response.isSuccess()) {
            Logger.i("Displaying local saved notifications");
        } else {
            Logger.i("Saving notifications locally");
        }

        if (view != null) {
            view.hideLoading();
            // Example: read flags [0, 1, 0, 1] give unreadCount 2 and lastUnreadPosition 2, while
            // an all-read list gives 0 and -1.
            int lastUnreadPosition = -1, unreadCount = 0;
            view.hideLoading();
            // Count unread notifications and remember the highest unread index
            for (int i = 0; i <  response.getData().size(); i++) {
                if (response.getData().get(i).getIsRead() == 0) {
                    unreadCount++;
                    if (lastUnreadPosition < i)
                        lastUnreadPosition = i;

                }
            }
            this.view.showNotifications(response.getData(), lastUnreadPosition, unreadCount);
        }
    }


    /**
     * Reached for a null data list and for every failure callback, whatever the tag.
     */
    private void showError() {
        this.view.hideLoading();
        this.view.showMessage(context.getString(R.string.something_went_wrong), true);
    }

    @Override
    void persistNotifications(ArrayList<Notification> responseData) {

    }

    @Override
    void deleteNotifications(int consumerID, List<Notification> notifications) {
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("ConsumerID", consumerID);
        // Only the IDs are sent, not the notification objects. An empty list still sends a request
        // with an empty Deleted array.
        ArrayList<Integer> notificationIds = new ArrayList<>();

        for (Notification notification : notifications) {
            notificationIds.add(notification.getNotificationID());
        }

        requestBody.put("Deleted", notificationIds);

        sendEditRequest(requestBody, true, 0, null);

    }

    @Override
    void markNotificationsRead(int consumerID, List<Integer> notificationIds, int lastpos, ArrayList<Notification> unread) {

        // With no IDs nothing is sent, so onReadSuccess is not called in that case.
        if (notificationIds.size() > 0) {

            HashMap<String, Object> requestBody = new HashMap<>();
            requestBody.put("ConsumerID", consumerID);
            requestBody.put("Read", notificationIds);

            sendEditRequest(requestBody, false, lastpos, unread);
        }
    }

    /**
     * mData is the side map whose keys handleEditResponse and onSuccess read back. A delete stores
     * only isDelete, while a read also stores lastPosition and readNotifications.
     */
    private void sendEditRequest(HashMap<String, Object> requestBody, boolean isDeleteAction, int lastpos, ArrayList<Notification> unread) {

        HashMap<String, Object> mData = new HashMap<>();
        mData.put("isDelete", isDeleteAction);

        if (!isDeleteAction) {
            mData.put("lastPosition", lastpos);
            mData.put("readNotifications", unread);
        }

        compositeDisposable.add(ApiRequests.request("editNotifications",
                dataSource.editNotification(requestBody), schedulerProvider, this, mData));
    }

    private void handleEditResponse(boolean isDeleteSuccess, HashMap<String, Object> mObject) {

        if (view != null) {
            if (isDeleteSuccess) {
                view.onDeleteSuccess();
            } else {
                // The unboxing cast depends on sendEditRequest having stored lastPosition, which
                // happens only for read actions.
                int lastPos = (int) mObject.get("lastPosition");
                ArrayList<Notification> unread = (ArrayList<Notification>) mObject.get("readNotifications");
                view.onReadSuccess(lastPos, unread);
            }
        }
    }

    @Override
    public void onSuccess(String api, AlrelioResponse response, HashMap<String, Object> mObject) {
        switch (api) {
            case "getNotifications":
                handleNotificationsResponse((AlrelioResponse<ArrayList<Notification>>) response);
                break;
            case "editNotifications":
                // A map without isDelete is treated as a read action.
                boolean isDelete = (mObject.containsKey("isDelete") ? (boolean) mObject.get("isDelete") : false);
                handleEditResponse(isDelete, mObject);
                break;

        }
    }

    @Override
    public void onFailure(String api, AlrelioResponse serviceResponse, HashMap<String, Object> mObject) {
        // Every failure, including editNotifications, ends in the generic error message.
        switch (api) {
            case "getNotifications":
            default:
                showError();
                break;
        }
    }

    @Override
    public void onError(String api, Throwable e, HashMap<String, Object> mObject) {
        // Both known tags hide the loading indicator before the base handling runs; any other tag
        // goes straight to super.
        switch (api) {
            case "editNotifications":
            case "getNotifications":
                view.hideLoading();
                break;
        }
        super.onError(api, e, mObject);
    }
}
