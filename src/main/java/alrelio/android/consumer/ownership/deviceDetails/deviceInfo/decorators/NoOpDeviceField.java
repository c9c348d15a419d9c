/*
 * Terminal link of the field chain. It contributes an empty value map, always passes validation
 * and completeness, and ignores visibility, options and adapters.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.adapter.ItemClickListener;

public class NoOpDeviceField implements DeviceField {

    @Override
    public HashMap<String, Object> collectValues() {
        return new HashMap<>();
    }

    @Override
    public void addTo(ViewGroup container) {
        // Each field's addTo calls its parent first, so this clearing runs before any field view
        // is added, and repeated addTo calls do not duplicate views.
        container.removeAllViews();
    }

    @Override
    public void setVisibilityFor(String field, int visibility) {
    }

    @Override
    public void setOptionsFor(String field, ArrayList<String> options) {
        // Not applicable
    }

    @Override
    public void setAdapterFor(String field, ItemClickListener adapter) {
        // Not applicable
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isComplete() {
        return true;
    }
}
