package alrelio.android.consumer.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * View holder whose views are bound with ButterKnife.
 * It also keeps the position it was bound to, so it is accessible in all methods of the holder.
 * @param <T> type of the bound data
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Both constructors bind the annotated views of the subclass at construction, so they exist
     * before any onBind.
     */
    protected BaseViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    protected BaseViewHolder(View itemView, ItemClickListenerWithPosition listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    protected BaseViewHolder(View rootView) {
        super(rootView);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Package-private and 0 until setItemPosition is called.
     */
    int position;

    /**
     * Binds the data to the holder; only the data and the view type are passed on to {@link #onBind}.
     */
    public void bind(T data, int position, int viewType) {
        // The position argument is not stored; getItemPosition returns only what setItemPosition
        // set.
        bind(data, position);
        onBind(data, viewType);
    }

    /**
     * Holders that bind by position override this; the adapters reach it through the call above.
     */
    public void bind(T data, int position) {
    }

    public void onBind(T data, int viewType) {
    }

    public void setItemPosition(int position) {
        this.position = position;
    }

    public int getItemPosition() {
        return position;
    }
}
