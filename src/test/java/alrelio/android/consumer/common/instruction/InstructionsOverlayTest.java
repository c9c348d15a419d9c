/*
 * Covers three uses of InstructionsActivity. With one step and a title, OK finishes the activity
 * with RESULT_OK. With an empty list it finishes during setup before any click. With a follow-on
 * intent, OK starts that intent, here HomeActivity.
 */
package alrelio.android.consumer.common.instruction;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrelio.android.consumer.R;
import alrelio.android.consumer.home.HomeActivity;

/** The instructions overlay; OK starts the next intent, or returns RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class InstructionsOverlayTest {

    /**
     * Builds a one-step list whose first constructor argument is null, so only the step text is
     * given.
     */
    private static ArrayList<InstructionItem> steps() {
        ArrayList<InstructionItem> list = new ArrayList<>();
        list.add(new InstructionItem(null, "Back up your data"));
        return list;
    }

    @Test
    public void okReturnsResultOk_orStartsTheNextIntent_noInstructionsClose() {
        Intent intent = InstructionsActivity.createIntentWithTitle(RuntimeEnvironment.getApplication(), steps(), "Before pickup");
        InstructionsActivity activity = Robolectric.buildActivity(InstructionsActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Clicking OK both sets the result and finishes the activity.
        assertEquals(true, activity.isFinishing());

        intent = InstructionsActivity.createIntentWithTitle(RuntimeEnvironment.getApplication(), new ArrayList<>(), "Before pickup");
        // An empty list closes the activity during setup, so isFinishing is already true with no
        // click.
        assertEquals(true, Robolectric.buildActivity(InstructionsActivity.class, intent).setup().get().isFinishing()); // no instructions: closes

        // createIntent takes the next Intent instead of a title, which switches OK from returning
        // a result to starting that intent.
        intent = InstructionsActivity.createIntent(RuntimeEnvironment.getApplication(), steps(), new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        activity = Robolectric.buildActivity(InstructionsActivity.class, intent).setup().get();
        activity.findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
