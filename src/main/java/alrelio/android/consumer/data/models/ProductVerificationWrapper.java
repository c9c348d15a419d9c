/*
 * Holds a response made of a brand ID, its warranty check details, a list of products and a flag
 * about adding devices by IMEI. It is mapped from JSON and passed between components as a
 * Parcelable. The Parcel constructor and writeToParcel move the four fields in the same order, and
 * the nested objects use their own Parcelable code.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import alrelio.android.consumer.ownership.models.Product;

public class ProductVerificationWrapper implements Parcelable {
    public static final Parcelable.Creator<ProductVerificationWrapper> CREATOR = new Parcelable.Creator<ProductVerificationWrapper>() {
        @Override
        public ProductVerificationWrapper createFromParcel(Parcel source) {
            return new ProductVerificationWrapper(source);
        }

        @Override
        public ProductVerificationWrapper[] newArray(int size) {
            return new ProductVerificationWrapper[size];
        }
    };
    @SerializedName("BrandID")
    private int brandID;
    @SerializedName("WarrantyCheckDetails")
    private WarrantyCheckDetails warrantyCheckDetails;
    @SerializedName("ProductList")
    private List<Product> productList;
    private boolean DisableAddDeviceByIMEI = false;

    protected ProductVerificationWrapper(Parcel in) {
        this.brandID = in.readInt();
        // readParcelable needs the class loader of WarrantyCheckDetails to create the nested
        // object. A null written by writeParcelable reads back as null.
        this.warrantyCheckDetails = in.readParcelable(WarrantyCheckDetails.class.getClassLoader());
        this.productList = in.createTypedArrayList(Product.CREATOR);
        // The boolean travels as one byte: writeToParcel writes 1 or 0, and any non-zero byte
        // reads back as true.
        this.DisableAddDeviceByIMEI = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.brandID);
        dest.writeParcelable(this.warrantyCheckDetails, flags);
        dest.writeTypedList(this.productList);
        dest.writeByte(this.DisableAddDeviceByIMEI ? (byte) 1 : (byte) 0);
    }

    public int getBrandID() {
        return brandID;
    }

    public void setBrandID(int BrandID) {
        this.brandID = BrandID;
    }

    public WarrantyCheckDetails getWarrantyCheckDetails() {
        return warrantyCheckDetails;
    }

    public void setWarrantyCheckDetails(WarrantyCheckDetails warrantyCheckDetails) {
        this.warrantyCheckDetails = warrantyCheckDetails;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public void setProductList(List<Product> ProductList) {
        this.productList = ProductList;
    }

    public boolean isDisableAddDeviceByIMEI() {
        return DisableAddDeviceByIMEI;
    }

    public void setDisableAddDeviceByIMEI(boolean disableAddDeviceByIMEI) {
        DisableAddDeviceByIMEI = disableAddDeviceByIMEI;
    }
}
