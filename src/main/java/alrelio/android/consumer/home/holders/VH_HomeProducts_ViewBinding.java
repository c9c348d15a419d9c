/*
 * Assigns each annotated view field of VH_HomeProducts by looking up its id in the source view,
 * and unbind sets them back to null. findRequiredViewAsType fails with an exception naming the
 * field when the id is missing or the view has another type. A second unbind throws, because the
 * target reference is cleared on the first call.
 */
package alrelio.android.consumer.home.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_HomeProducts_ViewBinding implements Unbinder {
    private VH_HomeProducts target;

    public VH_HomeProducts_ViewBinding(VH_HomeProducts target, View source) {
        this.target = target;

        target.tvDeviceTag1 = Utils.findRequiredViewAsType(source, R.id.tvProductNameNotAdded, "field 'tvDeviceTag1'", TextView.class);
        target.cvFixedProduct = Utils.findRequiredViewAsType(source, R.id.card_view_not_added, "field 'cvFixedProduct'", CardView.class);
        target.ivProductImageNotAdded = Utils.findRequiredViewAsType(source, R.id.ivProductImageNotAdded, "field 'ivProductImageNotAdded'", ImageView.class);

    }

    @Override
    public void unbind() {
        VH_HomeProducts target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeviceTag1 = null;
        target.cvFixedProduct = null;
        target.ivProductImageNotAdded = null;
    }
}
