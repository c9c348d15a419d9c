/*
 * Describes a product brand read by Gson from the annotated JSON keys and sent between Android
 * components as a Parcelable. The three-argument constructor fills id, name and url but leaves
 * productName null, and the no-argument constructor leaves every field at its Java default for
 * Gson or the setters to fill.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A brand of products (Gson keys BrandID, BrandName, ...), passed between screens as a Parcelable.
 */
public class Brand implements Parcelable {

    @SerializedName("BrandID")
    private int brandID;

    @SerializedName("BrandName")
    private String brandName;

    @SerializedName("BrandUrl")
    private String brandUrl;

    @SerializedName("ProductName")
    private String productName;

    public Brand() {
    }

    /**
     * A Brand built here parcels productName as a null string, which the Parcel constructor reads
     * back as null.
     */
    public Brand(int brandID, String brandName, String brandUrl) {
        this.brandID = brandID;
        this.brandName = brandName;
        this.brandUrl = brandUrl;
    }

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int brandID) {
        this.brandID = brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Mirrors writeToParcel: int id, then name, url and product name, in that order; both sides
     * must change together.
     */
    @SuppressWarnings("unchecked")
    protected Brand(Parcel in) {
        brandID = in.readInt();
        brandName = in.readString();
        brandUrl = in.readString();
        productName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(brandID);
        dest.writeString(brandName);
        dest.writeString(brandUrl);
        dest.writeString(productName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to turn a parcel back into a Brand or to allocate an array of them.
     */
    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(Parcel in) {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
