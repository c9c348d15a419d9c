/*
 * Displays one activation step in a list row. Each time the adapter binds a position, the holder's
 * two text views are filled with the step's title and description. The views are attached through
 * the matching view-binding class.
 */
package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.insurance.models.ActivationStep;

public class VH_ActivationStep extends BaseViewHolder<ActivationStep> {

    @BindView(R.id.tvStep)
    TextView tvStep;

    @BindView(R.id.tvStepDescription)
    TextView tvStepDescription;

    public VH_ActivationStep(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ActivationStep activationStep, int position) {
        tvStep.setText(activationStep.getStepTitle());
        tvStepDescription.setText(activationStep.getStepDescription());
    }
}
