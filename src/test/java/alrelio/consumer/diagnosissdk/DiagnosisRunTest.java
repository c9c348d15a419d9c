/*
 * Runs DiagnosisActivity from start to end. Features are built from the backend's diagnosis config
 * with buildFeatures, and the activity is started with them and a parameter through createIntent
 * with run type 2. The tests then watch the backend table, the next activity started, the quit
 * sheet and the text-to-speech shadow. A refused post leaves the result in the SDK pref, where the
 * sync reads it later.
 */
package alrelio.consumer.diagnosissdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import alrelio.backend.BackendServer;
import alrelio.backend.DiagnosisRoutes;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.result.DiagnosisResultActivity;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfigEvent;

/** A run of picked tests, its results posted to the server and shown grouped. */
public class DiagnosisRunTest extends DiagnosisTestSupport {

    /**
     * Parses the same diagnosisConfig the backend serves into events keyed by feature name, then
     * builds features for the named tests, with false as buildFeatures' second argument.
     */
    static ArrayList<DiagnosisFeature> features(DiagnosisFeatureParameter parameter, String... names) {
        JsonObject config = DiagnosisRoutes.diagnosisConfigForTest();
        HashMap<String, DiagnosisConfigEvent> events = new Gson().fromJson(config.get("diagnosisConfig"),
                new TypeToken<HashMap<String, DiagnosisConfigEvent>>() { }.getType());
        return DiagnosisUtils.buildFeatures(new ArrayList<>(Arrays.asList(names)), false, parameter, events);
    }

    @Test
    public void runOfAutomatedTestsPostsTheResultsAndShowsThem() throws Exception {
        DiagnosisFeatureParameter parameter = parameter("356938035643809");
        // setup() takes the activity through resume, so the run of the two automated tests starts
        // with no further input.
        DiagnosisActivity run = Robolectric.buildActivity(DiagnosisActivity.class,
                DiagnosisActivity.createIntent(app, features(parameter, "RAM", "InternalStorage"), 2, parameter)).setup().get();
        settle(() -> !backend.table("deviceDiagnosis").isEmpty());
        // Exactly one row, so the run posted its results once.
        assertEquals(1, backend.table("deviceDiagnosis").size());
        JsonObject posted = backend.table("deviceDiagnosis").get(0);
        assertEquals("356938035643809", posted.get("ProductUniqueID").getAsString());
        assertTrue(posted.toString(), posted.toString().contains("RAM"));
        // After posting, the run is expected to start DiagnosisResultActivity; peek leaves the
        // intent queued for getNextStartedActivity.
        settle(() -> shadowOf(run).peekNextStartedActivity() != null);
        Intent next = shadowOf(run).getNextStartedActivity();
        assertEquals(DiagnosisResultActivity.class.getName(), next.getComponent().getClassName());

        // results the server refuses are kept on the device for the sync
        backend.failNext("Diagnosis/addDeviceDiagnosis", new BackendServer.Failure("down", 500, 500));
        // This second run's post is refused with a 500, so the table keeps only the first run's
        // row.
        Robolectric.buildActivity(DiagnosisActivity.class,
                DiagnosisActivity.createIntent(app, features(parameter, "RAM"), 2, parameter)).setup().get();
        AlrelioPref pref = Alrelio.getInstance().getAlrelioPref();
        // The synced flag turning false shows that the refused result was queued on the device.
        settle(() -> !DiagnosisUtils.isDiagnosisDataSynced(pref));
        assertEquals(1, backend.table("deviceDiagnosis").size());
        // The last saved result carries the same ProductUniqueID as the refused run.
        assertEquals("356938035643809", DiagnosisUtils.getLastSavedDiagnosisResult(pref).get("ProductUniqueID"));
    }

    /** Back, then Yes on the quit sheet of a host-run diagnosis: the run closes once, reporting no finished run. */
    @Test
    public void quittingARunClosesItOnce() {
        DiagnosisFeatureParameter parameter = parameter("356938035643809");
        // The quit path under test belongs to a host-run diagnosis, which is switched on through
        // the flavour handle.
        parameter.getFlavourSpecificHandle().setAlrelioDiagnose(true);
        DiagnosisActivity run = Robolectric.buildActivity(DiagnosisActivity.class,
                DiagnosisActivity.createIntent(app, features(parameter, "RAM"), 2, parameter)).setup().get();
        // Back does not close the run at once; it raises the quit sheet that is read next.
        run.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // the sheet shows Yes on the right
        sheet.findViewById(R.id.btnRight).performClick();
        // One click on Yes is enough to finish the activity.
        assertTrue(run.isFinishing());
    }

    /** The speech engine comes up without a list of its languages: the run speaks in the device's language. */
    @Test
    public void speechEngineWithoutALanguageListUsesTheDevicesLanguage() {
        DiagnosisFeatureParameter parameter = parameter("356938035643809");
        Robolectric.buildActivity(DiagnosisActivity.class,
                DiagnosisActivity.createIntent(app, features(parameter, "RAM"), 2, parameter)).setup();
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The init callback is fired by hand with SUCCESS. The shadow engine gives no language
        // list, so the run is expected to fall back to Locale.getDefault().
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.getDefault(), shadowOf(engine).getCurrentLanguage());
    }
}
