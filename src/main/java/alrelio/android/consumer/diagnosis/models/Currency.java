/*
 * Describes a currency, with an id, a code and a display symbol, read by Gson and passed between
 * Android components as a Parcelable that writes id, code and symbol in that order.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Currency of a country or of a trade-in amount: its ISO code (e.g. INR) and display symbol.
 */
public class Currency implements Parcelable {

    /**
     * The alternate names let Gson read either the camel-case key or the capitalised one into the
     * same field; when writing JSON, Gson uses only the first name.
     */
    @SerializedName(value = "currencyID", alternate = {"CurrencyID"})
    private int currencyID;
    @SerializedName(value = "currencyCode", alternate = {"CurrencyCode"})
    private String currencyCode;
    @SerializedName(value = "currencySymbol", alternate = {"CurrencySymbol"})
    private String currencySymbol;

    /**
     * Gson calls this constructor, so fields absent from the JSON keep 0 or null.
     */
    public Currency() {
    }

    protected Currency(Parcel in) {
        currencyID = in.readInt();
        currencyCode = in.readString();
        currencySymbol = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currencyID);
        dest.writeString(currencyCode);
        dest.writeString(currencySymbol);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Currency> CREATOR = new Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel in) {
            return new Currency(in);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };

    public int getCurrencyID() {
        return currencyID;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }
}
