/*
 * Backend stand-in routes of tracking, invoices, payments and after the request. They read
 * and move on the requests stored in "serviceRequests" (raised through ServiceRoutes or the claim
 * routes): tracking state and log, details, cancel, courier and documents, BER choice,
 * replacement and payout, invoice / estimate, rating. Payment gateways can't be reached: every
 * payment answers unpaid; a test may mark a request paid by adding its id to the "paidRequests"
 * table itself, or by giving the Stripe stand-in a source (a Stripe charge with it is then paid).
 */
package alrelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.function.Consumer;

public class TrackRoutes implements Consumer<BackendServer> {

    private BackendServer server;

    @Override
    public void accept(BackendServer s) {
        this.server = s;
        s.route("ConsumerServicerequest/trackRequest", c -> track(request(s, c)));
        s.route("ConsumerServicerequest/requestDetails", c -> {
            JsonObject r = request(s, c);
            JsonObject d = new JsonObject();
            for (String n : new String[]{"ConsumerServiceRequestID", "ConsumerID", "ConsumerProductID", "ServiceTypeID",
                    "Description", "Address", "Landmark", "Status", "ScheduledDateTime", "ScheduledFromTime",
                    "ScheduledToTime", "CreatedDate", "ReferenceID"}) {
                if (r.has(n)) d.add(n, r.get(n));
            }
            d.add("issues", r.has("Issues") ? r.get("Issues") : new JsonArray());
            // the request's device as stored, with its catalogue product, brand and sub category
            JsonObject device = device(s, r);
            JsonObject product = device.has("product") ? device.getAsJsonObject("product").deepCopy() : new JsonObject();
            if (device.has("ProductName")) product.add("ProductName", device.get("ProductName"));
            d.add("product", product);
            if (device.has("brand")) d.add("brand", device.get("brand"));
            if (device.has("ProductSubcategory")) d.add("productSubcategory", device.get("ProductSubcategory"));
            return d;
        });
        s.route("ConsumerServicerequest/cancelRequest", c -> {
            JsonObject r = request(s, c);
            if (closed(r)) throw new BackendServer.Failure("This request can no longer be cancelled");
            r.addProperty("Status", "Service cancelled");
            log(r, "Service cancelled", "Your request was cancelled" + remark(c));
            return null;
        });
        s.route("ConsumerProduct/getDeviceDetails", c -> device(s, request(s, c)));
        s.route("ConsumerServicerequest/getLogisticsRequestDetails", c -> {
            JsonObject r = request(s, c);
            JsonObject d = new JsonObject();
            d.addProperty("ConsumerServiceRequestID", DeviceRoutes.num(r, "ConsumerServiceRequestID"));
            d.addProperty("WaybillNumber", r.has("WayBillNumber") ? r.get("WayBillNumber").getAsString() : "");
            d.addProperty("Vendor", r.has("VendorName") ? r.get("VendorName").getAsString() : "");
            // the pickup documents (packing slip, label) to print, each a PDF of this request
            JsonArray docs = new JsonArray();
            for (String doc : new String[]{"Packing slip", "Label"}) {
                JsonObject pdf = new JsonObject();
                pdf.addProperty("ImageText", doc);
                pdf.addProperty("ImageUrl", s.baseUrl() + "documents/" + DeviceRoutes.num(r, "ConsumerServiceRequestID")
                        + "/" + doc.replace(' ', '-').toLowerCase() + ".pdf");
                docs.add(pdf);
            }
            d.add("logisticsDocs", docs);
            return d;
        });
        s.route("ConsumerServicerequest/sendLogisticsDoc", c -> {
            request(s, c);
            String email = c.str("EmailID");
            if (email == null || !email.contains("@")) throw new BackendServer.Failure("Please enter a valid email");
            s.table("mails").add(mail(email, "Pickup documents", DeviceRoutes.num(c, "ConsumerServiceRequestID")));
            return null;
        });
        s.route("CarryIn/generateToken", c -> {
            JsonObject r = request(s, c);
            int token = 100 + DeviceRoutes.num(r, "ConsumerServiceRequestID") % 900;
            r.addProperty("Token", String.valueOf(token));
            log(r, "Token generated", "Your token at the service centre is " + token);
            JsonObject t = new JsonObject();
            t.addProperty("Token", String.valueOf(token));
            return t;
        });

        // courier and documents
        s.route("SelfCourier/getMaximumAllowedCourierAmount", c -> {
            JsonObject a = new JsonObject();
            a.addProperty("Charge", 500);
            a.addProperty("CurrencyCode", "INR");
            a.addProperty("CurrencySymbol", "\u20b9");
            return a;
        });
        s.route("SelfCourier/updateCourierDetails", c -> {
            JsonObject r = request(s, c);
            String awb = c.str("WaybillNumber");
            if (awb == null || awb.trim().isEmpty()) throw new BackendServer.Failure("Please enter the AWB number");
            r.addProperty("WayBillNumber", awb);
            if (c.str("VendorName") != null) r.addProperty("VendorName", c.str("VendorName"));
            r.addProperty("Status", "Device dispatched");
            log(r, "Device dispatched", "Courier details received: " + awb);
            return null;
        });
        s.route("RequestDocument/getDocumentDetails", c -> {
            JsonObject r = request(s, c);
            JsonArray docs = new JsonArray();
            if (!r.has("DocumentsSubmitted")) {
                JsonObject d = new JsonObject();
                d.addProperty("PendingDocID", 1);
                d.addProperty("ConsumerServiceRequestID", DeviceRoutes.num(r, "ConsumerServiceRequestID"));
                d.addProperty("DocumentID", 11);
                // the invoice is pending until a document for it was submitted (createRequestDocuments)
                JsonArray received = new JsonArray();
                for (JsonObject doc : s.table("requestDocs")) {
                    if (DeviceRoutes.num(doc, "ConsumerServiceRequestID") == DeviceRoutes.num(r, "ConsumerServiceRequestID")
                            && DeviceRoutes.num(doc, "DocumentID") == 11) received.add(doc);
                }
                d.addProperty("IsPendingDocument", received.size() == 0 ? 1 : 0);
                d.addProperty("Remark", "Invoice of the device");
                d.add("consumerServicerequestDocuments", received);
                JsonObject group = new JsonObject();
                group.addProperty("DocumentID", 11);
                group.addProperty("DocumentType", "Invoice");
                group.addProperty("HelpText", "A photo of the purchase invoice");
                d.add("document", group);
                docs.add(d);
            }
            return docs;
        });
        s.route("RequestDocument/createRequestDocuments", c -> {
            JsonElement body = com.google.gson.JsonParser.parseString(new String(c.rawBody, java.nio.charset.StandardCharsets.UTF_8));
            JsonArray docs = body.isJsonArray() ? body.getAsJsonArray()
                    : c.body.has("requestDocs") && c.body.get("requestDocs").isJsonArray() ? c.body.getAsJsonArray("requestDocs")
                    : c.body.has("documents") && c.body.get("documents").isJsonArray() ? c.body.getAsJsonArray("documents") : new JsonArray();
            if (docs.size() == 0) throw new BackendServer.Failure("No documents");
            for (JsonElement d : docs) if (d.isJsonObject()) s.table("requestDocs").add(d.getAsJsonObject());
            return null;
        });
        // file uploads: a URL to PUT the file to, then the PUT itself (stored under its path)
        s.route("FileUpload/getUrl", c -> {
            String name = c.str("FileName");
            if (name == null || name.isEmpty()) throw new BackendServer.Failure("No file name");
            return s.baseUrl() + "uploads/" + name + "?signature=" + Integer.toHexString(name.hashCode());
        });
        s.route("uploads", c -> {
            if (c.rawBody.length == 0) throw new BackendServer.Failure("Empty file");
            JsonObject file = new JsonObject();
            file.addProperty("path", c.path);
            file.addProperty("bytes", c.rawBody.length);
            file.addProperty("data", java.util.Base64.getEncoder().encodeToString(c.rawBody));
            s.table("uploads").add(file);
            return null;
        });
        s.route("ConsumerServicerequest/setDocumentStatus", c -> {
            JsonObject r = request(s, c);
            r.addProperty("DocumentsSubmitted", true);
            log(r, "Documents submitted", "Your documents were submitted");
            return null;
        });

        // BER, accessories, replacement and payout
        s.route("ConsumerServicerequest/getCurrentStatusScreenDisplayconfig", c -> {
            request(s, c);
            JsonArray options = new JsonArray();
            String[][] o = {{"Accept beyond-economic-repair and claim", "BER confirm"}, {"Repair at my own cost", "BER repair"}};
            for (String[] x : o) {
                JsonObject opt = new JsonObject();
                opt.addProperty("Title", x[0]);
                opt.addProperty("SectionHeading", x[0]);
                opt.addProperty("SectionDescription", "Your device is beyond economic repair");
                opt.addProperty("IsButton", true);
                opt.addProperty("AllowAction", true);
                opt.addProperty("NextAction", x[1]);
                options.add(opt);
            }
            return options;
        });
        s.route("ConsumerServicerequest/BERClaimRequest", c -> {
            JsonObject r = request(s, c);
            String status = c.str("Status");
            boolean complete = "true".equals(c.str("completeService"));
            r.addProperty("Status", complete ? "Service completed" : status == null || status.isEmpty() ? "BER accepted" : status);
            log(r, r.get("Status").getAsString(), "Your choice was recorded");
            return null;
        });
        s.route("ConsumerServicerequest/updateAccessoriesStatus", c -> {
            JsonObject r = request(s, c);
            log(r, "Accessories updated", "Your accessories choice was recorded");
            return null;
        });
        s.route("ConsumerServicerequest/replacementFulfillment", c -> {
            JsonObject r = request(s, c);
            String status = c.str("Status");
            r.addProperty("Status", status == null || status.isEmpty() ? "Replacement option selected" : status);
            if (c.body.has("Attributes")) r.add("Attributes", c.body.get("Attributes"));
            log(r, r.get("Status").getAsString(), "Your replacement choice was recorded");
            return null;
        });
        s.route("PayoutPayment/getPayoutModes", c -> {
            JsonArray modes = new JsonArray();
            String[][] m = {{"1", "BANK", "Bank transfer"}, {"2", "CHEQUE", "Cheque"}};
            for (String[] x : m) {
                JsonObject mode = new JsonObject();
                mode.addProperty("PaymentModeID", x[0]);
                mode.addProperty("PaymentMode", x[1]);
                mode.addProperty("DisplayText", x[2]);
                mode.addProperty("Description", x[2]);
                modes.add(mode);
            }
            return modes;
        });

        // invoice, estimate and payment
        s.route("ConsumerServicerequest/getInvoice", c -> invoice(request(s, c)));
        s.route("ConsumerServicerequest/getAmountPayableToConsumer", c -> invoice(request(s, c)));
        s.route("ConsumerServicerequest/updateEstimation", c -> {
            JsonObject r = request(s, c);
            int approved = DeviceRoutes.num(c, "IsApproved");
            r.addProperty("Status", approved == 1 ? "Estimation approved" : "Estimation rejected");
            log(r, r.get("Status").getAsString(), "Your decision on the estimate was recorded");
            return null;
        });
        s.route("OnlinePayment/getPay", c -> {
            JsonObject r = request(s, c);
            JsonObject a = payable(s, DeviceRoutes.num(c, "ConsumerServiceRequestID"), amount(r));
            // requests outside India (CountryID 105) are paid through Stripe, in US dollars
            int country = DeviceRoutes.num(r, "CountryID");
            if (country != 0 && country != 105) {
                a.addProperty("PaymentGateway", "stripe");
                a.remove("PaymentApiKey");
                a.addProperty("CountryID", country);
                a.addProperty("CurrencyCode", "USD");
                a.addProperty("currency", "USD");
            }
            return a;
        });
        s.route("OnlinePayment/getConsumerServicePaymentStatus", c -> payable(s, DeviceRoutes.num(c, "ConsumerServiceRequestID"), amount(request(s, c))));
        s.route("Consumer/emailInvoice", c -> {
            String email = c.str("Email") != null ? c.str("Email") : c.str("EmailID");
            if (email == null || !email.contains("@")) throw new BackendServer.Failure("Please enter a valid email");
            s.table("mails").add(mail(email, "Invoice", DeviceRoutes.num(c, "ConsumerServiceRequestID")));
            return null;
        });
        s.route("Consumer/emailPlanPurchaseInvoice", c -> {
            String email = c.str("Email") != null ? c.str("Email") : c.str("EmailID");
            if (email == null || !email.contains("@")) throw new BackendServer.Failure("Please enter a valid email");
            s.table("mails").add(mail(email, "Plan invoice", 0));
            return null;
        });
        s.route("OnlinePayment/addPaymentInfo", c -> {
            s.table("paymentInfo").add(c.body.deepCopy());
            return null;
        });
        // the gateways can't be reached: the payment is not confirmed
        s.route("OnlinePayment/postPaymentAction", c -> {
            throw new BackendServer.Failure("Payment not received");
        });
        s.route("OnlinePayment/razor/status", c -> {
            JsonObject status = new JsonObject(); // Razorpay can't be reached: the payment is reported failed
            status.addProperty("status", "failed");
            return status;
        });
        s.route("StripePayment/addSource", c -> {
            throw new BackendServer.Failure("Payment not received");
        });
        // a charge needs a source that Stripe made (its stand-in makes one only when a test gives it)
        s.route("StripePayment/charge", c -> {
            String source = c.str("stripeToken");
            if (source == null || source.isEmpty()) throw new BackendServer.Failure("Payment not received");
            JsonObject paid = new JsonObject();
            paid.addProperty("ConsumerServiceRequestID", DeviceRoutes.num(c, "ConsumerServiceRequestID"));
            paid.addProperty("SourceID", source);
            s.table("paidRequests").add(paid);
            // a plan purchase (no request): its plans are in force
            if (DeviceRoutes.num(c, "ConsumerServiceRequestID") == 0) PlanRoutes.paid(s, c);
            return null;
        });
        s.route("StripePayment/pollPaymentStatus", c -> {
            throw new BackendServer.Failure("Payment not received");
        });

        // rating
        s.route("ConsumerServicerequestFeedback/rateServiceRequest", c -> {
            JsonObject r = request(s, c);
            double rating = 0;
            try {
                rating = Double.parseDouble(c.str("Rating"));
            } catch (RuntimeException ignored) {
                // no rating
            }
            if (rating < 1 || rating > 5) throw new BackendServer.Failure("Please give a rating");
            r.addProperty("Rating", (int) rating);
            r.addProperty("IsRatedByConsumer", 1);
            JsonObject feedback = c.body.deepCopy();
            s.table("ratings").add(feedback);
            return null;
        });
    }

    /** The stored request named by ConsumerServiceRequestID (or ReferenceID). */
    static JsonObject request(BackendServer s, BackendServer.Call c) throws BackendServer.Failure {
        int id = DeviceRoutes.num(c, "ConsumerServiceRequestID");
        String ref = c.str("ReferenceID");
        for (JsonObject r : s.table("serviceRequests")) {
            if ((id != 0 && DeviceRoutes.num(r, "ConsumerServiceRequestID") == id)
                    || (id == 0 && ref != null && r.has("ReferenceID") && ref.equals(r.get("ReferenceID").getAsString()))) {
                return r;
            }
        }
        throw new BackendServer.Failure("No such request");
    }

    /** The stored device of a request. */
    static JsonObject device(BackendServer s, JsonObject r) throws BackendServer.Failure {
        for (JsonObject p : s.table("consumerProducts")) {
            if (DeviceRoutes.num(p, "ConsumerProductID") == DeviceRoutes.num(r, "ConsumerProductID")) return p;
        }
        throw new BackendServer.Failure("Device not found");
    }

    /** Adds a log entry (newest first) to a stored request. */
    static void log(JsonObject r, String status, String text) {
        JsonArray logs = r.has("Logs") && r.get("Logs").isJsonArray() ? r.getAsJsonArray("Logs") : new JsonArray();
        JsonObject entry = new JsonObject();
        entry.addProperty("ConsumerServiceRequestLogID", logs.size() + 1);
        entry.addProperty("ConsumerServiceRequestID", DeviceRoutes.num(r, "ConsumerServiceRequestID"));
        entry.addProperty("Status", status);
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.US).format(Calendar.getInstance().getTime());
        entry.addProperty("StatusDate", now);
        entry.addProperty("CreatedDate", now);
        JsonObject info = new JsonObject();
        info.addProperty("Status", status);
        info.addProperty("DisplayText", text);
        info.addProperty("HeaderText", status);
        boolean open = !closed(r);
        info.addProperty("isCancelable", open);
        info.addProperty("isReschedulable", open);
        info.addProperty("ShowInvoice", status.contains("completed"));
        info.addProperty("ShowRating", status.contains("completed"));
        info.addProperty("GroupId", 1);
        entry.add("DisplayInfo", info);
        JsonArray withNew = new JsonArray();
        withNew.add(entry);
        withNew.addAll(logs);
        r.add("Logs", withNew);
    }

    private static JsonObject track(JsonObject r) {
        JsonObject t = new JsonObject();
        for (String n : new String[]{"ReferenceID", "Status", "ServiceTypeID", "Address", "Lat", "Lng", "Zipcode",
                "WayBillNumber", "PlanCoverageID", "SoldPlanCoverageID", "SoldPlanID", "Rating"}) {
            if (r.has(n)) t.add(n, r.get(n));
        }
        t.addProperty("rating", DeviceRoutes.num(r, "Rating"));
        t.addProperty("IsRatedByConsumer", DeviceRoutes.num(r, "IsRatedByConsumer"));
        t.add("Logs", r.has("Logs") ? r.get("Logs") : new JsonArray());
        boolean open = !closed(r);
        t.addProperty("isCancelable", open);
        t.addProperty("isReschedulable", open);
        JsonArray groups = new JsonArray();
        String[] names = {"Request raised", "Device at centre", "Repair", "Delivered"};
        for (int i = 0; i < names.length; i++) {
            JsonObject g = new JsonObject();
            g.addProperty("groupId", i + 1);
            g.addProperty("groupName", names[i]);
            g.addProperty("state", i == 0 ? 1 : 0);
            g.addProperty("estimatedTime", "Within " + (i + 1) * 2 + " days"); // shown on the steps still to come
            groups.add(g);
        }
        t.add("groupDetail", groups);
        JsonObject product = new JsonObject();
        product.addProperty("ConsumerProductID", DeviceRoutes.num(r, "ConsumerProductID"));
        product.addProperty("ConsumerServiceRequestID", DeviceRoutes.num(r, "ConsumerServiceRequestID"));
        t.add("ConsumerProduct", product);
        return t;
    }

    private static boolean closed(JsonObject r) {
        String status = r.has("Status") && !r.get("Status").isJsonNull() ? r.get("Status").getAsString() : "";
        return status.matches("(?i).*(closed|completed|cancel).*");
    }

    /** Service charge by service type, plus 18 % tax. */
    private static float charge(JsonObject r) {
        int type = DeviceRoutes.num(r, "ServiceTypeID");
        return type == 3 ? 1200f : type == 1 ? 1000f : 800f;
    }

    /** The amount payable in the currency's minor units (paise, cents), as the gateways and the payment screens read it. */
    private static String amount(JsonObject r) {
        return String.valueOf(Math.round(charge(r) * 1.18f) * 100);
    }

    private static JsonObject invoice(JsonObject r) {
        float charge = charge(r);
        JsonObject inv = new JsonObject();
        inv.addProperty("ConsumerServiceRequestID", DeviceRoutes.num(r, "ConsumerServiceRequestID"));
        inv.add("ServiceCharge", param("Service charge", charge));
        inv.add("ConsumerAmount", param("Amount payable", Math.round(charge * 1.18f)));
        inv.add("TotalBilledAmount", param("Total", Math.round(charge * 1.18f)));
        JsonObject tax = new JsonObject();
        tax.addProperty("sign", 1);
        JsonArray values = new JsonArray();
        JsonObject gst = new JsonObject();
        gst.addProperty("GST", Math.round(charge * 0.18f));
        values.add(gst);
        tax.add("values", values);
        inv.add("serviceTax", tax);
        inv.addProperty("CountryID", 105);
        inv.addProperty("CurrencyID", 1);
        inv.addProperty("CurrencyCode", "INR");
        return inv;
    }

    private static JsonObject param(String name, float value) {
        JsonObject p = new JsonObject();
        p.addProperty("displayName", name);
        p.addProperty("value", value);
        return p;
    }

    /** What is payable for a request; "Status" is "true" only for a request a test marked paid. */
    static JsonObject payable(BackendServer s, int requestId, String amount) {
        boolean paid = false;
        for (JsonObject p : s.table("paidRequests")) paid |= DeviceRoutes.num(p, "ConsumerServiceRequestID") == requestId;
        JsonObject a = new JsonObject();
        a.addProperty("ConsumerServiceRequestID", requestId);
        a.addProperty("PaymentAmount", amount);
        a.addProperty("CurrencyCode", "INR");
        a.addProperty("currency", "INR");
        a.addProperty("CountryID", 105);
        a.addProperty("CurrencyID", 1);
        a.addProperty("PaymentGateway", "razorpay");
        // a Razorpay test-mode key id: the served checkout opens with it (and can't reach Razorpay here)
        a.addProperty("PaymentApiKey", "rzp_test_AlrelioStandIn");
        a.addProperty("PaymentProcessID", "PP" + requestId);
        a.addProperty("Status", String.valueOf(paid));
        return a;
    }

    private static JsonObject mail(String to, String what, int requestId) {
        JsonObject m = new JsonObject();
        m.addProperty("to", to);
        m.addProperty("what", what);
        m.addProperty("ConsumerServiceRequestID", requestId);
        return m;
    }

    private static String remark(BackendServer.Call c) {
        String remark = c.str("Remarks");
        return remark == null || remark.isEmpty() ? "" : " (" + remark + ")";
    }
}
