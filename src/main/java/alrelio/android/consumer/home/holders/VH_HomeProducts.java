/*
 * Shows a HomeDevices item in a card: its action text goes into the name label and its image URL
 * is loaded with the shared Picasso instance. The annotated view fields are filled by
 * VH_HomeProducts_ViewBinding.
 */
package alrelio.android.consumer.home.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.home.models.HomeDevices;

public class VH_HomeProducts extends BaseViewHolder<HomeDevices> {


    @BindView(R.id.card_view_not_added)
    CardView cvFixedProduct;

    @BindView(R.id.tvProductNameNotAdded)
    TextView tvDeviceTag1;

    @BindView(R.id.ivProductImageNotAdded)
    ImageView ivProductImageNotAdded;

    private final Picasso picasso;

    public VH_HomeProducts(View itemView,Picasso picasso) {
        super(itemView);
        this.picasso=picasso;

    }

    @Override
    public void onBind(HomeDevices fixedProducts, int position) {
        tvDeviceTag1.setText(fixedProducts.getActionText());
        // When the URL is empty nothing is loaded or cleared, so the image view keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(fixedProducts.getImageUrl()))
            picasso.load(fixedProducts.getImageUrl()).into(ivProductImageNotAdded);
    }
}
