package alrelio.android.consumer.common.bottomSheet;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import alrelio.android.consumer.R;
import alrelio.start.SignedInTestSupport;

/** The "start diagnosis?" prompt; Sure hands over to the diagnosis SDK, No just closes. */
public class DiagnosisPromptTest extends SignedInTestSupport {

    private BottomSheetActivity open() {
        Intent intent = BottomSheetActivity.createIntent(app, new ArrayList<>(), 2, 1);
        BottomSheetActivity activity = Robolectric.buildActivity(BottomSheetActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Sure hands over to the diagnosis SDK, whose client-key check (kept in force) refuses the app's key. */
    @Test
    public void sure_reachesTheSdkClientKeyCheck() throws Exception {
        open();
        RuntimeException refused = assertThrows(RuntimeException.class,
                () -> ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick());
        assertTrue(refused.getMessage(), refused.getMessage().contains("Invalid UniqueIdentifier key"));
    }

    @Test
    public void no_closesWithoutDiagnosis() {
        BottomSheetActivity activity = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLeft).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
