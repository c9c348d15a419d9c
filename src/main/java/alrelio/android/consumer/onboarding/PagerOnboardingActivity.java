/*
 * Shows a ViewPager2 whose pages are OnboardingFragments built by PagesAdapter. pageCount is set
 * in onCreate before the adapter is attached. The adapter reads it for its item count, and each
 * page reads it to tell whether it is the last one. Every page is created skippable and with type
 * 0, so the default texts are used.
 */
package alrelio.android.consumer.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;

/**
 * Onboarding as plain swipeable pages (no parallax background). "Type" is the number of pages
 * (3 by default), "Page" the page shown first. Each page is an OnboardingFragment that may be
 * skipped; the last one continues to login.
 */
public class PagerOnboardingActivity extends BaseActivity {

    @BindView(R.id.vpPagerOnboarding)
    ViewPager2 vpPagerOnboarding;

    /**
     * The default, which onCreate replaces before the adapter reads it.
     */
    private int pageCount = 3;

    public static Intent createIntent(int onboardingType, int startPage, Context context) {
        Intent intent = new Intent(context, PagerOnboardingActivity.class);
        intent.putExtra("Type", onboardingType);
        intent.putExtra("Page", startPage);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_onboarding);
        // Hides the base toolbar, so the pages fill the screen.
        baseToolbar.setVisibility(View.GONE);
        // The "Type" extra is used as the page count. It is raised to at least 1, so 0 or a
        // negative value still shows one page.
        pageCount = Math.max(1, getIntent().getIntExtra("Type", 3));
        vpPagerOnboarding.setAdapter(new PagesAdapter(this));
        // The start page is capped at the last page: "Page" 5 with 3 pages opens page index 2.
        // Passing false turns off smooth scrolling, so that page opens directly.
        vpPagerOnboarding.setCurrentItem(Math.min(getIntent().getIntExtra("Page", 0), pageCount - 1), false);
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected String getScreenName() {
        return "Onboarding";
    }

    private class PagesAdapter extends FragmentStateAdapter {
        PagesAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Each page gets its position, skipping allowed, the shared page count and type 0.
            return OnboardingFragment.newInstance(position, true, pageCount, 0);
        }

        @Override
        public int getItemCount() {
            return pageCount;
        }
    }
}
