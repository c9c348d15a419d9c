/*
 * Holds one sold plan row, showing the plan's ID in its name text view.
 */
package alrelio.android.consumer.home;

import android.widget.TextView;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.insurance.models.SoldPlan;

public class VH_SoldPlan extends BaseViewHolder<SoldPlan> {

    @BindView(R.id.tvPlanName)
    TextView tvPlanName;

    /**
     * String.valueOf turns the ID into text before it is shown, whatever type getSoldPlanID
     * returns.
     */
    @Override
    public void onBind(SoldPlan model, int position) {
        tvPlanName.setText(String.valueOf(model.getSoldPlanID()));
    }

    protected VH_SoldPlan() {
        super(null);
    }
}
