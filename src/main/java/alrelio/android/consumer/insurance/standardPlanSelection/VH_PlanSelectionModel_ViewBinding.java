package alrelio.android.consumer.insurance.standardPlanSelection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import alrelio.android.consumer.R;

public class VH_PlanSelectionModel_ViewBinding implements Unbinder {
    private VH_PlanSelectionModel target;

    public VH_PlanSelectionModel_ViewBinding(VH_PlanSelectionModel target, View source) {
        this.target = target;
        target.tv_plan = c_2.a(source, R.id.tv_plan, "field 'tv_plan'", TextView.class);
        target.ivPlanGroup = c_2.a(source, R.id.ivPlanGroup, "field 'ivPlanGroup'", ImageView.class);
    }

}
