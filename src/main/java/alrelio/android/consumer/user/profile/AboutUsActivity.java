/*
 * Screen that shows ProfileFragmentAbout in its content frame under a toolbar with a cross-style
 * back icon. Closing it plays a slide-down exit animation.
 */
package alrelio.android.consumer.user.profile;

import android.os.Bundle;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.user.profile.about.ProfileFragmentAbout;
import alrelio.android.consumer.util.FragmentNavigator;

public class AboutUsActivity extends BaseActivity2 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);

		setupToolbar(getString(R.string.about_alrelio), 
				R.color.toolbar_text, R.color.toolbar, 
				R.drawable.ic_back_cross);
		// Adds the fragment only when the container is empty. After the activity is recreated, the
		// fragment manager has already restored the fragment, so adding it again would stack a
		// second copy.
		if (getSupportFragmentManager().findFragmentById(R.id.contentFrame) == null) {
			ProfileFragmentAbout profileFragmentAbout = new ProfileFragmentAbout();
	        FragmentNavigator.
	               replace(getSupportFragmentManager(), getContainerId(),
	                       profileFragmentAbout, false);
		}
	}

	@Override
	protected void inject(ScreenInjector injector) {
		injector.inject(this);
	}

   /**
    * The transition override runs after super, so it applies to the finish that super triggers.
    */
   @Override
   public void onBackPressed() {
       super.onBackPressed();
       overridePendingTransition(R.anim.stay, R.anim.slide_down_bottom);
   }

	/**
	 * No presenter is created for this screen.
	 */
	@Override
	protected BaseView2 createPresenter() {
		return null;
	}

	/**
	 * FragmentNavigator.replace in onCreate places the about fragment into this container.
	 */
	@Override
	protected int getContainerId() {
		return R.id.contentFrame;
	}

}
