/*
 * Builds ProfilePlacesPresenter instances from four providers. The providers are stored at
 * construction and read only in get(), so each get() call asks every provider for a value and
 * constructs a new presenter. newInstance does the same for callers that already hold the
 * dependencies.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ProfilePlacesPresenter_Factory implements Factory<ProfilePlacesPresenter> {
  private Provider<ConsumerDataSource> dataSourceProvider;

  private Provider<BaseView2> viewProvider;

  private Provider<SchedulerProvider2> schedulerProvider;

  private Provider<Context> contextProvider;

  public ProfilePlacesPresenter_Factory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<BaseView2> viewProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.viewProvider = viewProvider;
    this.schedulerProvider = schedulerProvider;
    this.contextProvider = contextProvider;
  }

  public static ProfilePlacesPresenter_Factory create(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<BaseView2> viewProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<Context> contextProvider) {
    return new ProfilePlacesPresenter_Factory(
        dataSourceProvider, viewProvider, schedulerProvider, contextProvider);
  }

  @Override
  public ProfilePlacesPresenter get() {
    return newInstance(
        dataSourceProvider.get(),
        viewProvider.get(),
        schedulerProvider.get(),
        contextProvider.get());
  }

  /**
   * This order puts the view before the scheduler provider, while the contract's Presenter
   * constructor takes the scheduler first; the presenter reorders them when it calls super.
   */
  public static ProfilePlacesPresenter newInstance(
      ConsumerDataSource dataSource,
      BaseView2 view,
      SchedulerProvider2 schedulerProvider,
      Context context) {
    return new ProfilePlacesPresenter(dataSource, view, schedulerProvider, context);
  }
}
