/*
 * Dagger-style factory that builds ApiServiceProvider directly from an OkHttpClient, a Gson
 * converter factory and an RxJava2 call adapter factory. Unlike the other factories here, it takes
 * no NetworkModule.
 */
package alrelio.consumer.diagnosissdk.network;

import javax.inject.Provider;

import dagger.internal.Factory;
import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitApiServiceFactory implements Factory<ApiServiceProvider> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> gsonFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> rxAdapterProvider;

  public RetrofitApiServiceFactory(Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxAdapterProvider) {
    this.clientProvider = clientProvider;
    this.gsonFactoryProvider = gsonFactoryProvider;
    this.rxAdapterProvider = rxAdapterProvider;
  }

  @Override
  public ApiServiceProvider get() {
    // Each get() call resolves the three providers again and builds a new ApiServiceProvider.
    return provideRetrofitApiService(clientProvider.get(), gsonFactoryProvider.get(), rxAdapterProvider.get());
  }

  public static RetrofitApiServiceFactory create(Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxAdapterProvider) {
    return new RetrofitApiServiceFactory(clientProvider, gsonFactoryProvider, rxAdapterProvider);
  }

  /**
   * Calls the constructor directly, with no null check on the result, unlike the module-backed
   * factories.
   */
  public static ApiServiceProvider provideRetrofitApiService(OkHttpClient client,
      GsonConverterFactory gsonFactory, RxJava2CallAdapterFactory rxAdapter) {
    return new ApiServiceProvider(client, gsonFactory, rxAdapter);
  }
}
