/*
 * Builds ProfileSettingsPresenter instances for Dagger. get calls createPresenter, which takes one
 * value from each of the six providers and passes them to the static newInstance in constructor
 * order. A new presenter is built on every get call.
 */
package alrelio.android.consumer.user.profile.settings;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ProfileSettingsPresenter_Factory implements Factory<ProfileSettingsPresenter> {
  private Provider<ConsumerDataSource> dataSourceProvider;

  private Provider<BaseView2> viewProvider;

  /**
   * Supplies the SchedulerProvider2 that the presenter receives as its scheduler provider.
   */
  private Provider<SchedulerProvider2> navigatorProvider;

  private Provider<Context> contextProvider;

  private Provider<AnalyticsTracker> utilsProvider;

  /**
   * Supplies the preferences store from which the presenter reads the access token at logout and
   * whose session it clears afterwards.
   */
  private Provider<AlrelioPreferences> dataManagerProvider;

  public ProfileSettingsPresenter_Factory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<BaseView2> viewProvider,
      Provider<SchedulerProvider2> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> utilsProvider,
      Provider<AlrelioPreferences> dataManagerProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.viewProvider = viewProvider;
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ProfileSettingsPresenter get() {
    return createPresenter();
  }

  public ProfileSettingsPresenter createPresenter() {
    return newInstance(
        dataSourceProvider.get(),
        viewProvider.get(),
        navigatorProvider.get(),
        contextProvider.get(),
        utilsProvider.get(),
        dataManagerProvider.get());
  }

  /**
   * Takes the view second and the scheduler provider third, matching ProfileSettingsPresenter's
   * constructor; the base presenter receives these two in the opposite order.
   */
  public static ProfileSettingsPresenter newInstance(
      ConsumerDataSource dataSource,
      BaseView2 view,
      SchedulerProvider2 navigator,
      Context context,
      AnalyticsTracker utils,
      AlrelioPreferences dataManager) {
    return new ProfileSettingsPresenter(
        dataSource, view, navigator, context, utils, dataManager);
  }
}
