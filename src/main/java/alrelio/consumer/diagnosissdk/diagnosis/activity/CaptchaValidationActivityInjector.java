package alrelio.consumer.diagnosissdk.diagnosis.activity;

import alrelio.consumer.diagnosissdk.diagnosis.check.TempConsumerPresenter;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

/**
 * Writes the dependencies straight into the activity's fields. Must run before the activity uses
 * them.
 */
public final class CaptchaValidationActivityInjector implements a.a_2<CaptchaValidationActivity> {

    public static void injectPresenter(CaptchaValidationActivity instance, TempConsumerPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectReadDeviceUtils(CaptchaValidationActivity instance, ReadDeviceUtils readDeviceUtils) {
        instance.readDeviceUtils = readDeviceUtils;
    }
}
