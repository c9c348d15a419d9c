/*
 * Builds TimeSlotPresenter instances for Dagger from five providers held in final fields. Each get
 * call resolves every provider once, in constructor-argument order, and passes the results to
 * newInstance. That method calls the package-private constructor, so every call yields a new
 * presenter. The static create and newInstance methods let other code build a factory, or a
 * presenter directly, without depending on the constructor.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.content.Context;

import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class TimeSlotPresenter_Factory implements dagger.internal.Factory<TimeSlotPresenter> {
    private final javax.inject.Provider<ConsumerDataSource> dataSourceProvider;

    private final javax.inject.Provider<SchedulerProvider2> helperProvider;

    private final javax.inject.Provider<BaseView2> viewProvider;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<AnalyticsTracker> commonProvider;

    @Override
    public TimeSlotPresenter get() {
        // Delegates so that get and createPresenter always build the presenter the same way.
        return createPresenter();
    }

    public TimeSlotPresenter_Factory(javax.inject.Provider<ConsumerDataSource> dataSourceProvider,
            javax.inject.Provider<SchedulerProvider2> helperProvider,
            javax.inject.Provider<BaseView2> viewProvider, javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<AnalyticsTracker> commonProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.helperProvider = helperProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.commonProvider = commonProvider;
    }

    public TimeSlotPresenter createPresenter() {
        // The argument order must match the TimeSlotPresenter constructor, because the dependency
        // types are only matched by position in the call.
        return newInstance(
                dataSourceProvider.get(),
                helperProvider.get(),
                viewProvider.get(),
                contextProvider.get(),
                commonProvider.get());
    }

    public static TimeSlotPresenter_Factory create(
            javax.inject.Provider<ConsumerDataSource> dataSourceProvider,
            javax.inject.Provider<SchedulerProvider2> helperProvider,
            javax.inject.Provider<BaseView2> viewProvider,
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<AnalyticsTracker> commonProvider) {
        return new TimeSlotPresenter_Factory(dataSourceProvider, helperProvider, viewProvider, contextProvider, commonProvider);
    }

    /**
     * Skips the providers entirely, which is useful when the caller already holds the five
     * dependencies.
     */
    public static TimeSlotPresenter newInstance(ConsumerDataSource dataSource,
            SchedulerProvider2 helper, BaseView2 view, Context context, AnalyticsTracker common) {
        // Works only because this class is in the same package as the package-private constructor.
        return new TimeSlotPresenter(dataSource, helper, view, context, common);
    }
}
