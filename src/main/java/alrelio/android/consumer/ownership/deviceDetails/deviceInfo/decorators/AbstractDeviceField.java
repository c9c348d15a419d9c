/*
 * Base decorator for a chain of device form fields. Each field wraps a parent DeviceField, and
 * most operations call the parent first and then apply this field's own part, so the outermost
 * field reaches every link. The constructor reads the flags, inflates the layout, binds views with
 * ButterKnife and only then calls init. Because init runs inside this constructor, subclass field
 * initializers have not yet run when init executes.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.ownership.models.DeviceDetailField;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.ValueOrDefault;

public abstract class AbstractDeviceField implements DeviceField {

    protected DeviceDetailField deviceField;
    protected DeviceField parent;
    protected View view;
    protected Context context;
    protected boolean editable;
    protected boolean mandatory;
    protected boolean enabled;
    protected ItemClickListener adapter;

    protected ValidationListener presenter;

    public AbstractDeviceField(DeviceDetailField deviceDetailField, DeviceField parent, Context context, int view, ValidationListener listener, boolean enabled, boolean noImage) {
        this.deviceField = deviceDetailField;
        this.parent = parent;

        editable = ValueOrDefault.of(deviceDetailField.isEditable(), false).get();
        // A field is mandatory only when its definition says so and noImage is true; a null flag
        // from the definition counts as false.
        mandatory = ValueOrDefault.of(deviceDetailField.isMandatory(), false).get() && noImage;
        this.enabled = enabled;

        this.view = LayoutInflater.from(context).inflate(view, null);

        this.context = context;
        presenter = listener;
        // Binding must come before init so that subclass views are already set when init uses
        // them.
        ButterKnife.bind(this, this.view);

        init();
    }

    protected abstract HashMap<String, Object> transformValues(HashMap<String, Object> map);

    protected abstract void init();

    protected abstract boolean validateMandatory();

    protected abstract boolean validateOptional();

    protected abstract boolean shouldSkip();

    @Override
    public void addTo(ViewGroup viewGroup) {

        // The parent chain is added first, so views appear innermost first, in the order the
        // fields were wrapped.
        parent.addTo(viewGroup);

        View view = prepareView(this.view);

        viewGroup.addView(view);

        // Visibility is set on this.view from the hidden flag, even if prepareView returned a
        // different view.
        this.view.setVisibility(deviceField.isHidden() ? View.GONE : View.VISIBLE);
        com.orhanobut.logger.Logger.d(String.format("Field : %s  Hidden : %s  Visibility : %s", deviceField.getField(), deviceField.isHidden(), this.view.getVisibility() == View.VISIBLE));
    }

    @Override
    public final HashMap<String, Object> collectValues() {
        HashMap<String, Object> map;
        // A null map from the parent is replaced by an empty one before this field adds its
        // values.
        map = ValueOrDefault.of(parent.collectValues(), new HashMap<String, Object>()).get();
        return transformValues(map);
    }

    @Override
    public final boolean isValid() {
        // The parent is always validated, so every field in the chain runs its own check and can
        // call onInvalid, not just the first one that fails.
        boolean childValid = parent.isValid();

        boolean ownValidation = mandatory ? validateMandatory() : validateOptional();

        boolean valid = childValid && ownValidation;

        if(!ownValidation)
            onInvalid();

        com.orhanobut.logger.Logger.d(String.format("Field : %s ChildValidation : %s OwnValidation : %s IsValid : %s", deviceField.getField(), childValid, ownValidation, valid));
        return  valid;
    }

    protected abstract void onInvalid();

    @Override
    public void setVisibilityFor(String field, int visibility) {
        if (!TextUtils.isEmpty(field)) {
            if (deviceField.getField().equals(field)) {
                view.setVisibility(visibility);
            } else {
                parent.setVisibilityFor(field, visibility);
            }
        }
    }

    @Override
    public void setOptionsFor(String field, ArrayList<String> options) {
        // Options are only forwarded to the parent; a field whose name matches ends the search
        // here without storing them.
        if (!TextUtils.isEmpty(field) && options != null && !options.isEmpty()) {
            if (!deviceField.getField().equals(field)) {
                parent.setOptionsFor(field, options);
            }
        }
    }

    @Override
    public void setAdapterFor(String field, ItemClickListener adapter) {
        if (!TextUtils.isEmpty(field) && adapter != null) {
            if (deviceField.getField().equals(field)) {
                this.adapter = adapter;
            } else {
                parent.setAdapterFor(field, adapter);
            }
        }
    }

    @Override
    public boolean isComplete() {
        // True only when every field in the chain is either not mandatory or has its mandatory
        // value filled.
        return parent.isComplete() && (!mandatory || isMandatoryFilled());
    }

    protected abstract boolean isMandatoryFilled();

    protected void showMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            AppUtils.showToast(context, message, Toast.LENGTH_SHORT, true);
        }
    }

    /**
     * Hook for subclasses to wrap or alter the view before addTo inserts it; by default the view
     * is returned unchanged.
     */
    protected View prepareView(View v) {
        return v;
    }
}
