package alrelio.android.consumer.home.models;

/**
 * One inbox entry from getNotifications. IsRead is 0 for unread; editNotification marks entries
 * read or deleted by NotificationID.
 */
public class Notification {

    private int NotificationID;
    private String Title;
    private String Message;
    private String CreatedDate;
    private int IsRead;
    private Object NotificationData;

    public int getNotificationID() {
        return NotificationID;
    }

    public String getTitle() {
        return Title;
    }

    public String getMessage() {
        return Message;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        this.IsRead = isRead;
    }

    public Object getNotificationData() {
        return NotificationData;
    }
}
