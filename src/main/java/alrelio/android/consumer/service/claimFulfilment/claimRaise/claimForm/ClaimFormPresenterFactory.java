/*
 * Builds ClaimRaisePresenter instances for Dagger from six providers, one per constructor
 * dependency. get() asks every provider for a value on each call and hands the values to
 * createPresenter. create only wraps the providers in a new factory. createPresenter builds the
 * presenter straight from ready-made instances, without any providers.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ClaimFormPresenterFactory implements Factory<ClaimRaisePresenter> {
  private final Provider<ConsumerDataSource> repositoryProvider;

  private final Provider<SchedulerProvider2> schedulerProvider;

  private final Provider<BaseView2> navigatorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> commonUtilsProvider;

  private final Provider<AlrelioPreferences> consumerDataProvider;

  public ClaimFormPresenterFactory(
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<BaseView2> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> commonUtilsProvider,
      Provider<AlrelioPreferences> consumerDataProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.commonUtilsProvider = commonUtilsProvider;
    this.consumerDataProvider = consumerDataProvider;
  }

  @Override
  public ClaimRaisePresenter get() {
    // Each provider's get() runs again on every call, so whether two presenters share a
    // repository, context or tracker depends on how those providers are scoped. The argument order
    // must stay in step with ClaimRaisePresenter's constructor, since several parameters could be
    // swapped without a type error only if their types matched.
    return createPresenter(repositoryProvider.get(), schedulerProvider.get(), navigatorProvider.get(), contextProvider.get(), commonUtilsProvider.get(), consumerDataProvider.get());
  }

  public static ClaimFormPresenterFactory create(
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<BaseView2> navigatorProvider,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> commonUtilsProvider,
      Provider<AlrelioPreferences> consumerDataProvider) {
    return new ClaimFormPresenterFactory(repositoryProvider, schedulerProvider, navigatorProvider, contextProvider, commonUtilsProvider, consumerDataProvider);
  }

  /**
   * Static, so code outside Dagger can build the presenter with plain instances and no Provider
   * wrappers.
   */
  public static ClaimRaisePresenter createPresenter(
      ConsumerDataSource repository,
      SchedulerProvider2 schedulerProvider,
      BaseView2 navigator,
      Context context,
      AnalyticsTracker commonUtils,
      AlrelioPreferences consumerData) {
    // The six dependencies go to the constructor in the same order as this method's parameters.
    return new ClaimRaisePresenter(repository, schedulerProvider, navigator, context, commonUtils, consumerData);
  }
}
