/*
 * Lets Dagger build IssueImageUploader. It keeps one Provider per constructor argument, and each
 * get() takes a value from every provider and passes them in constructor order to newInstance.
 * create() wires up the providers, and newInstance builds an uploader directly from values that
 * are already available.
 */
package alrelio.android.consumer.service.issues.issueImage;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.ImageStore;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class IssueImageUploader_Factory implements Factory<IssueImageUploader> {
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SchedulerProvider2> schedulerProvider;

  /**
   * Supplies the BaseView2 that the uploader uses as its view; whatever this returns must also
   * implement ImageUploadView, because the uploader casts it.
   */
  private final Provider<BaseView2> adapterListenerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ImageStore> imageStoreProvider;

  private final Provider<Picasso> picassoProvider;

  public IssueImageUploader_Factory(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<BaseView2> adapterListenerProvider,
      Provider<Context> contextProvider,
      Provider<ImageStore> imageStoreProvider,
      Provider<Picasso> picassoProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.schedulerProvider = schedulerProvider;
    this.adapterListenerProvider = adapterListenerProvider;
    this.contextProvider = contextProvider;
    this.imageStoreProvider = imageStoreProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public IssueImageUploader get() {
    // Each call builds a new IssueImageUploader; whether its arguments are shared across calls
    // depends only on the providers.
    return newInstance(
        dataSourceProvider.get(),
        schedulerProvider.get(),
        adapterListenerProvider.get(),
        contextProvider.get(),
        imageStoreProvider.get(),
        picassoProvider.get());
  }

  public static IssueImageUploader_Factory create(Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SchedulerProvider2> schedulerProvider,
      Provider<BaseView2> adapterListenerProvider,
      Provider<Context> contextProvider,
      Provider<ImageStore> imageStoreProvider,
      Provider<Picasso> picassoProvider) {
    return new IssueImageUploader_Factory(dataSourceProvider, schedulerProvider, adapterListenerProvider, contextProvider, imageStoreProvider, picassoProvider);
  }

  public static IssueImageUploader newInstance(ConsumerDataSource dataSource,
      SchedulerProvider2 schedulerProvider,
      BaseView2 view,
      Context context,
      ImageStore imageStore,
      Picasso picasso) {
    return new IssueImageUploader(dataSource, schedulerProvider, view, context, imageStore, picasso);
  }
}
