/*
 * Builds SearchAreaPresenter instances for Dagger. get delegates to createPresenter, which takes
 * one value from each of the five providers and passes them to the static newInstance. newInstance
 * then calls the package-private constructor, so every get call builds a new presenter.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class SearchAreaPresenter_Factory implements Factory<SearchAreaPresenter> {
  private Provider<ConsumerDataSource> dataSourceProvider;

  private Provider<BaseView2> viewProvider;

  /**
   * Supplies the SchedulerProvider2 that the presenter receives as its scheduler provider.
   */
  private Provider<SchedulerProvider2> navigatorProvider;

  private Provider<Context> contextProvider;

  /**
   * Supplies the AnalyticsTracker that the presenter passes on to its base class.
   */
  private Provider<AnalyticsTracker> utilsProvider;

  public SearchAreaPresenter_Factory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<BaseView2> viewProvider,
      Provider<SchedulerProvider2> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> utilsProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.viewProvider = viewProvider;
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public SearchAreaPresenter get() {
    return createPresenter();
  }

  public SearchAreaPresenter createPresenter() {
    // Arguments follow the presenter constructor's order: data source, view, scheduler provider,
    // context, tracker. The base presenter takes the scheduler before the view, so keep the two
    // orders apart when editing.
    return newInstance(
        dataSourceProvider.get(),
        viewProvider.get(),
        navigatorProvider.get(),
        contextProvider.get(),
        utilsProvider.get());
  }

  public static SearchAreaPresenter newInstance(
      ConsumerDataSource dataSource,
      BaseView2 view,
      SchedulerProvider2 navigator,
      Context context,
      AnalyticsTracker utils) {return new SearchAreaPresenter(
        dataSource, view, navigator, context, utils);
  }

}
