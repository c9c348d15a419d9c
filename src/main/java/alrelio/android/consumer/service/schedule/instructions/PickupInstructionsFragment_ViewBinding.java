/*
 * Binds the fragment's five view fields by id from the inflated layout. It also routes clicks on
 * the save button and the terms checkbox to buttonSaveClicked and onAcceptanceClicked. The
 * constructor needs the fragment's layout already inflated in source. unbind clears the fields and
 * the two listeners, and may run only once per binding.
 */
package alrelio.android.consumer.service.schedule.instructions;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class PickupInstructionsFragment_ViewBinding implements Unbinder {
    private PickupInstructionsFragment target;

    /**
     * Kept only so unbind can detach the click listeners it attached.
     */
    private View saveButtonView;
    private View tncCheckBoxView;

    public PickupInstructionsFragment_ViewBinding(final PickupInstructionsFragment target, View source) {
        this.target = target;

        View view;
        target.rvPickupInstructions = Utils.findRequiredViewAsType(source, R.id.rvPickupInstructions, "field 'rvPickupInstructions'", RecyclerView.class);
        // Throws if the id is missing from the layout; the message names both the field and the
        // click method bound to it.
        view = Utils.findRequiredView(source, R.id.btnSavePickupInstructions, "field 'btnSavePickupInstructions' and method 'buttonSaveClicked'");
        target.btnSavePickupInstructions = Utils.castView(view, R.id.btnSavePickupInstructions, "field 'btnSavePickupInstructions'", Button.class);
        saveButtonView = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself on
        // the main thread, so a double tap does not push the confirm screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.buttonSaveClicked();
            }
        });
        target.llTnC = Utils.findRequiredViewAsType(source, R.id.llTnC, "field 'llTnC'", LinearLayout.class);
        target.cvButton = Utils.findRequiredViewAsType(source, R.id.cvButton, "field 'cvButton'", CardView.class);
        view = Utils.findRequiredView(source, R.id.cbTnC, "field 'cbTnC' and method 'onAcceptanceClicked'");
        target.cbTnC = Utils.castView(view, R.id.cbTnC, "field 'cbTnC'", CheckBox.class);
        tncCheckBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAcceptanceClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PickupInstructionsFragment target = this.target;
        // A second unbind fails fast because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPickupInstructions = null;
        target.btnSavePickupInstructions = null;
        target.llTnC = null;
        target.cvButton = null;
        target.cbTnC = null;

        // Listeners are detached so the views no longer hold references back to the fragment.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
        tncCheckBoxView.setOnClickListener(null);
        tncCheckBoxView = null;
    }
}
