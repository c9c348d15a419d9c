/*
 * Binds a layout's root LinearLayout and four child views to the DeviceInfo2 fields so holders can
 * reach them without lookups. The constructor maps the view tree into a slot array and hands the
 * slots to the base class. No variables are bound, so the only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package alrelio.consumer.diagnosissdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import alrelio.consumer.diagnosissdk.R;

public class FeatureItemBinding extends DeviceInfo2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its slot in the bindings array; slot 0 holds the untagged root, so these
        // ids take slots 1 to 4.
        sViewsWithIds.put(R.id.rlDiagnosisFeature, 1);
        sViewsWithIds.put(R.id.ivDiagnosis, 2);
        sViewsWithIds.put(R.id.tvFeatureName, 3);
        sViewsWithIds.put(R.id.cbFeatureSelect, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the first
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FeatureItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeatureItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[4]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then attaches this binding to the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing anything, because this layout binds no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Executing only clears the dirty flag, so hasPendingBindings stays false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
