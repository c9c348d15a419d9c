/*
 * On each broadcast received, reads the current SIM state from the telephony service and logs it.
 * Only the ready state has an effect: the current time is formatted and stored under the
 * simActivationDate key through the application's data manager. The other listed states only print
 * and log, and any unlisted state does nothing.
 */
package alrelio.android.consumer.diagnosis.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.orhanobut.logger.Logger;

import java.util.Calendar;

import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.util.DateUtils2;

public class PhoneStateReceiver extends BroadcastReceiver {

    public void onReceive(Context context, Intent intent) {
        Logger.i(intent.getAction());
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the broadcast is ignored, after its action has been logged.
        if (tm == null) {
            return;
        }
        // The state is read from the system, not from the intent's extras, so the broadcast's
        // action does not change which branch runs.
        int simState = tm.getSimState();
        switch (simState) {
            case TelephonyManager.SIM_STATE_READY:
                Logger.i("Sim State ready");
                // The timestamp carries milliseconds and a numeric zone offset. Each ready
                // broadcast overwrites the stored value, so it holds the latest ready event rather
                // than the first. The cast requires the application context to be an AlrelioApp.
                String simActivationDate = DateUtils2.formatCalendar(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
                ((AlrelioApp) context.getApplicationContext()).getAppComponent().getDataManager().putString("simActivationDate", simActivationDate);
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                System.out.println("*******************************************SIM_STATE_UNKNOWN******************************" + simState);
                Logger.i("Sim State unknown");
                break;
            case TelephonyManager.SIM_STATE_ABSENT:
                System.out.println("*******************************************Sim State absent******************************");
                Logger.i("Sim State absent");
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                System.out.println("*******************************************SIM_STATE_PIN_REQUIRED******************************" + simState);
                Logger.i("Sim State pin required");
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                System.out.println("*******************************************SIM_STATE_PUK_REQUIRED******************************" + simState);
                Logger.i("Sim State puk required");
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                System.out.println("*******************************************SIM_STATE_NETWORK_LOCKED******************************" + simState);
                Logger.i("Sim State network locked");
                break;
            // Any other state, such as not ready, falls through without logging.
            default:

                break;
        }
    }

}
