/*
 * Stand-in routes (not the real service) for the start chain: the app configuration (with its
 * country data), the temporary consumer made before sign-in, and the asset listing the app
 * configuration points at. In memory, built from the requests.
 * The configuration can be changed by a test through config(server) before the app asks for it.
 */
package alrelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Consumer;

public class CoreRoutes implements Consumer<BackendServer> {

    /** The app's version code (AlrelioApp.initSdks saves 97): the configuration asks for no update. */
    static final int APP_VERSION = 97;

    @Override
    public void accept(BackendServer s) {
        s.route("Consumer/appConfig", call -> config(s).deepCopy());
        s.route("TempConsumer/initialize", call -> {
            String identifier = call.str("identifier");
            if (identifier == null || identifier.isEmpty()) throw new BackendServer.Failure("Device identifier is required");
            synchronized (s) {
                for (JsonObject t : s.table("tempConsumers")) {
                    if (identifier.equals(t.get("UniqueIdentity").getAsString())) return t.deepCopy();
                }
                JsonObject t = new JsonObject();
                t.addProperty("TempConsumerID", s.table("tempConsumers").size() + 1);
                t.addProperty("UniqueIdentity", identifier);
                t.addProperty("DeviceToken", UUID.randomUUID().toString());
                t.addProperty("DeviceType", call.str("DeviceType"));
                t.addProperty("FirstRegisteredFrom", call.str("FirstRegisteredFrom"));
                t.addProperty("CreatedDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date()));
                t.addProperty("tempAuth", UUID.randomUUID().toString());
                // the SDKs' TempConsumer reads the same fields under lower-case names
                for (String k : new String[]{"TempConsumerID", "UniqueIdentity", "DeviceToken", "DeviceType", "FirstRegisteredFrom", "CreatedDate"})
                    t.add(Character.toLowerCase(k.charAt(0)) + k.substring(1), t.get(k));
                s.table("tempConsumers").add(t);
                return t.deepCopy();
            }
        });
        s.route("FileUpload/getBucketDetails", call -> {
            // Lists the stored files of the bucket under the prefix (none until something is uploaded).
            String bucket = call.str("Bucket");
            String prefix = call.str("Prefix") == null ? "" : call.str("Prefix");
            JsonArray contents = new JsonArray();
            synchronized (s) {
                for (JsonObject f : s.table("files")) {
                    String key = f.has("Key") ? f.get("Key").getAsString() : "";
                    if (bucket != null && bucket.equals(f.has("Bucket") ? f.get("Bucket").getAsString() : null) && key.startsWith(prefix)) {
                        JsonObject c = new JsonObject();
                        c.addProperty("Key", key);
                        contents.add(c);
                    }
                }
            }
            JsonObject assets = new JsonObject();
            assets.addProperty("Name", bucket);
            assets.addProperty("Prefix", prefix);
            assets.add("Contents", contents);
            return assets;
        });
    }

    /** The stored app configuration (made on first use; tests may change it). */
    public static JsonObject config(BackendServer s) {
        synchronized (s) {
            if (s.table("appConfig").isEmpty()) s.table("appConfig").add(defaultConfig(s.baseUrl()));
            return s.table("appConfig").get(0);
        }
    }

    private static JsonObject defaultConfig(String base) {
        JsonObject c = new JsonObject();
        c.addProperty("Version", 1);
        c.addProperty("androidVersion", APP_VERSION);
        c.addProperty("androidMinVersion", APP_VERSION);
        c.addProperty("S3baseUrl", "");
        c.addProperty("ProductSubCategorybucket", "subcategories");
        c.addProperty("BrandBucket", "brands");
        c.addProperty("BrandIconExt", ".png");
        c.addProperty("CallCenterNumber", 18001234567L);
        c.addProperty("SupportEmail", "support@alrelio.example");
        c.addProperty("LoginType", "OTP");
        c.addProperty("ChallengeType", "");
        c.addProperty("ShowFAQs", true);
        c.add("Products", new JsonArray());
        c.add("brands", new JsonArray());
        // the diagnosis features offered, as the diagnosis server's config names them (the host builds its runs from it)
        c.add("DiagnosisConfig", DiagnosisRoutes.diagnosisConfig().get("diagnosisConfig"));
        JsonArray countries = new JsonArray();
        countries.add(country(105, "India", "IN", "91", "INR", "6", "10"));
        countries.add(country(230, "United States", "US", "1", "USD", "5", "10"));
        countries.add(country(229, "United Kingdom", "GB", "44", "GBP", "5,6,7", "10"));
        // Each country's core URL (the app switches to it on a country pick) is this stand-in.
        for (int i = 0; i < countries.size(); i++) {
            JsonObject urls = new JsonObject();
            urls.addProperty("core", base);
            countries.get(i).getAsJsonObject().add("baseUrls", urls);
        }
        c.add("Countries", countries);
        return c;
    }

    private static JsonObject country(int id, String name, String code, String phoneCode, String currency, String pinLengths, String mobileLengths) {
        JsonObject o = new JsonObject();
        o.addProperty("CountryID", id);
        o.addProperty("CountryName", name);
        o.addProperty("CountryCode", code);
        o.addProperty("PhoneCode", phoneCode);
        o.addProperty("CurrencyCode", currency);
        o.addProperty("AllowedPinCodeLengths", pinLengths);
        o.addProperty("AllowedMobileLengths", mobileLengths);
        o.addProperty("FlagImageURL", "");
        return o;
    }
}
