/*
 * Connects a VH_Benefit to its layout by looking up its two views by id into the holder's fields,
 * and sets them back to null on unbind.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_Benefit_ViewBinding implements Unbinder {
    private VH_Benefit target;

    public VH_Benefit_ViewBinding(VH_Benefit target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of another class, and
        // puts the quoted field name into that error message.
        target.ivBenefitImage = Utils.findRequiredViewAsType(source, R.id.ivBenefitImage, "field 'ivBenefitImage'", ImageView.class);
        target.tvBenefitName = Utils.findRequiredViewAsType(source, R.id.tvBenefitName, "field 'tvBenefitName'", TextView.class);
    }

    @Override
    public void unbind() {
        VH_Benefit target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBenefitImage = null;
        target.tvBenefitName = null;
    }
}
