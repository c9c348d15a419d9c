/*
 * Builds BERPresenter instances from five providers, one per constructor argument. get asks each
 * provider for a value every time it is called. create wraps a set of providers in a factory.
 * newInstance builds a presenter straight from given values and is the one place here that calls
 * the constructor.
 */
package alrelio.android.consumer.service.ber;

import android.content.Context;

import javax.inject.Provider;

import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class BERPresenter_Factory implements dagger.internal.Factory<BERPresenter> {
    private final Provider<ConsumerDataSource> dataSourceProvider;

    /**
     * Supplies the SchedulerProvider2 argument of the presenter.
     */
    private final Provider<SchedulerProvider2> apiProvider;

    /**
     * Must yield an object that implements BERView, since the presenter constructor casts it.
     */
    private final Provider<BaseView2> viewProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    public BERPresenter_Factory(Provider<ConsumerDataSource> dataSourceProvider, Provider<SchedulerProvider2> apiProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.apiProvider = apiProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public BERPresenter get() {
        // Arguments are fetched in constructor order: data source, scheduler, view, context,
        // analytics tracker.
        return newInstance(dataSourceProvider.get(), apiProvider.get(), viewProvider.get(), contextProvider.get(), analyticsProvider.get());
    }

    public static BERPresenter_Factory create(Provider<ConsumerDataSource> dataSourceProvider, Provider<SchedulerProvider2> apiProvider, Provider<BaseView2> viewProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsProvider) {
        return new BERPresenter_Factory(dataSourceProvider, apiProvider, viewProvider, contextProvider, analyticsProvider);
    }

    public static BERPresenter newInstance(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView, Context context, AnalyticsTracker analyticsTracker) {
        return new BERPresenter(dataSource, schedulerProvider, baseView, context, analyticsTracker);
    }
}
