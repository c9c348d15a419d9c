/*
 * Shows one guide post row by putting the GuidePost title into tvFAQQuestion. A missing title
 * shows as empty text. Data of any other type leaves the row unchanged. The views are filled by
 * VH_GuidePost_ViewBinding.
 */
package alrelio.android.consumer.faqs.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.faqs.models.GuidePost;

public class VH_GuidePost extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.tvFAQQuestion)
    TextView tvFAQQuestion;
    @BindView(R.id.rlFAQHolder)
    RelativeLayout rlFAQHolder;

    public VH_GuidePost(View itemView) {
        super(itemView);
    }

    /**
     * Empty on purpose; rendering is done in the three-argument bind.
     */
    @Override
    public void onBind(AdapterItem item, int position) {

    }

    @Override
    public void bind(AdapterItem item, int position, int offset) {
        super.bind(item, position, offset);
        if (item.getData() instanceof GuidePost) {
            GuidePost guidePost = (GuidePost) item.getData();
            // A null or empty title is replaced by "", so the text is always overwritten for
            // GuidePost data.
            tvFAQQuestion.setText(TextUtils.isEmpty(guidePost.getPostTitle()) ?
                    "" : guidePost.getPostTitle());
        }
    }
}
