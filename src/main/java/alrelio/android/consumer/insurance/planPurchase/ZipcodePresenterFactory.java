/*
 * Builds ZipcodePresenter for dependency injection. get() reads each of its five providers once
 * and passes the values in constructor order to the static newInstance, which calls the
 * package-private constructor; each get() therefore gives a new presenter.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ZipcodePresenterFactory implements dagger.internal.Factory<ZipcodePresenter> {
  private javax.inject.Provider<ConsumerDataSource> dataSourceProvider;

  private javax.inject.Provider<SchedulerProvider2> helperProvider;

  private javax.inject.Provider<BaseView2> viewProvider;

  private javax.inject.Provider<Context> contextProvider;

  /**
   * Supplies the AlrelioPreferences passed as the last constructor argument.
   */
  private javax.inject.Provider<AlrelioPreferences> dataSourceSupplier;

  public ZipcodePresenterFactory(
      javax.inject.Provider<ConsumerDataSource> dataSourceProvider,
      javax.inject.Provider<SchedulerProvider2> helperProvider,
      javax.inject.Provider<BaseView2> viewProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AlrelioPreferences> dataSourceSupplier) {
    this.dataSourceProvider = dataSourceProvider;
    this.helperProvider = helperProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.dataSourceSupplier = dataSourceSupplier;
  }

  @Override
  public ZipcodePresenter get() {
    // Order matters: the preferences provider supplies the last argument, after the context.
    return newInstance(
        dataSourceProvider.get(),
        helperProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        dataSourceSupplier.get());
  }

  /**
   * Unlike EligiblePlansPresenterFactory, newInstance here takes ready values and returns the
   * presenter, not a factory.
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
