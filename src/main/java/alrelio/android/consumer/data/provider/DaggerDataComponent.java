/*
 * Implements DataComponent by building the local data source from a required DataSourceModule and
 * a shared scheduler provider. The Builder must receive the module before build() creates the
 * component.
 */
package alrelio.android.consumer.data.provider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.network.SchedulerProviderFactory;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;

public final class DaggerDataComponent implements DataComponent {
  private Provider<SchedulerProvider2> schedulerProvider;

  private final DataSourceModule dataSourceModule;

  private DaggerDataComponent(DataSourceModule dataSourceModuleParam) {
    this.dataSourceModule = dataSourceModuleParam;
    initialize(dataSourceModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final DataSourceModule dataSourceModuleParam) {
    // DoubleCheck makes the scheduler provider lazy and memoized, so every data source this
    // component creates shares one SchedulerProvider2 instance.
    this.schedulerProvider = dagger.internal.DoubleCheck.provider(SchedulerProviderFactory.getInstance());
  }

  @Override
  public AlrelioLocalDataSource getLocalDataSource() {
    // Each call creates a fresh data source through the module; only the scheduler is reused.
    return DataSourceFactory.provideLocalDataSource(dataSourceModule, schedulerProvider.get());
  }

  public static final class Builder {
    private DataSourceModule dataSourceModule;

    private Builder() {
    }

    public Builder dataSourceModule(DataSourceModule dataSourceModule) {
      // Rejects null at once, and build() separately fails if this was never called.
      this.dataSourceModule = Preconditions.checkNotNull(dataSourceModule);
      return this;
    }

    public DataComponent build() {
      Preconditions.checkBuilderRequirement(dataSourceModule, DataSourceModule.class);
      return new DaggerDataComponent(dataSourceModule);
    }
  }
}
