/*
 * Shows one payout mode in the list: onBind puts the display text and the description into their
 * TextViews and hides each view whose text is null or empty.
 */
package alrelio.android.consumer.service.reimbursement;

import alrelio.android.consumer.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.service.models.claimFulfilment.PayoutModes;

public class VH_PayoutMode extends BaseViewHolder<PayoutModes> {

    @BindView(R.id.tvPayout_mode_name)
    TextView tvPayoutModeName;
    @BindView(R.id.tvPayout_mode_desc)
    TextView tvPayoutModeDesc;

    public VH_PayoutMode(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(PayoutModes item, int position) {

        // Both branches set visibility because RecyclerView reuses holders; a view hidden for an
        // earlier item must be shown again here.
        if (!TextUtils.isEmpty(item.getDisplayText())) {
            tvPayoutModeName.setVisibility(View.VISIBLE);
            tvPayoutModeName.setText(item.getDisplayText());
        } else {
            tvPayoutModeName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getDescription())) {
            tvPayoutModeDesc.setVisibility(View.VISIBLE);
            tvPayoutModeDesc.setText(item.getDescription());
        } else {
            tvPayoutModeDesc.setVisibility(View.GONE);
        }
    }
}
