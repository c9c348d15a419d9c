/*
 * Attaches a VH_UpgradeStepItem's step-number and step-name TextViews and its two connector views
 * from the row layout, and detaches all four on unbind.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_UpgradeStepItem_ViewBinding implements Unbinder {
    private VH_UpgradeStepItem target;

    public VH_UpgradeStepItem_ViewBinding(VH_UpgradeStepItem target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing. The two text fields must also be TextViews,
        // while the connectors accept any View.
        target.tvStepImage = Utils.findRequiredViewAsType(source, R.id.tvStepImage, "field 'tvStepImage'", TextView.class);
        target.tvStepName = Utils.findRequiredViewAsType(source, R.id.tvStepName, "field 'tvStepName'", TextView.class);
        target.vUpper = Utils.findRequiredView(source, R.id.vUpper, "field 'vUpper'");
        target.vLower = Utils.findRequiredView(source, R.id.vLower, "field 'vLower'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VH_UpgradeStepItem target = this.target;
        // Guards against a second unbind after the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStepImage = null;
        target.tvStepName = null;
        target.vUpper = null;
        target.vLower = null;
    }
}
