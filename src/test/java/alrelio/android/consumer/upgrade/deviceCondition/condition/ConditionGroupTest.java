/*
 * Checks that a ConditionGroup parsed by Gson from server-shaped JSON keeps its question and its
 * ordered conditions after a write to a Parcel and a read back through CREATOR. It also checks
 * that a group whose JSON has no Conditions field reads back with null conditions rather than an
 * empty list.
 */
package alrelio.android.consumer.upgrade.deviceCondition.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The device-condition questions of the upgrade flow: read from the server's JSON, handed on in a Parcel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConditionGroupTest {

    private static ConditionGroup roundTrip(ConditionGroup group) {
        Parcel parcel = Parcel.obtain();
        group.writeToParcel(parcel, 0);
        // Reading has to start at offset 0, where writing began; without this reset
        // createFromParcel would start at the end of the written data.
        parcel.setDataPosition(0);
        ConditionGroup copy = ConditionGroup.CREATOR.createFromParcel(parcel);
        // recycle returns the parcel to the pool once the copy has been built from it.
        parcel.recycle();
        return copy;
    }

    @Test
    public void conditionsFromJsonSurviveTheParcelAndMissingOnesStayNull() {
        ConditionGroup group = new Gson().fromJson("{\"Question\":\"Does the screen work?\",\"Conditions\":"
                + "[{\"DeviceConditionID\":7,\"Option\":\"Yes\"},{\"DeviceConditionID\":8,\"Option\":\"No\"}]}",
                ConditionGroup.class);

        ConditionGroup copy = roundTrip(group);

        assertEquals("Does the screen work?", copy.getQuestion());
        assertEquals(2, copy.getConditions().size());
        // The second entry is checked so that order is kept as well: ID 8 and "No" must stay at
        // index 1. The ID comes back as a Long.
        assertEquals(Long.valueOf(8), copy.getConditions().get(1).getDeviceConditionId());
        assertEquals("No", copy.getConditions().get(1).getOption());
        assertNull(roundTrip(new Gson().fromJson("{\"Question\":\"Any dents?\"}", ConditionGroup.class)).getConditions());
    }
}
