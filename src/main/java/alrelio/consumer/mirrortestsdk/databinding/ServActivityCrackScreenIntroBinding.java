/*
 * Implements the crack screen intro binding. One pass of mapBindings over the tree collects the
 * root RelativeLayout and the six views with ids, which are cast and handed to the abstract parent
 * in the order its constructor declares. The layout has no variables, so the class keeps only a
 * dirty flag: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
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
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alrelio.consumer.mirrortestsdk.R;

/**
 * Generated binding for layout/serv_activity_crack_screen_intro: the root is a RelativeLayout and 6 child views come from the id
 * table.
 */
public class ServActivityCrackScreenIntroBinding extends CrackScreenIntroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 6 of the binding array. A view added to the layout needs an entry
        // here, a larger slot count below and a matching argument to the parent.
        sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.instructionsList, 1);
    sViewsWithIds.put(R.id.introImage, 2);
    sViewsWithIds.put(R.id.loadingView, 3);
    sViewsWithIds.put(R.id.progressView, 4);
    sViewsWithIds.put(R.id.startButton, 5);
    sViewsWithIds.put(R.id.volumeWarningText, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ServActivityCrackScreenIntroBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 7 slots: the root at 0 plus six views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ServActivityCrackScreenIntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (ImageView) bindings[2]
            , (View) bindings[3]
            , (ProgressBar) bindings[4]
            , (Button) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards the flag, which other threads may change through invalidateAll;
        // requestRebind stays outside it.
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
            mDirtyFlags = 0;
        }
    }
}
