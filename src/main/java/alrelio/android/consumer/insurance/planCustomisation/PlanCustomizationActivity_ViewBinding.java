/*
 * Binds the activity's three view fields from a root view and wires the update button's clicks to
 * onUpdateClicked. Each lookup is required, so a layout lacking ll_decor, btnUpdate or tvAmount
 * fails at bind time with the quoted field name in the message.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PlanCustomizationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PlanCustomizationActivity target;

    private View updateButtonView;

    public PlanCustomizationActivity_ViewBinding(PlanCustomizationActivity target) {
        // Without an explicit source view, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public PlanCustomizationActivity_ViewBinding(PlanCustomizationActivity target, View source) {
        super(target, source);

        this.target = target;

        target.llDecorView = Utils.findRequiredViewAsType(source, R.id.ll_decor, "field 'llDecorView'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onUpdateClicked'");
        target.btnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        updateButtonView = view;
        // ButterKnife's debouncing listener drops a rapid second click, so one quick double tap
        // cannot advance two steps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onUpdateClicked(clicked);
            }
        });
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    }
}
