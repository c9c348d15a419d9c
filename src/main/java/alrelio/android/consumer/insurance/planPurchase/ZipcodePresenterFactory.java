package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ZipcodePresenterFactory implements a.a.b_2<ZipcodePresenter> {
  private javax.a.a_2<ConsumerDataSource> dataSourceProvider;

  private javax.a.a_2<SchedulerProvider2> helperProvider;

  private javax.a.a_2<BaseView2> viewProvider;

  private javax.a.a_2<Context> contextProvider;

  /**
   * Supplies the AlrelioPreferences passed as the last constructor argument.
   */
  private javax.a.a_2<AlrelioPreferences> dataSourceSupplier;

  /**
   * Each call builds a new presenter from whatever the providers return at that moment.
   */
  @Override
  public ZipcodePresenter get() {
    return newInstance(
        dataSourceProvider.get(),
        helperProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        dataSourceSupplier.get());
  }

  /**
   * Static path for building without providers. The view must implement PlanPurchaseView.
   */
  public static ZipcodePresenter newInstance(
      ConsumerDataSource dataSource,
      SchedulerProvider2 helper,
      BaseView2 view,
      Context context,
      AlrelioPreferences dataManager) {
    return new ZipcodePresenter(dataSource, helper, view, context, dataManager);
  }
}
