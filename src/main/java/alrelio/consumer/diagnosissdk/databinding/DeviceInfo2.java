/*
 * An abstract layer that adds nothing to CategoryItemBinding: its one constructor forwards every
 * argument unchanged, so a subclass gets the same four view fields.
 */
package alrelio.consumer.diagnosissdk.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Base of the generated category-row binding (FeatureItemBinding); CategoryViewHolder binds rows
 * through it.
 */
public abstract class DeviceInfo2 extends CategoryItemBinding {

    /**
     * The argument order must match CategoryItemBinding's constructor.
     */
    protected DeviceInfo2(@Nullable DataBindingComponent bindingComponent, View root, int localFieldCount,
            CheckBox cbFeatureSelect, ImageView ivDiagnosis, RelativeLayout rlDiagnosisFeature, TextView tvFeatureName) {
        super(bindingComponent, root, localFieldCount, cbFeatureSelect, ivDiagnosis, rlDiagnosisFeature, tvFeatureName);
    }
}
