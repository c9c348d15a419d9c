package alrelio.consumer.diagnosissdk.diagnosis.activity;

import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisPresenter;

/**
 * Sets the analytics field; runs before the activity uses it.
 */
public final class DiagnosisActivityInjector implements a.a_2<DiagnosisActivity> {

    public static void injectAnalytics(DiagnosisActivity instance, DiagnosisPresenter analytics) {
        instance.analytics = analytics;
    }
}
