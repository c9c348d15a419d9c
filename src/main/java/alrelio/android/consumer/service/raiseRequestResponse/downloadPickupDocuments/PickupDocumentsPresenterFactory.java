/*
 * Builds PickupDocumentsPresenter instances for dependency injection. It holds one provider per
 * constructor argument, and on each get it asks every provider for a value and passes the four
 * values through newInstance to the package-private constructor. The constructor and create are
 * two equivalent ways to build the factory. newInstance lets a caller that already has the four
 * values skip the providers.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.content.Context;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class PickupDocumentsPresenterFactory implements dagger.internal.Factory<PickupDocumentsPresenter> {

    private final javax.inject.Provider<ConsumerDataSource> dataSourceProvider;
    /**
     * Despite its name, this supplies the SchedulerProvider2 that the presenter uses for its
     * subscriptions.
     */
    private final javax.inject.Provider<SchedulerProvider2> sessionProvider;
    private final javax.inject.Provider<BaseView2> viewProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public PickupDocumentsPresenterFactory(javax.inject.Provider<ConsumerDataSource> dataSourceProvider, javax.inject.Provider<SchedulerProvider2> sessionProvider, javax.inject.Provider<BaseView2> viewProvider, javax.inject.Provider<Context> contextProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.sessionProvider = sessionProvider;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public PickupDocumentsPresenter get() {
        return createPresenter();
    }

    public PickupDocumentsPresenter createPresenter() {
        return newInstance(dataSourceProvider.get(), sessionProvider.get(), viewProvider.get(), contextProvider.get());
    }

    public static PickupDocumentsPresenterFactory create(javax.inject.Provider<ConsumerDataSource> dataSourceProvider,
                                                         javax.inject.Provider<SchedulerProvider2> sessionProvider,
                                                         javax.inject.Provider<BaseView2> viewProvider,
                                                         javax.inject.Provider<Context> contextProvider) {
        return new PickupDocumentsPresenterFactory(dataSourceProvider, sessionProvider, viewProvider, contextProvider);
    }

    /**
     * Being public and static, this lets code outside the package create the presenter even though
     * its constructor is package-private.
     */
    public static PickupDocumentsPresenter newInstance(ConsumerDataSource dataSource, SchedulerProvider2 sessionProvider, BaseView2 baseView, Context context) {
        return new PickupDocumentsPresenter(dataSource, sessionProvider, baseView, context);
    }

}
