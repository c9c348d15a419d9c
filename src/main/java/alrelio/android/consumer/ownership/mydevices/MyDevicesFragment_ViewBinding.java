/*
 * Binds the devices fragment's fields to views in an inflated layout, wires the add-device click,
 * and undoes both on unbind. The constructor looks up each view by resource id with ButterKnife's
 * required-view helpers, which throw if an id is missing or the view has the wrong type. unbind
 * may run only once, because it clears target first and a second call finds it null and throws.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;

public class MyDevicesFragment_ViewBinding implements Unbinder {
  private MyDevicesFragment target;
  /**
   * Kept apart from target.tvAddDevice so unbind can still remove the click listener after the
   * fragment's field has been nulled.
   */
  private View addDeviceView;

  public MyDevicesFragment_ViewBinding(MyDevicesFragment target, View source) {
    this.target = target;

    target.srlGetMyDevices = Utils.findRequiredViewAsType(source, R.id.srlGetMyDevices, "field 'srlGetMyDevices'", VerticalSwipeRefresh.class);
    target.rvMyDevices = Utils.findRequiredViewAsType(source, R.id.rvMyDevices, "field 'rvMyDevices'", RecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView, "field 'etSearchView'", EditText.class);
    target.rlSearchArea = Utils.findRequiredViewAsType(source, R.id.rlSearchArea, "field 'rlSearchArea'", RelativeLayout.class);
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    // Looked up as a plain View once so the same lookup serves both the typed field and the click
    // listener; the description string names both uses in any lookup error.
    View view = Utils.findRequiredView(source, R.id.tvAddDevice, "field 'tvAddDevice' and method 'onAddDeviceClicked'");
    target.tvAddDevice = Utils.castView(view, R.id.tvAddDevice, "field 'tvAddDevice'", TextView.class);
    addDeviceView = view;
    // ButterKnife's debouncing listener suppresses repeated clicks in quick succession before
    // forwarding to onAddDeviceClicked.
    addDeviceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onAddDeviceClicked(source);
      }
    });
    target.llActiveRequests = Utils.findRequiredViewAsType(source, R.id.llActiveRequests, "field 'llActiveRequests'", LinearLayout.class);
    target.rvActiveRequests = Utils.findRequiredViewAsType(source, R.id.rvActiveRequests, "field 'rvActiveRequests'", RecyclerView.class);
    target.llDevices = Utils.findRequiredViewAsType(source, R.id.llDevices, "field 'llDevices'", LinearLayout.class);
    target.tvMyDevicesTitle = Utils.findRequiredViewAsType(source, R.id.tvMyDevicesTitle, "field 'tvMyDevicesTitle'", TextView.class);
    target.tvEmptyState = Utils.findRequiredViewAsType(source, R.id.tvEmptyState, "field 'tvEmptyState'", TextView.class);
    target.llSearchModel = Utils.findRequiredViewAsType(source, R.id.llSearchModel, "field 'llSearchModel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, which is what marks
    // this binding as released.
    MyDevicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlGetMyDevices = null;
    target.rvMyDevices = null;
    target.llLoading = null;
    target.tvTitle = null;
    target.etSearchView = null;
    target.rlSearchArea = null;
    target.rlToolbar = null;
    target.tvAddDevice = null;
    target.llActiveRequests = null;
    target.rvActiveRequests = null;
    target.llDevices = null;
    target.tvMyDevicesTitle = null;
    target.tvEmptyState = null;
    target.llSearchModel = null;
    // The anonymous listener holds the fragment through target, so removing it drops that
    // reference from the view.
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
  }
}
