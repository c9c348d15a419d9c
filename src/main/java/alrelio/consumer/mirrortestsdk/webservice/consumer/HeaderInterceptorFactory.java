/*
 * Dagger factory that builds HeaderInterceptor from a Context provider and an AlrelioPref
 * provider.
 */
package alrelio.consumer.mirrortestsdk.webservice.consumer;

import android.content.Context;

import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public final class HeaderInterceptorFactory implements dagger.internal.Factory<HeaderInterceptor> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AlrelioPref> prefProvider;

  public HeaderInterceptorFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AlrelioPref> prefProvider) {
    this.contextProvider = contextProvider;
    this.prefProvider = prefProvider;
  }

  /**
   * Reads both providers on every call and constructs a new HeaderInterceptor each time; any reuse
   * or scoping is up to whoever calls get.
   */
  @Override
  public HeaderInterceptor get() {
    return newInstance(contextProvider.get(), prefProvider.get());
  }

  public static HeaderInterceptorFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AlrelioPref> prefProvider) {
    return new HeaderInterceptorFactory(contextProvider, prefProvider);
  }

  /**
   * Static entry point used by get, also callable directly with ready-made arguments.
   */
  public static HeaderInterceptor newInstance(Context context, AlrelioPref pref) {
    return new HeaderInterceptor(context, pref);
  }
}
