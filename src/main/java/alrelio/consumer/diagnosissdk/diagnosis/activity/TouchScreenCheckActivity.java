/*
 * Runs a timed touch-screen test in which an 11 by 15 TouchGridView fills the screen while a
 * 30-second test timer and a 5-second swipe timer count down. Each tick writes the seconds left
 * into static fields and invalidates the grid so it redraws. A non-cancelable bottom sheet appears
 * when the test timer runs out, when the swipe timer runs out before it, or when back is pressed.
 * The sheet's left button finishes the activity with a status extra, and its right button restarts
 * both timers. While the activity is resumed, a thin overlay window covers the status-bar area.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import alrelio.consumer.diagnosissdk.DiagnosisActivityComponent;
import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.activitydi.BaseDiagnosisActivity;
import alrelio.consumer.diagnosissdk.databinding.ActivityTouchScreenCheckBinding;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyBottomSheetDialog;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.custom.TouchGridView;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetFactory;
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.common.customViews.CustomViewGroup;

public class TouchScreenCheckActivity extends BaseDiagnosisActivity {

    /**
     * Public and static, so it can be read without a reference to the activity; onCreate,
     * startCountdowns and TestCountdown's ticks keep it current.
     */
    public static long testSecondsLeft;

    private TouchGridView touchGrid;

    private SwipeCountdown shortCountdown;

    private TestCountdown longCountdown;

    /**
     * Window added over the status bar in onResume and removed in onPause; the same instance is
     * reused for every add.
     */
    private CustomViewGroup overlayView;

    /**
     * Pixel height for the overlay; it stays 0 when the lookup throws, which makes showOverlay
     * fall back to a density-based height.
     */
    private int statusBarHeight;

    private DiagnosisFeatureParameter featureParameter;
    /**
     * Built in createCallback before any bottom sheet can appear, because showBottomSheet hands it
     * to every dialog.
     */
    private StickyBottomSheetDialog.StickyBottomSheetCallback bottomSheetCallback;
    static long swipeSecondsLeft;

    @Override
    protected void callDependencyInjector(BaseDependencyInjectorComponent component) {
        inject((DiagnosisActivityComponent) component);
    }

    public static Intent createIntent(Context context, DiagnosisFeatureParameter featureParameter) {
        Intent intent = new Intent(context, TouchScreenCheckActivity.class);
        intent.putExtra("diagnosis_feature_parameter", featureParameter);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Loaded first because showRetryDialog and showBottomSheet read featureParameter.
        loadFeatureParameter();

        statusBarHeight = 0;
        try {
            statusBarHeight = getStatusBarHeight();
        } catch (Exception e) {
            com.orhanobut.logger.Logger.d("Exception while calculating status bar height");
        }
        isOfflineActive = true;
        overlayView = new CustomViewGroup(context);
        ((ActivityTouchScreenCheckBinding) binding).rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.serv_white));
        // A placeholder that is never shown here, so TestCountdown's isShowing check sees a
        // non-null, hidden dialog until the first bottom sheet replaces it.
        stickyDialog = new Dialog(context);

        hideToolbar();


        bottomSheetCallback = null;
        createCallback();

        setupTouchGrid();

        testSecondsLeft = 31;

        shortCountdown = new SwipeCountdown(5000, 1000);
        longCountdown = new TestCountdown(30000, 1000);

        startCountdowns();
    }


    @Override
    protected BaseView getBaseView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.serv_activity_touch_screen_check;
    }


    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own status_bar_height dimension by name; getIdentifier returns 0
        // when it is missing, which leaves the result at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    protected void inject(DiagnosisActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From API 23 the overlay is added only when draw-over-apps permission has been granted;
        // without it the test runs with no overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(context)) {
                showOverlay();
            }
        } else {
            //no need to enable the overlay explicitly
            showOverlay();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        hideOverlay();
    }

    private void hideToolbar() {
        //hide action bar for this screen
        getToolbar().setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (shortCountdown != null) {
            shortCountdown.cancel();
            shortCountdown = null;
        }
        if (longCountdown != null) {
            longCountdown.cancel();
            longCountdown = null;
        }
        super.onDestroy();
    }


    private void showOverlay() {
        WindowManager manager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        WindowManager.LayoutParams overlayParams = new WindowManager.LayoutParams();
        // From API 26 apps must use APPLICATION_OVERLAY for such windows; older releases use
        // TYPE_SYSTEM_ERROR.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            overlayParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            overlayParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        overlayParams.gravity = Gravity.TOP;
        // Not focusable and not touch-modal, so key input and touches outside the overlay's bounds
        // still reach the windows behind it; LAYOUT_IN_SCREEN lets it sit over the status-bar
        // area.
        overlayParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;


        overlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        com.orhanobut.logger.Logger.d("statusBarHeight " + statusBarHeight);
        // Falls back to 40 scaled-density pixels when the height is unknown, e.g. 40 × 2.75 = 110
        // px on a screen with density 2.75.
        overlayParams.height = statusBarHeight == 0 ? (int) (getResources().getDisplayMetrics().scaledDensity * 40) : statusBarHeight;
        overlayParams.format = PixelFormat.TRANSPARENT;

        if (manager != null) {
            try {
                // addView can throw, for instance if the view is already attached or the window
                // type is refused; the exception is only logged.
                manager.addView(overlayView, overlayParams);
            } catch (Exception e) {
                com.orhanobut.logger.Logger.d("Exception in adding overlay");
            }
        }
    }

    private void hideOverlay() {
        WindowManager manager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        if (manager != null) {
            try {
                manager.removeView(overlayView);
                manager.removeViewImmediate(overlayView);
            } catch (Exception e) {
                com.orhanobut.logger.Logger.d("Exception in Removing the View");
            }
        }
    }


    public void startCountdowns() {
        // Cancelling first makes each call restart both timers from their full durations.
        shortCountdown.cancel();
        longCountdown.cancel();

        shortCountdown.start();
        longCountdown.start();

        // Seeded at duration plus one second (6 and 31) until the first onTick writes
        // millisUntilFinished / 1000.
        swipeSecondsLeft = 5 + 1;
        testSecondsLeft = 30 + 1;
    }


    /**
     * Resets only the 5-second swipe timer; the 30-second test timer keeps running.
     */
    public void restartSwipeCountdown() {
        shortCountdown.cancel();
        shortCountdown.start();

        swipeSecondsLeft = 5 + 1;
    }


    public class TestCountdown extends CountDownTimer {
        TestCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            testSecondsLeft = millisUntilFinished / 1000;
            touchGrid.invalidate();
        }

        @Override
        public void onFinish() {
            try {
                testSecondsLeft = 0;
                touchGrid.invalidate();
                longCountdown.cancel();
                // Opens the retry sheet only when no bottom sheet is on screen, so it does not
                // stack over a back-press or swipe-timeout sheet that is still open.
                if (stickyDialog != null && !stickyDialog.isShowing())
                    showRetryDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 5-second timer; when it expires before the test timer, the user is asked whether they could
     * swipe.
     */
    public class SwipeCountdown extends CountDownTimer {
        SwipeCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            swipeSecondsLeft = millisUntilFinished / 1000;
            touchGrid.invalidate();
        }

        @Override
        public void onFinish() {
            // Zeroed before the comparison below, so the retry sheet opens whenever
            // testSecondsLeft is still above 0, e.g. with 12 s left on the test; once the test
            // timer has reached 0, its own onFinish handles the sheet.
            swipeSecondsLeft = 0;
            touchGrid.invalidate();
            shortCountdown.cancel();

            /* if present countdown is less than long countdown */
            if (swipeSecondsLeft < testSecondsLeft)
                showRetryDialog();
        }
    }


    private void setupTouchGrid() {
        touchGrid = new TouchGridView(this, getIntent());
        touchGrid.setNumColumns(11);
        touchGrid.setNumRows(15);
        setContentView(touchGrid);
    }


    private void showRetryDialog() {

        BottomSheetInfo bottomSheetInfo = new BottomSheetInfo();
        bottomSheetInfo.setId(10311);
        bottomSheetInfo.setTitle(getString(R.string.serv_able_to_swipe_gray_boxes));
        bottomSheetInfo.setBtnLeftText(getString(R.string.serv_no));
        // The right button's label depends on the feature parameter's flags, but its action always
        // restarts the timers.
        if (featureParameter.isOnePlus()) {
            bottomSheetInfo.setBtnRightText(getString(R.string.serv_retry));
        } else if (featureParameter.isMedion()) {
            bottomSheetInfo.setBtnRightText(getString(R.string.serv_try_again));
        } else {
            bottomSheetInfo.setBtnRightText(getString(R.string.serv_yes));
        }
        showBottomSheet(bottomSheetInfo);
    }


    /**
     * Does not call super, so back never closes the screen directly; it offers a skip sheet
     * instead.
     */
    @Override
    public void onBackPressed() {

        BottomSheetInfo bottomSheetInfo = new BottomSheetInfo();
        bottomSheetInfo.setId(1031);
        bottomSheetInfo.setTitle(getString(R.string.serv_skip_touchscreen_test));
        bottomSheetInfo.setBtnLeftText(getString(R.string.serv_yes));
        bottomSheetInfo.setBtnRightText(getString(R.string.serv_no));
        showBottomSheet(bottomSheetInfo);

        // Only the swipe timer stops; the test timer keeps running, and its onFinish will not open
        // a second sheet while this one is showing.
        if (shortCountdown != null)
            shortCountdown.cancel();
    }

    private void showBottomSheet(BottomSheetInfo bottomSheetInfo) {
        // Stored in stickyDialog so TestCountdown can check whether a sheet is visible; being
        // non-cancelable, it cannot be dismissed by back or an outside tap.
        stickyDialog = BottomSheetFactory.createStickyDialog(TouchScreenCheckActivity.this, null, bottomSheetInfo, false, bottomSheetCallback, featureParameter);
        stickyDialog.setCancelable(false);
        stickyDialog.show();
    }

    private void createCallback() {
        bottomSheetCallback = new StickyBottomSheetDialog.StickyBottomSheetCallback() {
            @Override
            public void onClickRight(Object tag) {
                startCountdowns();
            }

            @Override
            public void onClickLeft(Object tag) {
                // The tag is unboxed as an int and compared with 1031, the id given to the skip
                // sheet.
                int id = (int) tag;
                com.orhanobut.logger.Logger.d("id " + id);
                if (id == 1031) {
                    com.orhanobut.logger.Logger.d("STATUS_SKIPPED_VALUE");
                    Intent mDialogResult = new Intent();
                    // Status 0 marks the test as skipped; both branches return RESULT_OK and carry
                    // the outcome only in this extra.
                    mDialogResult.putExtra("status", 0);
                    setResult(Activity.RESULT_OK, mDialogResult);
                    TouchScreenCheckActivity.this.finish();
                } else {
                    com.orhanobut.logger.Logger.d("STATUS_FAULTY_VALUE");
                    Intent mDialogResult = new Intent();
                    // Status 2, logged as faulty, is sent when the user answers No on the retry
                    // sheet.
                    mDialogResult.putExtra("status", 2);
                    setResult(Activity.RESULT_OK, mDialogResult);
                    TouchScreenCheckActivity.this.finish();
                }
            }
        };
    }


    public void loadFeatureParameter() {
        Intent intent = getIntent();
        if(intent != null){
            featureParameter = intent.getParcelableExtra("diagnosis_feature_parameter");
        }
    }
}
