/*
 * Builds SplashPresenter instances for the dependency graph. create stores six providers, and each
 * get() reads every provider again and passes the values to newInstance in constructor order. Each
 * call therefore yields a new presenter, and every new presenter runs the preference migration
 * check in its constructor.
 */
package alrelio.android.consumer.splash;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
    @Override
    public SplashPresenter get() {
        return newPresenter();
    }

    private final Provider<ConsumerDataSource> sourceProvider;

    private final Provider<SchedulerProvider2> schedulerProvider;

    private final Provider<BaseView2> viewProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Picasso> picassoProvider;

    private final Provider<AlrelioPreferences> preferencesProvider;

    public SplashPresenter_Factory(Provider<ConsumerDataSource> sourceProvider,
                                   Provider<SchedulerProvider2> schedulerProvider,
                                   Provider<BaseView2> viewProvider,
                                   Provider<Context> contextProvider,
                                   Provider<Picasso> picassoProvider,
                                   Provider<AlrelioPreferences> preferencesProvider) {

        this.sourceProvider = sourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.picassoProvider = picassoProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Provider order must match the presenter constructor: data source, scheduler, view, context,
     * Picasso, then preferences. The view provider's value is cast to SplashView inside the
     * constructor.
     */
    public SplashPresenter newPresenter() {
        return newInstance(sourceProvider.get(), schedulerProvider.get(),
                viewProvider.get(), contextProvider.get(), picassoProvider.get(),
                preferencesProvider.get());
    }

    /**
     * Only stores the providers; nothing is read from them until get() is called.
     */
    public static SplashPresenter_Factory create(Provider<ConsumerDataSource> sourceProvider,
                                                 Provider<SchedulerProvider2> schedulerProvider,
                                                 Provider<BaseView2> viewProvider, Provider<Context> contextProvider,
                                                 Provider<Picasso> picassoProvider,
                                                 Provider<AlrelioPreferences> preferencesProvider) {

        return new SplashPresenter_Factory(sourceProvider, schedulerProvider, viewProvider,
                contextProvider, picassoProvider, preferencesProvider);
    }

    /**
     * Builds a presenter directly from ready values without providers. It sits in the presenter's
     * package because the SplashPresenter constructor is package-private.
     */
    public static SplashPresenter newInstance(ConsumerDataSource consumerDataSource,
                                              SchedulerProvider2 schedulerProvider2,
                                              BaseView2 baseView2, Context context,
                                              Picasso picasso, AlrelioPreferences alrelioPreferences) {

        return new SplashPresenter(consumerDataSource, schedulerProvider2, baseView2, context, picasso, alrelioPreferences);
    }
}
