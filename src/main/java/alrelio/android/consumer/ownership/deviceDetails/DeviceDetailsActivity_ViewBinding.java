/*
 * Looks up DeviceDetailsActivity's views by id, stores them in its package-private fields and
 * wires three click targets to editDeviceDetails, showDeleteBottomSheet and back. Every lookup is
 * required and fails when an id is missing, so binding must happen after the layout exists.
 * BaseActivity_ViewBinding binds its own views first, through the super call.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class DeviceDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DeviceDetailsActivity target;

  private View popUpMenuView;

  private View deleteDeviceView;

  private View backButtonView;

  public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailsActivity_ViewBinding(DeviceDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each string names the field in the error raised when that id is missing or has the wrong
    // type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.tlProductDetails = Utils.findRequiredViewAsType(source, R.id.tlProductDetails, "field 'tlProductDetails'", TabLayout.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.ivProductImage, "field 'ivProductImage'", ImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvBrandName, "field 'tvBrandName'", TextView.class);
    target.tvInRepair = Utils.findRequiredViewAsType(source, R.id.tvInRepair, "field 'tvInRepair'", TextView.class);
    // One view serves as both the ivPopUpMenu field and the editDeviceDetails click target;
    // DebouncingOnClickListener ignores repeat taps that arrive before the first is handled.
    View view = Utils.findRequiredView(source, R.id.ivPopUpMenu, "field 'ivPopUpMenu' and method 'editDeviceDetails'");
    target.ivPopUpMenu = Utils.castView(view, R.id.ivPopUpMenu, "field 'ivPopUpMenu'", ImageView.class);
    popUpMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editDeviceDetails(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDeleteDevice, "field 'tvDeleteDevice' and method 'showDeleteBottomSheet'");
    target.tvDeleteDevice = Utils.castView(view, R.id.tvDeleteDevice, "field 'tvDeleteDevice'", TextView.class);
    deleteDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDeleteBottomSheet(v);
      }
    });
    target.llDeleteItemsContainer = Utils.findRequiredViewAsType(source, R.id.llDeleteItemsContainer, "field 'llDeleteItemsContainer'", LinearLayout.class);
    // The back button is bound for its click only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'back'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }
}
