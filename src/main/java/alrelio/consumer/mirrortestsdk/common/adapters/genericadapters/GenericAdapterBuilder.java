package alrelio.consumer.mirrortestsdk.common.adapters.genericadapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;
import alrelio.consumer.mirrortestsdk.common.adapters.ItemEncapsulator;

/**
 * Builds a GenericRecyclerViewAdapter for mixed items: each ItemEncapsulator's usage constant is
 * its view type, and the GetViewHolder makes the binding and holder for each type.
 */
public class GenericAdapterBuilder<T extends ItemEncapsulator> {

    public interface GetViewHolder {
        ViewDataBinding getView(ViewGroup parent, int viewType);

        AbstractBetterViewHolder getViewHolder(ViewDataBinding binding, int viewType);
    }

    private final Context context;
    private final GetViewHolder getViewHolder;
    private List<T> items = new ArrayList<>();
    private boolean clickable = true;

    public GenericAdapterBuilder(Context context, GetViewHolder getViewHolder) {
        this.context = context;
        this.getViewHolder = getViewHolder;
    }

    public GenericAdapterBuilder<T> setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        return this;
    }

    public GenericAdapterBuilder<T> setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public GenericRecyclerViewAdapter buildRecyclerViewAdapter() {
        return new GenericRecyclerViewAdapter<T>(items, clickable, getViewHolder);
    }
}
