/*
 * Gives typed references to the seventeen id-carrying views of a diagnosis step that takes user
 * input. These include the icon, title and instruction views, a volume seek bar with a warning
 * text, two text inputs inside their own containers, status texts, and start and skip buttons. The
 * constructor walks the view tree once into an eighteen-slot array and copies slots 1 to 17 into
 * final fields. Nothing is bound to data, so the rebind cycle only sets and clears one
 * lock-guarded dirty flag.
 */
package alrelio.consumer.diagnosissdk.databinding;

import alrelio.consumer.diagnosissdk.R;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for serv_partial_diagnosis_user_input.xml (written in the shape of the generated FeatureItemBinding): the views
 * with ids, looked up once by id when the binding is made.
 */
public class SensorTestBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot. Some ids, such as iconImage and startButton, also appear in
     * DiagnosisFeatureBinding, but their slots differ because each class numbers its own array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 goes unused, and numbering starts at 1 with contentLayout.
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.iconImage, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.infoLayout, 4);
        sViewsWithIds.put(R.id.instructionText, 5);
        sViewsWithIds.put(R.id.volumeLayout, 6);
        sViewsWithIds.put(R.id.volumeSeekBar, 7);
        sViewsWithIds.put(R.id.volumeWarningText, 8);
        sViewsWithIds.put(R.id.inputLayout, 9);
        sViewsWithIds.put(R.id.firstInputLayout, 10);
        sViewsWithIds.put(R.id.firstInput, 11);
        sViewsWithIds.put(R.id.secondInputLayout, 12);
        sViewsWithIds.put(R.id.secondInput, 13);
        sViewsWithIds.put(R.id.statusIcon, 14);
        sViewsWithIds.put(R.id.statusText, 15);
        sViewsWithIds.put(R.id.startButton, 16);
        // Slot 17 is the highest, so the constructor requests an array of 18.
        sViewsWithIds.put(R.id.skipButton, 17);
    }

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView instructionText;
    @NonNull
    public final LinearLayout volumeLayout;
    @NonNull
    public final SeekBar volumeSeekBar;
    @NonNull
    public final TextView volumeWarningText;
    @NonNull
    public final LinearLayout inputLayout;
    @NonNull
    public final LinearLayout firstInputLayout;
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final LinearLayout secondInputLayout;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final TextView statusIcon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Button startButton;
    @NonNull
    public final Button skipButton;
    /**
     * Nonzero means a pass is pending. It starts at -1 so a new binding reports pending work, and
     * every read and write holds this instance's lock.
     */
    private long mDirtyFlags = -1L;

    public SensorTestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root's view tree once and stores each view whose id is in sViewsWithIds at its
        // slot. For example, the view with id skipButton goes to index 17. The size 18 must stay
        // one above the highest slot, or that store would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private SensorTestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable local fields, so onFieldChange never has anything to
        // handle.
        super(bindingComponent, root, 0);
        // Each cast must agree with the layout's view class for that id, or construction fails
        // with a ClassCastException.
        this.contentLayout = (LinearLayout) bindings[1];
        this.iconImage = (ImageView) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.infoLayout = (LinearLayout) bindings[4];
        this.instructionText = (TextView) bindings[5];
        this.volumeLayout = (LinearLayout) bindings[6];
        // The view with id volumeSeekBar must be a SeekBar.
        this.volumeSeekBar = (SeekBar) bindings[7];
        this.volumeWarningText = (TextView) bindings[8];
        this.inputLayout = (LinearLayout) bindings[9];
        this.firstInputLayout = (LinearLayout) bindings[10];
        // Both input slots, 11 and 13, must hold EditTexts.
        this.firstInput = (EditText) bindings[11];
        this.secondInputLayout = (LinearLayout) bindings[12];
        this.secondInput = (EditText) bindings[13];
        // The view with id statusIcon is cast to TextView rather than ImageView, so the layout
        // must use a text view for it.
        this.statusIcon = (TextView) bindings[14];
        this.statusText = (TextView) bindings[15];
        this.startButton = (Button) bindings[16];
        this.skipButton = (Button) bindings[17];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @NonNull
    public static SensorTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates serv_partial_diagnosis_user_input and builds the binding for
        // it, and the generic return casts it to this class.
        return DataBindingUtil.inflate(inflater, R.layout.serv_partial_diagnosis_user_input, root, attachToRoot);
    }

    @NonNull
    public static SensorTestBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated, using the app's default binding component.
        return new SensorTestBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs after the lock is released, and only schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until a pass resets the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so the pass just clears the flag.
            mDirtyFlags = 0;
        }
    }
}
