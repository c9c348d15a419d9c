/*
 * A currency entry with an ID and a code, filled by Gson from the "CurrencyID" and "CurrencyCode"
 * keys. CountryData carries a list of these and parcels it.
 */
package alrelio.android.consumer.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CurrencyMeta implements Parcelable {

	@SerializedName("CurrencyID")
	private int currencyID;

	@SerializedName("CurrencyCode")
	private String currencyCode;

	/**
	 * Reads the ID and then the code, in the same order writeToParcel writes them.
	 */
	protected CurrencyMeta(Parcel in) {
		currencyID = in.readInt();
		currencyCode = in.readString();
	}

	/**
	 * CountryData passes this to createTypedArrayList to rebuild its currency list from a Parcel.
	 */
	public static final Creator<CurrencyMeta> CREATOR = new Creator<CurrencyMeta>() {
		@Override
		public CurrencyMeta createFromParcel(Parcel in) {
			return new CurrencyMeta(in);
		}

		@Override
		public CurrencyMeta[] newArray(int size) {
			return new CurrencyMeta[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(currencyID);
		dest.writeString(currencyCode);
	}

	public int getCurrencyID() {
		return currencyID;
	}

	public void setCurrencyID(int currencyID) {
		this.currencyID = currencyID;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public static Creator<CurrencyMeta> getCREATOR() {
		return CREATOR;
	}
}
