/*
 * Turns AlrelioPreferences into the base URL String by passing it to NetworkModule.provideBaseUrl,
 * which returns preferences.getBaseUrl(). Nothing is cached here: every get() reads the
 * preferences provider again and asks for the URL anew, so each call reflects whatever getBaseUrl
 * returns at that moment.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.android.consumer.data.AlrelioPreferences;

/**
 * Supplies the base URL String. A null from AlrelioPreferences.getBaseUrl() fails here with
 * NullPointerException instead of reaching the network layer.
 */
public final class BaseUrlFactory implements Factory<String> {
  private final NetworkModule module;

  private final Provider<AlrelioPreferences> preferencesProvider;

  public BaseUrlFactory(NetworkModule module, Provider<AlrelioPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public String get() {
    return newBaseUrl();
  }

  public String newBaseUrl() {
    return provideBaseUrl(module, preferencesProvider.get());
  }

  public static BaseUrlFactory create(
      NetworkModule module, Provider<AlrelioPreferences> preferencesProvider) {
    return new BaseUrlFactory(module, preferencesProvider);
  }

  /**
   * Static, so it can be called with an already-built preferences object and no factory instance;
   * the null check is the same one get() goes through.
   */
  public static String provideBaseUrl(NetworkModule module, AlrelioPreferences alrelioPreferences) {
    return Preconditions.checkNotNull(
        module.provideBaseUrl(alrelioPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
