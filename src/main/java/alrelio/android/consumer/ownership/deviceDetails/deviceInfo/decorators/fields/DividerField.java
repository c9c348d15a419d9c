/*
 * Renders a divider row among the device detail fields, using its own layout and passing the base
 * class every constructor argument. It adds no behaviour of its own: every validation hook reports
 * success, it shows no error and it leaves the value map unchanged.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.AbstractDeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.DeviceField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.ValidationListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;

public class DividerField extends AbstractDeviceField {

    public DividerField(DeviceDetailField deviceField,
                        DeviceField presenter,
                        Context context,
                        ValidationListener validationListener,
                        boolean canSkipUntoggle, boolean visibility) {

        // The divider layout is the only thing this class supplies; everything else goes straight
        // to the base class.
        super(deviceField, presenter, context, R.layout.ser_item_divider_field, validationListener, canSkipUntoggle, visibility);
    }

    @Override
    protected void init() {
    }

    @Override
    protected HashMap<String, Object> transformValues(HashMap<String, Object> valueMap) {
        // Returns the map it was given, so a divider never adds, changes or removes a submitted
        // value.
        return valueMap;
    }

    @Override
    protected boolean validateMandatory() {
        return true;
    }

    @Override
    protected boolean validateOptional() {
        return true;
    }

    @Override
    protected boolean shouldSkip() {
        // Returning true here, like the two validate methods, means a divider never blocks
        // validation of the form.
        return true;
    }

    @Override
    protected void onInvalid() {
    }

    @Override
    protected boolean isMandatoryFilled() {
        return true;
    }
}
