/*
 * Dagger factory for LoginPresenter that holds one Provider per constructor dependency. Each get()
 * reads every provider again and builds a new presenter, so the factory caches nothing itself. The
 * static newInstance builds a presenter from ready values instead of providers.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class LoginPresenter_Factory implements dagger.internal.Factory<LoginPresenter> {
  private Provider<ConsumerDataSource> dataSource;

  private Provider<BaseView2> view;

  private Provider<SchedulerProvider2> schedulerProvider;

  private Provider<Context> context;

  private Provider<AnalyticsTracker> analyticsTracker;

  private Provider<AlrelioPreferences> session;

  /**
   * The providers are only stored here. No value is resolved until get() is called.
   */
  public LoginPresenter_Factory(
      Provider<ConsumerDataSource> dataSource,
      Provider<BaseView2> view,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<Context> context,
      Provider<AnalyticsTracker> analyticsTracker,
      Provider<AlrelioPreferences> session) {
    this.dataSource = dataSource;
    this.view = view;
    this.schedulerProvider = schedulerProvider;
    this.context = context;
    this.analyticsTracker = analyticsTracker;
    this.session = session;
  }

  @Override
  public LoginPresenter get() {
    return provideInstance();
  }

  public LoginPresenter provideInstance() {
    // The arguments follow LoginPresenter's own constructor, where view comes before
    // schedulerProvider. The presenter then reorders them for the base class.
    return newInstance(dataSource.get(), view.get(), schedulerProvider.get(), context.get(), analyticsTracker.get(), session.get());
  }

  /**
   * This static path takes already-resolved dependencies, so callers can build a presenter without
   * any providers.
   */
  public static LoginPresenter newInstance(
      ConsumerDataSource dataSource,
      BaseView2 view,
      SchedulerProvider2 schedulerProvider,
      Context context,
      AnalyticsTracker analyticsTracker,
      AlrelioPreferences session) {
    return new LoginPresenter(dataSource, view, schedulerProvider, context, analyticsTracker, session);
  }

}
