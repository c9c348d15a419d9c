/*
 * Builds the ConsumerDataSource for injection from an ApiService and an AlrelioLocalDataSource,
 * each taken from its own provider, and passes both to NetworkModule.provideDataSource. The static
 * provideDataSource checks the module's result and throws NullPointerException on null, so callers
 * of get() never receive a null repository.
 */
package alrelio.android.consumer.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.webservice.consumer.ApiService;

/**
 * ConsumerDataSource is a AlrelioRepository wrapping the ApiService and local data source. Both
 * providers are read on each get(), which builds a new repository every time.
 */
public final class DataSourceFactory implements Factory<ConsumerDataSource> {
  private final NetworkModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AlrelioLocalDataSource> localDataSourceProvider;

  public DataSourceFactory(
      NetworkModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<AlrelioLocalDataSource> localDataSourceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public ConsumerDataSource get() {
    return newDataSource();
  }

  public ConsumerDataSource newDataSource() {
    // Java evaluates arguments left to right, so the API service is fetched before the local data
    // source; if either provider throws, no repository is built.
    return provideDataSource(module, apiServiceProvider.get(), localDataSourceProvider.get());
  }

  public static DataSourceFactory create(
      NetworkModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<AlrelioLocalDataSource> localDataSourceProvider) {
    return new DataSourceFactory(module, apiServiceProvider, localDataSourceProvider);
  }

  /**
   * Usable directly with dependencies already in hand, bypassing the providers; the module call
   * still goes through the null check.
   */
  public static ConsumerDataSource provideDataSource(
      NetworkModule module, ApiService apiService, AlrelioLocalDataSource localDataSource) {
    return Preconditions.checkNotNull(
        module.provideDataSource(apiService, localDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
