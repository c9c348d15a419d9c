/*
 * Holds typed references to the six id-carrying views of a diagnosis history row: a details view,
 * a status image, title, status and elapsed-time texts, and an action button. The constructor
 * fills a seven-slot array once by walking the view tree, then copies slots 1 to 6 into final
 * fields. The binding carries no variables, so the rebind cycle only sets and clears a single
 * dirty flag under the instance lock.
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

/**
 * Binding for serv_item_diagnosis_history.xml (written in the shape of the generated FeatureItemBinding): the views
 * with ids, looked up once by id when the binding is made.
 */
public class DiagnosisItemBinding extends ViewDataBinding {
    /**
     * Each id maps to the slot its view takes in the array mapBindings returns. Slot 0 is not
     * mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.detailsView, 1);
        sViewsWithIds.put(R.id.ivStatus, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvStatus, 4);
        sViewsWithIds.put(R.id.tvTimeAgo, 5);
        // Slot 6 is the highest, so the array needs 7 entries.
        sViewsWithIds.put(R.id.btnAction, 6);
    }

    @NonNull
    public final View detailsView;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvTimeAgo;
    @NonNull
    public final Button btnAction;
    /**
     * Set to -1 at first, so the binding counts as pending until a pass runs. It is always read
     * and written while holding this instance's lock.
     */
    private long mDirtyFlags = -1L;

    public DiagnosisItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One walk of root's tree places views by id. The count 7 must exceed the largest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DiagnosisItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument 0 means no observable local fields exist.
        super(bindingComponent, root, 0);
        // Cast to plain View, so slot 1 may hold any view class the layout uses for detailsView.
        this.detailsView = (View) bindings[1];
        this.ivStatus = (ImageView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.tvStatus = (TextView) bindings[4];
        this.tvTimeAgo = (TextView) bindings[5];
        // The view with id btnAction must be a Button, or construction throws a
        // ClassCastException.
        this.btnAction = (Button) bindings[6];
        // Removes the root's plain tag before setRootTag attaches this binding to the root.
        root.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with its first pass scheduled.
        invalidateAll();
    }

    @NonNull
    public static DiagnosisItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates serv_item_diagnosis_history and creates its binding, cast here
        // to this class.
        return DataBindingUtil.inflate(inflater, R.layout.serv_item_diagnosis_history, root, attachToRoot);
    }

    @NonNull
    public static DiagnosisItemBinding bind(@NonNull View view) {
        // Builds the binding over an existing view with the default component.
        return new DiagnosisItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called after leaving the synchronized block. It only schedules the pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work whenever the flag is not zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as set, and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flag completes the pass, since there is nothing to evaluate.
            mDirtyFlags = 0;
        }
    }
}
