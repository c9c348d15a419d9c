/*
 * Forwards its five arguments, unchanged and in order, to the presenter constructor; the private
 * constructor keeps the class itself from being instantiated.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new WarrantyRegistrationPresenter on every call; nothing is cached.
 */
public final class WarrantyRegistrationPresenter_Factory {

  private WarrantyRegistrationPresenter_Factory() {
  }

  /**
   * view must implement WarrantyRegistrationView, since the presenter constructor casts it.
   */
  public static WarrantyRegistrationPresenter newInstance(ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider, BaseView2 view, Context context,
      AlrelioPreferences preferences) {
    return new WarrantyRegistrationPresenter(dataSource, schedulerProvider, view, context, preferences);
  }
}
