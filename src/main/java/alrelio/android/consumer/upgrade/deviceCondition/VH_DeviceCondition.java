/*
 * Shows one device condition in a list row, with its option text as the title and its description
 * underneath. The static layoutId is what the adapter builder uses to inflate each row.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.upgrade.deviceCondition.condition.DeviceCondition;

public class VH_DeviceCondition extends BaseViewHolder<DeviceCondition> {
    public static int layoutId = R.layout.item_device_condition;

    @BindView(R.id.tvConditionTitle)
    TextView tvConditionTitle;

    @BindView(R.id.tvConditionDescription)
    TextView tvConditionDescription;

    public VH_DeviceCondition(View itemView) {
        super(itemView);

        // Binding in the constructor fills both TextViews before onBind can run.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(DeviceCondition data, int position) {
        tvConditionTitle.setText(data.getOption());
        tvConditionDescription.setText(data.getDescription());
    }
}
