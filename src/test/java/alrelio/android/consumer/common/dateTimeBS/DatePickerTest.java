package alrelio.android.consumer.common.dateTimeBS;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import alrelio.android.consumer.R;

/** The date sheet hands the picked day to its listener when Next is tapped. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    @Test
    public void pickedDate_reachesTheListener() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Calendar[] picked = new Calendar[1];
        SelectDateFragment sheet = SelectDateFragment.newInstance((SelectDateFragment.DateSelectionListener) c -> picked[0] = c, "Purchase date");
        sheet.show(host.getSupportFragmentManager(), "date");
        shadowOf(Looper.getMainLooper()).idle();
        ((DatePicker) sheet.getDialog().findViewById(R.id.dpDeviceDate)).updateDate(2024, Calendar.FEBRUARY, 29);
        sheet.getDialog().findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(29, picked[0].get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.FEBRUARY, picked[0].get(Calendar.MONTH));
        assertEquals(2024, picked[0].get(Calendar.YEAR));
    }
}
