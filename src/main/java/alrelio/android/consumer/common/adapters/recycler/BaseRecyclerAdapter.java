/*
 * Extends BaseListAdapter with an optional empty row. When emptyLayout is non-zero and there are
 * no items, it reports one row of type -1, inflates emptyLayout for that row and skips binding.
 * Otherwise counts, types, holders and binds fall through to BaseListAdapter and its ItemListener.
 */
package alrelio.android.consumer.common.adapters.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import alrelio.android.consumer.base.adapter.BaseViewHolder;

/**
 * A list adapter with a row layout, which shows its empty layout (if it has one) as a single row
 * while it holds no items.
 */
public class BaseRecyclerAdapter<T> extends BaseListAdapter<T> {

    private static final int TYPE_EMPTY = -1;

    protected final Context context;
    protected final int layout;
    private final int emptyLayout;

    public BaseRecyclerAdapter(Context context, int layout, AdapterBuilder2.ItemListener listener) {
        // Zero means no empty layout, so an empty list shows no rows.
        this(context, 0, layout, listener);
    }

    public BaseRecyclerAdapter(Context context, int emptyLayout, int layout, AdapterBuilder2.ItemListener listener) {
        super(listener);
        this.context = context;
        this.emptyLayout = emptyLayout;
        this.layout = layout;
    }

    private boolean showsEmpty() {
        return emptyLayout != 0 && items.isEmpty();
    }

    @Override
    public int getItemCount() {
        // For example, no items with an empty layout gives a count of 1, and five items give 5.
        return showsEmpty() ? 1 : super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? TYPE_EMPTY : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(context).inflate(emptyLayout, parent, false);
            // The empty row has no data, so its holder binds nothing.
            return new BaseViewHolder<Object>(view) {
                @Override
                public void onBind(Object data, int type) {
                }
            };
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Binding is skipped for the empty row because there is no item at position 0 to pass to
        // the listener.
        if (!showsEmpty()) super.onBindViewHolder(holder, position);
    }
}
