/*
 * Sets and clears the holder's llAboutAlrelio and tvTitle fields. Both lookups are required, and a
 * second unbind throws.
 */
package alrelio.android.consumer.user.profile.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_AboutAlrelioItem_ViewBinding implements Unbinder {

    private VH_AboutAlrelioItem target;

    public VH_AboutAlrelioItem_ViewBinding(VH_AboutAlrelioItem target, View source) {
        this.target = target;

        target.llAboutAlrelio = Utils.findRequiredViewAsType(source, R.id.llAboutAlrelio, "field 'llAboutAlrelio'", LinearLayout.class);
        // The field tvTitle is bound to the view with id tvAboutusInfoTitle, so renaming either
        // side must keep this pairing.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvAboutusInfoTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        VH_AboutAlrelioItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAboutAlrelio = null;
        target.tvTitle = null;
    }
}
