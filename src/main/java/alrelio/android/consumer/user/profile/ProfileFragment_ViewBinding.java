/*
 * ButterKnife binding for ProfileFragment. It looks up the pager, tabs, toolbar and title views by
 * ID and stores them in the fragment's fields, and unbind clears those fields again.
 */
package alrelio.android.consumer.user.profile;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import alrelio.android.consumer.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * findRequiredViewAsType throws if a view ID is missing from the layout or has a different type,
   * naming the field in the message.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNameToolbar = Utils.findRequiredViewAsType(source, R.id.tvNameToolbar, "field 'tvNameToolbar'", TextView.class);
  }

  /**
   * Clears the target first, so a second call throws IllegalStateException instead of clearing the
   * fields again. The fragment must not use these views after this call.
   */
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.tvNameToolbar = null;
  }
}
