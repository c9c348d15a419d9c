/*
 * Creates a new PlanCustomizationPresenter on each get, pulling one value from each of the five
 * providers in constructor order: data source, schedulers, view, context and analytics.
 * providePresenter lets a caller build one from plain values without providers. Holding providers
 * rather than values defers each lookup until a presenter is requested.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class PlanCustomizationPresenter_Factory
		implements Factory<PlanCustomizationPresenter> {
	private Provider<ConsumerDataSource> dataSourceProvider;

	private Provider<SchedulerProvider2> schedulerProvider;

	private Provider<BaseView2> viewProvider;

	private Provider<Context> contextProvider;

	/**
	 * Supplies the AnalyticsTracker passed as the presenter's last argument.
	 */
	private Provider<AnalyticsTracker> commonProvider;

	public PlanCustomizationPresenter_Factory(Provider<ConsumerDataSource> dataSourceProvider,
											  Provider<SchedulerProvider2> schedulerProvider,
											  Provider<BaseView2> viewProvider,
											  Provider<Context> contextProvider,
											  Provider<AnalyticsTracker> commonProvider) {
		this.dataSourceProvider = dataSourceProvider;
		this.schedulerProvider = schedulerProvider;
		this.viewProvider = viewProvider;
		this.contextProvider = contextProvider;
		this.commonProvider = commonProvider;
	}

	@Override
	public PlanCustomizationPresenter get() {
		return createPresenter();
	}

	public PlanCustomizationPresenter createPresenter() {
		return providePresenter(dataSourceProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), commonProvider.get());
	}

	public static PlanCustomizationPresenter providePresenter(ConsumerDataSource dataSource,
															  SchedulerProvider2 schedulerProvider,
															  BaseView2 baseView, Context context,
															  AnalyticsTracker analyticsTracker) {
		return new PlanCustomizationPresenter(dataSource, schedulerProvider, baseView, context, analyticsTracker);
	}

}
