/*
 * Holds the shared fields of a notification (an int ID, a title, display text and two intent
 * strings) and moves them through an Android Parcel. writeToParcel and the Parcel constructor
 * handle the five fields in one fixed order. A subclass extends this by calling both first and
 * then adding its own fields after them.
 */
package alrelio.android.consumer.localNotification.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base model for notification
 */
public class BaseNotification implements Parcelable {

    private int notificationID;
    private String title;
    private String displayText;
    private String clickIntent;
    private String deleteIntent;

    BaseNotification() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: one int, then four strings.
     * Any other order would put the values into the wrong fields.
     */
    BaseNotification(Parcel in) {
        notificationID = in.readInt();
        title = in.readString();
        displayText = in.readString();
        clickIntent = in.readString();
        deleteIntent = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The subclass calls this before writing its own values, so these five come first in its
        // parcel.
        dest.writeInt(notificationID);
        dest.writeString(title);
        dest.writeString(displayText);
        dest.writeString(clickIntent);
        dest.writeString(deleteIntent);
    }


    public int getNotificationID() {
        return notificationID;
    }

    public void setNotificationID(int notificationID) {
        this.notificationID = notificationID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getClickIntent() {
        return clickIntent;
    }

    public void setClickIntent(String clickIntent) {
        this.clickIntent = clickIntent;
    }

    public String getDeleteIntent() {
        return deleteIntent;
    }

    public void setDeleteIntent(String deleteIntent) {
        this.deleteIntent = deleteIntent;
    }

    public static Creator<BaseNotification> getCREATOR() {
        return CREATOR;
    }

    /**
     * Rebuilds instances through the Parcel constructor and allocates typed arrays; callers reach
     * it through getCREATOR.
     */
    private static final Creator<BaseNotification> CREATOR = new Creator<BaseNotification>() {
        @Override
        public BaseNotification createFromParcel(Parcel in) {
            return new BaseNotification(in);
        }

        @Override
        public BaseNotification[] newArray(int size) {
            return new BaseNotification[size];
        }
    };
}
