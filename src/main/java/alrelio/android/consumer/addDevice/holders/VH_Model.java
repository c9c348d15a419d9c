/*
 * Shows the product name of an adapter item in a model row.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.ownership.models.Product;

public class VH_Model extends BaseViewHolder<AdapterItem> {
    private Product product;

    @BindView(R.id.tvModelName)
    TextView tvModelName;

    @BindView(R.id.rlModelName)
    RelativeLayout rlModelName;


    public VH_Model(View view) {
        super(view);
    }

    @Override
    public void bind(AdapterItem item, int position, int viewType) {
        super.bind(item, position, viewType);

        // The cast has no type check: data that is not a Product throws ClassCastException, unlike
        // the instanceof guard in VH_Brand.
        product = (Product) item.getData();
        tvModelName.setText(product.getProductName());
    }

    /**
     * Left empty because the row is filled in bind.
     */
    @Override
    public void onBind(AdapterItem item, int position) {

    }

}
