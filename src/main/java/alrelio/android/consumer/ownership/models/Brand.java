/*
 * Holds a brand's numeric ID and name as Gson maps them from the BrandID and BrandName JSON keys,
 * and carries them between Android components as a Parcelable.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Brand implements Parcelable {
    @SerializedName(value = "BrandID")
    private int BrandID;

    @SerializedName(value = "BrandName")
    private String BrandName;

    /**
     * Private, so within this class only CREATOR builds a Brand from a Parcel; it reads the ID
     * first and then the name, which is the order writeToParcel writes them.
     */
    private Brand(Parcel in) {
        BrandID = in.readInt();
        BrandName = in.readString();
    }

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

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public int getBrandID() {
        return BrandID;
    }

    public void setBrandID(int brandID) {
        BrandID = brandID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(BrandID);
        dest.writeString(BrandName);
    }
}
