/*
 * Keeps a process-wide connectivity flag and a display state in static fields shared by all
 * callers. setConnected and resetState map the flag to state 1 or 3, setState can set any value,
 * including 2, and the message and icon getters turn the current state into a string resource or a
 * drawable.
 */
package alrelio.android.consumer.android;

import android.content.Context;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.config.FeatureFlags;

public class NetworkStateHelper {
    private static boolean connected = true;
    // 1: normal, 2: refreshing, 3: offline
    private static int state = 1;

    public static boolean isConnected() {
        return connected;
    }

    /**
     * Always overwrites state, so a refreshing state 2 is replaced on any connectivity update.
     */
    public static void setConnected(boolean connected) {
        NetworkStateHelper.connected = connected;
        if (connected) {
            state = 1;
        } else {
            state = 3;
        }
    }

    public static int getState() {
        return state;
    }

    public static void setState(int state) {
        NetworkStateHelper.state = state;
    }

    public static void resetState() {
        if (connected) {
            state = 1;
        } else {
            state = 3;
        }
    }

    /**
     * Offline is reported only when at least one of the listed build flags is on.
     */
    public static boolean isOfflineVisible(boolean offline) {
        return isDebugBuild() && offline;
    }

    public static boolean isDebugBuild() {
        return FeatureFlags.debugEnabled || FeatureFlags.devEnabled
                || FeatureFlags.qaEnabled || FeatureFlags.uatEnabled
                || FeatureFlags.stagingEnabled || FeatureFlags.demoEnabled
                || FeatureFlags.preProdEnabled || FeatureFlags.sandboxEnabled
                || FeatureFlags.betaEnabled || FeatureFlags.internalEnabled;
    }

    public static String getStateMessage(Context context) {
        switch (state) {
            case 2:
                return context.getString(R.string.refreshing_data);
            case 3:
                return context.getString(R.string.you_seem_to_be_offline);
            default:
                // State 1, or any value other than 2 or 3, gives an empty message.
                return "";
        }
    }

    public static int getStateIcon() {
        // 0 means no icon; only state 3 has one.
        int stateIcon = 0;
        switch (state) {
            case 3:
                stateIcon = R.drawable.warning;
                break;
        }
        return stateIcon;
    }

    public static boolean logStateChange(int prevState) {
        Logger.i("Previous State: " + prevState);
        // True when the previous state was anything but normal, e.g. 2 or 3 gives true and 1 gives
        // false.
        return prevState != 1;
    }
}
