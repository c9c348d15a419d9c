/*
 * Shows a bottom-sheet time picker and passes the chosen hour and minute to a listener. The
 * factory puts the title in the arguments and keeps the listener in a field. onActivityCreated
 * styles the picker, creates the calendar and wires the change and Next handlers. The Next handler
 * delivers the calendar and dismisses the sheet.
 */
package alrelio.android.consumer.common.dateTimeBS;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.reflect.Field;
import java.util.Calendar;

import alrelio.android.consumer.R;
import alrelio.android.consumer.util.AppUtils;

public class SelectTimeFragment extends BottomSheetDialogFragment {

    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.tpDamageTime)
    TimePicker timePicker;
    @BindView(R.id.btnNext)
    Button btnNext;
    private Context context;
    private TimeSelectionListener listener;
    /**
     * Starts as the current date and time. Only the hour and minute are overwritten, so the date,
     * seconds and milliseconds come from the moment the sheet was set up.
     */
    private Calendar calendar;

    /**
     * Create new time selection fragment.
     *
     * @param listener Selection call back listener.
     * @param title    Heading for select time fragment.
     * @return Instance of select time fragment.
     */
    public static SelectTimeFragment newInstance(TimeSelectionListener listener, String title) {
        SelectTimeFragment fragment = new SelectTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_select_time, container, false);
        ButterKnife.bind(this, view);
        this.context = view.getContext();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created with
        // newInstance.
        String title = getArguments().getString("Title", null);
        styleTimePicker(timePicker);
        if (AppUtils.isTablet(context)) {
            timePicker.setScaleX(1.15f);
            timePicker.setScaleY(1.15f);
        }
        if (!TextUtils.isEmpty(title)) {
            tvHeading.setText(title);
        }
        this.calendar = Calendar.getInstance();
        // The listener fires only when the user changes the time. If Next is pressed straight
        // away, the calendar still holds the current time from the line above.
        timePicker.setOnTimeChangedListener((view1, hour, min) -> updateCalendar(view1, hour, min));
        btnNext.setOnClickListener(view12 -> submitSelection(view12));
    }

    /**
     * HOUR_OF_DAY is used, so the hour is 0 to 23 whatever display mode the picker uses.
     */
    private void updateCalendar(TimePicker picker, int hour, int min) {
        this.calendar.set(Calendar.HOUR_OF_DAY, hour);
        this.calendar.set(Calendar.MINUTE, min);
    }

    /**
     * Finds the hour, minute and AM/PM spinners by framework id. In a layout that lacks one of
     * them, lookup returns null and that spinner is skipped.
     */
    private void styleTimePicker(TimePicker picker) {
        Resources system = Resources.getSystem();
        int hourId = system.getIdentifier("hour", "id", "android");
        int minuteId = system.getIdentifier("minute", "id", "android");
        int ampmDaySpinnerId = system.getIdentifier("amPm", "id", "android");

        NumberPicker hour = picker.findViewById(hourId);
        NumberPicker minute = picker.findViewById(minuteId);
        NumberPicker amPm = picker.findViewById(ampmDaySpinnerId);

        setSelectionDivider(hour);
        setSelectionDivider(minute);
        setSelectionDivider(amPm);
    }

    /**
     * A listener passed to the factory takes priority. Otherwise the host activity is cast without
     * a type check, so it must implement TimeSelectionListener.
     */
    private void submitSelection(View view) {
        if (listener != null) {
            listener.onTimeSelected(calendar);
        } else {
            TimeSelectionListener activity = (TimeSelectionListener) getActivity();
            if (activity != null) {
                activity.onTimeSelected(calendar);
            }
        }
        dismiss();
    }

    /**
     * Sets the private divider drawable to the secondary colour by reflection, repeated once per
     * child view. Failures are logged and ignored.
     */
    private void setSelectionDivider(NumberPicker picker) {
        if (picker == null) {
            return;
        }
        final int count = picker.getChildCount();
        for (int i = 0; i < count; i++) {
            try {
                Field selectionDivider = picker.getClass().getDeclaredField("mSelectionDivider");
                selectionDivider.setAccessible(true);
                selectionDivider.set(picker, new ColorDrawable(ContextCompat.getColor(context, R.color.secondaryColor)));
            } catch (Exception ex) {
                Logger.d(ex.getLocalizedMessage());
            }
        }
    }

    private void setListener(TimeSelectionListener listener) {
        this.listener = listener;
    }

    public interface TimeSelectionListener {
        void onTimeSelected(Calendar calendar);
    }
}
