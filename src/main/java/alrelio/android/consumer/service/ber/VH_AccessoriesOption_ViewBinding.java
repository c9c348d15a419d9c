/*
 * Fills the holder's title view from the row view; the lookup throws when the layout lacks
 * tvItemTitle. unbind does nothing, so the field stays set.
 */
package alrelio.android.consumer.service.ber;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_AccessoriesOption_ViewBinding implements Unbinder {
    private VH_AccessoriesOption target;

    public VH_AccessoriesOption_ViewBinding(VH_AccessoriesOption target, View source) {
        this.target = target;

        target.tvItemTitle = Utils.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'tvItemTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
