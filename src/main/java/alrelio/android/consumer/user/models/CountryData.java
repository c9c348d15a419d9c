/*
 * Per-country settings that Gson fills from JSON and that travel between components as a
 * Parcelable, with nested CurrencyMeta items and BaseUrls. Several getters turn raw fields into
 * ready-to-use values with fallbacks: a "+"-prefixed phone code, lists of integer lengths parsed
 * from comma-separated strings, and base addresses that fall back to a fixed default when baseUrls
 * or its entries are missing. Callers therefore get a non-empty value from these getters even when
 * the JSON left the fields out.
 */
package alrelio.android.consumer.user.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountryData implements Parcelable{

	@SerializedName("CountryID")
	private int countryID;
	@SerializedName("CountryName")
	private String countryName;
	@SerializedName("FlagImageURL")
	private String flagImageURL;
	@SerializedName("PhoneCode")
	private String phoneCode;
	@SerializedName("CountryCode")
	private String countryCode;
	@SerializedName("CurrencyCode")
	private String currencyCode;
	@SerializedName("AllowedPinCodeLengths")
	private String allowedPinCodeLengths;
	@SerializedName("AllowedMobileLengths")
	private String allowedMobileLengths;
	@SerializedName("currencies")
	private ArrayList<CurrencyMeta> currencyMetas;
	@SerializedName("baseUrls")
	private BaseUrls baseUrls;

	public CountryData() {
	}

	/**
	 * Field order must match writeToParcel exactly. The typed list and the nested BaseUrls are
	 * read last because they are written last.
	 */
	protected CountryData(Parcel in) {
		countryID = in.readInt();
		countryName = in.readString();
		flagImageURL = in.readString();
		phoneCode = in.readString();
		countryCode = in.readString();
		currencyCode = in.readString();
		allowedPinCodeLengths = in.readString();
		allowedMobileLengths = in.readString();
		currencyMetas = in.createTypedArrayList(CurrencyMeta.CREATOR);
		baseUrls = in.readParcelable(BaseUrls.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in the order the Parcel constructor reads them. The flags are passed on to
	 * the nested BaseUrls.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(countryID);
		parcel.writeString(countryName);
		parcel.writeString(flagImageURL);
		parcel.writeString(phoneCode);
		parcel.writeString(countryCode);
		parcel.writeString(currencyCode);
		parcel.writeString(allowedPinCodeLengths);
		parcel.writeString(allowedMobileLengths);
		parcel.writeTypedList(currencyMetas);
		parcel.writeParcelable(baseUrls, i);
	}

	public int getCountryID() {
		return countryID;
	}

	public void setCountryID(int countryID) {
		this.countryID = countryID;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public String getFlagImageURL() {
		return flagImageURL;
	}

	public void setFlagImageURL(String flagImageURL) {
		this.flagImageURL = flagImageURL;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * Falls back to "91" when the stored code is null or empty. For example, null gives "+91" and
	 * "44" gives "+44".
	 */
	public String getPhoneCode() {
		return String.format("+%s", TextUtils.isEmpty(phoneCode) ? "91" : phoneCode);
	}

	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}

	public BaseUrls getBaseUrls() {
		return baseUrls;
	}

	public void setBaseUrls(BaseUrls baseUrls) {
		this.baseUrls = baseUrls;
	}

	/**
	 * Splits the stored string on commas, trims each piece and parses it. Pieces that do not parse
	 * are logged and skipped. For example, "6, 4,x" gives [6, 4], because "x" throws
	 * NumberFormatException. A null or empty field, or one with no valid pieces, gives [6]. A new
	 * list is built on each call, so changing it does not touch the stored string.
	 */
	public ArrayList<Integer> getAllowedPinCodeLengths() {
		ArrayList<Integer> allowedPinLengths = new ArrayList<>();
		if(!TextUtils.isEmpty(this.allowedPinCodeLengths)){
			for(String len: allowedPinCodeLengths.split(",")){
				try{
					allowedPinLengths.add(Integer.parseInt(len.trim()));
				}catch (NumberFormatException ex){
					Logger.d(ex.getLocalizedMessage());
				}
			}
		}

		// Guarantees callers at least one length to check against.
		if (allowedPinLengths.isEmpty())
			allowedPinLengths.add(6);

		return allowedPinLengths;
	}

	public void setAllowedPinCodeLengths(String allowedPinCodeLengths) {
		this.allowedPinCodeLengths = allowedPinCodeLengths;
	}

	/**
	 * Same parsing as getAllowedPinCodeLengths, but the default is 10. For example, "10,9" gives
	 * [10, 9], and ",," gives [10] because each empty piece fails to parse.
	 */
	public ArrayList<Integer> getAllowedMobileLengths() {
		ArrayList<Integer> allowedMobileLengths = new ArrayList<>();
		if(!TextUtils.isEmpty(this.allowedMobileLengths)){
			for(String len: this.allowedMobileLengths.split(",")){
				try{
					allowedMobileLengths.add(Integer.parseInt(len.trim()));
				}catch (NumberFormatException ex){
					Logger.d(ex.getLocalizedMessage());
				}
			}
		}

		if (allowedMobileLengths.isEmpty())
			allowedMobileLengths.add(10);

		return allowedMobileLengths;
	}

	public void setAllowedMobileLengths(String allowedMobileLengths) {
		this.allowedMobileLengths = allowedMobileLengths;
	}

	public static Creator<CountryData> getCREATOR() {
		return CREATOR;
	}

	public static final Creator<CountryData> CREATOR = new Creator<CountryData>() {
		@Override
		public CountryData createFromParcel(Parcel in) {
			return new CountryData(in);
		}

		@Override
		public CountryData[] newArray(int size) {
			return new CountryData[size];
		}
	};

	public ArrayList<CurrencyMeta> getCurrencyMetas() {
		return currencyMetas;
	}

	public void setCurrencyMetas(ArrayList<CurrencyMeta> currencyMetas) {
		this.currencyMetas = currencyMetas;
	}

	/**
	 * Uses baseUrls.core when baseUrls is present and core is non-empty. Otherwise it returns the
	 * fixed default address.
	 */
	public String getCoreBaseUrl() {
		return (getBaseUrls() != null &&
				!TextUtils.isEmpty(getBaseUrls().getCore())) ?
				getBaseUrls().getCore() : "https://node.example/coreapiv5/v5/";
	}

	/**
	 * Uses baseUrls.tradeIn when present and non-empty. Otherwise it appends "v1/" to whatever
	 * getCoreBaseUrl returns, so a missing tradeIn follows any configured core address.
	 */
	public String getTradeInBaseUrl() {
		return (getBaseUrls() != null &&
				!TextUtils.isEmpty(getBaseUrls().getTradeIn())) ?
				getBaseUrls().getTradeIn() : getCoreBaseUrl()+"v1/";
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
}
