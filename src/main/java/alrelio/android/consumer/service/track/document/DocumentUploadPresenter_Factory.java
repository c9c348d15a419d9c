/*
 * Builds DocumentUploadPresenter instances from seven providers, one per constructor argument.
 * get() takes one value from each provider in constructor order and passes them to newInstance, so
 * each call makes a new presenter. create wraps the providers in a factory, and newInstance lets a
 * caller build a presenter from values it already has.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.LocalFileStore;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class DocumentUploadPresenter_Factory implements Factory<DocumentUploadPresenter> {
    private final Provider<ConsumerDataSource> dataSourceProvider;

    private final Provider<SchedulerProvider2> schedulerProvider;

    /**
     * Its value must also implement DocumentUploadView and MessageHost, because the presenter
     * casts it to both.
     */
    private final Provider<BaseView2> baseViewProvider;

    private final Provider<Context> contextProvider;

    /**
     * This provider supplies the AnalyticsTracker, which is passed as the fifth argument.
     */
    private final Provider<AnalyticsTracker> resourceProvider;

    private final Provider<LocalFileStore> localFileStoreProvider;

    private final Provider<Picasso> picassoProvider;

    public DocumentUploadPresenter_Factory(Provider<ConsumerDataSource> dataSourceProvider, Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> baseViewProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> resourceProvider, Provider<LocalFileStore> localFileStoreProvider, Provider<Picasso> picassoProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.baseViewProvider = baseViewProvider;
        this.contextProvider = contextProvider;
        this.resourceProvider = resourceProvider;
        this.localFileStoreProvider = localFileStoreProvider;
        this.picassoProvider = picassoProvider;
    }

    @Override
    public DocumentUploadPresenter get() {
        // Providers are read in the order newInstance expects, and whether each get() returns a
        // shared or a new object depends on that provider.
        return newInstance(dataSourceProvider.get(), schedulerProvider.get(), baseViewProvider.get(), contextProvider.get(), resourceProvider.get(), localFileStoreProvider.get(), picassoProvider.get());
    }

    public static DocumentUploadPresenter_Factory create(Provider<ConsumerDataSource> dataSourceProvider, Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> baseViewProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> resourceProvider, Provider<LocalFileStore> localFileStoreProvider, Provider<Picasso> picassoProvider) {
        return new DocumentUploadPresenter_Factory(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, resourceProvider, localFileStoreProvider, picassoProvider);
    }

    /**
     * Calling the package-private presenter constructor works only because this factory is in the
     * same package.
     */
    public static DocumentUploadPresenter newInstance(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView, Context context, AnalyticsTracker analyticsTracker, LocalFileStore localFileStore, Picasso picasso) {
        return new DocumentUploadPresenter(dataSource, schedulerProvider, baseView, context, analyticsTracker, localFileStore, picasso);
    }
}
