/*
 * Checks runtime permissions and, when any are missing, asks the activity for them under a fresh
 * request code stored with its callback in a static table. The activity must pass its own
 * onRequestPermissionsResult arguments to onRequestPermissionsResult here. That method removes the
 * entry and calls exactly one of granted, denied or denied forever. The Runnable variants wrap the
 * action in a callback that ignores both denials. The table is process-wide state, shared by every
 * activity that uses this class.
 */
package alrelio.consumer.mirrortestsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks. A missing permission is requested from the activity; the action or
 * callback runs when the activity forwards the answer to onRequestPermissionsResult.
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();

        void onPermissionDeniedForever();
    }

    /**
     * Request codes run from 0x4d00 to 0x4d00 + 0xfe, because nextRequest % 0xff yields 0 to 254.
     */
    private static final int BASE_REQUEST_CODE = 0x4d00;
    private static final SparseArray<PermissionCallback> pending = new SparseArray<>();
    private static int nextRequest = 0;

    public static boolean hasPermissions(Context context, String[] permissions) {
        // A null context or null array counts as not granted; an empty array counts as granted,
        // since the loop never runs.
        if (context == null || permissions == null) return false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the action at once when granted; otherwise asks and runs it only once granted.
     */
    public static void checkPermissionAndRun(Activity activity, String permission, Runnable action) {
        checkPermissionInRun(activity, new String[]{permission}, action);
    }

    public static void checkPermissionAndRun(Activity activity, String permission, PermissionCallback callback) {
        request(activity, new String[]{permission}, callback);
    }

    public static void checkPermissionInRun(Activity activity, String[] permissions, Runnable action) {
        request(activity, permissions, grantedOnly(action));
    }

    /**
     * For onResume: while an earlier request is still unanswered, no second one is made.
     */
    public static void checkPermissionInOnResume(Activity activity, String[] permissions, Runnable action) {
        if (hasPermissions(activity, permissions)) {
            action.run();
        } else if (pending.size() == 0) {
            request(activity, permissions, grantedOnly(action));
        }
    }

    private static PermissionCallback grantedOnly(Runnable action) {
        return new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                action.run();
            }

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionDeniedForever() {
            }
        };
    }

    private static void request(Activity activity, String[] permissions, PermissionCallback callback) {
        if (hasPermissions(activity, permissions)) {
            // When the permissions are already granted, the callback fires at once on the calling
            // thread and no request code is taken.
            callback.onPermissionGranted();
            return;
        }
        // With no activity, nothing is requested and no callback ever fires.
        if (activity == null) return;
        int requestCode = BASE_REQUEST_CODE + (nextRequest++ % 0xff);
        // A code reused 255 requests later replaces any entry still stored under it.
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Hands the answer of a request made here to its callback. Returns false for other requests.
     */
    public static boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending.get(requestCode);
        if (callback == null) return false;
        pending.remove(requestCode);
        // An empty result array gives denied, not denied forever, because the loop never sets
        // either flag.
        boolean granted = grantResults.length > 0;
        boolean forever = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // A refused permission that has no rationale to show is treated as permanently
                // refused. E.g. camera granted and microphone refused with no rationale gives
                // onPermissionDeniedForever.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    forever = true;
                }
            }
        }
        if (granted) {
            callback.onPermissionGranted();
        } else if (forever) {
            callback.onPermissionDeniedForever();
        } else {
            callback.onPermissionDenied();
        }
        return true;
    }
}
