/*
 * Runs single hardware checks against Robolectric shadows. Each test first shapes the device
 * state, through a sticky battery broadcast, added sensors, a granted phone permission or an
 * active subscription. It then builds one check class with a recording Screen, a feature from the
 * feature helper, an empty parameter and the SDK's pref. The check writes its verdict into the
 * feature's status (1 for pass, 2 for fail, as asserted here) and its event, and reports states
 * and sheets to the Screen, which the tests read back. Timed checks are advanced by idling the
 * main looper past their time limits.
 */
package alrelio.consumer.diagnosissdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.ImageView;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSubscriptionManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo;
import alrelio.consumer.diagnosissdk.diagnosis.check.BatteryCheck;
import alrelio.consumer.diagnosissdk.diagnosis.check.CompassFeature;
import alrelio.consumer.diagnosissdk.diagnosis.check.FeatureHandlerEleven;
import alrelio.consumer.diagnosissdk.diagnosis.check.ProximityTest;
import alrelio.consumer.diagnosissdk.diagnosis.check.SimNetworkDiagnosis;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract2;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.BatteryEvent;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DrawableUtilsKt;
import alrelio.consumer.mirrortestsdk.data.models.DiagnosisConfig;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.NetworkEvent;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;

/** Hardware checks read the device (here the host's shadows) and give a pass or a fail. */
public class DiagnosisChecksTest extends DiagnosisTestSupport {

    /** The screen side of a check: records the states the check reports. */
    static class Screen implements DiagnosisContract2.DiagnosisView {
        /**
         * Pass or fail per step, keyed by feature id; a later report for the same step overwrites
         * the earlier one, which the battery test relies on when it reuses one Screen.
         */
        final HashMap<Integer, Boolean> states = new HashMap<>();
        /**
         * Sheets keyed by the step they were raised for; the proximity check's sheet is found
         * under 25, one past its feature id of 24.
         */
        final HashMap<Integer, BottomSheetInfo> sheets = new HashMap<>();

        @Override public void setFeatureState(int step, boolean state) { states.put(step, state); }
        @Override public void showTitle(int step) { }
        @Override public void showFeatures(ArrayList<DiagnosisFeature> diagnosisFeatures) { }
        @Override public void showStep(int step) { }
        @Override public void showResult(String data, HashMap<String, Object> result) { }
        @Override public void showError(int error) { }
        @Override public void hideContent() { }
        @Override public boolean isReady() { return true; }
        @Override public void showBottomSheet(int step, BottomSheetInfo info) { sheets.put(step, info); }
        @Override public Activity getHostActivity() { return null; }
        @Override public void initView() { }
        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public void showToastMessage(String message, boolean isErrorMessage) { }
        @Override public void accessTokenExpired() { }
    }

    /**
     * Sends a sticky ACTION_BATTERY_CHANGED, so that anything registering for that action
     * afterwards receives it at once. With a scale of 100, a level of 80 means 80 percent.
     */
    private void battery(int health, int level) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_HEALTH, health);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        app.sendStickyBroadcast(intent);
    }

    private DiagnosisFeature runBatteryCheck(Screen screen) {
        // Feature id 3 is also the step under which the check reports to the Screen.
        DiagnosisFeature feature = feature(3, "Battery", "battery_test", "BatteryEvent");
        // The assertions read the feature right after onStart returns, so the check must reach its
        // verdict within that call.
        new BatteryCheck(screen, feature, app, new DiagnosisFeatureParameter(), Alrelio.getInstance().getAlrelioPref()).onStart();
        return feature;
    }

    @Test
    public void batteryInGoodHealthPassesAndOverheatedFails() {
        battery(BatteryManager.BATTERY_HEALTH_GOOD, 80);
        Screen screen = new Screen();
        DiagnosisFeature feature = runBatteryCheck(screen);
        assertEquals(Integer.valueOf(1), feature.getStatus());
        assertTrue(screen.states.get(3));
        assertEquals(Integer.valueOf(80), ((BatteryEvent) feature.getEvent()).getLevel());

        // A second sticky broadcast replaces the first one; because the same Screen is reused,
        // step 3's state changes from true to false.
        battery(BatteryManager.BATTERY_HEALTH_OVERHEAT, 80);
        feature = runBatteryCheck(screen);
        assertEquals(Integer.valueOf(2), feature.getStatus());
        assertFalse(screen.states.get(3));
    }

    /** The proximity sensor is not covered within its 15 s: the check stops and asks the user through its sheet. */
    @Test
    public void proximityNotCoveredInTimeAsksTheUser() {
        // Registers a proximity sensor with the shadow SensorManager so that the check finds one
        // to listen to.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        DiagnosisFeature feature = feature(24, "Proximity", "proximity_test", "StatusEvent");
        Screen screen = new Screen();
        new ProximityTest(screen, feature, app, new DiagnosisFeatureParameter(), Alrelio.getInstance().getAlrelioPref()).onStart();

        // Sixteen seconds of looper time pass the 15 s wait with no sensor event ever sent, so the
        // check takes its no-detection path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        // The sheet is reported under step 25, not under the feature's own id of 24.
        assertEquals(app.getString(R.string.serv_proximity_not_detected), screen.sheets.get(25).getTitle());
    }

    /** The first compass check listens to the magnetometer: its accuracy report within the 5 s passes the check. */
    @Test
    public void firstCompassCheckHearsTheMagnetometer() {
        // Both the compass system feature and a magnetometer are set up before the check starts.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(magnetometer);
        DiagnosisFeature feature = feature(29, "Compass", "compass_test", "StatusEvent");
        Screen screen = new Screen();
        new CompassFeature(screen, feature, app, new DiagnosisFeatureParameter(), Alrelio.getInstance().getAlrelioPref()).check(true);

        // The shadow sensor sends nothing by itself, so every listener registered on the
        // SensorManager is handed a high-accuracy report; the check's own listener is among them.
        for (SensorEventListener listener : shadowOf(sensors).getListeners()) {
            listener.onAccuracyChanged(magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        }
        // Six seconds pass the 5 s window, so the check's timed step runs after the report has
        // arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Boolean.TRUE, screen.states.get(29));
        assertEquals(Integer.valueOf(1), feature.getStatus());
    }

    /** The sensor check run off the main thread reports its result, and its thread then ends. */
    @Test
    public void sensorCheckOffTheMainThreadEndsItsThread() throws InterruptedException {
        // An empty DiagnosisConfig is stored under the DiagnosisConfig key first, so that a config
        // object with no entries is present when the check runs.
        Alrelio.getInstance().getAlrelioPref().putObject("DiagnosisConfig", new DiagnosisConfig(new HashMap<>()));
        DiagnosisFeature feature = feature(11, "Sensors", "sensor_test", "StatusEvent");
        AtomicReference<Thread> checkThread = new AtomicReference<>();
        Screen screen = new Screen() {
            // This Screen records the thread that delivers the verdict rather than the verdict
            // itself.
            @Override public void setFeatureState(int step, boolean state) { checkThread.set(Thread.currentThread()); }
        };
        // onProximityChange(false) starts the sensor check, which is expected to report from a
        // thread of its own.
        new FeatureHandlerEleven(screen, feature, app, new DiagnosisFeatureParameter(), Alrelio.getInstance().getAlrelioPref()).onProximityChange(false);

        // Polls up to 100 times at 50 ms, about 5 s in all, for the report; if none comes,
        // checkThread stays null and the join below throws.
        for (int i = 0; i < 100 && checkThread.get() == null; i++) Thread.sleep(50);
        // Waits at most 2 s for the reporting thread to end, then asserts that it is no longer
        // alive.
        checkThread.get().join(2000);
        assertFalse(checkThread.get().isAlive());
    }

    /** The stop helper halts a running frame animation. */
    @Test
    public void stopImageAnimationHaltsTheAnimation() {
        // Two 100 ms colour frames give the AnimationDrawable something to run, and start() marks
        // it as running.
        AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(new ColorDrawable(Color.RED), 100);
        animation.addFrame(new ColorDrawable(Color.BLUE), 100);
        ImageView image = new ImageView(app);
        image.setImageDrawable(animation);
        animation.start();

        // The helper is handed the ImageView, not the drawable, so it has to reach the animation
        // through the view.
        DrawableUtilsKt.stopImageAnimation(image);
        assertFalse(animation.isRunning());
    }

    /** A GSM phone with a SIM in slot 1; runs the SIM check of one slot (feature 12 is SIM 1, 13 is SIM 2). */
    private DiagnosisFeature runSimCheck(int id) {
        // READ_PHONE_STATE is granted first, because Android requires it for reading the active
        // subscriptions.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Exactly one active subscription, at slot index 0, which is SIM 1; SIM 2 has none.
        shadowOf((SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setSimSlotIndex(0).buildSubscriptionInfo());
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        DiagnosisFeature feature = feature(id, "Network", "network_test", "NetworkEvent");
        // onToggleChange gets true as its second argument only for id 12; id 13 runs with false.
        new SimNetworkDiagnosis(new Screen(), feature, app, new DiagnosisFeatureParameter(), Alrelio.getInstance().getAlrelioPref())
                .onToggleChange(false, id == 12);
        return feature;
    }

    @Test
    public void simOneCheckStoresThePhoneTypeApartFromThePhoneNumber() {
        // buildNetworkEvent merges a SIM 1 feature and a SIM 2 feature into one NetworkEvent; here
        // the SIM 2 feature is null.
        NetworkEvent merged = DiagnosisUtils.buildNetworkEvent(runSimCheck(12), null);
        assertEquals("GSM", merged.get_1phoneType());
        // The phone type is GSM while the phone number stays empty, so the two fields are filled
        // separately.
        assertEquals("", merged.get_1phoneNumber());
    }

    /** Only slot 1 reads a phone type, so slot 2's is empty; slot 1's fields stay untouched by a SIM 2 check. */
    @Test
    public void simTwoCheckStoresItsPhoneTypeAndLeavesSlotOneAlone() {
        DiagnosisFeature sim2 = runSimCheck(13);
        // The SIM 2 check's own event leaves the slot 1 phone number null.
        assertNull(((NetworkEvent) sim2.getEvent()).get_1phoneNumber());
        // When merged with no SIM 1 feature, slot 2's phone type comes out as an empty string.
        assertEquals("", DiagnosisUtils.buildNetworkEvent(null, sim2).get_2phoneType());
    }

    /** A feature as the config lists it: its id, name, config key and the event type it reports. */
    private static DiagnosisFeature feature(int id, String name, String key, String eventType) {
        // The name is passed twice; all the other constructor arguments are the same for every
        // feature, so features built here differ only in id, name, config key and event type.
        return new DiagnosisFeature(id, name, name, key, false, eventType, null, 0, 0, 0,
                null, 0, "", 0, 0, 2, 0, true, "", "", "", "", false, 0, "", 0, 0, 0);
    }
}
