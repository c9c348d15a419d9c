/*
 * Runs a list of device checks one after another. Each check is shown as a row in a RecyclerView
 * and driven through a presenter created for it. moveToNextFeature advances currentIndex, builds
 * currentTest from the factory and starts it according to the feature id. Presenters report back
 * through the view callbacks. Bottom-sheet buttons and sub-activity results are routed by request
 * code into the same status updates. Each outcome ends in updateFeatureStatus, delayedAdvance or
 * showError, and these loop back to moveToNextFeature. Once the index passes the end of the list,
 * finishTests gathers every result and submits it, and showResult then opens the result screen.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.Places;

import io.reactivex.Flowable;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import alrelio.consumer.diagnosissdk.DiagnosisActivityComponent;
import alrelio.consumer.diagnosissdk.DiagnosisTest;
import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.activitydi.BaseDiagnosisActivity;
import alrelio.consumer.diagnosissdk.analytics.AnalyticsTracker;
import alrelio.consumer.diagnosissdk.databinding.ActivityTestBinding;
import alrelio.consumer.diagnosissdk.databinding.CameraTestBinding;
import alrelio.consumer.diagnosissdk.databinding.DiagnosisActivityBinding;
import alrelio.consumer.diagnosissdk.databinding.DiagnosisFeatureBinding;
import alrelio.consumer.diagnosissdk.databinding.SensorTestBinding;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyBottomSheetDialog;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.callback.DiagnosisCallback;
import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2;
import alrelio.consumer.diagnosissdk.diagnosis.custom.DiagnoseBlankScreen;
import alrelio.consumer.diagnosissdk.diagnosis.custom.MultiTouchCheckActivity;
import alrelio.consumer.diagnosissdk.diagnosis.exception.TypeNotSupportedException;
import alrelio.consumer.diagnosissdk.diagnosis.factory.DiagnosisFeatureFactory;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BaseEvent;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.NetworkEvent;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.WifiEvent;
import alrelio.consumer.diagnosissdk.diagnosis.result.DiagnosisResultActivity;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetFactory;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.diagnosissdk.diagnosis.viewholder.AutomateViewHolder;
import alrelio.consumer.diagnosissdk.diagnosis.viewholder.DiagnosisFeatureViewHolder;
import alrelio.consumer.diagnosissdk.diagnosis.viewholder.MicrophoneViewHolder;
import alrelio.consumer.diagnosissdk.diagnosis.viewholder.UserInputViewHolder;
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallbackImpl;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;
import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.common.adapters.ItemEncapsulator;
import alrelio.consumer.mirrortestsdk.common.adapters.genericadapters.GenericAdapterBuilder;
import alrelio.consumer.mirrortestsdk.common.adapters.genericadapters.GenericRecyclerViewAdapter;
import alrelio.consumer.mirrortestsdk.common.constants.ConstantsKt;
import alrelio.consumer.mirrortestsdk.util.ConfigUtilsKt;
import alrelio.consumer.mirrortestsdk.util.GeneralUtilsKt;
import alrelio.consumer.mirrortestsdk.util.Optional;
import alrelio.consumer.mirrortestsdk.util.PermissionUtils;

/**
 * This activity is the view for every feature presenter, the sticky sheet callback, the
 * TextToSpeech init listener and the adapter's view-holder factory, so all traffic from a running
 * test comes back to this one object and its shared fields.
 */
public class DiagnosisActivity extends BaseDiagnosisActivity implements TextToSpeech.OnInitListener,
        StickyBottomSheetDialog.StickyBottomSheetCallback, DiagnosisContract2.DiagnosisView,
        DiagnosisCallback, GenericAdapterBuilder.GetViewHolder {
    
    private static int sessionCounter;
    /**
     * Public and static, so code outside this activity can set it. Its only reader is the
     * right-button branch for sheet code 421, which passes SIM action 2 to the network presenter
     * when it is set and 3 when it is not.
     */
    public static boolean retryEnabled;
    /**
     * Set in initView and reset each time a feature starts in moveToNextFeature, so the
     * totalDuration computed there counts from the start of the feature that just ended.
     */
    private Date startTime;
    /**
     * Stamped when a feature is created and again by hideLoading when its test actually begins, so
     * stepDuration can leave out the time spent before that start.
     */
    private Date stepStartTime;
    /**
     * Injected through callDependencyInjector. It is used both to track analytics events and to
     * submit the final list of results; onDestroy clears its disposables.
     */
    @Inject
    DiagnosisPresenter analytics;
    // View
    GenericRecyclerViewAdapter adapter;
    /**
     * Row wrappers built from features. The smooth scroller targets currentIndex, which relies on
     * rows and features keeping the same positions.
     */
    ArrayList<ItemEncapsulator> items;
    RecyclerView.LayoutManager layoutManager;
    /**
     * A single CenterSmoothScroller is reused for every advance; moveToNextFeature sets its target
     * before scrollToCurrent runs it.
     */
    RecyclerView.SmoothScroller smoothScroller;
    // Data
    private int currentIndex;
    /**
     * Set to features.get(currentIndex) on each advance. Almost every callback switches on its id,
     * so it must be set before any presenter or sheet calls back.
     */
    private DiagnosisFeature currentFeature;
    /**
     * Read from the intent, then replaced with the list returned by
     * DiagnosisUtils.addSpeakerMicFeature. restoreDeferredFeatures can later append to it and
     * remove from it while the run is going.
     */
    private ArrayList<DiagnosisFeature> features;
    /**
     * The features taken by filterSimFeatures from the list as it came in the intent. In
     * finishTests they inherit the status of feature 16, unless restoreDeferredFeatures has
     * already added them to the run.
     */
    private ArrayList<DiagnosisFeature> deferredFeatures;
    /**
     * Defaults to 1 when the intent has no such extra. It is only passed along to analytics,
     * result submission and the result screen.
     */
    private int diagnosisType;
    private DiagnosisFeatureParameter featureParameter;
    /**
     * Presenter for the running feature, or null. It is cast to a feature-specific interface by
     * id, and it is cleared after each result so late callbacks find no presenter.
     */
    private DiagnosisContract2.DiagnosisFeaturePresenter currentTest;
    private DiagnosisFeatureFactory testFactory;
    /**
     * Insertion-ordered, so finishTests reports features in the order they were first mapped. A
     * repeated id keeps its first position but holds the last feature object stored for it.
     */
    private LinkedHashMap<Integer, DiagnosisFeature> featuresById;
    private LocationManager locationManager;
    private AudioManager audioManager;
    /**
     * These three hold extra result records built from the stored config when features 14, 25 or
     * 12/13 start. They are filled from those tests' events and appended to the submitted list in
     * finishTests.
     */
    private DiagnosisFeature chargingFeature;
    private DiagnosisFeature lightSensorFeature;
    private DiagnosisFeature networkFeature;
    private TextToSpeech textToSpeech;
    /**
     * Enforce the volume-key order in dispatchKeyEvent: up twice first, then down twice.
     */
    private boolean volumeUpDone, volumeDownDone;
    private ArrayList<DiagnosisFeature> completedFeatures;
    /**
     * Number of hidden features, counted in resetState from the intent's list. The progress bar's
     * max leaves them out, and delayedAdvance keeps its loading dialog up until skippedHiddenCount
     * reaches this value.
     */
    private int hiddenCount;
    /**
     * Number of hidden features passed so far, counted in moveToNextFeature. It is subtracted from
     * currentIndex for the toolbar and compared with hiddenCount.
     */
    private int skippedHiddenCount;
    // Misc
    private Vibrator vibrator = null;
    /**
     * Set in onCreate so that the first onResume does nothing, and only later resumes re-run the
     * current feature's checks.
     */
    private Boolean firstResume = false;
    /**
     * While true, showError shows a confirmation sheet instead of skipping. Either button of sheet
     * 450 sets it to false, and the shown code never sets it back, so every later skip happens
     * without asking.
     */
    private Boolean skipConfirmEnabled = true;
    
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must be set before initView, because initView already starts the first feature and the
        // onResume that follows has to see it.
        firstResume = true;
        // initView starts the first feature straight away, so the binding, context and injected
        // fields it uses must already be ready after super.onCreate.
        initView();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.serv_activity_diagnosis;
    }
    
    @Override
    public void initView() {
        // The activity is the init listener. onInit picks the language, pitch and rate once the
        // engine reports success; before that the engine is created but not yet configured.
        textToSpeech = new TextToSpeech(this, this, "com.google.android.tts");
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Must run first: resetState reads featureParameter and counts hidden features in the list
        // that these extras supply.
        loadIntentExtras();
        resetState();
        setupToolbar(currentIndex);
        // Taken before addSpeakerMicFeature replaces features, so the deferred list comes only
        // from the intent's features.
        deferredFeatures = DiagnosisUtils.filterSimFeatures(features);
        // The list is replaced before the progress bar is sized, so the bar measures the final
        // list. Its max is size minus hiddenCount: 10 features with 2 hidden give 8 steps, one per
        // visible advance. An empty or null list gives hiddenCount + 1.
        features = DiagnosisUtils.addSpeakerMicFeature(context, featureParameter, features);
        ((DiagnosisActivityBinding) binding).progressBar.setProgress(0);
        ((DiagnosisActivityBinding) binding).progressBar.setMax(Optional.orElse(features, new ArrayList<>())
                .get().isEmpty() ? hiddenCount + 1
                : features.size() - hiddenCount);
        // Built before moveToNextFeature so that the first scroll and row refresh have an adapter
        // to work on.
        setupRecyclerView();
        // Creates the test factory as well, which the coming moveToNextFeature needs for
        // createFeatureHandler.
        prepareFeatureMap();
        startTime = Calendar.getInstance().getTime();
        // With currentIndex at -1 this skips the previous-step report and starts feature 0. With
        // an empty list it goes straight to finishTests.
        moveToNextFeature();
        // Tracked only after the first feature has already been started.
        analytics.trackEvent("diagnostics_initiated", diagnosisType,
                null, featureParameter);
    }
    
    private void loadIntentExtras() {
        // With no intent, features and featureParameter stay null, and resetState needs a
        // featureParameter.
        if (getIntent() == null) return;
        // These keys must match the ones written by createIntent.
        features = getIntent().getParcelableArrayListExtra("diagnosis_feature_list");
        diagnosisType = getIntent().getIntExtra("diagnosis_type", 1);
        featureParameter = getIntent().getParcelableExtra("diagnosis_feature_parameter");
    }
    
    /**
     * Also run from releaseTestResources on exit. It puts the index, map, volume flags and
     * completed list back to their starting values and recounts hidden features from the current
     * list.
     */
    private void resetState() {
        // Starting at -1 makes the first increment in moveToNextFeature land on index 0 and skip
        // the previous-step report.
        currentIndex = -1;
        featuresById = new LinkedHashMap<>();
        featureParameter.setDiagnosisSource(featureParameter.getDiagnosisSource());
        volumeUpDone = false;
        volumeDownDone = false;
        completedFeatures = new ArrayList<>();
        currentTest = null;
        skippedHiddenCount = 0;
        hiddenCount = DiagnosisUtils.countHiddenFeatures(features);
    }
    
    private void setupToolbar(int index) {
        initToolbar(getString(R.string.serv_diagnosis), R.color.serv_toolbar_text,
                R.color.serv_toolbar, R.drawable.serv_ic_back,
                featureParameter.getFlavourSpecificHandle());
    }
    
    /**
     * Indexes each feature by id; a null list leaves the map empty. The factory is created either
     * way, using the loaded featureParameter and the base class's alrelioPref.
     */
    private void prepareFeatureMap() {
        if (features != null) {
            for (DiagnosisFeature feature : features) {
                featuresById.put(feature.getId(), feature);
            }
        }
        testFactory = new DiagnosisFeatureFactory(this, featureParameter, alrelioPref);
    }
    
    private void setupRecyclerView() {
        items = DiagnosisUtils.toItemEncapsulators(features);
        adapter = new GenericAdapterBuilder<>(context, this).setItems(items)
                .setClickable(true).buildRecyclerViewAdapter();
        layoutManager = new LinearLayoutManager(context);
        ((DiagnosisActivityBinding) binding).recyclerView.setLayoutManager(layoutManager);
        ((DiagnosisActivityBinding) binding).recyclerView.setAdapter(adapter);
        ((DiagnosisActivityBinding) binding).recyclerView.setHasFixedSize(false);
        ((DiagnosisActivityBinding) binding).recyclerView.setItemViewCacheSize(20);
        ((DiagnosisActivityBinding) binding).recyclerView.setDrawingCacheEnabled(true);
        // Uses the RecyclerView's own context, so the scroller's speed is computed from that
        // view's display metrics.
        smoothScroller = new CenterSmoothScroller(((DiagnosisActivityBinding) binding).recyclerView.getContext());
    }
    
    /**
     * View types are layout resource ids, so each branch inflates the same id it compares against.
     * Any other type throws TypeNotSupportedException.
     */
    @Override
    public ViewDataBinding getView(ViewGroup parent, int viewType) {
        if (viewType == DiagnosisFeatureViewHolder.layoutId) {
            return DataBindingUtil.inflate(LayoutInflater.from(this), DiagnosisFeatureViewHolder.layoutId, parent, false);
        } else if (viewType == AutomateViewHolder.layoutRes) {
            return DataBindingUtil.inflate(LayoutInflater.from(this), AutomateViewHolder.layoutRes, parent, false);
        } else if (viewType == UserInputViewHolder.layoutRes) {
            return DataBindingUtil.inflate(LayoutInflater.from(this), UserInputViewHolder.layoutRes, parent, false);
        } else if (viewType == MicrophoneViewHolder.layoutRes) {
            return DataBindingUtil.inflate(LayoutInflater.from(this), MicrophoneViewHolder.layoutRes, parent, false);
        } else {
            throw TypeNotSupportedException.create("Type not supported");
        }
    }
    
    /**
     * Must accept exactly the types getView accepts, pairing each layout with its binding class.
     * Every holder gets this activity as its callback, plus featureParameter.
     */
    @Override
    public AbstractBetterViewHolder getViewHolder(ViewDataBinding binding, int viewType) {
        if (viewType == DiagnosisFeatureViewHolder.layoutId) {
            return new DiagnosisFeatureViewHolder(context, (DiagnosisFeatureBinding) binding, featureParameter, this);
        } else if (viewType == AutomateViewHolder.layoutRes) {
            return new AutomateViewHolder(context, (ActivityTestBinding) binding, featureParameter, alrelioPref, this);
        } else if (viewType == UserInputViewHolder.layoutRes) {
            return new UserInputViewHolder(context, (SensorTestBinding) binding, featureParameter, this);
        } else if (viewType == MicrophoneViewHolder.layoutRes) {
            return new MicrophoneViewHolder(context, (CameraTestBinding) binding, featureParameter, this);
        } else {
            throw TypeNotSupportedException.create("Type not supported");
        }
    }
    
    /**
     * Starts the running phase of the current feature, chosen by id. Each branch stamps
     * stepStartTime and then does one of three things: sets state 2 and calls the presenter,
     * requests a permission, or shows a sheet or starts a sub-activity whose answer comes back
     * through the click handlers or onActivityResult. Ids not listed do nothing.
     */
    @Override
    public void hideLoading() {
        switch (currentFeature.getId()) {
            case 1:
                stepStartTime = Calendar.getInstance().getTime();
                requestMirrorPermissions();
                break;
            case 16:
                stepStartTime = Calendar.getInstance().getTime();
                // When the interruption filter is NONE, startTestById is called instead of setting
                // state 2 and starting the presenter.
                if (isDoNotDisturbOn()) {
                    startTestById(16);
                    break;
                }
                setFeatureState(2, currentFeature);
                currentTest.onStart();
                break;
            case 17:
            case 19:
                stepStartTime = Calendar.getInstance().getTime();
                // Only 19 swaps its instruction text. Both 17 and 19 then speak through the shared
                // TextToSpeech engine.
                if (currentFeature.getId() == 19) {
                    currentFeature.setInstructionId(R.string.serv_close_to_your_ear);
                }
                setFeatureState(2, currentFeature);
                // Nothing is spoken once the presenter has been cleared or the engine released.
                if (currentTest != null && textToSpeech != null) {
                    ((DiagnosisContract2.SpeakerPresenter) currentTest).speak(textToSpeech);
                }
                break;
            case 18:
                stepStartTime = Calendar.getInstance().getTime();
                // Only a voice-recording microphone test checks Do Not Disturb and starts
                // recording; otherwise it starts like any other presenter.
                if (currentFeature.isVoiceRecorded()) {
                    if (isDoNotDisturbOn()) {
                        startTestById(18);
                    } else {
                        setFeatureState(2, currentFeature);
                        ((DiagnosisContract2.MicrophonePresenter) currentTest).startRecording();
                    }
                } else {
                    setFeatureState(2, currentFeature);
                    currentTest.onStart();
                }
                break;
            case 20:
            case 25:
            case 28:
            case 33:
                stepStartTime = Calendar.getInstance().getTime();
                setFeatureState(2, currentFeature);
                if (null != currentTest) {
                    currentTest.onStart();
                }
                break;
            case 21:
                stepStartTime = Calendar.getInstance().getTime();
                setFeatureState(2, currentFeature);
                // Its answer returns on request code 21 through onActivityResult to
                // handleActivityResult.
                startActivityForResult(TouchScreenCheckActivity.createIntent(context, featureParameter), 21);
                break;
            case 22:
                stepStartTime = Calendar.getInstance().getTime();
                // Unlike 21, the row is not set to state 2 before the launch.
                startActivityForResult(MultiTouchCheckActivity.createIntent(this, featureParameter), 22);
                break;
            case 23:
                stepStartTime = Calendar.getInstance().getTime();
                // Only RESULT_OK on code 23 leads anywhere: onActivityResult then shows the
                // dead-spot sheet, whose buttons record the status.
                startActivityForResult(DiagnoseBlankScreen.createIntent(context), 23);
                break;
            case 24:
                stepStartTime = Calendar.getInstance().getTime();
                // From API 23 on, writing system settings needs the user's grant. Without it, the
                // presenter's sheet is shown instead. Below API 23 run() is called without setting
                // state 2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(context)) {
                        setFeatureState(2, currentFeature);
                        ((DiagnosisContract2.BrightnessPresenter) currentTest).run();
                    } else {
                        showBottomSheet(24, ((DiagnosisContract2.BrightnessPresenter) currentTest).buildSheet());
                    }
                } else {
                    ((DiagnosisContract2.BrightnessPresenter) currentTest).run();
                }
                break;
            case 29:
                stepStartTime = Calendar.getInstance().getTime();
                currentFeature.setInstructionId(R.string.serv_compass_checking);
                // check(true) is used here; the right button of sheet 29 re-runs the check with
                // false.
                showStep(2);
                ((DiagnosisContract2.CompassPresenter) currentTest).check(true);
                break;
            case 31:
                stepStartTime = Calendar.getInstance().getTime();
                // false selects the front camera and request code 31; true selects the rear camera
                // and code 32.
                checkCameraPermission(false);
                break;
            case 32:
                stepStartTime = Calendar.getInstance().getTime();
                checkCameraPermission(true);
                break;
            case 34:
                stepStartTime = Calendar.getInstance().getTime();
                // The answer comes back on request code 34, carrying the performance event and its
                // id.
                launchBatteryTest(currentFeature.getDisplayName());
                break;
            default:
        }
    }
    
    /**
     * Routes to showError for the current feature, so the user is asked to confirm the skip first,
     * or the feature is skipped at once.
     */
    @Override
    public void showLoading() {
        showError(currentFeature.getId());
    }
    
    /**
     * new Handler() binds to the calling thread's looper. updateProgress calls this on the UI
     * thread, so forwardTestResult runs there one second later.
     */
    private void dispatchResultDelayed(int requestCode, int resultCode) {
        new Handler().postDelayed(() -> DiagnosisActivity.this.forwardTestResult(requestCode, resultCode), 1000);
    }
    
    @Override
    public void updateProgress(final int requestCode, final int resultCode) {
        // Presenters may call from any thread; hopping to the UI thread gives the Handler a looper
        // to post on.
        runOnUiThread(() -> DiagnosisActivity.this.dispatchResultDelayed(requestCode, resultCode));
    }
    
    /**
     * Reads currentTest when the delay ends, not when the value arrived. If the feature moved on
     * in between, the value reaches the new presenter only if it has the matching interface;
     * otherwise it is dropped.
     */
    private void forwardTestResult(int requestCode, int resultCode) {
        DiagnosisContract2.DiagnosisFeaturePresenter presenter;
        switch (requestCode) {
            case 17:
            case 19:
                presenter = currentTest;
                if (presenter instanceof DiagnosisContract2.SpeakerPresenter) {
                    ((DiagnosisContract2.SpeakerPresenter) presenter).onInput(resultCode);
                }
                break;
            case 33:
                presenter = currentTest;
                if (presenter instanceof DiagnosisContract2.ProgressPresenter) {
                    ((DiagnosisContract2.ProgressPresenter) presenter).onProgress(resultCode);
                }
                break;
            case 20:
                presenter = currentTest;
                if (presenter instanceof DiagnosisContract2.FlashlightPresenter) {
                    ((DiagnosisContract2.FlashlightPresenter) presenter).onFlashLevel(resultCode);
                }
                break;
            default:
        }
    }
    
    @Override
    public void showTitle(final int requestCode) {
        // requestCode is not read; the current row always goes to state 3.
        setFeatureState(3, currentFeature);
    }
    
    @Override
    public void showStep(int state) {
        setFeatureState(state, currentFeature);
    }
    
    private void moveToNextFeature() {
        // Reports the feature that just ended and is skipped on the first call. Durations are
        // whole seconds from integer division: 2500 ms gives 2.
        if (currentIndex >= 0 && currentIndex <= features.size()) {
            DiagnosisFeature prev = features.get(currentIndex);
            Date stepEndTime = Calendar.getInstance().getTime();
            long totalDuration = (stepEndTime.getTime() - startTime.getTime()) / 1000;
            long stepDuration = (stepEndTime.getTime() - stepStartTime.getTime()) / 1000;
            // The stored total is what showResult later sends as that feature's "_duration" value.
            currentFeature.setDuration(totalDuration);
            analytics.trackDiagnosticStage(
                    prev.getAnalyticsFullName(), getString(DiagnosisUtils.getStatusString(prev.getStatus())),
                    prev, featureParameter, stepDuration, totalDuration);
        }
        
        currentIndex++;
        // Past the last index, control drops to finishTests.
        if (currentIndex > -1 && currentIndex < features.size()) {
            smoothScroller.setTargetPosition(currentIndex);
            if (adapter != null && adapter.getItemCount() > 0) {
                // Posted 200 ms later instead of scrolling at once; it is skipped when the adapter
                // has no rows.
                new Handler().postDelayed(DiagnosisActivity.this::scrollToCurrent, 200);
            }
            currentFeature = features.get(currentIndex);
            // A feature counts as hidden only when its config event says so; a missing event or a
            // null flag counts as visible.
            boolean isHidden = currentFeature.getDiagnosisConfigEvent() != null
                    ? Optional.orElse(currentFeature.getDiagnosisConfigEvent().isHidden(), false).get()
                    : false;
            // Hidden features move neither the progress bar nor the toolbar, which keeps the bar's
            // max of size minus hiddenCount exact.
            if (!isHidden) {
                ((DiagnosisActivityBinding) binding).progressBar.incrementProgressBy(1);
                setupToolbar(currentIndex - skippedHiddenCount);
            } else {
                skippedHiddenCount++;
            }
            // No vibration for the first feature or for hidden ones.
            if (currentIndex > 0 && !isHidden) vibrate();
            setFeatureState(1, features.get(currentIndex));
            // The factory may give null, which the canStart check below allows.
            currentTest = testFactory.createFeatureHandler(context, currentFeature);
            startTime = Calendar.getInstance().getTime();
            // Both clocks restart here, so the next report's totalDuration and stepDuration both
            // count from this point, unless hideLoading moves stepStartTime later.
            stepStartTime = Calendar.getInstance().getTime();
            // A presenter that cannot run on this hardware gets status -1 and goes to
            // updateFeatureStatus, which advances after 100 ms without starting anything.
            if (currentTest != null && !currentTest.canStart()) {
                com.orhanobut.logger.Logger.d("Hardware NA for " + currentFeature.getDisplayName() + ", skipping test");
                currentFeature.setStatus(-1);
                updateFeatureStatus();
                return;
            }
            DiagnosisContract2.DiagnosisFeaturePresenter presenter;
            // Nothing starts here for this group: every id except 30 is started later by
            // hideLoading, and 30 is driven by volume-key presses in dispatchKeyEvent.
            switch (currentFeature.getId()) {
                case 1:
                case 16:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                    break;
                case 4:
                    presenter = currentTest;
                    if (presenter instanceof DiagnosisContract2.SourcedTestPresenter) {
                        ((DiagnosisContract2.SourcedTestPresenter) presenter).start(featureParameter.getDiagnosisSource());
                    }
                    break;
                case 5:
                    checkWifi();
                    break;
                case 10:
                    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // locationManager is fetched on the line above because isReady reads it.
                    // Location runs only when the device is online, the Places library is
                    // initialized and a GPS or network provider is on; otherwise the presenter
                    // runs without location.
                    if (isNetworkOnline() && Places.isInitialized() && isReady()) {
                        requestLocationPermission();
                    } else {
                        presenter = currentTest;
                        if (presenter instanceof DiagnosisContract2.LocationPresenter) {
                            ((DiagnosisContract2.LocationPresenter) presenter).runWithoutLocation();
                        }
                    }
                    break;
                case 11:
                    presenter = currentTest;
                    if (presenter instanceof DiagnosisContract2.ToggleTestPresenter) {
                        ((DiagnosisContract2.ToggleTestPresenter) presenter).start(true);
                    }
                    break;
                case 12:
                case 13:
                    // Created once and shared by 12 and 13. The second argument to check tells the
                    // presenter whether this is id 12.
                    if (networkFeature == null) {
                        networkFeature = DiagnosisUtils.createFeature(DiagnosisTest.valueOf("NetworkInfo"),
                                ConfigUtilsKt.getDiagnosisConfig(alrelioPref).get("NetworkInfo"));
                    }
                    presenter = currentTest;
                    if (presenter instanceof DiagnosisContract2.NetworkPresenter) {
                        ((DiagnosisContract2.NetworkPresenter) presenter)
                                .check(true, currentFeature.getId() == 12);
                    }
                    break;
                case 14:
                    // Rebuilt from the stored config each time 14 starts. applyProximityResult
                    // later copies the charging event into it.
                    chargingFeature = DiagnosisUtils.createFeature(DiagnosisTest.valueOf("Charging"),
                            ConfigUtilsKt.getDiagnosisConfig(alrelioPref).get("Charging"));
                    currentTest.onStart();
                    break;
                case 17:
                case 19:
                    startTestById(currentFeature.getId());
                    break;
                case 18:
                    // The microphone test picks one phrase at random from a resource array.
                    // nextInt needs a positive bound, so the array must not be empty.
                    String[] phrases = getResources().getStringArray(R.array.serv_strArrMicrophoneTest);
                    SecureRandom random = new SecureRandom();
                    int rnum = random.nextInt(phrases.length);
                    currentFeature.setDiagnosisMicrophoneMsg(phrases[rnum]);
                    break;
                case 25:
                    // Rebuilt each time 25 starts. applyLightSensorResult later copies the
                    // presenter's event into it.
                    lightSensorFeature = DiagnosisUtils.createFeature(DiagnosisTest.valueOf("LightSensor"),
                            ConfigUtilsKt.getDiagnosisConfig(alrelioPref).get("LightSensor"));
                    break;
                case 27:
                    presenter = currentTest;
                    if (presenter instanceof DiagnosisContract2.ResumablePresenter) {
                        ((DiagnosisContract2.ResumablePresenter) presenter).start();
                    }
                    break;
                default:
                    // Any other id starts its presenter directly, if one was created.
                    if (currentTest != null) {
                        currentTest.onStart();
                    }
            }
        } else {
            finishTests();
        }
    }
    
    private void scrollToCurrent() {
        // A target of -1 means none was set, so no scroll is started.
        if (smoothScroller.getTargetPosition() > -1) {
            layoutManager.startSmoothScroll(smoothScroller);
        }
    }
    
    /**
     * If Wi-Fi is off, it tries to switch it on only up to API 28, because the condition
     * short-circuits: on newer versions the sheet is shown without calling setWifiEnabled. When
     * Wi-Fi is already on, or gets switched on, the Wi-Fi presenter starts with the diagnosis
     * source.
     */
    private void checkWifi() {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifi.isWifiEnabled()
                && (Build.VERSION.SDK_INT > Build.VERSION_CODES.P || !wifi.setWifiEnabled(true))) {
            // Built with code 423, which the click handlers and onActivityResult treat as the
            // Wi-Fi prompt. Its right button opens Wi-Fi settings, and returning from there
            // re-runs this check.
            showBottomSheet(5,
                    new BottomSheetInfo(423,
                            context.getString(R.string.serv_turn_on_wifi),
                            context.getString(R.string.serv_turn_wifi_diagnosis), "",
                            0, context.getString(R.string.go_to_settings),
                            context.getString(R.string.serv_skip), "", -1));
        } else {
            DiagnosisContract2.DiagnosisFeaturePresenter presenter = currentTest;
            if (presenter instanceof DiagnosisContract2.WifiPresenter) {
                ((DiagnosisContract2.WifiPresenter) presenter).start(true, featureParameter.getDiagnosisSource());
            }
        }
    }
    
    private void finishTests() {
        // Must run before the map is copied, because it folds 12 and 13 into networkFeature and
        // removes them from the map.
        mergeNetworkFeatures();
        // Copies in insertion order, so the report keeps the order in which features were mapped.
        for (int key : featuresById.keySet()) {
            DiagnosisFeature value = featuresById.get(key);
            completedFeatures.add(value);
        }
        // Only while feature 16 is still mapped do the deferred features get its status and event
        // and join the report in its place. After restoreDeferredFeatures, 16 is gone from the map
        // and the deferred features are already in the map and reported there.
        if (featuresById.get(16) != null) {
            // Flowable.fromIterable with no scheduler emits on this thread, so every copy is done
            // before addAll runs.
            Flowable.fromIterable(deferredFeatures)
                    .forEach(this::copyStatusFrom16).dispose();
            completedFeatures.addAll(deferredFeatures);
            completedFeatures.remove(featuresById.get(Integer.valueOf(16)));
        }
        // The charging record is left out when isGlyde is set.
        if (chargingFeature != null && !featureParameter.isGlyde()) {
            completedFeatures.add(chargingFeature);
        }
        if (lightSensorFeature != null) {
            completedFeatures.add(lightSensorFeature);
        }
        if (networkFeature != null) {
            completedFeatures.add(networkFeature);
        }
        AnalyticsTracker.trackEvent("diagnostics_tests_complete",
                "", getScreenName(), flow);
        HashMap<String, Object> params = new HashMap<>();
        params.put("diagnosis_progress", "completed");
        AnalyticsTracker.sendEvent("Diagnosis - Status", params);
        // Submission is the last step here; this activity stays open until showResult or an exit
        // path finishes it.
        analytics.submitDiagnosisResults(
                completedFeatures, diagnosisType, featureParameter.getDiagnosisSource(),
                true, featureParameter);
    }
    
    /**
     * Declared to throw so it fits the RxJava forEach consumer. It reads feature 16 from the map
     * at call time.
     */
    private void copyStatusFrom16(DiagnosisFeature feature) throws Exception {
        feature.setStatus(featuresById.get(16).getStatus());
        feature.setEvent(featuresById.get(16).getEvent());
    }
    
    /**
     * Either 12 or 13 may be missing from the map, so the builder can get nulls. When both SIM
     * statuses exist, their merged status becomes the event's status. Removing 12 and 13 leaves
     * networkFeature as the only network record in the report.
     */
    private void mergeNetworkFeatures() {
        DiagnosisFeature network1Feature = featuresById.get(12);
        DiagnosisFeature network2Feature = featuresById.get(13);
        NetworkEvent networkEvent = DiagnosisUtils.buildNetworkEvent(network1Feature, network2Feature);
        if (networkEvent != null && networkEvent.get_SimStatus1() != null
                && networkEvent.get_SimStatus2() != null) {
            networkEvent.setStatus(DiagnosisUtils.mergeSimStatus(
                    networkEvent.get_SimStatus1(), networkEvent.get_SimStatus2()));
        }
        featuresById.remove(12);
        featuresById.remove(13);
        if (networkFeature != null) {
            networkFeature.setEvent(networkEvent);
            if (networkEvent.getStatus() != null) {
                // A null event status keeps networkFeature's earlier status.
                networkFeature.setStatus(networkEvent.getStatus());
            }
        }
    }
    
    /**
     * Result callback from a presenter. The presenter that reported is captured first, because
     * handleFeatureResult may already advance and replace currentTest before this returns.
     */
    @Override
    public void setFeatureState(int requestCode, boolean readyToStart) {
        DiagnosisContract2.DiagnosisFeaturePresenter reportingTest = currentTest;
        handleFeatureResult(readyToStart);
        // Feature 1 has already moved on, and the test made for the next feature is kept.
        if (currentTest == reportingTest) clearCurrentTest();
    }
    
    private void clearCurrentTest() {
        currentTest = null;
    }
    
    @Override
    public void showBottomSheet(int requestCode, BottomSheetInfo bottomSheetInfo) {
        if (currentFeature != null) {
            showSheet(bottomSheetInfo);
        }
    }
    
    /**
     * Groups ids by how a result moves on. Feature 1 advances at once. The first group shows its
     * status and advances through delayedAdvance after 1 s, or at once for hidden ones. 14 and 15
     * first apply the charging result. The third group and 25 go through updateFeatureStatus after
     * 100 ms. Other ids do nothing.
     */
    private void handleFeatureResult(boolean readyToStart) {
        switch (currentFeature.getId()) {
            case 1:
                // Marked done and advanced synchronously, which is why the caller compares
                // currentTest before clearing it.
                setFeatureState(5, currentFeature);
                moveToNextFeature();
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 34:
                showFeatureStatus(readyToStart, currentFeature);
                // The row shows state 2 until the delayed step sets 5.
                setFeatureState(2, currentFeature);
                break;
            case 14:
            case 15:
                // Applies the charging presenter's reading, when there is one: charging gives
                // feature status 1 and event status 1; not charging gives feature status 2 and
                // event status 3.
                applyProximityResult(false);
                showFeatureStatus(readyToStart, currentFeature);
                setFeatureState(2, currentFeature);
                break;
            case 16:
            case 17:
            case 19:
            case 20:
            case 27:
            case 28:
            case 29:
            case 30:
            case 33:
            case 35:
                updateFeatureStatus();
                break;
            case 25:
                // -100 matches neither 0 nor 2, so the presenter's own event status is kept and
                // copied to lightSensorFeature.
                applyLightSensorResult(-100);
                updateFeatureStatus();
                break;
            default:
        }
    }
    
    /**
     * Stores the state on the model and refreshes the whole list on the UI thread, so presenters
     * may call it from any thread.
     */
    private void setFeatureState(int state, DiagnosisFeature feature) {
        feature.setDiagnosisStateType(state);
        runOnUiThread(() -> DiagnosisActivity.this.refreshList());
    }
    
    private void refreshList() {
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void hideContent() {
        // Posted to the UI thread because it edits the adapter's list.
        runOnUiThread(() -> DiagnosisActivity.this.restoreDeferredFeatures());
    }
    
    /**
     * Puts the deferred features in place of feature 16: they are appended to features, the map
     * and the adapter, and 16 is removed from all three.
     */
    private void restoreDeferredFeatures() {
        features.addAll(deferredFeatures);
        featuresById.remove(Integer.valueOf(16));
        Flowable.fromIterable(deferredFeatures)
                .forEach(this::addFeatureToMap).dispose();
        DiagnosisFeature features16 = DiagnosisUtils.findFeatureById(16, features);
        features.remove(features16);
        // If 16 sat at index 3 and was current, removing it shifts later features down by one.
        // Stepping back to 2 makes the next advance land on index 3 and so on the feature that
        // followed it.
        currentIndex--;
        adapter.removeItemFromList(new ItemEncapsulator(features16.getLayoutResId(), features16));
        adapter.addItemsToList(DiagnosisUtils.toItemEncapsulators(deferredFeatures));
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Declared to throw so it fits the RxJava forEach consumer; a repeated id replaces the mapped
     * object.
     */
    private void addFeatureToMap(DiagnosisFeature feature) throws Exception {
        featuresById.put(feature.getId(), feature);
    }
    
    /**
     * Turns the status into a label and colour, makes the event carry the same status, then
     * schedules the advance.
     */
    private void updateFeatureStatus() {
        currentFeature.setStatusString(context.getString(
                DiagnosisUtils.getStatusString(currentFeature.getStatus())));
        currentFeature.setStatusColor(DiagnosisUtils.getStatusColor(currentFeature.getStatus()));
        ensureStatusEvent(currentFeature);
        // Run on the UI thread so that the new Handler in scheduleNextStep binds to the main
        // looper.
        runOnUiThread(DiagnosisActivity.this::scheduleNextStep);
    }
    
    /**
     * After 100 ms it sets state 5, drops the presenter and advances. It reads currentFeature when
     * the delay ends, so a second advance inside those 100 ms would change which row it marks.
     */
    private void scheduleNextStep() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setFeatureState(5, currentFeature);
                clearCurrentTest();
                moveToNextFeature();
                handler.removeCallbacks(this);
            }
        }, 100);
    }
    
    private void showFeatureStatus(boolean readyToStart, DiagnosisFeature feature) {
        feature.setStatusString(context.getString(
                DiagnosisUtils.getStatusString(feature.getStatus())));
        feature.setStatusColor(DiagnosisUtils.getStatusColor(feature.getStatus()));
        // retry is true when the feature's config marks it hidden, and it picks both the delay and
        // the loading dialog in delayedAdvance.
        boolean retry = feature.getDiagnosisConfigEvent() != null
                ? Optional.orElse(feature.getDiagnosisConfigEvent().isHidden(), false).get()
                : false;
        runOnUiThread(() -> DiagnosisActivity.this.delayedAdvance(retry, feature));
    }
    
    /**
     * Hidden features advance at once behind a loading dialog that is dismissed only when
     * skippedHiddenCount equals hiddenCount. With 3 hidden features, it goes away on the third
     * one's result. Visible features wait 1000 ms before advancing.
     */
    private void delayedAdvance(boolean retry, DiagnosisFeature feature) {
        if (retry) {
            showLoadingDialog(context.getString(R.string.serv_hidden_diagnosis_loading_message), true);
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (retry
                        && skippedHiddenCount == hiddenCount) {
                    dismissLoadingDialog();
                }
                setFeatureState(5, feature);
                moveToNextFeature();
                handler.removeCallbacks(this);
            }
        }, retry ? 0 : 1000);
    }
    
    private void vibrate() {
        if (vibrator != null && vibrator.hasVibrator()) {
            // API 26 and later take a one-shot effect: 50 ms at amplitude 200 on the 1 to 255
            // scale. Older versions get a plain 50 ms pulse.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                        VibrationEffect.createOneShot(50, 200));
            } else {
                vibrator.vibrate(50);
            }
        }
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Volume keys are consumed only while a VolumeButtonPresenter is current. Up must be
        // pressed twice before down counts, and two downs then complete the test: up, up sets
        // volumeUpDone; down, down sets volumeDownDone and calls complete. Presses out of order
        // and key releases are swallowed but not counted. Each counted press calls onStart.
        if (currentTest != null && currentTest instanceof DiagnosisContract2.VolumeButtonPresenter) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    adapter.notifyDataSetChanged();
                    if (event.getAction() == KeyEvent.ACTION_DOWN && !volumeDownDone
                            && currentFeature.getKeyUp() <= 1) {
                        currentFeature.setKeyUp(currentFeature.getKeyUp() + 1);
                        currentTest.onStart();
                        if (currentFeature.getKeyUp() == 2) {
                            volumeUpDone = true;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (event.getAction() == KeyEvent.ACTION_DOWN && volumeUpDone
                            && currentFeature.getKeyDown() <= 1) {
                        currentFeature.setKeyDown(currentFeature.getKeyDown() + 1);
                        currentTest.onStart();
                        if (currentFeature.getKeyDown() == 2) {
                            volumeDownDone = true;
                            DiagnosisContract2.VolumeButtonPresenter presenter = (DiagnosisContract2.VolumeButtonPresenter) currentTest;
                            presenter.complete();
                        }
                    }
                    adapter.notifyDataSetChanged();
                    return true;
                default:
                    return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }
    
    @Override
    public void showError(int featureId) {
        // The first skip shows confirmation sheet 450. Its left button disables the prompt and
        // calls this again, which then skips. Its right button only disables the prompt, and
        // re-checks Wi-Fi for feature 5.
        if (skipConfirmEnabled) {
            showBottomSheet(450,
                    new BottomSheetInfo(450,
                            "",
                            context.getString(R.string.are_you_sure_to_skip),
                            "",
                            0, context.getString(R.string.serv_no),
                            context.getString(R.string.serv_yes),
                            "", -1, false));
        } else {
            if (currentFeature != null) {
                DiagnosisContract2.DiagnosisFeaturePresenter presenter = currentTest;
                // featureId picks which presenter interface is stopped; the status reset below
                // always applies to currentFeature.
                switch (featureId) {
                    case 14:
                        // For the charging presenter this stops it and sets its event status to 0.
                        applyProximityResult(true);
                        break;
                    case 17:
                    case 19:
                        if (presenter instanceof DiagnosisContract2.SpeakerPresenter) {
                            ((DiagnosisContract2.SpeakerPresenter) presenter).stop();
                        }
                        break;
                    case 25:
                        if (presenter instanceof DiagnosisContract2.LightSensorPresenter) {
                            ((DiagnosisContract2.LightSensorPresenter) presenter).stop();
                            // Status 0 is written into the light-sensor event and copied to
                            // lightSensorFeature.
                            applyLightSensorResult(0);
                        }
                        break;
                    case 27:
                        if (presenter instanceof DiagnosisContract2.ResumablePresenter) {
                            ((DiagnosisContract2.ResumablePresenter) presenter).stop();
                        }
                        break;
                    case 30:
                        if (presenter instanceof DiagnosisContract2.VolumeButtonPresenter) {
                            ((DiagnosisContract2.VolumeButtonPresenter) presenter).stop();
                        }
                        break;
                    case 33:
                        if (presenter instanceof DiagnosisContract2.ProgressPresenter) {
                            ((DiagnosisContract2.ProgressPresenter) presenter).stop();
                        }
                        break;
                    case 35:
                        if (presenter instanceof DiagnosisContract2.AudioPresenter) {
                            ((DiagnosisContract2.AudioPresenter) presenter).stop();
                        }
                        break;
                    case 20:
                        if (presenter instanceof DiagnosisContract2.FlashlightPresenter) {
                            ((DiagnosisContract2.FlashlightPresenter) presenter).stop();
                        }
                        break;
                    default:
                }
                // A skip records status 0 on the feature and on its StatusEvent or WifiEvent;
                // other event types are left unchanged.
                currentFeature.setStatus(0);
                currentFeature.setStatusString(context.getString(
                        DiagnosisUtils.getStatusString(currentFeature.getStatus())));
                currentFeature.setStatusColor(DiagnosisUtils.getStatusColor(currentFeature.getStatus()));
                if (currentFeature.getEvent() != null && currentFeature.getEvent() instanceof StatusEvent) {
                    StatusEvent baseEvent = (StatusEvent) currentFeature.getEvent();
                    baseEvent.setStatus(0);
                    currentFeature.setEvent(baseEvent);
                } else if (currentFeature.getEvent() != null && currentFeature.getEvent() instanceof WifiEvent) {
                    WifiEvent baseEvent = (WifiEvent) currentFeature.getEvent();
                    baseEvent.setStatus(0);
                    currentFeature.setEvent(baseEvent);
                }
                // Marks the row done and advances at once, without the 100 ms delay of
                // updateFeatureStatus.
                setFeatureState(5, currentFeature);
                clearCurrentTest();
                moveToNextFeature();
            }
        }
    }
    
    /**
     * Does nothing unless the presenter is a ChargingStatePresenter. forceReset stops it and sets
     * its event status to 0. Otherwise charging gives the feature 1 and the event 1, and not
     * charging gives the feature 2 and the event 3. chargingFeature then takes the event and the
     * event's status, so in the not-charging case it gets 3 while the row shows 2.
     */
    private void applyProximityResult(boolean forceReset) {
        if (currentTest instanceof DiagnosisContract2.ChargingStatePresenter) {
            DiagnosisContract2.ChargingStatePresenter presenter =
                    (DiagnosisContract2.ChargingStatePresenter) currentTest;
            if (forceReset) {
                presenter.stop();
                presenter.readChargingEvent().setStatus(0);
            } else {
                if (presenter.isCharging()) {
                    currentFeature.setStatus(1);
                    presenter.readChargingEvent().setStatus(1);
                } else {
                    currentFeature.setStatus(2);
                    presenter.readChargingEvent().setStatus(3);
                }
            }
            if (chargingFeature != null) {
                chargingFeature.setEvent(presenter.readChargingEvent());
                chargingFeature.setStatus(presenter.readChargingEvent().getStatus());
            }
        }
    }
    
    /**
     * Only 0 and 2 overwrite the presenter's event status; any other value keeps it. Either way
     * the event and its status are copied to lightSensorFeature.
     */
    private void applyLightSensorResult(int status) {
        if (currentTest != null && currentTest instanceof DiagnosisContract2.LightSensorPresenter) {
            DiagnosisContract2.LightSensorPresenter presenter =
                    (DiagnosisContract2.LightSensorPresenter) currentTest;
            if (status == 0 || status == 2) {
                presenter.readEvent().setStatus(status);
            }
            if (lightSensorFeature != null) {
                lightSensorFeature.setEvent(presenter.readEvent());
                lightSensorFeature.setStatus(presenter.readEvent().getStatus());
            }
        }
    }
    
    @Override
    public void onClickRight(Object o) {
        // The data must be the sheet's Integer code, which is either a feature id or a prompt
        // code; null or an unknown code does nothing.
        if (o == null) return;
        int requestCode = (int) o;
        switch (requestCode) {
            case 5:
            case 423:
                // Opens Wi-Fi settings with code 423; returning from there runs checkWifi again in
                // onActivityResult.
                startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 423);
                break;
            case 35:
                // Status 1 needs an audio manager and an audio presenter that reports a pass;
                // anything else records 2.
                if (audioManager != null && currentTest != null
                        && currentTest instanceof DiagnosisContract2.AudioPresenter
                        && ((DiagnosisContract2.AudioPresenter) currentTest).isPassed()) {
                    currentFeature.setStatus(1);
                } else {
                    currentFeature.setStatus(2);
                }
                updateFeatureStatus();
                break;
            case 450:
                // Only disables future confirmations and does not skip; for feature 5 it re-runs
                // the Wi-Fi check.
                skipConfirmEnabled = false;
                if (currentFeature.getId() == 5) {
                    checkWifi();
                }
                break;
            case 20:
            case 10011:
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                break;
            case 10013:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The package URI opens this app's own page of the write-settings screen.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case 445:
                // Restarts the current presenter; the left button for 445 first sets the
                // light-sensor event status to 2.
                currentTest.onStart();
                break;
            case 12:
            case 13:
            case 446:
                // The right button passes SIM action 3 and the left passes 2. For 421 the right
                // passes 2 or 3 depending on retryEnabled, and the left passes 0.
                if (currentTest != null && currentTest instanceof DiagnosisContract2.NetworkPresenter) {
                    ((DiagnosisContract2.NetworkPresenter) currentTest)
                            .onSimAction(3, currentFeature.getId() == 12);
                }
                break;
            case 14:
            case 28:
                if (currentTest != null) {
                    currentTest.onStart();
                }
                break;
            case 17:
            case 19:
                setFeatureState(2, currentFeature);
                if (currentTest != null && currentTest instanceof DiagnosisContract2.SpeakerPresenter) {
                    ((DiagnosisContract2.SpeakerPresenter) currentTest).speak(textToSpeech);
                }
                break;
            case 18:
            case 23:
            case 24:
            case 31:
            case 32:
            case 33:
                // The right button records status 1 for these ids; the left button records 2 for
                // the same ids.
                currentFeature.setStatus(1);
                updateFeatureStatus();
                break;
            case 21:
                // Opens the overlay-permission page for this package. A device without that screen
                // only gets a log line.
                Intent manageOverlay = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getApplicationContext().getPackageName()));
                manageOverlay.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(manageOverlay);
                } catch (ActivityNotFoundException e) {
                    com.orhanobut.logger.Logger.d("Activity Not Found");
                }
                break;
            case 25:
                currentTest.onStart();
                break;
            case 27:
                if (currentTest != null && currentTest instanceof DiagnosisContract2.ResumablePresenter) {
                    ((DiagnosisContract2.ResumablePresenter) currentTest).start();
                }
                break;
            case 29:
                // Re-runs the compass check with false, unlike the true used when it first started
                // in hideLoading.
                showStep(2);
                ((DiagnosisContract2.CompassPresenter) currentTest).check(false);
                break;
            case 30:
                // For 30 the right button records status 2.
                currentFeature.setStatus(2);
                updateFeatureStatus();
                break;
            case 421:
                if (currentTest != null && currentTest instanceof DiagnosisContract2.NetworkPresenter) {
                    ((DiagnosisContract2.NetworkPresenter) currentTest)
                            .onSimAction(!retryEnabled ? 3 : 2, currentFeature.getId() == 12);
                }
                break;
            case 422:
                setFeatureState(2, currentFeature);
                currentTest.onStart();
                break;
            default:
        }
    }
    
    @Override
    public void onClickLeft(Object data) {
        if (data == null) return;
        int requestCode = (int) data;
        switch (requestCode) {
            case 5:
            case 20:
            case 21:
            case 423:
            case 10013:
                // For these codes the left button means skip, through showError, which may still
                // ask for confirmation first.
                showError(requestCode);
                break;
            case 35:
            case 30:
                if (currentTest != null) {
                    currentTest.onStart();
                }
                break;
            case 450:
                // The prompt is disabled before calling showError, so that call skips at once.
                skipConfirmEnabled = false;
                showError(currentFeature.getId());
                break;
            case 445:
                applyLightSensorResult(2);
                if (currentTest != null) {
                    currentTest.onStart();
                }
                break;
            case 12:
            case 13:
            case 446:
                if (currentTest != null && currentTest instanceof DiagnosisContract2.NetworkPresenter) {
                    ((DiagnosisContract2.NetworkPresenter) currentTest)
                            .onSimAction(2, currentFeature.getId() == 12);
                }
                break;
            case 14:
                applyProximityResult(false);
                updateFeatureStatus();
                break;
            case 17:
            case 18:
            case 19:
            case 23:
            case 24:
            case 25:
            case 27:
            case 28:
            case 31:
            case 32:
            case 33:
            case 422:
                // The left button records status 2 for these ids and 3 for 29, then advances after
                // 100 ms.
                currentFeature.setStatus(2);
                updateFeatureStatus();
                break;
            case 29:
                currentFeature.setStatus(3);
                updateFeatureStatus();
                break;
            case 421:
                if (currentTest != null && currentTest instanceof DiagnosisContract2.NetworkPresenter) {
                    ((DiagnosisContract2.NetworkPresenter) currentTest)
                            .onSimAction(0, currentFeature.getId() == 12);
                }
                break;
            case 10011:
                // showError stops the presenter as it would for id 27, then skips whichever
                // feature is current.
                showError(27);
                break;
            case 10012:
                // Left button of the quit sheet from onBackPressed: leaves without reporting
                // completion.
                closeAndExit(false);
                break;
            case 10014:
                closeAndExit(true);
                break;
            default:
        }
    }
    
    /**
     * Stops the current test and text-to-speech and resets state before leaving. On the success
     * path with either flag set, it reports code 400 through the Alrelio completion callback.
     */
    private void closeAndExit(boolean success) {
        dialog.dismiss();
        // Stops every test interface and shuts down the speech engine before the screen goes away.
        releaseTestResources();
        if (success && (featureParameter.isAlrelioDiagnose() || featureParameter.isGlyde())) {
            Alrelio.getInstance().getOnCompletionCallback().onComplete(400, "",
                    "", null, Alrelio.getInstance().getExtras(),
                    Alrelio.getInstance().getRequestCode());
            // finishAffinity closes this activity and the ones below it in the same affinity, not
            // only this screen.
            androidx.core.app.ActivityCompat.finishAffinity(this);
        } else {
            finish();
        }
        // The exit slide is replaced by a stay animation when isOnePlus is set.
        overridePendingTransition(R.anim.serv_stay, featureParameter.isOnePlus() ?
                R.anim.serv_stay : R.anim.serv_exit_to_right);
    }
    
    /**
     * Reuses the feature's StatusEvent, or replaces any other event type with a new StatusEvent,
     * then copies the feature's status into it.
     */
    private void ensureStatusEvent(DiagnosisFeature feature) {
        StatusEvent baseEvent = feature.getEvent() != null && feature.getEvent() instanceof StatusEvent
                ? (StatusEvent) feature.getEvent() : new StatusEvent();
        baseEvent.setStatus(feature.getStatus());
        feature.setEvent(baseEvent);
    }
    
    @Override
    public boolean isReady() {
        // False until feature 10 has fetched the LocationManager; after that, true when either the
        // GPS or the network provider is enabled.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
    
    private void requestLocationPermission() {
        PermissionUtils.checkPermissionAndRun(this, "android.permission.ACCESS_FINE_LOCATION",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        if (currentTest instanceof DiagnosisContract2.LocationPresenter) {
                            ((DiagnosisContract2.LocationPresenter) currentTest).start(true);
                        }
                    }
                    
                    @Override
                    public void onPermissionDenied() {
                        if (currentTest instanceof DiagnosisContract2.LocationPresenter) {
                            ((DiagnosisContract2.LocationPresenter) currentTest).start(true);
                        }
                    }
                    
                    @Override
                    public void onPermissionDeniedForever() {
                        if (currentTest instanceof DiagnosisContract2.LocationPresenter) {
                            ((DiagnosisContract2.LocationPresenter) currentTest).start(true);
                        }
                    }
                });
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
    public void showToastMessage(String message, boolean isProgress) {
        alrelioToast(message, Toast.LENGTH_SHORT, isProgress);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
            case 423:
                checkWifi();
                break;
            case 34:
                handleActivityResult(34, resultCode, data);
                break;
            case 31:
            case 32:
                handleCameraResult(resultCode, data);
                break;
            case 21:
                handleActivityResult(21, resultCode, data);
                break;
            case 22:
                handleActivityResult(22, resultCode, data);
                break;
            case 23:
                if (resultCode == Activity.RESULT_OK) {
                    showBottomSheet(23, BottomSheetFactory.createDeadSpotSheet(context, 23));
                }
                break;
            default:
        }
    }
    
    /**
     * Anything other than RESULT_OK with data is ignored and leaves the feature waiting. A
     * "status" of 0, which is also the default when the extra is missing, counts as a skip through
     * showError; any other value becomes the status.
     */
    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            int result = data.getIntExtra("status", 0);
            if (result == 0) {
                showError(requestCode);
            } else {
                currentFeature.setStatus(result);
                updateFeatureStatus();
            }
            // This runs after updateFeatureStatus, so ensureStatusEvent has already run. The
            // performance event then replaces that StatusEvent before the delayed advance.
            if (requestCode == 34) {
                currentFeature.setEvent((BaseEvent) data.getParcelableExtra("PerformanceTestEvent"));
                // A missing test id is stored as "0".
                currentFeature.setTestReferenceId(String.valueOf(data.getIntExtra("PerformanceTestID", 0)));
            }
        }
    }
    
    /**
     * On RESULT_OK the "cameraWorking" extra, when present, becomes the status, and the advance
     * follows either way. Result code 2 records status 2. Any other code, including
     * RESULT_CANCELED (0), puts the row back to state 1 and waits.
     */
    private void handleCameraResult(int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null && currentFeature != null) {
                Bundle bundle = data.getExtras();
                com.orhanobut.logger.Logger.d("ImageFile in back--->>>>" + bundle.getSerializable("cameraWorking"));
                if (bundle.get("cameraWorking") != null) {
                    // The cast to Integer requires the extra to have been stored as an Integer.
                    int camStatus = (Integer) bundle.get("cameraWorking");
                    currentFeature.setStatus(camStatus);
                }
            }
            updateFeatureStatus();
        } else {
            if (resultCode == 2 && currentFeature != null) {
                currentFeature.setStatus(2);
                updateFeatureStatus();
            } else if (currentFeature != null) {
                setFeatureState(1, currentFeature);
            }
        }
    }
    
    /**
     * Dismisses any sheet that is showing, so only one is up, then builds the new one on the UI
     * thread. A null info shows nothing and leaves the old sheet in place.
     */
    private void showSheet(final BottomSheetInfo bottomSheetInfo) {
        if (bottomSheetInfo != null) {
            try {
                if (stickyDialog != null && stickyDialog.isShowing()) {
                    stickyDialog.dismiss();
                }
            } catch (Exception e) {
                com.orhanobut.logger.Logger.d(e.getLocalizedMessage());
            }
            runOnUiThread(() -> DiagnosisActivity.this.createSheet(bottomSheetInfo));
        }
    }
    
    private void createSheet(BottomSheetInfo s) {
        stickyDialog = BottomSheetFactory.createStickyDialog(context, glide, s, false, this, featureParameter);
        // Not cancelable, so only its buttons, and through them onClickLeft or onClickRight, close
        // it.
        stickyDialog.setCancelable(false);
        // A dialog cannot be shown on a finishing activity's window, so it is skipped then.
        if (!((Activity) context).isFinishing()) {
            stickyDialog.show();
        }
    }
    
    public boolean isDoNotDisturbOn() {
        NotificationManager notificationManager =
                (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // True only from API 23 on and only when the filter is NONE, which is total silence;
        // priority-only or alarms-only modes count as off.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && notificationManager != null
                && notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE;
    }
    
    private void startTestById(int id) {
        // Only id 20 gets a sheet, built by the flashlight presenter.
        showBottomSheet(id, id != 20 ? null : ((DiagnosisContract2.FlashlightPresenter) currentTest).buildSheet());
    }
    
    private void requestMirrorPermissions() {
        // runMirrorTest is passed to PermissionUtils as the action for the mirror-test
        // permissions.
        PermissionUtils.checkPermissionInRun(this, ConstantsKt.getMIRROR_TEST_PERMISSIONS(),
                this::runMirrorTest);
    }
    
    private void runMirrorTest() {
        OnCompletionCallbackImpl onCompletionCallback = new OnCompletionCallbackImpl() {
            @Override
            public void onComplete(int status, String productInfo, String referenceCode, HashMap<String, Object> responseObject, Bundle extras, int requestCode) {
                // Only request code 100, the one passed to startDiagnosis below, is handled. The
                // returned status is mapped through changeStatusWrtDiagnosis, and the reference
                // code is kept for the report.
                if (requestCode == 100) {
                    currentFeature.setTestReferenceId(referenceCode);
                    currentFeature.setStatus(GeneralUtilsKt.changeStatusWrtDiagnosis(status));
                    updateFeatureStatus();
                }
            }
        };
        DiagnosisUtils.startDiagnosis(getApplication(), this, featureParameter,
                onCompletionCallback, false, 100);
    }
    
    private void launchBatteryTest(String displayName) {
        Intent testActivity = BatteryHealthActivity.Companion.createIntent(this, featureParameter, displayName);
        startActivityForResult(testActivity, 34);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // The screen is kept on only while this activity is in the foreground; onResume adds the
        // flag back.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        // onResume does not show this sheet again.
        if (stickyDialog != null && stickyDialog.isShowing()) {
            stickyDialog.dismiss();
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Only resumes after the first one act, for example on coming back from a settings screen
        // or a sub-activity.
        if (firstResume) {
            firstResume = false;
        } else {
            if (currentFeature != null) {
                switch (currentFeature.getId()) {
                    case 12:
                    case 13:
                        if (currentTest instanceof DiagnosisContract2.NetworkPresenter) {
                            ((DiagnosisContract2.NetworkPresenter) currentTest)
                                    .check(true, currentFeature.getId() == 12);
                        }
                        break;
                    case 14:
                        if (currentTest != null) {
                            currentTest.onStart();
                        }
                        break;
                    case 27:
                        if (currentTest instanceof DiagnosisContract2.ResumablePresenter) {
                            ((DiagnosisContract2.ResumablePresenter) currentTest).start();
                        }
                        break;
                    case 28:
                    case 29:
                        // Stepping back one makes moveToNextFeature rebuild the presenter and
                        // restart feature 28 or 29 from its beginning.
                        currentIndex--;
                        moveToNextFeature();
                        break;
                    default:
                }
            }
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    @Override
    public void onBackPressed() {
        // Back never leaves directly. It shows quit sheet 10012, whose left button calls
        // closeAndExit(false).
        showBottomSheet(10012,
                BottomSheetFactory.createQuitDiagnosisSheet(context, 10012));
    }
    
    /**
     * Stops the presenter under each test interface it implements, then shuts down and nulls the
     * speech engine. It runs from closeAndExit and again from onDestroy; the null check keeps the
     * engine from being shut down twice.
     */
    private void releaseTestResources() {
        if (currentTest instanceof DiagnosisContract2.SpeakerPresenter) {
            ((DiagnosisContract2.SpeakerPresenter) currentTest).stop();
        }
        if (currentTest instanceof DiagnosisContract2.MicrophonePresenter) {
            ((DiagnosisContract2.MicrophonePresenter) currentTest).stop();
        }
        if (currentTest instanceof DiagnosisContract2.ToggleTestPresenter) {
            ((DiagnosisContract2.ToggleTestPresenter) currentTest).stop();
        }
        if (currentTest instanceof DiagnosisContract2.CompassPresenter) {
            ((DiagnosisContract2.CompassPresenter) currentTest).stop();
        }
        if (currentTest instanceof DiagnosisContract2.ResumablePresenter) {
            ((DiagnosisContract2.ResumablePresenter) currentTest).stop();
        }
        if (currentTest instanceof DiagnosisContract2.FlashlightPresenter) {
            ((DiagnosisContract2.FlashlightPresenter) currentTest).stop();
        }
        if (currentTest instanceof DiagnosisContract2.LightSensorPresenter) {
            ((DiagnosisContract2.LightSensorPresenter) currentTest).stop();
        }
        if (currentTest instanceof DiagnosisContract2.AudioPresenter) {
            ((DiagnosisContract2.AudioPresenter) currentTest).stop();
        }
        if (currentTest instanceof DiagnosisContract2.ProgressPresenter) {
            ((DiagnosisContract2.ProgressPresenter) currentTest).stop();
        }
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        // resetState needs featureParameter, which is still set at this point.
        resetState();
    }
    
    @Override
    public void onInit(int status) {
        // If the device's exact locale is offered, each engine locale sharing its language code is
        // set in turn, so the last one in iteration order stays. Otherwise setDefaultLanguage
        // chooses. A rate of 0.3 is 30% of normal speed, and pitch 1 is normal pitch.
        if (status == TextToSpeech.SUCCESS) {
            Set<Locale> ttsLanguages = textToSpeech.getAvailableLanguages();
            AtomicBoolean languageSet = new AtomicBoolean(false);
            if (ttsLanguages != null && ttsLanguages.contains(Locale.getDefault())) {
                Flowable.fromIterable(ttsLanguages)
                        .forEach(t -> setLanguageIfMatch(languageSet, t)).dispose();
                if (!languageSet.get()) setDefaultLanguage();
            } else setDefaultLanguage();
            textToSpeech.setPitch(1f);
            textToSpeech.setSpeechRate(0.3f);
        }
    }
    
    /**
     * Declared to throw so it fits the RxJava forEach consumer. Only language codes are compared:
     * a device in en_GB matches an engine offering en_US.
     */
    private void setLanguageIfMatch(AtomicBoolean languageSet, Locale t) throws Exception {
        if (t.getLanguage().equals(Locale.getDefault().getLanguage())) {
            languageSet.set(true);
            textToSpeech.setLanguage(t);
        }
    }
    
    /**
     * Prefers English: US and UK share the code "en", so every English variant matches and the
     * last one wins. Without English it sets the first locale offered, or the device locale when
     * none is offered. Missing data or an unsupported language is only logged.
     */
    private void setDefaultLanguage() {
        AtomicBoolean languageSet = new AtomicBoolean(false);
        // An engine that gives no list (null) counts as one with no languages: the device's own is set.
        Set<Locale> languages = textToSpeech.getAvailableLanguages();
        if (languages == null) languages = Collections.emptySet();
        Flowable.fromIterable(languages)
                .forEach(t -> setLanguageIfUs(languageSet, t)).dispose();
        if (!languageSet.get()) {
            int result = textToSpeech.setLanguage(Flowable.fromIterable(languages)
                    .blockingFirst(Locale.getDefault()));
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                com.orhanobut.logger.Logger.e("TextToSpeechThis Language is not supported", new Object[0]);
            }
        }
    }
    
    private void setLanguageIfUs(AtomicBoolean languageSet, Locale t) throws Exception {
        if (t.getLanguage().equals(Locale.US.getLanguage())
                || t.getLanguage().equals(Locale.UK.getLanguage())) {
            languageSet.set(true);
            textToSpeech.setLanguage(t);
        }
    }
    
    @Override
    protected void onDestroy() {
        // Static, so this resets the counter for every instance.
        sessionCounter = 0;
        analytics.clearDisposables();
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        // Alrelio.clear() runs only while an instance exists.
        if (Alrelio.getInstance() != null) {
            Alrelio.clear();
        }
        // Runs before super.onDestroy, so base-class fields are still set while tests are stopped.
        releaseTestResources();
        super.onDestroy();
    }
    
    @Override
    public void showFeatures(ArrayList<DiagnosisFeature> mDaignoseFeatures) {
        // Appends the presenter's features without checking for ones already in the list.
        completedFeatures.addAll(mDaignoseFeatures);
    }
    
    private void checkCameraPermission(boolean useRearCamera) {
        // Does nothing before a feature starts. Once permission is granted, launchCamera runs with
        // the chosen side.
        if (currentFeature != null) {
            PermissionUtils.checkPermissionInRun(this, DiagnosisConstantKt.getCAMERA_PERMISSION(),
                    () -> DiagnosisActivity.this.launchCamera(useRearCamera));
        }
    }
    
    private void launchCamera(boolean useRearCamera) {
        PackageManager pm = context.getPackageManager();
        // A device without the needed camera gets status -1 and advances without opening anything.
        if ((!useRearCamera && !pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) || (useRearCamera && !pm.hasSystemFeature(PackageManager.FEATURE_CAMERA))) {
            currentFeature.setStatus(-1);
            updateFeatureStatus();
            return;
        }
        int requestCode = 31;
        if (useRearCamera) {
            requestCode = 32;
        }
        
        // API 21 and later use CameraActivity and older versions CameraTestActivity; both answer
        // through handleCameraResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent cameraIntent = CameraActivity.createIntent(context, useRearCamera, featureParameter);
            startActivityForResult(cameraIntent, requestCode);
        } else {
            Intent cameraIntent = CameraTestActivity.createIntent(context, useRearCamera, featureParameter);
            startActivityForResult(cameraIntent, requestCode);
        }
    }
    
    @Override
    public void showResult(String uuid, HashMap<String, Object> statusMap) {
        com.orhanobut.logger.Logger.d("setAddDiagnosisResult");
        // Ignored when the screen is finishing or destroyed, so no result screen opens from a
        // dying activity.
        if (isFinishing() || isDestroyed()) return;
        HashMap<String, Object> finalFeatures = new HashMap<>();
        finalFeatures.put("uuid", uuid);
        if (statusMap != null) {
            finalFeatures.put("status", statusMap.get("status"));
            finalFeatures.put("mirror_test_id", statusMap.get("MirrorTestReferenceID"));
            finalFeatures.put("perf_test_id", statusMap.get("PerformanceTestID"));
        }
        // Tracked before the per-feature entries are put in. AnalyticsTracker receives the map
        // after the loop, with each feature's status label and its "_duration" value added.
        analytics.trackEvent("diagnostics_view_report", diagnosisType,
                finalFeatures, featureParameter);
        for (DiagnosisFeature f : completedFeatures) {
            finalFeatures.put(f.getAnalyticsFullName(), getString(DiagnosisUtils.getStatusString(f.getStatus())));
            finalFeatures.put(f.getAnalyticsFullName() + "_duration", f.getDuration());
        }
        AnalyticsTracker.sendEvent("Diagnosis - Final Tests Status", finalFeatures);
        showProgress();
        // Posts on the main looper explicitly, so the one-second wait works whatever thread calls
        // showResult.
        new Handler(Looper.getMainLooper()).postDelayed(() -> openResultScreen(uuid, statusMap), 1000);
    }
    
    /**
     * A null uuid is passed on as an empty string. finish removes this screen, so going back from
     * the results does not return to the run.
     */
    private void openResultScreen(String uuid, HashMap statusMap) {
        hideProgress();
        startActivity(DiagnosisResultActivity.createFeatureResultIntent(context,
                uuid == null ? "" : uuid, completedFeatures, statusMap, featureParameter, diagnosisType));
        overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        finish();
    }
    
    protected void injectComponent(DiagnosisActivityComponent component) {
        // The component fills the @Inject fields, among them the presenter used for analytics.
        component.inject(this);
    }
    
    @Override
    public Activity getHostActivity() {
        return this;
    }
    
    @Override
    protected BaseView getBaseView() {
        return this;
    }
    
    /**
     * The keys must match the ones loadIntentExtras reads.
     */
    public static Intent createIntent(Context context, ArrayList<DiagnosisFeature> features,
                                      int diagnosisType, DiagnosisFeatureParameter parameter) {
        Intent intent = new Intent(context, DiagnosisActivity.class);
        intent.putExtra("diagnosis_feature_list", features);
        intent.putExtra("diagnosis_type", diagnosisType);
        intent.putExtra("diagnosis_feature_parameter", parameter);
        return intent;
    }
    
    @Override
    protected void callDependencyInjector(BaseDependencyInjectorComponent component) {
        // The cast requires the base class to pass a DiagnosisActivityComponent; any other type
        // throws.
        injectComponent((DiagnosisActivityComponent) component);
    }
    
    // Scrolls the target item to the vertical centre of the list.
    class CenterSmoothScroller extends LinearSmoothScroller {
        
        public CenterSmoothScroller(Context context) {
            super(context);
        }
        
        /**
         * Returns the distance between the centre of the box and the centre of the view. Example:
         * box 0 to 1000 (centre 500) and view 1200 to 1300 (centre 1250) give -750, which scrolls
         * the view up to the middle. snapPreference is not read.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
