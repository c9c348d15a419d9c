/*
 * Gives typed access to the diagnosis selection screen's five id-carrying views: a progress bar,
 * two option views, an empty-state text and a RecyclerView. The constructor walks the view tree
 * once into a six-slot array and copies slots 1 to 5 into final fields. There are no variables or
 * observables, so the lifecycle methods only set, test and clear a single dirty flag under the
 * instance lock.
 */
package alrelio.consumer.diagnosissdk.databinding;

import alrelio.consumer.diagnosissdk.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for serv_fragment_diagnosis_selection.xml (written in the shape of the generated FeatureItemBinding): the views
 * with ids, looked up once by id when the binding is made.
 */
public class FragmentDiagnosisSelectionBinding extends ViewDataBinding {
    /**
     * Each id maps to the slot mapBindings stores its view in. No id uses slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.firstOption, 2);
        sViewsWithIds.put(R.id.secondOption, 3);
        sViewsWithIds.put(R.id.emptyText, 4);
        // The highest slot is 5, so the array size is 6.
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View firstOption;
    @NonNull
    public final View secondOption;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Nonzero while a pass is pending. It begins at -1 and is read and written only inside
     * synchronized blocks.
     */
    private long mDirtyFlags = -1L;

    public FragmentDiagnosisSelectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills the slot array in one walk. The size 6 must be one more than the largest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentDiagnosisSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are declared.
        super(bindingComponent, root, 0);
        // The view with id progressBar must be a ProgressBar, or this cast fails.
        this.progressBar = (ProgressBar) bindings[1];
        // The two option slots are cast to plain View, so any view class is accepted there.
        this.firstOption = (View) bindings[2];
        this.secondOption = (View) bindings[3];
        this.emptyText = (TextView) bindings[4];
        // The view with id recyclerView must be a RecyclerView.
        this.recyclerView = (RecyclerView) bindings[5];
        // Removes the plain tag before setRootTag attaches this binding to the root.
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @NonNull
    public static FragmentDiagnosisSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates serv_fragment_diagnosis_selection and creates its binding, cast
        // to this class.
        return DataBindingUtil.inflate(inflater, R.layout.serv_fragment_diagnosis_selection, root, attachToRoot);
    }

    @NonNull
    public static FragmentDiagnosisSelectionBinding bind(@NonNull View view) {
        // Wraps an already inflated view with the default binding component.
        return new FragmentDiagnosisSelectionBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, and only schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true whenever the flag is not zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as accepted, and nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the entire pass.
            mDirtyFlags = 0;
        }
    }
}
