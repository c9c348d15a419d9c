package alrelio.consumer.mirrortestsdk.webservice.consumer;

import android.content.Context;

import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

/**
 * Each get() builds a new HeaderInterceptor, reading both providers at that moment. Nothing is
 * cached here.
 */
public final class HeaderInterceptorFactory implements a.a.b_2<HeaderInterceptor> {
  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<AlrelioPref> prefProvider;

  public HeaderInterceptorFactory(javax.a.a_2<Context> contextProvider, javax.a.a_2<AlrelioPref> prefProvider) {
    this.contextProvider = contextProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public HeaderInterceptor get() {
    return newInstance(contextProvider.get(), prefProvider.get());
  }

  public static HeaderInterceptorFactory create(javax.a.a_2<Context> contextProvider, javax.a.a_2<AlrelioPref> prefProvider) {
    return new HeaderInterceptorFactory(contextProvider, prefProvider);
  }

  public static HeaderInterceptor newInstance(Context context, AlrelioPref pref) {
    return new HeaderInterceptor(context, pref);
  }
}
