/*
 * Shows a dialog with a heading, a date picker and a Next button, and hands the chosen date to a
 * caller. A factory puts the title, and optionally an after-now flag, in the arguments bundle and
 * keeps the listener in a field. onCreateView binds the views and keeps their context;
 * onActivityCreated then styles the picker, sets its bounds and starting date, and wires Next.
 * Picker changes write into the shared calendar field, and Next passes that calendar to the first
 * listener it finds and then dismisses.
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
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.Calendar;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.util.AppUtils;

public class SelectDateDialogFragment extends DialogFragment {

    @BindView(R.id.tvHeading)
    TextView tvHeading;

    @BindView(R.id.dpDeviceDate)
    DatePicker datePicker;

    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Taken from the inflated view in onCreateView and used for the tablet check and the divider
     * colour, so onCreateView must run before both.
     */
    private Context context;
    /**
     * The date handed to the listener on Next. It starts at the date the picker first shows, and
     * picker changes update it.
     */
    private Calendar calendar;

    // Allows its parent to listen for date even if diff components use this fragment
    private SelectDateFragment.DateSelectionListener dateListener;
    /**
     * Set only by newInstanceWithRange. When present it supplies the starting date and the bounds,
     * and the after-now flag is not read for bounds.
     */
    private SelectDateFragment.DateRangeCallback rangeListener;

    /**
     * The listener lives in a field, not in the arguments. A fragment the system recreates from
     * its bundle keeps the title but has no listener, so Next falls back to the host activity.
     */
    public static SelectDateDialogFragment newInstance(SelectDateFragment.DateSelectionListener listener, String title) {
        SelectDateDialogFragment fragment = new SelectDateDialogFragment();
        Bundle args = new Bundle();
        args.putString("Title", title);
        fragment.setArguments(args);
        fragment.setDateListener(listener);
        return fragment;
    }

    public static SelectDateDialogFragment newInstanceWithRange(SelectDateFragment.DateRangeCallback rangeCallback, String title) {
        SelectDateDialogFragment fragment = new SelectDateDialogFragment();
        Bundle args = new Bundle();
        args.putString("Title", title);
        fragment.setArguments(args);
        fragment.setRangeListener(rangeCallback);
        return fragment;
    }

    /**
     * With afterNow true the picker is floored at the present moment. With false, as with
     * newInstance which stores no flag, it is capped at the present moment instead.
     */
    public static SelectDateDialogFragment newInstanceWithMinDate(SelectDateFragment.DateSelectionListener listener, String title, boolean afterNow) {
        SelectDateDialogFragment fragment = new SelectDateDialogFragment();
        Bundle args = new Bundle();
        args.putString("Title", title);
        args.putBoolean("MinDate", afterNow);
        fragment.setArguments(args);
        fragment.setDateListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottomsheet_select_date, container, false);
        ButterKnife.bind(this, v);
        context = v.getContext();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every factory sets arguments, so getArguments() is non-null here; a fragment built
        // another way would fail on this line.
        String title = getArguments().getString("Title", null);
        styleDatePickerSpinners(datePicker);

        // On tablets the picker is drawn 20% larger in each direction.
        if (AppUtils.isTablet(context)) {
            datePicker.setScaleX(1.2f);
            datePicker.setScaleY(1.2f);
        }
        boolean afterNow = getArguments().getBoolean("MinDate", false);

        // A missing or empty title leaves the layout's own heading text in place.
        if (!TextUtils.isEmpty(title)) {
            tvHeading.setText(title);
        }

        Calendar initDate = Calendar.getInstance();

        // A range callback takes priority over the after-now flag. A zero or negative bound from
        // it means that side is left unbounded.
        if (rangeListener != null) {
            if (rangeListener.getInitialDate() != null) {
                initDate = rangeListener.getInitialDate();
            }
            if (rangeListener.getMaxDate() > 0) {
                datePicker.setMaxDate(rangeListener.getMaxDate());
            }
            if (rangeListener.getMinDate() > 0) {
                // The floor sits 500 ms below the given minimum, so a minimum of 1,000,000 ms
                // becomes 999,500 ms and the minimum instant itself stays inside the range.
                datePicker.setMinDate(rangeListener.getMinDate() - 500);
            }
        } else {
            // Without a range callback, dates run up to now by default. With afterNow they run
            // from 5 seconds before now onward, so the starting date, today, is inside the range.
            if (!afterNow) {
                datePicker.setMaxDate(System.currentTimeMillis());
            } else {
                datePicker.setMinDate(System.currentTimeMillis() - 5000);
            }
        }

        // A fresh instance carries the time of day at which this line runs. Only year, month and
        // day are overwritten later, so the delivered calendar keeps that time.
        calendar = Calendar.getInstance();
        // The picker shows initDate. calendar follows the shown date and each move of the picker.
        datePicker.init(initDate.get(Calendar.YEAR),
                initDate.get(Calendar.MONTH),
                initDate.get(Calendar.DAY_OF_MONTH),
                this::onDateChanged);
        // The starting date is copied into calendar by hand. It is read back from the picker
        // rather than from initDate, so calendar gets the date the picker actually shows after any
        // clamping to its bounds.
        onDateChanged(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());

        btnNext.setOnClickListener(this::onNextClicked);
    }

    /**
     * DatePicker gives a zero-based month, the same base as Calendar.MONTH, so no conversion is
     * needed.
     */
    private void onDateChanged(DatePicker datePicker, int newYear, int newMonth, int newDay) {
        calendar.set(Calendar.DAY_OF_MONTH, newDay);
        calendar.set(Calendar.MONTH, newMonth);
        calendar.set(Calendar.YEAR, newYear);
    }

    /**
     * Delivery order is the explicit date listener, then the range callback, then the host
     * activity as DateSelectionListener, then as DateRangeCallback. With none of these the date is
     * not delivered, and the dialog is dismissed after the chain either way.
     */
    private void onNextClicked(View view) {
        if (dateListener != null) {
            dateListener.onDateSelected(calendar);
        } else if(rangeListener != null) {
            rangeListener.onDateSelected(calendar);
        } else {
            if(getActivity() != null) {
                // If the activity implements both interfaces, DateSelectionListener is the one
                // called.
                if(getActivity() instanceof SelectDateFragment.DateSelectionListener) {
                    SelectDateFragment.DateSelectionListener listener = (SelectDateFragment.DateSelectionListener) getActivity();
                    if (listener != null) {
                        listener.onDateSelected(calendar);
                    }
                } else if (getActivity() instanceof SelectDateFragment.DateRangeCallback) {
                    SelectDateFragment.DateRangeCallback listener = (SelectDateFragment.DateRangeCallback) getActivity();
                    if (listener != null) {
                        listener.onDateSelected(calendar);
                    }
                }
            }
        }
        dismiss();
    }

    /**
     * Finds the day, month and year spinners by the platform's id names. A spinner that is not
     * found comes back null, and styleNumberPicker skips it.
     */
    private void styleDatePickerSpinners(DatePicker picker) {
        Resources systemResources = Resources.getSystem();
        int daySpinnerId = systemResources.getIdentifier("day", "id", "android");
        int monthSpinnerId = systemResources.getIdentifier("month", "id", "android");
        int yearSpinnerId = systemResources.getIdentifier("year", "id", "android");

        // Get the spinner and do whatever you like to change its appearance,
        // reflection is also the way if your changes require access to private fields.
        NumberPicker daySpinner = picker.findViewById(daySpinnerId);
        NumberPicker monthSpinner = picker.findViewById(monthSpinnerId);
        NumberPicker yearSpinner = picker.findViewById(yearSpinnerId);

        styleNumberPicker(daySpinner);
        styleNumberPicker(monthSpinner);
        styleNumberPicker(yearSpinner);
    }

    /**
     * Replaces NumberPicker's private selection-divider drawable, through reflection, with a solid
     * drawable in secondaryColor. Any failure, such as the field being absent, is logged at debug
     * level, and the picker keeps its default divider.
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

    /**
     * Called only from the factories, before the fragment is shown.
     */
    private void setDateListener(SelectDateFragment.DateSelectionListener dateListener) {
        this.dateListener = dateListener;
    }

    private void setRangeListener(SelectDateFragment.DateRangeCallback rangeListener) {
        this.rangeListener = rangeListener;
    }
}
