/*
 * Uses ButterKnife to bind each TimeSlotFragment view field to its view in the inflated layout by
 * id, and routes schedule-button taps to schedule() through a debouncing listener. unbind() undoes
 * all of this once.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class TimeSlotFragment_ViewBinding implements Unbinder {
    private TimeSlotFragment target;

    /**
     * Kept so unbind() can remove the click listener after the field itself is cleared.
     */
    private View scheduleButtonView;

    public TimeSlotFragment_ViewBinding(final TimeSlotFragment target, View source) {
        this.target = target;

        View view;
        target.tvServiceCenterDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvServiceCenterDisclaimer, "field 'tvServiceCenterDisclaimer'", TextView.class);
        target.rvDateSelect = Utils.findRequiredViewAsType(source, R.id.rvDateSelect, "field 'rvDateSelect'", RecyclerView.class);
        target.rvSlotSelect = Utils.findRequiredViewAsType(source, R.id.rvSlotSelect, "field 'rvSlotSelect'", RecyclerView.class);
        // Looked up once as a plain View so that same instance serves as both the btnSchedule
        // field and the click target; the message names both uses if the id is missing.
        view = Utils.findRequiredView(source, R.id.btnSchedule, "field 'btnSchedule' and method 'schedule'");
        target.btnSchedule = Utils.castView(view, R.id.btnSchedule, "field 'btnSchedule'", Button.class);
        scheduleButtonView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a double tap does not run schedule() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.schedule();
            }
        });
        target.rlLoader = Utils.findRequiredViewAsType(source, R.id.rlLoader, "field 'rlLoader'", RelativeLayout.class);
        target.tvSingleTime = Utils.findRequiredViewAsType(source, R.id.tvSingleTime, "field 'tvSingleTime'", TextView.class);
        target.tvPreferredTime = Utils.findRequiredViewAsType(source, R.id.tvPreferredTime, "field 'tvPreferredTime'", TextView.class);
    }

    /**
     * Throws when called a second time. It nulls every bound field so the fragment holds no views
     * after unbinding, and detaches the button listener.
     */
    @Override
    public void unbind() {
        TimeSlotFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvServiceCenterDisclaimer = null;
        target.rvDateSelect = null;
        target.rvSlotSelect = null;
        target.btnSchedule = null;
        target.rlLoader = null;
        target.tvSingleTime = null;
        target.tvPreferredTime = null;

        scheduleButtonView.setOnClickListener(null);
        scheduleButtonView = null;
    }
}
