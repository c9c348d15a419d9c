/*
 * Runs the intro screen shown before the screen-crack camera test. On creation it reads the
 * detection parameters from the intent, shows the intro animation and a low-volume warning, enters
 * a loading state and listens for download-complete broadcasts. Each resume or network change
 * checks permissions and asks the presenter for the configuration. showConfig then lists and
 * speaks the instructions and starts loading the phone model, followed by the finger model when
 * enabled; QR progress callbacks drive updateStage and trigger a model download when a model is
 * not ready. The start button opens the camera activity, while back and onComplete2 report a
 * result through the completion callback and close the screen.
 */
package alrelio.consumer.mirrortestsdk.crackdetection.intro;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.consumer.mirrortestsdk.ActivityInjector;
import alrelio.consumer.mirrortestsdk.R;
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivityImp;
import alrelio.consumer.mirrortestsdk.base.activity.Alrelio;
import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.common.adapters.genericadapters.SimpleGenericAdapterBuilder;
import alrelio.consumer.mirrortestsdk.common.adapters.genericadapters.SimpleGenericRecyclerViewAdapter;
import alrelio.consumer.mirrortestsdk.common.constants.ConstantsKt;
import alrelio.consumer.mirrortestsdk.crackdetection.BitmapUtilsKt;
import alrelio.consumer.mirrortestsdk.crackdetection.camerax.CrackDetectionCameraXActivity;
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDConfig;
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionParameters;
import alrelio.consumer.mirrortestsdk.databinding.CrackScreenIntroBinding;
import alrelio.consumer.mirrortestsdk.databinding.IntroItemBinding;
import alrelio.consumer.mirrortestsdk.inference.InferenceUtils;
import alrelio.consumer.mirrortestsdk.inference.QrListener;
import alrelio.consumer.mirrortestsdk.detection.confidence.ConfidenceDetectionTask;
import alrelio.consumer.mirrortestsdk.detection.fingers.FingerDetectionTask;
import alrelio.consumer.mirrortestsdk.util.GeneralUtilsKt;
import alrelio.consumer.mirrortestsdk.util.Optional;
import alrelio.consumer.mirrortestsdk.util.PermissionUtils;

public class CrackScreenIntroActivity extends BaseActivityImp implements QrListener, CrackDetectionIntroContract.IntroView, IntroCompletionListener {
    CrackDetectionIntroPresenter presenter;
    /**
     * Static handle to the live intro screen: set in onCreate and cleared in onDestroy. Its null
     * value tells onCreate that no other instance exists.
     */
    public static IntroCompletionListener activeListener;
    /**
     * Stays null until showConfig runs. startCameraScreen checks for null, but updateStage,
     * handleFingerStage and prepareModel read it directly, so they depend on showConfig having
     * been called first.
     */
    private CrackDConfig config = null;
    private CrackDetectionParameters detectionParameters;
    /**
     * Zero means this instance has not started a download. prepareModel only starts one while it
     * is zero, and the receiver matches completed downloads against it.
     */
    private long downloadId = 0;
    private CountDownTimer countDownTimer;
    // Stops the loading state once the model download started here has finished
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for any other download are ignored; only the id saved by prepareModel
            // clears the loading state and the shared IsStillDownloading flag.
            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (CrackScreenIntroActivity.this.downloadId == downloadId) {
                setLoading(false);
                alrelioPref.putBoolean("IsStillDownloading", false);
            }
        }
    };
    private ConfidenceDetectionTask phoneDetector;
    private FingerDetectionTask fingerDetector;
    /**
     * Both onResume and onNetworkChanged lead to startLoadingModel, so this flag blocks a second
     * fetchConfig. Only showConfig resets it to false.
     */
    private boolean isRequestPending;

    @Override
    protected void callDependencyInjector(BaseDependencyInjectorComponent component) {
        inject((ActivityInjector) component);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    public static Intent createIntent(Context context, CrackDetectionParameters detectionParameters) {
        Intent intent = new Intent(context, CrackScreenIntroActivity.class);
        intent.putExtra("crackedDetectionParameters", detectionParameters);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readParameters();
        initToolbar(getString(R.string.serv_device_diagnosis), R.color.serv_toolbar_text, R.color.serv_toolbar, R.drawable.serv_ic_back_cross, null);
        initView();
        // No other intro screen is alive, so no running receiver can clear the stored flag.
        if (activeListener == null)
            alrelioPref.putBoolean("IsStillDownloading", false);
        activeListener = this;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.serv_activity_crack_screen_intro;
    }

    private void readParameters() {
        Intent intent = getIntent();
        if (intent != null)
            detectionParameters = intent.getParcelableExtra("crackedDetectionParameters");
    }

    @Override
    public void initView() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Integer arithmetic happens before the conversion to double. For example, current 5 and
        // max 15 give 500 / 15 = 33, which is below 35, so the warning is shown.
        double percent = current * 100 / max;
        if (percent < 35) {
            ((CrackScreenIntroBinding) binding).volumeWarningText.setVisibility(View.VISIBLE);
            ((CrackScreenIntroBinding) binding).volumeWarningText.setText(R.string.serv_increase_volume);
        } else
            ((CrackScreenIntroBinding) binding).volumeWarningText.setVisibility(View.GONE);
        ((CrackScreenIntroBinding) binding).introImage.setImageResource(R.drawable.ic_crackd_intro_anim);
        BitmapUtilsKt.startAnimatingIfNotLowRam(((CrackScreenIntroBinding) binding).introImage);
        // Loading stays on until the config and models report ready, the five-minute countdown
        // expires, or the tracked download finishes.
        setLoading(true);
        // Registered here and unregistered in onDestroy, so each creation is paired with exactly
        // one unregister.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    void checkPermissionsAndLoad() {
        if (PermissionUtils.hasPermissions(this, ConstantsKt.getMIRROR_TEST_PERMISSIONS()))
            startLoadingModel();
        else {
            // Without the permissions, startLoadingModel is handed to the permission helper as its
            // follow-up action instead of running now.
            PermissionUtils.checkPermissionInOnResume(this, ConstantsKt.getMIRROR_TEST_PERMISSIONS(), this::startLoadingModel);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPermissionsAndLoad();
    }

    void startLoadingModel() {
        if (!isRequestPending) {
            isRequestPending = true;

            // isRequestPending remains true until showConfig clears it, so later resumes or
            // network changes do not fetch again while this request is outstanding.
            runNetworkDependentTask(()->startPresenter(), null);

        }
    }


    private void startPresenter() {
        presenter.fetchConfig();
    }

    @Override
    public void showConfig(CrackDConfig config) {
        this.config = config;
        isRequestPending = false;
        ArrayList<String> intructions;
        // A null or empty instruction list falls back to four built-in strings. Otherwise the cast
        // requires the config to hold an ArrayList, and any other List type would throw
        // ClassCastException.
        if (config.getIntructions() == null || config.getIntructions().isEmpty()) {
            intructions = defaultInstructions();
        } else
            intructions = (ArrayList<String>) config.getIntructions();
        ((CrackScreenIntroBinding) binding).instructionsList.setLayoutManager(new LinearLayoutManager(context));
        SimpleGenericRecyclerViewAdapter adapter = new SimpleGenericAdapterBuilder<String>(context,
                String.class, IntroViewHolder.layoutId, binding -> createViewHolder(binding))
                .setItems(intructions)
                .setClickable(false)
                .buildRecyclerViewAdapter();
        ((CrackScreenIntroBinding) binding).instructionsList.setNestedScrollingEnabled(false);
        ((CrackScreenIntroBinding) binding).instructionsList.setAdapter(adapter);
        if (!isFinishing() && !isDestroyed()) {
            // Without a scheduler, fromIterable emits synchronously, so say is called for every
            // instruction in order before dispose runs.
            Flowable.fromIterable(intructions)
                    .forEach(this::say).dispose();
        }
        // Stage 0 turns loading on and starts stage 1, the phone model.
        updateStage(false, 0);
    }

    private static AbstractBetterViewHolder createViewHolder(ViewDataBinding binding) {
        return new IntroViewHolder<>(((IntroItemBinding) binding));
    }

    private ArrayList<String> defaultInstructions() {
        ArrayList<String> intructionsText = new ArrayList<>();
        intructionsText.add(getString(R.string.serv_screen_test_text1));
        intructionsText.add(getString(R.string.serv_screen_test_text2));
        intructionsText.add(getString(R.string.serv_screen_test_text3));
        intructionsText.add(getString(R.string.serv_screen_test_text4));
        return intructionsText;
    }

    // Stage 1 loads the phone detection model, stage 2 the finger detection model when enabled
    public void updateStage(boolean isReady, int stage) {
        // Example with finger detection enabled: stage 0 starts the phone model;
        // onQrProgress(true, true, 1) then starts the finger model while loading stays on; (true,
        // true, 2) turns loading off. Without finger detection, (true, true, 1) turns loading off.
        // A call with isReady false at stage 1 or 2 changes nothing. With no detection parameters,
        // nothing happens and loading stays on from initView.
        if (detectionParameters != null) {
            if (stage == 0) {
                setLoading(true);
                handleFingerStage(1);
            } else if ((isReady && config.getEnableFingerDetection() && stage == 1) || (stage == 0 && config.getEnableFingerDetection())) {
                if (stage == 0)
                    setLoading(true);
                handleFingerStage(2);
            } else if ((isReady && stage == 1) || (isReady && stage == 2) || stage == 0)
                setLoading(false);
        }

    }


    @Override
    public void setLoading(boolean loading) {
        // Every explicit state change cancels the fallback countdown, including the call made from
        // the countdown's own onFinish.
        if (countDownTimer != null)
            countDownTimer.cancel();
        ((CrackScreenIntroBinding) binding).progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        ((CrackScreenIntroBinding) binding).startButton.setEnabled(!loading);
        ((CrackScreenIntroBinding) binding).loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }


    private void handleFingerStage(int stage) {
        switch (stage) {
            case 1:
                // Detectors are built once and reused on later stage calls. The value returned by
                // getModelName is not kept.
                if (phoneDetector == null)
                    phoneDetector = new ConfidenceDetectionTask(this);
                phoneDetector.getModelName();
                break;
            case 2:
                if (fingerDetector == null) {
                    // Uses 0.863 as the finger threshold when the config gives none.
                    fingerDetector = new FingerDetectionTask(Optional.orElse(config.getFingerDetectionThreshold(), 0.863).get(), this);
                }
                fingerDetector.getModelName();
                break;

        }
    }


    @Override
    public void onQrProgress(boolean isReady, boolean isModelReady, int phoneDModel) {
        // An unready model starts the download path and skips stage handling. Once the model is
        // ready, phoneDModel is used as the stage number.
        if (!isModelReady) {
            prepareModel();
            return;
        }
        updateStage(isReady, phoneDModel);
    }

    private void prepareModel() {
        // The countdown starts first so loading ends after 5 × 60 × 1000 = 300000 ms even if no
        // completion broadcast arrives.
        startCountdown();
        alrelioPref.putBoolean("DownloadFromStorage", true);
        // When the config asks for a re-download, existing model files are deleted before the
        // check below, so that check fails and a new download can start.
        if (Optional.orElse(config.getShouldReDownloadModel(), false).get())
            InferenceUtils.deleteModelFiles(context);
        if (InferenceUtils.isPhoneModelDownloaded(context)) {
            // setLoading also cancels the countdown started just above.
            setLoading(false);
            return;
        }
        // At most one download at a time: this instance must not have one yet, and the shared
        // flag, which persists across instances, must be false. A built-in URL is used when the
        // config gives none.
        if (downloadId == 0 && !alrelioPref.getBoolean("IsStillDownloading")) {
            downloadId = InferenceUtils.downloadModelFile(Optional.orElse(config.getPhoneDModelUrl(),
                    "https://firebasestorage.googleapis.com/v0/b/sample-bucket.example/o/phone_detection.tflite?alt=media&token=YOUR_STORAGE_TOKEN").get(), this, this, "phone_detection");
            alrelioPref.putBoolean("IsStillDownloading", true);
        }
    }

    private void startCountdown() {
        countDownTimer = new CountDownTimer(5 * 60 * 1000, 5 * 60 * 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                setLoading(false);
                if (countDownTimer != null)
                    countDownTimer.cancel();
            }
        }.start();

    }

    public void onStartClicked() {
        PermissionUtils.checkPermissionInRun(this, ConstantsKt.getMIRROR_TEST_PERMISSIONS(), () -> startCameraScreen());
    }


    private void startCameraScreen() {
        // A configured brightness other than -1 on API 23 or later needs write-settings access.
        // Without it, the system settings page opens instead of the camera, and Start must be
        // pressed again afterwards.
        if (config != null && Optional.orElse(config.getScreenBrightnessValue(), -1).get() != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                requestWriteSettings();
            } else {
                Intent intent = CrackDetectionCameraXActivity.createIntent(this, detectionParameters, config);
                // FORWARD_RESULT makes the camera screen's result go to whoever started this intro
                // screen rather than to this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
            }
        } else {
            Intent intent = CrackDetectionCameraXActivity.createIntent(this, detectionParameters, config);
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        }
    }

    private void requestWriteSettings() {
        com.orhanobut.logger.Logger.d("setBrightness: ACTION_MANAGE_WRITE_SETTINGS");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            try {
                // The package URI opens the settings page for this app. An
                // ActivityNotFoundException is only logged, leaving the screen as it is.
                startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                        .setData(Uri.parse("package:" + context.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException anf) {
                com.orhanobut.logger.Logger.d("Activity Not Found Exception");
            }
    }

    protected void inject(ActivityInjector component) {
        component.inject(this);
    }

    @Override
    public void showProgress() {
        showLoadingDialog("", false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean longTime) {
        alrelioToast(message, Toast.LENGTH_LONG, longTime);
    }

    @Override
    public void onBackPressed() {
        HashMap<String, Object> statusMap = new HashMap<>();
        // Backing out reports MirrorTest as 0 with status 405.
        statusMap.put( "MirrorTest", 0);
        // Without a Alrelio instance, no callback is sent, but the screen still closes.
        if (Alrelio.getInstance() != null)
            getCompletionCallback().onComplete(405, "", "", statusMap, null, Alrelio.getInstance().getRequestCode());
        finish();
        overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopSpeaking();
    }

    @Override
    protected void onDestroy() {
        // Teardown stops presenter work, the countdown and the receiver registered in initView.
        // Clearing activeListener lets the next intro screen reset the download flag.
        presenter.unsubscribe();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        unregisterReceiver(downloadReceiver);
        activeListener = null;
        stopSpeaking();
        super.onDestroy();
    }

    @Override
    public void onNetworkChanged() {
        super.onNetworkChanged();
        // Retries loading after connectivity changes; isRequestPending stops a duplicate fetch if
        // one is still outstanding.
        checkPermissionsAndLoad();
    }

    @Override
    public void onQrImageReady(boolean isReady, boolean isModelReady, Bitmap previewBitmap, int phoneDModel) {

    }

    public void onClick(View view) {
        if (view == ((CrackScreenIntroBinding) binding).startButton) {
            onStartClicked();
        }
    }

    @Override
    public void onComplete2(int status, String userName, String error, Bundle bundle) {
        HashMap<String, Object> statusMap = new HashMap<>();
        // The raw status goes to the callback as its first argument, while the map holds the value
        // converted by changeStatusWrtDiagnosis.
        statusMap.put( "MirrorTest", GeneralUtilsKt.changeStatusWrtDiagnosis(status));


        getCompletionCallback().onComplete(status, userName, error, statusMap, bundle, Alrelio.getInstance().getRequestCode());
        // Closes without the custom exit transition that onBackPressed uses.
        finish();
    }
}
