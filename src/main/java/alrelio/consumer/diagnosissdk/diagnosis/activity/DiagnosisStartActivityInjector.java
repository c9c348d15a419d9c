package alrelio.consumer.diagnosissdk.diagnosis.activity;

import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisConfigPresenter;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

/**
 * Writes the dependencies straight into the activity's fields. Must run before the activity uses
 * them.
 */
public final class DiagnosisStartActivityInjector implements a.a_2<DiagnosisStartActivity> {

    public static void injectPresenter(DiagnosisStartActivity instance, DiagnosisConfigPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectReadDeviceUtils(DiagnosisStartActivity instance, ReadDeviceUtils readDeviceUtils) {
        instance.readDeviceUtils = readDeviceUtils;
    }
}
