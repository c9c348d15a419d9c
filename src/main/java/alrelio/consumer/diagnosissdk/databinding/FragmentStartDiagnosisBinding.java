/*
 * Exposes the six id-carrying views of the start diagnosis screen: an info text, a feature list
 * container with its header and RecyclerView, a no-feature text and the start button. The
 * constructor maps the view tree once into a seven-slot array and assigns slots 1 to 6 to final
 * fields. No values are bound, so invalidateAll, hasPendingBindings and executeBindings share only
 * one dirty flag.
 */
package alrelio.consumer.diagnosissdk.databinding;

import alrelio.consumer.diagnosissdk.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for serv_fragment_start_diagnosis.xml (written in the shape of the generated FeatureItemBinding): the views
 * with ids, looked up once by id when the binding is made.
 */
public class FragmentStartDiagnosisBinding extends ViewDataBinding {
    /**
     * Table from view id to array slot. Slot 0 is not assigned.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvDiagnosisInfo, 1);
        sViewsWithIds.put(R.id.featureListContainer, 2);
        sViewsWithIds.put(R.id.featureListHeader, 3);
        sViewsWithIds.put(R.id.rvFeatures, 4);
        sViewsWithIds.put(R.id.noFeatureView, 5);
        // Slot 6 is the highest, giving the array size of 7 used below.
        sViewsWithIds.put(R.id.btnStartDiagnosis, 6);
    }

    @NonNull
    public final TextView tvDiagnosisInfo;
    @NonNull
    public final LinearLayout featureListContainer;
    @NonNull
    public final TextView featureListHeader;
    @NonNull
    public final RecyclerView rvFeatures;
    @NonNull
    public final TextView noFeatureView;
    @NonNull
    public final Button btnStartDiagnosis;
    /**
     * Starts at -1, so the binding counts as pending before any pass. All reads and writes happen
     * under this instance's lock.
     */
    private long mDirtyFlags = -1L;

    public FragmentStartDiagnosisBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A single tree walk places views by id. The count 7 must stay above slot 6, or the walk
        // would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentStartDiagnosisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, so no field listeners are created.
        super(bindingComponent, root, 0);
        this.tvDiagnosisInfo = (TextView) bindings[1];
        // The view with id featureListContainer must be a LinearLayout, so changing its tag in the
        // layout means changing this cast.
        this.featureListContainer = (LinearLayout) bindings[2];
        this.featureListHeader = (TextView) bindings[3];
        this.rvFeatures = (RecyclerView) bindings[4];
        // The view with id noFeatureView is cast to TextView, so the layout must use a TextView or
        // a subclass for it.
        this.noFeatureView = (TextView) bindings[5];
        this.btnStartDiagnosis = (Button) bindings[6];
        // Clears the root's plain tag, then setRootTag records this binding on the root view.
        root.setTag(null);
        setRootTag(root);
        // Schedules the first, empty pass.
        invalidateAll();
    }

    @NonNull
    public static FragmentStartDiagnosisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates serv_fragment_start_diagnosis and returns its binding, cast to
        // this class.
        return DataBindingUtil.inflate(inflater, R.layout.serv_fragment_start_diagnosis, root, attachToRoot);
    }

    @NonNull
    public static FragmentStartDiagnosisBinding bind(@NonNull View view) {
        // Builds the binding over an inflated view with the default component.
        return new FragmentStartDiagnosisBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings only after the synchronized block ends.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings sets the flag back to zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
