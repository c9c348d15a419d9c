/*
 * Wires the plan row's five views, including the RelativeLayout holder, into the plan holder's
 * fields by id. It releases them on unbind, so the holder keeps no views afterwards.
 */
package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_Plan_ViewBinding implements Unbinder {
    private VH_Plan target;

    public VH_Plan_ViewBinding(VH_Plan target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw here, at the moment the
        // binding is made.
        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
        target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
        target.cbPlanSelect = Utils.findRequiredViewAsType(source, R.id.cbPlanSelect, "field 'cbPlanSelect'", CheckBox.class);
        target.rlPlanHolder = Utils.findRequiredViewAsType(source, R.id.rlPlanHolder, "field 'rlPlanHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Guards against a repeated unbind, since target is null after the first one.
        if (target == null) {
            return;
        }
        target.tvPlanName = null;
        target.tvPlanPrice = null;
        target.ivPlan = null;
        target.cbPlanSelect = null;
        target.rlPlanHolder = null;
        target = null;
    }
}
