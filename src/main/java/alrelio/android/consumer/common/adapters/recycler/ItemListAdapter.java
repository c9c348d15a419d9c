/*
 * Adapts a list of typed values to the AdapterItem rows its base list adapter holds, converting
 * values on the way in and unwrapping them on the way out. setItems, addItems and replaceItems
 * convert whole lists through AppUtils2, while addItem converts a single value through AppUtils.
 * getItems rebuilds a typed list by keeping only the rows whose data is an instance of the class
 * given at construction.
 */
package alrelio.android.consumer.common.adapters.recycler;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.ValueOrDefault;

public class ItemListAdapter<T> extends BaseListAdapter<AdapterItem> {
    private Class<T> itemType;

    ItemListAdapter(final Class<T> itemType, final AdapterBuilder2.ItemListener listener) {
        super(listener);
        this.itemType = itemType;
    }

    public void setItems(final List<T> items) {
        super.setAdapterItems(AppUtils2.toAdapterItems(items));
    }

    /**
     * Rows whose data is null or of another class are dropped, and order is kept. An empty list is
     * passed to ValueOrDefault as the default. The Flowable chain runs on the calling thread, so
     * blockingGet returns at once with the collected list.
     */
    public List<T> getItems() {
        final ItemListAdapter<T> self = this;
        return (List<T>) Flowable.fromIterable((Iterable) ValueOrDefault.of(findItemsOfType(itemType), new ArrayList<AdapterItem>()).get())
                .filter((io.reactivex.functions.Predicate<AdapterItem>) item -> self.matchesItemType(item))
                .map((io.reactivex.functions.Function<AdapterItem, Object>) item -> unwrapItem(item))
                .toList()
                .blockingGet();
    }

    private boolean matchesItemType(final AdapterItem item) throws Exception {
        return itemType.isInstance(item.getData());
    }

    private static Object unwrapItem(final AdapterItem item) throws Exception {
        return item.getData();
    }

    public void addItem(final T item) {
        super.addAdapterItem(AppUtils.toViewItem(item));
    }

    /**
     * This cast is unchecked: unlike getItems, it makes no class test. A row holding another type
     * therefore fails with ClassCastException only where the caller uses the result.
     */
    public T getItem(final int index) {
        return (T) items.get(index).getData();
    }

    public void addItems(final List<T> items) {
        super.addAdapterItems(AppUtils2.toAdapterItems(items));
    }

    public void replaceItems(final List<T> items) {
        replaceAdapterItems(AppUtils2.toAdapterItems(items));
    }

    /** Unmarks every selected row. */
    public void clearSelection() {
        // Delegates to the listener given at construction; no row is changed here.
        listener.clearSelection();
    }
}
