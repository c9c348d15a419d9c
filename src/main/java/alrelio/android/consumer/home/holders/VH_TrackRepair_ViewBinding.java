package alrelio.android.consumer.home.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

/**
 * Binds each VH_TrackRepair field to the view with the same id in the item layout.
 */
public class VH_TrackRepair_ViewBinding implements Unbinder {
    private VH_TrackRepair target;

    /**
     * Every id must exist in the layout with the stated view class.
     */
    public VH_TrackRepair_ViewBinding(VH_TrackRepair target, View source) {
        this.target = target;

        target.ivTrackImage = Utils.a(source, R.id.ivTrackImage, "field 'ivTrackImage'", ImageView.class);
        target.tvTrackProductName = Utils.a(source, R.id.tvTrackProductName, "field 'tvTrackProductName'", TextView.class);
        target.tvTrackBrand = Utils.a(source, R.id.tvTrackBrand, "field 'tvTrackBrand'", TextView.class);
        target.rlTrackRepairHolder = Utils.a(source, R.id.rlTrackRepairHolder, "field 'rlTrackRepairHolder'", RelativeLayout.class);
        target.llTrackHeader = Utils.a(source, R.id.llTrackHeader, "field 'llTrackHeader'", LinearLayout.class);
        target.llTrackFooter = Utils.a(source, R.id.llTrackFooter, "field 'llTrackFooter'", LinearLayout.class);
        target.tvReferenceID = Utils.a(source, R.id.tvReferenceID, "field 'tvReferenceID'", TextView.class);
        target.tvTrackStatusDetail = Utils.a(source, R.id.tvTrackStatusDetail, "field 'tvTrackStatusDetail'", TextView.class);
        target.ivForward = Utils.a(source, R.id.ivForward, "field 'ivForward'", ImageView.class);

    }

}
