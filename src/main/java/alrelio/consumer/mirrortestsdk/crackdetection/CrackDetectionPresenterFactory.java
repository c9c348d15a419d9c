package alrelio.consumer.mirrortestsdk.crackdetection;

import android.content.Context;

import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi;

/**
 * Builds a new CrackDetectionPresenter on every get(). Nothing is cached, so two calls give two
 * separate presenters.
 */
public final class CrackDetectionPresenterFactory implements a.a.b_2<CrackDetectionPresenter> {
    private final javax.a.a_2<RemoteApi> dataProvider;
    private final javax.a.a_2<SchedulerProvider> schedulerProvider;
    private final javax.a.a_2<BaseView> viewProvider;
    private final javax.a.a_2<AlrelioPref> prefProvider;
    private final javax.a.a_2<Context> contextProvider;

    public CrackDetectionPresenterFactory(javax.a.a_2<RemoteApi> dataProvider, javax.a.a_2<SchedulerProvider> schedulerProvider, javax.a.a_2<BaseView> viewProvider, javax.a.a_2<AlrelioPref> prefProvider, javax.a.a_2<Context> contextProvider) {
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

    public CrackDetectionPresenter createPresenter() {
        // Each provider is queried at build time, not when the factory is made, so every presenter
        // gets whatever the providers return for this call.
        CrackDetectionPresenter instance = newInstance(dataProvider.get(), schedulerProvider.get(), viewProvider.get(), prefProvider.get(), contextProvider.get());
        return instance;
    }

    public static CrackDetectionPresenterFactory create(javax.a.a_2<RemoteApi> dataProvider, javax.a.a_2<SchedulerProvider> schedulerProvider, javax.a.a_2<BaseView> viewProvider, javax.a.a_2<AlrelioPref> prefProvider, javax.a.a_2<Context> contextProvider) {
        return new CrackDetectionPresenterFactory(dataProvider, schedulerProvider, viewProvider, prefProvider, contextProvider);
    }

    /**
     * Builds directly from ready dependencies without going through the providers.
     */
    public static CrackDetectionPresenter newInstance(RemoteApi dataManager, SchedulerProvider schedulerProvider, BaseView view, AlrelioPref alrelioPref, Context context) {
        return new CrackDetectionPresenter(dataManager, schedulerProvider, view, alrelioPref, context);
    }
}
