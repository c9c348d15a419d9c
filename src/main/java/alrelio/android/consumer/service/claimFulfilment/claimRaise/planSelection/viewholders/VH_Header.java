/*
 * Binds a section header row: the item's data is treated as the header text, and a padding flag
 * fixed at construction decides whether the row also gets a white background and set padding on
 * every bind.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;

public class VH_Header extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.tvHeader)
    TextView tvHeader;
    private final boolean showPadding;
    private final Context context;

    public VH_Header(View view, boolean showPadding) {
        super(view);
        this.showPadding = showPadding;
        this.context = view.getContext();
    }

    @Override
    public void onBind(AdapterItem item, int position) {
        // The cast assumes the item's data is a String; any other type throws ClassCastException.
        String header = (String) item.getData();
        // A null or empty header leaves whatever text the view already had, which on a reused row
        // is the previous header.
        if (!TextUtils.isEmpty(header)) {
            tvHeader.setText(header);
        }

        // Without padding mode, the background and padding stay as the layout defines them.
        if (showPadding) {
            tvHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

            // Top padding is the sum of two dimensions, item_padding_top plus _10dp; left, right
            // and bottom come from one dimension each.
            tvHeader.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.margin_left), (context.getResources().getDimensionPixelOffset(R.dimen.item_padding_top) + context.getResources().getDimensionPixelOffset(R.dimen._10dp)), context.getResources().getDimensionPixelOffset(R.dimen.margin_right), context.getResources().getDimensionPixelOffset(R.dimen._16dp));
        }
    }
}
