/*
 * Shows a date device field and lets the user pick a date in a dialog when the field is enabled
 * and editable. The constructor turns the stored value into a "dd MMM yyyy" display string and
 * seeds the calendar from it, and onDateSelected replaces both and notifies the presenter.
 * transformValues sends the calendar formatted as yyyy-MM-dd'T'HH:mm:ss.SSSZ, and
 * isMandatoryFilled checks that the shown text is not "DDMMYY".
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import java.util.Calendar;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.AbstractDeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.ValidationListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.util.DateUtils2;

public class DateField extends AbstractDeviceField implements SelectDateFragment.DateSelectionListener {

    @BindView(R.id.rlDateField)
    RelativeLayout rlDateField;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvValue)
    TextView tvValue;
    @BindView(R.id.ivCalender)
    ImageView ivCalender;

    @BindView(R.id.divider)
    View divider;

    /**
     * Holds the chosen date; it keeps the current time when there is no usable stored date.
     */
    private Calendar calendar;
    /**
     * Either the formatted date or the R.string.DD_MM_YY placeholder, and the text shown in
     * tvValue.
     */
    private String displayDate;
    private final FragmentManager fragmentManager;


    public DateField(DeviceDetailField deviceField, DeviceField parent, Context context, ValidationListener presenter, boolean enabled, boolean editable, FragmentManager fragmentManager) {
        super(deviceField, parent, context, R.layout.ser_item_date_field, presenter, enabled, editable);
        calendar = Calendar.getInstance();
        displayDate = !TextUtils.isEmpty(deviceField.getValue()) ? DateUtils2.convertDateDefault(deviceField.getValue(), "dd MMM yyyy", context) : context.getString(R.string.DD_MM_YY);
        // An empty conversion result and any date in 1969, 1970 or 1971 are treated as no date and
        // replaced by the placeholder.
        if (TextUtils.isEmpty(displayDate) || displayDate.endsWith("1970") || displayDate.endsWith("1971") || displayDate.endsWith("1969")) {
            displayDate = context.getString(R.string.DD_MM_YY);
        }
        // The calendar is parsed only from a real date, so with the placeholder it keeps the
        // current time.
        if (!displayDate.equals(context.getString(R.string.DD_MM_YY))) {
            calendar.setTime(DateUtils2.parseDate(displayDate, "dd MMM yyyy", context));
        }
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void init() {

    }

    @Override
    protected boolean shouldSkip() {
        return true;
    }

    @Override
    protected View prepareView(View view) {
        tvTitle.setText(deviceField.getDisplayText());
        tvValue.setText(displayDate);
        tvDescription.setText(deviceField.getFieldDescription());
        // The description is hidden when the field is disabled or the text is empty; unlike the
        // icon and divider rules, this one ignores editable.
        tvDescription.setVisibility(!enabled || TextUtils.isEmpty(deviceField.getFieldDescription()) ? View.GONE : View.VISIBLE);
        ivCalender.setVisibility(enabled && editable ? View.VISIBLE : View.GONE);
        divider.setVisibility(enabled && editable || FeatureFlags.newDesignEnabled ? View.GONE : View.VISIBLE);
        return super.prepareView(view);
    }

    @Override
    protected HashMap<String, Object> transformValues(HashMap<String, Object> input) {
        if (enabled && editable) {
            if (!displayDate.equals("DDMMYY")) {
                input.put(deviceField.getField(), DateUtils2.formatCalendar(calendar, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context));
            }
        }
        return input;
    }

    @Override
    protected boolean validateMandatory() {
        return isMandatoryFilled() && shouldSkip();
    }

    @Override
    protected boolean validateOptional() {
        return shouldSkip();
    }

    @Override
    protected void onInvalid() {
        showMessage(deviceField.getValidationErrorMsg());
    }

    @Override
    protected boolean isMandatoryFilled() {
        // The shown text is compared to the literal "DDMMYY" with case ignored.
        return !tvValue.getText().toString().equalsIgnoreCase("DDMMYY");
    }

    @OnClick({R.id.rlDateField})
    public void selecteDate() {
        // The new design uses SelectDateDialogFragment and the old one SelectDateFragment; both
        // get this field as listener and its future-date flag, and both are shown on the
        // fragmentManager passed to the constructor.
        if (enabled && editable) {
            if (FeatureFlags.newDesignEnabled) {
                SelectDateDialogFragment.newInstanceWithMinDate(this, "Select Date", deviceField.isFutureDateAllowed()).show(fragmentManager, "Select Date");
            } else {
                SelectDateFragment.newInstance(this, "Select Date", deviceField.isFutureDateAllowed()).show(fragmentManager, "Select Date");
            }
        }
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        // The picker's Calendar replaces the field's own, so a later transformValues formats the
        // chosen date.
        this.calendar = calendar;
        displayDate = DateUtils2.formatCalendar(calendar, "dd MMM yyyy", context);
        tvValue.setText(displayDate);
        Logger.d("Date value changed");
        if (presenter != null) {
            presenter.onValidationError();
        }
    }
}
