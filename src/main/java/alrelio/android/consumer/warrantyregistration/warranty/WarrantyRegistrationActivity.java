/*
 * Screen where the user registers the device's warranty. The button hands the work to the
 * presenter, which drives loading and completion through the view callbacks. On completion the
 * screen opens the splash and finishes itself.
 */
package alrelio.android.consumer.warrantyregistration.warranty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.splash.SplashActivity;

/**
 * First-boot warranty registration: the user registers the device's warranty, the boot data is
 * posted, and the app goes on to the splash, which now lets the user through.
 */
public class WarrantyRegistrationActivity extends BaseActivity implements WarrantyRegistrationPresenter.WarrantyRegistrationView {

    @BindView(R.id.tvWarrantyRegistrationTitle)
    TextView tvWarrantyRegistrationTitle;
    @BindView(R.id.tvWarrantyRegistrationMessage)
    TextView tvWarrantyRegistrationMessage;
    @BindView(R.id.btnRegisterWarranty)
    Button btnRegisterWarranty;

    /**
     * Neither field is assigned in this class. The presenter must be set before the button is
     * clicked, or onRegisterClicked throws NullPointerException.
     */
    WarrantyRegistrationPresenter presenter;
    Picasso picasso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warranty_registration);
        // baseToolbar comes from BaseActivity and is hidden so this screen shows without it.
        baseToolbar.setVisibility(View.GONE);
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected String getScreenName() {
        return "Warranty Registration";
    }

    @OnClick(R.id.btnRegisterWarranty)
    public void onRegisterClicked() {
        presenter.registerWarranty();
    }

    @Override
    public void onWarrantyRegistered() {
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TOP removes any activities above an existing splash in the task, and finish()
        // removes this screen, so Back cannot return to registration.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoading() {
        showProgress(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }
}
