/*
 * Declares the two sides of the serial/IMEI screen. The presenter takes length bounds, checks and
 * submits a serial number with a parameter map, and reacts to position changes. It reports back
 * through View2 with the product, registered-device details, help content, warnings, a product
 * list, progress and the save button state.
 */
package alrelio.android.consumer.addDevice.warranty;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.addDevice.gsx.details.ContentItem;
import alrelio.android.consumer.addDevice.gsx.details.RegisteredDevice;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface SerialIMEIContract {

    interface View2 extends BaseView2 {

        void showProduct(ConsumerProduct consumerProduct);

        void showSerialDetails(RegisteredDevice registeredDevice);

        void showHelpContent(ArrayList<ContentItem> helpContent);

        void showWarning(String message, String title, boolean shouldAddPlayImei);

        void showProductList(RegisteredDevice registeredDevice);

        void setSaveEnabled(boolean enable);

        void showProgress();
    }

    /**
     * The constructor takes the view as BaseView2, not View2, and hands all five dependencies to
     * BasePresenter.
     */
    abstract class Presenter extends BasePresenter {

        Presenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider,
                  BaseView2 baseView, Context context, AnalyticsTracker analyticsTracker) {
            super(dataSource, schedulerProvider, baseView, context, analyticsTracker);
        }

        /**
         * Serial and IMEI length bounds arrive together in one call, with fetchSerials passed
         * alongside them.
         */
        abstract void updateRange(int serialMinLength, int serialMaxLength, int imeiMinLength, int imeiMaxLength, boolean fetchSerials);

        abstract boolean isValidSerial(String serialNo);

        /**
         * listener and tokenId correspond to the values SerialIMEIActivity reads from its Intent
         * extras and passes to the fragment.
         */
        abstract void submitSerial(int listener, String serialNo, int tokenId, HashMap<String, Object> parameters);

        abstract void sendParams(HashMap<String, Object> parameters);

        abstract void onPositionChanged(int position);
    }
}
