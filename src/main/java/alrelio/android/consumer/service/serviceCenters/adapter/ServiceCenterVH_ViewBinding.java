/*
 * ButterKnife binding for ServiceCenterVH. It looks up each of the holder's 19 annotated views by
 * id in the inflated row and assigns them to the matching fields. unbind sets the same 19 fields
 * back to null and can run only once.
 */
package alrelio.android.consumer.service.serviceCenters.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

public class ServiceCenterVH_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ServiceCenterVH target;

  /**
   * Each required lookup throws when the id is missing from the layout or the view has another
   * type, and the description string names the field in that error. Nothing is assigned partially
   * beyond the failing field.
   */
  public ServiceCenterVH_ViewBinding(ServiceCenterVH target, View source) {
    this.target = target;

    target.tvServiceCenterName = Utils.findRequiredViewAsType(source, R.id.tvServiceCenterName, "field 'tvServiceCenterName'", TextView.class);
    target.tvServiceLocationDistance = Utils.findRequiredViewAsType(source, R.id.tvServiceLocationDistance, "field 'tvServiceLocationDistance'", TextView.class);
    target.tvServiceCenterDetails = Utils.findRequiredViewAsType(source, R.id.tvServiceCenterDetails, "field 'tvServiceCenterDetails'", TextView.class);
    target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tvAddressDetails, "field 'tvAddressDetails'", TextView.class);
    target.rlServiceCenter = Utils.findRequiredViewAsType(source, R.id.rlServiceCenter, "field 'rlServiceCenter'", RelativeLayout.class);
    target.llWorkingDays = Utils.findRequiredViewAsType(source, R.id.llWorkingDays, "field 'llWorkingDays'", LinearLayout.class);
    target.tvWorkingTime = Utils.findRequiredViewAsType(source, R.id.tvWorkingTime, "field 'tvWorkingTime'", TextView.class);
    // The divider field is a plain View, so it uses the untyped lookup with no class check.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.tvMonday = Utils.findRequiredViewAsType(source, R.id.tvMonday, "field 'tvMonday'", TextView.class);
    target.tvTuesday = Utils.findRequiredViewAsType(source, R.id.tvTuesday, "field 'tvTuesday'", TextView.class);
    target.tvWednesday = Utils.findRequiredViewAsType(source, R.id.tvWednesday, "field 'tvWednesday'", TextView.class);
    target.tvThursday = Utils.findRequiredViewAsType(source, R.id.tvThursday, "field 'tvThursday'", TextView.class);
    target.tvFriday = Utils.findRequiredViewAsType(source, R.id.tvFriday, "field 'tvFriday'", TextView.class);
    target.tvSaturday = Utils.findRequiredViewAsType(source, R.id.tvSaturday, "field 'tvSaturday'", TextView.class);
    target.tvSunday = Utils.findRequiredViewAsType(source, R.id.tvSunday, "field 'tvSunday'", TextView.class);
    target.ivProceedCenter = Utils.findRequiredViewAsType(source, R.id.ivProceedCenter, "field 'ivProceedCenter'", ImageView.class);
    target.llActions = Utils.findRequiredViewAsType(source, R.id.llActions, "field 'llActions'", LinearLayout.class);
    target.tvGetDirection = Utils.findRequiredViewAsType(source, R.id.tvGetDirection, "field 'tvGetDirection'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
  }

  /**
   * After this runs, the holder no longer refers to its views, so any later call to bind would hit
   * null fields.
   */
  @Override
  public void unbind() {
    ServiceCenterVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails fast with
    // IllegalStateException instead of nulling fields again.
    this.target = null;

    target.tvServiceCenterName = null;
    target.tvServiceLocationDistance = null;
    target.tvServiceCenterDetails = null;
    target.tvAddressDetails = null;
    target.rlServiceCenter = null;
    target.llWorkingDays = null;
    target.tvWorkingTime = null;
    target.vDivider = null;
    target.tvMonday = null;
    target.tvTuesday = null;
    target.tvWednesday = null;
    target.tvThursday = null;
    target.tvFriday = null;
    target.tvSaturday = null;
    target.tvSunday = null;
    target.ivProceedCenter = null;
    target.llActions = null;
    target.tvGetDirection = null;
    target.tvCall = null;
  }
}
