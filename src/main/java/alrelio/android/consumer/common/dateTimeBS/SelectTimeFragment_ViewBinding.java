/*
 * ButterKnife view binding for SelectTimeFragment. It fills the heading, time picker and Next
 * button fields from the inflated view, and unbind nulls them.
 */
package alrelio.android.consumer.common.dateTimeBS;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class SelectTimeFragment_ViewBinding implements Unbinder {
    private SelectTimeFragment target;

    public SelectTimeFragment_ViewBinding(SelectTimeFragment target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent or the view is not the expected type.
        target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
        target.timePicker = Utils.findRequiredViewAsType(source, R.id.tpDamageTime, "field 'timePicker'", TimePicker.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        SelectTimeFragment target = this.target;
        // Unbinding twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeading = null;
        target.timePicker = null;
        target.btnNext = null;
    }
}
