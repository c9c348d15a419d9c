package alrelio.android.consumer.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Runs an action once the app holds the permissions it needs. Granted permissions run it at once;
 * otherwise the system asks the user (through a small headless fragment of the screen, which gets
 * the answer) and the action runs only if every permission was granted.
 * A callback also hears of a denial and of the case where the reason should be shown first.
 */
public final class PermissionUtils2 {

    /** The outcomes of a request. */
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();

        void onPermissionRationale();
    }

    private static final String TAG = "PermissionUtils2";
    private static final int REQUEST_CODE = 4711;

    /** A mandatory request asks a second time when the user refused once. */
    private static boolean mandatory = true;
    /** Whether to report that the reason should be explained (instead of asking again). */
    private static boolean showRationale = true;

    private PermissionUtils2() {
    }

    public static void setMandatory(boolean isMandatory) {
        mandatory = isMandatory;
    }

    public static void setShowRationale(boolean show) {
        showRationale = show;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) return false;
        }
        return true;
    }

    public static void requestPermission(Activity activity, String permission, Runnable onGranted) {
        requestPermissions(activity, new String[]{permission}, onGranted);
    }

    public static void requestPermission(Activity activity, String permission, PermissionCallback callback) {
        requestPermissions(activity, new String[]{permission}, callback);
    }

    public static void requestPermissions(Activity activity, String[] permissions, Runnable onGranted) {
        requestPermissions(activity, permissions, runOnGrant(onGranted));
    }

    public static void checkPermission(Activity activity, String[] permissions, Runnable onGranted) {
        requestPermissions(activity, permissions, onGranted);
    }

    public static void checkPermissions(Activity activity, String[] permissions, Runnable onGranted) {
        requestPermissions(activity, permissions, onGranted);
    }

    public static void runWithPermissions(Activity activity, String[] permissions, Runnable onGranted) {
        requestPermissions(activity, permissions, onGranted);
    }

    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (activity == null || permissions == null) return;
        if (hasPermissions(activity, permissions)) {
            callback.onPermissionGranted();
            return;
        }
        if (showRationale && shouldShowRationale(activity, permissions)) {
            callback.onPermissionRationale();
            if (!mandatory) return;
        }
        if (!(activity instanceof FragmentActivity)) {
            // No screen to receive the answer: only the system dialog is shown.
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        fragment.askAgain = mandatory;
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    private static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) return true;
        }
        return false;
    }

    private static PermissionCallback runOnGrant(final Runnable onGranted) {
        return new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                if (onGranted != null) onGranted.run();
            }

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionRationale() {
            }
        };
    }

    /** Asks for the permissions once it is attached and hands the answer to the callback. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;
        boolean askAgain;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            super.onRequestPermissionsResult(requestCode, asked, results);
            boolean granted = results.length > 0;
            for (int result : results) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                remove();
                callback.onPermissionGranted();
            } else if (askAgain) {
                askAgain = false;
                requestPermissions(permissions, REQUEST_CODE);
            } else {
                remove();
                callback.onPermissionDenied();
            }
        }

        private void remove() {
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
