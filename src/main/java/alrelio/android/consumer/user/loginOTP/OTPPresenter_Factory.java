/*
 * Builds OTPPresenterImpl instances for Dagger from five providers. Each get() reads a value from
 * every provider and constructs a new presenter from them.
 */
package alrelio.android.consumer.user.loginOTP;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class OTPPresenter_Factory implements Factory<OTPPresenterImpl> {
  private final Provider<ConsumerDataSource> dataSourceProvider;
  
  private final Provider<BaseView2> viewProvider;
  
  private final Provider<SchedulerProvider2> schedulerProvider;
  
  private final Provider<AlrelioPreferences> consumerStoreProvider;
  
  private final Provider<Context> contextProvider;

  /**
   * Stores the providers without calling them; their values are read only when an instance is
   * built.
   */
  public OTPPresenter_Factory(Provider<ConsumerDataSource> dataSourceProvider, Provider<BaseView2> viewProvider,
      Provider<SchedulerProvider2> schedulerProvider, Provider<AlrelioPreferences> consumerStoreProvider,
      Provider<Context> contextProvider) {

    this.dataSourceProvider = dataSourceProvider;

    this.viewProvider = viewProvider;

    this.schedulerProvider = schedulerProvider;

    this.consumerStoreProvider = consumerStoreProvider;

    this.contextProvider = contextProvider;

  }

  @Override
  public OTPPresenterImpl get() {

    return createInstance();
  }

  public OTPPresenterImpl createInstance() {
    // Values are passed with the view before the scheduler provider, matching OTPPresenterImpl's
    // parameter order.
    return newInstance(dataSourceProvider.get(), viewProvider.get(), schedulerProvider.get(), consumerStoreProvider.get(), contextProvider.get());
  }

  public static OTPPresenter_Factory create(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<BaseView2> viewProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<AlrelioPreferences> consumerStoreProvider,
      Provider<Context> contextProvider) {

    return new OTPPresenter_Factory(dataSourceProvider, viewProvider, schedulerProvider, consumerStoreProvider, contextProvider);
  }

  /**
   * Builds a presenter straight from dependencies the caller already holds, with no providers
   * involved.
   */
  public static OTPPresenterImpl newInstance(ConsumerDataSource dataSource, BaseView2 consumerView,
      SchedulerProvider2 schedulerProvider, AlrelioPreferences consumerStore, Context context) {

    return new OTPPresenterImpl(dataSource, consumerView, schedulerProvider, consumerStore, context);
  }
}
