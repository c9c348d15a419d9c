/*
 * Declares the view and presenter roles for the add-device-details screen: the view receives model
 * names and the added product, and the presenter adds product-added analytics on top of the shared
 * base presenter.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface AddDeviceDetailsContract {
  interface View2 extends BaseView2 {
    void showModelNames(ArrayList<String> modelNames);

    void showDeviceAdded(ConsumerProduct product);
  }

  /**
   * Passes every dependency unchanged to BasePresenter; the constructor is package-private, so
   * subclasses must live in this package.
   */
  abstract class Presenter extends BasePresenter {

    Presenter(ConsumerDataSource apiService, SchedulerProvider2 schedulers, BaseView2 view, Context context, AnalyticsTracker eventTracker) {
      super(apiService,
          schedulers,
          view,
          context,
          eventTracker);
    }

    abstract void trackProductAdded(int consumerId, String method, Activity context, ConsumerProduct product);
  }
}
