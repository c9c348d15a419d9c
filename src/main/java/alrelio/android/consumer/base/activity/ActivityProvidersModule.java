package alrelio.android.consumer.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.flipboard.bottomsheet.BottomSheetLayout;

import alrelio.android.consumer.R;
import alrelio.android.consumer.util.DeviceInfo2;

/**
 * Activity-scoped objects: the activity, its context, the loading dialog, the alert dialog, the
 * bottom sheet and the device information.
 */
public class ActivityProvidersModule {
    private final Activity activity;

    public ActivityProvidersModule(Activity activity) {
        this.activity = activity;
    }

    public Activity provideActivity() {
        return activity;
    }

    public Context provideContext() {
        return activity;
    }

    /**
     * The loading dialog: a borderless dialog holding a spinner and the text view tvLoadingText.
     */
    public Dialog provideDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The dialog that AppUtils fills with a message sheet.
     */
    public Dialog provideBaseDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public BottomSheetLayout provideBottomSheet() {
        return new BottomSheetLayout(activity);
    }

    public DeviceInfo2 provideDeviceInfo() {
        return DeviceInfo2.getInstance(activity);
    }
}
