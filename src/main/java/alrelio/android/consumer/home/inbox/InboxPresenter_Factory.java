/*
 * Builds InboxPresenter instances from four providers. get pulls one value from each provider and
 * passes them to newInstance, while create wraps the providers in a new factory. newInstance
 * builds a presenter from plain values without any provider.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class InboxPresenter_Factory implements Factory<InboxPresenter> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> schedulerProvider;

  /**
   * The provider is typed as BaseView2, but the presenter casts its view to InboxView, so the
   * provided view must implement that interface.
   */
  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  public InboxPresenter_Factory(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public InboxPresenter get() {
    // Each call reads all four providers again and returns a new presenter, so a later get does
    // not reuse earlier presenters.
    return newInstance(
        dataSourceProvider.get(),
        schedulerProvider.get(),
        viewProvider.get(),
        contextProvider.get());
  }

  public static InboxPresenter_Factory create(
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider) {
    return new InboxPresenter_Factory(dataSourceProvider, schedulerProvider, viewProvider, contextProvider);
  }

  public static InboxPresenter newInstance(
      ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 mView2, Context context) {
    return new InboxPresenter(dataSource, schedulerProvider, mView2, context);
  }
}
