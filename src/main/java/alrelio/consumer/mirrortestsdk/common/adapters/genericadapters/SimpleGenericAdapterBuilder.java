package alrelio.consumer.mirrortestsdk.common.adapters.genericadapters;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;

/**
 * Builds a SimpleGenericRecyclerViewAdapter for items of one class shown with one layout.
 */
public class SimpleGenericAdapterBuilder<T> {

    /**
     * Makes the holder for a row's binding.
     */
    public interface ViewHolderFactory {
        AbstractBetterViewHolder create(ViewDataBinding binding);
    }

    private final Context context;
    private final Class<T> itemClass;
    private final int layoutId;
    private final ViewHolderFactory factory;
    private List<T> items = new ArrayList<>();
    private boolean clickable = true;

    public SimpleGenericAdapterBuilder(Context context, Class<T> itemClass, int layoutId, ViewHolderFactory factory) {
        this.context = context;
        this.itemClass = itemClass;
        this.layoutId = layoutId;
        this.factory = factory;
    }

    public SimpleGenericAdapterBuilder<T> setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        return this;
    }

    public SimpleGenericAdapterBuilder<T> setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public SimpleGenericRecyclerViewAdapter buildRecyclerViewAdapter() {
        return new SimpleGenericRecyclerViewAdapter<T, ViewDataBinding>(context, layoutId, items, clickable, factory);
    }
}
