/*
 * Backend stand-in routes for home, inbox, FAQ and guides, enrollment plans, device upgrade, QR scan
 * and trade-in. In memory; devices come from the table "consumerProducts" that DeviceRoutes fills.
 * Not the real service.
 */
package alrelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Consumer;

/**
 * Registers handlers on the given BackendServer in accept, which also keeps the server so the
 * helpers can read its shared in-memory tables; accept must therefore run before any handler is
 * called. Handlers answer from and change lists the server holds, such as devices, sold plans,
 * service requests, per-consumer notifications, QR codes and trade-ins, and the banner, inbox and
 * QR tables are filled with fixed entries the first time they are read while empty. Each trade-in
 * route is registered under two path prefixes, and calculateTradeInAmount fails unless
 * updateTradeInDetails has first set the status DIAGNOSIS_COMPLETED for that request. Errors go
 * back to the caller as BackendServer.Failure.
 */
public class HomeRoutes implements Consumer<BackendServer> {

    private BackendServer server;

    @Override
    public void accept(BackendServer server) {
        this.server = server;
        server.route("Consumer/getPostBanners", call -> banners());
        server.route("ConsumerProduct/getAvailableOptions", this::availableOptions);
        server.route("ConsumerServicerequest/getConsumerServiceRequestDetails", call -> {
            // the consumer's devices with an open service request (requests are stored by the service routes)
            JsonArray underRepair = new JsonArray();
            for (JsonObject p : devices()) {
                if (num(p, "ConsumerID") != num(call, "ConsumerID")) continue;
                for (JsonObject r : server.table("serviceRequests")) {
                    String status = r.has("Status") ? r.get("Status").getAsString() : "";
                    if (num(r, "ConsumerProductID") == num(p, "ConsumerProductID")
                            && !status.matches("(?i).*(closed|completed|cancel).*")) {
                        JsonObject withRequest = p.deepCopy();
                        withRequest.add("ConsumerServiceRequest", r);
                        underRepair.add(withRequest);
                    }
                }
            }
            return underRepair;
        });
        server.route("Consumer/getNotifications", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject n : notifications(num(call, "ConsumerID"))) {
                if (!n.get("IsDeleted").getAsBoolean()) list.add(n);
            }
            return list;
        });
        server.route("Notification/editNotification", call -> {
            List<JsonObject> mine = notifications(num(call, "ConsumerID"));
            int changed = 0;
            synchronized (mine) {
                for (JsonObject n : mine) {
                    if (listed(call.body.get("Read"), num(n, "NotificationID"))) {
                        n.addProperty("IsRead", 1);
                        changed++;
                    }
                    if (listed(call.body.get("Deleted"), num(n, "NotificationID"))) {
                        n.addProperty("IsDeleted", true);
                        changed++;
                    }
                }
            }
            if (changed == 0) throw new BackendServer.Failure("No notification to update");
            return null;
        });
        server.route("Product/getFAQCategoryList", call -> faqs());
        server.route("GuidePosts/getPosts", this::guide);
        server.route("ConsumerProduct/getPurchasedPlans", call -> {
            JsonObject data = new JsonObject();
            JsonArray plans = new JsonArray();
            JsonObject device = device(num(call, "ConsumerProductID")); // asked for one device: only its plans
            for (JsonObject plan : purchasedPlans(num(call, "ConsumerID"))) {
                if (call.str("ConsumerProductID") == null || num(plan, "ConsumerProductID") == num(call, "ConsumerProductID")
                        || device != null && num(device, "GroupSoldPlanID") == num(plan, "GroupSoldPlanID")) plans.add(plan);
            }
            data.add("PlanArray", plans);
            return data;
        });
        server.route("ConsumerProduct/getEnrolledDevices", call -> {
            String group = call.str("GroupSoldPlanID");
            JsonArray enrolled = new JsonArray();
            for (JsonObject p : devices()) {
                if (num(p, "ConsumerID") == num(call, "ConsumerID") && group != null && p.has("GroupSoldPlanID")
                        && group.equals(p.get("GroupSoldPlanID").getAsString())) {
                    enrolled.add(p);
                }
            }
            return enrolledResponse(enrolled, group);
        });
        server.route("ConsumerProduct/fetchConsumerProductsWithEligiblePlans", call -> {
            JsonArray eligible = new JsonArray();
            for (JsonObject p : devices()) {
                if (num(p, "ConsumerID") == num(call, "ConsumerID") && !p.has("GroupSoldPlanID")) eligible.add(p);
            }
            return enrolledResponse(eligible, null);
        });
        server.route("ConsumerProduct/addDeviceToSubscription", call -> {
            JsonObject product = device(num(call, "ConsumerProductID"));
            if (product == null) throw new BackendServer.Failure("Device not found");
            String group = call.str("GroupSoldPlanID");
            JsonObject plan = null;
            for (JsonObject p : purchasedPlans(num(call, "ConsumerID"))) {
                if (p.get("GroupSoldPlanID").getAsString().equals(group)) plan = p;
            }
            if (plan == null) throw new BackendServer.Failure("Plan not found");
            if (product.has("GroupSoldPlanID")) throw new BackendServer.Failure("Device is already covered by a plan");
            product.addProperty("GroupSoldPlanID", num(plan, "GroupSoldPlanID"));
            JsonObject sold = ClaimRoutes.soldPlan(server, num(plan, "SoldPlanID"));
            sold.addProperty("NoOfDevicesCovered", num(sold, "NoOfDevicesCovered") + 1);
            return product;
        });
        // QR codes and trade-in (the trade-in paths hang off the country's trade-in base URL)
        server.route("QrCode/fetchQrCodeData", call -> qrCode(call.str("QrCode")));
        server.route("Diagnosis/initiateDiagnosisProcess", call -> {
            JsonObject qr = qrById(num(call, "QrCodeID"));
            if (qr == null) throw new BackendServer.Failure("Invalid QR code");
            qr.addProperty("DiagnosisStatus", 1);
            return qr;
        });
        for (String base : new String[]{"TradeIn/Consumer/", "v1/TradeIn/Consumer/"}) {
            server.route(base + "validateQRCode", call -> qrCode(call.str("QrCode")));
            server.route(base + "getTradeInDetails", this::tradeInDetails);
            server.route(base + "updateTradeInDetails", call -> {
                JsonObject request = tradeIn(num(call, "TradeInRequestID"));
                if (request == null) throw new BackendServer.Failure("Trade-in request not found");
                String status = call.str("Status");
                if (status != null) request.addProperty("Status", status);
                if ("DIAGNOSIS_COMPLETED".equals(status)) request.addProperty("IsDiagnosisDone", true);
                return tradeInResponse(request);
            });
            server.route(base + "calculateTradeInAmount", call -> {
                JsonObject request = tradeIn(num(call, "TradeInRequestID"));
                if (request == null) throw new BackendServer.Failure("Trade-in request not found");
                if (!request.has("IsDiagnosisDone")) throw new BackendServer.Failure("Diagnosis is not completed");
                double max = request.get("TradeInAmount").getAsDouble();
                JsonObject amount = new JsonObject();
                amount.addProperty("MinAmount", Math.round(max * 0.8));
                amount.addProperty("MaxAmount", max);
                JsonObject data = new JsonObject();
                data.add("wDiagnosisAmount", amount);
                return data;
            });
        }
        // device upgrade
        server.route("ConsumerProduct/saveConditionsForDevice", call -> {
            JsonObject product = device(num(call, "ConsumerProductID"));
            if (product == null) throw new BackendServer.Failure("Device not found");
            product.add("DeviceConditionIDs", call.body.get("deviceConditionIDs"));
            return null;
        });
        server.route("CarrierIntegration/getUpgradeOffersList", call -> {
            boolean damaged = "true".equals(call.str("IsScreenDamaged"));
            JsonArray offers = new JsonArray();
            for (Object[] v : VARIANTS) {
                JsonObject offer = new JsonObject();
                offer.addProperty("id", (Long) v[0]);
                offer.addProperty("title", (String) v[1]);
                offer.addProperty("colour", (String) v[2]);
                offer.addProperty("lowestPrice", (Integer) v[3]);
                // a damaged screen lowers the trade-in credit, so the exclusive price is higher
                offer.addProperty("exclusivePrice", (Integer) v[3] - (damaged ? 2000 : 5000));
                offer.addProperty("variantDisplayText", v[2] + " " + v[4]);
                offers.add(offer);
            }
            JsonObject data = new JsonObject();
            data.addProperty("Title", "Upgrade offers");
            data.add("OfferList", offers);
            data.addProperty("OffersFound", offers.size());
            return data;
        });
        server.route("CarrierIntegration/getModelDetails", call -> modelDetails(num(call, "id"),
                "true".equals(call.str("IsScreenDamaged"))));
    }

    /** Variant id, title, colour, price, storage. */
    private static final Object[][] VARIANTS = {
            {9001L, "Acme Pro", "Black", 60000, "128GB"}, {9002L, "Acme Pro", "Black", 70000, "256GB"},
            {9003L, "Acme Pro", "Silver", 60000, "128GB"}};

    private List<JsonObject> devices() {
        return server.table("consumerProducts");
    }

    private JsonObject device(int id) {
        synchronized (devices()) {
            for (JsonObject p : devices()) if (num(p, "ConsumerProductID") == id) return p;
        }
        return null;
    }

    private JsonArray banners() {
        List<JsonObject> table = server.table("banners");
        synchronized (table) {
            if (table.isEmpty()) {
                table.add(banner(1, "diagnosis"));
                table.add(banner(2, "addDevice"));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject b : table) list.add(b);
        return list;
    }

    private static JsonObject banner(int id, String action) {
        JsonObject b = new JsonObject();
        b.addProperty("PostID", id);
        b.addProperty("PostImage", "");
        b.addProperty("Action", action);
        return b;
    }

    private Object availableOptions(BackendServer.Call call) {
        JsonObject data = new JsonObject();
        JsonArray options = new JsonArray();
        JsonObject product = device(num(call, "ConsumerProductID"));
        if (product != null) {
            JsonObject upgrade = new JsonObject();
            upgrade.addProperty("Text", "Upgrade");
            upgrade.addProperty("DisplayText", "Upgrade your " + product.get("ProductName").getAsString());
            JsonObject disclaimer = new JsonObject();
            disclaimer.addProperty("HeaderText", "Before you upgrade");
            disclaimer.addProperty("Text", "The offer depends on the condition of your device.");
            upgrade.add("Disclaimer", disclaimer);
            options.add(upgrade);
            data.add("ConsumerProduct", product);
        }
        data.add("AvailableOptions", options);
        return data;
    }

    /** The consumer's inbox, starting with a welcome message. */
    private List<JsonObject> notifications(int consumerId) {
        List<JsonObject> table = server.table("notifications:" + consumerId);
        synchronized (table) {
            if (table.isEmpty()) {
                table.add(notification(1, "Welcome", "Thanks for signing up. Add your devices to get started."));
                table.add(notification(2, "Protect your device", "See the plans available for your devices."));
            }
        }
        return table;
    }

    private static JsonObject notification(int id, String title, String message) {
        JsonObject n = new JsonObject();
        n.addProperty("NotificationID", id);
        n.addProperty("Title", title);
        n.addProperty("Message", message);
        n.addProperty("CreatedDate", "2024-01-0" + id + "T10:00:00.000Z");
        n.addProperty("IsRead", 0);
        n.addProperty("IsDeleted", false);
        return n;
    }

    private static boolean listed(JsonElement ids, int id) {
        if (ids == null || !ids.isJsonArray()) return false;
        for (JsonElement e : ids.getAsJsonArray()) if (e.getAsInt() == id) return true;
        return false;
    }

    private static JsonArray faqs() {
        JsonArray topics = new JsonArray();
        topics.add(faqTopic("Devices", new String[][]{
                {"How do I add a device?", "Open My devices and tap Add device, then pick the type, brand and model."},
                {"Where do I find my IMEI?", "Dial *#06# or look in Settings > About phone."}}));
        topics.add(faqTopic("Repairs", new String[][]{
                {"How do I raise a repair request?", "Pick the device, describe the issue and choose a time slot."}}));
        return topics;
    }

    private static JsonObject faqTopic(String name, String[][] questions) {
        JsonObject topic = new JsonObject();
        topic.addProperty("Name", name);
        JsonArray content = new JsonArray();
        for (String[] q : questions) {
            JsonObject question = new JsonObject();
            question.addProperty("Name", q[0]);
            question.addProperty("Description", q[1]);
            content.add(question);
        }
        topic.add("Content", content);
        return topic;
    }

    /** GuideItemType 1: topics; 2: categories of PostTopic; 3: posts of PostTopic. */
    private Object guide(BackendServer.Call call) throws BackendServer.Failure {
        int type = num(call, "GuideItemType");
        // the app sends the topic it was given (term_id, name, ...): its name names the guides
        com.google.gson.JsonElement asked = call.body.get("PostTopic");
        String topic = asked != null && asked.isJsonObject() && asked.getAsJsonObject().has("name")
                ? asked.getAsJsonObject().get("name").getAsString() : call.str("PostTopic");
        JsonArray list = new JsonArray();
        if (type == 1) {
            String[] names = {"Battery", "Camera"};
            for (int i = 0; i < names.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("term_id", i + 1);
                t.addProperty("name", names[i]);
                t.addProperty("postCategory", names[i].toLowerCase());
                list.add(t);
            }
        } else if (type == 2 || type == 3) {
            if (topic == null || topic.isEmpty()) throw new BackendServer.Failure("PostTopic is required");
            JsonArray posts = new JsonArray();
            for (int i = 1; i <= 2; i++) {
                JsonObject post = new JsonObject();
                post.addProperty("ID", i);
                post.addProperty("post_title", topic + " tip " + i);
                post.addProperty("post_content", "<p>" + topic + " tip " + i + "</p>");
                post.addProperty("guid", server.baseUrl() + "guide/" + topic + "/" + i);
                posts.add(post);
            }
            if (type == 3) return posts;
            JsonObject category = new JsonObject();
            category.addProperty("SubCategory", topic + " basics");
            category.addProperty("PostCount", posts.size());
            category.add("posts", posts);
            list.add(category);
        }
        return list;
    }

    /**
     * The consumer's purchased plans, as the plan tab, the enrollment screens and the claims read them: one
     * for each plan sold and paid, or activated, for the consumer or one of their devices (PlanRoutes'
     * "soldPlans"; a plan waiting for payment is not purchased yet).
     */
    private List<JsonObject> purchasedPlans(int consumerId) {
        List<JsonObject> plans = new java.util.ArrayList<>();
        for (JsonObject sp : server.table("soldPlans")) {
            JsonObject device = device(num(sp, "consumerProductID"));
            int owner = num(sp, "consumerID") != 0 ? num(sp, "consumerID") : device == null ? 0 : num(device, "ConsumerID");
            if (owner != consumerId || consumerId == 0 || num(sp, "status") == -1) continue;
            JsonObject plan = sp.has("plan") ? sp.getAsJsonObject("plan") : sp.has("eligiblePlans")
                    ? sp.getAsJsonArray("eligiblePlans").get(0).getAsJsonObject() : new JsonObject();
            JsonObject p = new JsonObject();
            for (String k : new String[]{"PlanID", "PlanName", "PlanDisplayName", "PlanType", "PlanDescription", "CurrencyCode",
                    "BillingDuration", "PlanBenefits", "claimIntro"}) {
                if (plan.has(k)) p.add(k, plan.get(k));
            }
            boolean enrollment = plan.has("PlanType") && "ENROLLMENT".equals(plan.get("PlanType").getAsString());
            boolean active = num(sp, "status") == 1;
            p.addProperty("PlanHeader", plan.has("planMeta") ? plan.getAsJsonObject("planMeta").get("PlanHeader").getAsString()
                    : plan.has("PlanName") ? plan.get("PlanName").getAsString() : "");
            p.addProperty("PlanAmount", sp.has("planAmount") ? sp.get("planAmount").getAsString() : "");
            p.addProperty("Status", num(sp, "status"));
            p.addProperty("SoldPlanID", num(sp, "soldPlanID"));
            p.addProperty("GroupSoldPlanID", num(sp, "soldPlanID"));
            p.addProperty("GroupSoldPlanStatus", num(sp, "status"));
            p.addProperty("ConsumerProductID", num(sp, "consumerProductID"));
            p.addProperty("Category", enrollment ? "ENROLLMENT" : "NORMAL");
            p.addProperty("IsEnrollmentPlan", enrollment);
            p.addProperty("FEStatus", active ? "Active" : "");
            p.addProperty("DisplayText", active ? "Active plans" : "Plans");
            p.addProperty("NoOfDevicesCovered", enrollment ? num(sp, "NoOfDevicesCovered") : 1);
            if (sp.has("dateOfPurchase") && !sp.get("dateOfPurchase").isJsonNull()) {
                p.add("DateOfPurchase", sp.get("dateOfPurchase"));
                p.add("CoverageStartDate", sp.get("dateOfPurchase"));
            }
            if (sp.has("ValidityDate")) p.addProperty("CoverageEndDate", sp.get("ValidityDate").getAsString().substring(0, 10));
            plans.add(p);
        }
        return plans;
    }

    private static JsonObject enrolledResponse(JsonArray devices, String group) {
        JsonObject data = new JsonObject();
        data.add("supportedDevices", devices);
        if (group != null) data.addProperty("GroupSoldPlanID", group);
        JsonObject page = new JsonObject();
        page.addProperty("totalCount", devices.size());
        page.addProperty("pageNo", 1);
        page.addProperty("itemsPerPage", Math.max(devices.size(), 1));
        page.addProperty("totalPageCount", 1);
        data.add("pagination", page);
        return data;
    }

    /** Store QR codes: ALRDIAG1001 (full diagnosis) and ALRDIAG1002 (custom tests); letters and digits, at most 12, so they can be typed too. */
    private List<JsonObject> qrCodes() {
        List<JsonObject> table = server.table("qrCodes");
        synchronized (table) {
            if (table.isEmpty()) {
                table.add(qr(1, "ALRDIAG1001", 1));
                table.add(qr(2, "ALRDIAG1002", 2));
            }
        }
        return table;
    }

    private static JsonObject qr(int id, String code, int fullOrCustom) {
        JsonObject q = new JsonObject();
        q.addProperty("QrCodeID", id);
        q.addProperty("QrCode", code);
        q.addProperty("FullOrCustom", fullOrCustom);
        q.addProperty("PromptOrSilent", 1);
        q.addProperty("Entity", "Store");
        q.addProperty("EntityID", "S" + id);
        q.addProperty("DiagnosisStatus", 0);
        q.addProperty("Active", true);
        return q;
    }

    private Object qrCode(String code) throws BackendServer.Failure {
        if (code == null || code.isEmpty()) throw new BackendServer.Failure("QR code is required");
        for (JsonObject q : qrCodes()) if (q.get("QrCode").getAsString().equals(code)) return q;
        throw new BackendServer.Failure("Invalid QR code");
    }

    private JsonObject qrById(int id) {
        for (JsonObject q : qrCodes()) if (num(q, "QrCodeID") == id) return q;
        return null;
    }

    private JsonObject tradeIn(int id) {
        for (JsonObject t : server.table("tradeIns")) if (num(t, "TradeInRequestID") == id) return t;
        return null;
    }

    /** The open trade-in request for a device (by ProductUniqueID), opened on its first look-up. */
    private Object tradeInDetails(BackendServer.Call call) throws BackendServer.Failure {
        List<JsonObject> table = server.table("tradeIns");
        String key = call.str("ProductUniqueID");
        if (key == null || key.isEmpty()) throw new BackendServer.Failure("ProductUniqueID is required");
        synchronized (table) {
            for (JsonObject t : table) {
                if (key.equals(t.get("ProductUniqueID").getAsString())) return tradeInResponse(t);
            }
            JsonObject t = new JsonObject();
            t.addProperty("TradeInRequestID", table.size() + 1);
            t.addProperty("UserID", num(call, "ConsumerID"));
            t.addProperty("ProductUniqueID", key);
            t.addProperty("TradeInAmount", 15000.0);
            t.addProperty("StatusID", 1);
            t.addProperty("Status", "REQUEST_CREATED");
            t.addProperty("ShowAmountToConsumer", true);
            table.add(t);
            return tradeInResponse(t);
        }
    }

    private static JsonObject tradeInResponse(JsonObject request) {
        JsonObject data = new JsonObject();
        data.add("tradeInRequest", request);
        JsonObject currency = new JsonObject();
        currency.addProperty("currencyCode", "INR");
        currency.addProperty("currencySymbol", "₹");
        data.add("currency", currency);
        return data;
    }

    private static Object modelDetails(int id, boolean damaged) throws BackendServer.Failure {
        Object[] chosen = null;
        for (Object[] v : VARIANTS) if ((Long) v[0] == id) chosen = v;
        if (chosen == null) throw new BackendServer.Failure("Model not found");
        JsonObject model = new JsonObject();
        model.addProperty("Name", (String) chosen[1]);
        model.addProperty("Description", "The new " + chosen[1]);
        JsonArray colours = new JsonArray();
        JsonArray storage = new JsonArray();
        JsonArray variants = new JsonArray();
        for (Object[] v : VARIANTS) {
            if (!v[1].equals(chosen[1])) continue;
            boolean seen = false;
            for (JsonElement c : colours) seen |= c.getAsJsonObject().get("Name").getAsString().equals(v[2]);
            if (!seen) {
                JsonObject colour = new JsonObject();
                colour.addProperty("Name", (String) v[2]);
                colour.addProperty("HexCode", "Black".equals(v[2]) ? "#000000" : "#C0C0C0");
                JsonArray images = new JsonArray();
                images.add("");
                colour.add("ImageSrc", images);
                colours.add(colour);
            }
            if (!storage.contains(new com.google.gson.JsonPrimitive((String) v[4]))) storage.add((String) v[4]);
            JsonObject variant = new JsonObject();
            variant.addProperty("MasterProductID", 900);
            variant.addProperty("ProductVariantID", (Long) v[0]);
            JsonArray keys = new JsonArray();
            keys.add((String) v[2]);
            keys.add((String) v[4]);
            variant.add("Variant", keys);
            variant.addProperty("IsCurrent", v == chosen);
            variant.addProperty("ModelMrp", (Integer) v[3]);
            variant.addProperty("InStock", 1);
            variant.addProperty("TradeinAmount", damaged ? 2000 : 5000);
            variants.add(variant);
        }
        model.add("Colour", colours);
        model.add("Storage", storage);
        JsonObject defaults = new JsonObject();
        defaults.addProperty("Colour", (String) chosen[2]);
        defaults.addProperty("Storage", (String) chosen[4]);
        model.add("Default", defaults);
        model.add("VariantList", variants);
        return model;
    }

    static int num(BackendServer.Call call, String name) {
        return DeviceRoutes.num(call, name);
    }

    static int num(JsonObject o, String name) {
        return DeviceRoutes.num(o, name);
    }
}
