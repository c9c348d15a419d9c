/*
 * Backend stand-in routes of service request scheduling: service modes and centres for a
 * device and place, the issue list and price card of a sub-category, time slots, and the raise /
 * reschedule calls. A raised request is stored in "serviceRequests" (as the claim routes do), with
 * its log, and can then be tracked through TrackRoutes.
 */
package alrelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Consumer;

public class ServiceRoutes implements Consumer<BackendServer> {

    /** Issue catalogue: category, issue, level (1 cheapest .. 3 dearest). */
    private static final Object[][] ISSUES = {
            {"Display", "Screen cracked", 3}, {"Display", "Touch not working", 2}, {"Display", "Lines on screen", 2},
            {"Battery", "Battery drains fast", 1}, {"Battery", "Not charging", 2},
            {"Audio", "No sound from speaker", 1}, {"Audio", "Microphone not working", 1},
            {"Camera", "Camera not focusing", 2}};

    /** Service modes offered: ServiceTypeID, type, description. */
    private static final Object[][] MODES = {
            {1, "Pick Up", "We collect the device from your address"},
            {2, "Carry In", "Visit a service centre near you"},
            {3, "On-site", "An engineer visits you"},
            {25, "Self Courier", "Send the device by a courier of your choice"}};

    private BackendServer server;

    @Override
    public void accept(BackendServer s) {
        this.server = s;
        s.route("Issuemaster/getIssuesList", c -> {
            int sub = num(c, "ProductSubCategoryID");
            if (sub == 0) throw new BackendServer.Failure("Please select a device category");
            JsonArray list = new JsonArray();
            for (int i = 0; i < ISSUES.length; i++) {
                JsonObject issue = new JsonObject();
                issue.addProperty("ProductSubCategoryIssueID", sub * 100 + i + 1);
                issue.addProperty("Issue", (String) ISSUES[i][1]);
                issue.addProperty("IssueText", (String) ISSUES[i][1]);
                issue.addProperty("DisplayText", (String) ISSUES[i][1]);
                issue.addProperty("IssueLevel", (Integer) ISSUES[i][2]);
                issue.addProperty("Category", (String) ISSUES[i][0]);
                issue.addProperty("FrequentIssue", i < 3 ? 1 : 0);
                list.add(issue);
            }
            return list;
        });
        s.route("ProductPricechart/getPriceCard", c -> {
            int sub = num(c, "ProductSubCategoryID");
            int brand = num(c, "BrandID");
            if (sub == 0) throw new BackendServer.Failure("No price card for this device");
            // levels grow with the level; the brand moves the card a little
            double base = 500 + (brand % 10) * 50;
            JsonObject card = new JsonObject();
            card.addProperty("ProductPriceChartID", sub * 1000 + brand);
            card.addProperty("ProductSubCategoryID", sub);
            card.addProperty("BrandID", brand);
            card.addProperty("Level1", base);
            card.addProperty("Level2", base * 2);
            card.addProperty("Level3", base * 4);
            card.addProperty("PremiumCharge", 0);
            card.addProperty("PickupDrop", 0);
            card.addProperty("CountryID", 105);
            card.addProperty("CurrencyID", 1);
            card.addProperty("CurrencyCode", "INR");
            JsonObject model = new JsonObject();
            model.add("priceCard", card);
            return model;
        });
        s.route("ConsumerServicerequest/getServiceAvailabilityWithLocations", c -> {
            if (num(c, "ConsumerProductID") == 0 && num(c, "ConsumerServiceRequestID") == 0) {
                throw new BackendServer.Failure("Please select a device");
            }
            JsonObject r = new JsonObject();
            JsonArray modes = new JsonArray();
            for (Object[] m : MODES) {
                JsonObject mode = new JsonObject();
                mode.addProperty("ServiceTypeID", (Integer) m[0]);
                mode.addProperty("Type", (String) m[1]);
                mode.addProperty("Description", (String) m[2]);
                mode.addProperty("IsAvailable", true);
                modes.add(mode);
            }
            r.add("modes", modes);
            r.addProperty("DefaultMode", 1);
            JsonArray centres = centres(c);
            r.add("serviceLocations", centres);
            r.add("dropOffLocations", new JsonArray());
            // the centres a self-courier parcel is sent to
            r.add("selfCourierServiceLocations", centres);
            r.addProperty("serviceLocationCount", centres.size());
            r.addProperty("isServiceable", true);
            r.add("VendorList", vendors());
            r.add("dropOffVendorList", new JsonArray());
            r.addProperty("IsAdvanceChargeApplicable", 0);
            return r;
        });
        s.route("ConsumerServicerequest/getServiceLocationsForCarryIn", this::centres);
        s.route("CarryIn/getServiceLocationsForAPR", c -> {
            JsonObject r = new JsonObject();
            r.add("serviceLocations", centres(c));
            return r;
        });
        s.route("Logistics/getCourierVendorList", c -> vendors());
        s.route("ConsumerServicerequest/getSlot", c -> slots());
        s.route("ConsumerServicerequest/rescheduleSlots", c -> slots());

        s.route("ConsumerServicerequest/scheduleRequest", c -> raise(c, 3));
        s.route("ConsumerServicerequest/pickupdropRequest", c -> raise(c, 1));
        s.route("ConsumerServicerequest/carryInRequest", c -> raise(c, 2));
        s.route("ConsumerServicerequest/raiseNormalRepair", c -> raise(c, 0));
        s.route("ConsumerServicerequest/scheduleRepair", c -> raise(c, 0));
        s.route("SelfCourier/raiseSelfCourierRequest", c -> raise(c, 25));

        s.route("ConsumerServicerequest/rescheduleRequest", c -> {
            JsonObject r = TrackRoutes.request(server, c);
            String when = c.str("ScheduledDateTime");
            if (when == null || when.isEmpty()) throw new BackendServer.Failure("Please select a slot");
            r.addProperty("ScheduledDateTime", when);
            copy(c.body, r, "ScheduledFromTime", "ScheduledToTime");
            TrackRoutes.log(r, "Request rescheduled", "Your request was rescheduled to " + when);
            return r;
        });
        s.route("ConsumerServicerequest/convertDropOffToPickup", c -> {
            JsonObject r = TrackRoutes.request(server, c);
            r.addProperty("ServiceTypeID", 1);
            copy(c.body, r, "ScheduledDateTime", "ScheduledFromTime", "ScheduledToTime", "Address", "Lat", "Lng");
            TrackRoutes.log(r, "Pickup scheduled", "A pickup was scheduled for your device");
            return r;
        });
        s.route("ConsumerServicerequest/updateServiceLocation", c -> {
            JsonObject r = TrackRoutes.request(server, c);
            if (num(c, "PartnerServiceLocationID") == 0) throw new BackendServer.Failure("Please select a service centre");
            r.addProperty("PartnerServiceLocationID", num(c, "PartnerServiceLocationID"));
            TrackRoutes.log(r, "Service centre changed", "The drop-off centre was changed");
            return r;
        });
        s.route("ConsumerServicerequest/routeServiceRequest", c -> raise(c, 44));
        s.route("ConsumerServicerequest/addMoreIssues", c -> {
            JsonObject r = TrackRoutes.request(server, c);
            JsonElement issues = c.body.get("Issues");
            if (issues == null || !issues.isJsonArray() || issues.getAsJsonArray().size() == 0) {
                throw new BackendServer.Failure("Please select an issue");
            }
            JsonArray all = r.has("Issues") && r.get("Issues").isJsonArray() ? r.getAsJsonArray("Issues") : new JsonArray();
            all.addAll(issues.getAsJsonArray());
            r.add("Issues", all);
            return null;
        });
        s.route("ConsumerServicerequest/getAdvanceDetails", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("IsAdvanceChargeApplicable", false);
            r.addProperty("AdvanceAmount", 0);
            return r;
        });
        s.route("ConsumerProduct/getPurchaseHistory", c -> {
            // the device's sold plans (as the plan routes store them), paid ones only
            JsonArray list = new JsonArray();
            for (JsonObject sp : server.table("soldPlans")) {
                if (num(sp, "consumerProductID") != num(c, "ConsumerProductID") || num(sp, "status") == -1) continue;
                JsonObject plan = sp.getAsJsonArray("eligiblePlans").get(0).getAsJsonObject().deepCopy();
                plan.addProperty("consumerProductID", num(sp, "consumerProductID"));
                plan.addProperty("Status", num(sp, "status"));
                plan.add("CreatedDate", sp.get("dateOfPurchase"));
                list.add(plan);
            }
            return list;
        });
        s.route("OnlinePayment/getAdvancePay", c -> TrackRoutes.payable(server, num(c, "ConsumerServiceRequestID"), "0"));
    }

    /** Stores a raised request (body fields, or those of a nested ConsumerServiceRequest). */
    private Object raise(BackendServer.Call c, int defaultType) throws BackendServer.Failure {
        JsonObject r = new JsonObject();
        JsonElement nested = c.body.get("ConsumerServiceRequest");
        if (nested != null && nested.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> e : nested.getAsJsonObject().entrySet()) r.add(e.getKey(), e.getValue());
        }
        for (java.util.Map.Entry<String, JsonElement> e : c.body.entrySet()) {
            if (!e.getKey().equals("ConsumerServiceRequest")) r.add(e.getKey(), e.getValue());
        }
        if (num(r, "ConsumerProductID") == 0) throw new BackendServer.Failure("Please select a device");
        int type = num(r, "ServiceTypeID") == 0 ? defaultType : num(r, "ServiceTypeID");
        boolean scheduled = type == 1 || type == 3 || type == 44 || type == 49;
        String when = r.has("ScheduledDateTime") && !r.get("ScheduledDateTime").isJsonNull() ? r.get("ScheduledDateTime").getAsString() : "";
        if (scheduled && when.isEmpty()) throw new BackendServer.Failure("Please select a slot");
        if (type == 2 && num(r, "PartnerServiceLocationID") == 0) throw new BackendServer.Failure("Please select a service centre");
        List<JsonObject> requests = server.table("serviceRequests");
        synchronized (requests) {
            int id = 9000 + requests.size() + 1;
            r.addProperty("ConsumerServiceRequestID", id);
            r.addProperty("ReferenceID", "REQ" + id);
            requests.add(r);
        }
        r.addProperty("ServiceTypeID", type);
        r.addProperty("Status", "Request raised");
        r.addProperty("CreatedDate", iso(Calendar.getInstance()));
        TrackRoutes.log(r, "Request raised", "Your request " + r.get("ReferenceID").getAsString() + " was raised");
        return r;
    }

    /** Three centres around the place asked for (Lat/Lng), nearest first. */
    private JsonArray centres(BackendServer.Call c) {
        double lat = dbl(c.str("Lat"), 12.97);
        double lng = dbl(c.str("Lng"), 77.59);
        JsonArray list = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            JsonObject sc = new JsonObject();
            sc.addProperty("PartnerServiceLocationID", 500 + i);
            sc.addProperty("PartnerID", 50 + i);
            sc.addProperty("ServiceLocationName", "Service Centre " + i);
            sc.addProperty("NameOfFirm", "Alrelio Care " + i);
            sc.addProperty("address", i + " Main Road");
            sc.addProperty("Zipcode", 560000 + i);
            sc.addProperty("ContactNo1", "08000000" + i);
            sc.addProperty("Lat", lat + 0.01 * i);
            sc.addProperty("Lng", lng + 0.01 * i);
            sc.addProperty("distance", 1.5 * i);
            sc.addProperty("WorkingFrom", "10:00");
            sc.addProperty("WorkingTo", "19:00");
            sc.addProperty("WorkingDays", "Mon-Sat");
            sc.addProperty("BrandAuthorised", 1);
            sc.addProperty("rating", "4");
            sc.addProperty("ServiceLocationCode", "SC" + i);
            list.add(sc);
        }
        return list;
    }

    private static JsonArray vendors() {
        JsonArray list = new JsonArray();
        String[] names = {"BlueDart", "Delhivery"};
        for (int i = 0; i < names.length; i++) {
            JsonObject v = new JsonObject();
            v.addProperty("VendorID", i + 1);
            v.addProperty("VendorName", names[i]);
            v.addProperty("Priority", i + 1);
            list.add(v);
        }
        return list;
    }

    /** The next three days, each with a morning, an afternoon and an evening slot. */
    private static JsonArray slots() {
        JsonArray days = new JsonArray();
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        String[][] times = {{"10:00:00", "13:00:00", "10 AM - 1 PM"}, {"13:00:00", "16:00:00", "1 PM - 4 PM"}, {"16:00:00", "19:00:00", "4 PM - 7 PM"}};
        for (int d = 0; d < 3; d++) {
            JsonObject date = new JsonObject();
            date.addProperty("date", iso(day));
            date.addProperty("day", new SimpleDateFormat("dd", Locale.US).format(day.getTime()));
            date.addProperty("Day", new SimpleDateFormat("EEE", Locale.US).format(day.getTime()));
            date.addProperty("month", new SimpleDateFormat("MMM", Locale.US).format(day.getTime()));
            date.addProperty("isActive", true);
            JsonArray slots = new JsonArray();
            for (String[] t : times) {
                JsonObject slot = new JsonObject();
                slot.addProperty("StartTime", t[0]);
                slot.addProperty("StartTimeVal", t[0]);
                slot.addProperty("EndTime", t[1]);
                slot.addProperty("EndTimeVal", t[1]);
                slot.addProperty("IsActive", true);
                slot.addProperty("displayTime", t[2]);
                slots.add(slot);
            }
            date.add("slots", slots);
            days.add(date);
            day.add(Calendar.DATE, 1);
        }
        return days;
    }

    static String iso(Calendar c) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(c.getTime());
    }

    private static void copy(JsonObject from, JsonObject to, String... names) {
        for (String n : names) if (from.has(n)) to.add(n, from.get(n));
    }

    private static double dbl(String v, double def) {
        try {
            return v == null || v.isEmpty() ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int num(BackendServer.Call call, String name) {
        return DeviceRoutes.num(call, name);
    }

    static int num(JsonObject o, String name) {
        return DeviceRoutes.num(o, name);
    }
}
