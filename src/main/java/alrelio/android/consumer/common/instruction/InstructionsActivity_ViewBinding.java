/*
 * Binds InstructionsActivity's list, container, title and OK button to views, and wires two
 * clicks: OK to clickedButton and the activity_instructions view to exitActivity. The base-class
 * binding runs first in the constructor.
 */
package alrelio.android.consumer.common.instruction;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class InstructionsActivity_ViewBinding extends BaseActivity_ViewBinding {

    private InstructionsActivity target;

    private View btnOkView;
    private View instructionsView;


    public InstructionsActivity_ViewBinding(InstructionsActivity target) {
        // Uses the window's decor view as the root, so views are looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public InstructionsActivity_ViewBinding(InstructionsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rvInstructions = Utils.findRequiredViewAsType(source, R.id.rvInstructions, "field 'rvInstructions'",
                                                   RecyclerView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'",
                                                LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'clickedButton'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
        // The views that receive click listeners are kept in fields alongside the target.
        btnOkView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap on OK does not
        // run clickedButton twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickedButton(clickedView);
            }
        });
        // The lookup throws if the layout lacks activity_instructions, because exitActivity needs
        // that view.
        view = Utils.findRequiredView(source, R.id.activity_instructions, "method 'exitActivity'");
        instructionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.exitActivity();
            }
        });
    }
}
