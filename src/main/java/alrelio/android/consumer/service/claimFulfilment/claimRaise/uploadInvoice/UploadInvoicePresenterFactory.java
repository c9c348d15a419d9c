/*
 * Builds UploadInvoicePresenter instances from seven providers. get() delegates to
 * createPresenter, which pulls one value from every provider and passes them in constructor order
 * to newInstance. The static create and newInstance let callers build the factory, or a presenter,
 * without an existing factory instance. Nothing is cached here, so each get() returns a new
 * presenter.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.ImageFileManager;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class UploadInvoicePresenterFactory implements
        Factory<UploadInvoicePresenter> {
    private final Provider<ConsumerDataSource> repositoryProvider;

    /**
     * Each call constructs a new presenter; whether one instance is shared is decided by whoever
     * holds this factory.
     */
    @Override
    public UploadInvoicePresenter get() {
        return createPresenter();
    }

    private final Provider<SchedulerProvider2> schedulersProvider;

    private final Provider<BaseView2> viewProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsTracker> commonProvider;

    /**
     * This provider supplies the ImageFileManager that becomes the presenter's imageStore.
     */
    private final Provider<ImageFileManager> dataProvider;

    private final Provider<Picasso> picassoProvider;

    /**
     * Stores the providers without calling them, so no dependency is created until get() or
     * createPresenter runs.
     */
    public UploadInvoicePresenterFactory(Provider<ConsumerDataSource> repositoryProvider,
                                         Provider<SchedulerProvider2> schedulersProvider, Provider<BaseView2> viewProvider,
                                         Provider<Context> contextProvider,
                                         Provider<AnalyticsTracker> commonProvider,
                                         Provider<ImageFileManager> dataProvider, Provider<Picasso> picassoProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulersProvider = schedulersProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.commonProvider = commonProvider;
        this.dataProvider = dataProvider;
        this.picassoProvider = picassoProvider;
    }

    public UploadInvoicePresenter createPresenter() {
        // Argument order must match the presenter constructor: repository, schedulers, view,
        // context, tracker, image manager, Picasso.
        return newInstance(repositoryProvider.get(), schedulersProvider.get(),
                viewProvider.get(), contextProvider.get(), commonProvider.get(), dataProvider.get(), picassoProvider.get());
    }

    public static UploadInvoicePresenterFactory create(Provider<ConsumerDataSource> repositoryProvider,
                                                       Provider<SchedulerProvider2> schedulersProvider,
                                                       Provider<BaseView2> viewProvider,
                                                       Provider<Context> contextProvider, Provider<AnalyticsTracker> commonProvider, Provider<ImageFileManager> dataProvider, Provider<Picasso> picassoProvider) {
        return new UploadInvoicePresenterFactory(repositoryProvider, schedulersProvider,
                viewProvider, contextProvider, commonProvider, dataProvider, picassoProvider);
    }

    /**
     * The presenter constructor is package-private, so this static method is how code in this
     * package builds a presenter from plain values instead of providers.
     */
    public static UploadInvoicePresenter newInstance(ConsumerDataSource repository,
                                                     SchedulerProvider2 schedulers, BaseView2 view, Context context,
                                                     AnalyticsTracker common, ImageFileManager imageManager, Picasso picasso) {
        return new UploadInvoicePresenter(repository, schedulers, view, context, common, imageManager, picasso);
    }
}
