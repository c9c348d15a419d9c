/*
 * Fills one product row from the ProductDetails carried inside an AdapterItem: name, description
 * and image are each shown only when present, while duration and price are always hidden. In claim
 * mode, set at construction, a product with a non-zero plan ID gets its name wrapped in the
 * claim_under format. The image comes either from a URL loaded through the injected Picasso
 * instance or from a local drawable resource. The image height is reset on every bind because its
 * layout params persist with the reused view.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.util.StringUtils;

public class VH_SelectProductDetail extends BaseViewHolder<AdapterItem> {

    private Context context;
    private boolean claimMode;

    private Picasso imageLoader;
    @BindView(R.id.tvPlanName)
    TextView tvPlanName, tvPlanDescription, tvPlanDuration, tvPlanPrice;
    @BindView(R.id.ivPlan)
    ImageView ivPlan, ivChevron;

    public VH_SelectProductDetail(View view, Picasso imageLoader, boolean claimMode) {
        super(view);
        this.context = view.getContext();
        this.imageLoader = imageLoader;
        this.claimMode = claimMode;
    }

    @Override
    public void onBind(AdapterItem item, int position) {
        // The cast assumes the item's data is a ProductDetails.
        ProductDetails proditem = (ProductDetails) item.getData();

        tvPlanDuration.setVisibility(View.GONE);
        tvPlanPrice.setVisibility(View.GONE);
        boolean ifImageUrl = !TextUtils.isEmpty(proditem.getPlanImage()),
                ifExists = !TextUtils.isEmpty(proditem.getPlanName()),
                ifDescriptionExits = !TextUtils.isEmpty(proditem.getPlanDescription());

        tvPlanName.setVisibility(ifExists ? View.VISIBLE : View.GONE);
        tvPlanDescription.setVisibility(ifDescriptionExits ? View.VISIBLE : View.GONE);
        ivPlan.setVisibility(ifImageUrl ? View.VISIBLE : View.GONE);

        if (ifExists) {
            // With claim mode on and plan ID 5, the name goes through claim_under; with plan ID 0
            // or claim mode off, the raw name is shown.
            tvPlanName.setText(claimMode && proditem.getPlanID() != 0 ? String.format(context.getString(R.string.claim_under), proditem.getPlanName()) : proditem.getPlanName());
        }

        if (ifDescriptionExits) {
            // The description is shown after passing through StringUtils.toTitleCase.
            tvPlanDescription.setText(StringUtils.toTitleCase(proditem.getPlanDescription()));
        }

        // The cast requires ivPlan's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) ivPlan.getLayoutParams();
        // The height is reset to the default here, so a row that earlier showed a local image at
        // _40dp does not keep that height.
        rlLayoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.plan_img_size);

        // A URL takes priority over a local image, and the placeholder shows until Picasso
        // finishes loading.
        if (ifImageUrl) {
            imageLoader.load(proditem.getPlanImage()).placeholder(R.drawable.loading_animation).into(ivPlan);
        } else if (proditem.getLocalImage() > 0 && !FeatureFlags.useNeutralTheme) {
            rlLayoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen._40dp);
            ivPlan.setVisibility(View.VISIBLE);
            ivPlan.setImageResource(proditem.getLocalImage());
        } else {
            ivPlan.setVisibility(View.GONE);
        }
    }

}
