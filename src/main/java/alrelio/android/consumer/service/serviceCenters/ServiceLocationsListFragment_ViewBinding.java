/*
 * Binds and clears the two view fields of ServiceLocationsListFragment, the recycler list and the
 * empty-state text. Each lookup by resource id fails if the view is missing or of another type.
 * unbind nulls both fields and the stored target, so calling it again throws
 * IllegalStateException.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class ServiceLocationsListFragment_ViewBinding implements Unbinder {
    private ServiceLocationsListFragment target;

    public ServiceLocationsListFragment_ViewBinding(ServiceLocationsListFragment target, View source) {
        this.target = target;

        target.rvServiceCenters = Utils.findRequiredViewAsType(source, R.id.rvServiceCenters, "field 'rvServiceCenters'", RecyclerView.class);
        target.tvNoServiceCenters = Utils.findRequiredViewAsType(source, R.id.tvNoServiceCenters, "field 'tvNoServiceCenters'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceLocationsListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvServiceCenters = null;
        target.tvNoServiceCenters = null;
    }
}
