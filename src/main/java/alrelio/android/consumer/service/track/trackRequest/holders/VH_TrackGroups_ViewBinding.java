/*
 * Binds the five view fields of a VH_TrackGroups to views found by id under a root view, and
 * clears them on unbind.
 */
package alrelio.android.consumer.service.track.trackRequest.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class VH_TrackGroups_ViewBinding implements Unbinder {
  private VH_TrackGroups target;

  public VH_TrackGroups_ViewBinding(VH_TrackGroups target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source; typed lookups also throw if the view is
    // of another class.
    target.tvTrackGroup = Utils.findRequiredViewAsType(source, R.id.tvTrackGroup, "field 'tvTrackGroup'", TextView.class);
    target.vUpper = Utils.findRequiredView(source, R.id.vUpper, "field 'vUpper'");
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.ivCircle, "field 'ivCircle'", ImageView.class);
    target.vLower = Utils.findRequiredView(source, R.id.vLower, "field 'vLower'");
    target.rlDivider = Utils.findRequiredViewAsType(source, R.id.rlDivider, "field 'rlDivider'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VH_TrackGroups target = this.target;
    // Unbinding works once; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTrackGroup = null;
    target.vUpper = null;
    target.ivCircle = null;
    target.vLower = null;
    target.rlDivider = null;
  }
}
