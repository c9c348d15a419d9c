/*
 * Covers the background side of the SDK, with workers constructed directly and their doWork called
 * outside WorkManager. DiagnosisWorker gets JSON-encoded feature parameters in its input Data,
 * runs the listed tests and posts one row to the backend's deviceDiagnosis table.
 * SyncLocalDataWorker posts results that were queued in the SDK pref and clears the synced flag
 * only when a post succeeds. The backend's failNext makes the next call to a route fail with a
 * 500, so refused posts can be tested. The last two tests use the host app class to build
 * parameters the way the host does, after storing the host's fetched app config in Hawk.
 */
package alrelio.consumer.diagnosissdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import alrelio.backend.BackendServer;
import alrelio.backend.DiagnosisRoutes;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.services.DiagnosisWorker;
import alrelio.consumer.diagnosissdk.diagnosis.services.SyncLocalDataWorker;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfigEvent;

/** Background diagnosis: a worker run posts its results; results kept on the device while the server was out are synced later. */
public class DiagnosisBackgroundTest extends DiagnosisTestSupport {

    /**
     * Builds WorkerParameters by hand so that workers can be constructed without WorkManager: a
     * random id, the given input, no tags, a run attempt count of 0 and a single-thread background
     * executor; the remaining four collaborators are passed as null.
     */
    static WorkerParameters parameters(Data input) {
        return new WorkerParameters(UUID.randomUUID(), input, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
    }

    /**
     * One saved diagnosis record. ProductUniqueID is the field the tests later assert on the
     * posted row, and status 1 is the same value that checks report for a pass.
     */
    static HashMap<String, Object> result(String imei) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("ProductUniqueID", imei);
        result.put("type", "Full Diagnosis");
        result.put("status", 1);
        result.put("CreatedDate", "2026-12-15T05:00:00.000+0000");
        return result;
    }

    /** A background run's input, as startDiagnosisWorkerAssistance builds it, for the given tests. */
    static Data workerInput(String... features) {
        // Sets the same fields the background path sets: the feature list from the arguments,
        // diagnosis source 3, and the backend's diagnosisConfig object parsed into a map from
        // feature name to DiagnosisConfigEvent.
        DiagnosisFeatureParameter parameter = parameter("356938035643809");
        parameter.setFeatureList(new ArrayList<>(Arrays.asList(features)));
        parameter.setDiagnosisSource(3);
        parameter.setDiagnosisConfig(new Gson().fromJson(DiagnosisRoutes.diagnosisConfigForTest().get("diagnosisConfig"),
                new TypeToken<HashMap<String, DiagnosisConfigEvent>>() { }.getType()));
        // The parameter travels as a JSON string under diagnosis_feature_parameter, because
        // WorkManager Data holds only primitive values, strings and their arrays; diagnosis_type
        // is put as 1.
        return new Data.Builder().putString("diagnosis_feature_parameter", new Gson().toJson(parameter))
                .putInt("diagnosis_type", 1).build();
    }

    @Test
    public void syncWorkerPostsTheResultsSavedOfflineAndEmptiesTheQueue() throws Exception {
        AlrelioPref pref = Alrelio.getInstance().getAlrelioPref();
        // saveDiagnosisResults adds the record to the queue kept in the pref, and
        // isDiagnosisDataSynced then reads false until a sync has posted it.
        DiagnosisUtils.saveDiagnosisResults(result("356938035643809"), "2026-12-15T05:00:00.000+0000", pref);
        assertFalse(DiagnosisUtils.isDiagnosisDataSynced(pref));

        // doWork is called straight on the test thread. Its success is checked first, and the
        // synced flag is then the settle condition, before the server table is read.
        ListenableWorker.Result outcome = new SyncLocalDataWorker(app, parameters(Data.EMPTY)).doWork();

        assertEquals(ListenableWorker.Result.success(), outcome);
        settle(() -> DiagnosisUtils.isDiagnosisDataSynced(pref));
        // The posted row carries the saved ProductUniqueID, so it was the queued record that was
        // sent.
        assertEquals("356938035643809", backend.table("deviceDiagnosis").get(0).get("ProductUniqueID").getAsString());
        assertTrue(DiagnosisUtils.isDiagnosisDataSynced(pref));
    }

    /**
     * A background run, as startDiagnosisWorkerAssistance schedules it behind the client-key check:
     * the worker runs the silent tests, posts the results and ends; a post the server refuses ends it too.
     */
    @Test
    public void diagnosisWorkerPostsTheResultsAndEnds() throws Exception {
        // RAM and InternalStorage are two of the silent tests the worker runs without any user
        // action.
        Data input = workerInput("RAM", "InternalStorage");

        // Both runs are submitted to this single separate thread, so they never overlap, while the
        // test thread waits on each Future's isDone through settle.
        ExecutorService workerThread = Executors.newSingleThreadExecutor();
        Future<ListenableWorker.Result> run = workerThread.submit(() -> new DiagnosisWorker(app, parameters(input)).doWork());
        settle(run::isDone);
        // The 1 s timeout on get only guards against a hang, because isDone was already the settle
        // condition.
        assertEquals(ListenableWorker.Result.success(), run.get(1, TimeUnit.SECONDS));
        assertEquals("356938035643809", backend.table("deviceDiagnosis").get(0).get("ProductUniqueID").getAsString());

        // The next addDeviceDiagnosis call answers 500. The worker still returns success, and the
        // table keeps only the first run's row, which gives the size of 1.
        backend.failNext("Diagnosis/addDeviceDiagnosis", new BackendServer.Failure("down", 500, 500));
        Future<ListenableWorker.Result> refused = workerThread.submit(() -> new DiagnosisWorker(app, parameters(input)).doWork());
        settle(refused::isDone);
        assertEquals(ListenableWorker.Result.success(), refused.get(1, TimeUnit.SECONDS));
        assertEquals(1, backend.table("deviceDiagnosis").size());
        workerThread.shutdown();
    }

    /** A background run with Wi-Fi off, which Android 10 and later can't turn on: the Wi-Fi test is left out and the rest is posted. */
    @Test
    public void diagnosisWorkerWithWifiOffSkipsTheWifiTestAndEnds() throws Exception {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // With Wi-Fi disabled just above, the WiFi feature is expected to be dropped from the run,
        // while RAM still runs and is posted.
        Data input = workerInput("WiFi", "RAM");

        ExecutorService workerThread = Executors.newSingleThreadExecutor();
        Future<ListenableWorker.Result> run = workerThread.submit(() -> new DiagnosisWorker(app, parameters(input)).doWork());
        settle(run::isDone);
        assertEquals(ListenableWorker.Result.success(), run.get(1, TimeUnit.SECONDS));
        // The whole posted row is turned into a string and searched: RAM must appear and WiFi must
        // not. The row itself is the failure message.
        String posted = backend.table("deviceDiagnosis").get(0).toString();
        assertTrue(posted, posted.contains("RAM") && !posted.contains("WiFi"));
        workerThread.shutdown();
    }

    @Test
    public void syncStopsWhenTheServerFailsAndKeepsTheResultForTheNextPass() throws Exception {
        AlrelioPref pref = Alrelio.getInstance().getAlrelioPref();
        DiagnosisUtils.saveDiagnosisResults(result("356938035643809"), "2026-12-15T05:00:00.000+0000", pref);
        // The sync's post is refused with a 500.
        backend.failNext("Diagnosis/addDeviceDiagnosis", new BackendServer.Failure("down", 500, 500));

        new SyncLocalDataWorker(app, parameters(Data.EMPTY)).doWork();
        // The test waits until the refused endpoint has been hit, then settles on a condition that
        // is never true, so the checks below come only after settle's full wait.
        settle(() -> backend.served("Diagnosis/addDeviceDiagnosis"));
        settle(() -> false);

        // Nothing reached the table, and the record stays queued with the synced flag false, ready
        // for the next sync pass.
        assertTrue(backend.table("deviceDiagnosis").isEmpty());
        assertFalse(DiagnosisUtils.isDiagnosisDataSynced(pref));
    }

    /** Background diagnosis: a run the host builds from the app config (as BootReceiver does) gets the configured silent features to run. */
    @Test
    @org.robolectric.annotation.Config(application = alrelio.android.consumer.android.AlrelioApp.class)
    public void hostBuiltBackgroundRun_carriesTheConfiguredFeatures() throws Exception {
        // The host app, pointed at this test's backend and holding the fetched app config, builds
        // the base parameter with source 3 through its own factory.
        alrelio.android.consumer.android.AlrelioApp host = hostWithAppConfig();
        alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter built = alrelio.android.consumer.util.DiagnosisParameterFactory
                .createBaseFeatureParameter(host.getAppComponent().getDataManager(), false, 3, host);
        // The feature list is replaced by the SDK's SILENT_DIAGNOSIS list. buildFeatures then gets
        // true as its second argument, where the interactive runs pass false.
        built.setFeatureList(alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt.getSILENT_DIAGNOSIS());

        java.util.ArrayList<?> features = DiagnosisUtils.buildFeatures(new java.util.ArrayList<>(built.getFeatureList()), true, built, built.getDiagnosisConfig());
        // A non-empty list shows that the silent features still came through buildFeatures when
        // checked against the config the host built.
        assertFalse(features.isEmpty());
    }

    /** A QR code's run, built by the host as CaptureQRcodeActivity builds it, is mandatory: none of its tests can be skipped. */
    @Test
    @org.robolectric.annotation.Config(application = alrelio.android.consumer.android.AlrelioApp.class)
    public void hostBuiltQrRun_letsNoTestBeSkipped() throws Exception {
        alrelio.android.consumer.android.AlrelioApp host = hostWithAppConfig();
        // The QR factory gets null as its second argument and the two feature names a QR code
        // would carry.
        DiagnosisFeatureParameter built = alrelio.android.consumer.util.DiagnosisParameterFactory.createQrFeatureParameter(
                host.getAppComponent().getDataManager(), null, false, host, new ArrayList<>(Arrays.asList("RAM", "InternalStorage")));

        java.util.ArrayList<alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature> features =
                DiagnosisUtils.buildFeatures(new ArrayList<>(built.getFeatureList()), false, built, built.getDiagnosisConfig());
        // Both requested features come back, and each one's skip flag must be exactly
        // Boolean.FALSE; the feature name is the failure message, so any skippable feature is
        // named.
        assertEquals(2, features.size());
        for (alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature feature : features) {
            assertEquals(feature.getFeaturName(), Boolean.FALSE, feature.isSkip());
        }
    }

    /** The host app pointed at the stand-in, with the fetched config stored as its presenters store it (BasePresenter.fetchAppConfig). */
    private alrelio.android.consumer.android.AlrelioApp hostWithAppConfig() {
        // The host is pointed at this test's backend before its repository fetches the app config.
        alrelio.start.AppUnderTest.pointAt(backend);
        alrelio.android.consumer.android.AlrelioApp host = (alrelio.android.consumer.android.AlrelioApp) app;
        // getAppConfig is read synchronously with blockingFirst, and its data is stored under the
        // Hawk key appConfig, where the parameter factories are expected to read it.
        com.orhanobut.hawk.Hawk.put("appConfig", host.getAppComponent().getRepository().getAppConfig().blockingFirst().getData());
        return host;
    }
}
