/*
 * Connects the fragment's fields to the views of its inflated layout. The constructor finds each
 * view by id and stores it in the matching field; Butter Knife's Utils fails with the given field
 * description when a view is missing or has the wrong type. Only btnAddDevice gets a listener, a
 * debouncing click listener that forwards to onAddDeviceClicked. unbind sets every field back to
 * null and detaches that listener, and calling it a second time throws.
 */
package alrelio.android.consumer.enrollmentplans.devices;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;

public class EnrollmentPlanDevicesFragment_ViewBinding implements Unbinder {
    private EnrollmentPlanDevicesFragment target;

    /**
     * Kept so that unbind can detach the click listener after the fragment's field has been
     * cleared.
     */
    private View btnAddDeviceView;

    public EnrollmentPlanDevicesFragment_ViewBinding(final EnrollmentPlanDevicesFragment target, View source) {
        this.target = target;

        target.rvMyDevices = Utils.findRequiredViewAsType(source, R.id.rvMyDevices, "field 'rvMyDevices'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
        target.rlSearchArea = Utils.findRequiredViewAsType(source, R.id.rlSearchArea, "field 'rlSearchArea'", RelativeLayout.class);
        target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
        target.llDevices = Utils.findRequiredViewAsType(source, R.id.llDevices, "field 'llDevices'", LinearLayout.class);
        target.tvMyDevicesTitle = Utils.findRequiredViewAsType(source, R.id.tvMyDevicesTitle, "field 'tvMyDevicesTitle'", TextView.class);
        target.tvEmptyState = Utils.findRequiredViewAsType(source, R.id.tvEmptyState, "field 'tvEmptyState'", TextView.class);
        target.llSearchModel = Utils.findRequiredViewAsType(source, R.id.llSearchModel, "field 'llSearchModel'", LinearLayout.class);
        View view;
        // Found as a plain View and then cast, so the same reference serves both the typed field
        // and the listener registration.
        view = Utils.findRequiredView(source, R.id.btnAddDevice, "field 'btnAddDevice' and method 'onAddDeviceClicked'");
        target.btnAddDevice = Utils.castView(view, R.id.btnAddDevice, "field 'btnAddDevice'", TextView.class);
        btnAddDeviceView = view;
        // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a
        // double tap on btnAddDevice runs onAddDeviceClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddDeviceClicked(p0);
            }
        });
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.emptyStateContainer = Utils.findRequiredViewAsType(source, R.id.emptyStateContainer, "field 'emptyStateContainer'", RelativeLayout.class);
        target.ivEmptyState = Utils.findRequiredViewAsType(source, R.id.ivEmptyState, "field 'ivEmptyState'", ImageView.class);
        target.srlGetMyDevices = Utils.findRequiredViewAsType(source, R.id.srlGetMyDevices, "field 'srlGetMyDevices'", VerticalSwipeRefresh.class);
        target.btnAddNewDeviceFromCategory = Utils.findRequiredViewAsType(source, R.id.btnAddNewDeviceFromCategory, "field 'btnAddNewDeviceFromCategory'", TextView.class);
    }

    @Override
    public void unbind() {
        EnrollmentPlanDevicesFragment target = this.target;
        // A null target means unbind already ran; a second call fails instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind takes the failure branch.
        this.target = null;

        target.rvMyDevices = null;
        target.tvTitle = null;
        target.etSearchView = null;
        target.rlSearchArea = null;
        target.rlToolbar = null;
        target.llDevices = null;
        target.tvMyDevicesTitle = null;
        target.tvEmptyState = null;
        target.llSearchModel = null;
        target.btnAddDevice = null;
        target.ivBack = null;
        target.emptyStateContainer = null;
        target.ivEmptyState = null;
        target.srlGetMyDevices = null;
        target.btnAddNewDeviceFromCategory = null;

        // Detaching the listener drops the view's hold on the fragment through the anonymous
        // listener.
        btnAddDeviceView.setOnClickListener(null);
        btnAddDeviceView = null;
    }
}
