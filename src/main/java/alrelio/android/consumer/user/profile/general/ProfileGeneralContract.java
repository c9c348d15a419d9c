/*
 * Declares the view and presenter types that ProfilePresenter builds on. ProfileView adds an
 * empty-state display and a product-list display to BaseView2. Presenter is an abstract
 * BasePresenter whose package-private constructor passes its five dependencies unchanged to the
 * base class.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;

interface ProfileGeneralContract {

  interface ProfileView extends BaseView2 {
    void showEmptyState();
    void showProducts(ArrayList<ConsumerProduct> products);
  }

  abstract class Presenter extends BasePresenter {
    Presenter(ConsumerDataSource dataSource,
        SchedulerProvider2 schedulerProvider,
        BaseView2 view, Context context,
        AnalyticsTracker analytics) {
      super(dataSource, schedulerProvider, view, context, analytics);
    }
  }
}
