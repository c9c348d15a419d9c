/*
 * Gson target for a product selection: lists of product subcategory IDs, product IDs and content
 * items, read from the keys named in the annotations. Each list stays null when its key is absent
 * from the JSON, so callers must check for null before iterating.
 */
package alrelio.android.consumer.addDevice.gsx.details;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ProductSelection {
    @SerializedName(value = "ProductSubcategoryIDs")
    private ArrayList<Integer> productSubcategoryIds = null;

    @SerializedName(value = "Content")
    private ArrayList<ContentItem> content = null;

    @SerializedName(value = "ProductIDs")
    private ArrayList<Integer> productIds = null;

    public ArrayList<Integer> getProductSubcategoryIds() {
        return productSubcategoryIds;
    }

    public ArrayList<ContentItem> getContent() {
        return content;
    }

    public void setContent(ArrayList<ContentItem> content) {
        this.content = content;
    }

    public ArrayList<Integer> getProductIds() {
        return productIds;
    }
}
