/*
 * Supplies the AlrelioLocalDataSource by taking a Context and a SchedulerProvider2 from providers
 * and passing them to NetworkModule.provideLocalDataSource, which constructs the data source
 * directly from the two. The result still passes through the non-null check that throws
 * NullPointerException, though a constructor call cannot yield null.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;

/**
 * Builds a new AlrelioLocalDataSource on every get() from the current Context and
 * SchedulerProvider2, so two calls give two separate instances.
 */
public final class LocalDataSourceFactory implements Factory<AlrelioLocalDataSource> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  /**
   * This provider yields the SchedulerProvider2 that becomes the data source's scheduler argument.
   */
  private final Provider<SchedulerProvider2> configProvider;

  public LocalDataSourceFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<SchedulerProvider2> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AlrelioLocalDataSource get() {
    return newLocalDataSource();
  }

  public AlrelioLocalDataSource newLocalDataSource() {
    // The Context is fetched before the scheduler provider, following Java's left-to-right
    // argument evaluation.
    return provideLocalDataSource(module, contextProvider.get(), configProvider.get());
  }

  public static LocalDataSourceFactory create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<SchedulerProvider2> configProvider) {
    return new LocalDataSourceFactory(module, contextProvider, configProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies.
   */
  public static AlrelioLocalDataSource provideLocalDataSource(
      NetworkModule module, Context context, SchedulerProvider2 config) {
    return Preconditions.checkNotNull(
        module.provideLocalDataSource(context, config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
