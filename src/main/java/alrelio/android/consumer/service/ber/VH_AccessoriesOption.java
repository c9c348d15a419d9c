/*
 * Holds one row of the nested string list inside an option row and shows the string as its title.
 * The static layoutId is the row layout that VH_BEROption hands to AdapterBuilder2.
 */
package alrelio.android.consumer.service.ber;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;

public class VH_AccessoriesOption extends BaseViewHolder<String> {

    @BindView(R.id.tvItemTitle)
    TextView tvItemTitle;

    public static int layoutId = R.layout.item_accessories_list;

    protected VH_AccessoriesOption(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind(String item, int position) {
        tvItemTitle.setText(item);
    }
}
