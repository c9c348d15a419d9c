/*
 * Describes one accepted form of a device identifier as read from JSON, and checks values against
 * it. isWarrantyValidForProduct decides whether the form applies to a product, and isValidValue
 * whether a typed value fits it. The two lists are parcelled as Serializable objects, in the same
 * position in both Parcel methods.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * One accepted form of a device identifier (IMEI, serial): its type, length(s), pattern and the products it applies to.
 */
public class AllowedValue implements Parcelable {

    @SerializedName("Type")
    private String type;

    /**
     * Used only when supportedLengths is null or empty; 0 or less means any length.
     */
    @SerializedName("Length")
    private int length;

    /**
     * When this list is not empty it decides the length, and length is ignored.
     */
    @SerializedName("SupportedLengths")
    private ArrayList<Integer> supportedLengths;

    @SerializedName("Regex")
    private String regex;

    @SerializedName("Filter")
    private String filter;

    @SerializedName("ProductIDs")
    private ArrayList<Integer> productIDs;

    public AllowedValue() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public ArrayList<Integer> getSupportedLengths() {
        return supportedLengths;
    }

    public void setSupportedLengths(ArrayList<Integer> supportedLengths) {
        this.supportedLengths = supportedLengths;
    }

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public ArrayList<Integer> getProductIDs() {
        return productIDs;
    }

    public void setProductIDs(ArrayList<Integer> productIDs) {
        this.productIDs = productIDs;
    }

    @SuppressWarnings("unchecked")
    protected AllowedValue(Parcel in) {
        type = in.readString();
        length = in.readInt();
        // ArrayList is Serializable; this read must stay at the same position as its write.
        supportedLengths = (ArrayList<Integer>) in.readSerializable();
        regex = in.readString();
        filter = in.readString();
        productIDs = (ArrayList<Integer>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(length);
        dest.writeSerializable(supportedLengths);
        dest.writeString(regex);
        dest.writeString(filter);
        dest.writeSerializable(productIDs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AllowedValue> CREATOR = new Creator<AllowedValue>() {
        @Override
        public AllowedValue createFromParcel(Parcel in) {
            return new AllowedValue(in);
        }

        @Override
        public AllowedValue[] newArray(int size) {
            return new AllowedValue[size];
        }
    };

    /** Whether this form applies to the product (no product list means all products). */
    public boolean isWarrantyValidForProduct(int productID) {
        // e.g. with productIDs [12, 40], 40 gives true and 7 gives false; null or [] gives true
        // for any id. The int is boxed, so contains compares Integer values.
        return productIDs == null || productIDs.isEmpty() || productIDs.contains(productID);
    }

    /** Whether the value has this form: its pattern (if any) and one of its lengths (if any). */
    public boolean isValidValue(String value) {
        if (value == null || value.isEmpty()) return false;
        // String.matches must match the whole value, not just a part of it.
        if (regex != null && !regex.isEmpty() && !value.matches(regex)) return false;
        // e.g. with [15, 16], a 16-character value passes even when length is 15.
        if (supportedLengths != null && !supportedLengths.isEmpty()) return supportedLengths.contains(value.length());
        // e.g. with length 15, only 15 characters pass; with length 0, any non-empty value that
        // got this far passes.
        return length <= 0 || value.length() == length;
    }

}
