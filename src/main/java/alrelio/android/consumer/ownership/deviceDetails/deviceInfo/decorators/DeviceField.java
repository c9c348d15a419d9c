package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.adapter.ItemClickListener;

/**
 * Contract for a chain in which each member wraps the one built before it. Calls travel from the
 * outermost member down to the terminal one.
 */
public interface DeviceField {

    /**
     * Collect values from the highest member of this hierarchy
     *
     * @return Values collected by each member
     */
    HashMap<String, Object> collectValues();

    /**
     * Adds every member's view to container, innermost first.
     */
    void addTo(ViewGroup container);

    /**
     * Sets {@code visibility} for a particular {@code field} in the hierarchy
     *
     * @param field String with name of the field to which the visibility state should be
     *              applied
     */
    void setVisibilityFor(String field, int visibility);

    /**
     * Options are targeted by field name, in the same way as setVisibilityFor.
     */
    void setOptionsFor(String field, ArrayList<String> options);

    /**
     * The adapter is targeted by field name.
     */
    void setAdapterFor(String field, ItemClickListener adapter);

    /**
     * isValid checks the entered values. isComplete checks only that mandatory fields are filled.
     */
    boolean isValid();

    boolean isComplete();
}
