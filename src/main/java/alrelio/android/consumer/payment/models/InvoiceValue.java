/*
 * Holds an invoice entry as an int sign and a list of string-keyed maps. To parcel it, the list is
 * written as JSON text by Gson and parsed back through JsonAssetLoader on read.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.util.JsonAssetLoader;

public class InvoiceValue implements Parcelable {

    private int sign;
    /**
     * Starts as an empty list, which Gson keeps when the JSON has no values key.
     */
    private ArrayList<HashMap<String, Object>> values = new ArrayList<>();

    public InvoiceValue() {}

    protected InvoiceValue(Parcel in) {
        sign = in.readInt();
        // The anonymous TypeToken subclass keeps the generic list-of-maps type available at
        // runtime so the parser knows its target. The sign is read first because it is written
        // first.
        values = (ArrayList<HashMap<String, Object>>) JsonAssetLoader.fromJson(in.readString(), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
    }

    public static final Creator<InvoiceValue> CREATOR = new Creator<InvoiceValue>() {
        @Override
        public InvoiceValue createFromParcel(Parcel in) {
            return new InvoiceValue(in);
        }

        @Override
        public InvoiceValue[] newArray(int size) {
            return new InvoiceValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sign);
        // toJson turns the whole list into one string; a null list becomes the text null.
        dest.writeString(new Gson().toJson(values));
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public ArrayList<HashMap<String, Object>> getValues() {
        return values;
    }

    public void setValues(ArrayList<HashMap<String, Object>> values) {
        this.values = values;
    }
}
