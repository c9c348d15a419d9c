/*
 * Follows the same construction path as the other bindings in this package, with one bound view.
 * mapBindings fills a two-slot array, and the private constructor casts slot 1 to rootLayout, tags
 * the root and requests a rebind that only clears the dirty flag.
 */
package alrelio.consumer.diagnosissdk.databinding;

import alrelio.consumer.diagnosissdk.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for serv_activity_touch_screen_check.xml (written in the shape of the generated FeatureItemBinding): the views
 * with ids, looked up once by id when the binding is made.
 */
public class ActivityTouchScreenCheckBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // rootLayout goes to slot 1; slot 0 is left without an id.
        sViewsWithIds.put(R.id.rootLayout, 1);
    }

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Starts with all bits set; invalidateAll narrows it to 1 and executeBindings to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityTouchScreenCheckBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2 is one id plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityTouchScreenCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The layout's rootLayout must be a LinearLayout, or this cast throws.
        this.rootLayout = (LinearLayout) bindings[1];
        root.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityTouchScreenCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The mapper must map serv_activity_touch_screen_check to this class for the generic cast
        // to succeed.
        return DataBindingUtil.inflate(inflater, R.layout.serv_activity_touch_screen_check, root, attachToRoot);
    }

    @NonNull
    public static ActivityTouchScreenCheckBinding bind(@NonNull View view) {
        return new ActivityTouchScreenCheckBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after construction until executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
