/*
 * Describes one colour option as parsed by Gson: its name, a hex colour code and a list of image
 * sources, which stays null when the JSON omits ImageSrc.
 */
package alrelio.android.consumer.upgrade.chooseVarient.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VariantOffer {

	@SerializedName("Name")
	@Expose
	private String name;
	@SerializedName("HexCode")
	@Expose
	private String hexCode;
	@SerializedName("ImageSrc")
	@Expose
	private List<String> imageSrc = null;

	public String getName() {
		return name;
	}

	public String getHexCode() {
		return hexCode;
	}

	public List<String> getImageSrc() {
		return imageSrc;
	}
}
