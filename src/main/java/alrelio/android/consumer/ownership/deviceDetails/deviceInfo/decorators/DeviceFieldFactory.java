/*
 * Builds the decorator chain for a list of field definitions. It may sort the list, may insert one
 * divider before the first read-only field after index 0, then wraps each definition around the
 * previous result, starting from a NoOpDeviceField. The returned DeviceField is the last field
 * built, so calls on it reach earlier fields through parent links. The caller's list is sorted and
 * changed in place, except in mode 3 on versions before N, where a new list is built.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.AutoCompleteTextField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.BoolField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.ClickableField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.DateField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.DividerField;
import alrelio.android.consumer.ownership.deviceDetails.deviceInfo.decorators.fields.TextField;
import alrelio.android.consumer.ownership.models.DeviceDetailField;

public class DeviceFieldFactory {
    private static final Comparator<DeviceDetailField> BY_EDITABLE = DeviceFieldFactory::compareEditable;
    private static final Comparator<DeviceDetailField> BY_DISPLAY_ORDER = DeviceFieldFactory::compareDisplayOrder;

    private static int compareEditable(DeviceDetailField left, DeviceDetailField right) {
        // Arguments are reversed so editable fields (true) sort before read-only ones.
        return Boolean.compare(right.isEditable(), left.isEditable());
    }

    private static int compareDisplayOrder(DeviceDetailField left, DeviceDetailField right) {
        // Ascending display order; Collections.sort is stable, so entries with equal keys keep
        // their input order.
        return Integer.compare(left.getDisplayOrder(), right.getDisplayOrder());
    }

    public static DeviceField createFields(BaseActivity baseActivity, List<DeviceDetailField> fields, ValidationListener listener, boolean enabledFlag, boolean noImage, boolean editableGrouping, int grouping) {
        // Any grouping other than 1, 2 or 3 leaves the list in its given order.
        switch (grouping) {
            case 1: // group by editable
                Collections.sort(fields, BY_EDITABLE);
                break;
            case 2: // group by display order
                Collections.sort(fields, BY_DISPLAY_ORDER);
                break;
            case 3: // group by editable then order
                // Comparator.thenComparing needs API 24; older versions get the same ordering from
                // partitionEditable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Collections.sort(fields, BY_EDITABLE.thenComparing(BY_DISPLAY_ORDER));
                } else {
                    fields = partitionEditable(fields);
                }
                break;
        }

        // The divider goes before the first read-only field found from index 1, so it separates
        // the groups only when editable fields were sorted first.
        if (editableGrouping) {
            insertDivider(fields);
        }

        DeviceField deviceField = new NoOpDeviceField();

        // Each new field takes the chain built so far as its parent. Example: definitions A then B
        // give B wrapping A wrapping NoOpDeviceField.
        for (DeviceDetailField field : fields) {
            try {
                deviceField = buildField(field, deviceField, baseActivity, listener, enabledFlag, noImage);
            } catch (Exception e) {
                com.orhanobut.logger.Logger.e(e.getMessage(), new Object[0]);
            }

        }

        return deviceField;
    }

    /**
     * Sorts the editable and read-only parts by display order separately, then returns editable
     * followed by read-only in a new list.
     */
    private static List<DeviceDetailField> partitionEditable(List<DeviceDetailField> fields) {
        List<DeviceDetailField> editable = new ArrayList<>();
        List<DeviceDetailField> noneditable = new ArrayList<>();
        for (DeviceDetailField field : fields) {
            if (field.isEditable()) {
                editable.add(field);
            } else {
                noneditable.add(field);
            }
        }
        Collections.sort(editable, BY_DISPLAY_ORDER);
        Collections.sort(noneditable, BY_DISPLAY_ORDER);
        editable.addAll(noneditable);
        return editable;
    }

    private static DeviceField buildField(DeviceDetailField deviceField, DeviceField parent, BaseActivity context, ValidationListener listener, boolean enabled, boolean noImage) {
        switch (deviceField.getType()) {
            case "Text":
            case "Numeric":
            case "Number":
            case "Regex":
            case "AlphaNumeric":
                return new TextField(deviceField, parent, context, listener, enabled, noImage);
            case "AutoComplete":
                return new AutoCompleteTextField(deviceField, parent, context, listener, enabled, noImage);
            case "Date":
                return new DateField(deviceField, parent, context, listener, enabled, noImage, context.getSupportFragmentManager());
            case "Divider":
                return new DividerField(deviceField, parent, context, listener, enabled, noImage);
            case "Bool":
                return new BoolField(deviceField, parent, context, listener, enabled, noImage);
            case "Clickable":
                return new ClickableField(deviceField, parent, context, listener, enabled, noImage);
            default:
                // An unknown type adds no field, so the existing chain head is returned.
                return parent;
        }
    }

    private static void insertDivider(List<DeviceDetailField> fields) {
        // Starts at index 1, so a read-only first entry gets no divider, and at most one divider
        // is added. Example: [E1, E2, R1] becomes [E1, E2, Divider, R1].
        for (int i = 1; i < fields.size(); i++) {
            com.orhanobut.logger.Logger.d(fields.get(i).getField() + " isEditable : " + fields.get(i).isEditable());
            if (!fields.get(i).isEditable()) {
                DeviceDetailField divider = new DeviceDetailField();
                divider.setField("Divider");
                divider.setType("Divider");
                fields.add(i, divider);
                com.orhanobut.logger.Logger.d("adding divider at : " + i);
                break;
            }
        }
    }

}
