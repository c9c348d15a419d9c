/*
 * Assigns the nine annotated view fields of VH_TrackRepair by finding each id in the source view,
 * and unbind clears them all. findRequiredViewAsType throws with the field name in its message
 * when an id is absent or the view is not of the expected class, so the layout given to the holder
 * must contain every one of these views. unbind works only once: the target reference is set to
 * null before the fields are cleared, and a repeated call throws IllegalStateException.
 */
package alrelio.android.consumer.home.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_TrackRepair_ViewBinding implements Unbinder {
    private VH_TrackRepair target;

    public VH_TrackRepair_ViewBinding(VH_TrackRepair target, View source) {
        this.target = target;

        // Each lookup casts to the declared field type, so the layout's view classes must match
        // them.
        target.ivTrackImage = Utils.findRequiredViewAsType(source, R.id.ivTrackImage, "field 'ivTrackImage'", ImageView.class);
        target.tvTrackProductName = Utils.findRequiredViewAsType(source, R.id.tvTrackProductName, "field 'tvTrackProductName'", TextView.class);
        target.tvTrackBrand = Utils.findRequiredViewAsType(source, R.id.tvTrackBrand, "field 'tvTrackBrand'", TextView.class);
        target.rlTrackRepairHolder = Utils.findRequiredViewAsType(source, R.id.rlTrackRepairHolder, "field 'rlTrackRepairHolder'", RelativeLayout.class);
        target.llTrackHeader = Utils.findRequiredViewAsType(source, R.id.llTrackHeader, "field 'llTrackHeader'", LinearLayout.class);
        target.llTrackFooter = Utils.findRequiredViewAsType(source, R.id.llTrackFooter, "field 'llTrackFooter'", LinearLayout.class);
        target.tvReferenceID = Utils.findRequiredViewAsType(source, R.id.tvReferenceID, "field 'tvReferenceID'", TextView.class);
        target.tvTrackStatusDetail = Utils.findRequiredViewAsType(source, R.id.tvTrackStatusDetail, "field 'tvTrackStatusDetail'", TextView.class);
        target.ivForward = Utils.findRequiredViewAsType(source, R.id.ivForward, "field 'ivForward'", ImageView.class);

    }

    @Override
    public void unbind() {
        VH_TrackRepair target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the item views.
        target.ivTrackImage = null;
        target.tvTrackProductName = null;
        target.tvTrackBrand = null;
        target.rlTrackRepairHolder = null;
        target.llTrackHeader = null;
        target.llTrackFooter = null;
        target.tvReferenceID = null;
        target.tvTrackStatusDetail = null;
        target.ivForward = null;
    }
}
