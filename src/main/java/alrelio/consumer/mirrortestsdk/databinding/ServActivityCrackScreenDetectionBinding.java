/*
 * Binds the crack screen detection layout, whose only tracked view is its root LinearLayout, so
 * the binding array has one slot and the id table stays empty. With no variables, the dirty flag
 * holds all state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it.
 */
package alrelio.consumer.mirrortestsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;

import alrelio.consumer.mirrortestsdk.R;

/**
 * Generated binding for layout/serv_activity_crack_screen_detection: the root is a LinearLayout and 0 child views come from the id
 * table.
 */
public class ServActivityCrackScreenDetectionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Holds -1, with every bit set, until invalidateAll in the constructor sets it to 1; in both
     * cases a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ServActivityCrackScreenDetectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ServActivityCrackScreenDetectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Slot 0 is the root. Clearing its tag and then storing this binding through setRootTag
        // lets the view be mapped back to this object.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the monitor is not held while the rebind is scheduled.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so executing only marks the binding clean.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
