/*
 * Callback for a tap on a list item, given the view, its data and its position.
 */
package alrelio.android.consumer.base.adapter;

import android.view.View;

public interface ItemClickListenerWithPosition {
    void onItemClick(View view, Object data, int position);
}
