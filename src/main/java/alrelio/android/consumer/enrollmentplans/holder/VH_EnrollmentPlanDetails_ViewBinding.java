/*
 * Attaches the eleven views of a VH_EnrollmentPlanDetails card to the holder's fields by id when
 * constructed, and detaches them in unbind.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_EnrollmentPlanDetails_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private VH_EnrollmentPlanDetails target;

    public VH_EnrollmentPlanDetails_ViewBinding(VH_EnrollmentPlanDetails target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of a different class throws at
        // construction, with the quoted field name in the message. The requested classes match the
        // holder's field types, so rlPlanContainer, for example, must be a RelativeLayout in the
        // layout.
        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
        target.tvDevicesCovered = Utils.findRequiredViewAsType(source, R.id.tvDevicesCovered, "field 'tvDevicesCovered'", TextView.class);
        target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
        target.rlPlanContainer = Utils.findRequiredViewAsType(source, R.id.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
        target.tvLeftHeader = Utils.findRequiredViewAsType(source, R.id.tvLeftHeader, "field 'tvLeftHeader'", TextView.class);
        target.tvRightHeader = Utils.findRequiredViewAsType(source, R.id.tvRightHeader, "field 'tvRightHeader'", TextView.class);
        target.tvRightHeaderData = Utils.findRequiredViewAsType(source, R.id.tvRightHeaderData, "field 'tvRightHeaderData'", TextView.class);
        target.tvLeftHeaderData = Utils.findRequiredViewAsType(source, R.id.tvLeftHeaderData, "field 'tvLeftHeaderData'", TextView.class);
        target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.llBottomContainer, "field 'llBottomContainer'", LinearLayout.class);
        target.tvPlanDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvPlanDisclaimer, "field 'tvPlanDisclaimer'", TextView.class);
    }

    @Override
    public void unbind() {
        VH_EnrollmentPlanDetails target = this.target;
        // A second call throws IllegalStateException, because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the holder no longer refers to any view from the layout it was
        // bound to.
        target.tvPlanName = null;
        target.ivPlan = null;
        target.tvDevicesCovered = null;
        target.tvPlanPrice = null;
        target.rlPlanContainer = null;
        target.tvLeftHeader = null;
        target.tvRightHeader = null;
        target.tvRightHeaderData = null;
        target.tvLeftHeaderData = null;
        target.llBottomContainer = null;
        target.tvPlanDisclaimer = null;
    }
}
