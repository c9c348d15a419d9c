/*
 * Sets and clears the holder's single ivIcon field. The lookup is required, so a missing or
 * mistyped view throws during binding, and a second unbind throws because target is already null.
 */
package alrelio.android.consumer.user.profile.about;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

/**
 * Binds ivIcon, whose id must exist in item_about_alrelio_icon.
 */
public class VH_AboutAlrelioIcon_ViewBinding implements Unbinder {

    private VH_AboutAlrelioIcon target;

    public VH_AboutAlrelioIcon_ViewBinding(VH_AboutAlrelioIcon target, View source) {
        this.target = target;


        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        VH_AboutAlrelioIcon target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
    }
}
