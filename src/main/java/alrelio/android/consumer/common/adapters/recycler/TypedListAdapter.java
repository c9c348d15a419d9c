/*
 * Recycler adapter over AdapterItem rows that takes typed values in and hands them back out. Lists
 * are converted through AppUtils2, and only rows whose data is an instance of the class given at
 * construction are read back. The package-private constructor takes one layout; the public one
 * also takes emptyLayout, and both pass their layouts on to the base adapter.
 */
package alrelio.android.consumer.common.adapters.recycler;

import android.content.Context;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import alrelio.android.consumer.common.adapters.AdapterItem;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.ValueOrDefault;

public class TypedListAdapter<T> extends BaseRecyclerAdapter<AdapterItem> {
    private Class<T> itemType;

    TypedListAdapter(final Class<T> itemType, final Context context, final int layout, final AdapterBuilder2.ItemListener listener) {
        super(context, layout, listener);
        this.itemType = itemType;
    }

    public TypedListAdapter(final Class<T> itemType, final Context context, final int emptyLayout, final int layout, final AdapterBuilder2.ItemListener listener) {
        super(context, emptyLayout, layout, listener);
        this.itemType = itemType;
    }

    public void setItems(final List<T> items) {
        super.setAdapterItems(AppUtils2.toAdapterItems(items));
    }

    /**
     * Uses the same filter as ItemListAdapter: rows with null or other-typed data are skipped and
     * order is kept. The chain completes on the calling thread before blockingGet returns.
     */
    public List<T> getItems() {
        final TypedListAdapter<T> self = this;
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
}
