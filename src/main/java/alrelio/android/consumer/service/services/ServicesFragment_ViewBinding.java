/*
 * Connects ServicesFragment's ten view fields to the views in an inflated layout, and disconnects
 * them later. The constructor looks up each id in the source view and casts the view to the
 * field's widget type. Utils.findRequiredViewAsType throws, naming the quoted field, if an id is
 * missing or the view has another type, so the layout must contain all ten ids. unbind may run
 * only once: it clears the stored target first and then nulls every field, so the fragment no
 * longer keeps its views.
 */
package alrelio.android.consumer.service.services;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;

public class ServicesFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards marks the binding as cleared.
   */
  private ServicesFragment target;

  public ServicesFragment_ViewBinding(ServicesFragment target, View source) {
    this.target = target;

    target.tvServicesTitle = Utils.findRequiredViewAsType(source, R.id.tvServicesTitle, "field 'tvServicesTitle'", TextView.class);
    target.llServiceActions = Utils.findRequiredViewAsType(source, R.id.llServiceActions, "field 'llServiceActions'", LinearLayout.class);
    target.llServiceHistory = Utils.findRequiredViewAsType(source, R.id.llServiceHistory, "field 'llServiceHistory'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.tvNoHistory = Utils.findRequiredViewAsType(source, R.id.tvNoHistory, "field 'tvNoHistory'", TextView.class);
    target.rvServiceHistory = Utils.findRequiredViewAsType(source, R.id.rvServiceHistory, "field 'rvServiceHistory'", RecyclerView.class);
    target.srlGetServices = Utils.findRequiredViewAsType(source, R.id.srlGetServices, "field 'srlGetServices'", VerticalSwipeRefresh.class);
    target.rvServiceActions = Utils.findRequiredViewAsType(source, R.id.rvServiceActions, "field 'rvServiceActions'", RecyclerView.class);
    target.tvServiceHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceHistoryTitle, "field 'tvServiceHistoryTitle'", TextView.class);
    target.tvServiceActionsTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceActionsTitle, "field 'tvServiceActionsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ServicesFragment target = this.target;
    // A second unbind finds target already null and throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment outlive its view hierarchy without keeping those views
    // alive.
    target.tvServicesTitle = null;
    target.llServiceActions = null;
    target.llServiceHistory = null;
    target.llLoading = null;
    target.tvNoHistory = null;
    target.rvServiceHistory = null;
    target.srlGetServices = null;
    target.rvServiceActions = null;
    target.tvServiceHistoryTitle = null;
    target.tvServiceActionsTitle = null;
  }
}
