/*
 * Stand-in routes (not the real service) for the user area: sign-in by one-time code, the consumer's
 * profile, saved places, personal documents, push token, logout, SSO token exchange, legal configs,
 * countries and the first-boot (warranty) data. In memory, built from the requests.
 * OTP: requestOTP makes a random 6-digit code for the number (or e-mail) and verifyOTP accepts only
 * that code, once; tests read it with otpFor(server, contact).
 */
package alrelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Registers each user-area path on the given BackendServer as a handler that reads the request
 * through Call.str or the JSON body and answers with a JSON object, an array or null, throwing
 * BackendServer.Failure on bad input. State lives in the server's named lists (otp, consumers,
 * tokens, locations, userDocs, externalConsumers, legalConfigs, bootData) as JsonObject rows, and
 * every change to them happens while holding the server's monitor; find copies a list before
 * scanning it. Rows are matched by comparing str values, which write whole numbers as plain
 * digits, so a ConsumerID stored as 3 matches the request text "3". A sign-in must call requestOTP
 * before verifyOTP for the same contact. A second requestOTP replaces the earlier code, and a
 * successful verify removes it, so a reused code fails.
 */
public class UserRoutes implements Consumer<BackendServer> {

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void accept(BackendServer s) {
        s.route("Consumer/requestOTP", call -> {
            String contact = contact(call);
            if (contact == null || contact.isEmpty()) throw new BackendServer.Failure("Please enter a valid mobile number or email");
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            synchronized (s) {
                s.table("otp").removeIf(r -> contact.equals(str(r, "contact")));
                JsonObject r = new JsonObject();
                r.addProperty("contact", contact);
                r.addProperty("code", code);
                r.addProperty("voice", "true".equals(call.str("voiceOtp")));
                s.table("otp").add(r);
            }
            return null;
        });
        s.route("Consumer/verifyOTP", call -> {
            String contact = contact(call);
            String otp = call.str("Otp");
            synchronized (s) {
                JsonObject sent = find(s.table("otp"), "contact", contact);
                if (sent == null || otp == null || !otp.equals(str(sent, "code"))) {
                    throw new BackendServer.Failure("Invalid OTP");
                }
                s.table("otp").remove(sent);
                String key = contact.contains("@") ? "EmailID" : "MobileNo";
                JsonObject consumer = find(s.table("consumers"), key, contact);
                boolean isNew = consumer == null;
                if (isNew) {
                    consumer = new JsonObject();
                    consumer.addProperty("ConsumerID", s.table("consumers").size() + 1);
                    consumer.addProperty(key, contact);
                    if (call.str("CountryCode") != null) consumer.addProperty("CountryCode", call.str("CountryCode"));
                    s.table("consumers").add(consumer);
                }
                boolean profileComplete = !empty(consumer, "Name") && (!empty(consumer, "EmailID") || !empty(consumer, "MobileNo"));
                JsonObject auth = new JsonObject();
                auth.addProperty("ConsumerID", consumer.get("ConsumerID").getAsInt());
                auth.add("accessToken", newToken(s, consumer.get("ConsumerID").getAsInt()));
                auth.addProperty("isNew", isNew || !profileComplete);
                auth.addProperty("profileComplete", profileComplete);
                return auth;
            }
        });
        s.route("Consumer/getProfile", call -> {
            JsonObject consumer = profile(s, call).deepCopy();
            consumer.addProperty("isNew", empty(consumer, "Name")); // still to fill in the profile
            return consumer;
        });
        s.route("Consumer/updateProfile", call -> {
            synchronized (s) {
                JsonObject consumer = profile(s, call);
                // The app sends the changed fields in "updateObj" (EditProfilePresenter).
                JsonObject changes = call.body.has("updateObj") && call.body.get("updateObj").isJsonObject()
                        ? call.body.getAsJsonObject("updateObj") : call.body;
                for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                    if (!e.getKey().equals("ConsumerID") && !e.getValue().isJsonNull()) consumer.add(e.getKey(), e.getValue());
                }
                return consumer.deepCopy();
            }
        });
        s.route("Consumer/setDeviceToken", call -> {
            synchronized (s) {
                JsonObject consumer = profile(s, call);
                consumer.addProperty("DeviceToken", call.str("DeviceToken"));
                consumer.addProperty("DeviceType", call.str("DeviceType"));
                return null;
            }
        });
        s.route("Consumer/clearSession", call -> {
            synchronized (s) {
                String id = call.str("ConsumerID");
                s.table("tokens").removeIf(t -> id == null || id.equals(str(t, "eId")));
                return null;
            }
        });
        // SSO: an external account (table "externalConsumers": ExternalAccessToken, email, ...) is
        // read by its token and exchanged for a linked consumer with a session.
        s.route("Consumer/getExternalConsumer", call -> {
            JsonObject ext = external(s, call.str("token"));
            JsonObject consumer = new JsonObject();
            consumer.add("ExternalConsumerDetails", ext.deepCopy());
            return consumer;
        });
        s.route("Consumer/getTokenFromCookie", call -> {
            synchronized (s) {
                JsonObject ext = external(s, call.str("ExternalAccessToken"));
                String email = str(ext, "email");
                JsonObject consumer = email == null ? null : find(s.table("consumers"), "EmailID", email);
                if (consumer == null) {
                    consumer = new JsonObject();
                    consumer.addProperty("ConsumerID", s.table("consumers").size() + 1);
                    if (email != null) consumer.addProperty("EmailID", email);
                    s.table("consumers").add(consumer);
                }
                ext.addProperty("IsConsumerLinked", true);
                JsonObject answer = consumer.deepCopy();
                answer.add("accessToken", newToken(s, consumer.get("ConsumerID").getAsInt()));
                answer.add("ExternalConsumerDetails", ext.deepCopy());
                return answer;
            }
        });
        s.route("Consumer/getApplicationLegalConfigs", call -> {
            JsonObject data = new JsonObject();
            JsonArray configs = new JsonArray();
            for (JsonObject c : s.table("legalConfigs")) {
                if (call.str("CountryCode") == null || call.str("CountryCode").equalsIgnoreCase(str(c, "CountryCode"))) configs.add(c);
            }
            data.add("LegalConfigs", configs);
            return data;
        });
        s.route("Consumer/getCountries", call -> {
            JsonObject data = new JsonObject();
            JsonArray list = new JsonArray();
            String id = call.str("specificCountryID");
            for (JsonObject c : countries(s.baseUrl())) {
                if (id == null || id.isEmpty() || id.equals("0") || id.equals(str(c, "CountryID"))) list.add(c);
            }
            if (list.size() == 0) list.add(countries(s.baseUrl()).get(0));
            data.add("countries", list);
            return data;
        });
        // Saved places
        s.route("ConsumerFavouritelocation/getUserLocations", call -> byConsumer(s.table("locations"), call.str("ConsumerID")));
        s.route("ConsumerFavouritelocation/addLocation", call -> {
            synchronized (s) {
                JsonObject place = call.body.deepCopy();
                place.addProperty("ConsumerFavouriteLocationID", nextId(s.table("locations"), "ConsumerFavouriteLocationID"));
                place.addProperty("isActive", true);
                s.table("locations").add(place);
                return place;
            }
        });
        s.route("ConsumerFavouritelocation/updateLocation", call -> {
            synchronized (s) {
                JsonObject place = find(s.table("locations"), "ConsumerFavouriteLocationID", call.str("ConsumerFavouriteLocationID"));
                if (place == null) throw new BackendServer.Failure("Address not found");
                for (Map.Entry<String, JsonElement> e : call.body.entrySet()) place.add(e.getKey(), e.getValue());
                return place;
            }
        });
        s.route("ConsumerFavouritelocation/deleteAddress", call -> {
            synchronized (s) {
                JsonObject place = find(s.table("locations"), "ConsumerFavouriteLocationID", call.str("ConsumerFavouriteLocationID"));
                if (place == null) throw new BackendServer.Failure("Address not found");
                s.table("locations").remove(place);
                return null;
            }
        });
        // Personal documents: one group per document type, holding what addDocs stored
        s.route("Documents/retrieveDocs", call -> {
            JsonArray docs = byConsumer(s.table("userDocs"), call.str("ConsumerID"));
            JsonObject slot = new JsonObject(); // the empty slot the app shows to add one more
            slot.addProperty("DocumentID", 1);
            slot.addProperty("ButtonText", "Add");
            docs.add(slot);
            JsonArray groups = new JsonArray();
            JsonObject group = new JsonObject();
            group.addProperty("DocumentType", "ID proof");
            group.addProperty("DocumentID", 1);
            group.addProperty("AllowMoreAddition", true);
            group.add("Documents", docs);
            groups.add(group);
            return groups;
        });
        s.route("Documents/addDocs", call -> {
            synchronized (s) {
                JsonArray added = new JsonArray();
                JsonElement list = call.body.has("Documents") ? call.body.get("Documents") : call.body.get("docs");
                JsonElement raw = com.google.gson.JsonParser.parseString(new String(call.rawBody, java.nio.charset.StandardCharsets.UTF_8));
                if (raw.isJsonArray()) list = raw; // the app posts the list itself (ApiService.addUserDocument)
                List<JsonObject> incoming = new ArrayList<>();
                if (list != null && list.isJsonArray()) {
                    for (JsonElement e : list.getAsJsonArray()) if (e.isJsonObject()) incoming.add(e.getAsJsonObject());
                } else {
                    incoming.add(call.body);
                }
                for (JsonObject d : incoming) {
                    JsonObject doc = d.deepCopy();
                    doc.addProperty("UserDocumentID", nextId(s.table("userDocs"), "UserDocumentID"));
                    if (!doc.has("ConsumerID") && call.str("ConsumerID") != null) doc.addProperty("ConsumerID", call.str("ConsumerID"));
                    if (doc.has("FileName") && !doc.has("FilePath")) doc.addProperty("FilePath", doc.get("FileName").getAsString());
                    doc.addProperty("Active", 1);
                    s.table("userDocs").add(doc);
                    added.add(doc);
                }
                return added;
            }
        });
        s.route("Documents/deleteDocs", call -> {
            synchronized (s) {
                JsonObject doc = find(s.table("userDocs"), "UserDocumentID", call.str("UserDocumentID"));
                if (doc == null) throw new BackendServer.Failure("Document not found");
                s.table("userDocs").remove(doc);
                return null;
            }
        });
        // First boot / warranty registration data
        s.route("ConsumerProduct/captureBootData", call -> {
            synchronized (s) {
                s.table("bootData").add(call.body.deepCopy());
                return null;
            }
        });
    }

    /** The code the stand-in made for this number or e-mail, or null (for tests). */
    public static String otpFor(BackendServer s, String contact) {
        JsonObject sent = find(s.table("otp"), "contact", contact);
        return sent == null ? null : str(sent, "code");
    }

    private static String contact(BackendServer.Call call) {
        String mobile = call.str("MobileNo");
        return mobile != null && !mobile.isEmpty() ? mobile : call.str("EmailID");
    }

    private static JsonObject profile(BackendServer s, BackendServer.Call call) throws BackendServer.Failure {
        JsonObject consumer = find(s.table("consumers"), "ConsumerID", call.str("ConsumerID"));
        if (consumer == null) throw new BackendServer.Failure("Consumer not found");
        return consumer;
    }

    private static JsonObject external(BackendServer s, String token) throws BackendServer.Failure {
        JsonObject ext = token == null ? null : find(s.table("externalConsumers"), "ExternalAccessToken", token);
        if (ext == null) throw new BackendServer.Failure("Invalid token");
        return ext;
    }

    private static JsonObject newToken(BackendServer s, int consumerId) {
        JsonObject token = new JsonObject();
        token.addProperty("id", UUID.randomUUID().toString());
        token.addProperty("ttl", 1209600);
        token.addProperty("created", java.time.Instant.now().toString());
        token.addProperty("eId", consumerId);
        synchronized (s) {
            s.table("tokens").add(token);
        }
        return token.deepCopy();
    }

    private static JsonArray byConsumer(List<JsonObject> table, String consumerId) {
        JsonArray out = new JsonArray();
        synchronized (table) {
            for (JsonObject r : table) if (consumerId != null && consumerId.equals(str(r, "ConsumerID"))) out.add(r);
        }
        return out;
    }

    private static int nextId(List<JsonObject> table, String key) {
        int max = 0;
        for (JsonObject r : table) if (r.has(key)) max = Math.max(max, r.get(key).getAsInt());
        return max + 1;
    }

    static JsonObject find(List<JsonObject> table, String key, String value) {
        if (value == null) return null;
        for (JsonObject r : new ArrayList<>(table)) if (value.equals(str(r, key))) return r;
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            if (d == Math.rint(d)) return String.valueOf((long) d);
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean empty(JsonObject o, String key) {
        String v = str(o, key);
        return v == null || v.isEmpty();
    }

    /** Each country's core base URL is this stand-in: a country switch stays on this machine. */
    private static List<JsonObject> countries(String base) {
        List<JsonObject> list = new ArrayList<>();
        list.add(country(105, "IN", "India", "INR", 91, "10"));
        list.add(country(226, "US", "United States", "USD", 1, "10"));
        for (JsonObject c : list) {
            JsonObject urls = new JsonObject();
            urls.addProperty("core", base);
            c.add("baseUrls", urls);
        }
        return list;
    }

    private static JsonObject country(int id, String code, String name, String currency, int phoneCode, String mobileLengths) {
        JsonObject c = new JsonObject();
        c.addProperty("CountryID", id);
        c.addProperty("CountryCode", code);
        c.addProperty("CountryName", name);
        c.addProperty("CurrencyCode", currency);
        c.addProperty("PhoneCode", phoneCode);
        c.addProperty("AllowedMobileLengths", mobileLengths);
        c.addProperty("Active", true);
        return c;
    }
}
