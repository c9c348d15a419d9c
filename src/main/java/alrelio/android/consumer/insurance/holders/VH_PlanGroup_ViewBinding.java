/*
 * Links the five views of a plan-group row to the holder's fields by id when constructed. On
 * unbind it nulls those fields and then drops its own target reference too.
 */
package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_PlanGroup_ViewBinding implements Unbinder {

    private VH_PlanGroup target;

    public VH_PlanGroup_ViewBinding(VH_PlanGroup target, View source) {

        this.target = target;

        // Each lookup throws if the id is missing from the row layout or names a view of another
        // type. This makes the problem surface at construction rather than later in bind.
        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
        target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
        target.cbPlanSelect = Utils.findRequiredViewAsType(source, R.id.cbPlanSelect, "field 'cbPlanSelect'", CheckBox.class);
        target.llPlanHolder = Utils.findRequiredViewAsType(source, R.id.llPlanHolder, "field 'llPlanHolder'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Makes unbind safe to call twice: the second call finds target already null and returns.
        if (target == null) {
            return;
        }
        target.tvPlanName = null;
        target.tvPlanDescription = null;
        target.ivPlan = null;
        target.cbPlanSelect = null;
        target.llPlanHolder = null;
        target = null;
    }

}
