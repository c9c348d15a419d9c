/*
 * Connects each of TextField's six bound view fields to the view found by its id in the source
 * layout, using ButterKnife's required lookups. unbind clears those fields and the stored target.
 * A second call to unbind throws, because the target is already null.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class TextField_ViewBinding implements Unbinder {
    private TextField target;

    public TextField_ViewBinding(TextField target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.etValue = Utils.findRequiredViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.tvMinCharacter = Utils.findRequiredViewAsType(source, R.id.tvMinCharacter, "field 'tvMinCharacter'", TextView.class);
        target.tvSerialNoWarning = Utils.findRequiredViewAsType(source, R.id.tvSerialNoWarning, "field 'tvSerialNoWarning'", TextView.class);
    }

    @Override
    public void unbind() {
        TextField target = this.target;
        // Clearing the target first lets a repeated unbind fail fast instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDescription = null;
        target.etValue = null;
        target.divider = null;
        target.tvMinCharacter = null;
        target.tvSerialNoWarning = null;
    }
}
