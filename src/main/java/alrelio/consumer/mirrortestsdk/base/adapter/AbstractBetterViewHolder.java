/*
 * Wraps a data-binding object as a RecyclerView row holder whose root view becomes the item view;
 * subclasses bind an item of type T with its position, and the three-argument bind ignores the
 * layout id and forwards.
 */
package alrelio.consumer.mirrortestsdk.base.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractBetterViewHolder<T, C extends ViewDataBinding> extends RecyclerView.ViewHolder {

    protected C binding;
    int currentPosition;

    protected AbstractBetterViewHolder(C binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public abstract void bind(T item, int currentPos);

    public void bind(T item, int layoutId, int currentPos) {
        bind(item, currentPos);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
