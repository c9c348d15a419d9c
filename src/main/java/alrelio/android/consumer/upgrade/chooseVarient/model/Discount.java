/*
 * Holds a discount's numeric value and label as read from JSON by Gson, and lets it travel between
 * Android components as a Parcelable.
 */
package alrelio.android.consumer.upgrade.chooseVarient.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Discount implements Parcelable {
	@SerializedName("value")
	@Expose
	private float value;
	@SerializedName("label")
	@Expose
	private String label;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parcel is written label first, then value, and the Parcel constructor reads in that
		// same order; reordering one side without the other would hand back swapped or corrupt
		// data.
		dest.writeString(this.label);
		dest.writeFloat(this.value);
	}

	public static final Parcelable.Creator<Discount> CREATOR = new Parcelable.Creator<Discount>() {
		@Override
		public Discount createFromParcel(Parcel source) {
			return new Discount(source);
		}

		@Override
		public Discount[] newArray(int size) {
			return new Discount[size];
		}
	};

	public Discount() {
	}

	protected Discount(Parcel in) {
		this.label = in.readString();
		this.value = in.readFloat();
	}
}
