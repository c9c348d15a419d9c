/*
 * Stand-in routes (not the real service) for the shared screens of common/: deleting a document shown
 * in the image preview (product and service-request documents; user documents are in UserRoutes) and
 * the proof-of-damage instructions that start the video verification. In memory, built from the requests.
 */
package alrelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Consumer;

public class CommonRoutes implements Consumer<BackendServer> {

    @Override
    public void accept(BackendServer s) {
        s.route("ConsumerProductDocument/deleteProductDocs", call ->
                delete(s.table("productDocuments"), "ConsumerProductDocumentID", call));
        s.route("ConsumerServicerequestDocument/deleteServiceDocs", call ->
                delete(s.table("requestDocs"), "ConsumerServiceRequestDocumentID", call));
        // A consumer's like (or dislike) of a guide post shown in WebFragment: one feedback per consumer
        // and post, replaced by the latest; the answer counts the post's feedbacks of that status.
        s.route("GuidePosts/consumerFeedbackOnPost", call -> {
            String consumer = call.str("ConsumerID"), post = call.str("post_id"), status = call.str("PostStatusID");
            if (post == null || status == null) throw new BackendServer.Failure("post_id and PostStatusID are required");
            List<JsonObject> table = s.table("postFeedback");
            synchronized (table) {
                table.removeIf(f -> post.equals(f.get("post_id").getAsString()) && String.valueOf(consumer).equals(f.has("ConsumerID") ? f.get("ConsumerID").getAsString() : "null"));
                table.add(call.body.deepCopy());
                long count = table.stream().filter(f -> post.equals(f.get("post_id").getAsString())
                        && status.equals(f.get("PostStatusID").getAsString())).count();
                JsonObject data = new JsonObject();
                data.addProperty("post_id", post);
                data.addProperty("PostStatusID", status);
                data.addProperty("Count", count);
                return data;
            }
        });
        s.route("ConsumerServiceRequest/getServicetypeDetails", call -> {
            String subCategory = call.str("ProductSubCategoryID");
            if (subCategory == null || subCategory.isEmpty()) throw new BackendServer.Failure("ProductSubCategoryID is required");
            // Instructions stored for the subcategory (table "serviceTypeInstructions") come first; else
            // the stand-in's own two steps for recording the damage.
            JsonArray instructions = new JsonArray();
            for (JsonObject i : s.table("serviceTypeInstructions")) {
                if (subCategory.equals(i.get("ProductSubCategoryID").getAsString())) instructions.add(i.deepCopy());
            }
            if (instructions.size() == 0) {
                instructions.add(instruction("Show the device", "Record the whole device, front and back, in good light."));
                instructions.add(instruction("Show the damage", "Hold the camera close to the damaged part for a few seconds."));
            }
            JsonObject data = new JsonObject();
            data.addProperty("Action", call.str("Action"));
            data.add("Instructions", instructions);
            data.add("SelfCourierInstructions", new JsonArray());
            data.addProperty("PickupInstructionsDisclaimer", "Keep the video under one minute.");
            return data;
        });
    }

    private static Object delete(List<JsonObject> table, String key, BackendServer.Call call) throws BackendServer.Failure {
        String id = call.str(key);
        synchronized (table) {
            for (JsonObject doc : table) {
                if (doc.has(key) && doc.get(key).getAsString().equals(id)) {
                    table.remove(doc);
                    return null;
                }
            }
        }
        throw new BackendServer.Failure("Document not found");
    }

    private static JsonObject instruction(String title, String description) {
        JsonObject i = new JsonObject();
        i.addProperty("Title", title);
        i.addProperty("Description", description);
        return i;
    }
}
