/*
 * Dagger members injector that fills the fragment's presenter field. injectMembers asks the
 * provider for a presenter and passes it to the static injectPresenter, which assigns the
 * package-private field directly. Any other injector can call injectPresenter without creating an
 * instance.
 */
package alrelio.consumer.diagnosissdk.diagnosis.camera;

import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisDataPresenter;

import dagger.MembersInjector;

public final class DiagnosisSelectionInjector implements MembersInjector<DiagnosisSelectionFragment> {
  private final javax.inject.Provider<DiagnosisDataPresenter> presenterProvider;

  public DiagnosisSelectionInjector(javax.inject.Provider<DiagnosisDataPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiagnosisSelectionFragment> create(javax.inject.Provider<DiagnosisDataPresenter> presenterProvider) {
    return new DiagnosisSelectionInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiagnosisSelectionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DiagnosisSelectionFragment instance,
      DiagnosisDataPresenter presenter) {
    instance.presenter = presenter;
  }
}
