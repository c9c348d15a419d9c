/*
 * Lets Dagger build EnrollmentDevicesPresenterImpl from five providers: data source, scheduler
 * provider, view, context and analytics tracker. get delegates to createInstance, which reads a
 * value from every provider on each call and passes them to newInstance, so each get constructs a
 * new presenter. create is the static way to build the factory from providers, and newInstance can
 * be called directly with ready values. The argument order in newInstance must match the presenter
 * constructor, since a change there breaks every call path here.
 */
package alrelio.android.consumer.enrollmentplans.devices;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class EnrollmentPlanDevicesPresenterFactory implements dagger.internal.Factory<EnrollmentDevicesPresenterImpl> {
    /**
     * Providers are held instead of values, so each lookup is deferred until get runs.
     */
    private final javax.inject.Provider<ConsumerDataSource> dataSourceProvider;
    private final javax.inject.Provider<SchedulerProvider2> schedulerProvider;
    private final javax.inject.Provider<BaseView2> viewProvider;
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

    public EnrollmentPlanDevicesPresenterFactory(javax.inject.Provider<ConsumerDataSource> dataSourceProvider,
                                                 javax.inject.Provider<SchedulerProvider2> schedulerProvider,
                                                 javax.inject.Provider<BaseView2> viewProvider,
                                                 javax.inject.Provider<Context> contextProvider,
                                                 javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * This is the Factory entry point; it builds a new presenter on every call rather than
     * returning a cached one.
     */
    @Override
    public EnrollmentDevicesPresenterImpl get() {
        return createInstance();
    }

    public EnrollmentDevicesPresenterImpl createInstance() {
        return newInstance(dataSourceProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), analyticsTrackerProvider.get());
    }

    public static EnrollmentPlanDevicesPresenterFactory create(javax.inject.Provider<ConsumerDataSource> dataSourceProvider,
                                                               javax.inject.Provider<SchedulerProvider2> schedulerProvider,
                                                               javax.inject.Provider<BaseView2> viewProvider,
                                                               javax.inject.Provider<Context> contextProvider,
                                                               javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
        return new EnrollmentPlanDevicesPresenterFactory(dataSourceProvider, schedulerProvider, viewProvider, contextProvider, analyticsTrackerProvider);
    }

    /**
     * Takes ready values instead of providers, for callers that already hold the dependencies.
     */
    public static EnrollmentDevicesPresenterImpl newInstance(ConsumerDataSource dataSource,
                                                             SchedulerProvider2 schedulerProvider,
                                                             BaseView2 view, Context context,
                                                             AnalyticsTracker analyticsTracker) {
        return new EnrollmentDevicesPresenterImpl(dataSource, schedulerProvider, view, context, analyticsTracker);
    }
}
