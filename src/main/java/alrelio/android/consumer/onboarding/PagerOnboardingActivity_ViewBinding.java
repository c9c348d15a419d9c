/*
 * Binds the pager onto the activity after the base class binds its own views. unbind clears the
 * pager field, then lets the base class clear the rest.
 */
package alrelio.android.consumer.onboarding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Butter Knife binding: the base toolbar and the pager.
 */
public class PagerOnboardingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PagerOnboardingActivity target;

  public PagerOnboardingActivity_ViewBinding(PagerOnboardingActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public PagerOnboardingActivity_ViewBinding(PagerOnboardingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.vpPagerOnboarding = Utils.findRequiredViewAsType(source, R.id.vpPagerOnboarding, "field 'vpPagerOnboarding'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    PagerOnboardingActivity target = this.target;
    // A second unbind throws, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPagerOnboarding = null;

    super.unbind();
  }
}
