/*
 * Builds FAQPresenter objects for Dagger from four providers: a ConsumerDataSource, a
 * SchedulerProvider2, a BaseView2 and a Context. create() stores the providers once. Each later
 * get() asks every provider for a value and passes the values to the presenter constructor in that
 * fixed order. newInstance() does the same with values the caller already holds.
 */
package alrelio.android.consumer.faqs;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import alrelio.android.consumer.base.network.SchedulerProvider2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class FAQPresenterFactory implements Factory<FAQPresenter> {
    /**
     * Each field is read on every get() call, never cached, so a provider's own scoping decides
     * whether presenters share one object.
     */
    private final Provider<ConsumerDataSource> dataSourceProvider;

    /**
     * Despite its name, this supplies the SchedulerProvider2 argument.
     */
    private final Provider<SchedulerProvider2> sessionManagerProvider;

    /**
     * Despite its name, this supplies the BaseView2 argument.
     */
    private final Provider<BaseView2> apiClientProvider;

    private final Provider<Context> contextProvider;

    public FAQPresenterFactory(
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<SchedulerProvider2> sessionManagerProvider,
            Provider<BaseView2> apiClientProvider,
            Provider<Context> contextProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.apiClientProvider = apiClientProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public FAQPresenter get() {
        // Returns a new presenter on every call and asks each of the four providers once. The
        // argument order must match the FAQPresenter constructor.
        return new FAQPresenter(
                dataSourceProvider.get(),
                sessionManagerProvider.get(),
                apiClientProvider.get(),
                contextProvider.get());
    }

    /**
     * Only wraps the providers; no provider is asked for a value until get() runs.
     */
    public static FAQPresenterFactory create(
            Provider<ConsumerDataSource> dataSourceProvider,
            Provider<SchedulerProvider2> sessionManagerProvider,
            Provider<BaseView2> apiClientProvider,
            Provider<Context> contextProvider) {
        return new FAQPresenterFactory(
                dataSourceProvider, sessionManagerProvider, apiClientProvider, contextProvider);
    }

    /** Proxies {@link FAQPresenter#FAQPresenter(ConsumerDataSource, SchedulerProvider2, BaseView2, Context)}. */
    public static FAQPresenter newInstance(
            ConsumerDataSource dataSource,
            SchedulerProvider2 sessionManager,
            BaseView2 apiClient,
            Context context) {
        // Takes values directly, for callers that already hold them and have no providers.
        return new FAQPresenter(dataSource, sessionManager, apiClient, context);
    }
}
