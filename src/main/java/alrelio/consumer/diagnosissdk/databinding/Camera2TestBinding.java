/*
 * Binds a camera-preview layout: an AutoFitTextureView, an instruction text, and a picture
 * container with its image. mapBindings fills a five-slot array, and the private constructor casts
 * slots 1 to 4 into the fields, stores the binding on the root tag and schedules a rebind. No
 * variables exist, so rebinding only resets the dirty flag.
 */
package alrelio.consumer.diagnosissdk.databinding;

import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.diagnosis.camera.AutoFitTextureView;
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for serv_fragment_camera2_test.xml (written in the shape of the generated FeatureItemBinding): the views
 * with ids, looked up once by id when the binding is made.
 */
public class Camera2TestBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers 1 to 4 index the array from mapBindings; slot 0 holds no id.
        sViewsWithIds.put(R.id.texture, 1);
        sViewsWithIds.put(R.id.tvInstruction, 2);
        sViewsWithIds.put(R.id.rlPicture, 3);
        sViewsWithIds.put(R.id.picture, 4);
    }

    @NonNull
    public final AutoFitTextureView texture;
    @NonNull
    public final TextView tvInstruction;
    @NonNull
    public final RelativeLayout rlPicture;
    @NonNull
    public final ImageView picture;
    private long mDirtyFlags = -1L;

    public Camera2TestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is four ids plus slot 0; each added id needs one more slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private Camera2TestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // texture is the custom AutoFitTextureView class, so the layout must use that type at this
        // id.
        this.texture = (AutoFitTextureView) bindings[1];
        this.tvInstruction = (TextView) bindings[2];
        this.rlPicture = (RelativeLayout) bindings[3];
        this.picture = (ImageView) bindings[4];
        root.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules executeBindings.
        invalidateAll();
    }

    @NonNull
    public static Camera2TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates serv_fragment_camera2_test; the mapper must map it to this class for the cast
        // to hold.
        return DataBindingUtil.inflate(inflater, R.layout.serv_fragment_camera2_test, root, attachToRoot);
    }

    @NonNull
    public static Camera2TestBinding bind(@NonNull View view) {
        // Wraps an already inflated view using DataBindingUtil's default component.
        return new Camera2TestBinding(DataBindingUtil.getDefaultComponent(), view);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
