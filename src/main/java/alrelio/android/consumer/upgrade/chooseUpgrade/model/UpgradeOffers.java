/*
 * Carries a list of upgrade offers between screens. Gson fills the exposed fields from the JSON
 * keys Title, OfferList and OffersFound, and Parcelable lets the object travel in a Bundle or
 * Intent. writeToParcel and the Parcel constructor must handle the fields in the same order
 * (title, offer list, count), because a Parcel is read back by position, not by name.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpgradeOffers implements Parcelable {

    @Expose
    @SerializedName("Title")
    private String title;

    @Expose
    @SerializedName("OfferList")
    private List<UpgradeVariant> offers = null;

    @Expose
    @SerializedName("OffersFound")
    private int offersFound;

    public static final Creator<UpgradeOffers> CREATOR =
            new Creator<UpgradeOffers>() {
                @Override
                public UpgradeOffers createFromParcel(Parcel parcel) {
                    return new UpgradeOffers(parcel);
                }

                @Override
                public UpgradeOffers[] newArray(int size) {
                    return new UpgradeOffers[size];
                }
            };

    protected UpgradeOffers(Parcel parcel) {
        title = parcel.readString();
        // Each list element is rebuilt through UpgradeVariant.CREATOR, which matches
        // writeTypedList on the write side.
        offers = parcel.createTypedArrayList(UpgradeVariant.CREATOR);
        offersFound = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeTypedList(offers);
        parcel.writeInt(offersFound);
    }

    public List<UpgradeVariant> getOffers() {
        return offers;
    }
}
