package alrelio.consumer.mirrortestsdk.common.adapters.genericadapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;
import alrelio.consumer.mirrortestsdk.common.adapters.ItemEncapsulator;

/**
 * Shows ItemEncapsulators, each with the layout of its usage constant; holders get the whole
 * encapsulator to bind.
 */
public class GenericRecyclerViewAdapter<T extends ItemEncapsulator> extends RecyclerView.Adapter<AbstractBetterViewHolder> {

    private final List<T> items;
    private final boolean clickable;
    private final GenericAdapterBuilder.GetViewHolder getViewHolder;

    GenericRecyclerViewAdapter(List<T> items, boolean clickable, GenericAdapterBuilder.GetViewHolder getViewHolder) {
        this.items = items;
        this.clickable = clickable;
        this.getViewHolder = getViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getUsageConstant();
    }

    @NonNull
    @Override
    public AbstractBetterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = getViewHolder.getView(parent, viewType);
        AbstractBetterViewHolder holder = getViewHolder.getViewHolder(binding, viewType);
        holder.itemView.setClickable(clickable);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull AbstractBetterViewHolder holder, int position) {
        holder.setCurrentPosition(position);
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItemsToList(List<T> newItems) {
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    public void removeItemFromList(T item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }
}
