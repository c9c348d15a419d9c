/*
 * Fills one vendor row of a list from a Vendor. bind does the work: it takes the display name, or
 * the vendor name when that is empty, adds the recommended text to a priority-1 vendor whenever
 * the list has more than one row, shows the remark only when it is non-empty, and hides the
 * divider on the last row. onBind is left empty.
 */
package alrelio.android.consumer.service.servicemodes.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.Vendor;

public class VH_LogisticsPartner extends BaseViewHolder<Vendor>
{

    Context context;

    @BindView(R.id.rlLSP)
    RelativeLayout rlLSP;

    @BindView(R.id.tvLSPName)
    TextView tvLSPName;

    @BindView(R.id.tvLSPInstruction)
    TextView tvLSPInstruction;

    @BindView(R.id.vDivider)
    View vDivider;

    public VH_LogisticsPartner(View itemView)
    {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void onBind(Vendor data, int position)
    {

    }

    @Override
    public void bind(Vendor data, int size, int position)
    {
        super.bind(data, size, position);

        String vendorName = "";

        if (!TextUtils.isEmpty(data.getDisplayName()))
        {
            vendorName = data.getDisplayName();
        }
        else if (!TextUtils.isEmpty(data.getVendorName()))
        {
            vendorName = data.getVendorName();
        }

        // A sole vendor gets no suffix; with a size of 1 only the bare name is shown.
        if (!TextUtils.isEmpty(vendorName) && data.getPriority() == 1)
        {
            if (size != 1)
            {
                vendorName += context.getString(R.string.recommended);
            }
        }

        tvLSPName.setText(vendorName);
        tvLSPInstruction.setText(data.getVendorRemark());

        tvLSPInstruction.setVisibility(TextUtils.isEmpty(data.getVendorRemark()) ? View.GONE : View.VISIBLE);

        // The last row is position size - 1, e.g. position 2 of 3.
        if (position == size - 1)
        {
            vDivider.setVisibility(View.GONE);
        }
    }
}
