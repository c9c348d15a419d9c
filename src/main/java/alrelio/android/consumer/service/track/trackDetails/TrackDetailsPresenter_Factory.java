package alrelio.android.consumer.service.track.trackDetails;

import android.content.Context;

import a.a.b_2;
import javax.a.a_2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Stores providers, not values. Each get() calls every provider again and builds a new presenter.
 */
public final class TrackDetailsPresenter_Factory implements b_2<TrackDetailsPresenter> {
    @Override
    public Object get() {
        // Returns Object, so callers must cast to TrackDetailsPresenter.
        return createPresenter();
    }

    private final a_2<ConsumerDataSource> dataSourceProvider;

    /**
     * Despite its name, this supplies the SchedulerProvider2.
     */
    private final a_2<SchedulerProvider2> serviceProvider;

    private final a_2<BaseView2> viewProvider;

    private final a_2<Context> contextProvider;

    private final a_2<AnalyticsTracker> analyticsProvider;

    public TrackDetailsPresenter_Factory(a_2<ConsumerDataSource> dataSourceProvider,
            a_2<SchedulerProvider2> serviceProvider, a_2<BaseView2> viewProvider,
            a_2<Context> contextProvider, a_2<AnalyticsTracker> analyticsProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.serviceProvider = serviceProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public TrackDetailsPresenter createPresenter() {
        // Argument order must match the presenter constructor: data source, schedulers, view,
        // context, analytics.
        return newInstance(dataSourceProvider.get(), serviceProvider.get(), viewProvider.get(), contextProvider.get(), analyticsProvider.get());
    }

    public static TrackDetailsPresenter_Factory create(a_2<ConsumerDataSource> dataSourceProvider,
            a_2<SchedulerProvider2> serviceProvider, a_2<BaseView2> viewProvider,
            a_2<Context> contextProvider, a_2<AnalyticsTracker> analyticsProvider) {
        return new TrackDetailsPresenter_Factory(dataSourceProvider, serviceProvider, viewProvider, contextProvider, analyticsProvider);
    }

    /**
     * Static, so a presenter can be built from plain values without any providers.
     */
    public static TrackDetailsPresenter newInstance(ConsumerDataSource dataSource,
            SchedulerProvider2 service, BaseView2 view, Context context,
            AnalyticsTracker analyticsTracker) {
        return new TrackDetailsPresenter(dataSource, service, view, context, analyticsTracker);
    }
}
