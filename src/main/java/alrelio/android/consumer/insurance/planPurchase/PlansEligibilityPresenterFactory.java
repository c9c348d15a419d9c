/*
 * Dagger factory that creates a new PlansEligibilityPresenter on each get call, reading one value
 * from each of six providers and passing them in constructor order.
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

public final class PlansEligibilityPresenterFactory implements Factory<PlansEligibilityPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  /**
   * Supplies the SchedulerProvider2, the second constructor argument.
   */
  private final Provider<SchedulerProvider2> sessionProvider;

  /**
   * The view it yields must be a BaseActivity that implements EligibilityContract.EligibilityView,
   * since the presenter constructor casts it to both.
   */
  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the AnalyticsTracker used for the eligibility check event.
   */
  private final Provider<AnalyticsTracker> resourceProvider;

  /**
   * Supplies the UserPreferences from which the presenter reads the consumer ID for eligibility
   * checks.
   */
  private final Provider<UserPreferences> consumerInfoProvider;

  public PlansEligibilityPresenterFactory(Provider<ConsumerDataSource> dataSourceProvider, Provider<SchedulerProvider2> sessionProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> resourceProvider, Provider<UserPreferences> consumerInfoProvider) {  
    this.dataSourceProvider = dataSourceProvider;
    this.sessionProvider = sessionProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.resourceProvider = resourceProvider;
    this.consumerInfoProvider = consumerInfoProvider;
  }

  @Override
  public PlansEligibilityPresenter get() {  
    // Providers are queried again on each call, so every call yields a separate presenter with a
    // fresh DeviceIdentifier lookup in its constructor.
    return newPlansEligibilityPresenter(dataSourceProvider.get(), sessionProvider.get(), viewProvider.get(), contextProvider.get(), resourceProvider.get(), consumerInfoProvider.get());  
  }

  /**
   * Equivalent to calling the public constructor with the same six providers.
   */
  public static PlansEligibilityPresenterFactory create(Provider<ConsumerDataSource> dataSourceProvider, Provider<SchedulerProvider2> sessionProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> resourceProvider, Provider<UserPreferences> consumerInfoProvider) {  
    return new PlansEligibilityPresenterFactory(dataSourceProvider, sessionProvider, viewProvider, contextProvider, resourceProvider, consumerInfoProvider);
  }

  /** This method simply calls the constructor of the class,
	Instead of using the new keyword we can call this method. */
  public static PlansEligibilityPresenter newPlansEligibilityPresenter(ConsumerDataSource dataSource, SchedulerProvider2 sessionManager, BaseView2 view, Context context, AnalyticsTracker commonHelper, UserPreferences consumerInfo) {  
    // The PlansEligibilityPresenter constructor is package-private, so this public method lets
    // callers outside the package build one from ready values.
    return new PlansEligibilityPresenter(dataSource, sessionManager, view, context, commonHelper, consumerInfo);
  }
}
