/*
 * Builds EnrollmentPresenter instances from five providers, taking a fresh value from each
 * provider per build. The provider names don't match their types: viewProvider supplies the
 * SchedulerProvider2 and listenerProvider supplies the BaseView2. They are passed in that order to
 * the presenter's scheduler and view parameters. The static create method wraps providers in a
 * factory, while newEnrollmentPresenter constructs from ready values.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Context;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class EnrollmentPresenterFactory implements dagger.internal.Factory<EnrollmentPresenter>  {
  private final Provider<ConsumerDataSource> sourceProvider;

  private final Provider<SchedulerProvider2> viewProvider;

  private final Provider<BaseView2> listenerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AlrelioPreferences> repositoryProvider;

  public EnrollmentPresenterFactory(Provider<ConsumerDataSource> sourceProvider,
      Provider<SchedulerProvider2> viewProvider, Provider<BaseView2> listenerProvider,
      Provider<Context> contextProvider, Provider<AlrelioPreferences> repositoryProvider) {
    this.sourceProvider = sourceProvider;
    this.viewProvider = viewProvider;
    this.listenerProvider = listenerProvider;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call builds a new presenter; nothing is cached here.
   */
  @Override
  public EnrollmentPresenter get() {
    return createPresenter();
  }

  /**
   * Order matters: the BaseView2 from listenerProvider lands in the view slot, which
   * EnrollmentPresenter casts to RaiseRequestResponseView.
   */
  public EnrollmentPresenter createPresenter() {
    return newEnrollmentPresenter(
        sourceProvider.get(),
        viewProvider.get(),
        listenerProvider.get(),
        contextProvider.get(),
        repositoryProvider.get());
  }

  public static EnrollmentPresenterFactory create(Provider<ConsumerDataSource> sourceProvider,
      Provider<SchedulerProvider2> viewProvider,
      Provider<BaseView2> listenerProvider,
      Provider<Context> contextProvider,
      Provider<AlrelioPreferences> repositoryProvider) {
    return new EnrollmentPresenterFactory(sourceProvider, viewProvider, listenerProvider, contextProvider, repositoryProvider);
  }
  /**
   * Skips the providers entirely, so callers passing values by hand must keep the same parameter
   * order.
   */
  public static EnrollmentPresenter newEnrollmentPresenter(
          ConsumerDataSource dataSource,
          SchedulerProvider2 viewProvider,
          BaseView2 listenerProvider, Context context,
          AlrelioPreferences preferences){
     return new EnrollmentPresenter(dataSource,viewProvider,listenerProvider,context,preferences);
  }
}
