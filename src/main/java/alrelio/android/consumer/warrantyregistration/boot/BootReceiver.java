/*
 * Starts boot-time diagnosis on device broadcasts and schedules the first-boot work until warranty
 * registration is recorded. On a boot-completed action under any listed feature variant, it builds
 * silent diagnosis parameters and starts the diagnosis SDK worker tagged "boot". It then stores
 * the first boot timestamp once. For every action it receives, it reads the WarrantyRegistration
 * preference; when that is false and the variant or device qualifies, it calls FirstBootScheduler.
 * Preferences come from the application's component, so the application context must be an
 * AlrelioApp.
 */
package alrelio.android.consumer.warrantyregistration.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.Calendar;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.DiagnosisParameterFactory;
import alrelio.android.consumer.util.FirstBootScheduler;
import alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AlrelioPreferences preferences =
                ((AlrelioApp) context.getApplicationContext()).getAppComponent().getDataManager();

        if ((FeatureFlags.manufacturerUiVariant || FeatureFlags.firstSystemAppVariant
                || FeatureFlags.secondSystemAppVariant
                || FeatureFlags.uiVariant
                || FeatureFlags.thirdSystemAppVariant || FeatureFlags.silentVariant) && intent
                .getAction() != null && intent.getAction()
                .equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
            Logger.i("First boot date " + DateUtils2
                    .formatCalendar(Calendar.getInstance(), "dd MMM yyyy", context));
            DiagnosisFeatureParameter featureParameters = DiagnosisParameterFactory
                    .createBaseFeatureParameter(preferences, false, 3, context);
            featureParameters.setFeatureList(DiagnosisConstantKt.getSILENT_DIAGNOSIS());
            AlrelioApp.getDiagnosisSdk(context.getApplicationContext()).startDiagnosisWorkerAssistance(
                    context, featureParameters, 1, 1, 1, 1, 0L, "boot");
            // The date is written only while the preference is empty, so later boots keep the
            // earliest value; the pattern yields local time with milliseconds and a numeric zone
            // offset such as +0000.
            if (TextUtils.isEmpty(preferences.getString("firstBootDate"))) {
                preferences.putString("firstBootDate", DateUtils2
                        .formatCalendar(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context));
            }
        }

        // A SIM state change is only logged; the registration check below still runs for it, as
        // for any other action this receiver gets.
        if (Intent.ACTION_SIM_STATE_CHANGED.equals(intent.getAction())) {
            Logger.d("SIM state Changed");
        }

        boolean warrantyRegistration = preferences.getBoolean("WarrantyRegistration");
        Logger.d("warrantyRegistration in Boot receiver: " + warrantyRegistration);
        // This check repeats on every broadcast, so scheduling happens again on each boot until
        // WarrantyRegistration becomes true.
        if (!warrantyRegistration) {
            // The system-app variants also require the app to be installed as a system app, while
            // the UI and silent variants and the special devices qualify regardless.
            if (isSpecialDevice() || FeatureFlags.uiVariant || FeatureFlags.silentVariant
                    || ((FeatureFlags.firstSystemAppVariant || FeatureFlags.secondSystemAppVariant
                    || FeatureFlags.thirdSystemAppVariant)
                    && AppUtils.isSystemApp(context))) {
                Logger.d("Starting first boot service");
                FirstBootScheduler.scheduleFirstBoot();
            }
        }
    }

    /**
     * True only for the manufacturer UI variant on a device whose Build.MANUFACTURER matches one
     * of the two names, ignoring case.
     */
    private boolean isSpecialDevice() {
        return FeatureFlags.manufacturerUiVariant && (
                Build.MANUFACTURER.equalsIgnoreCase("nuu")
                        || Build.MANUFACTURER.equalsIgnoreCase("q626"));
    }
}
