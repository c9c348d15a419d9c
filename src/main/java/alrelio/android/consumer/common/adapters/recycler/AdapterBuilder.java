package alrelio.android.consumer.common.adapters.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;

/**
 * Builds a list adapter for rows of several kinds: the host makes each row's view and holder from
 * the row's view type (for AdapterItems, their type) and is told of clicks with the row.
 */
public class AdapterBuilder<T> {

    /**
     * The screen that makes the rows. Screens name the two factory methods differently
     * (createItemView / createView / onCreateItemView, createViewHolder / createItemViewHolder);
     * each screen writes one of each and the others hand on to it.
     */
    public interface OnLoadMoreListener {
        default View createItemView(ViewGroup parent, int viewType) {
            return createView(parent, viewType);
        }

        default View createView(ViewGroup parent, int viewType) {
            return onCreateItemView(parent, viewType);
        }

        default View onCreateItemView(ViewGroup parent, int viewType) {
            throw new IllegalArgumentException("No row view for type " + viewType);
        }

        default BaseViewHolder createViewHolder(View view, int viewType) {
            return createItemViewHolder(view, viewType);
        }

        default BaseViewHolder createItemViewHolder(View view, int viewType) {
            throw new IllegalArgumentException("No row holder for type " + viewType);
        }

        /** More rows are wanted (the list reached its end while loading more is on). */
        default void onLoadMore() {
        }
    }

    private final Context context;
    private final OnLoadMoreListener host;
    private List<T> items = new ArrayList<>();
    private boolean clickable;
    private boolean loadMoreEnabled = true;
    private AdapterBuilder2.ItemClickListener<? super T> clickListener;
    private AdapterBuilder2.ItemClickListener<? super T> itemBinder;

    public AdapterBuilder(Context context, OnLoadMoreListener host) {
        this.context = context;
        this.host = host;
    }

    public AdapterBuilder<T> setItems(List<? extends T> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        return this;
    }

    public AdapterBuilder<T> withItems(List<? extends T> items) {
        return setItems(items);
    }

    public AdapterBuilder<T> setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public AdapterBuilder<T> setClickEnabled(boolean clickable) {
        return setClickable(clickable);
    }

    public AdapterBuilder<T> setOnItemClickListener(AdapterBuilder2.ItemClickListener<? super T> listener) {
        this.clickListener = listener;
        return this;
    }

    /** Called for each row as it is bound, after its holder. */
    public AdapterBuilder<T> setItemBinder(AdapterBuilder2.ItemClickListener<? super T> binder) {
        this.itemBinder = binder;
        return this;
    }

    public AdapterBuilder<T> setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    public BaseListAdapter<T> build() {
        BaseListAdapter<T> adapter = new BaseListAdapter<>(new AdapterBuilder2.ItemListener() {
            @Override
            public View createView(ViewGroup parent, int viewType) {
                return host.createItemView(parent, viewType);
            }

            @Override
            public BaseViewHolder createViewHolder(View view, int viewType) {
                return host.createViewHolder(view, viewType);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void bindViewHolder(BaseViewHolder holder, Object row, int position) {
                final T item = (T) row;
                int type = row instanceof AdapterItem ? ((AdapterItem) row).getType() : 0;
                holder.bind(item, position, type);
                if (itemBinder != null) itemBinder.onItemClick(position, item);
                if (clickable && clickListener != null) {
                    holder.itemView.setOnClickListener(v -> {
                        int at = holder.getAdapterPosition();
                        if (at >= 0) clickListener.onItemClick(at, item);
                    });
                }
                if (loadMoreEnabled && position == getItemsSize() - 1) host.onLoadMore();
            }
        });
        adapter.setItems(new ArrayList<>(items));
        this.built = adapter;
        return adapter;
    }

    private BaseListAdapter<T> built;

    private int getItemsSize() {
        return built == null ? 0 : built.getItemCount();
    }
}
