/*
 * Shows one editable text detail field with a title, description, hint, divider and optional
 * character counter, all filled from the DeviceDetailField. The field's type decides the input
 * type or the character filters, and every type gets a length cap. prepareView computes maxLength
 * before it sets up the filters, and the counter uses the same value. On submit, shouldSkip checks
 * the trimmed text against the allowed lengths, allowed prefixes, a digits-only rule and a pin
 * code pattern. transformValues puts the value into the map under the field key only when it
 * differs from the stored value.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.AbstractDeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.ValidationListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ArrayUtils;
import alrelio.android.consumer.util.SafeValue;

public class TextField extends AbstractDeviceField {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.etValue)
    EditText etValue;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.tvMinCharacter)
    TextView tvMinCharacter;

    @BindView(R.id.tvSerialNoWarning)
    TextView tvSerialNoWarning;

    /**
     * Starts at 50 and is replaced in prepareView. Until then the counter shows a limit of 50.
     */
    int maxLength = 50;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.d("text value changed");
            // Every edit refreshes the counter and calls presenter.onValidationError. With no
            // presenter, edits update nothing.
            if (presenter != null) {
                updateCharCount(s.length());
                presenter.onValidationError();
            }
        }
    };

    public TextField(DeviceDetailField deviceField,
                     DeviceField presenter,
                     Context context,
                     ValidationListener validationListener,
                     boolean canSkipUntoggle, boolean visibility) {

        super(deviceField,
                presenter,
                context,
                R.layout.ser_item_text_field,
                validationListener,
                canSkipUntoggle,
                visibility
        );
    }

    @Override
    protected View prepareView(View view) {
        // This has to come before the filters are built so that each LengthFilter uses the
        // computed limit and not the default.
        maxLength = computeMaxLength();
        tvTitle.setText(deviceField.getDisplayText());
        etValue.setText(deviceField.getValue());
        tvDescription.setText(deviceField.getFieldDescription());
        tvDescription.setVisibility(TextUtils.isEmpty(deviceField.getFieldDescription()) ? View.GONE : View.VISIBLE);
        etValue.setEnabled(editable && enabled);
        // The underline divider is hidden when the user can type in the field or when the minimal
        // UI flag is on.
        divider.setVisibility((editable && enabled) || FeatureFlags.minimalUi ? View.GONE : View.VISIBLE);
        etValue.setHint(deviceField.getPlaceHolderText());
        etValue.addTextChangedListener(textWatcher);

        // This array is the default for every type. The AlphaNumeric and Regex branches replace
        // the whole array, so they add a LengthFilter again to keep the cap.
        etValue.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength) {
                }
        });

        if (deviceField.getType().equals("Text")) {
            etValue.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (deviceField.getType().equals("AlphaNumeric")) {
            etValue.setFilters(new InputFilter[]{
                    AppUtils.alphanumericFilter,
                    new InputFilter.LengthFilter(maxLength) {
                    }
            });
        } else if (deviceField.getType().equals("Number")) {
            etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (deviceField.getType().equals("Regex")) {
            // The pattern given to the filter matches text that has no '<' or '>' characters.
            etValue.setFilters(new InputFilter[]{
                    AppUtils.regexInputFilter("[^<>]*$"),
                    new InputFilter.LengthFilter(maxLength) {}});
        }

        // The serial number warning shows only when the flag is on, the field key matches
        // case-insensitively, and the field is both editable and enabled.
        if (FeatureFlags.showSerialNumberWarning && deviceField.getField().equalsIgnoreCase("DownloadedDeviceUniqueKey") && editable && enabled) {
            tvSerialNoWarning.setVisibility(View.VISIBLE);
            tvSerialNoWarning.setText(context.getString(R.string.serial_number_warning));
        } else {
            tvSerialNoWarning.setVisibility(View.GONE);
        }

        // When character length display is on, the counter appears only while the field has focus.
        // Otherwise it stays hidden.
        if (deviceField.isDisplayCharLength()) {
            etValue.setOnFocusChangeListener(this::onFocusChanged);
        } else {
            tvMinCharacter.setVisibility(View.GONE);
        }

        return super.prepareView(view);
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            updateCharCount(etValue.getText().length());
        } else {
            tvMinCharacter.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
    }

    @Override
    protected HashMap<String, Object> transformValues(HashMap<String, Object> valueMap) {
        // Disabled or read-only fields add nothing. Both sides are trimmed before comparing, so a
        // stored " AB12 " and a typed "AB12" count as unchanged and nothing is put.
        if (enabled && editable) {
            String value = etValue.getText().toString().trim();
            String oldValue = SafeValue.of(deviceField.getValue(), "").get().trim();
            if (!value.equals(oldValue)) {
                valueMap.put(deviceField.getField(), value);
            }
        }

        return valueMap;
    }

    @Override
    protected boolean validateMandatory() {
        // A mandatory field must be non-empty after trimming and also pass every format check in
        // shouldSkip.
        return isMandatoryFilled() && shouldSkip();
    }

    @Override
    protected boolean validateOptional() {
        return shouldSkip();
    }

    @Override
    protected boolean shouldSkip() {
        // Read-only fields and blank input pass here. Blank mandatory fields are caught instead by
        // isMandatoryFilled in validateMandatory.
        if (!editable) return true;

        String value = etValue.getText().toString().trim();

        if (TextUtils.isEmpty(value)) {
            return true;
        }

        boolean valid = true;

        // A non-empty validLength list takes priority over maxInputLength. Note that
        // etValue.length() counts the untrimmed text. For example, with validLength {10, 12}, 11
        // characters fail.
        if (deviceField.getValidLength() != null && deviceField.getValidLength().length > 0) {
            valid = ArrayUtils.contains(deviceField.getValidLength(), etValue.length());
        } else if (deviceField.getMaxInputLength() > 0 &&
                etValue.length() > deviceField.getMaxInputLength()) {
            valid = false;
        }

        // The value has to start with one of the allowed prefixes
        if (deviceField.getBeginsWith() != null && deviceField.getBeginsWith().size() > 0) {
            // One matching prefix is enough. With prefixes ["35", "86"], the value "8612" passes
            // because it starts with "86".
            boolean validSubString = false;

            for (String beginsWith : deviceField.getBeginsWith()) {
                if (validSubString || value.startsWith(beginsWith)) {
                    validSubString = true;
                }
            }

            valid = valid && validSubString;
        }

        if (deviceField.getType().equals("Number")) {
            // The digits check runs on the trimmed text, so a Number field holding "12a" fails.
            valid = valid & TextUtils.isDigitsOnly(value);
        }

        // For the PinCode field, a configured substring pattern is used in preference to the full
        // pin code pattern. If both are empty, no pattern check is made. String.matches must match
        // the whole value.
        if ("PinCode".equalsIgnoreCase(deviceField.getField())) {
            String pincodeSubstringRegex = AppConfigHelper.getPincodeSubstringRegex();
            if (!TextUtils.isEmpty(pincodeSubstringRegex)) {
                valid &= value.matches(pincodeSubstringRegex);
            } else {
                String pincodeRegex = AppConfigHelper.getPincodeRegex();
                if (!TextUtils.isEmpty(pincodeRegex)) {
                    valid &= value.matches(pincodeRegex);
                }
            }
        }

        return valid;
    }

    @Override
    protected void onInvalid() {
        // Shows the field's own validation message and moves focus here so the user can correct
        // it.
        showMessage(deviceField.getValidationErrorMsg());
        etValue.requestFocus();
    }

    /**
     * Returns the largest validLength entry, then maxInputLength if positive, then 50. For
     * example, {10, 15, 12} gives 15.
     */
    private int computeMaxLength() {
        if (deviceField.getValidLength() != null && deviceField.getValidLength().length > 0) {
            int max = 0;
            for (Integer item : deviceField.getValidLength()) {
                if (item > max) {
                    max = item;
                }
            }
            return max;
        } else if (deviceField.getMaxInputLength() > 0) {
            return deviceField.getMaxInputLength();
        }

        return 50;
    }

    @Override
    protected boolean isMandatoryFilled() {
        return !TextUtils.isEmpty(etValue.getText().toString().trim());
    }

    private void updateCharCount(int length) {
        tvMinCharacter.setVisibility(deviceField.isDisplayCharLength() ? View.VISIBLE : View.GONE);
        // Shows the current length against the limit, for example "7/15".
        tvMinCharacter.setText(String.format("%d/%d", length, maxLength));
    }
}
