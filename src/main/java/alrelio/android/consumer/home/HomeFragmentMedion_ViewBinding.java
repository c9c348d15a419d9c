/*
 * Looks up each view the home fragment needs in the inflated layout, stores it in the fragment's
 * matching field, and wires the about-us image's click to navigateToAboutUsActivity. unbind
 * reverses this: it clears every field and the click listener, and a second call fails.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;

public class HomeFragmentMedion_ViewBinding implements Unbinder {
  private HomeFragmentMedion target;

  private View aboutUsView;

  /**
   * Each lookup fails at once if the id is missing or the view has the wrong type, so a layout
   * change shows up when the binding is created rather than later as a null field.
   */
  public HomeFragmentMedion_ViewBinding(final HomeFragmentMedion target, View source) {
    this.target = target;

    View view;
    target.srlGetHomePage = Utils.findRequiredViewAsType(source, R.id.srlGetHomePage, "field 'srlGetHomePage'", VerticalSwipeRefresh.class);
    target.rlHomeBanner = Utils.findRequiredViewAsType(source, R.id.rlHomeBanner, "field 'rlHomeBanner'", RelativeLayout.class);
    target.vpHomebanner = Utils.findRequiredViewAsType(source, R.id.vpHomeBanner, "field 'vpHomebanner'", ViewPager.class);
    target.rvActions = Utils.findRequiredViewAsType(source, R.id.rvActions, "field 'rvActions'", RecyclerView.class);
    target.llTrackService = Utils.findRequiredViewAsType(source, R.id.llTrackService, "field 'llTrackService'", LinearLayout.class);
    target.rvTrackService = Utils.findRequiredViewAsType(source, R.id.rvTrackService, "field 'rvTrackService'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAboutUs, "field 'ivAboutUs' and method 'navigateToAboutUsActivity'");
    target.ivAboutUs = Utils.castView(view, R.id.ivAboutUs, "field 'ivAboutUs'", ImageView.class);
    aboutUsView = view;
    // The debouncing listener absorbs rapid repeat taps, so one burst of taps opens the About Us
    // screen once.
    aboutUsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToAboutUsActivity();
      }
    });
    target.tvHomeToolbar = Utils.findRequiredViewAsType(source, R.id.tvHomeToolbar, "field 'tvHomeToolbar'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tvAppVersion, "field 'tvAppVersion'", TextView.class);
    target.nsvHomeFragment = Utils.findRequiredViewAsType(source, R.id.nsvHomeFragment, "field 'nsvHomeFragment'", NestedScrollView.class);
  }

  /**
   * target is nulled first so a repeated unbind hits the IllegalStateException instead of clearing
   * twice.
   */
  @Override
  public void unbind() {
    HomeFragmentMedion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlGetHomePage = null;
    target.rlHomeBanner = null;
    target.vpHomebanner = null;
    target.rvActions = null;
    target.llTrackService = null;
    target.rvTrackService = null;
    target.ivAboutUs = null;
    target.tvHomeToolbar = null;
    target.tvAppVersion = null;
    target.nsvHomeFragment = null;

    // Removing the listener drops its reference to the fragment, so the view no longer keeps the
    // fragment alive.
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
