/*
 * Renders one device detail field as a titled text box with a suggestion drop-down, collects the
 * edited text and checks it against the field's rules. prepareView fills the views from the
 * DeviceDetailField and attaches the text watcher. setOptionsFor can later install a suggestion
 * list, which shouldSkip then also requires the text to match. Each edit calls
 * presenter.onValidationError. transformValues adds the trimmed text to the output map only when
 * the field is enabled, editable and changed, and onInvalid shows the field's message and focuses
 * the box.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.AbstractDeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.ValidationListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.util.ArrayUtils;
import alrelio.android.consumer.util.ValueOrDefault;

public class AutoCompleteTextField extends AbstractDeviceField {
    @BindView(R.id.etValue)
    AutoCompleteTextView etValue;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.divider)
    View divider;

    /**
     * Last non-empty option list received for this field; null until setOptionsFor supplies one,
     * and once set the entered text must equal one of its entries to pass shouldSkip.
     */
    private ArrayList<String> suggestions;

    public AutoCompleteTextField(DeviceDetailField deviceField, DeviceField parent, Context context, ValidationListener presenter, boolean enabled, boolean editable) {
        super(deviceField, parent, context, R.layout.ser_item_auto_complete_text_field, presenter, enabled, editable);
    }

    @Override
    protected void init() {

    }

    @Override
    protected View prepareView(View view) {
        tvTitle.setText(deviceField.getDisplayText());
        etValue.setText(deviceField.getValue());
        etValue.setEnabled(enabled && editable);
        etValue.setHint(deviceField.getPlaceHolderText());
        etValue.setInputType(InputType.TYPE_CLASS_TEXT);
        // Added after setText, so filling in the stored value does not reach the watcher.
        etValue.addTextChangedListener(textWatcher);
        // Since && binds tighter than ||, the divider shows only when the field is read-only and
        // the new design flag is off.
        divider.setVisibility(enabled && editable || FeatureFlags.newDesignEnabled ? View.GONE : View.VISIBLE);
        return super.prepareView(view);
    }

    @Override
    public void setOptionsFor(String fieldName, ArrayList<String> options) {
        super.setOptionsFor(fieldName, options);
        // Options are routed by field name, so calls for other fields only reach the superclass; a
        // null or empty list leaves any earlier suggestions and adapter in place.
        if (deviceField.getField().equals(fieldName)) {
            if (options != null && !options.isEmpty()) {
                suggestions = options;
                Logger.d("setting auto complete data");
                ArrayAdapter arrayAdapter = new ArrayAdapter<>(context,
                        android.R.layout.simple_list_item_1, options);
                etValue.setAdapter(arrayAdapter);
                // A threshold of 1 starts filtering after a single typed character.
                etValue.setThreshold(1);
                // Touching the box opens the whole list at once; returning false lets the touch go
                // on to normal handling such as focus and cursor placement.
                etValue.setOnTouchListener((v, event) -> showDropDownOnTouch(v, event));

            }
        }
    }

    private boolean showDropDownOnTouch(View v, MotionEvent event) {
        etValue.showDropDown();
        return false;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit, deletions included, is reported to the presenter; no checking happens
            // here.
            Logger.d("text value changed");
            if (presenter != null) {
                presenter.onValidationError();
            }
        }
    };

    @Override
    protected HashMap<String, Object> transformValues(HashMap<String, Object> input) {
        if (enabled && editable) {
            String finalVal = etValue.getText().toString().trim();
            // Compares trimmed texts and treats a null stored value as empty; stored " ABC " and
            // typed "ABC" count as unchanged, so nothing is put.
            if (!finalVal.equals(ValueOrDefault.of(deviceField.getValue(), "").get().trim())) {
                input.put(deviceField.getField(), finalVal);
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
    protected boolean shouldSkip() {
        // Returns true when the trimmed text passes every configured rule, and true for empty
        // text, leaving emptiness to isMandatoryFilled.
        String finalVal = etValue.getText().toString().trim();
        if (!TextUtils.isEmpty(finalVal)) {
            boolean isValid = true;
            // A non-empty list of valid lengths takes priority over the maximum length, and both
            // measure the untrimmed text in the box; with valid lengths {10, 12}, "1234567890"
            // passes and "12345" fails.
            if (deviceField.getValidLength() != null && deviceField.getValidLength().length > 0) {
                isValid = ArrayUtils.contains(deviceField.getValidLength(), etValue.length());
            } else {
                if (deviceField.getMaxInputLength() > 0) {
                    isValid = etValue.length() <= deviceField.getMaxInputLength();
                }
            }

            // The text must start with at least one listed prefix; prefixes ["35", "86"] accept
            // "3512" and reject "4412".
            if (deviceField.getBeginsWith() != null && deviceField.getBeginsWith().size() > 0) {
                boolean matches = false;
                for (String str : deviceField.getBeginsWith()) {
                    matches = matches || finalVal.startsWith(str);
                }
                isValid = isValid && matches;
            }

            // Only a type of exactly "Number" adds the digits-only check, which rejects signs and
            // decimal points.
            if (deviceField.getType().equals("Number")) {
                isValid = isValid && TextUtils.isDigitsOnly(finalVal);
            }

            // With suggestions present, the text must match an entry exactly, case included.
            if (suggestions != null && !suggestions.isEmpty()) {
                isValid = isValid && suggestions.contains(finalVal);
            }

            return isValid;

        } else {
            return true;
        }
    }

    @Override
    protected void onInvalid() {
        showMessage(deviceField.getValidationErrorMsg());
        etValue.requestFocus();
    }

    @Override
    protected boolean isMandatoryFilled() {
        String value = etValue.getText().toString().trim();
        return !TextUtils.isEmpty(value);
    }


}
