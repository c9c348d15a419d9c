/*
 * Stand-in routes of the diagnosis SDK's server (not the real service): the diagnosis config, posting
 * and listing diagnosis results (also through a QR code), the user-event log, and the battery-health
 * (performance) hints and verdict. Results are kept in memory and listed back by the device's unique id.
 */
package alrelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class DiagnosisRoutes implements Consumer<BackendServer> {

    /** Feature name -> group, the tests this server offers (DiagnosisConstant's groups). */
    static final Map<String, String> FEATURES = new LinkedHashMap<>();

    static {
        group("BUTTONS", "VolumeButton");
        group("SCREEN", "MirrorTest", "Touch", "MultiTouch", "DeadSpot", "Brightness");
        group("CAMERA", "FrontCamera", "BackCamera", "FlashLight");
        group("SOUND", "Speaker", "EarpieceSpeaker", "Microphone");
        group("PORTS", "Headphone", "USB");
        group("CONNECTIVITY", "Bluetooth", "GPS", "WiFi", "NetworkInfo1", "NetworkInfo2");
        group("HARDWARE", "Vibrator", "Fingerprint", "PhoneInfo", "Battery", "PerformanceTest", "RAM",
                "InternalStorage", "SDCard", "CPU", "Charging");
        group("SENSORS", "ProximitySensor", "Sensor", "Compass", "ShakeTest", "LightSensor");
    }

    /** Seconds of load the battery-health test runs for. */
    static final int PERFORMANCE_TEST_SECONDS = 5;
    /** Battery drop per minute of load above which the battery fails. */
    static final double MAX_DROP_PER_MINUTE = 1.0;

    private static void group(String group, String... features) {
        for (String f : features) FEATURES.put(f, group);
    }

    @Override
    public void accept(BackendServer server) {
        server.route("TempConsumer/getDiagnosisConfig", call -> diagnosisConfig());
        server.route("Diagnosis/addDeviceDiagnosis", call -> addDiagnosis(server, call, null));
        server.route("QrCode/addDiagnosis", call -> addDiagnosis(server, call, call.str("QrCodeID")));
        server.route("Diagnosis/fetchDiagnosisData", call -> fetchDiagnosisData(server, call));
        server.route("ConsumerProduct/addDeviceEventLog", call -> addDeviceEventLog(server, call));
        server.route("Diagnosis/getPerformanceInfo", call -> performanceInfo(call));
        server.route("Diagnosis/evaluateDevicePerformance", call -> evaluatePerformance(server, call));
    }

    static JsonObject diagnosisConfig() {
        JsonObject events = new JsonObject();
        for (Map.Entry<String, String> e : FEATURES.entrySet()) {
            JsonObject event = new JsonObject();
            event.addProperty("GroupName", e.getValue());
            event.addProperty("DisplayName", e.getKey());
            event.addProperty("isHidden", false);
            events.add(e.getKey(), event);
        }
        JsonObject data = new JsonObject();
        data.add("diagnosisConfig", events);
        return data;
    }

    /** Stores the posted results (with the QR code when given) and answers the run's references. */
    private static JsonObject addDiagnosis(BackendServer server, BackendServer.Call call, String qrCodeId) throws Exception {
        if (call.body.size() == 0) throw new BackendServer.Failure("No diagnosis results");
        List<JsonObject> diagnoses = server.table("deviceDiagnosis");
        JsonObject result = new JsonObject();
        synchronized (diagnoses) {
            JsonObject record = call.body.deepCopy();
            String uuid = UUID.randomUUID().toString();
            record.addProperty("DiagnosisUUID", uuid);
            if (qrCodeId != null) record.addProperty("QrCodeID", qrCodeId);
            diagnoses.add(record);
            result.addProperty("Status", "1");
            result.addProperty("MirrorTestReferenceID", call.str("MirrorTestReferenceID"));
            result.addProperty("DiagnosisUUID", uuid);
        }
        return result;
    }

    /** The stored results of the device (by ProductUniqueID or any key the request names), newest first. */
    private static JsonArray fetchDiagnosisData(BackendServer server, BackendServer.Call call) {
        JsonArray list = new JsonArray();
        List<JsonObject> diagnoses = server.table("deviceDiagnosis");
        synchronized (diagnoses) {
            for (int i = diagnoses.size() - 1; i >= 0; i--) {
                JsonObject record = diagnoses.get(i);
                if (sameDevice(record, call)) list.add(record);
            }
        }
        return list;
    }

    private static boolean sameDevice(JsonObject record, BackendServer.Call call) {
        String wanted = call.str("ProductUniqueID");
        if (wanted != null) return wanted.equals(str(record, "ProductUniqueID"));
        for (Map.Entry<String, JsonElement> e : call.body.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().equals(str(record, e.getKey()))) return true;
        }
        return false;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static JsonObject addDeviceEventLog(BackendServer server, BackendServer.Call call) {
        List<JsonObject> logs = server.table("deviceEventLogs");
        JsonObject record = call.body.deepCopy();
        synchronized (logs) {
            logs.add(record);
            record.addProperty("DeviceEventLogID", logs.size());
        }
        JsonObject data = new JsonObject();
        data.addProperty("DeviceEventLogID", logs.size());
        return data;
    }

    private static JsonObject performanceInfo(BackendServer.Call call) throws Exception {
        if (call.str("Brand") == null && call.str("ProductName") == null) throw new BackendServer.Failure("Device not known");
        JsonObject hints = new JsonObject();
        hints.addProperty("duration", PERFORMANCE_TEST_SECONDS);
        hints.addProperty("gpuimage", "");
        hints.addProperty("percentage", 10);
        JsonObject data = new JsonObject();
        data.add("hints", hints);
        return data;
    }

    /**
     * Judges a load run ("Run": t = load time in ms, r = battery percent lost, c/g = CPU/GPU cycle
     * samples): the battery passes when it lost at most MAX_DROP_PER_MINUTE percent per minute; CPU and
     * GPU pass when they produced cycles. The test's verdict is the battery's.
     */
    private static JsonObject evaluatePerformance(BackendServer server, BackendServer.Call call) throws Exception {
        JsonElement runElement = call.body.get("Run");
        if (runElement == null || !runElement.isJsonObject()) throw new BackendServer.Failure("No test run");
        JsonObject run = runElement.getAsJsonObject();
        long time = run.has("t") ? run.get("t").getAsLong() : 0;
        long range = run.has("r") ? run.get("r").getAsLong() : 0;
        if (time <= 0) throw new BackendServer.Failure("Test run too short");
        double dropPerMinute = range * 60000.0 / time;
        JsonObject battery = details(dropPerMinute <= MAX_DROP_PER_MINUTE, "Battery drains fast under load");
        JsonObject cpu = details(hasSamples(run, "c"), "CPU did not run");
        JsonObject gpu = details(hasSamples(run, "g"), "GPU did not run");
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("status", battery.get("status").getAsInt());
        evaluation.add("battery", battery);
        evaluation.add("cpu", cpu);
        evaluation.add("gpu", gpu);
        List<JsonObject> tests = server.table("performanceTests");
        JsonObject wtg = new JsonObject();
        synchronized (tests) {
            JsonObject record = call.body.deepCopy();
            record.add("evaluation", evaluation);
            tests.add(record);
            wtg.addProperty("devid", 1);
            wtg.addProperty("testid", tests.size());
        }
        JsonObject data = new JsonObject();
        data.add("wtg", wtg);
        data.add("evaluation", evaluation);
        return data;
    }

    private static boolean hasSamples(JsonObject run, String name) {
        JsonElement e = run.get(name);
        return e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0;
    }

    private static JsonObject details(boolean passed, String issue) {
        JsonObject d = new JsonObject();
        d.addProperty("status", passed ? 1 : 2);
        d.addProperty("score", passed ? 100.0 : 40.0);
        JsonArray issues = new JsonArray();
        if (!passed) issues.add(issue);
        d.add("issues", issues);
        return d;
    }

    /** The config the server hands out, for tests that start a run without the start screen. */
    public static JsonObject diagnosisConfigForTest() {
        return diagnosisConfig();
    }
}
