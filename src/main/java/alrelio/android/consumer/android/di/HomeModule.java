/*
 * Creates the home-screen presenters from shared data sources, schedulers, context, analytics and
 * preferences, each wrapped around the one BaseView2 given to the constructor. The two
 * provideHomePresenter overloads differ only in whether preferences or analyticsTracker comes
 * fifth, and that order picks the interface the view is cast to: ItemClickListener or HomeView.
 * provideHomeInteractor casts the same view to BannerView, so a view that serves every method must
 * implement all three.
 */
package alrelio.android.consumer.android.di;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;
import alrelio.android.consumer.home.HomeContract;
import alrelio.android.consumer.home.HomeDataPresenter;
import alrelio.android.consumer.home.HomePresenter;

public class HomeModule {

    /**
     * Stored as BaseView2 and cast on each call, so a view of the wrong type is only detected when
     * a presenter is requested.
     */
    private final BaseView2 homeView;

    public HomeModule(BaseView2 homeView) {

        this.homeView = homeView;
    }


    HomePresenter provideHomePresenter(ConsumerDataSource dataSource,
                                       AlrelioLocalDataSource localDataSource,
                                       SchedulerProvider2 schedulerProvider,
                                       Context context,
                                       AnalyticsTracker analyticsTracker,
                                       AlrelioPreferences preferences) {


        // Throws ClassCastException unless homeView implements HomeContract.ItemClickListener.
        return new HomePresenter(dataSource, localDataSource,(HomeContract.ItemClickListener)homeView, schedulerProvider,context,analyticsTracker,preferences);
    }

    HomePresenter provideHomePresenter(ConsumerDataSource dataSource,
                                       AlrelioLocalDataSource localDataSource,
                                       SchedulerProvider2 schedulerProvider,
                                       Context context,
                                       AlrelioPreferences preferences,
                                       AnalyticsTracker analyticsTracker) {


        // Same constructor call as the other overload except that the view is cast to
        // HomeContract.HomeView; the tracker and preferences reach the constructor in the same
        // order in both.
        return new HomePresenter(dataSource, localDataSource,(HomeContract.HomeView)homeView, schedulerProvider,context,analyticsTracker,preferences);
    }



    HomeDataPresenter provideHomeInteractor(ConsumerDataSource dataSource,
                                            AlrelioLocalDataSource localDataSource,
                                            SchedulerProvider2 schedulerProvider,
                                            Context context,
                                            AlrelioPreferences preferences,
                                            AnalyticsTracker analyticsTracker) {

        return new HomeDataPresenter(dataSource,localDataSource,(HomeContract.BannerView) homeView,schedulerProvider,context,analyticsTracker,preferences);
    }
}
