/*
 * Exposes the five id-carrying views of the diagnosis result screen: an info container, a
 * RecyclerView of diagnosis groups, a bottom button bar and its done and right buttons. The
 * constructor maps the view tree once into a six-slot array and assigns slots 1 to 5 to final
 * fields. With no variables or observables, invalidateAll, hasPendingBindings and executeBindings
 * only coordinate one dirty flag.
 */
package alrelio.consumer.diagnosissdk.databinding;

import alrelio.consumer.diagnosissdk.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for serv_activity_diagnosis_result.xml (written in the shape of the generated FeatureItemBinding): the views
 * with ids, looked up once by id when the binding is made.
 */
public class DiagnosisResultBinding extends ViewDataBinding {
    /**
     * View id to slot table used by mapBindings. Slot 0 goes unused.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.medionInfoLayout, 1);
        sViewsWithIds.put(R.id.rvDiagnosisGroups, 2);
        sViewsWithIds.put(R.id.bottomButtonsLayout, 3);
        sViewsWithIds.put(R.id.btnDone, 4);
        // The top slot is 5, which fixes the array size at 6.
        sViewsWithIds.put(R.id.btnRight, 5);
    }

    @NonNull
    public final LinearLayout medionInfoLayout;
    @NonNull
    public final RecyclerView rvDiagnosisGroups;
    @NonNull
    public final LinearLayout bottomButtonsLayout;
    @NonNull
    public final Button btnDone;
    @NonNull
    public final Button btnRight;
    /**
     * Nonzero means a rebind is pending. The start value -1 marks a new instance as pending, and
     * all access happens under this instance's lock.
     */
    private long mDirtyFlags = -1L;

    public DiagnosisResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree once. The size 6 must remain one greater than the highest mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DiagnosisResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are declared, so no field listener is ever set up.
        super(bindingComponent, root, 0);
        this.medionInfoLayout = (LinearLayout) bindings[1];
        // The view with id rvDiagnosisGroups must be a RecyclerView, or the cast fails.
        this.rvDiagnosisGroups = (RecyclerView) bindings[2];
        this.bottomButtonsLayout = (LinearLayout) bindings[3];
        this.btnDone = (Button) bindings[4];
        // The view with id btnRight must be a Button, just like btnDone.
        this.btnRight = (Button) bindings[5];
        // Clears the plain tag, then setRootTag records this binding on the root view.
        root.setTag(null);
        setRootTag(root);
        // Schedules the first pass on the fresh binding.
        invalidateAll();
    }

    @NonNull
    public static DiagnosisResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates serv_activity_diagnosis_result through DataBindingUtil, and the generic return
        // casts the result to this class.
        return DataBindingUtil.inflate(inflater, R.layout.serv_activity_diagnosis_result, root, attachToRoot);
    }

    @NonNull
    public static DiagnosisResultBinding bind(@NonNull View view) {
        // Takes an inflated view and builds the binding with the default component.
        return new DiagnosisResultBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings once the lock has been let go.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings resets the flag to zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so the answer is always no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the pass does.
            mDirtyFlags = 0;
        }
    }
}
