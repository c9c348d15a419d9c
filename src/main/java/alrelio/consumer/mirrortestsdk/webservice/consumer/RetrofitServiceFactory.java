package alrelio.consumer.mirrortestsdk.webservice.consumer;

import okhttp3.OkHttpClient;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each get() builds a new RetrofitClient, reading the client, converter and adapter providers in
 * that order. No instance is kept between calls.
 */
public final class RetrofitServiceFactory implements a.a.b_2<RetrofitClient> {
  private final javax.a.a_2<OkHttpClient> clientProvider;

  private final javax.a.a_2<GsonConverterFactory> converterFactoryProvider;

  private final javax.a.a_2<RxJava2CallAdapterFactory> adapterFactoryProvider;

  public RetrofitServiceFactory(javax.a.a_2<OkHttpClient> clientProvider,
      javax.a.a_2<GsonConverterFactory> converterFactoryProvider,
      javax.a.a_2<RxJava2CallAdapterFactory> adapterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.adapterFactoryProvider = adapterFactoryProvider;
  }

  @Override
  public RetrofitClient get() {
    return newInstance(clientProvider.get(), converterFactoryProvider.get(), adapterFactoryProvider.get());
  }

  public static RetrofitServiceFactory create(javax.a.a_2<OkHttpClient> clientProvider,
      javax.a.a_2<GsonConverterFactory> converterFactoryProvider,
      javax.a.a_2<RxJava2CallAdapterFactory> adapterFactoryProvider) {
    return new RetrofitServiceFactory(clientProvider, converterFactoryProvider, adapterFactoryProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies. It skips the providers
   * entirely.
   */
  public static RetrofitClient newInstance(OkHttpClient client, GsonConverterFactory converterFactory,
      RxJava2CallAdapterFactory adapterFactory) {
    return new RetrofitClient(client, converterFactory, adapterFactory);
  }
}
