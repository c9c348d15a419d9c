/*
 * Fills the activity's annotated view fields by looking up each id in a root view and storing the
 * cast result on the activity, after the base class constructor has run.
 */
package alrelio.android.consumer.onboarding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import alrelio.android.consumer.R;
import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class OnboardingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnboardingActivity activity;

  public OnboardingActivity_ViewBinding(OnboardingActivity activity) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  public OnboardingActivity_ViewBinding(OnboardingActivity activity, View view) {
    super(activity, view);

    this.activity = activity;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, instead of leaving the field null.
    activity.vpOnboarding = Utils.findRequiredViewAsType(view, R.id.vpOnboarding, "field 'vpOnboarding'", ViewPager2.class);
    activity.svOnboarding = Utils.findRequiredViewAsType(view, R.id.svOnboarding, "field 'svOnboarding'", HorizontalScrollView.class);
    activity.ivOnboardingBackground = Utils.findRequiredViewAsType(view, R.id.ivOnboardingBackground, "field 'ivOnboardingBackground'", ImageView.class);
    activity.clpbOnBoardingProgress = Utils.findRequiredViewAsType(view, R.id.clpbOnBoardingProgress, "field 'clpbOnBoardingProgress'", ContentLoadingProgressBar.class);
    activity.rvCircleIndicator = Utils.findRequiredViewAsType(view, R.id.rvCircleIndicator, "field 'rvCircleIndicator'", RecyclerView.class);
  }
}
