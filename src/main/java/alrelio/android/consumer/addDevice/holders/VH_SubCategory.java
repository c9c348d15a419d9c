/*
 * Binds a ProductSubCategory to a row that shows its name and an image loaded through Picasso.
 * Unlike the Brand holder, it binds its own views in the constructor and does its work in onBind,
 * which is typed to ProductSubCategory so no cast is needed. The image shows CENTER_INSIDE while
 * loading and switches to FIT_CENTER once the load succeeds.
 */
package alrelio.android.consumer.addDevice.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.ProductSubCategory;

public class VH_SubCategory extends BaseViewHolder<ProductSubCategory> {
    @BindView(R.id.tvSubcategoryName)
    TextView tvSubcategoryName;

    @BindView(R.id.ivSubcategoryImage)
    ImageView ivSubcategoryImage;

    @BindView(R.id.rlSubcategory)
    RelativeLayout rlSubcategory;

    private final Picasso picasso;

    public VH_SubCategory(View view, Picasso picasso) {
        super(view);
        this.picasso = picasso;
        // This runs after super(view) so the @BindView fields are filled before any onBind call;
        // without it they would stay null.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onBind(ProductSubCategory item, int position) {
        tvSubcategoryName.setText(item.getProductSubCategory());

        // Reset on every bind because a recycled row may still show FIT_CENTER from an earlier
        // successful load.
        ivSubcategoryImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        String imageUrl = item.getSubCategoryImageUrl();
        // An empty or null URL skips loading; any pending load is cancelled and the image cleared.
        if (!TextUtils.isEmpty(imageUrl)) {
            picasso.load(imageUrl).placeholder(R.drawable.loading_animation).noFade().into(ivSubcategoryImage, new Callback() {
                @Override
                public void onSuccess() {
                    // Only the scale type changes here, and padding is never touched, unlike in
                    // the Brand holder.
                    ivSubcategoryImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

                }

                @Override
                public void onError(Exception e) {
                    // A failure is only logged, and the view keeps CENTER_INSIDE.
                    AlrelioApp.logError(e);
                }
            });
        } else {
            picasso.cancelRequest(ivSubcategoryImage);
            ivSubcategoryImage.setImageDrawable(null);
        }
    }


}
