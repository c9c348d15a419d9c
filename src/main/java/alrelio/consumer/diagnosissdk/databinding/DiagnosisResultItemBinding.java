/*
 * Gives typed references to a diagnosis result row's six id-carrying views: a header container,
 * status and arrow images, name and status texts, and a nested RecyclerView of event data. One
 * tree walk in the constructor fills a seven-slot array, and slots 1 to 6 become final fields. No
 * data is bound, so the dirty flag set by invalidateAll and cleared by executeBindings is the only
 * state.
 */
package alrelio.consumer.diagnosissdk.databinding;

import alrelio.consumer.diagnosissdk.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for serv_item_diagnosis_result.xml (written in the shape of the generated FeatureItemBinding): the views
 * with ids, looked up once by id when the binding is made.
 */
public class DiagnosisResultItemBinding extends ViewDataBinding {
    /**
     * Maps view ids to array slots. Slot 0 has no id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerLayout, 1);
        sViewsWithIds.put(R.id.ivStatus, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvStatus, 4);
        sViewsWithIds.put(R.id.ivArrow, 5);
        // The highest slot is 6, so the array size passed below is 7.
        sViewsWithIds.put(R.id.rvEventData, 6);
    }

    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final RecyclerView rvEventData;
    /**
     * Starts at -1 so the binding reads as pending before the first pass. It is guarded by the
     * instance lock.
     */
    private long mDirtyFlags = -1L;

    public DiagnosisResultItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Places each mapped view at its slot in one walk of root's tree. The size 7 must exceed
        // slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DiagnosisResultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Registers zero observable fields.
        super(bindingComponent, root, 0);
        this.headerLayout = (LinearLayout) bindings[1];
        // The view with id ivStatus must be an ImageView here. Slot numbers belong to this class
        // only.
        this.ivStatus = (ImageView) bindings[2];
        this.tvName = (TextView) bindings[3];
        this.tvStatus = (TextView) bindings[4];
        this.ivArrow = (ImageView) bindings[5];
        // The view with id rvEventData must be a RecyclerView, or this cast throws.
        this.rvEventData = (RecyclerView) bindings[6];
        // Clears root's plain tag before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        // Flags the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @NonNull
    public static DiagnosisResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates serv_item_diagnosis_result, and the returned binding is cast to
        // this class.
        return DataBindingUtil.inflate(inflater, R.layout.serv_item_diagnosis_result, root, attachToRoot);
    }

    @NonNull
    public static DiagnosisResultItemBinding bind(@NonNull View view) {
        // Creates the binding over an already inflated view using the default component.
        return new DiagnosisResultItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Only schedules the pass, and only after leaving the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flag means pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Answers true for every variable id while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a rebind is never requested from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so the pass just clears the flag.
            mDirtyFlags = 0;
        }
    }
}
