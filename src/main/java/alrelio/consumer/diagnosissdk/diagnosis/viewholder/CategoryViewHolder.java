/*
 * Binds a DiagnosisFeature into a category row with an optional selection checkbox. The title
 * prefers the config event's display name, then the feature name, then an empty string. Listeners
 * are reattached on every bind, so the checkbox and the row act on the item just bound, and the
 * checkbox writes its state back to that feature.
 */
package alrelio.consumer.diagnosissdk.diagnosis.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.databinding.CategoryItemBinding;
import alrelio.consumer.diagnosissdk.databinding.DeviceInfo2;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;

public class CategoryViewHolder<C extends CategoryItemBinding> extends AbstractBetterViewHolder {
    public static final int layoutRes = R.layout.serv_item_diagnosis_category;
    /**
     * Fixed when the holder is created and applied to every item this holder later binds.
     */
    private boolean showCheckBox;

    @Override
    public void bind(Object o, int position) {
        bindCategory((DiagnosisFeature) o, position);
    }

    public CategoryViewHolder(C binding, boolean showCheckBox) {
        super(binding);
        this.showCheckBox = showCheckBox;
    }

    public void bindCategory(DiagnosisFeature diagnosisFeature, int position) {
        // The config event may be null, so it is checked before its display name is read. The
        // casts to DeviceInfo2 require the bound instance to be one.
        if (diagnosisFeature.getDiagnosisConfigEvent() != null
                && !TextUtils.isEmpty(diagnosisFeature.getDiagnosisConfigEvent().getDisplayName())) {
            ((DeviceInfo2) binding).tvFeatureName.setText(diagnosisFeature.getDiagnosisConfigEvent().getDisplayName());
        } else {
            ((DeviceInfo2) binding).tvFeatureName.setText(
                    !TextUtils.isEmpty(diagnosisFeature.getFeaturName()) ? diagnosisFeature.getFeaturName() : "");
        }
        ((DeviceInfo2) binding).cbFeatureSelect.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        ((DeviceInfo2) binding).cbFeatureSelect.setOnCheckedChangeListener(
                (button, isChecked) -> onCheckedChanged(diagnosisFeature, button, isChecked));
        ((DeviceInfo2) binding).rlDiagnosisFeature.setOnClickListener(this::onRowClicked);
    }

    /**
     * Copies isChecked into the stored flag on every change, so the flag always matches the box.
     */
    private static void onCheckedChanged(DiagnosisFeature diagnosisFeature, CompoundButton button, boolean isChecked) {
        diagnosisFeature.setChecked(isChecked);
    }

    // tapping the row toggles the checkbox, which in turn sets the feature's checked state to match
    private void onRowClicked(View view) {
        ((DeviceInfo2) binding).cbFeatureSelect.toggle();
    }
}
