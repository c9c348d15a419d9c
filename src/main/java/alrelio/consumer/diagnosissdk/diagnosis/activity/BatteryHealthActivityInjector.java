package alrelio.consumer.diagnosissdk.diagnosis.activity;

import alrelio.consumer.diagnosissdk.diagnosis.injection.PerformancePresenter;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

/**
 * Writes the dependencies straight into the activity's fields. Must run before the activity uses
 * them.
 */
public final class BatteryHealthActivityInjector implements a.a_2<BatteryHealthActivity> {

    public static void injectPresenter(BatteryHealthActivity instance, PerformancePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectReadDeviceUtils(BatteryHealthActivity instance, ReadDeviceUtils readDeviceUtils) {
        instance.readDeviceUtils = readDeviceUtils;
    }
}
