/*
 * Shows one address search suggestion in a list row by copying the AddressItem's address text into
 * tvAddress whenever the row is bound.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.common.places.AddressItem;

public class VH_SearchedPlace extends BaseViewHolder<AddressItem> {

    @BindView(R.id.llsSuggestionItemHolder)
    LinearLayout llHolder;
    @BindView(R.id.tvSuggestionAddress)
    TextView tvAddress;

    public VH_SearchedPlace(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(AddressItem address, int position) {
        // Binding a recycled row overwrites the previous text, so no separate clearing step is
        // needed.
        tvAddress.setText(address.getAddress());

    }
}
