/*
 * Finds the image and its container in a device image item layout for VH_DeviceImage and clears
 * both on unbind. A missing or mistyped view throws an IllegalStateException at construction, and
 * a second unbind throws too.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_DeviceImage_ViewBinding implements Unbinder {
    private VH_DeviceImage target;

    public VH_DeviceImage_ViewBinding(VH_DeviceImage target, View source) {
        this.target = target;

        target.ivDeviceImage = Utils.findRequiredViewAsType(source, R.id.ivDeviceImage, "field 'ivDeviceImage'", ImageView.class);
        target.llDeviceImage = Utils.findRequiredViewAsType(source, R.id.lldeviceImage, "field 'llDeviceImage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VH_DeviceImage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail the null check.
        this.target = null;

        target.ivDeviceImage = null;
        target.llDeviceImage = null;
    }
}
