/*
 * Keeps a process-wide online flag and a numeric state in static fields, updated together by
 * setOnline and read by isOnline, getState and getStatusMessage.
 */
package alrelio.consumer.mirrortestsdk.android;

import android.content.Context;

import alrelio.consumer.mirrortestsdk.R;

public class ConnectionState {

    private static boolean online = true;
    private static int state = 1;

    public static boolean isOnline() {
        return online;
    }

    public static boolean isOfflineOverride() {
        return false;
    }

    public static int getDefaultState() {
        return 0;
    }

    /**
     * Keeps the two fields in step: true sets state 1, false sets state 3, the offline message
     * case.
     */
    public static void setOnline(boolean onlineState) {
        online = onlineState;
        if (onlineState) {
            state = 1;
        } else {
            state = 3;
        }
    }

    public static int getState() {
        return state;
    }

    /**
     * Returns true only when both isOfflineOverride and available are true; with the override
     * returning false, the result is false for either input.
     */
    public static boolean isAvailable(boolean available) {
        return isOfflineOverride() && available;
    }

    // state 2 means data is being refreshed, state 3 means the device is offline
    public static String getStatusMessage(Context context) {
        switch (state) {
            case 2:
                return context.getString(R.string.serv_refreshing_data);
            case 3:
                return context.getString(R.string.serv_you_seem_to_be_offline);
            default:
                return "";
        }
    }
}
