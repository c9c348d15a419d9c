/*
 * Stand-in routes of the mirror-test SDK's crack-detection servers (not the real services): the config
 * and the classifier, at the paths the host's setBaseUrls points at (under "crackd/"). The core endpoints
 * the SDK also calls (TempConsumer/initialize, Diagnosis/addDeviceDiagnosis) are the other areas' routes.
 * The classifier has no model and CAN'T JUDGE CRACKS: it reads the uploaded capture, and a readable
 * image is answered as a detected, uncracked screen; no readable image gets the SDK's "phone not
 * detected" answer. A cracked screen is never reported here.
 */
package alrelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class MirrorRoutes implements Consumer<BackendServer> {

    public static final String CONFIG_PATH = "crackd/get_config";
    public static final String CLASSIFY_PATH = "crackd/classify_v9";

    @Override
    public void accept(BackendServer server) {
        server.route(CONFIG_PATH, call -> config());
        server.route(CLASSIFY_PATH, call -> classify(server, call));
    }

    private static JsonObject config() {
        JsonObject config = new JsonObject();
        JsonArray instructions = new JsonArray();
        instructions.add("Stand in front of a mirror in a well lit room.");
        instructions.add("Hold the phone with its screen facing the mirror.");
        instructions.add("Keep your fingers off the screen.");
        instructions.add("Hold still until the test finishes.");
        config.add("intructions", instructions);
        config.addProperty("enableFingerDetection", false);
        config.addProperty("fingerDetectionThreshold", 0.863);
        config.addProperty("screenBrightnessValue", -1);
        config.addProperty("userFlipTimer", 15);
        config.addProperty("captureTimeDelayInMillis", 1000);
        config.addProperty("qrGenerationGapInMillis", 1000);
        config.addProperty("qrRefreshIntervalInMillis", 3000);
        config.addProperty("crackDScreenBg", "#FFFFFF");
        config.addProperty("shouldReDownloadModel", false);
        return config;
    }

    /** The verdict for the uploaded capture, stored with the form fields it came with. */
    private static JsonObject classify(BackendServer server, BackendServer.Call call) throws Exception {
        if (!"POST".equals(call.method)) throw new BackendServer.Failure("Method not allowed", 405, 405);
        Map<String, byte[]> parts = multipart(call);
        boolean imageReceived = false;
        for (Map.Entry<String, byte[]> part : parts.entrySet()) {
            if (part.getKey().startsWith("file:") && readable(part.getValue())) imageReceived = true;
        }
        // an image uploaded to the stand-in before, named by its URL
        String url = parts.containsKey("img_url") ? new String(parts.get("img_url"), StandardCharsets.UTF_8) : "";
        for (JsonObject file : server.table("uploads")) {
            if (!url.isEmpty() && url.startsWith(server.baseUrl()) && url.substring(server.baseUrl().length()).split("\\?")[0].equals(file.get("path").getAsString())
                    && readable(java.util.Base64.getDecoder().decode(file.get("data").getAsString()))) imageReceived = true;
        }
        JsonObject verdict = new JsonObject();
        verdict.addProperty("num_cracked_areas", 0);
        verdict.addProperty("num_non_cracked_areas", imageReceived ? 1 : 0);
        verdict.addProperty("probability_cracked", 0.0);
        verdict.addProperty("probability_non_cracked", imageReceived ? 1.0 : 0.0);
        verdict.addProperty("deviceDetected", imageReceived);
        verdict.addProperty("screeenTestPassed", imageReceived);
        List<JsonObject> tests = server.table("mirrorTests");
        String reference = "MT" + (1000 + tests.size() + 1);
        verdict.addProperty("unique_file_index", imageReceived ? reference : "");
        if (!imageReceived) {
            JsonArray issues = new JsonArray();
            JsonObject issue = new JsonObject();
            issue.addProperty("issueTypeId", 1);
            issue.addProperty("issueHeader", "Phone not detected");
            JsonArray steps = new JsonArray();
            steps.add("Hold the phone closer to the mirror.");
            issue.add("instructionsList", steps);
            issues.add(issue);
            verdict.add("showUserInstructionsList", issues);
        }
        JsonObject record = verdict.deepCopy();
        for (String field : Arrays.asList("ConsumerID", "ProductUniqueID", "ConsumerProductID", "source")) {
            if (parts.containsKey(field)) record.addProperty(field, new String(parts.get(field), StandardCharsets.UTF_8));
        }
        synchronized (tests) {
            tests.add(record);
        }
        return verdict;
    }

    /** Whether the bytes are an image that can be decoded (JPEG, PNG, ...). */
    private static boolean readable(byte[] bytes) {
        try {
            return javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(bytes)) != null;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /** The form parts of a multipart body: fields by name, files as "file:" + name. */
    static Map<String, byte[]> multipart(BackendServer.Call call) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = call.headers.getOrDefault("content-type", "");
        int b = type.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.rawBody;
        List<Integer> marks = new ArrayList<>();
        for (int i = indexOf(body, boundary, 0); i >= 0; i = indexOf(body, boundary, i + boundary.length)) marks.add(i);
        for (int m = 0; m + 1 < marks.size(); m++) {
            int start = marks.get(m) + boundary.length + 2;
            int end = marks.get(m + 1) - 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) continue;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.ISO_8859_1);
            String name = attribute(headers, "name");
            if (name == null) continue;
            byte[] value = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            parts.put(attribute(headers, "filename") != null ? "file:" + name : name, value);
        }
        return parts;
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        int e = headers.indexOf('"', s);
        return e < 0 ? null : headers.substring(s, e);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
