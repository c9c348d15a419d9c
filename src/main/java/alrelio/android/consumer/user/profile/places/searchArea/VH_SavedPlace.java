/*
 * Shows one saved ConsumerAddress in a list row. bind writes the address type and description into
 * two text views and hides the type label when the type is empty. When created through the
 * two-argument constructor with isMyLocationClick true, the row is restyled with no divider and a
 * highlight selector background.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.ConsumerAddress;

public class VH_SavedPlace extends BaseViewHolder<ConsumerAddress> {

    @BindView(R.id.tvAddressType)
    TextView tvAddressType;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.llAddress)
    public LinearLayout llAddress;
    @BindView(R.id.vDivider)
    View vDivider;

    public VH_SavedPlace(View itemView) {
        super(itemView);
    }

    public VH_SavedPlace(View itemView, boolean isMyLocationClick) {
        super(itemView);
        // Only the true case changes the row; false leaves it styled the same as the one-argument
        // constructor.
        if (isMyLocationClick) {
            vDivider.setVisibility(View.GONE);
            llAddress.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.selector_highlight));
        }

    }

    @Override
    public void bind(ConsumerAddress consumerAddress, int position) {
        // TextUtils.isEmpty treats null and zero-length text alike, so a missing type hides the
        // label rather than leaving a blank line.
        tvAddressType.setVisibility(TextUtils.isEmpty(consumerAddress.getAddressType()) ? View.GONE : View.VISIBLE);
        tvAddressType.setText(consumerAddress.getAddressType());
        tvAddress.setText(consumerAddress.getDescription());
    }
}
