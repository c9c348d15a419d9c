/*
 * Shows one FAQ topic row with a name and an image loaded through Picasso. bind puts
 * FAQTopic.getName() in tvFAQTopic and starts an async load of the image URL into ivFAQImage. The
 * load shows a loading animation until it finishes. Items whose data is not a FAQTopic change
 * nothing. The bound views come from VH_FAQTopic_ViewBinding.
 */
package alrelio.android.consumer.faqs.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.faqs.models.FAQTopic;

public class VH_FAQTopic extends BaseViewHolder<AdapterItem> {

    private final Picasso picasso;
    @BindView(R.id.tvFAQTopic)
    TextView tvFAQTopic;
    @BindView(R.id.ivFAQImage)
    ImageView ivFAQImage;
    @BindView(R.id.rlFAQHolder)
    RelativeLayout rlFAQHolder;

    /**
     * The Picasso instance is passed in rather than built here, so every holder uses whatever
     * shared instance the creator hands over.
     */
    public VH_FAQTopic(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
    }

    @Override
    public void onBind(AdapterItem item, int position) {

    }

    @Override
    public void bind(AdapterItem item, int position, int offset) {
        super.bind(item, position, offset);
        if(item.getData() instanceof FAQTopic){
            FAQTopic faqTopic = (FAQTopic) item.getData();
            tvFAQTopic.setText(faqTopic.getName());
            // A null or empty URL skips loading and clears ivFAQImage, and its
            // visibility is never changed here.
            if (!TextUtils.isEmpty(faqTopic.getImageUrl())) {
                // The load is async, so the callbacks may fire after bind returns. Picasso ties
                // the request to ivFAQImage, so a newer request into the same view replaces it.
                picasso.load(faqTopic.getImageUrl())
                        .placeholder(R.drawable.loading_animation)
                        .into(ivFAQImage, new com.squareup.picasso.Callback() {

                    @Override
                    public void onSuccess() {
                        // Padding is in pixels and is set only after a successful load. Nothing
                        // here resets it on later binds.
                        ivFAQImage.setPadding(5, 5, 5, 5);
                    }

                    @Override
                    public void onError(Exception e) {
                        // The failure is only logged. No error image is set and the row stays
                        // bound.
                        AlrelioApp.logError(e);
                    }
                });
            } else {
                // Cancelling stops a load started for an earlier item from landing in this reused
                // view after it has been cleared.
                picasso.cancelRequest(ivFAQImage);
                ivFAQImage.setImageDrawable(null);
            }
        }
    }
}
