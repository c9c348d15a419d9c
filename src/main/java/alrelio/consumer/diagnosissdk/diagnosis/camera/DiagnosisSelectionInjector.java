package alrelio.consumer.diagnosissdk.diagnosis.camera;

import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisPresenter;

import a.a_2;

/**
 * Sets the presenter on DiagnosisSelectionFragment.
 */
public final class DiagnosisSelectionInjector implements a_2<DiagnosisSelectionFragment> {
  public static void injectPresenter(DiagnosisSelectionFragment instance,
      DiagnosisPresenter presenter) {
    // Direct field assignment, so presenter must stay non-private and in this package.
    instance.presenter = presenter;
  }
}
