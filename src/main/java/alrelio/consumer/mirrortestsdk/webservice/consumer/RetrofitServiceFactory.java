/*
 * Dagger factory that produces a RetrofitClient from three providers: the OkHttpClient, a Gson
 * converter factory and an RxJava2 call adapter factory. Instances come only from get or
 * newInstance, and create just wraps the providers for later resolution.
 */
package alrelio.consumer.mirrortestsdk.webservice.consumer;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitServiceFactory implements dagger.internal.Factory<RetrofitClient> {
  private final javax.inject.Provider<OkHttpClient> clientProvider;

  private final javax.inject.Provider<GsonConverterFactory> converterFactoryProvider;

  private final javax.inject.Provider<RxJava2CallAdapterFactory> adapterFactoryProvider;

  public RetrofitServiceFactory(javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<GsonConverterFactory> converterFactoryProvider,
      javax.inject.Provider<RxJava2CallAdapterFactory> adapterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
  }

  /**
   * Each call pulls a value from every provider, in client, converter, adapter order, and
   * constructs a new RetrofitClient, so provider scoping decides whether those parts are shared.
   */
  @Override
  public RetrofitClient get() {
    return newInstance(clientProvider.get(), converterFactoryProvider.get(), adapterFactoryProvider.get());
  }

  public static RetrofitServiceFactory create(javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<GsonConverterFactory> converterFactoryProvider,
      javax.inject.Provider<RxJava2CallAdapterFactory> adapterFactoryProvider) {
    return new RetrofitServiceFactory(clientProvider, converterFactoryProvider, adapterFactoryProvider);
  }

  /**
   * Builds directly without providers, for callers that already hold the three parts.
   */
  public static RetrofitClient newInstance(OkHttpClient client, GsonConverterFactory converterFactory,
      RxJava2CallAdapterFactory adapterFactory) {
    return new RetrofitClient(client, converterFactory, adapterFactory);
  }
}
