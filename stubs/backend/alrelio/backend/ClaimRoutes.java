/*
 * Stand-in routes of the claims area: the customer's plans for a claim, claim eligibility, damage
 * types, high-risk and rejection checks, decision matrix, raising a claim or a request under a plan, request
 * documents and the product's bill documents. Not the real service: in memory. Plans come from the sold
 * plans that PlanRoutes stored ("soldPlans"); raised requests go to "serviceRequests" (so they can be
 * tracked), documents to "requestDocs". Each sold plan has two coverages (COVERAGES); the decision matrix is
 * on for a coverage whose claims skip approval.
 */
package alrelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Consumer;

public final class ClaimRoutes implements Consumer<BackendServer> {

    static final String[] DAMAGES = {"Screen damage", "Liquid damage", "Body damage", "Other"};

    /** Each sold plan's coverages: name, and whether a claim on it skips approval (then the decision matrix decides). */
    static final String[][] COVERAGES = {{"Accidental damage", "true"}, {"Liquid damage", "false"}};

    private BackendServer server;

    @Override
    public void accept(BackendServer s) {
        server = s;
        s.route("ConsumerProduct/fetchCustomerPlans", this::customerPlans);
        s.route("Claim/checkClaimEligibility", this::claimEligibility);
        s.route("ConsumerServicerequestDetails/getTypesOfDamages", c -> {
            JsonArray list = new JsonArray();
            for (int i = 0; i < DAMAGES.length; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("DamageID", i + 1);
                d.addProperty("DisplayText", DAMAGES[i]);
                list.add(d);
            }
            return list;
        });
        s.route("ConsumerServicerequest/checkForHighRiskRequest", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("highRiskRequest", false);
            return r;
        });
        s.route("Claim/checkAndRejectClaim", c -> {
            JsonObject r = new JsonObject();
            JsonObject sp = soldPlan(server, PlanRoutes.intOr(c, "SoldPlanID", 0));
            r.addProperty("claimRejected", sp == null || sp.get("status").getAsInt() != 1);
            r.addProperty("consumerServiceRequestId", 0);
            return r;
        });
        s.route("ReplacementRequest/getValueOfDecisionMatrix", c -> {
            JsonObject r = new JsonObject();
            int k = PlanRoutes.intOr(c, "PlanCoverageID", 0);
            r.addProperty("IsDecisionMatrixEnabled", k >= 1 && k <= COVERAGES.length && Boolean.parseBoolean(COVERAGES[k - 1][1]));
            return r;
        });
        s.route("ConsumerServicerequest/raiseNewClaim", c -> raise(c, true));
        s.route("ConsumerServicerequest/createRequest", c -> raise(c, false));
        s.route("ConsumerServicerequest/requestDocs", c -> {
            JsonElement docs = com.google.gson.JsonParser.parseString(new String(c.rawBody, java.nio.charset.StandardCharsets.UTF_8));
            if (!docs.isJsonArray() || docs.getAsJsonArray().size() == 0) throw new BackendServer.Failure("No documents");
            for (JsonElement d : docs.getAsJsonArray()) s.table("requestDocs").add(d.getAsJsonObject());
            return null;
        });
    }

    /** The sold plan of that id in PlanRoutes' table "soldPlans", or null. */
    static JsonObject soldPlan(BackendServer server, int soldPlanId) {
        for (JsonObject sp : server.table("soldPlans")) {
            if (sp.get("soldPlanID").getAsInt() == soldPlanId) return sp;
        }
        return null;
    }

    static JsonObject coverage(JsonObject sp, int claimsRaised) {
        return coverage(sp, claimsRaised, 1);
    }

    static JsonArray coverages(JsonObject sp, int claimsRaised) {
        JsonArray covs = new JsonArray();
        for (int k = 1; k <= COVERAGES.length; k++) covs.add(coverage(sp, claimsRaised, k));
        return covs;
    }

    static JsonObject coverage(JsonObject sp, int claimsRaised, int k) {
        JsonObject cov = new JsonObject();
        int id = sp.get("soldPlanID").getAsInt();
        boolean canClaim = sp.get("status").getAsInt() == 1 && claimsRaised < 2;
        cov.addProperty("SoldPlanCoverageID", id * 10 + k);
        cov.addProperty("PlanCoverageID", k);
        cov.addProperty("PlanCoverageDisplayName", COVERAGES[k - 1][0]);
        cov.addProperty("Title", COVERAGES[k - 1][0]);
        cov.addProperty("SkipClaimApproval", Boolean.parseBoolean(COVERAGES[k - 1][1]));
        cov.addProperty("IsUnderCoolingPeriod", false);
        cov.addProperty("IsEligible", canClaim);
        cov.addProperty("CanRaiseClaim", canClaim);
        cov.addProperty("RequiresClaimForm", true);
        cov.addProperty("RequiresIssueSelection", false);
        cov.addProperty("Status", 1);
        JsonObject details = new JsonObject();
        details.addProperty("SumInsured", sp.get("planAmount").getAsDouble() * 10);
        cov.add("soldPlanclaimDetails", details);
        return cov;
    }

    private int claimsRaised(int soldPlanId) {
        int n = 0;
        for (JsonObject r : server.table("serviceRequests")) {
            if (r.has("SoldPlanID") && r.get("SoldPlanID").getAsInt() == soldPlanId && r.get("IsClaim").getAsBoolean()) n++;
        }
        return n;
    }

    /** The product's sold plans, grouped as plan groups, each with its coverages. */
    private Object customerPlans(BackendServer.Call c) {
        int productId = PlanRoutes.intOr(c, "ConsumerProductID", 0);
        JsonArray groups = new JsonArray();
        for (JsonObject sp : server.table("soldPlans")) {
            if (sp.get("consumerProductID").getAsInt() != productId) continue;
            JsonObject plan = sp.getAsJsonArray("eligiblePlans").get(0).getAsJsonObject().deepCopy();
            plan.addProperty("SoldPlanID", sp.get("soldPlanID").getAsInt());
            plan.addProperty("Status", sp.get("status").getAsInt());
            plan.addProperty("consumerProductID", productId);
            plan.add("soldPlanCoverages", coverages(sp, claimsRaised(sp.get("soldPlanID").getAsInt())));
            JsonObject g = new JsonObject();
            g.addProperty("Group", plan.get("Group").getAsInt());
            g.addProperty("GroupStatus", 1);
            JsonArray list = new JsonArray();
            list.add(plan);
            g.add("PlanObject", list);
            groups.add(g);
        }
        return groups;
    }

    /** A claim can be raised on an active sold plan with claims left (two per plan). */
    private Object claimEligibility(BackendServer.Call c) throws BackendServer.Failure {
        int soldPlanId = PlanRoutes.intOr(c, "SoldPlanID", 0);
        JsonObject sp = soldPlan(server, soldPlanId);
        if (sp == null) throw new BackendServer.Failure("No such plan");
        JsonObject cov = coverage(sp, claimsRaised(soldPlanId));
        boolean eligible = cov.get("IsEligible").getAsBoolean();
        JsonObject r = new JsonObject();
        r.addProperty("IsEligible", eligible);
        r.addProperty("CanRaiseClaim", eligible);
        r.addProperty("Title", eligible ? "You can raise a claim" : "No claims left on this plan");
        r.addProperty("Description", eligible ? "Choose what happened to your device" : "This plan can't be claimed on any more");
        r.addProperty("ButtonText", "Okay");
        r.addProperty("HideDialog", eligible);
        r.addProperty("skipDialog", eligible);
        JsonObject soldPlan = sp.getAsJsonArray("eligiblePlans").get(0).getAsJsonObject().deepCopy();
        soldPlan.addProperty("SoldPlanID", soldPlanId);
        soldPlan.addProperty("Status", sp.get("status").getAsInt());
        r.add("soldPlan", soldPlan);
        r.add("soldPlanCoverages", coverages(sp, claimsRaised(soldPlanId)));
        r.add("soldPlanclaimDetails", cov.get("soldPlanclaimDetails"));
        return r;
    }

    /** Stores the request and answers it with its new ID and reference. */
    private Object raise(BackendServer.Call c, boolean claim) throws BackendServer.Failure {
        int productId = PlanRoutes.intOr(c, "ConsumerProductID", 0);
        if (productId == 0) throw new BackendServer.Failure("Please select a device");
        int soldPlanId = PlanRoutes.intOr(c, "SoldPlanID", 0);
        if (claim) {
            JsonObject sp = soldPlan(server, soldPlanId);
            if (sp == null || !coverage(sp, claimsRaised(soldPlanId)).get("IsEligible").getAsBoolean()) {
                throw new BackendServer.Failure("This plan can't be claimed on");
            }
        }
        List<JsonObject> requests = server.table("serviceRequests");
        JsonObject r = c.body.deepCopy();
        synchronized (requests) {
            int id = 9000 + requests.size() + 1;
            r.addProperty("ConsumerServiceRequestID", id);
            r.addProperty("ReferenceID", (claim ? "CLM" : "REQ") + id);
            requests.add(r);
        }
        r.addProperty("ConsumerProductID", productId);
        r.addProperty("SoldPlanID", soldPlanId);
        r.addProperty("IsClaim", claim);
        r.addProperty("Status", claim ? "Claim raised" : "Service initiated");
        return r;
    }
}
