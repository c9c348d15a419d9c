/*
 * Binds the six views of ActionsAdapter.ViewHolder by hand. The constructor looks up each view by
 * its resource id inside the row view and stores it in the matching holder field. ButterKnife's
 * findRequiredViewAsType fails with an error naming the field when the view is missing or has a
 * different type. unbind clears every field and the holder reference, so a second unbind call
 * throws.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class ActionsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; unbind uses it to detect a repeated
     * call.
     */
    private ActionsAdapter.ViewHolder holder;

    public ActionsAdapter$ViewHolder_ViewBinding(ActionsAdapter.ViewHolder target, View source) {
        this.holder = target;

        target.tvActionName = Utils.findRequiredViewAsType(source, R.id.tvActionName, "field 'tvActionName'", TextView.class);
        target.ivActionImage = Utils.findRequiredViewAsType(source, R.id.ivActionImage, "field 'ivActionImage'", ImageView.class);
        target.rlActionHolder = Utils.findRequiredViewAsType(source, R.id.rlActionHolder, "field 'rlActionHolder'", RelativeLayout.class);
        target.tvActionNotification = Utils.findRequiredViewAsType(source, R.id.tvActionNotification, "field 'tvActionNotification'", TextView.class);
        target.ivProceedMode = Utils.findRequiredViewAsType(source, R.id.ivProceedMode, "field 'ivProceedMode'", ImageView.class);
        target.cvAction = Utils.findRequiredViewAsType(source, R.id.cvAction, "field 'cvAction'", CardView.class);

    }

    @Override
    public void unbind() {
        ActionsAdapter.ViewHolder target = this.holder;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the holder reference is already gone once the bindings are
        // released.
        this.holder = null;

        target.tvActionName = null;
        target.ivActionImage = null;
        target.rlActionHolder = null;
        target.tvActionNotification = null;
        target.ivProceedMode = null;
        target.cvAction = null;
    }
}
