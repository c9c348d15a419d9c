/*
 * Shows one guide category row: the subcategory name, a post count with a singular or plural
 * label, and an optional image loaded through Picasso. Text fields are always overwritten for
 * GuideCategory data. The count and image views are shown or hidden again on every bind, so a
 * reused holder matches its current item. Other data types leave the row untouched. The views come
 * from VH_GuideCategory_ViewBinding.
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
import alrelio.android.consumer.faqs.models.GuideCategory;

public class VH_GuideCategory extends BaseViewHolder<AdapterItem> {

    private final Picasso picasso;
    @BindView(R.id.tvFAQTopic)
    TextView tvFAQTopic;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.ivFAQImage)
    ImageView ivFAQImage;
    @BindView(R.id.rlFAQHolder)
    RelativeLayout rlFAQHolder;

    public VH_GuideCategory(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
    }

    @Override
    public void onBind(AdapterItem item, int position) {

    }

    @Override
    public void bind(AdapterItem item, int position, int offset) {
        super.bind(item, position, offset);
        if (item.getData() instanceof GuideCategory) {
            GuideCategory category = (GuideCategory) item.getData();
            // A null or empty subcategory becomes "", so the title is cleared rather than keeping
            // a reused row's old text.
            String subCategory = TextUtils.isEmpty(category.getSubCategory()) ?
                    "" : category.getSubCategory();

            //Plural "Articles" only when there is more than one post
            String numberText = category.getPostCount() + " " +
                    ((category.getPostCount() > 1) ? "Articles" : "Article");
            // Examples of the count label: a count of 1 gives "1 Article" and a count of 3 gives
            // "3 Articles".
            tvFAQTopic.setText(subCategory);
            tvNumber.setText(numberText);
            // A count of 0 or less hides the label, so the "0 Article" text set above is never
            // seen.
            tvNumber.setVisibility((category.getPostCount() > 0) ? View.VISIBLE : View.GONE);
            // With an empty URL no load starts and no earlier request is cancelled. The visibility
            // step below hides the image instead.
            if (!TextUtils.isEmpty(category.getSubcategoryURL())) {
                picasso.load(category.getSubcategoryURL()).placeholder(R.drawable.loading_animation).into(ivFAQImage,
                        new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                // Pixel padding is applied only after a successful load and is not
                                // reset later.
                                ivFAQImage.setPadding(5, 5, 5, 5);
                            }

                            @Override
                            public void onError(Exception e) {
                                // Errors are only logged. The view stays visible with whatever
                                // Picasso left in it.
                                AlrelioApp.logError(e);
                            }
                        });
            }
            // This runs even when no load was started, so a reused holder gets the image back once
            // its item has a URL.
            ivFAQImage.setVisibility(TextUtils.isEmpty(category.getSubcategoryURL()) ? View.GONE : View.VISIBLE);
        }
    }
}
