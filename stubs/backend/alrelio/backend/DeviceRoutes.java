/*
 * Backend stand-in routes for adding devices and ownership: the product catalogue (sub categories,
 * brands, products), adding devices, the consumer's device list, details, delete, serial/IMEI verification
 * and product documents. In memory: a device added is stored in table "consumerProducts" and then listed.
 * Not the real service.
 */
package alrelio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

/**
 * Serves device routes from memory, registered on the server by accept, which also puts the fixed
 * catalogue of three sub categories, four brands and five products into the app config as
 * "Products". Added devices go to the server table "consumerProducts" through store, which numbers
 * each one as the last stored ConsumerProductID plus one (1 when empty) and joins in its brand,
 * sub category and catalogue product. The details, delete, update and verify routes look devices
 * up by that id through find. num reads missing or non-numeric values as 0, and a 0 sub category
 * or brand lists the whole catalogue.
 */
public class DeviceRoutes implements Consumer<BackendServer> {

    /** Sub category id, name, supported modes (12 is the app's mobile category: IMEI checks). */
    private static final Object[][] SUB_CATEGORIES = {
            {12, "Mobile", new String[]{"repair", "install", "service"}},
            {2, "Laptop", new String[]{"repair", "service"}},
            {3, "Television", new String[]{"install", "service"}}};
    /** Brand id, name, sub category id. */
    private static final Object[][] BRANDS = {
            {1, "Acme", 12}, {2, "Zenit", 12}, {3, "Lumo", 2}, {4, "Vistar", 3}};
    /** Product id, name, brand id, sub category id. */
    private static final Object[][] PRODUCTS = {
            {101, "Acme One", 1, 12}, {102, "Acme Two", 1, 12}, {201, "Zenit Z5", 2, 12},
            {301, "Lumo Book 14", 3, 2}, {401, "Vistar 55 UHD", 4, 3}};

    private BackendServer server;

    @Override
    public void accept(BackendServer server) {
        this.server = server;
        // the add-device screens read the sub categories and their brands from the app config
        CoreRoutes.config(server).add("Products", subCategories());
        server.route("ConsumerProduct/getPlanSubCategories", call -> subCategories());
        server.route("ConsumerProduct/getPlanBrandsForSubcategories", call -> brands(num(call, "ProductSubCategoryID")));
        server.route("ConsumerProduct/getFilteredPlanProducts",
                call -> products(num(call, "ProductSubCategoryID"), num(call, "BrandID")));
        server.route("Product/fetchProductsByBrand", call -> {
            JsonObject wrapper = new JsonObject();
            wrapper.addProperty("BrandID", num(call, "BrandID"));
            wrapper.add("ProductList", products(num(call, "ProductSubCategoryID"), num(call, "BrandID")));
            return wrapper;
        });
        server.route("ConsumerProduct/getModelName", call -> {
            JsonArray names = new JsonArray();
            JsonObject product = productById(num(call, "ProductID"));
            if (product != null) {
                JsonObject name = new JsonObject();
                name.addProperty("ModelName", product.get("ProductName").getAsString());
                names.add(name);
            }
            return names;
        });
        server.route("ConsumerProduct/addDevice", call -> addDevice(call.body, true));
        server.route("ConsumerProduct/addUnsupportedDevice", call -> addDevice(call.body, false));
        server.route("Consumer/addDefaultDevice", this::addDefaultDevice);
        server.route("ConsumerProduct/verifyAndCreateProduct", this::verifyAndCreate);
        server.route("ConsumerProduct/updateConsumerProduct", call -> update(call));
        server.route("ConsumerProduct/setProductDetailsForUnregisteredProducts", call -> update(call));
        server.route("ConsumerProduct/getConsumerProductDetails", call -> {
            JsonObject product = find(num(call, "ConsumerProductID"));
            if (product == null) throw new BackendServer.Failure("Device not found");
            return product;
        });
        server.route("ConsumerProduct/getDevices", call -> {
            int consumerId = num(call, "ConsumerID");
            JsonArray supported = new JsonArray();
            JsonArray unsupported = new JsonArray();
            for (JsonObject p : devices()) {
                if (num(p, "ConsumerID") != consumerId) continue;
                (p.get("IsSupported").getAsBoolean() ? supported : unsupported).add(p);
            }
            JsonObject data = new JsonObject();
            data.add("supportedDevices", supported);
            data.add("unSupportedDevices", unsupported);
            return data;
        });
        server.route("ConsumerProduct/deleteConsumerProduct", call -> {
            JsonObject product = find(num(call, "ConsumerProductID"));
            if (product == null) throw new BackendServer.Failure("Device not found");
            synchronized (devices()) {
                devices().remove(product);
            }
            return product;
        });
        server.route("ConsumerProductDocument/retrieveProductDocs", call -> {
            int id = num(call, "ConsumerProductID");
            JsonArray docs = new JsonArray();
            for (JsonObject doc : server.table("productDocuments")) {
                if (num(doc, "ConsumerProductID") == id) docs.add(doc);
            }
            return docs;
        });
        server.route("ConsumerProductDocument/addProductDocs", call -> {
            JsonElement body = JsonParser.parseString(new String(call.rawBody, StandardCharsets.UTF_8));
            JsonArray docs = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
            if (docs.size() == 0) throw new BackendServer.Failure("No documents");
            List<JsonObject> table = server.table("productDocuments");
            JsonArray added = new JsonArray();
            synchronized (table) {
                for (JsonElement e : docs) {
                    JsonObject doc = e.getAsJsonObject().deepCopy();
                    doc.addProperty("ConsumerProductDocumentID", table.size() + 1);
                    doc.addProperty("IsActive", true);
                    table.add(doc);
                    added.add(doc);
                }
            }
            return added;
        });
    }

    /** The catalogue as app config "Products": each sub category with its "Brand" list. */
    public static JsonArray subCategories() {
        JsonArray list = new JsonArray();
        for (Object[] s : SUB_CATEGORIES) {
            JsonObject sub = subCategory((Integer) s[0]);
            sub.add("Brand", brands((Integer) s[0]));
            list.add(sub);
        }
        return list;
    }

    static JsonObject subCategory(int id) {
        for (Object[] s : SUB_CATEGORIES) {
            if ((Integer) s[0] != id) continue;
            JsonObject sub = new JsonObject();
            sub.addProperty("ProductSubCategoryID", id);
            sub.addProperty("ProductSubCategory", (String) s[1]);
            sub.addProperty("DisplayName", (String) s[1]);
            sub.addProperty("ProductCategoryID", 1);
            JsonArray modes = new JsonArray();
            for (String m : (String[]) s[2]) modes.add(m);
            sub.add("SupportedModes", modes);
            sub.add("ServiceCategory", modes.deepCopy());
            return sub;
        }
        return null;
    }

    static JsonArray brands(int subCategoryId) {
        JsonArray list = new JsonArray();
        for (Object[] b : BRANDS) {
            if ((Integer) b[2] == subCategoryId || subCategoryId == 0) list.add(brand((Integer) b[0]));
        }
        return list;
    }

    static JsonObject brand(int id) {
        for (Object[] b : BRANDS) {
            if ((Integer) b[0] != id) continue;
            JsonObject brand = new JsonObject();
            brand.addProperty("BrandID", id);
            brand.addProperty("BrandName", (String) b[1]);
            return brand;
        }
        return null;
    }

    static JsonArray products(int subCategoryId, int brandId) {
        JsonArray list = new JsonArray();
        for (Object[] p : PRODUCTS) {
            if ((subCategoryId == 0 || (Integer) p[3] == subCategoryId) && (brandId == 0 || (Integer) p[2] == brandId)) {
                list.add(productById((Integer) p[0]));
            }
        }
        return list;
    }

    static JsonObject productById(int id) {
        for (Object[] p : PRODUCTS) {
            if ((Integer) p[0] != id) continue;
            JsonObject product = new JsonObject();
            product.addProperty("ProductID", id);
            product.addProperty("ProductName", (String) p[1]);
            product.addProperty("BrandID", (Integer) p[2]);
            product.addProperty("ProductSubCategoryID", (Integer) p[3]);
            product.addProperty("ProductCategoryID", 1);
            product.addProperty("IsSupported", true);
            return product;
        }
        return null;
    }

    List<JsonObject> devices() {
        return server.table("consumerProducts");
    }

    JsonObject find(int consumerProductId) {
        synchronized (devices()) {
            for (JsonObject p : devices()) {
                if (num(p, "ConsumerProductID") == consumerProductId) return p;
            }
        }
        return null;
    }

    /** A new consumer product from the request, joined with the catalogue entries it names. */
    private JsonObject addDevice(JsonObject body, boolean supported) throws BackendServer.Failure {
        if (num(body, "ConsumerID") == 0) throw new BackendServer.Failure("ConsumerID is required");
        JsonObject product = body.deepCopy();
        JsonObject catalogue = productById(num(body, "ProductID"));
        if (catalogue != null) {
            product.addProperty("BrandID", num(catalogue, "BrandID"));
            product.addProperty("ProductSubCategoryID", num(catalogue, "ProductSubCategoryID"));
        } else if (supported && num(body, "ProductID") != 0) {
            throw new BackendServer.Failure("Unknown product");
        }
        return store(product, supported);
    }

    JsonObject store(JsonObject product, boolean supported) {
        synchronized (devices()) {
            product.addProperty("ConsumerProductID", devices().size() == 0 ? 1
                    : num(devices().get(devices().size() - 1), "ConsumerProductID") + 1);
            product.addProperty("IsSupported", supported);
            product.addProperty("IsActive", true);
            join(product);
            devices().add(product);
        }
        return product;
    }

    /** Adds the nested brand, sub category and product objects the app reads names from. */
    static void join(JsonObject product) {
        JsonObject brand = brand(num(product, "BrandID"));
        if (brand != null) product.add("brand", brand);
        JsonObject sub = subCategory(num(product, "ProductSubCategoryID"));
        if (sub != null) product.add("ProductSubcategory", sub);
        JsonObject catalogue = productById(num(product, "ProductID"));
        if (catalogue != null) {
            product.add("product", catalogue);
            // the catalogue product's name is its model name too (getModelName answers it)
            for (String k : new String[]{"ProductName", "ModelNo"}) {
                if (!product.has(k) || product.get(k).isJsonNull()) product.addProperty(k, catalogue.get("ProductName").getAsString());
            }
        }
    }

    /** This handset: found again by its unique id or serial, else added as a Mobile device. */
    private Object addDefaultDevice(BackendServer.Call call) throws BackendServer.Failure {
        int consumerId = num(call, "ConsumerID");
        String imei = call.str("ProductUniqueID");
        String serial = call.str("DownloadedDeviceUniqueKey");
        synchronized (devices()) {
            for (JsonObject p : devices()) {
                if (num(p, "ConsumerID") == consumerId && (same(p, "ProductUniqueID", imei) || same(p, "DownloadedDeviceUniqueKey", serial))) {
                    return p;
                }
            }
        }
        JsonObject product = call.body.deepCopy();
        product.addProperty("ProductSubCategoryID", 12);
        product.addProperty("IsAppDownlodedDevice", true);
        product.remove("Brand");
        return addDevice(product, true);
    }

    private static boolean same(JsonObject p, String key, String value) {
        return value != null && !value.isEmpty() && p.has(key) && !p.get(key).isJsonNull() && value.equals(p.get(key).getAsString());
    }

    /**
     * The number must be a 15-digit IMEI passing the Luhn check, or a serial of 5 to 20 letters and
     * digits. The verified device is created, or the existing one (ConsumerProductID) updated.
     */
    private Object verifyAndCreate(BackendServer.Call call) throws BackendServer.Failure {
        String number = call.str("imeiOrSerial");
        if (number == null || number.trim().isEmpty()) throw new BackendServer.Failure("Please enter IMEI or serial number");
        number = number.trim();
        boolean isImei = number.matches("\\d+");
        if (isImei ? !(number.length() == 15 && luhn(number)) : !number.matches("[A-Za-z0-9]{5,20}")) {
            throw new BackendServer.Failure("Invalid IMEI or serial number");
        }
        synchronized (devices()) {
            for (JsonObject p : devices()) {
                if (num(p, "ConsumerProductID") != num(call, "ConsumerProductID")
                        && (same(p, "ProductUniqueID", number) || same(p, "DownloadedDeviceUniqueKey", number))) {
                    throw new BackendServer.Failure("This device is already registered");
                }
            }
        }
        JsonObject existing = find(num(call, "ConsumerProductID"));
        JsonObject product = existing != null ? existing : call.body.deepCopy();
        product.addProperty(isImei ? "ProductUniqueID" : "DownloadedDeviceUniqueKey", number);
        product.addProperty("IsVerified", true);
        if (existing != null) return existing;
        product.remove("imeiOrSerial");
        JsonObject catalogue = productById(num(call, "ProductID"));
        if (catalogue != null) product.addProperty("ProductSubCategoryID", num(catalogue, "ProductSubCategoryID"));
        if (num(product, "ConsumerID") == 0) throw new BackendServer.Failure("ConsumerID is required");
        return store(product, true);
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Copies the request's fields onto the stored device it names. */
    private Object update(BackendServer.Call call) throws BackendServer.Failure {
        JsonObject product = find(num(call, "ConsumerProductID"));
        if (product == null) throw new BackendServer.Failure("Device not found");
        // the app sends the changed fields nested under "updateObj"
        JsonObject fields = call.body.has("updateObj") && call.body.get("updateObj").isJsonObject()
                ? call.body.getAsJsonObject("updateObj") : call.body;
        synchronized (devices()) {
            for (String key : fields.keySet()) {
                if (!key.equals("ConsumerProductID") && !key.equals("ConsumerID")) product.add(key, fields.get(key));
            }
            join(product);
        }
        return product;
    }

    static int num(BackendServer.Call call, String name) {
        String v = call.str(name);
        return toInt(v);
    }

    static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? 0 : toInt(e.getAsString());
    }

    private static int toInt(String v) {
        if (v == null || v.isEmpty()) return 0;
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
