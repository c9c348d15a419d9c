/*
 * Binds a VH_SoldPlan holder's plan-name TextView from its item view and clears it again on
 * unbind.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_SoldPlan_ViewBinding implements Unbinder {
    private VH_SoldPlan target;

    public VH_SoldPlan_ViewBinding(VH_SoldPlan target, View source) {
        this.target = target;

        // Throws if the layout lacks tvPlanName or if that view is not a TextView.
        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VH_SoldPlan target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPlanName = null;
    }
}
