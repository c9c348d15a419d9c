package alrelio.android.consumer.user.profile.general;

import android.content.Context;

import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Every get() builds a new ProfilePresenter; nothing is cached.
 */
public final class ProfilePresenter_Factory implements a.a.b_2<ProfilePresenter> {
  private javax.a.a_2<ConsumerDataSource> dataSourceProvider;

  private javax.a.a_2<BaseView2> viewProvider;

  private javax.a.a_2<SchedulerProvider2> schedulerProvider;

  private javax.a.a_2<AlrelioPreferences> consumerRepoProvider;

  private javax.a.a_2<Context> contextProvider;

  private javax.a.a_2<AnalyticsTracker> appProvider;

  @Override
  public Object get() {
    return createPresenter();
  }

  public ProfilePresenter createPresenter() {
    // Arguments follow the ProfilePresenter constructor, with the view before the scheduler. This
    // differs from the superclass order, where the scheduler comes first.
    return provideProfilePresenter(dataSourceProvider.get(), viewProvider.get(), schedulerProvider.get(), consumerRepoProvider.get(), contextProvider.get(), appProvider.get());
  }

  public static ProfilePresenter provideProfilePresenter(ConsumerDataSource dataSource, BaseView2 view, SchedulerProvider2 scheduler, AlrelioPreferences consumerRepository, Context context, AnalyticsTracker app) {
    ProfilePresenter component = new ProfilePresenter(dataSource, view, scheduler, consumerRepository, context, app);
    return component;
  }
}
