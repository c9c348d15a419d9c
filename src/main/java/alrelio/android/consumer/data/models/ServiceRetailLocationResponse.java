/*
 * Wraps the list of service centres that Gson reads from the ServiceCenter key; the getter returns
 * that list itself, and it is null when the key is absent.
 */
package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

/**
 * Carry-in locations found without a product: the service centres.
 */
public class ServiceRetailLocationResponse {

    @SerializedName("ServiceCenter")
    private ArrayList<ServiceCenter> serviceCenter;

    public ArrayList<ServiceCenter> getServiceCenter() {
        return serviceCenter;
    }

    public void setServiceCenter(ArrayList<ServiceCenter> serviceCenter) {
        this.serviceCenter = serviceCenter;
    }
}
