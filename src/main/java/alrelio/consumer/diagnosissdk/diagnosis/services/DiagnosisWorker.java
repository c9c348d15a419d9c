/*
 * Runs a list of diagnosis features one after another on a WorkManager background thread and posts
 * the collected results. doWork reads the feature parameters from the input data, builds the
 * feature list, injects appContext, prefs and repository, then starts the first feature and blocks
 * until finish is called. Each feature handler reports back through setFeatureState, which records
 * the feature and calls runNextFeature again; after the last feature the results go to the
 * repository. The worker is also the DiagnosisView for the presenters, so showResult,
 * showBottomSheet and onStopped are what end the wait.
 */
package alrelio.consumer.diagnosissdk.diagnosis.services;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.orhanobut.logger.Logger;
import com.google.android.libraries.places.api.Places;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import alrelio.consumer.diagnosissdk.WorkerComponentImpl;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt;
import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.factory.DiagnosisFeatureFactory;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.BluetoothDualPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.BluetoothLevelPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.BluetoothTogglePresenter;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.DiagnosisFeaturePresenter;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.DiagnosisView;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.ProximityPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2.BluetoothSwitchPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.mirrortestsdk.util.DateTimeUtils;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.util.ActivityUtils;
import alrelio.consumer.mirrortestsdk.util.JsonUtils;

public class DiagnosisWorker extends Worker implements DiagnosisView {
    /**
     * doWork waits on this shared monitor until the results are posted (showResult) or could not be
     * (showBottomSheet with the post-failure sheet).
     */
    public static final Object LOCK = new Object();

    /**
     * Set under LOCK when this worker's run ends, so a wake-up meant for another worker or one sent
     * before doWork waits is handled.
     */
    private boolean finished;

    @ApplicationContext
    Context appContext;
    DiagnosisPresenter repository;
    AlrelioPref prefs;
    private DiagnosisFeaturePresenter featureHandler;
    private LocationManager locationManager;
    private DiagnosisFeatureParameter parameters;
    private ArrayList<DiagnosisFeature> features;
    private ArrayList<DiagnosisFeature> completedFeatures;
    private DiagnosisFeatureFactory featureRunner;
    /**
     * Index into features of the feature in progress. It starts at -1 so that the first
     * runNextFeature call moves it to 0.
     */
    private int currentIndex;
    private DiagnosisFeature currentFeature;
    private LinkedHashMap<Integer, DiagnosisFeature> featureMap;
    /**
     * Defaults to 2 and is replaced only when input parameters are present. The value 4 selects
     * the periodic feature list and submitUserEvent.
     */
    private int diagnosisSource;
    private int diagnosisType;
    private boolean userPrompt;
    private List<String> featureNames;

    public DiagnosisWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // All per-run state is reset here before any feature starts.
        features = new ArrayList<>();
        completedFeatures = new ArrayList<>();
        currentIndex = -1;
        currentFeature = null;
        diagnosisSource = 2;
        diagnosisType = 1;
        featureMap = new LinkedHashMap<>();
        userPrompt = false;

        // The order matters. loadParameters sets the diagnosisSource and featureNames that
        // loadFeatureList reads, and injection must finish before setupFeatureRunner passes prefs
        // to the factory and runNextFeature uses appContext.
        loadParameters();
        loadFeatureList();
        injectDependencies();

        // With no features, nothing starts and doWork returns at once without waiting.
        if (features != null && features.size() > 0) {

            setupFeatureRunner();

            runNextFeature();

            // Blocks the worker thread on LOCK until this run is finished
            synchronized (LOCK) {
                try {
                    while (!finished) {
                        LOCK.wait();
                    }
                } catch (InterruptedException interruptedException) {
                    // An interrupt ends the wait early, and doWork still returns success, as it
                    // does on every path.
                    Logger.d(interruptedException.getLocalizedMessage());
                }
            }

        }
        Logger.i("DiagnosisWorker finished", new Object[0]);

        return ListenableWorker.Result.success();
    }

    private void setupFeatureRunner() {
        if (features != null) {
            for (DiagnosisFeature feature : features) {
                // Keyed by feature id in list order; if two features share an id, the later one
                // replaces the earlier one.
                featureMap.put(feature.getId(), feature);
            }
        }

        featureRunner = new DiagnosisFeatureFactory(this, parameters, prefs);
    }

    private void loadParameters() {
        Data inputData = getInputData();
        // When this string is absent or empty, parameters stays null and the defaults set in
        // doWork remain, including diagnosisType 1.
        String diagnosisParamsString = inputData.getString("diagnosis_feature_parameter");

        if(!TextUtils.isEmpty(diagnosisParamsString)){
            parameters = (DiagnosisFeatureParameter) JsonUtils.INSTANCE.getJsonFromString(diagnosisParamsString, DiagnosisFeatureParameter.class);
            featureNames = parameters.getFeatureList();
            diagnosisSource = parameters.getDiagnosisSource();
            userPrompt = parameters.isDiagnosisUserPrompt();
            diagnosisType = inputData.getInt("diagnosis_type", 1);
        }
    }

    private void loadFeatureList() {
        // diagnosisSource can be 4 only when it came from parsed parameters, so parameters is
        // non-null on this branch; the else branch checks for null instead.
        if (diagnosisSource == 4) {
            Logger.i("Diagnosis Worker started for Monitoring", new Object[0]);
            features = DiagnosisUtils.buildFeatures(DiagnosisConstantKt.getPERIODIC_DIAGNOSIS_LIST(),
                    true, parameters, parameters.getDiagnosisConfig());
        } else {
            Logger.i("Diagnosis Worker started for RemoteDiagnosis", new Object[0]);

            if(featureNames == null){
                // A missing feature list becomes an empty one, so buildFeatures gets an empty list
                // rather than null.
                featureNames = new ArrayList<>();
            }

            features = DiagnosisUtils.buildFeatures((ArrayList<String>) featureNames, true, parameters, parameters != null ? parameters.getDiagnosisConfig() : null);
        }
    }

    private void injectDependencies() {
        WorkerComponentImpl.newBuilder()
                .setComponent(Alrelio.getInstance().getDiagnosisComponent())
                .setViewModule(new BaseViewModule(this))
                .build().inject(DiagnosisWorker.this);
    }

    private void runNextFeature() {
        currentIndex++;
        // Each call moves forward by one feature. The handler reports through setFeatureState,
        // which calls back here, so the chain goes on until the index passes the end of the list.
        if (currentIndex < features.size()) {
            currentFeature = features.get(currentIndex);
            featureHandler = featureRunner.createFeatureHandler(appContext, currentFeature);
            switch (currentFeature.getId()) {
                case 2:
                case 3:
                case 6:
                case 7:
                case 8:
                case 9:
                    if(featureHandler != null) {
                        featureHandler.onStart();
                    }
                    break;
                case 4:
                    if(featureHandler != null && featureHandler instanceof BluetoothLevelPresenter) {
                        ((BluetoothLevelPresenter) featureHandler).onBluetoothChange(parameters.getDiagnosisSource());
                    }
                    break;
                case 10:
                    // Without network or an initialized Places client, the handler runs without
                    // the location check. Otherwise, isReady decides between run and stop.
                    if (!ActivityUtils.isNetworkOnline(appContext) || !Places.isInitialized()) {
                        ((BluetoothTogglePresenter) featureHandler).run();
                    } else {
                        // locationManager is set only on this path, so isReady is false until a
                        // feature with id 10 gets here.
                        locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
                        if (isReady()) {
                            if(featureHandler != null && featureHandler instanceof BluetoothTogglePresenter) {
                                ((BluetoothTogglePresenter) featureHandler).run();
                            }
                        } else {
                            if(featureHandler != null && featureHandler instanceof BluetoothTogglePresenter) {
                                ((BluetoothTogglePresenter) featureHandler).stop();
                            }
                        }
                    }
                    break;
                case 5:
                    WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // If Wi-Fi is off, on Android 9 and below the worker tries to turn it on and
                    // skips the feature if that fails; on later versions it skips the feature at
                    // once. A skipped feature is not added to completedFeatures.
                    if (!wifiManager.isWifiEnabled()) {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                            if (!wifiManager.setWifiEnabled(true)) {
                                featureHandler = null;
                                // Skipping recurses into runNextFeature, and the break then leaves
                                // the switch of the current call.
                                runNextFeature();
                                break;
                            }
                        } else {
                            featureHandler = null;
                            runNextFeature();
                            break;
                        }
                    }
                    // A handler of any other type is also skipped without being recorded.
                    if(featureHandler != null && featureHandler instanceof BluetoothDualPresenter) {
                        ((BluetoothDualPresenter) featureHandler).onDualChange(false, parameters.getDiagnosisSource());
                    } else {
                        featureHandler = null;
                        runNextFeature();
                    }
                    break;
                case 12:
                    // Id 12 calls onToggleChange twice: first with (false, true), then through
                    // case 13 with (false, false). Id 13 makes only the second call.
                    if(featureHandler != null && featureHandler instanceof BluetoothSwitchPresenter) {
                        ((BluetoothSwitchPresenter) featureHandler).onToggleChange(false, true);
                    }
                    // falls through to case 13
                case 13:
                    if(featureHandler != null && featureHandler instanceof BluetoothSwitchPresenter) {
                        ((BluetoothSwitchPresenter) featureHandler).onToggleChange(false, false);
                    }
                    break;
                case 11:
                    if(featureHandler != null && featureHandler instanceof ProximityPresenter) {
                        ((ProximityPresenter) featureHandler).onProximityChange(true);
                    }
                    break;
            }
        } else {

            // A stopped worker posts nothing, because onStopped has already released the wait.
            if(!isStopped()) {

                Logger.i("results posting", new Object[0]);
                String firstBootDate = null;
                String simActivationDate = null;
                // The first-boot date sent is the current time only when parameters hold none;
                // when they hold one, null is sent. For example, an empty getFirstBootDate gives
                // now in yyyy-MM-dd'T'HH:mm:ss.SSSZ, while a stored date gives null.
                if (TextUtils.isEmpty(parameters.getFirstBootDate())) {
                    firstBootDate = DateTimeUtils.getFormattedDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", appContext);
                }

                // The SIM activation date is passed on as given, or as null when it is empty.
                if (!TextUtils.isEmpty(parameters.getSimActivationDate())) {
                    simActivationDate = parameters.getSimActivationDate();
                }

                // Source 4 submits through submitUserEvent without type, source or prompt; every
                // other source uses submitDiagnosisWithDates. In both cases the wait ends only
                // when the presenter calls showResult or shows the 10014 bottom sheet.
                if (diagnosisSource == 4) {
                    repository.submitUserEvent(completedFeatures, firstBootDate, simActivationDate);
                } else {
                    repository.submitDiagnosisWithDates(completedFeatures, diagnosisType, diagnosisSource, userPrompt, firstBootDate, simActivationDate, parameters);
                }
            }
        }
    }

    @Override
    public void setFeatureState(int id, boolean pass) {
        if(!isStopped()) {
            // A feature handler calls this when its feature ends. The method records
            // currentFeature rather than the id argument and ignores pass. Feature 11 runs but is
            // never added to the results.
            if(currentFeature.getId() != 11) {
                completedFeatures.add(currentFeature);
            }
            featureHandler = null;
            runNextFeature();
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToastMessage(String message, boolean error) {

    }

    @Override
    public Activity getHostActivity() {
        // A background worker has no host activity, so callers of this method get null.
        return null;
    }

    @Override
    public void showBottomSheet(int displayType, BottomSheetInfo info) {
        // 10014 is the sheet the presenter shows when the results could not be posted: the run ends.
        if (displayType == 10014) finish();
    }

    @Override
    public void showTitle(int resourceId) {

    }

    @Override
    public void showStep(int step) {

    }

    @Override
    public void hideContent() {

    }

    @Override
    public void showError(int errorMessage) {

    }

    @Override
    public void showFeatures(ArrayList<DiagnosisFeature> completedFeatures) {
        // Adds to the results gathered so far rather than replacing them.
        this.completedFeatures.addAll(completedFeatures);
    }

    @Override
    public void showResult(String id, HashMap<String, Object> results) {
        // The results are posted: the run ends.
        finish();
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // A stopped run posts no results, so it ends here.
        finish();
    }

    private void finish() {
        // Setting the flag and notifying inside one synchronized block pairs with the loop in
        // doWork, which checks the flag while holding LOCK.
        synchronized (LOCK) {
            finished = true;
            LOCK.notifyAll();
        }
    }

    @Override
    public void accessTokenExpired() {

    }

    @Override
    public boolean isReady() {
        // True only after a feature with id 10 has fetched the LocationManager and either the GPS
        // or the network provider is enabled.
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
