/*
 * Declares the contract between a device-info screen and its presenter. The view side receives
 * model-number lists and saved products. The abstract presenter, built on the shared base
 * presenter, supplies the duplicate checks and product-update operations that the screen calls.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface DeviceInfoContract {

    interface DeviceInfoView extends BaseView2 {

        void onModelNumbersLoaded(ArrayList<String> modelNumbers);

        void onProductLoaded(ConsumerProduct product);
    }

    abstract class DeviceInfoBasePresenter extends BasePresenter {

        DeviceInfoBasePresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider,
                                BaseView2 baseView, Context context) {
            super(dataSource, schedulerProvider, baseView, context);
        }

        /**
         * DynamicDeviceInfoFragment treats a true result as a duplicate. It then aborts the update
         * with an error, checking each of its three identifiers in turn.
         */
        abstract boolean isDuplicateDevice(ConsumerProduct consumerProduct, String productUniqueId);

        abstract void updateProductDetails(ConsumerProduct consumerProduct, String uniqueId, String alternateKey,
                                           String modelNumber, String productSerial, String productTag, boolean showWarrantyStatus,
                                           boolean warrantyStatus, String warrantyTillDate);

        abstract void updateDeviceDetails(ConsumerProduct consumerProduct, String productTag, boolean showWarrantyStatus, boolean warrantyStatus, String warrantyTillDate, HashMap<String, Object> paramsMap);

        /**
         * Takes the map of field name to value collected from the form. DynamicDeviceInfoFragment
         * calls it only when that map is non-empty.
         */
        abstract void updateProduct(ConsumerProduct consumerProduct, HashMap<String, Object> params);
    }
}
