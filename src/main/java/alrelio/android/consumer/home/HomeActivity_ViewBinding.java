package alrelio.android.consumer.home;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import butterknife.internal.Utils;
import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeActivity activity;

  public HomeActivity_ViewBinding(HomeActivity activity) {
    // The window's decor view is used as the root for view lookups.
    this(activity, activity.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity activity, View source) {
    super(activity, source);
    this.activity = activity;
    // Both views are required, so binding fails if the layout lacks either id or the view has
    // another type.
    activity.bottomNav = Utils.findRequiredViewAsType(source, R.id.bottomNav, "field 'bottomNav'", BottomNavigationView.class);
    activity.homeContainer = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'homeContainer'", FrameLayout.class);
  }
}
