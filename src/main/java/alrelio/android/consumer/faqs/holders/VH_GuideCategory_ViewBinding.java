/*
 * Fills and clears the four view fields of a VH_GuideCategory. The constructor finds the title,
 * count, image and holder layout by id in the row view and assigns them to the holder. unbind()
 * sets each field back to null once.
 */
package alrelio.android.consumer.faqs.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_GuideCategory_ViewBinding implements Unbinder {
    private VH_GuideCategory target;

    public VH_GuideCategory_ViewBinding(VH_GuideCategory target,
                                        View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different class. The
        // quoted name appears only in that error.
        target.tvFAQTopic = Utils.findRequiredViewAsType(source, R.id.tvFAQTopic,
                "field 'tvFAQTopic'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber,
                "field 'tvNumber'", TextView.class);
        target.ivFAQImage = Utils.findRequiredViewAsType(source, R.id.ivFAQImage,
                "field 'ivFAQImage'", ImageView.class);
        target.rlFAQHolder = Utils.findRequiredViewAsType(source, R.id.rlFAQHolder,
                "field 'rlFAQHolder'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VH_GuideCategory target = this.target;
        // After the first unbind, target is null and later calls return at once.
        if (target == null) {
            return;
        }
        this.target = null;

        target.tvFAQTopic = null;
        target.tvNumber = null;
        target.ivFAQImage = null;
        target.rlFAQHolder = null;
    }

}
