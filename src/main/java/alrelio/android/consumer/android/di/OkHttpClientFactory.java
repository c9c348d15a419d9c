/*
 * Supplies the OkHttpClient by taking a Context, an ApiClientConfig interceptor and a logging
 * interceptor from providers and passing them to NetworkModule.provideOkHttpClient. The module
 * uses the Context to read the pinned domain names and keys from string resources, so that Context
 * must be able to resolve them. Each get() builds a new client through OkHttp's builder, and a
 * null result raises NullPointerException.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import alrelio.android.consumer.webservice.consumer.ApiClientConfig;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * Yields the ApiClientConfig that the module adds as the second interceptor, after the logging
   * one.
   */
  private final Provider<ApiClientConfig> authInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public OkHttpClientFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<ApiClientConfig> authInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return newOkHttpClient();
  }

  public OkHttpClient newOkHttpClient() {
    // Providers are queried in argument order: the context first, then ApiClientConfig, then the
    // logging interceptor.
    return provideOkHttpClient(
        module,
        contextProvider.get(),
        authInterceptorProvider.get(),
        loggingInterceptorProvider.get());
  }

  public static OkHttpClientFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<ApiClientConfig> authInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new OkHttpClientFactory(
        module, contextProvider, authInterceptorProvider, loggingInterceptorProvider);
  }

  /**
   * Static variant for callers that already hold the three dependencies.
   */
  public static OkHttpClient provideOkHttpClient(
      NetworkModule module,
      Context context,
      ApiClientConfig apiClientConfig,
      HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(context, apiClientConfig, loggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
