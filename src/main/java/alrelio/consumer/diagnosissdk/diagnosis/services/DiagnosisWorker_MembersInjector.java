package alrelio.consumer.diagnosissdk.diagnosis.services;

import android.content.Context;

import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisPresenter;
import alrelio.consumer.mirrortestsdk.android.qualifiers.ApplicationContext;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;

/**
 * Sets DiagnosisWorker fields directly, so those fields must stay at least package-visible.
 */
public final class DiagnosisWorker_MembersInjector implements a.a_2<DiagnosisWorker> {
    @ApplicationContext
    public static void injectAppContext(DiagnosisWorker diagnosisWorker, Context context) {
        // runNextFeature uses this to build handlers and to look up system services.
        diagnosisWorker.appContext = context;
    }

    public static void injectPrefs(DiagnosisWorker diagnosisWorker, AlrelioPref alrelioPref) {
        diagnosisWorker.prefs = alrelioPref;
    }

    public static void injectRepository(DiagnosisWorker diagnosisWorker, DiagnosisPresenter diagnosisPresenter) {
        // Results are posted through this at the end of a run.
        diagnosisWorker.repository = diagnosisPresenter;
    }
}
