/*
 * RecyclerView adapter that renders a list of PlanDetail items as one item_plan_detail row each,
 * showing header, description, image, price and validity, and forwards row taps to an
 * OnItemClickListener. createPlanViewHolder inflates the row, and SelectPlanVH binds its views
 * through ButterKnife. bindPlan then fills those views from planList at the bound position.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.StringUtils;

public class SelectPlanAdapter extends RecyclerView.Adapter<SelectPlanAdapter.SelectPlanVH> {

    private final Context context;
    private final Picasso imageLoader;
    private final List<PlanDetail> planList;
    private final OnItemClickListener listener;
    /**
     * When true, bindPlan hides the image, price and duration views and does not load the image.
     */
    private boolean hidePrice = false;


    public SelectPlanAdapter(List<PlanDetail> planList, Context context, SelectPlanAdapter.OnItemClickListener listener,
                             Picasso imageLoader)
    {
        this.context = context;
        this.planList = planList;
        this.listener = listener;
        this.imageLoader = imageLoader;
    }

    @Override
    public SelectPlanVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlanViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SelectPlanVH holder, int position) {
        bindPlan(holder, position);
    }

    public SelectPlanVH createPlanViewHolder(ViewGroup itemView, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new SelectPlanVH(LayoutInflater.from(context).inflate(R.layout. item_plan_detail, itemView, false));
    }

    public void bindPlan(final SelectPlanVH holder, final int position)
    {
        // position indexes planList directly, so the list must not change without notifying the
        // adapter.
        final PlanDetail plan = planList.get(position);
        holder.tvPlanName.setText(plan.getPlanHeader());
        holder.tvPlanDescription.setText(StringUtils.toSpanned(plan.getPlanDescription()));

        if (hidePrice)
        {
            holder.ivPlan.setVisibility(View.GONE);
            holder.tvPlanPrice.setVisibility(View.GONE);
            holder.tvPlanDuration.setVisibility(View.GONE);
        }
        else
        {
            // Picasso shows the loading animation until the plan image arrives.
            imageLoader.load(plan.getPlanImage())
                    .placeholder(R.drawable.loading_animation)
                    .into(holder.ivPlan);
            // The price is shown only above zero: a price of 0.00 hides the view, while 499.0
            // shows it as the formatted currency string.
            holder.tvPlanPrice.setVisibility((plan.getPlanPrice() > 0.00) ? View.VISIBLE : View.GONE);
            // Text is set only for positive prices; for other prices a recycled row may keep its
            // old text, but the view is GONE.
            if (plan.getPlanPrice() > 0.00) {
                holder.tvPlanPrice.setText(CurrencyFormatter.formatCurrency(context, plan.getCountryID(), plan.getCurrencyCode(), plan.getPlanPrice()));
            }
            holder.tvPlanDuration.setText(plan.getPlanValidity());
        }
        // The click listener is reset on every bind, so a recycled row reports the plan and
        // position it now shows.
        holder.rlPlanContainer.setOnClickListener(view -> onPlanClicked(plan, position, view));
    }

    private void onPlanClicked(PlanDetail plan,final int position, View view) {
        // listener is called without a null check, so a null listener from the constructor fails
        // on the first tap.
        listener.onItemClick(view, plan, position);
    }

    @Override
    public int getItemCount() {
        return planList.size();
    }

    class SelectPlanVH extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvPlanName)
        TextView tvPlanName;

        @BindView(R.id.tvPlanDuration)
        TextView tvPlanDuration;

        @BindView(R.id.ivPlan)
        ImageView ivPlan;

        @BindView(R.id.tvPlanPrice)
        TextView tvPlanPrice;

        @BindView(R.id.tvPlanDescription)
        TextView tvPlanDescription;

        @BindView(R.id.rlPlanContainer)
        RelativeLayout rlPlanContainer;


        SelectPlanVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    public interface OnItemClickListener {
        void onItemClick(View view,Object object, int position);
    }
}
