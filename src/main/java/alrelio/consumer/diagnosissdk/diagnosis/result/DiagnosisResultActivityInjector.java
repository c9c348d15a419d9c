package alrelio.consumer.diagnosissdk.diagnosis.result;

import a.a_2;

import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

/**
 * Sets the package-private readDeviceUtils field, so this class must stay in the activity's
 * package.
 */
public final class DiagnosisResultActivityInjector implements a_2<DiagnosisResultActivity> {

    public static void injectReadDeviceUtils(DiagnosisResultActivity instance, ReadDeviceUtils readDeviceUtils) {
        instance.readDeviceUtils = readDeviceUtils;
    }
}
