/*
 * Profile screen built as swipeable pages in a ViewPager2, with a TabLayout kept in step by
 * TabLayoutMediator. setupTabs picks the pages from a trial check and from a stored "appConfig"
 * entry, then sets the adapter. onViewCreated then attaches the mediator, styles the tabs and
 * colours the toolbar and status bar according to the build flags. Page changes hide the keyboard
 * and send a screen-view event chosen by matching the tab title.
 */
package alrelio.android.consumer.user.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.TabPagerAdapter;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAbout;
import alrelio.android.consumer.user.profile.documents.ProfileFragmentDocuments;
import alrelio.android.consumer.user.profile.general.ProfileFragmentGeneral;
import alrelio.android.consumer.user.profile.places.ProfileFragmentPlaces;
import alrelio.android.consumer.user.profile.settings.ProfileFragmentSettings;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FeatureFlagChecks;
import alrelio.android.consumer.util.UiHelpersKt;

public class ProfileFragment extends BaseFragment2 {
	@BindView(R.id.viewpager)
	ViewPager2 viewPager;
	@BindView(R.id.tabs)
	TabLayout tabLayout;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tvNameToolbar)
	TextView tvNameToolbar;

	TabPagerAdapter adapter;

	/**
	 * Stores the given value in the arguments under the key "flow".
	 */
	public static ProfileFragment newInstance(String offerId) {
		ProfileFragment f = new ProfileFragment();
		Bundle args = new Bundle();
		args.putString("flow", offerId);
		f.setArguments(args);
		return f;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_profile, container, false);
	}

	@Override
	protected void inject(ScreenInjector injector) {
		injector.inject(this);
	}

	/**
	 * setupTabs must run before the mediator is attached: TabLayoutMediator.attach throws
	 * IllegalStateException if the ViewPager2 has no adapter yet.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupTabs();
		new TabLayoutMediator(tabLayout, viewPager, (tab, position)-> setTabTitle(tab, position)).attach();
		AppUtils.applyTabFont(context, tabLayout);
		// Left tab margin in dp: 30 by default, or 5 when compactTabs is on.
		int leftMarginInDp = 30;
		if (FeatureFlags.compactTabs) {
			leftMarginInDp = 5;
		}
		AppUtils.setTabMargins(tabLayout, leftMarginInDp);

		// For any of these build types, the toolbar, its title and the status bar turn white and
		// the title uses the general text colour. Other builds only set the status bar colour.
		if (FeatureFlags.partnerBuild || FeatureFlags.brandBuild || FeatureFlags.oemBuild
				|| FeatureFlags.retailBuild || FeatureFlags.carrierBuild ||
				FeatureFlags.insurerBuild || FeatureFlags.enterpriseBuild) {
			toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
			tvNameToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
			tvNameToolbar.setTextColor(ContextCompat.getColor(context, R.color.general_text));
			UiHelpersKt.applyStatusBarColor(ContextCompat.getColor(context, R.color.white), getActivity());
		} else {
			UiHelpersKt.applyStatusBarColor(ContextCompat.getColor(context, R.color.status_bar_color), getActivity());
		}

	}

	/**
	 * Called by the mediator for each tab. If the adapter is not set, the tab is left without a
	 * title.
	 */
	private void setTabTitle(TabLayout.Tab tab, int position) {
		if (adapter != null) {
			tab.setText(adapter.getPageTitle(position));
		}
	}

	/**
	 * Page order is General, Places, Documents (only when not on a trial), Settings, then an
	 * optional brand About page, then the standard About page.
	 */
	private void setupTabs() {
		adapter = new TabPagerAdapter(this);
		adapter.addFragment(new ProfileFragmentGeneral(), getString(R.string.general_tab));
		adapter.addFragment(new ProfileFragmentPlaces(), getString(R.string.places_tab));
		if(FeatureFlagChecks.isNotTrial()) {
			adapter.addFragment(new ProfileFragmentDocuments(), getString(R.string.documents_tab));
		}
		adapter.addFragment(new ProfileFragmentSettings(), getString(R.string.settings_tab));

		// Stays false unless a stored config with brandConnect sets it. With no config, the
		// standard About tab is always added.
		boolean hideNormalAboutTab = false;
		Config appConfig = Hawk.get("appConfig", null);
		// The brand About page is added only when its title is non-empty. Its "show only brand"
		// flag still applies when the title is empty: if that flag is true, no About page appears
		// at all.
		if (appConfig != null && appConfig.getBrandConnect() != null) {
			String tabTitle = appConfig.getBrandConnect().getAboutBrandTitle();
			hideNormalAboutTab = appConfig.getBrandConnect().isShowOnlyAboutBrand();
			if (!TextUtils.isEmpty(tabTitle)) {
				String content = appConfig.getBrandConnect().getAboutBrand();
				java.util.ArrayList<alrelio.android.consumer.data.models.AboutUsInfoItem> info = appConfig.getBrandConnect().getInfo();
				adapter.addFragment(ProfileFragmentAbout.newInstance(content, info, hideNormalAboutTab), tabTitle);
			}
		}
		if (!hideNormalAboutTab) {
			adapter.addFragment(new ProfileFragmentAbout(), getString(R.string.about_alrelio_tab));
		}

		// Setting the limit to the page count keeps every page alive while the user swipes, so the
		// pages keep their state.
		viewPager.setOffscreenPageLimit(adapter.getItemCount());
		viewPager.setAdapter(adapter);
		// Records the General view for the first page shown.
		if (viewPager.getCurrentItem() == 0) {
			analytics.trackScreenView("Profile - General", screenName, null, null);
		}
		viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				hideKeyboard();

				// Pages are told apart by title text, so a title that matches none of these
				// strings, such as a brand tab title, sends no event.
				String tabName = adapter.getPageTitle(position).toString();
				if (tabName.equals(getString(R.string.general_tab))) {
					analytics.trackScreenView("Profile - General", screenName, null, null);
				} else if (tabName.equals(getString(R.string.places_tab))) {
					analytics.trackScreenView("Profile - Address", screenName, null, null);
				} else if (tabName.equals(getString(R.string.documents_tab))) {
					analytics.trackScreenView("Profile - Documents", screenName, null, null);
				} else if (tabName.equals(getString(R.string.settings_tab))) {
					analytics.trackScreenView("Profile - Settings", screenName, null, null);
				} else if (tabName.equals(getString(R.string.about_alrelio))) {
					analytics.trackScreenView("Profile – About Acme", screenName, null, null);
				}
			}

			@Override
			public void onPageScrollStateChanged(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

		});
	}

	@Override
	protected BaseView2 createPresenter() {
		return null;
	}

	/**
	 * When the base class gives no animation but a resource ID was requested, this loads that
	 * animation directly.
	 */
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {

		Animation anim = super.onCreateAnimation(transit, enter, nextAnim);

		// Fall back to the requested animation resource when none was created.
		if (anim == null && nextAnim != 0) {
			anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
		}

		// While an animation is present, the view is drawn on a hardware layer. The attached
		// listener does nothing.
		if (anim != null) {
			getView().setLayerType(View.LAYER_TYPE_HARDWARE, null);
			anim.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationStart(Animation animation) {
				}

			});
		}
		return anim;
	}
}
