/*
 * Looks up the four views of a VH_FAQ row by id into the holder's fields, and sets them back to
 * null in unbind.
 */
package alrelio.android.consumer.enrollmentplans.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_FAQ_ViewBinding implements Unbinder {
    private VH_FAQ target;

    public VH_FAQ_ViewBinding(VH_FAQ target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws during construction, naming the field
        // in its message.
        target.tvFeatureName = Utils.findRequiredViewAsType(source, R.id.tvFeatureName, "field 'tvFeatureName'", TextView.class);
        target.ivChevron = Utils.findRequiredViewAsType(source, R.id.ivChevron, "field 'ivChevron'", ImageView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        target.llResultItem = Utils.findRequiredViewAsType(source, R.id.llResultItem, "field 'llResultItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VH_FAQ target = this.target;
        // target becomes null on the first unbind, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFeatureName = null;
        target.ivChevron = null;
        target.tvDescription = null;
        target.llResultItem = null;
    }
}
