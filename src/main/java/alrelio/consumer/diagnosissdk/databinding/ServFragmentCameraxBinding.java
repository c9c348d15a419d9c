/*
 * Holds direct references to the four id-bearing views of the CameraX fragment layout, found once
 * in the inflated view tree by ViewDataBinding.mapBindings. Instances come from inflate, which
 * goes through DataBindingUtil and the layout resource, or from bind, which wraps a root inflated
 * elsewhere. The binding has no variables or expressions to apply, so the dirty flags only record
 * whether a rebind was requested: invalidateAll sets them and executeBindings clears them.
 */
package alrelio.consumer.diagnosissdk.databinding;

import alrelio.consumer.diagnosissdk.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for serv_fragment_camerax.xml (written in the shape of the generated FeatureItemBinding): the views
 * with ids, looked up once by id when the binding is made.
 */
public class ServFragmentCameraxBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to an index in the array mapBindings fills; indexes 1 to 4 are used, which
        // is why the constructor asks for an array of 5.
        sViewsWithIds.put(R.id.previewView, 1);
        sViewsWithIds.put(R.id.tvTimer, 2);
        sViewsWithIds.put(R.id.rlPicture, 3);
        sViewsWithIds.put(R.id.picture, 4);
    }

    @NonNull
    public final PreviewView previewView;
    @NonNull
    public final TextView tvTimer;
    @NonNull
    public final RelativeLayout rlPicture;
    @NonNull
    public final ImageView picture;
    /**
     * Starts with all bits set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;

    public ServFragmentCameraxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's views and puts each one whose id is in sViewsWithIds at its
        // mapped index; the private constructor then reads indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ServFragmentCameraxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.previewView = (PreviewView) bindings[1];
        this.tvTimer = (TextView) bindings[2];
        this.rlPicture = (RelativeLayout) bindings[3];
        this.picture = (ImageView) bindings[4];
        // Clears the root's tag before setRootTag stores this binding on it, so the binding can
        // later be found from the view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ServFragmentCameraxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.serv_fragment_camerax, root, attachToRoot);
    }

    @NonNull
    public static ServFragmentCameraxBinding bind(@NonNull View view) {
        return new ServFragmentCameraxBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data, so a rebind only clears the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
}
