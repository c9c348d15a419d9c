/*
 * Binds the chip's text view and container for VH_VariantOption, throwing at construction when the
 * layout lacks either view or gives it another type. unbind clears both fields and throws if
 * called again.
 */
package alrelio.android.consumer.upgrade.chooseVarient;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_VariantOption_ViewBinding implements Unbinder {
    private VH_VariantOption target;

    public VH_VariantOption_ViewBinding(VH_VariantOption target, View source) {
        this.target = target;

        target.btnStorageCapacity = Utils.findRequiredViewAsType(source, R.id.btnStorageCapacity, "field 'btnStorageCapacity'", TextView.class);
        target.itemCointainer = Utils.findRequiredViewAsType(source, R.id.item_cointainer, "field 'itemCointainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VH_VariantOption target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first is what makes a repeated unbind hit the check above.
        this.target = null;

        target.btnStorageCapacity = null;
        target.itemCointainer = null;
    }
}
