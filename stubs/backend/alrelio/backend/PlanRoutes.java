/*
 * Stand-in routes of the plans area: plan catalogue, prices, documents and consents, purchase
 * eligibility, sold plans, activation codes and vouchers, zip codes and states. Not the real service: in
 * memory, with a small plan catalogue made at start; sold plans, consents and used codes are stored from
 * the requests (tables "soldPlans", "consents", "activationCodes", "planPayments"). A code for a plan the
 * device already has active is answered with a plan-change offer; a customised plan costs its chosen options.
 */
package alrelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.function.Consumer;

public final class PlanRoutes implements Consumer<BackendServer> {

    /** Activation codes the stand-in issued for the code-activated plan (plan 201), one use each; 8 characters, as the app's code field takes. */
    public static final String[] ISSUED_CODES = {"WA201001", "WA201002", "WA201003"};

    private BackendServer server;

    @Override
    public void accept(BackendServer s) {
        server = s;
        for (String code : ISSUED_CODES) {
            JsonObject c = new JsonObject();
            c.addProperty("Code", code);
            c.addProperty("PlanID", 201);
            c.addProperty("Used", false);
            s.table("activationCodes").add(c);
        }
        s.route("ConsumerProduct/fetchEligiblePlans", this::eligiblePlans);
        s.route("ConsumerProduct/getPlanPriceByIdentifiers", this::planPrices);
        s.route("ConsumerProduct/getPlanDocuments", this::planDocuments);
        s.route("Consumer/logConsumerConsents", c -> {
            JsonObject consent = c.body.deepCopy();
            s.table("consents").add(consent);
            return null;
        });
        s.route("ConsumerProduct/checkPurchaseEligibility", this::purchaseEligibility);
        s.route("ConsumerProduct/fetchPlanQuestions", this::planQuestions);
        s.route("ConsumerProduct/createSoldPlan", this::createSoldPlan);
        s.route("ConsumerProduct/getEligiblePlansFromCode", this::plansFromCode);
        s.route("ConsumerProduct/activatePlan", this::activate);
        s.route("ConsumerProduct/verifyAndUpdateSoldPlan", this::activate);
        s.route("Voucher/redeemVoucher", this::activate);
        s.route("Billing/getRequiredPaymentParams", c -> {
            JsonArray params = new JsonArray();
            JsonObject zip = new JsonObject();
            zip.addProperty("RequiredParameter", "Zipcode");
            zip.addProperty("ParameterValidationType", "regex");
            zip.addProperty("ParameterValidationValue", "^[0-9]{5,6}$");
            zip.addProperty("CountryID", intOr(c, "CountryID", 105));
            JsonArray lengths = new JsonArray();
            lengths.add(5);
            lengths.add(6);
            zip.add("allowedLength", lengths);
            params.add(zip);
            return params.get(0);
        });
        s.route("Billing/validateZipcode", c -> {
            String zip = c.str("Zipcode");
            if (zip == null || !zip.matches("[0-9]{5,6}")) throw new BackendServer.Failure("Invalid zipcode");
            return null;
        });
        s.route("ConsumerServicerequest/getStateCodes", c -> states());
        s.route("OnlinePayment/getPayableAmount", this::payableForPlans);
    }

    /** The amount due for the plans asked for (catalogue prices), paid in euro through Stripe; not yet paid. */
    private Object payableForPlans(BackendServer.Call c) throws BackendServer.Failure {
        double amount = 0;
        JsonArray asked = c.body.has("PlanArray") && c.body.get("PlanArray").isJsonArray() ? c.body.getAsJsonArray("PlanArray") : new JsonArray();
        for (JsonElement e : asked) {
            JsonObject plan = e.isJsonObject() && e.getAsJsonObject().has("PlanID")
                    ? findPlan(e.getAsJsonObject().get("PlanID").getAsInt(), 105) : null;
            if (plan == null) throw new BackendServer.Failure("No such plan");
            amount += plan.get("PlanPrice").getAsDouble();
            // a customised plan costs what its chosen options cost
            JsonArray answers = e.getAsJsonObject().has("Answers") ? e.getAsJsonObject().getAsJsonArray("Answers") : new JsonArray();
            for (JsonElement a : answers) amount += questionAnswerPrice(a.getAsJsonObject().get("QuestionAnswerID").getAsInt());
        }
        if (asked.size() == 0) throw new BackendServer.Failure("Please select a plan");
        JsonObject a = new JsonObject();
        // in cents, as the payment screens read it
        a.addProperty("PaymentAmount", String.valueOf(Math.round(amount * 100)));
        a.addProperty("CurrencyCode", "EUR");
        a.addProperty("currency", "EUR");
        a.addProperty("CountryID", intOr(c, "CountryID", 105));
        a.addProperty("CurrencyID", 1);
        a.addProperty("PaymentGateway", "stripe");
        a.addProperty("PaymentProcessID", "PLAN" + intOr(c, "ConsumerID", 0) + "-" + server.table("planPayments").size());
        a.addProperty("ConsumerID", intOr(c, "ConsumerID", 0));
        a.addProperty("Status", "false");
        server.table("planPayments").add(a);
        return a;
    }

    /** The customisation question of the custom plan (301): one choice, priced per option. */
    private static JsonArray questions(int planId) {
        JsonArray list = new JsonArray();
        if (planId != 301) return list;
        JsonObject q = new JsonObject();
        q.addProperty("QuestionID", 1);
        q.addProperty("PlanID", planId);
        q.addProperty("Priority", 1);
        q.addProperty("MultiSelectApplicable", false);
        q.addProperty("IsOptional", false);
        q.addProperty("CanSkipNextPriority", true);
        q.addProperty("Active", true);
        q.addProperty("Title", "What should the cover include?");
        q.addProperty("ReviewTitle", "Cover");
        JsonArray answers = new JsonArray();
        String[] names = {"Cracked screen", "Cracked screen and liquid damage"};
        for (int i = 0; i < names.length; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("QuestionAnswerID", 11 + i);
            a.addProperty("QuestionID", 1);
            a.addProperty("DisplayValue", names[i]);
            a.addProperty("OptionValue", names[i]);
            a.addProperty("OptionPrice", questionAnswerPrice(11 + i));
            a.addProperty("Active", true);
            answers.add(a);
        }
        q.add("Answers", answers);
        list.add(q);
        return list;
    }

    private static double questionAnswerPrice(int questionAnswerId) {
        return questionAnswerId == 11 ? 29.0 : questionAnswerId == 12 ? 49.0 : 0.0;
    }

    private Object planQuestions(BackendServer.Call c) {
        JsonArray all = new JsonArray();
        if (c.body.has("PlanArray") && c.body.get("PlanArray").isJsonArray()) {
            for (JsonElement id : c.body.getAsJsonArray("PlanArray")) all.addAll(questions(id.getAsInt()));
        }
        JsonObject r = new JsonObject();
        r.add("Questions", all);
        r.add("Dependencies", new JsonArray());
        return r;
    }

    // ---- catalogue -------------------------------------------------------------------------

    static JsonObject plan(int id, int group, String name, String type, double price, int countryId, boolean requiresCode) {
        JsonObject p = new JsonObject();
        p.addProperty("PlanID", id);
        p.addProperty("SoldPlanID", 0);
        p.addProperty("Group", group);
        p.addProperty("PlanName", name);
        p.addProperty("PlanDisplayName", name);
        p.addProperty("PlanHeader", name);
        p.addProperty("PlanType", type);
        p.addProperty("PlanDescription", name + " for your device");
        p.addProperty("PlanPrice", price);
        p.addProperty("planAmount", price);
        p.addProperty("CountryID", countryId);
        p.addProperty("CurrencyID", 1);
        p.addProperty("CurrencyCode", "EUR");
        p.addProperty("PlanValidity", "12 months");
        p.addProperty("Status", -2);
        p.addProperty("NoOfRepairsAllowed", 2);
        p.addProperty("NoOfRepairsUsed", 0);
        p.addProperty("Active", true);
        p.addProperty("AllowPlanCreation", false);
        JsonObject config = new JsonObject();
        config.addProperty("PlanType", type);
        config.addProperty("PlanName", name);
        config.addProperty("RequiresDateOfPurchase", true);
        config.addProperty("RequiresActivationCode", requiresCode);
        config.addProperty("RequiresProductPurchaseCost", false);
        // the warranty activated with a code needs the screen (mirror) test first
        config.addProperty("RequiresMirrorTest", requiresCode);
        config.addProperty("SkipEligibilityCheck", false);
        config.addProperty("IsCustomPlan", "Custom".equals(type));
        JsonObject activation = new JsonObject();
        if (!requiresCode) activation.addProperty("InsurerDisclaimer", "Underwritten by Alrelio Insurance");
        config.add("activation", activation);
        p.add("PlanConfig", config);
        // every plan here can be claimed on: its claims start with this introduction
        JsonArray intro = new JsonArray();
        for (String text : new String[]{"A claim on " + name + " has an admin fee of @ADMIN_FEE", "Keep the device and its bill at hand"}) {
            JsonObject item = new JsonObject();
            item.addProperty("Image", "");
            item.addProperty("Text", text);
            intro.add(item);
        }
        p.add("claimIntro", intro);
        return p;
    }

    /** The enrollment plan (one subscription covering several devices); sold, not bought through the catalogue. */
    static JsonObject enrollmentPlan(int countryId) {
        JsonObject p = plan(501, 4, "Family Protect", "ENROLLMENT", 4.99, countryId, false);
        p.addProperty("BillingDuration", "Monthly");
        p.addProperty("PlanBenefits", "Accidental damage;Liquid damage");
        return p;
    }

    JsonArray catalogue(int countryId) {
        JsonArray groups = new JsonArray();
        groups.add(group(1, plan(101, 1, "Screen Protection", "Protect", 49.0, countryId, false),
                plan(102, 1, "Accidental Damage Cover", "Protect", 89.0, countryId, false)));
        groups.add(group(2, plan(201, 2, "Extended Warranty", "Secure", 0.0, countryId, true)));
        groups.add(group(3, plan(301, 3, "Custom Screen Cover", "Custom", 0.0, countryId, false)));
        return groups;
    }

    private static JsonObject group(int groupId, JsonObject... plans) {
        JsonObject g = new JsonObject();
        g.addProperty("Group", groupId);
        g.addProperty("GroupStatus", -2);
        JsonArray list = new JsonArray();
        for (JsonObject p : plans) list.add(p);
        g.add("PlanObject", list);
        return g;
    }

    JsonObject findPlan(int planId, int countryId) {
        for (JsonElement g : catalogue(countryId)) {
            for (JsonElement p : g.getAsJsonObject().getAsJsonArray("PlanObject")) {
                if (p.getAsJsonObject().get("PlanID").getAsInt() == planId) return p.getAsJsonObject();
            }
        }
        return planId == 501 ? enrollmentPlan(countryId) : null;
    }

    static int intOr(BackendServer.Call c, String name, int def) {
        try {
            String v = c.str(name);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A purchase date in yyyy-MM-dd (a longer timestamp is cut to its date), or null. */
    static LocalDate date(String s) {
        if (s == null || s.length() < 10) return null;
        try {
            return LocalDate.parse(s.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Plans can be bought for a device bought within the last year; a future date fits none. */
    static String dateProblem(String dateOfPurchase) {
        LocalDate dop = date(dateOfPurchase);
        if (dop == null) return "Please enter the date of purchase";
        if (dop.isAfter(LocalDate.now())) return "The date of purchase can't be in the future";
        if (dop.isBefore(LocalDate.now().minusYears(1))) return "Your device was bought more than a year ago";
        return null;
    }

    private Object eligiblePlans(BackendServer.Call c) throws BackendServer.Failure {
        String dop = c.str("DateOfPurchase");
        if (dop != null && !dop.isEmpty() && dateProblem(dop) != null) throw new BackendServer.Failure(dateProblem(dop));
        return catalogue(intOr(c, "CountryID", 105));
    }

    private Object planPrices(BackendServer.Call c) {
        JsonArray prices = new JsonArray();
        for (JsonElement g : catalogue(intOr(c, "CountryID", 105))) {
            for (JsonElement e : g.getAsJsonObject().getAsJsonArray("PlanObject")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject price = new JsonObject();
                price.addProperty("PlanPriceID", p.get("PlanID").getAsInt() * 10);
                price.addProperty("PlanID", p.get("PlanID").getAsInt());
                price.addProperty("PlanGroupID", p.get("Group").getAsInt());
                price.addProperty("PlanPrice", p.get("PlanPrice").getAsDouble());
                price.addProperty("CurrencyCode", "EUR");
                price.addProperty("CurrencySymbol", "€");
                price.addProperty("Active", true);
                prices.add(price);
            }
        }
        return prices;
    }

    private Object planDocuments(BackendServer.Call c) {
        int planId = intOr(c, "EntityValue", intOr(c, "PlanID", 0));
        JsonArray docs = new JsonArray();
        if (findPlan(planId, 105) == null) return docs;
        String[][] kinds = {{"IPID", "Insurance product information"}, {"TnC", "Terms and conditions"}};
        for (String[] k : kinds) {
            JsonObject d = new JsonObject();
            d.addProperty("PlanID", planId);
            d.addProperty("PlanDocumentType", k[0]);
            d.addProperty("PlanDocumentDisplayText", k[1]);
            d.addProperty("DocumentURL", server.baseUrl() + "docs/" + planId + "/" + k[0] + ".pdf");
            d.addProperty("DocumentExtension", "pdf");
            docs.add(d);
        }
        return docs;
    }

    private Object purchaseEligibility(BackendServer.Call c) throws BackendServer.Failure {
        int planId = intOr(c, "PlanID", 0);
        JsonObject plan = findPlan(planId, intOr(c, "CountryID", 105));
        if (plan == null) throw new BackendServer.Failure("No such plan");
        // the app may send no date (the device alone is checked then)
        String dop = c.str("DateOfPurchase");
        String problem = dop == null || dop.isEmpty() ? null : dateProblem(dop);
        JsonObject r = new JsonObject();
        r.addProperty("IsPurchasedAllowed", problem == null);
        r.addProperty("Message", problem == null ? "Your device is eligible" : problem);
        JsonArray eligible = new JsonArray();
        if (problem == null) eligible.add(plan);
        r.add("EligiblePlans", eligible);
        return r;
    }

    private JsonObject newSoldPlan(JsonObject plan, BackendServer.Call c, int status, String code) {
        List<JsonObject> sold = server.table("soldPlans");
        JsonObject sp = new JsonObject();
        synchronized (sold) {
            sp.addProperty("soldPlanID", 5000 + sold.size() + 1);
            sold.add(sp);
        }
        sp.addProperty("planID", plan.get("PlanID").getAsInt());
        sp.addProperty("consumerProductID", intOr(c, "ConsumerProductID", 0));
        sp.addProperty("consumerID", intOr(c, "ConsumerID", 0));
        sp.addProperty("dateOfPurchase", c.str("DateOfPurchase") != null ? c.str("DateOfPurchase") : c.str("DeviceDateOfPurchase"));
        sp.addProperty("planAmount", plan.get("PlanPrice").getAsDouble());
        sp.addProperty("status", status);
        if (code != null) sp.addProperty("planActivationCode", code);
        // the other routes read the stored lower-case names; the app's SoldPlan reads the capitalised ones
        for (String k : new String[]{"soldPlanID", "planID", "consumerProductID", "consumerID", "dateOfPurchase", "planAmount", "status", "planActivationCode"})
            if (sp.has(k)) sp.add(Character.toUpperCase(k.charAt(0)) + k.substring(1), sp.get(k));
        JsonObject shown = plan.deepCopy();
        JsonObject meta = new JsonObject();
        meta.addProperty("PlanHeader", plan.get("PlanName").getAsString());
        shown.add("planMeta", meta);
        sp.add("plan", shown);
        sp.addProperty("ValidityDate", java.time.LocalDate.now().plusYears(1) + "T12:00:00.000Z"); // the server's date-time form
        sp.addProperty("Group", plan.get("Group").getAsInt());
        sp.addProperty("PlanType", plan.get("PlanType").getAsString());
        sp.addProperty("CountryID", plan.get("CountryID").getAsInt());
        JsonObject eligible = plan.deepCopy();
        eligible.addProperty("SoldPlanID", sp.get("soldPlanID").getAsInt());
        eligible.addProperty("PriceDifference", plan.get("PlanPrice").getAsDouble());
        JsonArray list = new JsonArray();
        list.add(eligible);
        sp.add("eligiblePlans", list);
        if (status == 1) cover(server, sp);
        return sp;
    }

    /** A plan in force covers its device: the device's GroupSoldPlanID names the sold plan. */
    static void cover(BackendServer s, JsonObject sp) {
        for (JsonObject p : s.table("consumerProducts")) {
            if (DeviceRoutes.num(p, "ConsumerProductID") == DeviceRoutes.num(sp, "consumerProductID")) {
                p.addProperty("GroupSoldPlanID", DeviceRoutes.num(sp, "soldPlanID"));
            }
        }
    }

    /**
     * The plans of a paid plan charge (PlanArray, for ConsumerProductID) are in force: the device's sold
     * plan waiting for payment is made active, or a sold plan is made for it.
     */
    static void paid(BackendServer s, BackendServer.Call c) {
        PlanRoutes routes = new PlanRoutes();
        routes.server = s;
        JsonArray bought = c.body.has("PlanArray") && c.body.get("PlanArray").isJsonArray() ? c.body.getAsJsonArray("PlanArray") : new JsonArray();
        for (JsonElement e : bought) {
            int planId = e.isJsonObject() ? DeviceRoutes.num(e.getAsJsonObject(), "PlanID") : 0;
            JsonObject plan = routes.findPlan(planId, 105);
            if (plan == null) continue;
            JsonObject waiting = null;
            for (JsonObject sp : s.table("soldPlans")) {
                if (DeviceRoutes.num(sp, "planID") == planId && DeviceRoutes.num(sp, "status") == -1
                        && DeviceRoutes.num(sp, "consumerProductID") == intOr(c, "ConsumerProductID", 0)) waiting = sp;
            }
            if (waiting == null) {
                routes.newSoldPlan(plan, c, 1, null);
            } else {
                waiting.addProperty("status", 1);
                waiting.addProperty("Status", 1);
                cover(s, waiting);
            }
        }
    }

    /** A sold plan waiting for payment (status -1) for the plan asked for. */
    private Object createSoldPlan(BackendServer.Call c) throws BackendServer.Failure {
        int planId = intOr(c, "PlanID", 0);
        if (planId == 0 && c.body.has("PlanArray") && c.body.get("PlanArray").isJsonArray()
                && c.body.getAsJsonArray("PlanArray").size() > 0) {
            planId = c.body.getAsJsonArray("PlanArray").get(0).getAsJsonObject().get("PlanID").getAsInt();
        }
        JsonObject plan = findPlan(planId, intOr(c, "CountryID", 105));
        if (plan == null) throw new BackendServer.Failure("No such plan");
        String problem = dateProblem(c.str("DateOfPurchase"));
        if (problem != null) throw new BackendServer.Failure(problem);
        JsonObject r = new JsonObject();
        r.addProperty("isNewPlan", true);
        r.add("soldPlan", newSoldPlan(plan, c, -1, null));
        return r;
    }

    private JsonObject issuedCode(String code) {
        if (code == null) return null;
        for (JsonObject c : server.table("activationCodes")) {
            if (c.get("Code").getAsString().equalsIgnoreCase(code.trim())) return c;
        }
        return null;
    }

    /** The plan group of an issued, unused code, with the code set on its plan. */
    private Object plansFromCode(BackendServer.Call c) throws BackendServer.Failure {
        JsonObject issued = issuedCode(c.str("Code"));
        if (issued == null) throw new BackendServer.Failure("Invalid activation code");
        if (issued.get("Used").getAsBoolean()) throw new BackendServer.Failure("This activation code has already been used");
        JsonObject plan = findPlan(issued.get("PlanID").getAsInt(), intOr(c, "CountryID", 105)).deepCopy();
        plan.addProperty("PlanActivationCode", issued.get("Code").getAsString());
        JsonArray groups = new JsonArray();
        groups.add(group(plan.get("Group").getAsInt(), plan));
        return groups;
    }

    /** Each code given is checked, used once and turned into an active sold plan. */
    private Object activate(BackendServer.Call c) throws BackendServer.Failure {
        JsonArray codes = new JsonArray();
        for (String key : new String[]{"ActivationCodes", "PlanArray", "VoucherCodes"}) {
            if (c.body.has(key) && c.body.get(key).isJsonArray()) codes.addAll(c.body.getAsJsonArray(key));
        }
        if (codes.size() == 0 && c.str("PlanActivationCode") != null) {
            JsonObject one = new JsonObject();
            one.addProperty("PlanActivationCode", c.str("PlanActivationCode"));
            codes.add(one);
        }
        String problem = dateProblem(c.str("DateOfPurchase"));
        if (problem != null) throw new BackendServer.Failure(problem);
        JsonArray results = new JsonArray();
        for (JsonElement e : codes) {
            String code = e.isJsonObject() && e.getAsJsonObject().has("PlanActivationCode")
                    ? e.getAsJsonObject().get("PlanActivationCode").getAsString()
                    : e.isJsonObject() && e.getAsJsonObject().has("ActivationCode") // the app's ActivationCode
                    ? e.getAsJsonObject().get("ActivationCode").getAsString() : e.isJsonPrimitive() ? e.getAsString() : null;
            JsonObject issued = issuedCode(code);
            JsonObject r = new JsonObject();
            JsonObject active = issued == null ? null : activePlanOfGroup(intOr(c, "ConsumerProductID", 0), issued.get("PlanID").getAsInt());
            if (active != null) {
                // the device already has this plan active: the code can only replace it (a plan change)
                r.addProperty("success", false);
                r.addProperty("msg", "Your device already has this plan");
                r.addProperty("statusCode", 400);
                r.add("data", changeOffer(active, findPlan(issued.get("PlanID").getAsInt(), 105), code));
            } else if (issued == null || issued.get("Used").getAsBoolean()) {
                r.addProperty("success", false);
                r.addProperty("msg", issued == null ? "Invalid activation code" : "This activation code has already been used");
                r.addProperty("statusCode", 400);
            } else {
                issued.addProperty("Used", true);
                JsonObject plan = findPlan(issued.get("PlanID").getAsInt(), 105);
                r.addProperty("success", true);
                r.addProperty("msg", "Plan activated");
                r.addProperty("statusCode", 200);
                r.add("data", newSoldPlan(plan, c, 1, code));
            }
            results.add(r);
        }
        if (results.size() == 0) throw new BackendServer.Failure("Please enter an activation code");
        for (JsonElement r : results) if (r.getAsJsonObject().get("success").getAsBoolean()) return results;
        BackendServer.Failure none = new BackendServer.Failure(results.get(0).getAsJsonObject().get("msg").getAsString());
        none.data = results;
        throw none;
    }

    /** The device's active sold plan (status 1) in the group of the plan, or null. */
    private JsonObject activePlanOfGroup(int consumerProductId, int planId) {
        JsonObject plan = findPlan(planId, 105);
        for (JsonObject sp : server.table("soldPlans")) {
            if (!sp.has("consumerProductID") || !sp.has("status") || !sp.has("Group")) continue;
            if (sp.get("consumerProductID").getAsInt() == consumerProductId && sp.get("status").getAsInt() == 1
                    && plan != null && sp.get("Group").getAsInt() == plan.get("Group").getAsInt()) return sp;
        }
        return null;
    }

    /** The device's sold plan (in the app's SoldPlan names) offering the code's plan in its place. */
    private static JsonObject changeOffer(JsonObject active, JsonObject plan, String code) {
        JsonObject offer = new JsonObject();
        offer.addProperty("SoldPlanID", active.get("soldPlanID").getAsInt());
        offer.addProperty("PlanID", active.get("planID").getAsInt());
        offer.addProperty("ConsumerProductID", active.get("consumerProductID").getAsInt());
        offer.addProperty("Status", 1);
        JsonObject eligible = plan.deepCopy();
        eligible.addProperty("PlanActivationCode", code);
        eligible.addProperty("ChangeStatus", 1);
        eligible.addProperty("PriceDifference", 0.0);
        eligible.addProperty("Title", "Plan already active");
        eligible.addProperty("DescriptionText", "Your @device already has " + plan.get("PlanName").getAsString() + ". Renew it with this code?");
        eligible.addProperty("ButtonText", "Renew plan");
        JsonArray list = new JsonArray();
        list.add(eligible);
        offer.add("eligiblePlans", list);
        return offer;
    }

    static JsonArray states() {
        String[] names = {"Bavaria", "Berlin", "Hamburg", "Hesse"};
        JsonArray list = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject st = new JsonObject();
            st.addProperty("State", names[i]);
            st.addProperty("StateCode", i + 1);
            st.addProperty("StateID", i + 1);
            list.add(st);
        }
        return list;
    }
}
