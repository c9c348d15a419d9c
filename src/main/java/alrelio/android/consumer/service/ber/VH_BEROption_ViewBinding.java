/*
 * Assigns the six views of an option row by id. Each lookup throws with the field name if the view
 * is missing or of another type. divider is fetched as a plain View, so its type is not checked.
 * unbind leaves all fields set.
 */
package alrelio.android.consumer.service.ber;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_BEROption_ViewBinding implements Unbinder {
    private VH_BEROption target;

    /**
     * bind in VH_BEROption uses every field set here except rlBEROption.
     */
    public VH_BEROption_ViewBinding(VH_BEROption target, View source) {
        this.target = target;
        target.tvBEROptionTitle = Utils.findRequiredViewAsType(source, R.id.tvOptionTitle, "field 'tvBEROptionTitle'", TextView.class);
        target.tvBEROptionDescription = Utils.findRequiredViewAsType(source, R.id.tvOptionDescription, "field 'tvBEROptionDescription'", TextView.class);
        target.rvOptionLists = Utils.findRequiredViewAsType(source, R.id.rvOptionLists, "field 'rvOptionLists'", RecyclerView.class);
        target.rlBEROption = Utils.findRequiredViewAsType(source, R.id.rlOption, "field 'rlBEROption'", RelativeLayout.class);
        target.divider = Utils.findRequiredView(source, R.id.vBEROptionDivider, "field 'divider'");
        target.ivProceedOption = Utils.findRequiredViewAsType(source, R.id.ivProceedOption, "field 'ivProceedOption'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
