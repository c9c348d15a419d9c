/*
 * Draws one option row: heading, description, a proceed arrow for button-style options, an
 * optional nested list of strings and a divider. The work is in bind, which also gets the list
 * size, while onBind is left empty. Each bind builds a new adapter for the nested list when the
 * option has one.
 */
package alrelio.android.consumer.service.ber;

import alrelio.android.consumer.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.service.models.ber.BEROption;

public class VH_BEROption extends BaseViewHolder<BEROption> {
    @BindView(R.id.tvOptionTitle)
    TextView tvBEROptionTitle;
    @BindView(R.id.tvOptionDescription)
    TextView tvBEROptionDescription;
    @BindView(R.id.rvOptionLists)
    RecyclerView rvOptionLists;
    @BindView(R.id.rlOption)
    RelativeLayout rlBEROption;
    @BindView(R.id.vBEROptionDivider)
    View divider;
    @BindView(R.id.ivProceedOption)
    ImageView ivProceedOption;
    /**
     * Taken from the item view and used to build the nested list's layout manager and adapter.
     */
    private Context context;

    protected VH_BEROption(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    @Override
    public void onBind(BEROption item, int position) {

    }

    /**
     * Compares position with numberOfChilds - 1 to find the last row. For example, with 3 options
     * the row at position 2 hides its divider.
     */
    @Override
    public void bind(BEROption item, int numberOfChilds, int position) {
        super.bind(item, numberOfChilds, position);
        tvBEROptionTitle.setText(item.getSectionHeading());
        tvBEROptionDescription.setText(item.getSectionDescription());
        // Only options flagged as buttons show the proceed arrow.
        if (item.isButton()) {
            ivProceedOption.setVisibility(View.VISIBLE);
        } else
            ivProceedOption.setVisibility(View.GONE);
        // The nested list is shown only when the option asks for it; otherwise its view is hidden.
        if (item.isShowDescriptionList()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            ItemListAdapter<String> adapter = new AdapterBuilder2<>(context, String.class, VH_AccessoriesOption.layoutId, VH_AccessoriesOption::new)
                    .setItems(item.getDescriptionListDetails())
                    .setClickable(false)
                    .build();
            rvOptionLists.setLayoutManager(linearLayoutManager);
            rvOptionLists.setAdapter(adapter);
            rvOptionLists.setVisibility(View.VISIBLE);
        } else
            rvOptionLists.setVisibility(View.GONE);
        if (position == numberOfChilds - 1)
            divider.setVisibility(View.GONE);
    }
}
