/*
 * Fills a device row from a ConsumerProduct: an optional tag, the product name, a brand line, a
 * thumbnail from the product subcategory's image URL and a forward arrow. The name goes into one
 * of two text views depending on whether a tag is present, so at most one of them is visible. For
 * a non-null product, every view is either filled or hidden on each bind, so a reused row does not
 * show the previous item's values. A null product leaves all views untouched.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.ConsumerProduct;

public class VH_Devices extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.ivProductThumbnail)
    ImageView ivProductThumbnail;

    @BindView(R.id.ivForward)
    ImageView ivForward;

    @BindView(R.id.tvDeviceTag)
    TextView tvDeviceTag;

    @BindView(R.id.tvDeviceNameBig)
    TextView tvDeviceNameBig;

    @BindView(R.id.tvDeviceNameSmall)
    TextView tvDeviceNameSmall;

    @BindView(R.id.tvDeviceDetails)
    TextView tvDeviceDetails;

    private final Context context;

    private final Picasso picasso;

    public VH_Devices(View itemView, Picasso picasso) {
        super(itemView);
        context = itemView.getContext();
        this.picasso = picasso;
    }


    @Override
    public void bind(AdapterItem data, int position, int layoutIndex) {
        super.bind(data, position, layoutIndex);

        // The cast assumes the item holds a ConsumerProduct; any other type throws
        // ClassCastException.
        ConsumerProduct consumerProduct = (ConsumerProduct) data.getData();
        if (consumerProduct != null) {
            if (!TextUtils.isEmpty(consumerProduct.getTagName())) {
                tvDeviceTag.setVisibility(View.VISIBLE);
                tvDeviceTag.setText(consumerProduct.getTagName());
            } else {
                tvDeviceTag.setVisibility(View.GONE);
            }

            // With a tag, the name goes into the smaller text view; without one, it goes into the
            // larger one. An empty name hides both.
            if (!TextUtils.isEmpty(consumerProduct.getProduct().getProductName())) {
                if (!TextUtils.isEmpty(consumerProduct.getTagName())) {
                    tvDeviceNameSmall.setVisibility(View.VISIBLE);
                    tvDeviceNameBig.setVisibility(View.GONE);
                    tvDeviceNameSmall.setText(consumerProduct.getProduct().getProductName());
                } else {
                    tvDeviceNameBig.setVisibility(View.VISIBLE);
                    tvDeviceNameSmall.setVisibility(View.GONE);
                    tvDeviceNameBig.setText(consumerProduct.getProduct().getProductName());
                }
            } else {
                tvDeviceNameBig.setVisibility(View.GONE);
                tvDeviceNameSmall.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(consumerProduct.getBrandName())) {
                tvDeviceDetails.setVisibility(View.VISIBLE);
                tvDeviceDetails.setText(consumerProduct.getBrandName());
            } else {
                tvDeviceDetails.setVisibility(View.GONE);
            }

            String imageUrl = consumerProduct.getProductSubCategory().getImageUrl();

            // The scale type is reset on every bind because a successful earlier load switches it
            // to FIT_CENTER.
            ivProductThumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            if (!TextUtils.isEmpty(imageUrl)) {

                picasso.load(imageUrl)
                        .placeholder(R.drawable.loading_animation)
                        .noFade()
                        .into(ivProductThumbnail, new Callback() {
                            @Override
                            public void onSuccess() {
                                ivProductThumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                ivProductThumbnail.setPadding(5, 5, 5, 5);
                            }

                            @Override
                            public void onError(Exception e) {
                                AlrelioApp.logError(e);
                            }

                        });
            } else {
                // Cancels any load still pending for this view and clears its image, so a reused
                // row does not show a thumbnail from an earlier item.
                picasso.cancelRequest(ivProductThumbnail);
                ivProductThumbnail.setImageDrawable(null);
            }
            ivForward.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty; this holder is filled only through the three-argument overload.
     */
    @Override
    public void bind(AdapterItem data, int position) {

    }
}
