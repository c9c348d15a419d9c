/*
 * Binds InstructionVH's image, text and divider fields to views inside the row layout, and nulls
 * them on unbind.
 */
package alrelio.android.consumer.common.instruction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class InstructionVH_ViewBinding implements Unbinder {

    private InstructionVH target;


    public InstructionVH_ViewBinding(InstructionVH target, View source) {
        this.target = target;

        // The image and text views must have the stated types. The divider only has to exist,
        // since any View type is accepted for it.
        target.ivInstruction = Utils.findRequiredViewAsType(source, R.id.ivInstruction, "field 'ivInstruction'",
                                                  ImageView.class);
        target.tvInstruction = Utils.findRequiredViewAsType(source, R.id.tvInstruction, "field 'tvInstruction'",
                                                  TextView.class);
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    }

    @Override
    public void unbind() {
        // The null check on target makes repeated unbind calls harmless.
        InstructionVH target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.ivInstruction = null;
        target.tvInstruction = null;
        target.vDivider = null;
    }
}
