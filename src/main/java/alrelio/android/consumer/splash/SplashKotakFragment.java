/*
 * Shows a splash layout with two buttons, both of which log the click to analytics and then hand
 * off to OnboardingActivity. Next builds its intent through OnboardingActivity.createIntent with
 * the argument 1, while Later uses a plain intent. After either one, finishActivity runs. No
 * presenter is created for this screen, so all its behaviour lives in the two click handlers.
 */
package alrelio.android.consumer.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.onboarding.OnboardingActivity;

public class SplashKotakFragment extends BaseFragment2 {

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_splash_kotak, viewGroup, false);
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The ViewBinding class wires this method to btnNext through a debouncing listener. Order:
     * log, start onboarding, apply the enter_from_right/stay transition, then finish.
     */
    @OnClick(R.id.btnNext)
    public void onNext(View view) {
        analytics.logClick(view, getScreenName(), screenName);
        Intent intent = OnboardingActivity.createIntent(1, context);
        // SINGLE_TOP reuses an OnboardingActivity that is already on top of the stack instead of
        // creating a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overrideTransition(R.anim.enter_from_right, R.anim.stay);
        finishActivity();
    }

    /**
     * Same hand-off as onNext, but it builds a bare intent to OnboardingActivity rather than using
     * createIntent(1, context).
     */
    @OnClick(R.id.tvLater)
    public void onClickLater(View view) {
        analytics.logClick(view, getScreenName(), screenName);
        Intent intent = new Intent(getActivity(), OnboardingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overrideTransition(R.anim.enter_from_right, R.anim.stay);
        finishActivity();
    }

    /**
     * Returns null instead of a presenter object.
     */
    @Override
    protected BaseView2 createPresenter() {
        return null;
    }
}
