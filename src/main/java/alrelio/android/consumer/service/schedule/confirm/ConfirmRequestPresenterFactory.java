/*
 * Dagger factory that builds a new ConfirmRequestPresenter on every get(), taking each of the six
 * dependencies from its Provider at that moment rather than caching them. create wraps the
 * providers in a factory, and newPresenter is the static constructor call that provide uses, which
 * can also be called directly with ready objects.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ConfirmRequestPresenterFactory implements Factory<ConfirmRequestPresenter> {
    /**
     * errorReporterProvider feeds the AnalyticsTracker parameter, and preferenceStoreProvider
     * feeds the AlrelioPreferences one.
     */
    private final Provider<ConsumerDataSource> dataSourceProvider;

    private final Provider<SchedulerProvider2> schedulerProvider;

    /**
     * Must supply an object that also implements ConfirmRequestContract.View, because the
     * presenter's constructor casts it.
     */
    private final Provider<BaseView2> baseViewProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AnalyticsTracker> errorReporterProvider;

    private final Provider<AlrelioPreferences> preferenceStoreProvider;

    public ConfirmRequestPresenterFactory(Provider<ConsumerDataSource> dataSourceProvider, Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> baseViewProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> errorReporterProvider, Provider<AlrelioPreferences> preferenceStoreProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.baseViewProvider = baseViewProvider;
        this.contextProvider = contextProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public ConfirmRequestPresenter get() {
        return provide();
    }

    public ConfirmRequestPresenter provide() {
        // Argument order must match the presenter constructor: data source, schedulers, view,
        // context, analytics tracker, preferences.
        return newPresenter(dataSourceProvider.get(), schedulerProvider.get(), baseViewProvider.get(), contextProvider.get(), errorReporterProvider.get(), preferenceStoreProvider.get());
    }

    public static ConfirmRequestPresenterFactory create(Provider<ConsumerDataSource> dataSourceProvider, Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> baseViewProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> errorReporterProvider, Provider<AlrelioPreferences> preferenceStoreProvider) {
        return new ConfirmRequestPresenterFactory(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, errorReporterProvider, preferenceStoreProvider);
    }

    /**
     * Can reach the package-private presenter constructor because this factory lives in the same
     * package.
     */
    public static ConfirmRequestPresenter newPresenter(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker commonHelper, AlrelioPreferences preferences) {
        return new ConfirmRequestPresenter(dataSource, schedulerProvider, view, context, commonHelper, preferences);
    }
}
