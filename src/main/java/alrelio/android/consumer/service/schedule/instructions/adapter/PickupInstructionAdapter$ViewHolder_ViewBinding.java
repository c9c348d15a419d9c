/*
 * Looks up the seven row views of an instruction item by id and stores them on the adapter's
 * ViewHolder. unbind nulls them again. No listeners are set here, because the adapter attaches
 * them on every bind. Each lookup throws if the layout lacks the id, naming the field in the
 * message.
 */
package alrelio.android.consumer.service.schedule.instructions.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class PickupInstructionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PickupInstructionAdapter.ViewHolder target;

    public PickupInstructionAdapter$ViewHolder_ViewBinding(PickupInstructionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvInstructionTitle = Utils.findRequiredViewAsType(source, R.id.tvInstructionTitle, "field 'tvInstructionTitle'", TextView.class);
        target.wvInstructionDescription = Utils.findRequiredViewAsType(source, R.id.wvInstructionDescription, "field 'wvInstructionDescription'", WebView.class);
        target.tvInstructionLink = Utils.findRequiredViewAsType(source, R.id.tvInstructionLink, "field 'tvInstructionLink'", TextView.class);
        target.rlInstruction = Utils.findRequiredViewAsType(source, R.id.rlInstruction, "field 'rlInstruction'", RelativeLayout.class);
        target.cbInstruction = Utils.findRequiredViewAsType(source, R.id.cbInstruction, "field 'cbInstruction'", CheckBox.class);
        // Taken as a plain View because the adapter only toggles its visibility.
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
        target.iv_pickup_icon = Utils.findRequiredViewAsType(source, R.id.iv_pickup_icon, "field 'iv_pickup_icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        PickupInstructionAdapter.ViewHolder target = this.target;
        // The first unbind clears target, so calling it again throws instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvInstructionTitle = null;
        target.wvInstructionDescription = null;
        target.tvInstructionLink = null;
        target.rlInstruction = null;
        target.cbInstruction = null;
        target.vDivider = null;
        target.iv_pickup_icon = null;
    }
}
