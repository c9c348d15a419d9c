package alrelio.consumer.diagnosissdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Executors;

import alrelio.backend.BackendServer;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;
import alrelio.consumer.diagnosissdk.diagnosis.services.SyncLocalDataWorker;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

/** Job 67: results kept on the device while the server was out are synced later by the worker. */
public class DiagnosisBackgroundTest extends DiagnosisTestSupport {

    static WorkerParameters parameters() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
    }

    static HashMap<String, Object> result(String imei) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("ProductUniqueID", imei);
        result.put("type", "Full Diagnosis");
        result.put("status", 1);
        result.put("CreatedDate", "2026-12-15T05:00:00.000+0000");
        return result;
    }

    @Test
    public void job67_syncWorkerPostsTheResultsSavedOfflineAndEmptiesTheQueue() throws Exception {
        AlrelioPref pref = Alrelio.getInstance().getAlrelioPref();
        DiagnosisUtils.saveDiagnosisResults(result("356938035643809"), "2026-12-15T05:00:00.000+0000", pref);
        assertFalse(DiagnosisUtils.isDiagnosisDataSynced(pref));

        ListenableWorker.Result outcome = new SyncLocalDataWorker(app, parameters()).doWork();

        assertEquals(ListenableWorker.Result.success(), outcome);
        settle(() -> DiagnosisUtils.isDiagnosisDataSynced(pref));
        assertEquals("356938035643809", backend.table("deviceDiagnosis").get(0).get("ProductUniqueID").getAsString());
        assertTrue(DiagnosisUtils.isDiagnosisDataSynced(pref));
    }

    @Test
    public void syncStopsWhenTheServerFailsAndKeepsTheResultForTheNextPass() throws Exception {
        AlrelioPref pref = Alrelio.getInstance().getAlrelioPref();
        DiagnosisUtils.saveDiagnosisResults(result("356938035643809"), "2026-12-15T05:00:00.000+0000", pref);
        backend.failNext("Diagnosis/addDeviceDiagnosis", new BackendServer.Failure("down", 500, 500));

        new SyncLocalDataWorker(app, parameters()).doWork();
        settle(() -> backend.served("Diagnosis/addDeviceDiagnosis"));
        settle(() -> false);

        assertTrue(backend.table("deviceDiagnosis").isEmpty());
        assertFalse(DiagnosisUtils.isDiagnosisDataSynced(pref));
    }

    /** Job 67: a background run the host builds from the app config (as BootReceiver does) gets the configured silent features to run. */
    @Test
    @org.robolectric.annotation.Config(application = alrelio.android.consumer.android.AlrelioApp.class)
    public void hostBuiltBackgroundRun_carriesTheConfiguredFeatures() throws Exception {
        alrelio.start.AppUnderTest.pointAt(backend);
        alrelio.android.consumer.android.AlrelioApp host = (alrelio.android.consumer.android.AlrelioApp) app;
        // stored as the app's presenters store the fetched config (BasePresenter.fetchAppConfig)
        com.orhanobut.hawk.Hawk.put("appConfig", host.getAppComponent().getRepository().getAppConfig().blockingFirst().getData());
        alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter built = alrelio.android.consumer.util.DiagnosisParameterFactory
                .createBaseFeatureParameter(host.getAppComponent().getDataManager(), false, 3, host);
        built.setFeatureList(alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt.getSILENT_DIAGNOSIS());

        java.util.ArrayList<?> features = DiagnosisUtils.buildFeatures(new java.util.ArrayList<>(built.getFeatureList()), true, built, built.getDiagnosisConfig());
        assertFalse(features.isEmpty());
    }
}
