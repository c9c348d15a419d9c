/*
 * Shows a bottom-sheet date picker and hands the chosen date to one receiver. A factory stores the
 * title, and optionally a minimum-date flag, in the arguments and keeps a listener or a range
 * callback in a field. onCreateView binds the views and captures the Context that
 * onActivityCreated and the divider styling later use. onActivityCreated sets the picker's bounds
 * and start date, then wires the picker and the Next button. Each picker change is written into
 * the shared calendar field, which submitSelection delivers before it dismisses the sheet.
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
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.reflect.Field;
import java.util.Calendar;

import alrelio.android.consumer.R;
import alrelio.android.consumer.util.AppUtils;

public class SelectDateFragment extends BottomSheetDialogFragment {

    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.dpDeviceDate)
    DatePicker datePicker;
    @BindView(R.id.btnNext)
    Button btnNext;
    private Context context;
    private DateSelectionListener listener;
    private DateRangeCallback callback;
    /**
     * Working copy of the selected date. It is created in onActivityCreated, changed by
     * updateCalendar and passed as the same object to whichever receiver submitSelection picks.
     */
    private Calendar calendar;

    /**
     * Plain date selection with no range bounds. The title goes into the arguments Bundle, but the
     * listener is only held in a field, so a fragment the system recreates has a null listener and
     * submitSelection falls back to the host activity.
     */
    public static SelectDateFragment newInstance(DateSelectionListener listener, String title) {
        SelectDateFragment fragment = new SelectDateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Range mode. The callback supplies the initial date and the min and max bounds read in
     * onActivityCreated. Like the listener, it is not kept in the arguments.
     */
    public static SelectDateFragment newInstance(DateRangeCallback callback, String title) {
        SelectDateFragment fragment = new SelectDateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        fragment.setArguments(bundle);
        fragment.setCallback(callback);
        return fragment;
    }

    /**
     * enableMin switches the no-callback bounds: false caps the picker at now, and true makes now
     * (less 5 s) the earliest date.
     */
    public static SelectDateFragment newInstance(DateSelectionListener listener, String title, boolean enableMin) {
        SelectDateFragment fragment = new SelectDateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Title", title);
        bundle.putBoolean("MinDate", enableMin);
        fragment.setArguments(bundle);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottomsheet_select_date, container, false);
        ButterKnife.bind(this, view);
        this.context = view.getContext();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read without a null check, so the fragment must come from one of the
        // newInstance factories.
        String title = getArguments().getString("Title", null);
        styleDatePicker(datePicker);
        if (AppUtils.isTablet(context)) {
            datePicker.setScaleX(1.2f);
            datePicker.setScaleY(1.2f);
        }
        // The flag is missing for the two-argument factories, so it defaults to false and the
        // picker is capped at the current time.
        boolean minEnabled = getArguments().getBoolean("MinDate", false);
        if (!TextUtils.isEmpty(title)) {
            tvHeading.setText(title);
        }

        Calendar calendar = Calendar.getInstance();
        // With a callback, a bound is applied only when it is greater than 0, so returning 0
        // leaves that side open. In that case the enableMin flag is ignored.
        if (callback != null) {
            if (callback.getInitialDate() != null) {
                calendar = callback.getInitialDate();
            }
            if (callback.getMaxDate() > 0) {
                datePicker.setMaxDate(callback.getMaxDate());
            }
            if (callback.getMinDate() > 0) {
                // The minimum is moved 500 ms earlier so that the bound sits just before the
                // callback's value. For example, a minimum of 1,000,000 ms becomes 999,500.
                long leeway = 500;
                datePicker.setMinDate(callback.getMinDate() - leeway);
            }
        } else {
            if (!minEnabled) {
                // Past-only mode: any date up to and including today can be picked.
                datePicker.setMaxDate(System.currentTimeMillis());
            } else {
                // Future-only mode: the minimum is now less 5,000 ms, so today stays selectable.
                long leeway = 5000;
                datePicker.setMinDate(System.currentTimeMillis() - leeway);
            }
        }

        // Starts at the initial date, else the current moment. The picker changes only year, month
        // and day, so the time of day stays as captured here.
        this.calendar = (Calendar) calendar.clone();
        // The picker starts from the local calendar, which is the callback's initial date or now.
        // Later changes go to the cloned field, so the callback's own Calendar is not modified.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), (view1, year, monthOfYear, dayOfMonth) -> updateCalendar(view1, year, monthOfYear, dayOfMonth));
        btnNext.setOnClickListener(view2 -> submitSelection(view2));
    }

    /**
     * Looks up the day, month and year spinners by their framework ids so their dividers can be
     * coloured. If a spinner is not found, its lookup yields null and setSelectionDivider skips
     * it.
     */
    private void styleDatePicker(DatePicker picker) {
        Resources system = Resources.getSystem();
        int dayId = system.getIdentifier("day", "id", "android");
        int monthId = system.getIdentifier("month", "id", "android");
        int yearId = system.getIdentifier("year", "id", "android");

        NumberPicker dayPicker = picker.findViewById(dayId);
        NumberPicker monthPicker = picker.findViewById(monthId);
        NumberPicker yearPicker = picker.findViewById(yearId);

        setSelectionDivider(dayPicker);
        setSelectionDivider(monthPicker);
        setSelectionDivider(yearPicker);
    }

    /**
     * Copies only the date fields, leaving the time of day the calendar held when it was created.
     */
    private void updateCalendar(DatePicker picker, int year, int month, int day) {
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
    }

    /**
     * Delivery order: the factory listener, then the range callback, then the host activity if it
     * implements either interface. dismiss runs even if no receiver is found, and in that case the
     * selection is dropped.
     */
    private void submitSelection(View view) {
        if (listener != null) {
            listener.onDateSelected(calendar);
        } else {
            if (callback != null) {
                callback.onDateSelected(calendar);
            } else {
                if (getActivity() != null) {
                    if (getActivity() instanceof SelectDateFragment.DateSelectionListener) {
                        SelectDateFragment.DateSelectionListener activity = (SelectDateFragment.DateSelectionListener) getActivity();
                        if (activity != null) {
                            activity.onDateSelected(calendar);
                        }
                    } else if (getActivity() instanceof SelectDateFragment.DateRangeCallback) {
                        SelectDateFragment.DateRangeCallback activity = (SelectDateFragment.DateRangeCallback) getActivity();
                        if (activity != null) {
                            activity.onDateSelected(calendar);
                        }
                    }
                }
            }
        }
        dismiss();
    }

    /**
     * Uses reflection to replace NumberPicker's private divider drawable with the app's secondary
     * colour. The work happens inside the loop, so a picker with no children is left unstyled. Any
     * reflection failure is logged and the picker keeps its default look.
     */
    private void setSelectionDivider(NumberPicker picker) {
        if (picker == null) {
            return;
        }
        int count = picker.getChildCount();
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

    private void setListener(DateSelectionListener listener) {
        this.listener = listener;
    }

    private void setCallback(DateRangeCallback callback) {
        this.callback = callback;
    }

    public interface DateSelectionListener {
        void onDateSelected(Calendar calendar);
    }

    /**
     * Lets the caller bound the picker. A max or min of 0 or less means no bound, and a null
     * initial date means the current date.
     */
    public interface DateRangeCallback {
        void onDateSelected(Calendar calendar);
        long getMaxDate();
        long getMinDate();
        Calendar getInitialDate();
    }

}
