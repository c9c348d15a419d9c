package alrelio.android.consumer.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.user.login.LoginActivity;

/**
 * One onboarding page: a header and a sub header for its position. The last page (and every page
 * when skipping is allowed) continues to login, after marking onboarding as shown.
 */
public class OnboardingFragment extends BaseFragment2 {

    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.tvSubHeader)
    TextView tvSubHeader;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.tvSkip)
    TextView tvSkip;

    private int position;
    private boolean skippable;
    private int pageCount;
    private int onboardingType;

    /**
     * @param position       page index, from 0
     * @param skippable      shows "Skip" on every page that is not the last
     * @param pageCount      number of pages in the pager
     * @param onboardingType 1 selects the partner texts
     */
    public static OnboardingFragment newInstance(int position, boolean skippable, int pageCount, int onboardingType) {
        OnboardingFragment fragment = new OnboardingFragment();
        Bundle args = new Bundle();
        args.putInt("Position", position);
        args.putBoolean("Skippable", skippable);
        args.putInt("PageCount", pageCount);
        args.putInt("Type", onboardingType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        position = args.getInt("Position", 0);
        skippable = args.getBoolean("Skippable", false);
        pageCount = args.getInt("PageCount", 1);
        onboardingType = args.getInt("Type", 0);
        return inflater.inflate(R.layout.fragment_onboarding, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String[] headers = getResources().getStringArray(onboardingType == 1 ? R.array.onboarding_partner_headers : R.array.onboarding_headers);
        String[] subHeaders = getResources().getStringArray(onboardingType == 1 ? R.array.onboarding_partner_sub_headers : R.array.onboarding_sub_headers);
        // Texts repeat when there are more pages than texts.
        tvHeader.setText(headers[position % headers.length]);
        tvSubHeader.setText(subHeaders[position % subHeaders.length]);
        boolean lastPage = position >= pageCount - 1;
        btnContinue.setVisibility(lastPage ? View.VISIBLE : View.GONE);
        tvSkip.setVisibility(skippable && !lastPage ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btnContinue, R.id.tvSkip})
    public void onContinue(View view) {
        if (analytics != null) analytics.logClick(view, getScreenName(), screenName);
        // The splash reads this flag and does not show onboarding again.
        Hawk.put("isOnboardingShown", true);
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overrideTransition(R.anim.enter_from_right, R.anim.stay);
        finishActivity();
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected BaseView2 createPresenter() {
        return null;
    }
}
