/*
 * Gives typed references to the nine id-carrying views of a diagnosis step screen: icon, title,
 * two containers, instruction and status texts, and start and skip buttons. bind calls the
 * constructor directly, while inflate hands the work to DataBindingUtil. The constructor walks the
 * view tree once into a slot array and copies each slot into a final field. Nothing is bound to
 * data, so the rebind cycle only sets and clears one dirty flag.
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
 * Binding for serv_partial_diagnosis_with_button.xml (written in the shape of the generated FeatureItemBinding): the views
 * with ids, looked up once by id when the binding is made.
 */
public class DiagnosisFeatureBinding extends ViewDataBinding {
    /**
     * Maps each layout view id to its slot in the array that mapBindings fills. No id is given
     * slot 0, so that slot is never read here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iconImage, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.infoLayout, 4);
        sViewsWithIds.put(R.id.instructionText, 5);
        sViewsWithIds.put(R.id.statusIcon, 6);
        sViewsWithIds.put(R.id.statusText, 7);
        sViewsWithIds.put(R.id.startButton, 8);
        // The highest slot, 9, is why the public constructor asks for an array of size 10.
        sViewsWithIds.put(R.id.skipButton, 9);
    }

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView instructionText;
    @NonNull
    public final TextView statusIcon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Button startButton;
    @NonNull
    public final Button skipButton;
    /**
     * Any nonzero value means a rebind is pending. The start value -1 makes the instance pending
     * even before the constructor's invalidateAll sets it to 1. The field is touched only under
     * this instance's lock.
     */
    private long mDirtyFlags = -1L;

    public DiagnosisFeatureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root's tree once and stores each view whose id appears in sViewsWithIds at its
        // slot. The size 10 must stay one above the highest slot, or storing slot 9 would index
        // past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private DiagnosisFeatureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // Each cast must match the view class the layout uses for that id. For example, slot 8
        // must hold a Button, or construction fails with a ClassCastException.
        this.iconImage = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.contentLayout = (LinearLayout) bindings[3];
        this.infoLayout = (LinearLayout) bindings[4];
        this.instructionText = (TextView) bindings[5];
        this.statusIcon = (TextView) bindings[6];
        this.statusText = (TextView) bindings[7];
        this.startButton = (Button) bindings[8];
        this.skipButton = (Button) bindings[9];
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        root.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and schedules its first pass.
        invalidateAll();
    }

    @NonNull
    public static DiagnosisFeatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The binding DataBindingUtil creates for this layout is cast to this class through the
        // generic return type.
        return DataBindingUtil.inflate(inflater, R.layout.serv_partial_diagnosis_with_button, root, attachToRoot);
    }

    @NonNull
    public static DiagnosisFeatureBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the app's default binding component.
        return new DiagnosisFeatureBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because no per-field state is tracked.
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released. It schedules executeBindings rather than running it in
        // place.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
