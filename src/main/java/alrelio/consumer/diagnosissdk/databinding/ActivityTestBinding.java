/*
 * The public constructor lets mapBindings walk the view tree once and fill an array using the slot
 * numbers in sViewsWithIds. The private constructor then casts each slot into its field, tags the
 * root and marks the binding dirty. The layout has no variables or expressions, so setVariable
 * stores nothing and executeBindings only clears the dirty flag. Instances come from inflate, or
 * from bind on an already inflated view.
 */
package alrelio.consumer.diagnosissdk.databinding;

import alrelio.consumer.diagnosissdk.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for serv_partial_diagnosis_automate.xml (written in the shape of the generated FeatureItemBinding): the views
 * with ids, looked up once by id when the binding is made.
 */
public class ActivityTestBinding extends ViewDataBinding {
    /**
     * Each value is the array slot for that id, 1 to 15; slot 0 takes no id here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.ivFeatureIcon, 2);
        sViewsWithIds.put(R.id.tvFeatureName, 3);
        sViewsWithIds.put(R.id.badgeView, 4);
        sViewsWithIds.put(R.id.tvInstruction, 5);
        sViewsWithIds.put(R.id.hintView, 6);
        sViewsWithIds.put(R.id.tvStatusIcon, 7);
        sViewsWithIds.put(R.id.tvStatus, 8);
        sViewsWithIds.put(R.id.tvErrorMessage, 9);
        sViewsWithIds.put(R.id.ivVolumeLevel, 10);
        sViewsWithIds.put(R.id.locationView, 11);
        sViewsWithIds.put(R.id.tvAddress, 12);
        sViewsWithIds.put(R.id.secondaryView, 13);
        sViewsWithIds.put(R.id.rvEventInfo, 14);
        sViewsWithIds.put(R.id.skipButton, 15);
    }

    @NonNull
    public final View contentView;
    @NonNull
    public final ImageView ivFeatureIcon;
    @NonNull
    public final TextView tvFeatureName;
    @NonNull
    public final View badgeView;
    @NonNull
    public final TextView tvInstruction;
    @NonNull
    public final View hintView;
    @NonNull
    public final TextView tvStatusIcon;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvErrorMessage;
    @NonNull
    public final ImageView ivVolumeLevel;
    @NonNull
    public final View locationView;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final View secondaryView;
    @NonNull
    public final RecyclerView rvEventInfo;
    @NonNull
    public final Button skipButton;
    /**
     * All bits set until the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public ActivityTestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots is the 15 ids plus slot 0; a new id at slot 16 needs this raised to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ActivityTestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is tracked, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0);
        // Each cast must match the layout's view type, or binding throws ClassCastException.
        this.contentView = (View) bindings[1];
        this.ivFeatureIcon = (ImageView) bindings[2];
        this.tvFeatureName = (TextView) bindings[3];
        this.badgeView = (View) bindings[4];
        this.tvInstruction = (TextView) bindings[5];
        this.hintView = (View) bindings[6];
        this.tvStatusIcon = (TextView) bindings[7];
        this.tvStatus = (TextView) bindings[8];
        this.tvErrorMessage = (TextView) bindings[9];
        this.ivVolumeLevel = (ImageView) bindings[10];
        this.locationView = (View) bindings[11];
        this.tvAddress = (TextView) bindings[12];
        this.secondaryView = (View) bindings[13];
        this.rvEventInfo = (RecyclerView) bindings[14];
        this.skipButton = (Button) bindings[15];
        // Clears the layout's tag, then setRootTag stores this binding on root so
        // DataBindingUtil.getBinding(root) finds it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this class, so the mapper must map this layout to
        // ActivityTestBinding.
        return DataBindingUtil.inflate(inflater, R.layout.serv_partial_diagnosis_automate, root, attachToRoot);
    }

    @NonNull
    public static ActivityTestBinding bind(@NonNull View view) {
        // Uses whatever default component DataBindingUtil holds, which may be null.
        return new ActivityTestBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings first runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and keeps nothing, so no variable is ever reported as unknown.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply; clearing the flag is all a rebind does.
            mDirtyFlags = 0;
        }
    }
}
