/*
 * Dagger-style factory for the OkHttpClient. It resolves the context and both interceptors from
 * their providers, then calls NetworkModule.provideOkHttpClient to build the client.
 */
package alrelio.consumer.diagnosissdk.network;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public OkHttpClientFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All three providers are resolved again on every get() call, before the module method runs.
    return provideOkHttpClient(module, contextProvider.get(), headerInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static OkHttpClientFactory create(NetworkModule module, Provider<Context> contextProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new OkHttpClientFactory(module, contextProvider, headerInterceptorProvider, loggingInterceptorProvider);
  }

  /**
   * The module's client is null-checked, so a null client fails here with a NullPointerException
   * that carries this message.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Context context,
      HeaderInterceptor headerInterceptor, HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(context, headerInterceptor, loggingInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
