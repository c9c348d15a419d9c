/*
 * Builds SSOAlrelioAuthorizePresenter instances for Dagger from five providers held in final
 * fields. Each get() goes through provideInstance, which reads every provider again and passes the
 * values to newInstance, so every call yields a new presenter. Unlike LoginPresenter, this
 * presenter takes no AnalyticsTracker, and schedulerProvider comes before view in its arguments.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Factory for SSOAlrelioAuthorizePresenter. create() wraps the providers.
 */
public final class SSOAlrelioAuthorizePresenter_Factory implements dagger.internal.Factory<SSOAlrelioAuthorizePresenter> {

  private final Provider<ConsumerDataSource> dataSource;

  private final Provider<SchedulerProvider2> schedulerProvider;

  private final Provider<BaseView2> view;

  private final Provider<Context> context;

  private final Provider<AlrelioPreferences> session;

  @Override
  public SSOAlrelioAuthorizePresenter get() {
    return provideInstance();
  }

  /**
   * Stores the providers without calling them, so dependencies are resolved only when an instance
   * is requested.
   */
  public SSOAlrelioAuthorizePresenter_Factory(Provider<ConsumerDataSource> dataSource, Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> view, Provider<Context> context, Provider<AlrelioPreferences> session) {
    this.dataSource = dataSource;
    this.schedulerProvider = schedulerProvider;
    this.view = view;
    this.context = context;
    this.session = session;
  }

  public SSOAlrelioAuthorizePresenter provideInstance() {
    // The argument order matches the presenter constructor: dataSource, schedulerProvider, view,
    // context, session.
    return newInstance(dataSource.get(), schedulerProvider.get(), view.get(), context.get(), session.get());
  }

  /**
   * Each call returns a separate factory around the same providers.
   */
  public static SSOAlrelioAuthorizePresenter_Factory create(Provider<ConsumerDataSource> dataSource, Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> view, Provider<Context> context, Provider<AlrelioPreferences> session) {
    return new SSOAlrelioAuthorizePresenter_Factory(dataSource, schedulerProvider, view, context, session);
  }

  /**
   * Lets a caller build the presenter from ready values without going through providers.
   */
  public static SSOAlrelioAuthorizePresenter newInstance(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context,
      AlrelioPreferences session) {
    return new SSOAlrelioAuthorizePresenter(dataSource, schedulerProvider, view, context, session);
  }

}
