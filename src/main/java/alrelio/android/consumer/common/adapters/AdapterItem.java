package alrelio.android.consumer.common.adapters;

/**
 * One row of a list: its view type (a layout id or a code the screen switches on) and its data.
 */
public class AdapterItem {

    private final int type;
    private final Object data;

    public AdapterItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getViewType() {
        return type;
    }

    public int getLayoutId() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public Object getItem() {
        return data;
    }

    /** Binding a row is up to its view holder; the item itself keeps nothing to bind. */
    public void bind() {
    }
}
