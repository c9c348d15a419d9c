/*
 * Supplies CourierDetailsPresenter instances to Dagger. It holds one Provider per constructor
 * argument, and on each get() it asks every provider for a current value and passes them in order
 * to the presenter constructor. The static create and newInstance methods offer the same wiring
 * without an existing instance; the static newInstance takes ready values instead of providers.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class CourierDetailsPresenterFactory implements Factory<CourierDetailsPresenter> {
    private final Provider<ConsumerDataSource> dataSourceProvider;
    private final Provider<SchedulerProvider2> schedulerProvider;
    private final Provider<BaseView2> baseViewProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Picasso> picassoProvider;

    @Override
    public CourierDetailsPresenter get() {
        // Each call builds a new presenter, because nothing is cached in this class.
        return newInstance();
    }

    public CourierDetailsPresenterFactory(
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<SchedulerProvider2> schedulerProvider,
            Provider<BaseView2> baseViewProvider,
            Provider<Context> contextProvider,
            Provider<Picasso> picassoProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.schedulerProvider = schedulerProvider;
        this.baseViewProvider = baseViewProvider;
        this.contextProvider = contextProvider;
        this.picassoProvider = picassoProvider;
    }

    public CourierDetailsPresenter newInstance() {
        // Providers are read in constructor-argument order: data source, schedulers, view,
        // context, Picasso. The view provider must yield an object that the presenter constructor
        // can cast to View2.
        return newInstance(dataSourceProvider.get(), schedulerProvider.get(), baseViewProvider.get(), contextProvider.get(), picassoProvider.get());
    }

    public static CourierDetailsPresenterFactory create(
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<SchedulerProvider2> schedulerProvider,
            Provider<BaseView2> baseViewProvider,
            Provider<Context> contextProvider,
            Provider<Picasso> picassoProvider) {
        return new CourierDetailsPresenterFactory(
                dataSourceProvider,
                schedulerProvider,
                baseViewProvider,
                contextProvider,
                picassoProvider);
    }

    /**
     * Takes ready values instead of providers and calls the constructor directly; the instance
     * newInstance() above feeds it.
     */
    public static CourierDetailsPresenter newInstance(
            ConsumerDataSource dataSource, SchedulerProvider2 schedulerProvider, BaseView2 baseView, Context context, Picasso picasso) {
        return new CourierDetailsPresenter(
                 dataSource, schedulerProvider, baseView, context, picasso);
    }
}
