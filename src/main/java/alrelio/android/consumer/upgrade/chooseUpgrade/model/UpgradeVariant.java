/*
 * Describes one upgradable device variant: its ID, title, two prices, image URL, colour and
 * display text. Gson fills it from the named JSON keys, and it passes between screens as a
 * Parcelable. UpgradeOffers holds a list of these and rebuilds them through CREATOR. The Parcel
 * constructor reads exactly the order writeToParcel writes: the long ID, the title, the two int
 * prices, then the three strings.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpgradeVariant implements Parcelable {

    @Expose
    @SerializedName("id")
    private long variantId;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Parcel.createTypedArrayList uses this to rebuild elements; newArray only sizes the array and
     * leaves its slots null.
     */
    public static final Creator<UpgradeVariant> CREATOR =
            new Creator<UpgradeVariant>() {
                @Override
                public UpgradeVariant createFromParcel(Parcel parcel) {
                    return new UpgradeVariant(parcel);
                }

                @Override
                public UpgradeVariant[] newArray(int size) {
                    return new UpgradeVariant[size];
                }
            };



    @Expose
    @SerializedName("lowestPrice")
    private int lowestPrice;

    @Expose
    @SerializedName("exclusivePrice")
    private int exclusivePrice;

    @Expose
    @SerializedName("deviceImage")
    private String deviceImage;

    @Expose
    @SerializedName("colour")
    private String colour;

    @Expose
    @SerializedName("variantDisplayText")
    private String variantDisplayText;

    /**
     * Any field added later must be written and read at the same position in both methods, or
     * every later value is read from the wrong slot.
     */
    protected UpgradeVariant(Parcel parcel) {
        variantId = parcel.readLong();
        title = parcel.readString();
        lowestPrice = parcel.readInt();
        exclusivePrice = parcel.readInt();
        deviceImage = parcel.readString();
        colour = parcel.readString();
        variantDisplayText = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(variantId);
        parcel.writeString(title);
        parcel.writeInt(lowestPrice);
        parcel.writeInt(exclusivePrice);
        parcel.writeString(deviceImage);
        parcel.writeString(colour);
        parcel.writeString(variantDisplayText);
    }

    public long getVariantId() {
        return variantId;
    }

    public String getTitle() {
        return title;
    }

    public int getLowestPrice() {
        return lowestPrice;
    }

    public int getExclusivePrice() {
        return exclusivePrice;
    }

    public String getDeviceImage() {
        return deviceImage;
    }
}
