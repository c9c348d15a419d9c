/*
 * Builds SelectSubcategoryPresenter instances for Dagger. The factory holds five providers and, on
 * each get, pulls one value from each and hands them to the presenter constructor in order. create
 * wraps a set of providers into a factory, while newInstance builds a presenter directly from
 * ready values.
 */
package alrelio.android.consumer.addDevice.selectSubcategory;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class SelectSubcategoryPresenterFactory implements Factory<SelectSubcategoryPresenter> {
    private final Provider<ConsumerDataSource> dataSourceProvider;
    private final Provider<SchedulerProvider2> schedulerProvider;
    /**
     * The view this yields must also implement SubCategoryView, because the presenter constructor
     * casts it.
     */
    private final Provider<BaseView2> baseViewProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the AnalyticsTracker, passed as the last constructor argument.
     */
    private final Provider<AnalyticsTracker> commonProvider;

    @Override
    public SelectSubcategoryPresenter get() {
        return createPresenter();
    }

    public SelectSubcategoryPresenterFactory(Provider<ConsumerDataSource> dataSourceProvider, Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> baseViewProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> commonProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.baseViewProvider = baseViewProvider;
        this.contextProvider = contextProvider;
        this.commonProvider = commonProvider;
    }

    public SelectSubcategoryPresenter createPresenter() {
        // Each call asks every provider again and constructs a new presenter, so get never returns
        // a cached presenter; whether the inner values are shared depends on the providers.
        return newInstance(dataSourceProvider.get(), schedulerProvider.get(), baseViewProvider.get(), contextProvider.get(), commonProvider.get());
    }

    public static SelectSubcategoryPresenterFactory create(Provider<ConsumerDataSource> dataSourceProvider, Provider<SchedulerProvider2> schedulerProvider, Provider<BaseView2> baseViewProvider, Provider<Context> contextProvider, Provider<AnalyticsTracker> commonProvider) {
        return new SelectSubcategoryPresenterFactory(dataSourceProvider, schedulerProvider, baseViewProvider, contextProvider, commonProvider);
    }

    /**
     * Argument order follows the presenter constructor: data source, schedulers, view, context,
     * analytics.
     */
    public static SelectSubcategoryPresenter newInstance(ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 view, Context context, AnalyticsTracker helper) {
        return new SelectSubcategoryPresenter(dataSource, schedulerProvider, view, context, helper);
    }
}
