/*
 * Dagger factory that creates a new PlanDocumentPresenter on each get call, reading one value from
 * each of six providers and passing them in constructor order.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.UserPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class PlanDocumentPresenterFactory implements Factory<PlanDocumentPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  /**
   * Supplies the SchedulerProvider2, the second constructor argument.
   */
  private final Provider<SchedulerProvider2> sessionProvider;

  /**
   * The view it yields must implement DocumentContract.DocumentView, which the presenter
   * constructor casts to.
   */
  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the AnalyticsTracker, the fifth argument.
   */
  private final Provider<AnalyticsTracker> resourceProvider;

  /**
   * Supplies the UserPreferences, passed as the last argument.
   */
  private final Provider<UserPreferences> preferencesProvider;

  public PlanDocumentPresenterFactory(Provider<ConsumerDataSource> dataSourceProvider, Provider<SchedulerProvider2> sessionProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> resourceProvider, Provider<UserPreferences> preferencesProvider) {  
    this.dataSourceProvider = dataSourceProvider;
    this.sessionProvider = sessionProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.resourceProvider = resourceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PlanDocumentPresenter get() {  
    // Providers are queried again on each call, so every call yields a separate presenter with
    // whatever values the providers return at that moment.
    return newPlanDocumentPresenter(dataSourceProvider.get(), sessionProvider.get(), viewProvider.get(), contextProvider.get(), resourceProvider.get(), preferencesProvider.get());  
  }

  /**
   * Equivalent to calling the public constructor with the same six providers.
   */
  public static PlanDocumentPresenterFactory create(Provider<ConsumerDataSource> dataSourceProvider, Provider<SchedulerProvider2> sessionProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> resourceProvider, Provider<UserPreferences> preferencesProvider) {  
    return new PlanDocumentPresenterFactory(dataSourceProvider, sessionProvider, viewProvider, contextProvider, resourceProvider, preferencesProvider);
  }

  /** This method simply calls the constructor of the class,
	Instead of using the new keyword we can call this method. */
  public static PlanDocumentPresenter newPlanDocumentPresenter(ConsumerDataSource dataSource, SchedulerProvider2 sessionManager, BaseView2 view, Context context, AnalyticsTracker commonHelper, UserPreferences preferences) {  
    // The PlanDocumentPresenter constructor is package-private, so this public method lets callers
    // outside the package build one from ready values.
    return new PlanDocumentPresenter(dataSource, sessionManager, view, context, commonHelper, preferences);
  }
}
