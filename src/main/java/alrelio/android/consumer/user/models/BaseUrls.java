/*
 * Holds three base address strings that Gson fills from the JSON keys "core", "web" and "tradein".
 * As a Parcelable it can be passed between Android components, and CountryData nests it this way.
 */
package alrelio.android.consumer.user.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseUrls implements Parcelable {
	@SerializedName("core") private String core;
	@SerializedName("web") private String webApp;
	@SerializedName("tradein") private String tradeIn;

	public BaseUrls() {
	}

	/**
	 * Reads core, webApp and tradeIn in the same order writeToParcel writes them. If only one of
	 * the two orders changed, values would land in the wrong fields.
	 */
	protected BaseUrls(Parcel in) {
		core = in.readString();
		webApp = in.readString();
		tradeIn = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.core);
		dest.writeString(this.webApp);
		dest.writeString(this.tradeIn);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcel uses this to rebuild instances, for example when CountryData reads its nested
	 * baseUrls.
	 */
	public static final Creator<BaseUrls> CREATOR = new Creator<BaseUrls>() {
		@Override
		public BaseUrls createFromParcel(Parcel source) {
			return new BaseUrls(source);
		}

		@Override
		public BaseUrls[] newArray(int size) {
			return new BaseUrls[size];
		}
	};

	public String getCore() {
		return core;
	}

	public void setCore(String core) {
		this.core = core;
	}

	public String getWebApp() {
		return webApp;
	}

	public void setWebApp(String webApp) {
		this.webApp = webApp;
	}

	public String getTradeIn() {
		return tradeIn;
	}

	public void setTradeIn(String tradeIn) {
		this.tradeIn = tradeIn;
	}
}
