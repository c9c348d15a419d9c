/*
 * An abstract row binding that holds four views, which a concrete subclass looks up and passes in;
 * it has no inflate or bind of its own and tracks no variables.
 */
package alrelio.consumer.diagnosissdk.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of a diagnosis category row (serv_item_diagnosis_category.xml), as the start screen's list
 * sees them. The concrete binding the mapper makes is FeatureItemBinding.
 */
public abstract class CategoryItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbFeatureSelect;
    @NonNull
    public final ImageView ivDiagnosis;
    @NonNull
    public final RelativeLayout rlDiagnosisFeature;
    @NonNull
    public final TextView tvFeatureName;

    /**
     * Fields are set once from the subclass's arguments; localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected CategoryItemBinding(@Nullable DataBindingComponent bindingComponent, View root, int localFieldCount,
            CheckBox cbFeatureSelect, ImageView ivDiagnosis, RelativeLayout rlDiagnosisFeature, TextView tvFeatureName) {
        super(bindingComponent, root, localFieldCount);
        this.cbFeatureSelect = cbFeatureSelect;
        this.ivDiagnosis = ivDiagnosis;
        this.rlDiagnosisFeature = rlDiagnosisFeature;
        this.tvFeatureName = tvFeatureName;
    }
}
