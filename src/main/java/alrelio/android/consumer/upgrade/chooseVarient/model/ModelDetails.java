/*
 * Describes a device model as parsed by Gson: its name, description, colour offers, storage and
 * RAM option lists, the default selection keys and the full list of purchasable variants. Any
 * field left out of the JSON stays null, so each list getter can return null and callers must
 * check before iterating.
 */
package alrelio.android.consumer.upgrade.chooseVarient.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelDetails {

	@SerializedName("Name")
	@Expose
	private String name;
	@SerializedName("Description")
	@Expose
	private String description;
	@SerializedName("Colour")
	@Expose
	private List<VariantOffer> colours = null;
	@SerializedName("Storage")
	@Expose
	private List<String> storage = null;
	@SerializedName("Default")
	@Expose
	private VariantKeys defaultKeys;
	@SerializedName("RAM")
	@Expose
	private List<String> ram = null;
	@SerializedName("VariantList")
	@Expose
	private List<ProductVariant> variants = null;

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public List<VariantOffer> getColours() {
		return colours;
	}

	public List<String> getStorage() {
		return storage;
	}

	public VariantKeys getDefaultKeys() {
		return defaultKeys;
	}

	public List<ProductVariant> getVariants() {
		return variants;
	}

    public List<String> getRam() {
        return ram;
    }
}
