/*
 * Checks the loading variant of DialogBuilder. Setting loading text makes the built dialog show
 * its title and a progress bar, hide the second button and refuse cancel. The dialog stays up
 * until the builder's dismiss is called.
 */
package alrelio.android.consumer.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import alrelio.android.consumer.R;

/** Dialogs: DialogBuilder shows a message dialog; a loading text shows progress and blocks cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDialogTest {

    @Test
    public void loadingDialogShowsTitleAndProgressUntilDismissed() {
        DialogBuilder builder = DialogBuilder.create(RuntimeEnvironment.getApplication())
                .setTitle("Uploading").setLoadingText("Please wait").setPositiveText("OK");
        // build shows the dialog as well, and ShadowDialog then finds it as the latest dialog.
        builder.build();

        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("Uploading", ((TextView) shown.findViewById(R.id.tvDialogTitle)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.pbLoading).getVisibility());
        // btnTwo stays GONE even though positive text was set, because loading mode hides it.
        assertEquals(View.GONE, shown.findViewById(R.id.btnTwo).getVisibility());
        // Not cancelable means back or an outside tap cannot close it while work runs; only
        // dismiss does.
        assertFalse(org.robolectric.Shadows.shadowOf(shown).isCancelable());

        builder.dismiss();
        assertFalse(shown.isShowing());
    }
}
