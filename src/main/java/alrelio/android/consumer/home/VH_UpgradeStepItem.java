/*
 * Renders one numbered step of an instruction list, drawing connector lines above and below the
 * step number except at the ends of the list.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.Instruction;

public class VH_UpgradeStepItem extends BaseViewHolder<Instruction> {

    public static int layoutId = R.layout.item_steps;

    @BindView(R.id.tvStepImage)
    TextView tvStepImage;
    @BindView(R.id.tvStepName)
    TextView tvStepName;
    @BindView(R.id.vUpper)
    View vUpper;
    @BindView(R.id.vLower)
    View vLower;

    protected VH_UpgradeStepItem(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Instruction data, int size, int positon) {
        super.bind(data, size, positon);
        // Hides the upper line on the first row and the lower line on the last. With size 3, row 0
        // hides vUpper, row 2 hides vLower and row 1 shows vUpper. A single row matches only the
        // first branch, so its lower line is left as it was.
        if (positon == 0) {
            vUpper.setVisibility(View.INVISIBLE);
        } else if (positon == size - 1) {
            vLower.setVisibility(View.INVISIBLE);
        } else {
            vUpper.setVisibility(View.VISIBLE);
        }
        tvStepImage.setText(data.getNumber());
        tvStepName.setText(data.getText());
    }

    @Override
    public void onBind(Instruction item, int position) {

    }
}
