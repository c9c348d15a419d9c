/*
 * Shows a group of plans as one list row. The image, header and description all come from the
 * group's first plan. The checkbox is reset, and checkbox taps forward the whole PlanGroup to the
 * shared ItemClickListener. Picasso and the listener are kept from the constructor for use in each
 * bind.
 */
package alrelio.android.consumer.insurance.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.StringUtils;
import alrelio.android.consumer.util.ValueOrDefault;

public class VH_PlanGroup extends BaseViewHolder<PlanGroup> {

    private ItemClickListener listener;
    private Picasso picasso;

    @BindView(R.id.tvPlanName)
    TextView tvPlanName;

    @BindView(R.id.tvPlanDescription)
    TextView tvPlanDescription;

    @BindView(R.id.ivPlan)
    ImageView ivPlan;

    @BindView(R.id.cbPlanSelect)
    CheckBox cbPlanSelect;

    @BindView(R.id.llPlanHolder)
    LinearLayout llPlanHolder;

    @Override
    public void bind(PlanGroup planGroup, int position) {

        // The group is shown using the details of its first plan
        PlanDetail planDetail = planGroup.getPlanObject().get(0);
        // Set on every bind because a recycled row may carry state from the item it showed before.
        llPlanHolder.setVisibility(View.VISIBLE);
        // An empty thumbnail path is passed as null so only the placeholder is shown.
        String thumbNail = planDetail.getGroupThumbNailImage();
        picasso.load(TextUtils.isEmpty(thumbNail) ? null : thumbNail)
                .placeholder(R.drawable.loading_animation)
                .into(ivPlan);

        tvPlanName.setText(planDetail.getPlanHeader());
        tvPlanDescription.setText(StringUtils.toSpanned(ValueOrDefault.of(planDetail.getPlanDescription(), "").get()));

        View.OnClickListener listener = view -> onGroupClick(planGroup, view);
        // Reset on every bind because rows are recycled. The listener reports the whole group
        // rather than just its first plan.
        cbPlanSelect.setChecked(false);
        cbPlanSelect.setOnClickListener(listener);
    }

    private void onGroupClick(PlanGroup planGroup, View view) {
        this.listener.onItemClick(view, planGroup);
    }

    /**
     * The listener is stored here as well because onGroupClick calls it directly on each checkbox
     * tap.
     */
    public VH_PlanGroup(View itemView, ItemClickListener listener, Picasso picasso) {
        super(itemView, listener);
        this.listener = listener;
        this.picasso = picasso;
    }
}
