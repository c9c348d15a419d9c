/*
 * Fills the whole screen with a timed sequence of solid background colours, then returns RESULT_OK
 * with an empty intent. onCreate hides the title and status bar, lays out the screen and starts a
 * ten-second CountDownTimer. The timer's ticks pick the colour from the whole seconds left, and
 * onFinish reports the result and closes. Back presses are swallowed, so back cannot cut the
 * sequence short.
 */
package alrelio.consumer.diagnosissdk.diagnosis.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.orhanobut.logger.Logger;

import alrelio.consumer.diagnosissdk.R;

public class DiagnoseBlankScreen extends AppCompatActivity {

    private CountDownTimer countDownTimer;

    public static Intent createIntent(Context context) {
        return new Intent(context, alrelio.consumer.diagnosissdk.diagnosis.custom.DiagnoseBlankScreen.class);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is added, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.serv_diagnose_blank_screen);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        RelativeLayout mLrDiagnoseBlankScreen = findViewById(R.id.lrDiagnoseBlankScreen);
        // A one-element array lets the anonymous timer change the colour, since it may only
        // capture effectively final locals; the screen starts black.
        final int[] bgColor = {R.color.serv_black};
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.d("Time " + millisUntilFinished);
                // The whole seconds left pick the colour, and values without a case keep the last
                // one. At 7400 ms left the result is 7, so the yellow chosen at 8 stays.
                switch ((int) (millisUntilFinished / 1000)) {
                    case 8:
                        bgColor[0] = R.color.serv_yellow;
                        break;
                    case 6:
                        bgColor[0] = R.color.serv_white;
                        break;
                    case 4:
                        bgColor[0] = R.color.serv_red;
                        break;
                    case 2:
                        bgColor[0] = R.color.serv_alrelioGreen;
                        break;
                    default:
                        break;
                }
                mLrDiagnoseBlankScreen.setBackgroundColor(getResources().getColor(bgColor[0]));
            }

            @Override
            public void onFinish() {
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is kept awake only while this activity is in the foreground; onPause clears
        // the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
