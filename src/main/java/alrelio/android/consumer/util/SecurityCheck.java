package alrelio.android.consumer.util;

import android.app.Activity;

/**
 * Runs the device root scan (IntegrityChecker.scanDevice) for a screen and reports whether it found
 * signs of root: the callback gets true when the device is rooted (scan result 3). A disabled check
 * reports nothing.
 */
public final class SecurityCheck {

    /** Receives the result of the scan. */
    public interface Callback {
        void onResult(boolean rooted);
    }

    private final Activity activity;
    private boolean checkEnabled;

    private SecurityCheck(Activity activity) {
        this.activity = activity;
    }

    public static SecurityCheck with(Activity activity) {
        return new SecurityCheck(activity);
    }

    public SecurityCheck setCheckEnabled(boolean checkEnabled) {
        this.checkEnabled = checkEnabled;
        return this;
    }

    public void check(Callback callback) {
        if (!checkEnabled || activity == null) return;
        callback.onResult(IntegrityChecker.scanDevice(activity) == 3);
    }
}
