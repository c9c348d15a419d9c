/*
 * Holds one document entry, a text and an image URL, and moves it across Android Parcels. It is
 * the element type of the document list carried by PickupDropLogisticsDetails.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

public class PickupDocuments implements Parcelable {

    private String ImageText;
    private String ImageUrl;

    /**
     * Reads the two strings in the same order writeToParcel writes them. Swapping either side
     * would put the URL into the text field.
     */
    private PickupDocuments(Parcel parcel){
        ImageText = parcel.readString();
        ImageUrl = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(ImageText);
        parcel.writeString(ImageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PickupDocuments> CREATOR = new Creator<PickupDocuments>() {
        @Override
        public PickupDocuments createFromParcel(Parcel parcel) {
            return new PickupDocuments(parcel);
        }

        @Override
        public PickupDocuments[] newArray(int i) {
            return new PickupDocuments[i];
        }
    };

    public String getImageText() {
        return ImageText;
    }

    public void setImageText(String imageText) {
        ImageText = imageText;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
}
