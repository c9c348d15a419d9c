/*
 * Starts SplashActivity from a launcher intent, with no sign-in and no backend, and checks the
 * integrity sheet it raises. The sheet must be showing, its description must read
 * code_is_modified_or_invalid, and its title, description and Yes button must each have been laid
 * out with a height above zero.
 */
package alrelio.android.consumer.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import alrelio.android.consumer.R;

/** The launcher start: SplashActivity's integrity gate shows its sheet to an unsigned install. */
@RunWith(RobolectricTestRunner.class)
public class SplashLaunchGateTest {

    @Test
    public void launcherIntent_showsTheIntegritySheet() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Idling the main looper lets queued work run, such as showing the sheet, before
        // getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        TextView description = sheet.findViewById(R.id.tvBottomSheetDescription);
        // The expected text comes from the activity's own resources, so the check holds in any
        // locale.
        assertEquals(activity.getString(R.string.code_is_modified_or_invalid), description.getText().toString());
        // the sheet's texts and its button are laid out with room to show
        assertTrue(description.getHeight() > 0);
        // Each view is checked on its own, because one of them can collapse to zero height while
        // the others still show.
        assertTrue(sheet.findViewById(R.id.tvBottomSheetTitle).getHeight() > 0);
        assertTrue(sheet.findViewById(R.id.btnYes).getHeight() > 0);
    }
}
