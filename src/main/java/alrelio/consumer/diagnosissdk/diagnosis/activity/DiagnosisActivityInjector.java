/*
 * Gives a DiagnosisActivity its analytics field, which holds a DiagnosisPresenter, by reading one
 * value from the stored provider on each injectMembers call and assigning it directly.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisPresenter;

public final class DiagnosisActivityInjector implements dagger.MembersInjector<DiagnosisActivity> {
    private final javax.inject.Provider<DiagnosisPresenter> analyticsProvider;

    public DiagnosisActivityInjector(javax.inject.Provider<DiagnosisPresenter> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static dagger.MembersInjector<DiagnosisActivity> create(javax.inject.Provider<DiagnosisPresenter> analyticsProvider) {
        return new DiagnosisActivityInjector(analyticsProvider);
    }

    @Override
    public void injectMembers(DiagnosisActivity instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Static, so a value already in hand can be set without going through the provider.
     */
    public static void injectAnalytics(DiagnosisActivity instance, DiagnosisPresenter analytics) {
        instance.analytics = analytics;
    }
}
