/*
 * Looks up the six views of a VH_Devices row by id and stores them in the holder's fields; unbind
 * releases them again.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_Devices_ViewBinding implements Unbinder {
    private VH_Devices target;

    public VH_Devices_ViewBinding(VH_Devices target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not of the
        // requested class, naming the field in the message. A layout missing any of these six
        // views therefore fails when the binding is built, not when a row is bound.
        target.ivProductThumbnail = Utils.findRequiredViewAsType(source, R.id.ivProductThumbnail, "field 'ivProductThumbnail'", ImageView.class);
        target.ivForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
        target.tvDeviceTag = Utils.findRequiredViewAsType(source, R.id.tvDeviceTag, "field 'tvDeviceTag'", TextView.class);
        target.tvDeviceNameBig = Utils.findRequiredViewAsType(source, R.id.tvDeviceNameBig, "field 'tvDeviceNameBig'", TextView.class);
        target.tvDeviceNameSmall = Utils.findRequiredViewAsType(source, R.id.tvDeviceNameSmall, "field 'tvDeviceNameSmall'", TextView.class);
        target.tvDeviceDetails = Utils.findRequiredViewAsType(source, R.id.tvDeviceDetails, "field 'tvDeviceDetails'", TextView.class);
    }

    @Override
    public void unbind() {
        VH_Devices target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivProductThumbnail = null;
        target.ivForward = null;
        target.tvDeviceTag = null;
        target.tvDeviceNameBig = null;
        target.tvDeviceNameSmall = null;
        target.tvDeviceDetails = null;
    }
}
