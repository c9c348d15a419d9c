package alrelio.consumer.mirrortestsdk.common.adapters.genericadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;

/**
 * Shows items of one class with one data-bound layout; each row's holder binds its item.
 */
public class SimpleGenericRecyclerViewAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<AbstractBetterViewHolder> {

    private final Context context;
    private final int layoutId;
    private final List<T> items;
    private final boolean clickable;
    private final SimpleGenericAdapterBuilder.ViewHolderFactory factory;

    SimpleGenericRecyclerViewAdapter(Context context, int layoutId, List<T> items, boolean clickable,
                                     SimpleGenericAdapterBuilder.ViewHolderFactory factory) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.clickable = clickable;
        this.factory = factory;
    }

    @NonNull
    @Override
    public AbstractBetterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        AbstractBetterViewHolder holder = factory.create(binding);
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

    public List<T> getItems() {
        return items;
    }
}
