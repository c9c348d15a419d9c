package alrelio.consumer.mirrortestsdk.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import alrelio.consumer.mirrortestsdk.R;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

/**
 * Supplies the bindings that belong to one activity: the activity itself, its dialogs and the
 * device reader.
 */
public class BaseActivityModule {

    private final Activity activity;

    public BaseActivityModule(Activity activity) {
        this.activity = activity;
    }

    public Activity activity() {
        return activity;
    }

    public Context activityContext() {
        return activity;
    }

    /**
     * The bottom sheet dialog the screens fill with their own content.
     */
    public Dialog getDialog() {
        return new BottomSheetDialog(activity);
    }

    /**
     * A non-cancellable dialog holding a progress view and the tvLoadingText message.
     */
    public Dialog loadingDialog(Activity context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(false);
        return dialog;
    }

    public ReadDeviceUtils getReadDeviceUtils(AlrelioPref alrelioPref) {
        return ReadDeviceUtils.getInstance(activity, alrelioPref);
    }
}
