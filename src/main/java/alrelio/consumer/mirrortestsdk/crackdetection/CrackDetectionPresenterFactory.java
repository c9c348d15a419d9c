/*
 * Builds CrackDetectionPresenter instances for Dagger. It keeps one javax.inject Provider per
 * constructor argument, and on each get() it asks every provider for a value and passes the
 * results to the presenter constructor. The static create helper builds the factory from
 * providers, and newInstance builds a presenter from ready-made values without any provider.
 */
package alrelio.consumer.mirrortestsdk.crackdetection;

import android.content.Context;

import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi;

public final class CrackDetectionPresenterFactory implements dagger.internal.Factory<CrackDetectionPresenter> {
    private final javax.inject.Provider<RemoteApi> dataProvider;
    private final javax.inject.Provider<SchedulerProvider> schedulerProvider;
    private final javax.inject.Provider<BaseView> viewProvider;
    private final javax.inject.Provider<AlrelioPref> prefProvider;
    private final javax.inject.Provider<Context> contextProvider;

    public CrackDetectionPresenterFactory(javax.inject.Provider<RemoteApi> dataProvider, javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<BaseView> viewProvider, javax.inject.Provider<AlrelioPref> prefProvider, javax.inject.Provider<Context> contextProvider) {
        this.dataProvider = dataProvider;
        this.schedulerProvider = schedulerProvider;
        this.viewProvider = viewProvider;
        this.prefProvider = prefProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public CrackDetectionPresenter get() {
        return createPresenter();
    }

    /**
     * Each call pulls a value from all five providers and constructs a new presenter. Whether
     * those dependencies are shared with other objects depends only on how the providers are
     * scoped.
     */
    public CrackDetectionPresenter createPresenter() {
        return newInstance(dataProvider.get(), schedulerProvider.get(), viewProvider.get(), prefProvider.get(), contextProvider.get());
    }

    public static CrackDetectionPresenterFactory create(javax.inject.Provider<RemoteApi> dataProvider, javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<BaseView> viewProvider, javax.inject.Provider<AlrelioPref> prefProvider, javax.inject.Provider<Context> contextProvider) {
        return new CrackDetectionPresenterFactory(dataProvider, schedulerProvider, viewProvider, prefProvider, contextProvider);
    }

    /**
     * Argument order matches the presenter constructor: data manager, schedulers, view,
     * preferences, context.
     */
    public static CrackDetectionPresenter newInstance(RemoteApi dataManager, SchedulerProvider schedulerProvider, BaseView view, AlrelioPref alrelioPref, Context context) {
        return new CrackDetectionPresenter(dataManager, schedulerProvider, view, alrelioPref, context);
    }
}
