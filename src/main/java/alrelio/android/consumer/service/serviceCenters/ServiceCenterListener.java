/*
 * Callbacks a parent screen provides to its child service-center views: two center lists to read
 * and three actions to run on a chosen center.
 */
package alrelio.android.consumer.service.serviceCenters;

import java.util.ArrayList;

import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;

public interface ServiceCenterListener {
    ArrayList<ServiceCenter> getNearbyServiceCenters();

    ArrayList<ServiceCenter> getServiceCenters();

    void openServiceCenter(ServiceCenter serviceCenter);

    void onServiceCenterClick(ServiceCenter serviceCenter, int index);

    void selectServiceCenter(ServiceCenter serviceCenter);
}
