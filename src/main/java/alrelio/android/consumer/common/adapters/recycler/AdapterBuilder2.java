/*
 * Collects options through chained setters; build() then makes an ItemListAdapter wired to an
 * inner RowListener that reads those options as they are when it runs. The builder's selected set
 * of positions is shared with that listener, so positions preset with setSelected and those
 * changed by later taps live in the same set. Rows are inflated from one layout, get their holders
 * from the creator and are bound with the item, or an AdapterItem's data, and its type. On a click
 * the listener updates the selection, marks the row through the selection binder, then calls the
 * selection, click and long-aware listeners in that order.
 */
package alrelio.android.consumer.common.adapters.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.adapters.AdapterItem;

/**
 * Builds a list adapter for items of one type: each row is the given layout, its holder comes from
 * the creator and gets the item. Rows can be clickable (short and long) and selectable, one at a
 * time (the default) or several; selected rows are marked through the selection binder.
 */
public class AdapterBuilder2<T> {

    /**
     * Values for selectionMode; SELECTION_SINGLE is the default.
     */
    public static final int SELECTION_MULTIPLE = 1;
    public static final int SELECTION_SINGLE = 2;

    /** What an adapter asks of its builder: make a row's view and holder, and bind a row. */
    public interface ItemListener {
        View createView(ViewGroup parent, int viewType);

        BaseViewHolder createViewHolder(View view, int viewType);

        /**
         * Receives the raw row object, which may be an AdapterItem wrapping the data.
         */
        void bindViewHolder(BaseViewHolder holder, Object item, int position);

        /** Unmarks every selected row. */
        default void clearSelection() {
        }
    }

    public interface ViewHolderCreator<T> {
        BaseViewHolder<T> getViewHolder(View view);
    }

    public interface ItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    /** A click that also tells whether it was a long press. */
    public interface ItemLongClickListener<T> {
        void onItemClick(int position, T item, boolean isLongClick);
    }

    public interface SelectionListener<T> {
        void onItemSelectionChanged(int position, T item, boolean isSelected);
    }

    /**
     * H is the holder the mark is drawn on; isSelected tells whether to show it as marked.
     */
    public interface ItemCheckListener<H> {
        void setSelectedIndicator(H holder, boolean isSelected);
    }

    private final Context context;
    private final Class<T> itemClass;
    private final int layout;
    private final ViewHolderCreator<T> creator;
    private List<T> items = new ArrayList<>();
    private boolean clickable;
    private boolean longClickable;
    private boolean selectable;
    private boolean toggleSelection;
    private int selectionMode = SELECTION_SINGLE;
    private boolean stableIds;
    private boolean loadMoreEnabled;
    private boolean showCheckbox;
    private boolean collapsible;
    private boolean showDivider;
    private int spanCount = 1;
    private ItemClickListener<? super T> clickListener;
    private ItemLongClickListener<? super T> longClickListener;
    private SelectionListener<? super T> selectionListener;
    /**
     * Marks and unmarks rows; without it, selection is still tracked but nothing is drawn.
     */
    private ItemCheckListener<BaseViewHolder<?>> selectionBinder;
    /**
     * Adapter positions of the selected rows, in the order they were added; they are not shifted
     * when items are added or removed.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();

    public AdapterBuilder2(Context context, Class<T> itemClass, int layout, ViewHolderCreator<T> creator) {
        this.context = context;
        this.itemClass = itemClass;
        this.layout = layout;
        this.creator = creator;
    }

    public AdapterBuilder2<T> setItems(List<? extends T> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        return this;
    }

    public AdapterBuilder2<T> withItems(List<? extends T> items) {
        return setItems(items);
    }

    public AdapterBuilder2<T> setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public AdapterBuilder2<T> setItemsClickable(boolean clickable) {
        return setClickable(clickable);
    }

    public AdapterBuilder2<T> setLongClickable(boolean longClickable) {
        this.longClickable = longClickable;
        return this;
    }

    public AdapterBuilder2<T> setOnItemClickListener(ItemClickListener<? super T> listener) {
        this.clickListener = listener;
        // Setting a click listener also makes rows clickable, without a separate
        // setClickable(true).
        this.clickable = true;
        return this;
    }

    /**
     * This listener is called on short clicks with isLongClick false, and also on long presses
     * when long clicks are enabled.
     */
    public AdapterBuilder2<T> setOnItemClickListener(ItemLongClickListener<? super T> listener) {
        this.longClickListener = listener;
        this.clickable = true;
        return this;
    }

    public AdapterBuilder2<T> setItemClickListener(ItemClickListener<? super T> listener) {
        return setOnItemClickListener(listener);
    }

    /** A click listener that is also told whether the row is now selected. */
    public AdapterBuilder2<T> setItemClickListener(SelectionListener<? super T> listener) {
        // Marks rows clickable and, through setSelectionListener, selectable.
        this.clickable = true;
        return setSelectionListener(listener);
    }

    public AdapterBuilder2<T> withClickListener(ItemClickListener<? super T> listener) {
        return setOnItemClickListener(listener);
    }

    public AdapterBuilder2<T> setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    public AdapterBuilder2<T> enableSelection(boolean selectable) {
        return setSelectable(selectable);
    }

    public AdapterBuilder2<T> setSelectionMode(int mode) {
        this.selectionMode = mode;
        return this;
    }

    /**
     * Choosing either mode also turns selection on.
     */
    public AdapterBuilder2<T> setSingleSelect(boolean single) {
        this.selectable = true;
        return setSelectionMode(single ? SELECTION_SINGLE : SELECTION_MULTIPLE);
    }

    public AdapterBuilder2<T> setSingleSelection(boolean single) {
        return setSingleSelect(single);
    }

    public AdapterBuilder2<T> setMultiSelect(boolean multi) {
        return setSingleSelect(!multi);
    }

    /** A tap on the selected row unselects it. */
    public AdapterBuilder2<T> setToggleSelection(boolean toggle) {
        this.toggleSelection = toggle;
        return this;
    }

    /**
     * Presets a position before build. Several calls add several positions even in single mode,
     * until the first tap clears them.
     */
    public AdapterBuilder2<T> setSelected(int position) {
        selected.add(position);
        return this;
    }

    public AdapterBuilder2<T> setSelectionBinder(ItemCheckListener<BaseViewHolder<?>> binder) {
        this.selectionBinder = binder;
        return this;
    }

    public AdapterBuilder2<T> setCheckListener(ItemCheckListener<BaseViewHolder<?>> binder) {
        // Of the three binder setters, only this one also turns selection on.
        this.selectable = true;
        return setSelectionBinder(binder);
    }

    public AdapterBuilder2<T> setItemCheckListener(ItemCheckListener<BaseViewHolder<?>> binder) {
        return setSelectionBinder(binder);
    }

    public AdapterBuilder2<T> setSelectionListener(SelectionListener<? super T> listener) {
        this.selectionListener = listener;
        this.selectable = true;
        return this;
    }

    public AdapterBuilder2<T> setOnItemSelectedListener(SelectionListener<? super T> listener) {
        return setSelectionListener(listener);
    }

    public AdapterBuilder2<T> withStableIds(boolean stableIds) {
        this.stableIds = stableIds;
        return this;
    }

    public AdapterBuilder2<T> setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        return this;
    }

    public AdapterBuilder2<T> setShowCheckbox(boolean show) {
        this.showCheckbox = show;
        return this;
    }

    public AdapterBuilder2<T> setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
        return this;
    }

    public AdapterBuilder2<T> setShowDivider(boolean show) {
        this.showDivider = show;
        return this;
    }

    public AdapterBuilder2<T> setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public int getSpanCount() {
        return spanCount;
    }

    /**
     * Each call makes a new listener and adapter, but all of them share this builder's selected
     * set and options.
     */
    public ItemListAdapter<T> build() {
        RowListener rows = new RowListener();
        final ItemListAdapter<T> adapter = new ItemListAdapter<>(itemClass, rows);
        // The listener keeps the adapter so that clearSelection and single-mode taps can notify
        // rows.
        rows.adapter = adapter;
        adapter.setHasStableIds(stableIds);
        adapter.setItems(items);
        return adapter;
    }

    private class RowListener implements ItemListener {

        private ItemListAdapter<T> adapter;

        @Override
        public void clearSelection() {
            selected.clear();
            // Rebinds every row so the binder draws them all unmarked.
            if (adapter != null) adapter.notifyDataSetChanged();
        }

        @Override
        public View createView(ViewGroup parent, int viewType) {
            // viewType is ignored: every row uses the one layout.
            return LayoutInflater.from(context).inflate(layout, parent, false);
        }

        @Override
        public BaseViewHolder createViewHolder(View view, int viewType) {
            return creator.getViewHolder(view);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void bindViewHolder(BaseViewHolder holder, Object row, int position) {
            // AdapterItems are unwrapped so the holder and the listeners get the data; any other
            // row is passed as it is, with type 0.
            final T data = (T) (row instanceof AdapterItem ? ((AdapterItem) row).getData() : row);
            int type = row instanceof AdapterItem ? ((AdapterItem) row).getType() : 0;
            holder.bind(data, position, type);
            // Uses the bind position to draw the mark, so a recycled holder always shows the state
            // of its current row.
            if (selectionBinder != null) selectionBinder.setSelectedIndicator(holder, selected.contains(position));
            // Handlers are set only when rows are clickable or selectable; with neither, the
            // holder gets no click listener here.
            if (clickable || selectable) {
                holder.itemView.setOnClickListener(v -> onRowClicked(holder, data, false));
            }
            if (longClickable) {
                holder.itemView.setOnLongClickListener(v -> {
                    onRowClicked(holder, data, true);
                    return true;
                });
            }
        }

        private void onRowClicked(BaseViewHolder holder, T data, boolean isLong) {
            // Reads the position at click time rather than at bind time, since rows may have
            // moved; -1 means the row has no current position, so the click is ignored.
            int position = holder.getAdapterPosition();
            if (position < 0) return;
            if (selectable) {
                // In single mode without toggle, the tapped row is always selected. Otherwise the
                // tap flips the row: in multiple mode with {2}, tapping 2 gives {} and tapping 5
                // gives {2, 5}.
                boolean nowSelected = !selected.contains(position) || !toggleSelection && selectionMode == SELECTION_SINGLE;
                if (selectionMode == SELECTION_SINGLE) {
                    // Copied before clearing so that each previously selected row other than this
                    // one is rebound unmarked; the tapped row is marked directly below.
                    ArrayList<Integer> previous = new ArrayList<>(selected);
                    selected.clear();
                    for (Integer p : previous) {
                        if (p != position && adapter != null) adapter.notifyItemChanged(p);
                    }
                }
                if (nowSelected) selected.add(position);
                else selected.remove(position);
                if (selectionBinder != null) selectionBinder.setSelectedIndicator(holder, nowSelected);
                if (selectionListener != null) selectionListener.onItemSelectionChanged(position, data, nowSelected);
            }
            // Short clicks go to the plain click listener; the long-aware listener gets both
            // kinds, with the flag.
            if (clickListener != null && !isLong) clickListener.onItemClick(position, data);
            if (longClickListener != null) longClickListener.onItemClick(position, data, isLong);
        }
    }
}
