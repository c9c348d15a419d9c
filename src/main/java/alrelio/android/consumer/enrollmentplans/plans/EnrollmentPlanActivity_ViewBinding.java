/*
 * Connects EnrollmentPlanActivity's pager, tab layout and swipe-refresh views to views found by
 * id, after BaseActivity_ViewBinding has bound the base activity's views. Each lookup throws if
 * its id is missing or the view there has another type.
 */
package alrelio.android.consumer.enrollmentplans.plans;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;

public class EnrollmentPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EnrollmentPlanActivity target;

  public EnrollmentPlanActivity_ViewBinding(EnrollmentPlanActivity target) {
    // With no source given, the window's decor view is searched, so the content view must already
    // be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public EnrollmentPlanActivity_ViewBinding(EnrollmentPlanActivity target, View source) {
    // The base binding runs first, so the inherited view fields are set before this activity's
    // own.
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.tlPlanDetails = Utils.findRequiredViewAsType(source, R.id.tlPlanDetails, "field 'tlPlanDetails'", TabLayout.class);
    target.srlGetPlans = Utils.findRequiredViewAsType(source, R.id.srlGetPlans, "field 'srlGetPlans'",
        VerticalSwipeRefresh.class);
  }
}
