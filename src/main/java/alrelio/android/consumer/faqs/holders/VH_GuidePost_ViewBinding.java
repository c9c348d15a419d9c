/*
 * Fills and clears the two view fields of a VH_GuidePost. The constructor finds them by id in the
 * row view. unbind() nulls them once.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_GuidePost_ViewBinding implements Unbinder {
    private VH_GuidePost target;

    public VH_GuidePost_ViewBinding(VH_GuidePost target,
                                    View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the requested type.
        target.tvFAQQuestion = Utils.findRequiredViewAsType(source, R.id.tvFAQQuestion,
                "field 'tvFAQQuestion'", TextView.class);
        target.rlFAQHolder = Utils.findRequiredViewAsType(source, R.id.rlFAQHolder,
                "field 'rlFAQHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VH_GuidePost target = this.target;
        // A second call returns early because target was already cleared.
        if (target == null) {
            return;
        }
        this.target = null;

        target.tvFAQQuestion = null;
        target.rlFAQHolder = null;
    }

}
