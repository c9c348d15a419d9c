package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;

import alrelio.android.consumer.common.analytics.AnalyticsTracker;

/**
 * Logs a tap on a view of a plan purchase screen.
 */
final class EventLogger {

    private EventLogger() {
    }

    static void logEvent(View view, String screenName, AnalyticsTracker analytics) {
        if (analytics != null) {
            analytics.trackViewedScreen(view, screenName, null);
        }
    }
}
