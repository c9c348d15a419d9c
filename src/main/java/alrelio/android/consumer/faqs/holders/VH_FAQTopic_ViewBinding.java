/*
 * Fills and clears the three view fields of a VH_FAQTopic. The constructor looks up the text,
 * image and holder layout by id in the row view. unbind() nulls them once, so the holder stops
 * referring to those views.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_FAQTopic_ViewBinding implements Unbinder {
    private VH_FAQTopic target;

    public VH_FAQTopic_ViewBinding(VH_FAQTopic target,
                                   View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a TextView. The same
        // holds for the two lookups below.
        target.tvFAQTopic = Utils.findRequiredViewAsType(source, R.id.tvFAQTopic,
                "field 'tvFAQTopic'", TextView.class);
        target.ivFAQImage = Utils.findRequiredViewAsType(source, R.id.ivFAQImage,
                "field 'ivFAQImage'", ImageView.class);
        target.rlFAQHolder = Utils.findRequiredViewAsType(source, R.id.rlFAQHolder,
                "field 'rlFAQHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VH_FAQTopic target = this.target;
        // Repeated unbind calls are no-ops after the first.
        if (target == null) {
            return;
        }
        this.target = null;

        target.tvFAQTopic = null;
        target.ivFAQImage = null;
        target.rlFAQHolder = null;
    }

}
