/*
 * Fills a plan-group row holder's view fields from its inflated layout, and clears them again on
 * unbind. The constructor looks up each view by id under source and casts it to the field's type.
 * unbind drops its holder reference first, so a second call returns at once.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class PlanGroupsAdapter$PlanGroupViewHolder_ViewBinding implements Unbinder {
    private PlanGroupsAdapter.PlanGroupViewHolder target;

    /**
     * Each lookup throws if the id is missing from source or the view is of another class, and the
     * quoted field name goes into the error message; source must therefore be the inflated row.
     */
    public PlanGroupsAdapter$PlanGroupViewHolder_ViewBinding(PlanGroupsAdapter.PlanGroupViewHolder target, View source) {
        this.target = target;

        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
        target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
        target.rvPlans = Utils.findRequiredViewAsType(source, R.id.rvPlans, "field 'rvPlans'", RecyclerView.class);
        target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
        target.cbPlanSelect = Utils.findRequiredViewAsType(source, R.id.cbPlanSelect, "field 'cbPlanSelect'", CheckBox.class);
        target.llKnowMore = Utils.findRequiredViewAsType(source, R.id.llKnowMore, "field 'llKnowMore'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The reference is copied to a local so the field can be nulled before the views are
        // released.
        PlanGroupsAdapter.PlanGroupViewHolder target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.tvPlanName = null;
        target.tvPlanDescription = null;
        target.ivPlan = null;
        target.rvPlans = null;
        target.tvPlanPrice = null;
        target.cbPlanSelect = null;
        target.llKnowMore = null;
    }

}
