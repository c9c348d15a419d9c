/*
 * Shows a dialog with a heading, a time picker and a Next button, and passes the chosen time to a
 * listener or to the host activity. newInstance puts the title in the arguments and keeps the
 * listener in a field. onActivityCreated styles and scales the picker, sets the heading, starts a
 * calendar at the current moment and wires Next. Picker changes update the hour and minute of that
 * calendar, and Next delivers it and dismisses.
 */
package alrelio.android.consumer.common.dateTimeDialog;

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
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.Calendar;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.dateTimeBS.SelectTimeFragment;
import alrelio.android.consumer.util.AppUtils;

public class SelectTimeDialogFragment extends DialogFragment {

    @BindView(R.id.tvHeading)
    TextView tvHeading;

    @BindView(R.id.tpDamageTime)
    TimePicker timePicker;

    @BindView(R.id.btnNext)
    Button btnNext;

    private Context context;

    /**
     * Starts at the moment onActivityCreated runs. Only hour and minute follow the picker, so the
     * date, seconds and milliseconds stay from that moment.
     */
    private Calendar calendar;

    // Allows its parent to listen for time even if diff components use this fragment
    private SelectTimeFragment.TimeSelectionListener timeListener;

    /**
     * The listener is kept in a field, not the arguments. After the system recreates the fragment
     * only the title survives, and Next falls back to the activity.
     */
    public static SelectTimeDialogFragment newInstance(SelectTimeFragment.TimeSelectionListener listener, String title) {
        SelectTimeDialogFragment fragment = new SelectTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString("Title", title);
        fragment.setArguments(args);
        fragment.setTimeListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottomsheet_select_time, container, false);
        ButterKnife.bind(this, v);
        context = v.getContext();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are always set by newInstance, so getArguments() is non-null here.
        String title = getArguments().getString("Title", null);
        styleTimePickerSpinners(timePicker);

        if (AppUtils.isTablet(context)) {
            // On tablets the picker is drawn 15% larger in each direction.
            timePicker.setScaleX(1.15f);
            timePicker.setScaleY(1.15f);
        }

        if (!TextUtils.isEmpty(title)) {
            tvHeading.setText(title);
        }

        calendar = Calendar.getInstance();
        // Nothing copies the picker's starting time into calendar. Until the user moves the
        // picker, calendar keeps the time from the line above.
        timePicker.setOnTimeChangedListener(this::onTimeChanged);

        btnNext.setOnClickListener(this::onNextClicked);
    }

    private void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
    }

    /**
     * An explicit listener wins. Otherwise the host activity is cast to TimeSelectionListener,
     * which throws ClassCastException if the activity does not implement it. A null activity is
     * skipped, and the dialog is dismissed after delivery.
     */
    private void onNextClicked(View view) {
        if (timeListener != null) {
            timeListener.onTimeSelected(calendar);
        } else {
            SelectTimeFragment.TimeSelectionListener listener = (SelectTimeFragment.TimeSelectionListener) getActivity();
            if (listener != null) {
                listener.onTimeSelected(calendar);
            }
        }
        dismiss();
    }

    /**
     * Finds the hour, minute and AM/PM spinners by the platform's id names. Any spinner not found
     * is null and is skipped by styleNumberPicker.
     */
    private void styleTimePickerSpinners(TimePicker timePicker) {
        Resources systemResources = Resources.getSystem();
        int hourSpinnerId = systemResources.getIdentifier("hour", "id", "android");
        int minuteSpinnerId = systemResources.getIdentifier("minute", "id", "android");
        int pmSpinnerId = systemResources.getIdentifier("amPm", "id", "android");

        // Get the spinner and do whatever you like to change its appearance,
        // reflection is also the way if your changes require access to private fields.
        NumberPicker hourSpinner = timePicker.findViewById(hourSpinnerId);
        NumberPicker minuteSpinner = timePicker.findViewById(minuteSpinnerId);
        NumberPicker amPmSpinner = timePicker.findViewById(pmSpinnerId);

        styleNumberPicker(hourSpinner);
        styleNumberPicker(minuteSpinner);
        styleNumberPicker(amPmSpinner);
    }

    /**
     * Recolours the selection divider through reflection in the same way as the date dialog does,
     * logging and ignoring any failure.
     */
    private void styleNumberPicker(NumberPicker np) {
        if (np == null) return;

        final int count = np.getChildCount();

        for (int i = 0; i < count; i++) {
            try {
                Field selectionDivider = np.getClass().getDeclaredField("mSelectionDivider");
                selectionDivider.setAccessible(true);
                selectionDivider.set(np, new ColorDrawable(ContextCompat.getColor(context, R.color.secondaryColor)));
            } catch (Exception ex) {
                Logger.d(ex.getLocalizedMessage());
            }
        }
    }

    private void setTimeListener(SelectTimeFragment.TimeSelectionListener timeListener) {
        this.timeListener = timeListener;
    }
}
