/*
 * Implements the error dialog binding by collecting the root LinearLayout and the five views with
 * ids in one walk of the tree, then passing them to the abstract parent in a fixed order. No
 * variables or observable fields exist, so the only state is the dirty flag. invalidateAll sets it
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * still set.
 */
package alrelio.consumer.mirrortestsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import alrelio.consumer.mirrortestsdk.R;

/**
 * Generated binding for layout/screen_diagnosis_error_dialog: the root is a LinearLayout and 5 child views come from the id
 * table.
 */
public class ScreenDiagnosisErrorDialogBinding2 extends ScreenDiagnosisErrorDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here index the array from mapBindings. Slot 0 is the root, so the five ids
        // fill slots 1 to 5 and the array needs 6 slots.
        sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btCancel, 1);
    sViewsWithIds.put(R.id.btRetry, 2);
    sViewsWithIds.put(R.id.ivIssueImage, 3);
    sViewsWithIds.put(R.id.rvIntro, 4);
    sViewsWithIds.put(R.id.tvIssueHeader, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ScreenDiagnosisErrorDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ScreenDiagnosisErrorDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every field and the root tag are
        // set.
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
        // Accepts any id and stores nothing, as the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Returning false means no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
