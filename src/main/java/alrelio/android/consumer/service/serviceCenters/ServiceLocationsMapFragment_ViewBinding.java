/*
 * Binds the map fragment's annotated fields to views in its inflated layout and clears them again.
 * The constructor looks up each id in source and assigns the result to the matching field; unbind
 * nulls the same fields. The fragment reads these fields in its setup and click handlers, so they
 * are usable only between construction and unbind.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import alrelio.android.consumer.R;

public class ServiceLocationsMapFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which makes a second unbind fail.
   */
  private ServiceLocationsMapFragment target;

  /**
   * Every lookup is required: findRequiredViewAsType throws if the id is missing from source or
   * the view is not of the given class, and the quoted field name appears in the error message.
   */
  public ServiceLocationsMapFragment_ViewBinding(ServiceLocationsMapFragment target, View source) {
    this.target = target;

    target.mvServiceCenters = Utils.findRequiredViewAsType(source, R.id.mvServiceCenters, "field 'mvServiceCenters'", MapView.class);
    target.tvServiceCenterName = Utils.findRequiredViewAsType(source, R.id.tvServiceCenterName, "field 'tvServiceCenterName'", TextView.class);
    target.tvServiceLocationDistance = Utils.findRequiredViewAsType(source, R.id.tvServiceLocationDistance, "field 'tvServiceLocationDistance'", TextView.class);
    target.tvServiceCenterDetails = Utils.findRequiredViewAsType(source, R.id.tvServiceCenterDetails, "field 'tvServiceCenterDetails'", TextView.class);
    target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tvAddressDetails, "field 'tvAddressDetails'", TextView.class);
    target.rlServiceCenter = Utils.findRequiredViewAsType(source, R.id.rlServiceCenter, "field 'rlServiceCenter'", RelativeLayout.class);
    target.llWorkingDays = Utils.findRequiredViewAsType(source, R.id.llWorkingDays, "field 'llWorkingDays'", LinearLayout.class);
    target.tvWorkingTime = Utils.findRequiredViewAsType(source, R.id.tvWorkingTime, "field 'tvWorkingTime'", TextView.class);
    // vDivider is declared as a plain View, so it is fetched without a type check.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.tvMonday = Utils.findRequiredViewAsType(source, R.id.tvMonday, "field 'tvMonday'", TextView.class);
    target.tvTuesday = Utils.findRequiredViewAsType(source, R.id.tvTuesday, "field 'tvTuesday'", TextView.class);
    target.tvWednesday = Utils.findRequiredViewAsType(source, R.id.tvWednesday, "field 'tvWednesday'", TextView.class);
    target.tvThursday = Utils.findRequiredViewAsType(source, R.id.tvThursday, "field 'tvThursday'", TextView.class);
    target.tvFriday = Utils.findRequiredViewAsType(source, R.id.tvFriday, "field 'tvFriday'", TextView.class);
    target.tvSaturday = Utils.findRequiredViewAsType(source, R.id.tvSaturday, "field 'tvSaturday'", TextView.class);
    target.tvSunday = Utils.findRequiredViewAsType(source, R.id.tvSunday, "field 'tvSunday'", TextView.class);
    target.ivProceedCenter = Utils.findRequiredViewAsType(source, R.id.ivProceedCenter, "field 'ivProceedCenter'", ImageView.class);
    target.tvNoServiceCenters = Utils.findRequiredViewAsType(source, R.id.tvNoServiceCenters, "field 'tvNoServiceCenters'", TextView.class);
    target.rlMapContainer = Utils.findRequiredViewAsType(source, R.id.rlMapContainer, "field 'rlMapContainer'", RelativeLayout.class);
    target.llActions = Utils.findRequiredViewAsType(source, R.id.llActions, "field 'llActions'", LinearLayout.class);
    target.tvGetDirection = Utils.findRequiredViewAsType(source, R.id.tvGetDirection, "field 'tvGetDirection'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.rlServiceCenterCard = Utils.findRequiredViewAsType(source, R.id.rlServiceCenterCard, "field 'rlServiceCenterCard'", RelativeLayout.class);
  }

  /**
   * Drops this binding's reference to the fragment and the fragment's references to every bound
   * view, covering the same fields as the constructor in the same order.
   */
  @Override
  public void unbind() {
    ServiceLocationsMapFragment target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any fragment method that reads these fields after this point sees null.
    target.mvServiceCenters = null;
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
    target.tvNoServiceCenters = null;
    target.rlMapContainer = null;
    target.llActions = null;
    target.tvGetDirection = null;
    target.tvCall = null;
    target.rlServiceCenterCard = null;
  }
}
