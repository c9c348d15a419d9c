/*
 * Connects SelectDateDialogFragment's heading, date picker and Next button fields to views in the
 * inflated layout, and clears them again on unbind.
 */
package alrelio.android.consumer.common.dateTimeDialog;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class SelectDateDialogFragment_ViewBinding implements Unbinder {

    private SelectDateDialogFragment target;


    public SelectDateDialogFragment_ViewBinding(SelectDateDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field if the view is missing or of another
        // type, so the layout must contain all three ids with these types.
        target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
        target.datePicker = Utils.findRequiredViewAsType(source, R.id.dpDeviceDate, "field 'datePicker'", DatePicker.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes any later unbind a no-op. The view fields are then nulled so
        // the fragment no longer holds the views.
        SelectDateDialogFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.tvHeading = null;
        target.datePicker = null;
        target.btnNext = null;
    }
}
