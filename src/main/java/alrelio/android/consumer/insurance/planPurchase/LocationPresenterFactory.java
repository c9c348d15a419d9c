/*
 * Dagger factory that builds a new LocationPresenter on each get call, reading one value from each
 * of its five providers and passing them to the constructor in order.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class LocationPresenterFactory implements Factory<LocationPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  /**
   * Supplies the SchedulerProvider2, the presenter's second constructor argument.
   */
  private final Provider<SchedulerProvider2> sessionProvider;

  /**
   * The view it yields must implement AddressContract.AddressView, because the LocationPresenter
   * constructor casts it.
   */
  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the AnalyticsTracker, the presenter's fifth argument.
   */
  private final Provider<AnalyticsTracker> resourceProvider;

  public LocationPresenterFactory(Provider<ConsumerDataSource> dataSourceProvider, Provider<SchedulerProvider2> sessionProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> resourceProvider) {  
    this.dataSourceProvider = dataSourceProvider;
    this.sessionProvider = sessionProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public LocationPresenter get() {  
    // Every provider is queried again on each call, so each call yields a separate presenter built
    // from whatever the providers return at that moment.
    return newLocationPresenter(dataSourceProvider.get(), sessionProvider.get(), viewProvider.get(), contextProvider.get(), resourceProvider.get());  
  }

  public static LocationPresenterFactory create(Provider<ConsumerDataSource> dataSourceProvider, Provider<SchedulerProvider2> sessionProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> resourceProvider) {  
    return new LocationPresenterFactory(dataSourceProvider, sessionProvider, viewProvider, contextProvider, resourceProvider);
  }

  /** This method simply calls the constructor of the class,
	Instead of using the new keyword we can call this method. */
  public static LocationPresenter newLocationPresenter(ConsumerDataSource dataSource, SchedulerProvider2 sessionManager, BaseView2 view, Context context, AnalyticsTracker commonHelper) {  
    // The LocationPresenter constructor is package-private, so this public static method lets code
    // outside the package build one from ready values.
    return new LocationPresenter(dataSource, sessionManager, view, context, commonHelper);
  }
}
