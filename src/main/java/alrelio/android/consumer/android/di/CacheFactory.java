/*
 * Supplies the disk-cache downloader used for image loading. Each get() takes a Context from its
 * provider and passes it to PicassoModule.provideCache, which builds a PicassoDiskCacheDownloader.
 * A null from the module throws NullPointerException with the @Provides message instead of being
 * returned.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.android.consumer.webservice.PicassoDiskCacheDownloader;

public final class CacheFactory implements Factory<PicassoDiskCacheDownloader> {
  private final PicassoModule module;

  private final Provider<Context> contextProvider;

  public CacheFactory(PicassoModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PicassoDiskCacheDownloader get() {
    return newCache();
  }

  public PicassoDiskCacheDownloader newCache() {
    // Because provideCache uses new, two get() calls give two separate downloader objects.
    return provideCache(module, contextProvider.get());
  }

  public static CacheFactory create(
      PicassoModule module, Provider<Context> contextProvider) {
    return new CacheFactory(module, contextProvider);
  }

  public static PicassoDiskCacheDownloader provideCache(PicassoModule module, Context context) {
    return Preconditions.checkNotNull(
        module.provideCache(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
