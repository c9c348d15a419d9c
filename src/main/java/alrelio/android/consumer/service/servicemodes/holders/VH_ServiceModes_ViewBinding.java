/*
 * Finds the seven views of a VH_ServiceModes by ID inside the given root view, stores them in the
 * holder's fields, and nulls them all again on unbind.
 */
package alrelio.android.consumer.service.servicemodes.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_ServiceModes_ViewBinding implements Unbinder
{
    private VH_ServiceModes target;

    public VH_ServiceModes_ViewBinding(VH_ServiceModes target, View source)
    {
        this.target = target;

        // Each required lookup fails at once when its ID is missing or the view has another type,
        // so the layout must hold all seven views.
        target.tvServiceModeTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceModeTitle, "field 'tvServiceModeTitle'", TextView.class);
        target.tvServiceModeDescription = Utils.findRequiredViewAsType(source, R.id.tvServiceModeDescription, "field 'tvServiceModeDescription'", TextView.class);
        target.tvServiceModeRemark = Utils.findRequiredViewAsType(source, R.id.tvServiceModeRemark, "field 'tvServiceModeRemark'", TextView.class);
        target.tvMoreServiceLocations = Utils.findRequiredViewAsType(source, R.id.tvMoreServiceLocations, "field 'tvMoreServiceLocations'", TextView.class);
        target.llServiceMode = Utils.findRequiredViewAsType(source, R.id.llServiceMode, "field 'llServiceMode'", LinearLayout.class);
        target.ivProceedMode = Utils.findRequiredViewAsType(source, R.id.ivProceedMode, "field 'ivProceedMode'", ImageView.class);
        // vDivider stays a plain View, so no type is checked for it.
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    }

    @Override
    public void unbind()
    {
        VH_ServiceModes target = this.target;
        // A second unbind throws, because the first one nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's views are null, so onBind must not run on it again.
        target.tvServiceModeTitle = null;
        target.tvServiceModeDescription = null;
        target.tvServiceModeRemark = null;
        target.tvMoreServiceLocations = null;
        target.llServiceMode = null;
        target.ivProceedMode = null;
        target.vDivider = null;
    }
}
