/*
 * Runs the multi-touch check as a series of checkpoints, each asking for a number of circles to be
 * covered at once before a countdown ends. onCreate builds the list, puts a MultiTouchCircleView
 * in place as content and starts the first checkpoint. When every circle is covered, the view
 * calls completeTest, which marks the checkpoint done and moves on; after the last one the
 * activity finishes with status 1. A timeout or a back press shows a sheet whose buttons either
 * restart the current checkpoint or end with status 2 or 0.
 */
package alrelio.consumer.diagnosissdk.diagnosis.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyBottomSheetDialog;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetFactory;
import alrelio.consumer.mirrortestsdk.util.ActivityUtils;

public class MultiTouchCheckActivity extends AppCompatActivity {
    /**
     * Static so MultiTouchCircleView can draw it directly; it holds the seconds remaining, not
     * elapsed, is set to 12 when a checkpoint starts and is overwritten by each tick.
     */
    static long elapsedSeconds;
    private final String logTag = "MultiTouchCheckActivity";
    private CountDownTimer timer;
    private ArrayList<CircleCheckpoint> circles;
    private CircleCheckpoint currentCircle;
    private Dialog bottomSheetDialog;
    private DiagnosisFeatureParameter featureParameter;
    private MultiTouchCircleView circleView;
    /**
     * Lets onResume skip the resume that follows onCreate, which has already started the first
     * checkpoint.
     */
    private boolean firstResume;

    public static Intent createIntent(Context context, DiagnosisFeatureParameter featureParameter) {
        Intent intent = new Intent(context, MultiTouchCheckActivity.class);
        intent.putExtra("diagnosis_feature_parameter", featureParameter);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(logTag, "onCreate: ");
        setContentView(R.layout.serv_activity_multi_touch_check);
        if (getIntent() != null) {
            featureParameter = getIntent().getParcelableExtra("diagnosis_feature_parameter");
        }
        firstResume = true;
        elapsedSeconds = 12;
        currentCircle = null;
        circles = new ArrayList<CircleCheckpoint>();

        // Checkpoints run in list order: phones get one step of 2 circles, and tablets follow it
        // with steps of 3 and 4.
        circles.add(new CircleCheckpoint(2, false));
        if (ActivityUtils.isOnTablet(this)) {
            circles.add(new CircleCheckpoint(3, false));
            circles.add(new CircleCheckpoint(4, false));
        }
        circleView = new MultiTouchCircleView(this, this);
        setContentView(circleView);
        // Each tick stores the whole seconds left and redraws; if 11 seconds pass without
        // completeTest cancelling it, onFinish draws 0 and opens the result sheet.
        timer = new CountDownTimer(11000, 1000) {

            @Override
            public void onTick(long remainingTimeInSeconds) {
                elapsedSeconds = remainingTimeInSeconds / 1000;
                Logger.d(logTag, "onTick: " + elapsedSeconds);
                circleView.invalidate();
            }

            @Override
            public void onFinish() {
                elapsedSeconds = 0;
                circleView.invalidate();
                timer.cancel();
                showResultSheet();
                Logger.d(logTag, "onFinish: show BottomSheet");
            }
        };
        selectNextCircle();
    }

    /**
     * Called on the UI thread by the circle view when every circle is covered. Cancelling first
     * keeps the timeout sheet from opening for a checkpoint that already passed, and the null
     * check ignores calls after the last checkpoint.
     */
    public void completeTest() {
        Logger.d(logTag, "onCompleteTest: ");
        timer.cancel();
        if (currentCircle != null) {
            currentCircle.setDone(true);
            selectNextCircle();
        }
    }

    /**
     * Picks the first checkpoint not yet done, so a checkpoint that timed out and is retried comes
     * back with freshly placed circles. With none left it finishes with status 1; otherwise it
     * resets the view for that count and restarts the countdown.
     */
    private void selectNextCircle() {
        currentCircle = null;
        for (CircleCheckpoint circle : circles) {
            if (circle != null) {
                if (!circle.isDone()) {
                    currentCircle = circle;
                    break;
                }
            }
        }
        if (currentCircle == null) {
            finishWithStatus(1);
        } else {
            circleView.setCircleCount(currentCircle.getCircleCount());
            circleView.invalidate();
            timer.start();
            elapsedSeconds = 12;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(logTag, "onPause: ");
        // Stopping the countdown here keeps it from running out while the screen is hidden.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(logTag, "onResume: ");
        // Later resumes restart the current checkpoint from scratch, with new circles and full
        // time, unless a sheet is open; then its buttons decide what follows.
        if (firstResume) {
            firstResume = false;
        } else {
            if (bottomSheetDialog == null) {
                selectNextCircle();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog = null;
        }
        Logger.d(logTag, "onDestroy: Test done for both");
        super.onDestroy();
    }

    private void showResultSheet() {
        // Only one sheet at a time. The right button retries the current checkpoint, which is
        // still not done, and the left one ends with status 2.
        if (bottomSheetDialog == null) {
            StickyBottomSheetDialog.StickyBottomSheetCallback callback = new StickyBottomSheetDialog.StickyBottomSheetCallback() {
                @Override
                public void onClickRight(Object callbackData) {
                    selectNextCircle();
                    bottomSheetDialog = null;
                }

                @Override
                public void onClickLeft(Object callbackData) {
                    finishWithStatus(2);
                    bottomSheetDialog = null;
                }
            };

            BottomSheetInfo bottomSheetInfo = BottomSheetFactory.createMultitouchAbleSheet(getBaseContext(), 22);
            showSheetOnCompletion(bottomSheetInfo, callback);
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back cannot close the screen directly, and while a sheet is
        // open back does nothing. The timer stops so it cannot expire under the sheet; right
        // restarts the current checkpoint and left ends with status 0.
        if (bottomSheetDialog == null) {
            if (timer != null) {
                timer.cancel();
            }
            StickyBottomSheetDialog.StickyBottomSheetCallback callback = new StickyBottomSheetDialog.StickyBottomSheetCallback() {
                @Override
                public void onClickRight(Object callbackData) {
                    bottomSheetDialog = null;
                    selectNextCircle();
                }

                @Override
                public void onClickLeft(Object callbackData) {
                    bottomSheetDialog = null;
                    finishWithStatus(0);
                }
            };

            BottomSheetInfo bottomSheetInfo = BottomSheetFactory.createMultitouchSkipSheet(getApplicationContext(), 22);
            showSheetOnBack(bottomSheetInfo, callback);
        }
    }

    private void showSheetOnCompletion(BottomSheetInfo bottomSheetInfo, StickyBottomSheetDialog.StickyBottomSheetCallback callback) {
        bottomSheetDialog = BottomSheetFactory.createStickyDialog(this, null, bottomSheetInfo, false, callback, featureParameter);
        bottomSheetDialog.show();
        // Not cancelable, so back presses and outside touches do not close the sheet.
        bottomSheetDialog.setCancelable(false);
    }


    private void showSheetOnBack(BottomSheetInfo bottomSheetInfo, StickyBottomSheetDialog.StickyBottomSheetCallback callback) {
        bottomSheetDialog = BottomSheetFactory.createStickyDialog(this, null, bottomSheetInfo, false, callback, featureParameter);
        bottomSheetDialog.show();
        bottomSheetDialog.setCancelable(false);
    }

    /**
     * The result code is always RESULT_OK and the outcome is in the status extra: 1 means all
     * checkpoints passed, 2 means given up after a timeout, 0 means ended from the back sheet.
     */
    private void finishWithStatus(int status) {
        Intent intent = new Intent();
        intent.putExtra("status", status);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
