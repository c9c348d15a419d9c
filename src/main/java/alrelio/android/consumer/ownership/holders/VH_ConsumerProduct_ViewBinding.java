/*
 * Connects each of VH_ConsumerProduct's ten bound view fields (card, thumbnail, labels, repair row
 * and forward arrow) to the view with its id in the source layout, using ButterKnife's required
 * lookups. The lookups run in the constructor, so every field is set before the holder's bind
 * methods can use it. unbind sets each of these fields back to null and clears the stored target
 * so the holder no longer refers to the layout.
 */
package alrelio.android.consumer.ownership.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_ConsumerProduct_ViewBinding implements Unbinder {
    private VH_ConsumerProduct target;

    public VH_ConsumerProduct_ViewBinding(VH_ConsumerProduct target, View source) {
        this.target = target;

        // Each required lookup uses the quoted field description to identify the missing or
        // mistyped view.
        target.cvConsumerProduct = Utils.findRequiredViewAsType(source, R.id.cvConsumerProduct, "field 'cvConsumerProduct'", CardView.class);
        target.ivProductThumbnail = Utils.findRequiredViewAsType(source, R.id.ivProductThumbnail, "field 'ivProductThumbnail'", ImageView.class);
        target.tvDeviceTag = Utils.findRequiredViewAsType(source, R.id.tvDeviceTag, "field 'tvDeviceTag'", TextView.class);
        target.tvDeviceDetails = Utils.findRequiredViewAsType(source, R.id.tvDeviceDetails, "field 'tvDeviceDetails'", TextView.class);
        target.tvUnderProtect = Utils.findRequiredViewAsType(source, R.id.tvUnderProtect, "field 'tvUnderProtect'", TextView.class);
        target.tvUnderSecure = Utils.findRequiredViewAsType(source, R.id.tvUnderSecure, "field 'tvUnderSecure'", TextView.class);
        target.tvInRepair = Utils.findRequiredViewAsType(source, R.id.tvInRepair, "field 'tvInRepair'", TextView.class);
        target.tvInWarranty = Utils.findRequiredViewAsType(source, R.id.tvInWarranty, "field 'tvInWarranty'", TextView.class);
        target.llInRepair = Utils.findRequiredViewAsType(source, R.id.llInRepair, "field 'llInRepair'", LinearLayout.class);
        target.ivForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);
    }

    @Override
    public void unbind() {
        VH_ConsumerProduct target = this.target;
        // A second unbind finds the target already cleared and throws IllegalStateException
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cvConsumerProduct = null;
        target.ivProductThumbnail = null;
        target.tvDeviceTag = null;
        target.tvDeviceDetails = null;
        target.tvUnderProtect = null;
        target.tvUnderSecure = null;
        target.tvInRepair = null;
        target.tvInWarranty = null;
        target.llInRepair = null;
        target.ivForward = null;
    }
}
