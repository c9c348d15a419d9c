/*
 * Fills and clears the three view fields of a VH_GuideTopic. The constructor finds the title,
 * image and holder layout by id in the row view and stores them on the holder. unbind() nulls them
 * once.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_GuideTopic_ViewBinding implements Unbinder {
    private VH_GuideTopic target;

    public VH_GuideTopic_ViewBinding(VH_GuideTopic target,
                                     View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or holds a view of another class. The
        // quoted label is used only in that message.
        target.tvFAQTopic = Utils.findRequiredViewAsType(source, R.id.tvFAQTopic,
                "field 'tvFAQTopic'", TextView.class);
        target.ivFAQImage = Utils.findRequiredViewAsType(source, R.id.ivFAQImage,
                "field 'ivFAQImage'", ImageView.class);
        target.rlFAQHolder = Utils.findRequiredViewAsType(source, R.id.rlFAQHolder,
                "field 'rlFAQHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Only the first unbind clears fields; later calls see null and return.
        VH_GuideTopic target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.tvFAQTopic = null;
        target.ivFAQImage = null;
        target.rlFAQHolder = null;
    }

}
