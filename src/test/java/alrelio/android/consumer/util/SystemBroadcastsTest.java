/*
 * Sends broadcasts to a signed-in app, with app and backend supplied by SignedInTestSupport, and
 * checks what each receiver leaves behind: a config request served by the backend, a stored SIM
 * activation date, or queued unique work.
 */
package alrelio.android.consumer.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.work.WorkManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;

import alrelio.android.consumer.common.AlarmReceiver;
import alrelio.android.consumer.data.AlrelioPreferences;
import alrelio.android.consumer.diagnosis.services.PhoneStateReceiver;
import alrelio.start.AppUnderTest;
import alrelio.start.SignedInTestSupport;

/** System broadcasts delivered to the app's receivers. */
public class SystemBroadcastsTest extends SignedInTestSupport {

    @Test
    public void localeChange_refreshesConfigFromBackend() throws Exception {
        // No component is set, so delivery relies on receivers registered for the locale action.
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        AppUnderTest.settle(backend);
        // The backend log serves as the failure message, showing which calls arrived.
        assertTrue(backend.log.toString(), backend.served("Consumer/appConfig"));
    }

    @Test
    public void simReady_recordsActivationDate() throws Exception {
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Set before sending so the receiver reads a ready SIM when it runs.
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        app.sendBroadcast(new Intent("android.intent.action.SIM_STATE_CHANGED")
                .setComponent(new ComponentName(app, PhoneStateReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
        String stored = new AlrelioPreferences(app).getString("simActivationDate");
        // Parsing throws if the stored value is absent or in another form, failing the test before
        // the time check.
        long at = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).parse(stored).getTime();
        assertTrue(stored, Math.abs(System.currentTimeMillis() - at) < 60_000); // now, in the app's server date form
    }

    @Test
    public void alarm_schedulesFirstBoot() throws Exception {
        app.sendBroadcast(new Intent("alarm").setComponent(new ComponentName(app, AlarmReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
        // get() blocks on the future; the list is non-empty once any work is enqueued under the
        // name FirstBoot.
        assertFalse(WorkManager.getInstance(app).getWorkInfosForUniqueWork("FirstBoot").get().isEmpty());
    }
}
