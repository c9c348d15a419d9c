package alrelio.android.consumer.insurance.planCustomisation;

import android.content.Context;

import a.a.b_2;
import javax.a.a_2;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Every get() builds a new presenter from values the providers return at that moment.
 */
public final class PlanCustomizationPresenter_Factory
		implements b_2<PlanCustomizationPresenter> {
	private a_2<ConsumerDataSource> dataSourceProvider;

	private a_2<SchedulerProvider2> schedulerProvider;

	private a_2<BaseView2> viewProvider;

	private a_2<Context> contextProvider;

	private a_2<AnalyticsTracker> commonProvider;

	@Override
	public PlanCustomizationPresenter get() {
		return createPresenter();
	}

	public PlanCustomizationPresenter createPresenter() {
		return providePresenter(dataSourceProvider.get(), schedulerProvider.get(), viewProvider.get(), contextProvider.get(), commonProvider.get());
	}

	/**
	 * Builds the presenter directly from its dependencies, without providers.
	 */
	public static PlanCustomizationPresenter providePresenter(ConsumerDataSource dataSource,
															  SchedulerProvider2 schedulerProvider,
															  BaseView2 baseView, Context context,
															  AnalyticsTracker analyticsTracker) {
		return new PlanCustomizationPresenter(dataSource, schedulerProvider, baseView, context, analyticsTracker);
	}

}
