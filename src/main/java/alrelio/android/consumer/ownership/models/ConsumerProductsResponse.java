/*
 * Groups one response about a consumer's products into supported, unSupported and servicible
 * ConsumerProduct lists, plus a list of HomeDevices. Gson fills the four lists from the JSON keys
 * named in the SerializedName annotations, and any list missing from the JSON stays null. The
 * class also travels as a Parcelable. The four lists are written and read as typed lists in one
 * fixed order, each rebuilt with the CREATOR of its element type.
 */
package alrelio.android.consumer.ownership.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.models.HomeDevices;

public class ConsumerProductsResponse implements Parcelable{

    @SerializedName(value = "supportedDevices")
    private ArrayList<ConsumerProduct> supportedDevices;
    @SerializedName(value = "unSupportedDevices")
    private ArrayList<ConsumerProduct> unSupportedDevices;
    /**
     * The JSON key uniqueSubCategory is read into productsToBeAdded, so the wire name and the Java
     * name differ; search by the key when tracing the payload.
     */
    @SerializedName(value = "uniqueSubCategory")
    private ArrayList<HomeDevices> productsToBeAdded;
    @SerializedName(value = "servicibleConsumerProducts")
    private ArrayList<ConsumerProduct> servicibleDevices;

    public ConsumerProductsResponse() {
    }

    /**
     * Reads the lists in the same order writeToParcel writes them. A list that was null when
     * written with writeTypedList comes back as null from createTypedArrayList, not as an empty
     * list.
     */
    protected ConsumerProductsResponse(Parcel in) {
        supportedDevices = in.createTypedArrayList(ConsumerProduct.CREATOR);
        unSupportedDevices = in.createTypedArrayList(ConsumerProduct.CREATOR);
        productsToBeAdded = in.createTypedArrayList(HomeDevices.CREATOR);
        servicibleDevices = in.createTypedArrayList(ConsumerProduct.CREATOR);
    }

    public static final Creator<ConsumerProductsResponse> CREATOR = new Creator<ConsumerProductsResponse>() {
        @Override
        public ConsumerProductsResponse createFromParcel(Parcel in) {
            return new ConsumerProductsResponse(in);
        }

        @Override
        public ConsumerProductsResponse[] newArray(int size) {
            return new ConsumerProductsResponse[size];
        }
    };

    public ArrayList<ConsumerProduct> getSupportedDevices() {
        return supportedDevices;
    }

    public ArrayList<ConsumerProduct> getUnSupportedDevices() {
        return unSupportedDevices;
    }

    public ArrayList<HomeDevices> getProductsToBeAdded() {
        return productsToBeAdded;
    }

    public void setSupportedDevices(ArrayList<ConsumerProduct> supportedDevices) {
        this.supportedDevices = supportedDevices;
    }

    public void setUnSupportedDevices(ArrayList<ConsumerProduct> unSupportedDevices) {
        this.unSupportedDevices = unSupportedDevices;
    }

    public void setProductsToBeAdded(ArrayList<HomeDevices> productsToBeAdded) {
        this.productsToBeAdded = productsToBeAdded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor's reads. HomeDevices goes third, between the
        // ConsumerProduct lists, so moving it would make the wrong CREATOR parse the data.
        dest.writeTypedList(supportedDevices);
        dest.writeTypedList(unSupportedDevices);
        dest.writeTypedList(productsToBeAdded);
        dest.writeTypedList(servicibleDevices);
    }

	public ArrayList<ConsumerProduct> getServicibleDevices() {
		return servicibleDevices;
	}

	public void setServicibleDevices(ArrayList<ConsumerProduct> servicibleDevices) {
		this.servicibleDevices = servicibleDevices;
	}
}
