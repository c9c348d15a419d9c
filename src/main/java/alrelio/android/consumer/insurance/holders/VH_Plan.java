/*
 * Shows one purchasable plan in a list row. bind fills the image, the spanned name and the
 * formatted price from a PlanDetail, then resets the checkbox. Checkbox taps go through
 * onPlanClick to the shared ItemClickListener along with the bound plan. Picasso and the listener
 * come in through the constructor and are kept for every later bind.
 */
package alrelio.android.consumer.insurance.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.Locale;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.StringUtils;

public class VH_Plan extends BaseViewHolder<PlanDetail> {

    private ItemClickListener listener;
    private Picasso picasso;

    @BindView(R.id.tvPlanName)
    TextView tvPlanName;

    @BindView(R.id.tvPlanPrice)
    TextView tvPlanPrice;

    @BindView(R.id.ivPlan)
    ImageView ivPlan;

    @BindView(R.id.cbPlanSelect)
    CheckBox cbPlanSelect;

    @BindView(R.id.rlPlanHolder)
    RelativeLayout rlPlanHolder;

    @Override
    public void bind(PlanDetail planDetail, int position) {

        // Rows are recycled, so visibility is set on every bind rather than assumed.
        rlPlanHolder.setVisibility(View.VISIBLE);

        // With an empty or null image path no load is started, and the image view is left as it
        // was.
        if (!TextUtils.isEmpty(planDetail.getPlanImage())) {
            picasso.load(planDetail.getPlanImage())
                    .placeholder(R.drawable.loading_animation)
                    .into(ivPlan);
        }

        tvPlanName.setText(StringUtils.toSpanned(planDetail.getAlternatePlanDisplayName()));
        // Locale.ENGLISH keeps Western digits whatever the device locale, so a price of 499 shows
        // as Rs. 499.
        tvPlanPrice.setText(String.format(Locale.ENGLISH, "Rs. %d", planDetail.getPlanPrice()));
        // Cleared on every bind so a recycled row never shows the tick of the item it held before.
        cbPlanSelect.setChecked(false);

        // The lambda captures this bind's planDetail, so a tap reports the current item, and each
        // rebind replaces the click listener.
        View.OnClickListener listener = view -> onPlanClick(planDetail, view);
        cbPlanSelect.setOnClickListener(listener);
    }

    private void onPlanClick(PlanDetail planDetail, View view) {
        this.listener.onItemClick(view, planDetail);
    }

    public VH_Plan(View itemView, ItemClickListener listener, Picasso picasso) {
        super(itemView, listener);
        this.listener = listener;
        this.picasso = picasso;
    }
}
