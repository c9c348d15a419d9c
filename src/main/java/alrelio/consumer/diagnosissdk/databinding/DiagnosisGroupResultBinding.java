/*
 * Gives typed access to a group result row's name text and its nested RecyclerView of history
 * entries. The constructor maps the view tree once into a three-slot array and copies slots 1 and
 * 2 into final fields. No data is bound, so invalidateAll, hasPendingBindings and executeBindings
 * only share and toggle one dirty flag.
 */
package alrelio.consumer.diagnosissdk.databinding;

import alrelio.consumer.diagnosissdk.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for serv_item_diagnosis_group_result.xml (written in the shape of the generated FeatureItemBinding): the views
 * with ids, looked up once by id when the binding is made.
 */
public class DiagnosisGroupResultBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot. Slot 0 is left unassigned.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvGroupName, 1);
        // Slot 2 is the highest, which is why the array size is 3.
        sViewsWithIds.put(R.id.rvHistoryData, 2);
    }

    @NonNull
    public final TextView tvGroupName;
    @NonNull
    public final RecyclerView rvHistoryData;
    /**
     * Nonzero while a rebind is pending. It starts at -1, so a fresh instance reports pending
     * work, and it is guarded by this instance's lock.
     */
    private long mDirtyFlags = -1L;

    public DiagnosisGroupResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 must stay one above the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DiagnosisGroupResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observable fields, so onFieldChange never triggers work.
        super(bindingComponent, root, 0);
        this.tvGroupName = (TextView) bindings[1];
        // The view with id rvHistoryData must be a RecyclerView, or this cast throws.
        this.rvHistoryData = (RecyclerView) bindings[2];
        // Drops the root's plain tag, then setRootTag stores this binding on the root.
        root.setTag(null);
        setRootTag(root);
        // Requests the first, empty binding pass.
        invalidateAll();
    }

    @NonNull
    public static DiagnosisGroupResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and returns the binding built for it, cast to this
        // class.
        return DataBindingUtil.inflate(inflater, R.layout.serv_item_diagnosis_group_result, root, attachToRoot);
    }

    @NonNull
    public static DiagnosisGroupResultBinding bind(@NonNull View view) {
        // Binds to a view that was already inflated.
        return new DiagnosisGroupResultBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of calling it, and does so outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the scheduled pass resets the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The pass has nothing to evaluate beyond resetting the flag.
            mDirtyFlags = 0;
        }
    }
}
