/*
 * Builds DocumentsPresenter instances for Dagger from six providers. get asks every provider for a
 * value on each call, so it returns a new presenter each time. create and newInstance let callers
 * build the factory, or a presenter, directly. The arguments follow the presenter constructor's
 * order, which puts the callback before the scheduler provider.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class DocumentsPresenterFactory implements Factory<DocumentsPresenter> {

  /**
   * The providers are kept rather than their values, so each get uses whatever the providers
   * supply at that moment.
   */
  private Provider<ConsumerDataSource> repositoryProvider;
  private Provider<BaseView2> callbackProvider;
  private Provider<SchedulerProvider2> schedulerProvider;
  private Provider<Context> contextProvider;
  private Provider<AlrelioPreferences> fileStoreProvider;
  private Provider<Picasso> picassoProvider;

  public DocumentsPresenterFactory(Provider<ConsumerDataSource> repositoryProvider, Provider<BaseView2> callbackProvider, Provider<SchedulerProvider2> schedulerProvider, Provider<Context> contextProvider, Provider<AlrelioPreferences> fileStoreProvider, Provider<Picasso> picassoProvider) {
    this.repositoryProvider = repositoryProvider;
    this.callbackProvider = callbackProvider;
    this.schedulerProvider = schedulerProvider;
    this.contextProvider = contextProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.picassoProvider = picassoProvider;
  }

  public static DocumentsPresenterFactory create(Provider<ConsumerDataSource> repositoryProvider, Provider<BaseView2> callbackProvider, Provider<SchedulerProvider2> schedulerProvider, Provider<Context> contextProvider, Provider<AlrelioPreferences> fileStoreProvider, Provider<Picasso> picassoProvider) {
    return new DocumentsPresenterFactory(repositoryProvider, callbackProvider, schedulerProvider, contextProvider, fileStoreProvider, picassoProvider);
  }

  @Override
  public DocumentsPresenter get() {
    return newInstance(repositoryProvider.get(), callbackProvider.get(), schedulerProvider.get(), contextProvider.get(), fileStoreProvider.get(), picassoProvider.get());
  }

  /**
   * newInstance bypasses the providers and passes the given values straight to the package-private
   * presenter constructor.
   */
  public static DocumentsPresenter newInstance(ConsumerDataSource repository, BaseView2 callback, SchedulerProvider2 schedulerProvider, Context context, AlrelioPreferences fileStore, Picasso picasso) {
    return new DocumentsPresenter(repository, callback, schedulerProvider, context, fileStore, picasso);
  }
}
