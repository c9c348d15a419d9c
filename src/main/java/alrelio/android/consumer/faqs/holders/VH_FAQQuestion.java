/*
 * Shows one FAQ question row by putting the FAQQuestion's name into tvFAQQuestion. The field views
 * are filled in by VH_FAQQuestion_ViewBinding before bind runs. Rendering happens in the
 * three-argument bind, not in onBind.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.faqs.models.FAQQuestion;

public class VH_FAQQuestion extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.tvFAQQuestion)
    TextView tvFAQQuestion;
    @BindView(R.id.rlFAQHolder)
    RelativeLayout rlFAQHolder;

    public VH_FAQQuestion(View itemView) {
        super(itemView);
    }

    /**
     * Left empty; this holder renders in bind(item, position, offset) instead.
     */
    @Override
    public void onBind(AdapterItem item, int position) {

    }

    @Override
    public void bind(AdapterItem item, int position, int offset) {
        super.bind(item, position, offset);
        // If the data is not a FAQQuestion, the text is left as it was, so a reused holder keeps
        // its previous question.
        if(item.getData() instanceof FAQQuestion){
            FAQQuestion faqQuestion = (FAQQuestion) item.getData();
            tvFAQQuestion.setText(faqQuestion.getName());
        }
    }
}
