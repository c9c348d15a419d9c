/*
 * Keeps its own list of rows, copying what it is given, and tells RecyclerView of each change with
 * the matching notify call. Making views, creating holders and binding are all handed to the
 * ItemListener passed in. The adapter supplies only the row, its position and its view type, which
 * is the AdapterItem's type or 0 for any other row.
 */
package alrelio.android.consumer.common.adapters.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;

/**
 * A list adapter whose rows are made, held and bound by its ItemListener. Rows that are
 * AdapterItems take their view type from the item.
 */
public class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Owned by the adapter: callers' lists are copied in, not kept.
     */
    protected final List<T> items = new ArrayList<>();
    protected final AdapterBuilder2.ItemListener listener;

    public BaseListAdapter(AdapterBuilder2.ItemListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<T> newItems) {
        setAdapterItems(newItems);
    }

    protected void setAdapterItems(List<T> newItems) {
        items.clear();
        // Null leaves the list empty.
        if (newItems != null) items.addAll(newItems);
        notifyDataSetChanged();
    }

    protected void addAdapterItem(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    protected void addAdapterItems(List<T> newItems) {
        // Empty or null input returns early, so no zero-length insert is announced.
        if (newItems == null || newItems.isEmpty()) return;
        int start = items.size();
        items.addAll(newItems);
        // Inserts at the old end: with 3 rows and 2 new ones, rows 3 and 4 are announced.
        notifyItemRangeInserted(start, newItems.size());
    }

    protected void replaceAdapterItems(List<T> newItems) {
        setAdapterItems(newItems);
    }

    /** The rows whose data (the AdapterItem's data, or the row itself) is of the given type. */
    protected List<T> findItemsOfType(Class<?> type) {
        List<T> found = new ArrayList<>();
        for (T item : items) {
            Object data = item instanceof AdapterItem ? ((AdapterItem) item).getData() : item;
            if (type.isInstance(data)) found.add(item);
        }
        return found;
    }

    /**
     * Returns the live list; changing it directly does not notify the RecyclerView.
     */
    public List<T> getAdapterItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        return item instanceof AdapterItem ? ((AdapterItem) item).getType() : 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = listener.createView(parent, viewType);
        return listener.createViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The position is stored on the holder before the listener binds it.
        holder.setItemPosition(position);
        listener.bindViewHolder(holder, items.get(position), position);
    }
}
