/*
 * Supplies a Picasso instance by taking the disk-cache downloader and a Context from providers and
 * passing them to PicassoModule.providePicasso. That method builds Picasso around the downloader
 * with debug indicators turned off. Each get() builds a new Picasso, and a null from the module is
 * rejected.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.android.consumer.webservice.PicassoDiskCacheDownloader;

public final class PicassoFactory implements Factory<Picasso> {
  private final PicassoModule module;

  private final Provider<PicassoDiskCacheDownloader> cacheProvider;

  private final Provider<Context> contextProvider;

  public PicassoFactory(
      PicassoModule module,
      Provider<PicassoDiskCacheDownloader> cacheProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    return newPicasso();
  }

  public Picasso newPicasso() {
    // The cache is fetched first and the Context second, matching the module's parameter order.
    return providePicasso(module, cacheProvider.get(), contextProvider.get());
  }

  public static PicassoFactory create(
      PicassoModule module,
      Provider<PicassoDiskCacheDownloader> cacheProvider,
      Provider<Context> contextProvider) {
    return new PicassoFactory(module, cacheProvider, contextProvider);
  }

  public static Picasso providePicasso(
      PicassoModule module, PicassoDiskCacheDownloader cache, Context context) {
    // A null from the module becomes a NullPointerException carrying the @Provides message.
    return Preconditions.checkNotNull(
        module.providePicasso(cache, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
