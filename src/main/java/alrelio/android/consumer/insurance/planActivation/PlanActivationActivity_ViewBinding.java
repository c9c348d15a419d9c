/*
 * Binds the activation screen's list, Next button and instruction views from a layout root into
 * the activity's fields, after the base binding has run. Each lookup is required, so a missing id
 * fails during binding with the quoted field name in the message.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PlanActivationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PlanActivationActivity target;

    /**
     * Keeps the Next button that carries the click listener set below.
     */
    private View btnNextView;

    public PlanActivationActivity_ViewBinding(PlanActivationActivity target) {
        // Uses the window's decor view as the root, so it can find any view in the inflated
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public PlanActivationActivity_ViewBinding(final PlanActivationActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rvActivationPlans = Utils.findRequiredViewAsType(source, R.id.rvActivationPlans, "field 'rvActivationPlans'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'goToPlansActivated'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextView = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap on Next starts
        // the next screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goToPlansActivated(clickedView);
            }
        });
        target.llInstructions = Utils.findRequiredViewAsType(source, R.id.llInstructions, "field 'llInstructions'", LinearLayout.class);
        target.tvInstructions = Utils.findRequiredViewAsType(source, R.id.tvInstructions, "field 'tvInstructions'", TextView.class);
    }
}
