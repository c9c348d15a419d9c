/*
 * Implements the camera layout binding. The constructor walks the inflated tree once, collecting
 * the root FrameLayout and the eight views with ids into an array, then passes them up to the
 * abstract parent. The layout declares no variables or expressions, so the dirty flag is the only
 * state. invalidateAll sets it and schedules a rebind, and executeBindings only clears it, after
 * which hasPendingBindings reports false.
 */
package alrelio.consumer.mirrortestsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.camera.view.PreviewView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alrelio.consumer.mirrortestsdk.R;

/**
 * Generated binding for layout/activity_crackd_camera_x: the root is a FrameLayout and 8 child views come from the id
 * table.
 */
public class ActivityCrackdCameraXBinding extends ActivityCrackDetectionCameraXBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.countDownText, 1);
    sViewsWithIds.put(R.id.instructionsText, 2);
    sViewsWithIds.put(R.id.ivQrCode, 3);
    sViewsWithIds.put(R.id.mlScanSides, 4);
    sViewsWithIds.put(R.id.previewView, 5);
    sViewsWithIds.put(R.id.rlCaptureDeviceImage, 6);
    sViewsWithIds.put(R.id.rlProcessing, 7);
    sViewsWithIds.put(R.id.rotatePhone, 8);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's call
     * to invalidateAll narrows the flag to one bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityCrackdCameraXBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 9 slots: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCrackdCameraXBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (MotionLayout) bindings[4]
            , (PreviewView) bindings[5]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (MotionLayout) bindings[8]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag that marked the root for mapBindings; setRootTag then records this
        // binding on the root so it can be looked up from the view later.
        this.mboundView0.setTag(null);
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
