/*
 * Shows a yes/no device field as two selectable buttons when enabled and editable, and as a plain
 * text value otherwise. prepareView sets the first selection from the stored value, the click
 * handlers swap the selection and notify the presenter, and transformValues writes the Yes
 * button's selected state as a Boolean. It never fails validation, because shouldSkip and
 * isMandatoryFilled both return true.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.AbstractDeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.ValidationListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;

public class BoolField extends AbstractDeviceField {
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvValue)
    TextView tvValue;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.llValueSelector)
    LinearLayout llValueSelector;


    @BindView(R.id.btnYes)
    TextView btnYes;

    @BindView(R.id.btnNo)
    TextView btnNo;

    @BindView(R.id.divider)
    View divider;

    public BoolField(DeviceDetailField deviceField, DeviceField parent, Context context, ValidationListener presenter, boolean enabled, boolean editable) {
        super(deviceField, parent, context, R.layout.ser_item_bool_field, presenter, enabled, editable);
    }

    @Override
    protected void init() {

    }

    @Override
    protected boolean shouldSkip() {
        return true;
    }

    @Override
    protected boolean isMandatoryFilled() {
        return true;
    }

    @Override
    protected View prepareView(View view) {
        tvTitle.setText(deviceField.getDisplayText());
        // The read-only view shows the placeholder text, not the stored value.
        tvValue.setText(deviceField.getPlaceHolderText());
        tvDescription.setText(deviceField.getFieldDescription());
        // The description line is hidden when its text is null or empty.
        tvDescription.setVisibility(TextUtils.isEmpty(deviceField.getFieldDescription()) ? View.GONE : View.VISIBLE);
        divider.setVisibility(enabled && editable || FeatureFlags.newDesignEnabled ? View.GONE : View.VISIBLE);

        // A stored value other than "true" or "false", such as "yes", leaves both buttons
        // unselected; a null or empty value defaults to No.
        if (!TextUtils.isEmpty(deviceField.getValue())) {
            btnYes.setSelected(deviceField.getValue().equals("true"));
            btnNo.setSelected(deviceField.getValue().equals("false"));
        } else {
            btnNo.setSelected(true);
            btnYes.setSelected(false);
        }

        // Only one of the read-only text and the button row is visible at a time.
        if (!enabled || !editable) {
            tvValue.setVisibility(View.VISIBLE);
            llValueSelector.setVisibility(View.GONE);
        } else {
            tvValue.setVisibility(View.GONE);
            llValueSelector.setVisibility(View.VISIBLE);
        }
        return super.prepareView(view);
    }

    @Override
    protected HashMap<String, Object> transformValues(HashMap<String, Object> input) {
        if (enabled && editable) {
            // Stored as a Boolean rather than a String; with neither button selected this sends
            // false.
            input.put(deviceField.getField(), btnYes.isSelected());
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

    /**
     * Selection is exclusive: each click selects one button, clears the other and then notifies
     * the presenter through onValidationError.
     */
    @OnClick({R.id.btnYes})
    public void yesButtonClicked() {
        btnYes.setSelected(true);
        btnNo.setSelected(false);
        Logger.d("btnYes selected");
        if(presenter != null){
            presenter.onValidationError();
        }
    }

    @OnClick({R.id.btnNo})
    public void noButtonClicked() {
        btnYes.setSelected(false);
        btnNo.setSelected(true);
        Logger.d("btnNo selected");
        if(presenter != null){
            presenter.onValidationError();
        }
    }

}
