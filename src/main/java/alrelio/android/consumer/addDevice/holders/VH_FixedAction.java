/*
 * Shows a fixed action row: the item's data goes into the name text through toString, and the
 * chevron is hidden.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;

public class VH_FixedAction extends BaseViewHolder<AdapterItem> {
    @BindView(R.id.tvBrandName)
    TextView tvBrandlName;

    @BindView(R.id.rlContainer)
    RelativeLayout rlContainer;

    @BindView(R.id.ivChevron)
    ImageView ivChevron;

    public VH_FixedAction(View view) {
        super(view);
    }

    @Override
    public void bind(AdapterItem item, int position, int viewType) {
        super.bind(item, position, viewType);

        // Any data type works because only toString is used, but the data must be non-null.
        tvBrandlName.setText(item.getData().toString());

        // INVISIBLE rather than GONE keeps the chevron's space in the layout.
        ivChevron.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onBind(AdapterItem item, int position) {

    }
}
