/*
 * Wraps a list of ServiceCenter entries in one Parcelable, so the whole list crosses a Parcel as a
 * single typed list. On the way back, each element is rebuilt through ServiceCenter.CREATOR.
 */
package alrelio.android.consumer.service.models.serviceLocations;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ServiceCentersResponse implements Parcelable {
    private ArrayList<ServiceCenter> serviceLocations;

    public ServiceCentersResponse(){}
    /**
     * Private, so rebuilding from a Parcel goes only through CREATOR, and a list written as null
     * comes back as null.
     */
    private ServiceCentersResponse(Parcel in) {
        serviceLocations = in.createTypedArrayList(ServiceCenter.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is the only thing written, so this call and the constructor's read define the
        // whole layout.
        dest.writeTypedList(serviceLocations);
    }

    public static final Creator<ServiceCentersResponse> CREATOR = new Creator<ServiceCentersResponse>() {
        @Override
        public ServiceCentersResponse createFromParcel(Parcel in) {
            return new ServiceCentersResponse(in);
        }

        @Override
        public ServiceCentersResponse[] newArray(int size) {
            return new ServiceCentersResponse[size];
        }
    };

    public ArrayList<ServiceCenter> getServiceLocations() {
        return serviceLocations;
    }

    public void setServiceLocations(ArrayList<ServiceCenter> serviceLocations) {
        this.serviceLocations = serviceLocations;
    }
}
