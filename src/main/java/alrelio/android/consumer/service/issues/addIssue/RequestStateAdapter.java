/*
 * Shows each request state as a row with its title and description, inflated from
 * item_plan_selection; there is one view type, so every holder is a SelectPlanVH. Tapping a row's
 * container passes the tapped view and that row's RequestState to the ItemClickListener given at
 * construction.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.data.models.RequestState;
import alrelio.android.consumer.util.SafeValue;

public class RequestStateAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Held as passed, not copied; getItemCount and binding both read this same list.
     */
    private final ArrayList<RequestState> states;
    private final ItemClickListener listener;

    public RequestStateAdapter(ArrayList<RequestState> states, Context context, ItemClickListener listener) {
        this.context = context;
        this.states = states;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlanViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createPlanViewHolder is the only factory onCreateViewHolder uses.
        bindPlanViewHolder((SelectPlanVH) holder, position);
    }

    public SelectPlanVH createPlanViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_plan_selection, parent, false);
        return new SelectPlanVH(view);
    }

    public void bindPlanViewHolder(SelectPlanVH vh, int position) {
        final RequestState state = states.get(position);
        // Title and description pass through SafeValue with an empty string as the fallback before
        // reaching setText.
        vh.tvPlanName.setText(SafeValue.of(state.getTitle(), "").get());
        vh.tvPlanDescription.setText(SafeValue.of(state.getDescription(), "").get());
        // The click listener is reset on each bind and captures the state for this position, so a
        // recycled row reports its current item.
        vh.rlPlanContainer.setOnClickListener(view -> onPlanClick(state, view));
    }

    private void onPlanClick(RequestState state, View view) {
        listener.onItemClick(view, state);
    }

    @Override
    public int getItemCount() {
        return states.size();
    }

    class SelectPlanVH extends RecyclerView.ViewHolder {
        @BindView(R.id.rlPlanContainer)
        RelativeLayout rlPlanContainer;

        @BindView(R.id.tvPlanName)
        TextView tvPlanName;

        @BindView(R.id.tvPlanDescription)
        TextView tvPlanDescription;

        public SelectPlanVH(View view) {
            super(view);
            // Fills the @BindView fields through the matching ViewBinding class; the fields are
            // unset before this call.
            ButterKnife.bind(this, view);
        }
    }
}
