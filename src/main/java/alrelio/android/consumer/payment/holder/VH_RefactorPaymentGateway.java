/*
 * Row holder that shows one payment gateway name in the picker list.
 */
package alrelio.android.consumer.payment.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;

public class VH_RefactorPaymentGateway extends BaseViewHolder<String> {


    /**
     * The adapter builder reads this to inflate each row.
     */
    public static int layoutId = R.layout.fixed_item;
    @BindView(R.id.tvDeviceTag)
    public TextView tvDeviceTag;

    @BindView(R.id.ivForward)
    public ImageView ivForward;
    public Context context;

    public VH_RefactorPaymentGateway(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void onBind(String gateway, int position) {
        // For a null or empty name the text view is left unchanged.
        if (!TextUtils.isEmpty(gateway)) {
            tvDeviceTag.setText(gateway);
        }
        // The forward arrow is hidden on every row.
        ivForward.setVisibility(View.GONE);
    }

}
