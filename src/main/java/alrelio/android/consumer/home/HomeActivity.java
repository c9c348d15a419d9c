package alrelio.android.consumer.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.di.HomeModule;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.ItemClickListener;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.webView.WebFragment;
import alrelio.android.consumer.home.inbox.InboxFragment;
import alrelio.android.consumer.ownership.mydevices.MyDevicesFragment;
import alrelio.android.consumer.user.profile.ProfileFragment;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.FragmentNavigator;

public class HomeActivity extends BaseActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener,
                ItemClickListener,
                HomeContract.ActivationView {

    @BindView(R.id.bottomNav) BottomNavigationView bottomNav;
    @BindView(R.id.home_container) FrameLayout homeContainer;
    HomePresenter presenter;

    private FragmentManager fragmentManager;
    private int selectedNavId = 0;

    WebFragment firstWebFragment;
    WebFragment secondWebFragment;
    WebFragment webFragment;
    private int badgeTabIndex = -1;

    @Override
    protected String getScreenName() {
        return "Home";
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("flow", "Home");
        // This clears any existing task, so HomeActivity becomes the only activity in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent createIntentWithFragment(Context context, int fragId) {
        Intent intent = createIntent(context);
        Bundle bundle = new Bundle();
        bundle.putInt("fragId", fragId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected BaseView2 getView() {
        return this;
    }

    @Override
    protected void setupComponent(ScreenInjector screenInjector) {
        HomeComponentImpl.builder()
                .setActivityModule(new HomeModule(this))
                .setComponent(activityComponent)
                .build()
                .injectActivity(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_home);
        baseToolbar.setVisibility(View.GONE);
        this.fragmentManager = getSupportFragmentManager();
        bottomNav.setOnNavigationItemSelectedListener(this);
        // A value of -1 turns the badge off, because showNotificationCount returns early for it.
        // Otherwise the value is the child index of the bottom-nav item that gets the badge.
        badgeTabIndex = FeatureFlags.webBasedTabs? -1 : 2;

        if (FeatureFlags.brandedNavIcons || FeatureFlags.partnerNavIcons || FeatureFlags.customNavIcons) {
            bottomNav.setItemIconTintList(null);
            bottomNav.getMenu().findItem(R.id.navHome).setIcon(ContextCompat.getDrawable(context, R.drawable.selector_bottom_nav_home));
            bottomNav.getMenu().findItem(R.id.navMyDevices).setIcon(ContextCompat.getDrawable(context, R.drawable.selector_bottom_nav_devices));
            bottomNav.getMenu().findItem(R.id.navInbox).setIcon(ContextCompat.getDrawable(context, R.drawable.selector_bottom_nav_inbox));
            bottomNav.getMenu().findItem(R.id.navProfile).setIcon(ContextCompat.getDrawable(context, R.drawable.selector_bottom_nav_profile));
        } else if (FeatureFlags.singularDeviceTab) {
            bottomNav.getMenu().findItem(R.id.navMyDevices).setTitle(R.string.my_device_navigation);
        } else if (FeatureFlags.webBasedTabs) {
            bottomNav.getMenu().removeItem(R.id.navInbox);
        }
        // This fires onNavigationItemSelected, which loads the first fragment. selectedNavId
        // starts at 0, so the duplicate-selection check there does not skip this call.
        bottomNav.setSelectedItemId(getFragmentIdExtra());
    }

    private int getFragmentIdExtra() {
        // The value must be a bottom-nav menu item id. When the extra is absent, the home tab is
        // used.
        return getIntent().getIntExtra("fragId", R.id.navHome);
    }

    /**
     * Pass setOnly as true when navigating from code, such as on back press. User taps get their
     * checked state from the listener returning true.
     */
    private void selectNavItem(int navId, boolean setOnly) {
        selectedNavId = navId;
        if (setOnly) {
            bottomNav.getMenu().findItem(navId).setChecked(true);
        }
        switch (navId) {
            case R.id.navHome:
                replaceFragment(FeatureFlags.webBasedTabs? HomeFragmentMedion.newInstance() : HomeFragment.newInstance());
                break;
            case R.id.navMyDevices:
                if(FeatureFlags.webBasedTabs){
                    runAction(this::loadWebPageOne, null);
                }else {
                    replaceFragment(MyDevicesFragment.newInstance("", 3, "HomeActivity", "Home"));
                }
                break;
            case R.id.navInbox:
                replaceFragment(InboxFragment.newInstance("Read Notification"));
                break;
            case R.id.navProfile:
                if(FeatureFlags.webBasedTabs){
                    runAction(this::loadWebPageTwo, null);
                }else{
                    replaceFragment(ProfileFragment.newInstance("User Profile"));
                }

                break;
        }
    }

    private void loadWebPageOne() {
        // The new instance is kept in a field so onBackPressed can compare it with the fragment in
        // the container.
        firstWebFragment = WebFragment.newInstance(AppConfigHelper.getActionLink(18), "", false, false, false, false, false);
        replaceFragment(firstWebFragment);
    }
    private void loadWebPageTwo() {
        secondWebFragment = WebFragment.newInstance(AppConfigHelper.getActionLink(17), "", false, false, false, false, false);
        replaceFragment(secondWebFragment);
    }

    @Override
    protected void onPause() {
        // The presenter is disposed on every pause, not only when the activity is destroyed.
        presenter.dispose();
        super.onPause();
    }

    @Override
    public void onItemClick(View view, Object data) {
        // Only String data opens a web page; any other click payload is ignored. The Home item is
        // then unchecked because the page is not one of the tabs.
        if (data instanceof String) {
            webFragment = WebFragment.newInstance((String) data, "", false, false, false, false, false);
            FragmentNavigator.switchFragment(fragmentManager, getHomeContainerId(), webFragment, false);
            uncheckNavItem(R.id.navHome);
            selectedNavId = 0;
        }
    }

    private void uncheckNavItem(int itemId) {
        bottomNav.getMenu().findItem(itemId).setChecked(false);
    }

    @Override
    public void onBackPressed() {
        // Back behaviour depends on the current fragment. On the home fragment, the default back
        // handling runs. In a tracked web fragment with history, the page goes back one step. In
        // any other case, the app returns to the home tab.
        Fragment fragment = fragmentManager.findFragmentById(R.id.home_container);
        if(FeatureFlags.webBasedTabs) {
            if (fragment instanceof HomeFragmentMedion)
                super.onBackPressed();
            else if (fragment == webFragment && webFragment.getWebView() != null && webFragment.getWebView().canGoBack())
                webFragment.getWebView().goBack();
            else if (fragment == firstWebFragment && firstWebFragment.getWebView() != null && firstWebFragment.getWebView().canGoBack())
                firstWebFragment.getWebView().goBack();
            else if (fragment == secondWebFragment && secondWebFragment.getWebView() != null && secondWebFragment.getWebView().canGoBack())
                secondWebFragment.getWebView().goBack();
            else {
                FragmentNavigator.switchFragment(fragmentManager, getHomeContainerId(), HomeFragmentMedion.newInstance(), false);
                // Switching the fragment from code does not go through the nav listener, so the
                // Home item is checked and selectedNavId is reset here.
                selectNavItem(R.id.navHome, true);
            }
        }else {
            if (fragment instanceof HomeFragment) {
                super.onBackPressed();
            } else {
                FragmentNavigator.switchFragment(fragmentManager, getHomeContainerId(), HomeFragment.newInstance(), false);
                selectNavItem(R.id.navHome, true);
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Reselecting the current tab returns false, so nothing is reloaded and no click is
        // tracked.
        if (selectedNavId == item.getItemId()) return false;
        analytics.trackClick(item.getActionView(), getScreenName(), getScreenName());
        switch (item.getItemId()) {
            case R.id.navHome:
                selectNavItem(R.id.navHome, false);
                return true;
            case R.id.navMyDevices:
                selectNavItem(R.id.navMyDevices, false);
                return true;
            case R.id.navInbox:
                selectNavItem(R.id.navInbox, false);
                return true;
            case R.id.navProfile:
                selectNavItem(R.id.navProfile, false);
                return true;
            default:
                return false;
        }
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(getHomeContainerId(), fragment);
        transaction.commit();
    }

    @Override
    public void showMessage(String message, boolean useActivityContext) {
    }

    protected void onAppError(ScreenInjector injector) {
    }

    @Override
    public void showNotificationCount(int count) {
        if (badgeTabIndex == -1) return;

        // This assumes the first child of the BottomNavigationView is its menu view, with one item
        // view per menu entry.
        BottomNavigationMenuView bottomNavMenuView = (BottomNavigationMenuView) bottomNav.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomNavMenuView.getChildAt(badgeTabIndex);
        TextView notificationTextView = itemView.findViewById(R.id.tvNotificationCount);

        if(count > 0) {
            // The badge is inflated on the first positive count and reused after that. With
            // attachToRoot set to true, inflate returns itemView, which now contains the badge.
            if(notificationTextView == null) {
                View v = getLayoutInflater().inflate(R.layout.layout_notification_badge, itemView, true);
                notificationTextView = v.findViewById(R.id.tvNotificationCount);
            }
            notificationTextView.setVisibility(View.VISIBLE);
            // Counts above 999 are shown as "999+"
            String text = count > 999? String.format("%s+", 999) : String.valueOf(count);
            notificationTextView.setText(text);
        } else if(notificationTextView != null) {
            notificationTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public void setActivityListener(BasePresenter presenter) {
        // Only a HomePresenter gets this activity attached as its view.
        if (presenter instanceof HomePresenter) {
            ((HomePresenter) presenter).handleItemClick(this);
        }
    }

    private int getHomeContainerId() {
        return R.id.home_container;
    }
}
