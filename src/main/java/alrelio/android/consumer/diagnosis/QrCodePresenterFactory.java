/*
 * Dagger factory that builds QrCodePresenter from four providers. get reads every provider again
 * on each call and returns a new presenter, so nothing is cached here; create wraps providers into
 * a factory, and newInstance builds directly from ready values.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class QrCodePresenterFactory implements Factory<QrCodePresenter> {
    private final Provider<ConsumerDataSource> dataSourceProvider;

    private final Provider<SchedulerProvider2> helperProvider;

    /**
     * Whatever this supplies must also be a QrCodeContract.QrCodeView, because the presenter
     * constructor casts it to that type.
     */
    private final Provider<BaseView2> viewProvider;

    private final Provider<Context> contextProvider;

    public QrCodePresenterFactory(Provider<ConsumerDataSource> dataSourceProvider,
                                  Provider<SchedulerProvider2> helperProvider,
                                  Provider<BaseView2> viewProvider,
                                  Provider<Context> contextProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.helperProvider = helperProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public QrCodePresenter get() {
        // Argument order matches the presenter constructor: data source, schedulers, view,
        // context.
        return new QrCodePresenter(dataSourceProvider.get(), helperProvider.get(), viewProvider.get(), contextProvider.get());
    }

    public static QrCodePresenterFactory create(Provider<ConsumerDataSource> dataSourceProvider,
                                                Provider<SchedulerProvider2> helperProvider,
                                                Provider<BaseView2> viewProvider,
                                                Provider<Context> contextProvider) {
        return new QrCodePresenterFactory(dataSourceProvider, helperProvider, viewProvider, contextProvider);
    }

    /**
     * Builds without providers for callers that already hold the four values; the view argument
     * has the same cast requirement.
     */
    public static QrCodePresenter newInstance(ConsumerDataSource dataSource,
                                              SchedulerProvider2 helper,
                                              BaseView2 baseView2,
                                              Context context) {
        return new QrCodePresenter(
                dataSource,
                helper,
                baseView2,
                context
        );
    }
}
