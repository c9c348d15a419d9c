/*
 * Finds the four views of a VH_LogisticsPartner by ID inside the given root view and stores them
 * in the holder's fields, then nulls them again on unbind.
 */
package alrelio.android.consumer.service.servicemodes.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_LogisticsPartner_ViewBinding implements Unbinder
{
    private VH_LogisticsPartner target;

    public VH_LogisticsPartner_ViewBinding(VH_LogisticsPartner target, View source)
    {
        this.target = target;

        // A required lookup fails at once if the ID is missing from the layout or the view has
        // another type.
        target.rlLSP = Utils.findRequiredViewAsType(source, R.id.rlLSP, "field 'rlLSP'", RelativeLayout.class);
        target.tvLSPName = Utils.findRequiredViewAsType(source, R.id.tvLSPName, "field 'tvLSPName'", TextView.class);
        target.tvLSPInstruction = Utils.findRequiredViewAsType(source, R.id.tvLSPInstruction, "field 'tvLSPInstruction'", TextView.class);
        // vDivider stays a plain View, so no type is checked for it.
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    }

    @Override
    public void unbind()
    {
        VH_LogisticsPartner target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlLSP = null;
        target.tvLSPName = null;
        target.tvLSPInstruction = null;
        target.vDivider = null;
    }
}
