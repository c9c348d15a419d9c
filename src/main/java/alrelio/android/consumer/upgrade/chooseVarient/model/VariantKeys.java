/*
 * Holds the colour, storage and RAM strings that Gson reads from the Default object of a model's
 * details, each left null when absent.
 */
package alrelio.android.consumer.upgrade.chooseVarient.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VariantKeys {
	@SerializedName("Colour")
	@Expose
	private String colour;
	@SerializedName("Storage")
	@Expose
	private String storage;
	@SerializedName("RAM")
	@Expose
	private String ram;

	public String getColour() {
		return colour;
	}

	public String getStorage() {
		return storage;
	}

	public String getRam() {
		return ram;
	}
}
