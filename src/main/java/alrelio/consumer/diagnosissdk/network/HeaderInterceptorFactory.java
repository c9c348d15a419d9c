/*
 * Dagger-style factory that creates a HeaderInterceptor from the context and preference providers.
 * get() resolves both providers on every call.
 */
package alrelio.consumer.diagnosissdk.network;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public final class HeaderInterceptorFactory implements Factory<HeaderInterceptor> {
  private final Provider<Context> contextProvider;

  private final Provider<AlrelioPref> prefProvider;

  public HeaderInterceptorFactory(Provider<Context> contextProvider,
      Provider<AlrelioPref> prefProvider) {
    this.contextProvider = contextProvider;
    this.prefProvider = prefProvider;
  }

  @Override
  public HeaderInterceptor get() {
    return newInstance(contextProvider.get(), prefProvider.get());
  }

  public static HeaderInterceptorFactory create(Provider<Context> contextProvider,
      Provider<AlrelioPref> prefProvider) {
    return new HeaderInterceptorFactory(contextProvider, prefProvider);
  }

  /**
   * Creates a new interceptor on every call; nothing here caches the instance between calls.
   */
  public static HeaderInterceptor newInstance(Context context, AlrelioPref prefs) {
    return new HeaderInterceptor(context, prefs);
  }
}
