/*
 * Builds TrackDetailsPresenter objects from five providers, one per constructor argument. get()
 * and createPresenter() both take a value from every provider on each call and pass them to
 * newInstance, so each call yields a new presenter. newInstance can also be used directly with
 * ready values, and create is a static shortcut for the constructor.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class TrackDetailsPresenter_Factory implements Factory<TrackDetailsPresenter> {
    @Override
    public TrackDetailsPresenter get() {
        return createPresenter();
    }

    private final Provider<ConsumerDataSource> dataSourceProvider;

    /**
     * Supplies the SchedulerProvider2 argument of the presenter.
     */
    private final Provider<SchedulerProvider2> serviceProvider;

    /**
     * The value supplied must implement TrackDetailsView, because the presenter's constructor
     * casts it.
     */
    private final Provider<BaseView2> viewProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public TrackDetailsPresenter_Factory(Provider<ConsumerDataSource> dataSourceProvider,
            Provider<SchedulerProvider2> serviceProvider, Provider<BaseView2> viewProvider,
            Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.serviceProvider = serviceProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public TrackDetailsPresenter createPresenter() {
        // The provider values are passed in the same order as the presenter constructor's
        // parameters: data source, scheduler provider, view, context, analytics tracker.
        return newInstance(dataSourceProvider.get(), serviceProvider.get(), viewProvider.get(), contextProvider.get(), analyticsProvider.get());
    }

    public static TrackDetailsPresenter_Factory create(Provider<ConsumerDataSource> dataSourceProvider,
            Provider<SchedulerProvider2> serviceProvider, Provider<BaseView2> viewProvider,
            Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new TrackDetailsPresenter_Factory(dataSourceProvider, serviceProvider, viewProvider, contextProvider, analyticsProvider);
    }

    public static TrackDetailsPresenter newInstance(ConsumerDataSource dataSource,
            SchedulerProvider2 service, BaseView2 view, Context context,
            AnalyticsTracker analyticsTracker) {
        return new TrackDetailsPresenter(dataSource, service, view, context, analyticsTracker);
    }
}
