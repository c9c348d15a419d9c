package alrelio.android.consumer.insurance.planCustomisation;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.a.a_2;
import butterknife.a.c_2;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Binds the three views and routes btnUpdate clicks to onUpdateClicked. The ids must exist in the
 * layout set in onCreate.
 */
public class PlanCustomizationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PlanCustomizationActivity target;

    private View updateButtonView;

    public PlanCustomizationActivity_ViewBinding(PlanCustomizationActivity target) {
        // Looks views up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PlanCustomizationActivity_ViewBinding(PlanCustomizationActivity target, View source) {
        super(target, source);

        this.target = target;

        target.llDecorView = c_2.a(source, R.id.ll_decor, "field 'llDecorView'", LinearLayout.class);
        View view;
        view = c_2.a(source, R.id.btnUpdate, "field 'btnUpdate' and method 'onUpdateClicked'");
        target.btnUpdate = c_2.b(view, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
        updateButtonView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onUpdateClicked(clicked);
            }
        });
        target.tvAmount = c_2.a(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    }
}
