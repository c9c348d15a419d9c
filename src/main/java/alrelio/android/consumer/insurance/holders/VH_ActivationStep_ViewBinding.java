/*
 * Connects the two text views of an activation-step row to the holder's fields when constructed.
 * It clears them again on unbind, so the holder stops referencing the row's views.
 */
package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_ActivationStep_ViewBinding implements Unbinder {
    private VH_ActivationStep target;

    public VH_ActivationStep_ViewBinding(VH_ActivationStep target, View source) {
        this.target = target;

        // Each lookup fails at once if the layout lacks the id or the view is not a TextView, so
        // the layout and the holder must stay in step.
        target.tvStep = Utils.findRequiredViewAsType(source, R.id.tvStep, "field 'tvStep'", TextView.class);
        target.tvStepDescription = Utils.findRequiredViewAsType(source, R.id.tvStepDescription, "field 'tvStepDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and does nothing.
        if (target == null) {
            return;
        }
        target.tvStep = null;
        target.tvStepDescription = null;
        target = null;
    }
}
