/*
 * Connects ProfileFragmentAbout's nine bound fields to views looked up by id in the given source
 * view, and nulls them again on unbind. Each lookup is required, so a missing id or a view of the
 * wrong type throws during binding, with the field name in the message.
 */
package alrelio.android.consumer.user.profile.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class ProfileFragmentAbout_ViewBinding implements Unbinder {

    private ProfileFragmentAbout target;


    public ProfileFragmentAbout_ViewBinding(ProfileFragmentAbout target, View source) {
        this.target = target;


        // Assigning the fields directly works only because they are package-visible and this class
        // sits in the same package.
        target.tvAboutAlrelio = Utils.findRequiredViewAsType(source, R.id.tvAboutAlrelio, "field 'tvAboutAlrelio'", TextView.class);
        target.llConnect = Utils.findRequiredViewAsType(source, R.id.llConnect, "field 'llConnect'", LinearLayout.class);
        target.rvConnect = Utils.findRequiredViewAsType(source, R.id.rvConnect, "field 'rvConnect'", RecyclerView.class);
        target.llFollow = Utils.findRequiredViewAsType(source, R.id.llFollow, "field 'llFollow'", LinearLayout.class);
        target.rvFollow = Utils.findRequiredViewAsType(source, R.id.rvFollow, "field 'rvFollow'", RecyclerView.class);
        target.llOther = Utils.findRequiredViewAsType(source, R.id.llOther, "field 'llOther'", LinearLayout.class);
        target.rvAboutUsList = Utils.findRequiredViewAsType(source, R.id.rvAboutUsList, "field 'rvAboutUsList'", RecyclerView.class);
        target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
        target.llVersion = Utils.findRequiredViewAsType(source, R.id.llVersion, "field 'llVersion'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ProfileFragmentAbout target = this.target;
        // target doubles as the bound marker: it is cleared before the fields, so a second unbind
        // throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from keeping references to views from the unbound
        // layout.
        target.tvAboutAlrelio = null;
        target.llConnect = null;
        target.rvConnect = null;
        target.llFollow = null;
        target.rvFollow = null;
        target.llOther = null;
        target.rvAboutUsList = null;
        target.tvAppVersion = null;
        target.llVersion = null;
    }
}
