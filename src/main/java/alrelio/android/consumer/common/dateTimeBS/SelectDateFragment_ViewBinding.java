/*
 * ButterKnife view binding for SelectDateFragment, which ButterKnife.bind creates when the
 * fragment inflates its layout. It assigns the heading, date picker and Next button fields from
 * the inflated view. unbind clears those fields again.
 */
package alrelio.android.consumer.common.dateTimeBS;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class SelectDateFragment_ViewBinding implements Unbinder {
    private SelectDateFragment target;

    /**
     * Each lookup is required: a missing id or a view of another type throws right away, naming
     * the field in the message.
     */
    public SelectDateFragment_ViewBinding(SelectDateFragment target, View source) {
        this.target = target;

        target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
        target.datePicker = Utils.findRequiredViewAsType(source, R.id.dpDeviceDate, "field 'datePicker'", DatePicker.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        SelectDateFragment target = this.target;
        // A second unbind call throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeading = null;
        target.datePicker = null;
        target.btnNext = null;
    }
}
