/*
 * Watches system broadcasts that close system dialogs and forwards the recent-apps and home-key
 * reasons to a SystemDialogListener. Callers must set a listener first: setListener creates the
 * receiver, and register and unregister do nothing while it is null. One receiver instance is
 * registered under two filters, close-dialogs and screen on/off, so a single unregister call
 * removes both registrations. Screen on/off broadcasts reach the receiver, but its action check
 * ignores them.
 */
package alrelio.android.consumer.warrantyregistration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.orhanobut.logger.Logger;

public class SystemDialogMonitor {
    private final Context context;
    private final IntentFilter closeDialogsFilter;
    private final IntentFilter screenFilter;
    private SystemDialogListener listener;
    private SystemDialogReceiver receiver;

    public SystemDialogMonitor(Context context) {
        this.context = context;
        closeDialogsFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
    }

    public void setListener(SystemDialogListener listener) {
        this.listener = listener;
        // The receiver reads the listener field each time a broadcast arrives, so a null listener
        // still gets the reason logged but no callback made.
        receiver = new SystemDialogReceiver();
    }

    public void register() {
        if (receiver != null) {
            context.registerReceiver(receiver, closeDialogsFilter);
            context.registerReceiver(receiver, screenFilter);
        }
    }

    public void unregister() {
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Exception exception) {
                Logger.d(exception.getLocalizedMessage());
            }
        }
    }

    class SystemDialogReceiver extends BroadcastReceiver {
        /**
         * These are final String fields with constant initializers, so they count as constants and
         * can serve as switch case labels for the reason extra.
         */
        final String reasonKey = "reason";
        final String globalActionsReason = "globalactions";
        final String recentAppsReason = "recentapps";
        final String homeKeyReason = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the close-dialogs action is handled; screen on and off intents pass through
            // without effect.
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra(reasonKey);
                if (reason != null) {
                    Logger.i("action:" + action + "," + "reason:" + reason);
                    if (listener != null) {
                        switch (reason) {
                            // The global-actions reason is matched only to do nothing, and any
                            // reason not listed also falls through without a callback.
                            case globalActionsReason:
                                break;
                            case recentAppsReason:
                                listener.onRecentAppsPressed();
                                break;
                            case homeKeyReason:
                                Logger.w("Home Key Present");
                                listener.onHomeKeyPressed();
                                break;
                        }
                    }
                }
            }
        }
    }
}
