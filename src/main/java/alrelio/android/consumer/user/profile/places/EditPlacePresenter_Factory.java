/*
 * Builds EditPlacePresenter instances from six providers. The providers are stored at construction
 * and read only in get(). Each get() call therefore asks every provider for a value and constructs
 * a new presenter from those values. newInstance does the same construction for callers that
 * already hold the dependencies.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class EditPlacePresenter_Factory implements Factory<EditPlacePresenter> {
  private Provider<ConsumerDataSource> dataSourceProvider;

  private Provider<BaseView2> viewProvider;

  private Provider<SchedulerProvider2> schedulerProvider;

  private Provider<Context> contextProvider;

  /**
   * Supplies the AnalyticsTracker passed as the presenter's analyticsTracker argument.
   */
  private Provider<AnalyticsTracker> utilsProvider;

  private Provider<AlrelioPreferences> addressRepositoryProvider;

  public EditPlacePresenter_Factory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<BaseView2> viewProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> utilsProvider,
      Provider<AlrelioPreferences> addressRepositoryProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.viewProvider = viewProvider;
    this.schedulerProvider = schedulerProvider;
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  /**
   * Static shortcut for the constructor that takes the providers in the same order.
   */
  public static EditPlacePresenter_Factory create(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<BaseView2> viewProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> utilsProvider,
      Provider<AlrelioPreferences> addressRepositoryProvider) {
    return new EditPlacePresenter_Factory(
        dataSourceProvider,
        viewProvider,
        schedulerProvider,
        contextProvider,
        utilsProvider,
        addressRepositoryProvider);
  }

  @Override
  public EditPlacePresenter get() {
    // Values are read in the order the presenter constructor takes them: data source, view,
    // schedulers, context, tracker, preferences.
    return newInstance(
        dataSourceProvider.get(),
        viewProvider.get(),
        schedulerProvider.get(),
        contextProvider.get(),
        utilsProvider.get(),
        addressRepositoryProvider.get());
  }

  /**
   * This order puts the view before the scheduler provider, while the contract's Presenter
   * constructor takes the scheduler first; the presenter reorders them when it calls super.
   */
  public static EditPlacePresenter newInstance(
      ConsumerDataSource dataSource,
      BaseView2 view,
      SchedulerProvider2 schedulerProvider,
      Context context,
      AnalyticsTracker analyticsTracker,
      AlrelioPreferences addressRepository) {
    return new EditPlacePresenter(
        dataSource, view, schedulerProvider, context, analyticsTracker, addressRepository);
  }
}
