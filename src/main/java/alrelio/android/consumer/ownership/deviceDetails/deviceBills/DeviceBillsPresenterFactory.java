/*
 * Dagger factory that builds a DeviceBillsPresenter from seven providers, one per constructor
 * argument. get delegates to createPresenter, which calls get on every provider and passes the
 * results in constructor order to newInstance, so each call yields a new presenter. The static
 * create builds the factory from the providers, and newInstance can reach the package-private
 * constructor because it sits in the same package.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class DeviceBillsPresenterFactory implements Factory<DeviceBillsPresenter> {
  private final Provider<ConsumerDataSource> repositoryProvider;

  private final Provider<SchedulerProvider2> baseProvider;

  /**
   * The object it supplies must also be a DeviceBillsView, since the presenter constructor casts
   * it.
   */
  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the preferences object the presenter uses to save captured images.
   */
  private final Provider<AlrelioPreferences> imageSaverProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<AnalyticsTracker> commonProvider;

  public DeviceBillsPresenterFactory(
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<SchedulerProvider2> baseProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AlrelioPreferences> imageSaverProvider,
      Provider<Picasso> picassoProvider,
      Provider<AnalyticsTracker> commonProvider) {
    this.repositoryProvider = repositoryProvider;
    this.baseProvider = baseProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.imageSaverProvider = imageSaverProvider;
    this.picassoProvider = picassoProvider;
    this.commonProvider = commonProvider;
  }

  /**
   * Each call creates a new presenter; the factory keeps no instance of its own.
   */
  @Override
  public DeviceBillsPresenter get() {
    return createPresenter();
  }

  /**
   * Providers are queried at every call, so dependencies are resolved only when a presenter is
   * requested.
   */
  public DeviceBillsPresenter createPresenter() {
    return newInstance(
        repositoryProvider.get(),
        baseProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        imageSaverProvider.get(),
        picassoProvider.get(),
        commonProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same providers.
   */
  public static DeviceBillsPresenterFactory create(
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<SchedulerProvider2> baseProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<AlrelioPreferences> imageSaverProvider,
      Provider<Picasso> picassoProvider,
      Provider<AnalyticsTracker> commonProvider) {
    return new DeviceBillsPresenterFactory(
        repositoryProvider,
        baseProvider,
        viewProvider,
        contextProvider,
        imageSaverProvider,
        picassoProvider,
        commonProvider);
  }

  /**
   * Builds a presenter directly from dependencies the caller already holds; the argument order
   * matches the presenter constructor.
   */
  public static DeviceBillsPresenter newInstance(
      ConsumerDataSource repository,
      SchedulerProvider2 base,
      BaseView2 view,
      Context context,
      AlrelioPreferences imageSaver,
      Picasso picasso,
      AnalyticsTracker common) {
    return new DeviceBillsPresenter(repository, base, view, context, imageSaver, picasso, common);
  }
}
