/*
 * Builds PerformancePresenter instances from five providers in the shape of a Dagger Factory. get
 * goes through provideInstance, which asks each provider for a value at call time and hands the
 * values to newInstance, so each get call constructs a new presenter. create is a static twin of
 * the constructor, and newInstance builds a presenter straight from ready values.
 */
package alrelio.consumer.diagnosissdk.diagnosis.injection;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public final class DiagnosePresenterFactory implements Factory<PerformancePresenter> {
    private final Provider<DiagnosisServiceWrapper> apiProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<BaseView> viewProvider;
    private final Provider<AlrelioPref> prefProvider;
    private final Provider<Context> contextProvider;

    /**
     * Only the providers are stored here, so nothing is resolved until get is called.
     */
    public DiagnosePresenterFactory(Provider<DiagnosisServiceWrapper> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
        this.apiProvider = apiProvider;
        this.schedulerProvider = schedulerProvider;
        this.viewProvider = viewProvider;
        this.prefProvider = prefProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public PerformancePresenter get() {
        return provideInstance();
    }

    public PerformancePresenter provideInstance() {
        // Arguments go in the order of the PerformancePresenter constructor: service, schedulers,
        // view, preferences, context.
        return newInstance(apiProvider.get(), schedulerProvider.get(), viewProvider.get(), prefProvider.get(), contextProvider.get());
    }

    public static DiagnosePresenterFactory create(Provider<DiagnosisServiceWrapper> apiProvider, Provider<SchedulerProvider> schedulerProvider, Provider<BaseView> viewProvider, Provider<AlrelioPref> prefProvider, Provider<Context> contextProvider) {
        return new DiagnosePresenterFactory(apiProvider, schedulerProvider, viewProvider, prefProvider, contextProvider);
    }

    public static PerformancePresenter newInstance(DiagnosisServiceWrapper service, SchedulerProvider provider, BaseView view, AlrelioPref pref, Context context) {
        return new PerformancePresenter(service, provider, view, pref, context);
    }
}
