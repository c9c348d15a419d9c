/*
 * Callback for a tap on a list item, given the clicked view and its data.
 */
package alrelio.android.consumer.base.adapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, Object data);
}
