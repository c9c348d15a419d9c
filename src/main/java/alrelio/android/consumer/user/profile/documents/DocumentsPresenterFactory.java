package alrelio.android.consumer.user.profile.documents;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a DocumentsPresenter from six providers. Each get() resolves every provider again and
 * returns a new presenter.
 */
public final class DocumentsPresenterFactory implements Factory<DocumentsPresenter> {

  private Provider<ConsumerDataSource> repositoryProvider;
  private Provider<BaseView2> callbackProvider;
  private Provider<SchedulerProvider2> schedulerProvider;
  private Provider<Context> contextProvider;
  private Provider<AlrelioPreferences> fileStoreProvider;
  private Provider<Picasso> picassoProvider;

  @Override
  public DocumentsPresenter get() {
    return newInstance(repositoryProvider.get(), callbackProvider.get(), schedulerProvider.get(), contextProvider.get(), fileStoreProvider.get(), picassoProvider.get());
  }

  /**
   * The argument order matches the DocumentsPresenter constructor. This can be called directly
   * without providers.
   */
  public static DocumentsPresenter newInstance(ConsumerDataSource repository, BaseView2 callback, SchedulerProvider2 schedulerProvider, Context context, AlrelioPreferences fileStore, Picasso picasso) {
    return new DocumentsPresenter(repository, callback, schedulerProvider, context, fileStore, picasso);
  }
}
