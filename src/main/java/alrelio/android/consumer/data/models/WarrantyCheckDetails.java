/*
 * Describes which identifier values pass a warranty check for a brand: AllowedValue rules, a brand
 * ID, a brand-wide flag and the product IDs the rules cover. It is filled from JSON through the
 * SerializedName keys or from a Parcel. It answers queries over the rules: the longest allowed
 * length, a copy narrowed to one product, whether an input matches any rule, and a readable label
 * of the accepted identifier types. The RxJava Flowables are consumed with blockingGet, so each
 * query runs synchronously on the caller's thread.
 */
package alrelio.android.consumer.data.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ArrayUtils;

/**
 * Model representing details for warranty related checks
 */
public class WarrantyCheckDetails implements Parcelable {

    @SerializedName("AllowedValues")
    private List<AllowedValue> allowedValues;

    @SerializedName("BrandID")
    private int brandID;

    @SerializedName("ValidForEntireBrand")
    private boolean validForEntireBrand;

    @SerializedName("ProductList")
    private int[] productList;

    public WarrantyCheckDetails(int brandID, boolean validForEntireBrand, List<AllowedValue> allowedValues, int[] productList) {
        this.allowedValues = allowedValues;
        this.brandID = brandID;
        this.productList = productList;
        this.validForEntireBrand = validForEntireBrand;
    }

    protected WarrantyCheckDetails(Parcel in) {
        brandID = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        validForEntireBrand = in.readByte() != 0;
        allowedValues = in.createTypedArrayList(AllowedValue.CREATOR);
        productList = in.createIntArray();
    }

    public static final Creator<WarrantyCheckDetails> CREATOR = new Creator<WarrantyCheckDetails>() {
        @Override
        public WarrantyCheckDetails createFromParcel(Parcel in) {
            return new WarrantyCheckDetails(in);
        }

        @Override
        public WarrantyCheckDetails[] newArray(int size) {
            return new WarrantyCheckDetails[size];
        }
    };

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public boolean isValidForEntireBrand() {
        return validForEntireBrand;
    }

    public void setValidForEntireBrand(boolean validForEntireBrand) {
        this.validForEntireBrand = validForEntireBrand;
    }

    public List<AllowedValue> getAllowedValues() {
        return allowedValues;
    }

    public void setAllowedValues(List<AllowedValue> allowedValues) {
        this.allowedValues = allowedValues;
    }

    public int[] getProductList() {
        return productList;
    }

    public void setProductList(int[] productList) {
        this.productList = productList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(brandID);
        dest.writeByte((byte) (validForEntireBrand ? 1 : 0));
        dest.writeTypedList(allowedValues);
        dest.writeIntArray(productList);
    }

    /**
     * Returns the largest length among the allowed values, or defaultLength when the list is null
     * or empty or that largest length is 0. Null entries count as length 0 in the comparison.
     * Lengths 10, 0 and 15 give 15; all-zero lengths with defaultLength 20 give 20.
     */
    public int getMaxLengthAllowed(int defaultLength) {
        if (allowedValues == null || allowedValues.isEmpty()) return defaultLength;

        AllowedValue max = Collections.max(allowedValues, (lhs, rhs) -> (lhs == null ? 0 : lhs.getLength()) - (rhs == null ? 0 : rhs.getLength()));
        return max.getLength() == 0 ? defaultLength : max.getLength();
    }

    /**
     * Return Subset of same warrantyCheckDetails for particular product, Null if this is not valid for product
     */
    public WarrantyCheckDetails getWarrantyCheckDetailsForProduct(int productID) {
        // Filters only when productID is in productList, keeping the values that each AllowedValue
        // reports as valid for that product. The copy reuses the same brandID, flag and
        // productList array. A missing product, a null list or no matching value gives null.
        if (productList != null && ArrayUtils.contains(productList, productID) && allowedValues != null) {
            List<AllowedValue> specificAllowedValues = Flowable.fromIterable(allowedValues)
                    .filter(value -> value.isWarrantyValidForProduct(productID))
                    .toList()
                    .blockingGet();

            if (!specificAllowedValues.isEmpty()) {
                return new WarrantyCheckDetails(brandID, validForEntireBrand, specificAllowedValues, productList);
            }
        }

        return null;
    }

    public boolean isValidAllowedValue(String imei) {
        // Returns false for a null list; otherwise true once any AllowedValue accepts the input,
        // checked in list order and stopping at the first match.
        return allowedValues != null && Flowable.fromIterable(allowedValues).any(allowedValue -> allowedValue.isValidValue(imei)).blockingGet();
    }

    /**
     * Joins the type names with the localized word for "or" in lower case, so types "IMEI" and
     * "serialnumber" give "IMEI", the separator, then the localized serial-number string. Any case
     * of "SerialNumber" is replaced that way, and other types are shown as given. A null or empty
     * list falls back to AppUtils.getUniqueIdLabel for the preferred type. Null entries are
     * skipped, so a list of only nulls gives an empty string.
     */
    public static String getValidUniqueIdString(List<AllowedValue> allowedDetails, int uniqueIdTypePreference, Context context) {
        if (allowedDetails == null || allowedDetails.isEmpty()) {
            return AppUtils.getUniqueIdLabel(uniqueIdTypePreference, context);
        }

        StringBuilder uniqueIdLabelBuilder = new StringBuilder();

        for (AllowedValue allowedDetail : allowedDetails) {
            if (allowedDetail == null) {
                continue;
            }

            // The separator goes only before the second and later types, so a single type gets no
            // connective.
            if (uniqueIdLabelBuilder.length() != 0) {
                uniqueIdLabelBuilder.append(String.format(" %s ", context.getString(R.string.or).toLowerCase()));
            }

            uniqueIdLabelBuilder.append(
                    "SerialNumber".equalsIgnoreCase(allowedDetail.getType())
                            ? context.getString(R.string.serial_number)
                            : allowedDetail.getType());
        }

        return uniqueIdLabelBuilder.toString();
    }
}
