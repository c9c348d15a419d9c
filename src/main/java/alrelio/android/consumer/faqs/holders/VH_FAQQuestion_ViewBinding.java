/*
 * Fills and clears the view fields of a VH_FAQQuestion. The constructor finds each view by id in
 * the row layout and stores it on the holder. unbind() nulls those fields once.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_FAQQuestion_ViewBinding implements Unbinder {
    private VH_FAQQuestion target;

    public VH_FAQQuestion_ViewBinding(VH_FAQQuestion target,
                                      View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field name only labels that error.
        target.tvFAQQuestion = Utils.findRequiredViewAsType(source, R.id.tvFAQQuestion,
                "field 'tvFAQQuestion'", TextView.class);
        target.rlFAQHolder = Utils.findRequiredViewAsType(source, R.id.rlFAQHolder,
                "field 'rlFAQHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VH_FAQQuestion target = this.target;
        // A second unbind call finds target already null and returns without doing anything.
        if (target == null) {
            return;
        }
        this.target = null;

        target.tvFAQQuestion = null;
        target.rlFAQHolder = null;
    }

}
