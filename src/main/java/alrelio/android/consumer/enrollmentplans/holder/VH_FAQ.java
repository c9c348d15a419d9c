/*
 * Shows one FAQ entry whose body expands and collapses when the row is tapped. The expanded flag
 * lives on the FAQData object, so bind restores the same state whenever the row is shown again.
 * The click handler flips that flag and updates the chevron and body at once.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.data.models.FAQData;

public class VH_FAQ extends BaseViewHolder<AdapterItem> {

    @BindView(R.id.tvFeatureName)
    TextView tvFeatureName;

    @BindView(R.id.ivChevron)
    ImageView ivChevron;

    @BindView(R.id.tvDescription)
    TextView tvDescription;

    @BindView(R.id.llResultItem)
    LinearLayout llResultItem;

    public VH_FAQ(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(AdapterItem data, int position) {
        FAQData faqData = (FAQData) data.getData();

        tvDescription.setVisibility(faqData.isExpanded() ? View.VISIBLE : View.GONE);
        ivChevron.setVisibility(View.VISIBLE);
        // The chevron sits at -90 degrees when expanded and at 90 degrees when collapsed.
        ivChevron.setRotation(faqData.isExpanded() ? -90 : 90);

        tvFeatureName.setText(faqData.getTitle());
        tvDescription.setText(faqData.getBody());

        // The listener is replaced on every bind, so a reused row always toggles the item it
        // currently shows.
        llResultItem.setOnClickListener(v->{
            toggleExpanded(faqData,v);
        });
    }

    private void toggleExpanded(FAQData faqData, View v) {
        // The flag is flipped first, so the views below show the new state.
        faqData.setExpanded(faqData.isExpanded() ? false : true);
        ivChevron.setRotation(faqData.isExpanded() ? -90 : 90);
        tvDescription.setVisibility(faqData.isExpanded() ? View.VISIBLE : View.GONE);
    }
}
