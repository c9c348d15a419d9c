/*
 * Displays a device field as a single tappable label and passes taps to the adapter's onItemClick
 * along with the row view and the field data. It adds nothing to the output map, and every
 * validation method returns true, so it never blocks submission.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.AbstractDeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.ValidationListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;

public class ClickableField extends AbstractDeviceField {

    @BindView(R.id.tvClickableField)
    TextView tvClickableField;

    @BindView(R.id.divider)
    View divider;

    public ClickableField(DeviceDetailField deviceField, DeviceField parent, Context context, ValidationListener presenter, boolean enabled, boolean editable) {
        super(deviceField, parent, context, R.layout.ser_item_clickable_field, presenter, enabled, editable);
    }

    @Override
    protected void init() {

    }

    @Override
    protected boolean shouldSkip() {
        return true;
    }

    @Override
    protected void onInvalid() {

    }

    @Override
    protected boolean isMandatoryFilled() {
        return true;
    }

    @Override
    protected View prepareView(View view) {
        // The same divider rule as the other fields, written the other way round: it is visible
        // only when the field is read-only and the new design flag is off.
        divider.setVisibility((!enabled || !editable) && !FeatureFlags.newDesignEnabled ? View.VISIBLE : View.GONE);
        tvClickableField.setText(deviceField.getDisplayText());
        tvClickableField.setOnClickListener(v -> {
            // The outer row view is passed on, not the tapped label.
            onItemClicked(view, v);
        });
        return super.prepareView(view);
    }

    private void onItemClicked(View view, View v) {
        // With a null adapter the tap is ignored.
        if (adapter != null) {
            adapter.onItemClick(view, deviceField);
        }
    }

    @Override
    protected HashMap<String, Object> transformValues(HashMap<String, Object> input) {
        return input;
    }

    @Override
    protected boolean validateMandatory() {
        return true;
    }

    @Override
    protected boolean validateOptional() {
        return true;
    }
}
