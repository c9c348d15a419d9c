package alrelio.android.consumer.common.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;

/**
 * Holder for an item_issue row of any item type: shows the item's text (its toString) as a chip
 * that is marked when selected.
 */
public class VH_ItemIssue<T> extends BaseViewHolder<T> {

    private final TextView tvIssue;
    private final LinearLayout llIssue;

    public VH_ItemIssue(View itemView) {
        super(itemView);
        tvIssue = itemView.findViewById(R.id.tvIssue);
        llIssue = itemView.findViewById(R.id.llIssue);
    }

    @Override
    public void onBind(T data, int viewType) {
        tvIssue.setText(data == null ? "" : data.toString());
    }

    public boolean isSelected() {
        return tvIssue.isSelected();
    }

    public void setSelected(boolean selected) {
        tvIssue.setSelected(selected);
        llIssue.setSelected(selected);
    }
}
