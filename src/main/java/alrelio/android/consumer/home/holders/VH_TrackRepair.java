/*
 * Renders a ConsumerProduct as a repair tracking card. bind does all the work: a nonzero consumer
 * product id fills status text, reference id, product name, brand and image and makes the card
 * forward taps with the product and position, while an id of zero shows an empty state card with a
 * placeholder image and message. The annotated view fields are filled by
 * VH_TrackRepair_ViewBinding.
 */
package alrelio.android.consumer.home.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.ItemClickListenerWithPosition;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.util.ValueOrDefault;

public class VH_TrackRepair extends BaseViewHolder {

    @BindView(R.id.ivTrackImage)
    ImageView ivTrackImage;

    @BindView(R.id.tvTrackProductName)
    TextView tvTrackProductName;

    @BindView(R.id.llTrackHeader)
    LinearLayout llTrackHeader;

    @BindView(R.id.llTrackFooter)
    LinearLayout llTrackFooter;

    @BindView(R.id.tvTrackBrand)
    TextView tvTrackBrand;

    @BindView(R.id.tvReferenceID)
    TextView tvReferenceID;

    @BindView(R.id.tvTrackStatusDetail)
    TextView tvTrackStatusDetail;

    @BindView(R.id.rlTrackRepairHolder)
    RelativeLayout rlTrackRepairHolder;

    @BindView(R.id.ivForward)
    ImageView ivForward;

    private final ItemClickListenerWithPosition clickListener;
    /**
     * Last bound item; onCardClicked reads it at tap time.
     */
    private ConsumerProduct product;
    private final Picasso picasso;
    /**
     * Taken from the item view and used to resolve string resources.
     */
    private Context context;

    public VH_TrackRepair(View itemView, ItemClickListenerWithPosition clickListener, Picasso picasso) {
        super(itemView, clickListener);
        this.clickListener = clickListener;
        this.picasso = picasso;
        this.context = itemView.getContext();
    }

    @Override
    public void bind(Object object, int type, int position) {
        super.bind(object, type, position);

        product = (ConsumerProduct) object;
        // An id of zero selects the empty state card.
        if (product.getConsumerProductID() != 0) {
            // These views are hidden by the empty state branch, so they are made visible again
            // whenever a real product is bound into the same holder.
            tvTrackBrand.setVisibility(View.VISIBLE);
            llTrackFooter.setVisibility(View.VISIBLE);
            tvReferenceID.setVisibility(View.VISIBLE);
            ivForward.setVisibility(View.VISIBLE);
            // Cleared first so a product without a reference id never shows the previous one.
            tvReferenceID.setText("");
            String displayText = "";

            // Status text falls back in order: display text, then alternate display text, then the
            // request status. For example, an empty display text with alternate text "Picked up"
            // shows "Picked up"; if both are empty, getStatus() is used. Without a service request
            // the status stays empty.
            if (product.getConsumerServiceRequest() != null) {
                if (product.getConsumerServiceRequest().getDisplayInfo() != null) {
                    if (!TextUtils.isEmpty(product.getConsumerServiceRequest().getDisplayInfo().getDisplayText())) {
                        displayText = product.getConsumerServiceRequest().getDisplayInfo().getDisplayText();
                    } else if (!TextUtils.isEmpty(product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText())) {
                        displayText = product.getConsumerServiceRequest().getDisplayInfo().getAlternateDisplayText();
                    }
                }

                if (TextUtils.isEmpty(displayText))
                    displayText = product.getConsumerServiceRequest().getStatus();

                if (!TextUtils.isEmpty(product.getConsumerServiceRequest().getReferenceID())) {
                    // The track_reference_id format string receives the reference id as its
                    // argument.
                    tvReferenceID.setText(String.format(context.getString(R.string.track_reference_id), product.getConsumerServiceRequest().getReferenceID()));
                }
            }

            tvTrackStatusDetail.setText(displayText);

            // Without a product the name label is left unchanged.
            if (product.getProduct() != null) {
                tvTrackProductName.setText(ValueOrDefault.of(product.getProduct().getProductName(), "").get());
                tvTrackProductName.setMaxLines(1);
            }

            // The brand is cleared when it is missing so no earlier value stays on screen.
            if (product.getBrand() != null
                    && !TextUtils.isEmpty(product.getBrand().getBrandName()))
                tvTrackBrand.setText(ValueOrDefault.of(product.getBrand().getBrandName(), "").get());
            else
                tvTrackBrand.setText("");

            // CENTER_INSIDE is used for the placeholder and error drawables; a successful load
            // switches to FIT_CENTER.
            ivTrackImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            String url = product.getConsumerProductImageUrl();
            if (!TextUtils.isEmpty(url)) {
                picasso
                        .load(url)
                        .placeholder(R.drawable.loading_animation)
                        .noFade()
                        .error(R.drawable.bg_border_dark_gray)
                        .into(ivTrackImage, new Callback() {
                            @Override
                            public void onSuccess() {
                                ivTrackImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }

                            @Override
                            public void onError(final Exception e) {
                                AlrelioApp.logError(e);
                            }
                        });
            } else {
                // Cancels any load still pending for this image view so it can't replace the
                // fallback drawable set next.
                picasso.cancelRequest(ivTrackImage);
                ivTrackImage.setImageResource(R.drawable.bg_border_dark_gray);
            }
            // The position is captured when bind runs and passed on with the tap.
            View.OnClickListener onClickListener = view -> onCardClicked(position, view);
            rlTrackRepairHolder.setOnClickListener(onClickListener);
        } else {
            tvTrackBrand.setVisibility(View.GONE);
            ivTrackImage.setImageResource(R.drawable.no_claim);
            llTrackFooter.setVisibility(View.GONE);
            tvReferenceID.setVisibility(View.GONE);
            ivForward.setVisibility(View.GONE);
            tvTrackProductName.setText(R.string.empty_track_request_card_message);
        }
    }

    /**
     * Passes the tapped view, the currently bound product and the captured position to the
     * listener.
     */
    private void onCardClicked(int position, View v) {
        clickListener.onItemClick(v, product, position);
    }

    /**
     * Left empty; this holder does its binding in bind.
     */
    @Override
    public void onBind(Object object, int position) {
    }

}
