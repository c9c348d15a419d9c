/*
 * Shows a list of Visitable items in a RecyclerView, using a layout resource id as each item's
 * view type. The item picks that id through type(factory), the adapter inflates that layout, and
 * the same factory turns the inflated view into a BaseViewHolder that binds the item.
 */
package alrelio.android.consumer.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import alrelio.android.consumer.base.adapter.BaseViewHolder;

class HomeItemAdapter extends RecyclerView.Adapter {
    private final List<? extends Visitable> items;
    private final TypeVisitor factory;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    HomeItemAdapter(List<? extends Visitable> items, TypeVisitor factory) {
        this.items = items;
        this.factory = factory;
    }

    public BaseViewHolder createHolder(ViewGroup parent, int layoutId) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return factory.createViewHolder(v, layoutId);
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        // Passes the list size and the position so holders can style the first and last rows, as
        // VH_UpgradeStepItem does.
        holder.bind(items.get(position), items.size(), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type(factory);
    }
}
