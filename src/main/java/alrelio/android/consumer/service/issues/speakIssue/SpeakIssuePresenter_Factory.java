/*
 * Creates SpeakIssuePresenter instances from five Providers and asks each one for a value on every
 * get call. create wraps the providers in a new factory, and newInstance calls the constructor
 * directly without providers. The argument order in all three must match the presenter's
 * constructor.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class SpeakIssuePresenter_Factory implements Factory<SpeakIssuePresenter> {
  /**
   * The providers are read on each get, not at construction time.
   */
  private final Provider<ConsumerDataSource> repositoryProvider;

  private final Provider<SchedulerProvider2> schedulerProvider;

  private final Provider<BaseView2> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Picasso> picassoProvider;

  public SpeakIssuePresenter_Factory(
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.viewProvider = viewProvider;
    this.contextProvider = contextProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Each call builds a new presenter from the current provider values.
   */
  @Override
  public SpeakIssuePresenter get() {
    return new SpeakIssuePresenter(
        repositoryProvider.get(),
        schedulerProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        picassoProvider.get());
  }

  /**
   * Same as the constructor; it exists so callers can build the factory through a static method.
   */
  public static SpeakIssuePresenter_Factory create(
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<BaseView2> viewProvider,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {
    return new SpeakIssuePresenter_Factory(
        repositoryProvider, schedulerProvider, viewProvider, contextProvider, picassoProvider);
  }

  /**
   * Builds a presenter from ready values, with no providers involved.
   */
  public static SpeakIssuePresenter newInstance(
      ConsumerDataSource repository,
      SchedulerProvider2 schedulerProvider,
      BaseView2 view,
      Context context,
      Picasso picasso) {
    return new SpeakIssuePresenter(repository, schedulerProvider, view, context, picasso);
  }
}
