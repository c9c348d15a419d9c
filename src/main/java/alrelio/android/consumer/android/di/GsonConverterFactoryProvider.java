/*
 * Supplies Retrofit's Gson converter factory by calling NetworkModule.provideGsonConverterFactory,
 * which registers the SensorValueAdapters serializer and deserializer on a fresh GsonBuilder. It
 * has no Provider inputs, so get() depends only on the module, and each call builds a new Gson and
 * a new converter factory.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonConverterFactoryProvider implements Factory<GsonConverterFactory> {
  private final NetworkModule module;

  public GsonConverterFactoryProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public GsonConverterFactory get() {
    return newGsonConverterFactory();
  }

  public GsonConverterFactory newGsonConverterFactory() {
    return provideGsonConverterFactory(module);
  }

  public static GsonConverterFactoryProvider create(
      NetworkModule module) {
    return new GsonConverterFactoryProvider(module);
  }

  public static GsonConverterFactory provideGsonConverterFactory(NetworkModule module) {
    return Preconditions.checkNotNull(
        module.provideGsonConverterFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
