/*
 * Shows one plan type as a row: its tab label and its group thumbnail. The two view fields are
 * filled by the binding class, and bind sets both each time the row is reused, so no value from an
 * earlier item remains.
 */
package alrelio.android.consumer.insurance.standardPlanSelection;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.insurance.models.PlanTypeWrapper;
import alrelio.android.consumer.util.PlanUtils;

public class VH_PlanSelectionModel extends BaseViewHolder<PlanTypeWrapper> {

    @BindView(R.id.tv_plan)
    TextView tv_plan;

    @BindView(R.id.ivPlanGroup)
    ImageView ivPlanGroup;

    /**
     * Image loader supplied when the holder is created and used on every bind.
     */
    private Picasso picasso;

    public VH_PlanSelectionModel(View itemView, Picasso picasso) {
        super(itemView);
        this.picasso = picasso;
    }

    @Override
    public void bind(PlanTypeWrapper item, int position, int totalState) {
        super.bind(item, position, totalState);

        // The label is derived from the plan type through PlanUtils, not read from other text on
        // the item.
        tv_plan.setText(PlanUtils.getPlanTypeTabName(item.getPlanType()));

        // The thumbnail is loaded into the same ImageView on every bind. An empty path is passed
        // as null, which the image loader accepts.
        String thumbNail = item.getGroupThumbNailImage();
        picasso.load(TextUtils.isEmpty(thumbNail) ? null : thumbNail)
                .into(ivPlanGroup);
    }

    /**
     * Left empty; all row setup happens in bind, after the base class's bind has run.
     */
    @Override
    public void onBind(PlanTypeWrapper item, int position) {
    }
}
