/*
 * Fills the injected fields of a DiagnosisWorker from three providers, as a
 * dagger.MembersInjector. injectMembers asks each provider for one value and hands it to a static
 * setter, in the order appContext, prefs, repository. The static setters can also be called on
 * their own with ready values.
 */
package alrelio.consumer.diagnosissdk.diagnosis.services;

import android.content.Context;

import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisPresenter;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

public final class DiagnosisWorker_MembersInjector implements dagger.MembersInjector<DiagnosisWorker> {
    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<AlrelioPref> alrelioPrefProvider;

    private final javax.inject.Provider<DiagnosisPresenter> diagnosisPresenterProvider;

    public DiagnosisWorker_MembersInjector(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AlrelioPref> alrelioPrefProvider, javax.inject.Provider<DiagnosisPresenter> diagnosisPresenterProvider) {
        this.contextProvider = contextProvider;
        this.alrelioPrefProvider = alrelioPrefProvider;
        this.diagnosisPresenterProvider = diagnosisPresenterProvider;
    }

    public static dagger.MembersInjector<DiagnosisWorker> create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AlrelioPref> alrelioPrefProvider, javax.inject.Provider<DiagnosisPresenter> diagnosisPresenterProvider) {
        return new DiagnosisWorker_MembersInjector(contextProvider, alrelioPrefProvider, diagnosisPresenterProvider);
    }

    @Override
    public void injectMembers(DiagnosisWorker instance) {
        // Each injectMembers call takes a fresh get() from every provider; whether that returns a
        // new or a shared instance depends on the provider.
        injectAppContext(instance, contextProvider.get());
        injectPrefs(instance, alrelioPrefProvider.get());
        injectRepository(instance, diagnosisPresenterProvider.get());
    }

    @ApplicationContext
    public static void injectAppContext(DiagnosisWorker diagnosisWorker, Context context) {
        // These direct field writes need the worker's fields to be at least package-visible, which
        // they are.
        diagnosisWorker.appContext = context;
    }

    public static void injectPrefs(DiagnosisWorker diagnosisWorker, AlrelioPref alrelioPref) {
        diagnosisWorker.prefs = alrelioPref;
    }

    public static void injectRepository(DiagnosisWorker diagnosisWorker, DiagnosisPresenter diagnosisPresenter) {
        diagnosisWorker.repository = diagnosisPresenter;
    }
}
