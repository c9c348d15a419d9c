/*
 * Binds an adapter item holding a Brand to a row that shows the brand name and a logo loaded
 * through the injected Picasso instance. While the logo loads, the image uses wide padding and
 * CENTER_INSIDE around the placeholder, and on success it switches to FIT_CENTER with narrow
 * padding. Data that is not a Brand leaves the views as they were, so a recycled row keeps its old
 * contents.
 */
package alrelio.android.consumer.addDevice.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.Brand;

public class VH_Brand extends BaseViewHolder<AdapterItem> {
    private Brand brand;

    @BindView(R.id.ivBrandImage)
    ImageView ivModel;

    @BindView(R.id.tvBrandName)
    TextView tvModel;

    @BindView(R.id.rlBrandHolder)
    RelativeLayout rlHolder;

    private final Picasso picasso;

    public VH_Brand(View view, Picasso picasso) {
        super(view);
        this.picasso = picasso;
    }

    @Override
    public void bind(AdapterItem item, int position, int viewType) {
        super.bind(item, position, viewType);
        if (item.getData() instanceof Brand) {
            brand = (Brand) item.getData();

            tvModel.setText(brand.getBrandName());

            // Padding is in raw pixels, not dp. It is reset on every bind because a recycled row
            // may still carry the 5-pixel padding from an earlier successful load.
            ivModel.setPadding(28, 28, 28, 28);

            String imageUrl = brand.getBrandUrl();
            ivModel.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // With no URL no request is made; any pending load is cancelled and the view is cleared.
            if (!TextUtils.isEmpty(imageUrl)) {
                picasso.load(imageUrl).placeholder(R.drawable.loading_animation).noFade().into(ivModel, new Callback() {
                    @Override
                    public void onSuccess() {
                        ivModel.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        ivModel.setPadding(5, 5, 5, 5);

                    }

                    @Override
                    public void onError(Exception e) {
                        // A failure is only logged, and the scale type and 28-pixel padding stay
                        // at their loading values.
                        AlrelioApp.logError(e);
                    }
                });
            } else {
                // This matters for recycled rows: a load started for an earlier brand could
                // otherwise finish later and show that logo here.
                picasso.cancelRequest(ivModel);
                ivModel.setImageDrawable(null);
            }
        }
    }

    /**
     * Left empty because all row work is done in bind.
     */
    @Override
    public void onBind(AdapterItem item, int position) {

    }

}
