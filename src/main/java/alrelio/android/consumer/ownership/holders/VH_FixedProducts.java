/*
 * Shows a fixed list row that is either a named device tag with a forward arrow or an add-new
 * prompt. Feature flags choose the prompt wording, hide the arrow and drop the icon.
 */
package alrelio.android.consumer.ownership.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.home.models.FixedProducts;

public class VH_FixedProducts extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.tvDeviceTag)
    TextView tvDeviceTag;

    @BindView(R.id.ivForward)
    ImageView ivForward;

    private final Context context;

    public VH_FixedProducts(View view) {
        super(view);
        this.context = view.getContext();
    }

    @Override
    public void bind(AdapterItem item, int globalPosition) {
        FixedProducts product = (FixedProducts) item.getData();

        // A non-empty tag wins. Otherwise altAddLabel is checked before minimalUi, so with both
        // flags on the alternate add label is used.
        if (!TextUtils.isEmpty(product.getDeviceTag())) {
            tvDeviceTag.setText(product.getDeviceTag());
            ivForward.setVisibility(FeatureFlags.minimalUi ? View.GONE : View.VISIBLE);
        } else if (FeatureFlags.altAddLabel) {
            tvDeviceTag.setText(String.format("%s %s", context.getString(R.string.add), context.getString(R.string.new_tenor)));
        } else if (FeatureFlags.minimalUi) {
            tvDeviceTag.setText(String.format("%s %s", context.getString(R.string.plus_add), context.getString(R.string.new_device)));
        } else {
            tvDeviceTag.setText(String.format("%s %s", context.getString(R.string.add), context.getString(R.string.new_device)));
        }

        // A positive drawable resource is placed at the start of the label with 8dp padding, but
        // never in the minimal UI.
        if (product.getResDrawable() > 0 && !FeatureFlags.minimalUi) {
            tvDeviceTag.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen._8dp));
            tvDeviceTag.setCompoundDrawablesWithIntrinsicBounds(product.getResDrawable(), 0, 0, 0);
        }
    }
}
