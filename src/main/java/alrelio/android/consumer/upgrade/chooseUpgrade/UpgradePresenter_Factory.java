/*
 * Creates UpgradePresenter instances from six providers, one per constructor argument. The
 * constructor and create only store the providers. get asks each provider for a value on every
 * call and builds a new presenter through newInstance, so each get call constructs a separate
 * presenter from whatever the providers return at that moment.
 */
package alrelio.android.consumer.upgrade.chooseUpgrade;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;

public final class UpgradePresenter_Factory implements Factory<UpgradePresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<AlrelioLocalDataSource> localDataSourceProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<SchedulerProvider2> schedulerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public UpgradePresenter_Factory(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<AlrelioLocalDataSource> localDataSourceProvider,
      Provider<BaseView2> viewProvider, Provider<SchedulerProvider2> schedulerProvider,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.viewProvider = viewProvider;
    this.schedulerProvider = schedulerProvider;
    this.contextProvider = contextProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Provider values are fetched in the order of the presenter's constructor, with the view before
   * the scheduler.
   */
  @Override
  public UpgradePresenter get() {
    return newInstance(dataSourceProvider.get(), localDataSourceProvider.get(), viewProvider.get(), schedulerProvider.get(), contextProvider.get(), analyticsProvider.get());
  }

  public static UpgradePresenter_Factory create(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<AlrelioLocalDataSource> localDataSourceProvider,
      Provider<BaseView2> viewProvider, Provider<SchedulerProvider2> schedulerProvider,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new UpgradePresenter_Factory(dataSourceProvider, localDataSourceProvider, viewProvider, schedulerProvider, contextProvider, analyticsProvider);
  }

  /**
   * Being in the same package lets this call the package-private UpgradePresenter constructor.
   * Callers that already hold all six dependencies can build a presenter here without providers.
   */
  public static UpgradePresenter newInstance(ConsumerDataSource dataSource,
      AlrelioLocalDataSource localDataSource, BaseView2 view, SchedulerProvider2 schedulerProvider,
      Context context, AnalyticsTracker analyticsTracker) {
    return new UpgradePresenter(dataSource, localDataSource, view, schedulerProvider, context, analyticsTracker);
  }
}
