/*
 * Shows the consumer's purchased plans in two tabs, active and cancelled, with pull-to-refresh.
 * setupViews asks the presenter for plans. When the presenter calls showPlans, the list is split
 * into activePlans and cancelledPlans, each tagged with a status label, and the pager is then
 * built once or refreshed. Each tab's SelectPlanFragment gets tab number 1 or 2 and this activity
 * as provider, and getEnrollmentPlans maps those numbers to the lists. The refreshing flag picks
 * between the progress dialog and the swipe spinner.
 */
package alrelio.android.consumer.enrollmentplans.plans;

import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.TabPagerAdapter;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;
import alrelio.android.consumer.data.models.EnrollmentPlanDetail;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanFragment;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PlanUtils;

public class EnrollmentPlanActivity extends BaseActivity
  implements SwipeRefreshLayout.OnRefreshListener,
  EnrollmentPlansContract.EnrollmentPlansView, SelectPlanFragment.EnrollmentPlanProvider {

  @BindView(R.id.viewpager)
  ViewPager2 viewPager;
  @BindView(R.id.tlPlanDetails)
  TabLayout tlPlanDetails;
  @BindView(R.id.srlGetPlans)
  VerticalSwipeRefresh srlGetPlans;
  /**
   * Must be assigned before onCreate reaches setupViews, which calls it at once;
   * EnrollmentPlanActivity_MembersInjector.injectPresenter assigns it.
   */
  EnrollmentPlansPresenter presenter;
  private TabPagerAdapter pagerAdapter;
  ArrayList<EnrollmentPlanDetail> activePlans;
  ArrayList<EnrollmentPlanDetail> cancelledPlans;
  private boolean refreshing;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_enrollment_plan);
    setupViews();
  }

  public void setupViews() {
    setupToolbar(getString(R.string.my_plan_toolbar),
      R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
    // refreshing is false by default, so this first load goes the progress-dialog path in
    // showLoading.
    presenter.loadPurchasedPlans(deviceInfo.getConsumerId());
    AppUtils.applyTabFont(context, tlPlanDetails);
    // Compact layouts get tab margins of 5, others 30.
    AppUtils.setTabMargins(tlPlanDetails, FeatureFlags.compactLayout ? 5 : 30);
    srlGetPlans.setOnRefreshListener(this);
    refreshing = false;
    srlGetPlans.setSize((getResources().getInteger(R.integer.swipeRefreshSize)));
    srlGetPlans.setProgressViewOffset(true, 0,
      getResources().getDimensionPixelSize(R.dimen.swipe_refresh_height));
  }

  @Override
  protected void injectDependencies(ScreenInjector injector) {
    injector.inject(this);
  }

  @Override
  protected BaseView2 getView() {
    return this;
  }

  private void setupViewPager() {
    // The adapter and both fragments are built only on the first non-null result; later loads,
    // such as refreshes, replace the lists and only call notifyDataSetChanged.
    if (pagerAdapter == null) {
      pagerAdapter = new TabPagerAdapter(this);

      // Tab number 1 here and 2 below are the keys getEnrollmentPlans switches on.
      SelectPlanFragment activatePlanFragment =
        SelectPlanFragment.newInstanceForTab(1,
          "MyPlans", "My Plan",
          getString(R.string.active_plan_error_message));
      activatePlanFragment.setEnrollmentPlanProvider(this);
      pagerAdapter.addFragment(activatePlanFragment,
        getString(R.string.activate_plan_tab));

      SelectPlanFragment cancelledPlanFragment =
        SelectPlanFragment.newInstanceForTab(2,
          "MyPlans", "My Plan",
          getString(R.string.cancelled_plan_error_message));
      cancelledPlanFragment.setEnrollmentPlanProvider(this);
      pagerAdapter.addFragment(cancelledPlanFragment,
        getString(R.string.cancelled_plan_tab));

      /**
       * set adapter to the view pager
       * set the current item to change the view pager item
       * assign that viewpager as this tablayout for proper display
       */
      viewPager.setAdapter(pagerAdapter);
      viewPager.setCurrentItem(0);
      // configureTab reads titles from pagerAdapter, which is already assigned at this point, so
      // its null check does not skip these tabs.
      new TabLayoutMediator(tlPlanDetails, viewPager, this::configureTab).attach();
      // On the first build this dismisses the progress dialog, or during a refresh stops the swipe
      // spinner through showNoNetwork.
      hideLoading();
    } else {
      pagerAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Helper method of setupViewPager
   * sets tab title
   *
   * @param tab tablayout tab
   * @param position position of tab
   */
  private void configureTab(TabLayout.Tab tab, int position) {
    if (pagerAdapter != null) {
      tab.setText(pagerAdapter.getTitle(position));
    }
  }

  @Override
  public void showLoading() {
    // While a swipe refresh runs, its own spinner shows progress, so no dialog is opened.
    if(!refreshing) showProgressDialog(getString(R.string.processing), false);
  }

  @Override
  public void hideLoading() {
    // During a refresh no dialog was shown, so the swipe spinner is stopped and the flag reset
    // through showNoNetwork instead.
    if(!refreshing) dismissProgressDialog();
    else showNoNetwork();
  }

  @Override
  public void showMessage(String message, boolean typeSuccess) {
    displayMessage(message, 0, typeSuccess);
  }

  @Override
  public void showPlans(ArrayList<EnrollmentPlanDetail> planDetails) {
    // A null list changes nothing and leaves earlier lists and tabs in place.
    if(planDetails == null) return;
    // Both lists are rebuilt and tagged with their status label before setupViewPager runs, so the
    // tabs see the new data.
    activePlans = PlanUtils.filterActiveEnrollments(planDetails);
    PlanUtils.setFeStatus(activePlans, getString(R.string.sold_plan_status_active));
    cancelledPlans = PlanUtils.filterPendingEnrollments(planDetails);
    PlanUtils.setFeStatus(cancelledPlans, getString(R.string.sold_plan_status_cancelled));

    setupViewPager();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
  }

  @Override
  public void onRefresh() {
    // Set before the load so showLoading and hideLoading take the refresh path.
    refreshing = true;
    presenter.loadPurchasedPlans(deviceInfo.getConsumerId());
  }

  @Override
  public void showNoNetwork() {
    if (srlGetPlans.isRefreshing()) {
      srlGetPlans.setRefreshing(false);
    }
    // Reset here so later loads outside a swipe show the dialog again.
    refreshing = false;
  }

  // 1 = active plans tab, 2 = cancelled plans tab
  @Override
  public ArrayList<EnrollmentPlanDetail> getEnrollmentPlans(int enrollmentStatus) {
    // Any other number returns null, and both cases return null before the first showPlans.
    switch (enrollmentStatus) {
      case 1: return activePlans;
      case 2 : return cancelledPlans;
      default: return null;
    }
  }
}
