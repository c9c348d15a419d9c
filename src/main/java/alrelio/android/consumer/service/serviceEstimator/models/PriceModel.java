/*
 * Wraps a single PriceCard so it can be passed as a Parcelable. The card is written with
 * writeValue, which prefixes a type tag, and is read back with readValue using PriceCard's class
 * loader so the nested CREATOR can be found.
 */
package alrelio.android.consumer.service.serviceEstimator.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceModel implements Parcelable {
    private PriceCard priceCard;

    public PriceCard getPriceCard() {
        return priceCard;
    }

    public void setPriceCard(PriceCard priceCard) {
        this.priceCard = priceCard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(priceCard);

    }

    public static final Parcelable.Creator<PriceModel> CREATOR = new Parcelable.Creator<PriceModel>() {
        @Override
        public PriceModel createFromParcel(Parcel in) {
            PriceModel priceModel = new PriceModel();
            // A null card is written as a null tag and comes back as null.
            priceModel.priceCard = (PriceCard) in.readValue(PriceCard.class.getClassLoader());
            return priceModel;
        }

        @Override
        public PriceModel[] newArray(int size) {
            return new PriceModel[size];
        }

    };
}
