/*
 * Shows one guide topic row: a name turned into styled text through StringUtils.toSpanned, and an
 * optional image loaded by Picasso. bind overwrites the title on every GuideTopic bind. It shows
 * the image view only when a URL is present and shows a loading animation while the load runs.
 * Other data types leave the row unchanged. The views come from VH_GuideTopic_ViewBinding.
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
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.util.StringUtils;

public class VH_GuideTopic extends BaseViewHolder<AdapterItem> {

    private final Picasso picasso;
    @BindView(R.id.tvFAQTopic)
    TextView tvFAQTopic;
    @BindView(R.id.ivFAQImage)
    ImageView ivFAQImage;
    @BindView(R.id.rlFAQHolder)
    RelativeLayout rlFAQHolder;

    public VH_GuideTopic(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
    }

    @Override
    public void onBind(AdapterItem item, int position) {

    }

    @Override
    public void bind(AdapterItem item, int position, int offset) {
        super.bind(item, position, offset);
        if (item.getData() instanceof GuideTopic) {
            GuideTopic guideTopic = (GuideTopic) item.getData();
            // A null or empty name sets "" and skips StringUtils.toSpanned entirely.
            tvFAQTopic.setText(TextUtils.isEmpty(guideTopic.getName()) ? "" :
                    StringUtils.toSpanned(guideTopic.getName()));
            // An empty URL starts no request and cancels none. The image view is hidden just
            // below.
            if (!TextUtils.isEmpty(guideTopic.getImageUrl())) {
                picasso.load(guideTopic.getImageUrl())
                        .placeholder(R.drawable.loading_animation)
                        .into(ivFAQImage, new com.squareup.picasso.Callback() {

                            @Override
                            public void onSuccess() {
                                // Pixel padding is added only after a successful load, and nothing
                                // here removes it later.
                                ivFAQImage.setPadding(5, 5, 5, 5);
                            }

                            @Override
                            public void onError(Exception e) {
                                // A failed load is only logged and the image view stays visible.
                                AlrelioApp.logError(e);
                            }
                        });
            }
            // This is recomputed on every bind, so a reused holder is shown or hidden to match the
            // current item's URL.
            ivFAQImage.setVisibility((TextUtils.isEmpty(guideTopic.getImageUrl())) ? View.GONE : View.VISIBLE);
        }
    }
}
