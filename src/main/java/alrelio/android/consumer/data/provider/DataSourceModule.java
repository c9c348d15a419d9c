/*
 * Keeps the Context it is built with and, on every call, creates a new AlrelioLocalDataSource from
 * that context and the given scheduler provider.
 */
package alrelio.android.consumer.data.provider;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;

/**
 * Dagger module that supplies the local data source to {@link DataComponent}.
 */
class DataSourceModule {

    private final Context context;

    DataSourceModule(Context context) {
        this.context = context;
    }

    AlrelioLocalDataSource createLocalDataSource(SchedulerProvider2 schedulerProvider) {
        return new AlrelioLocalDataSource(context, schedulerProvider);
    }
}
