package alrelio.android.consumer.data.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;

/**
 * Supplies AlrelioLocalDataSource instances. Its static provideLocalDataSource is the path
 * DaggerDataComponent calls, and it leaves creation to DataSourceModule.
 */
public final class DataSourceFactory implements Factory<AlrelioLocalDataSource> {
  private DataSourceModule module;

  private Provider<SchedulerProvider2> schedulerProvider;

  @Override
  public AlrelioLocalDataSource get() {
    return createLocalDataSource();
  }

  public AlrelioLocalDataSource createLocalDataSource() {
    return provideLocalDataSource(module, schedulerProvider.get());
  }

  public static AlrelioLocalDataSource provideLocalDataSource(
      DataSourceModule module, SchedulerProvider2 schedulerProvider) {
    // Throws a NullPointerException with this message if the module returns null, so callers never
    // receive a null data source.
    return Preconditions.checkNotNull(
        module.createLocalDataSource(schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
