/*
 * Runs a captcha check before crack-screen detection starts. onCreate hides the toolbar and starts
 * a Google captcha through CaptchaUtils. A successful token goes to the presenter together with
 * the device's Android ID. When the presenter's onTempConsumerLoaded callback arrives, it rewrites
 * the unique identifier inside the CrackDetectionParameters carried by the launching Intent and
 * hands over to CrackScreenIntroActivity. Every failure path closes the screen with finish.
 */
package alrelio.consumer.mirrortestsdk.sdkauth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import alrelio.consumer.mirrortestsdk.ActivityInjector;
import alrelio.consumer.mirrortestsdk.R;
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivityImp;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.crackdetection.intro.CrackScreenIntroActivity;
import alrelio.consumer.mirrortestsdk.crackdetection.models.CrackDetectionParameters;
import alrelio.consumer.mirrortestsdk.data.models.UniqueIdentifier;
import alrelio.consumer.mirrortestsdk.util.CaptchaUtils;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

public class CaptchaValidationActivity extends BaseActivityImp implements CaptchaContract.CaptchaView {

    CaptchaPresenter presenter;
    ReadDeviceUtils deviceUtils;

    /**
     * The extra key "CrackDetectionParameters" must match the key read back in
     * onTempConsumerLoaded, or the parameters come back null.
     */
    public static Intent getStartIntent(Context context, CrackDetectionParameters crackDetectionParameters) {
        Intent intent = new Intent(context, CaptchaValidationActivity.class);
        intent.putExtra("CrackDetectionParameters", crackDetectionParameters);
        return intent;
    }

    @Override
    protected void callDependencyInjector(BaseDependencyInjectorComponent baseInjector) {
        // The cast throws ClassCastException if the base component passed in is not an
        // ActivityInjector.
        injectComponent((ActivityInjector) baseInjector);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.serv_activity_diagnosis_selection;
    }

    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setVisibility(View.GONE);
        initView();
    }

    @Override
    public void initView() {
        startCaptcha();
    }

    /**
     * A missing Intent returns quietly, while a missing identifier or an empty unique key finishes
     * through onCaptchaRequestFailed. The new identifier keeps the original unique key and takes
     * consumerUniqueKey as its second part, falling back to consumerId as text: an empty key with
     * id 42 gives "42", and a null id gives "null".
     */
    @Override
    public void onTempConsumerLoaded(String consumerUniqueKey, Integer consumerId) {
        if (getIntent() == null) {
            return;
        }
        CrackDetectionParameters crackDetectionParameters = getIntent().getParcelableExtra("CrackDetectionParameters");
        if (crackDetectionParameters.getUniqueIdentifier() == null || TextUtils.isEmpty(crackDetectionParameters.getUniqueIdentifier().getUniqueKey())) {
            onCaptchaRequestFailed();
            return;

        }

        crackDetectionParameters.setUniqueIdentifier(new UniqueIdentifier(crackDetectionParameters.getUniqueIdentifier().getUniqueKey(),
                TextUtils.isEmpty(consumerUniqueKey) ? String.valueOf(consumerId) : consumerUniqueKey));
        startActivity(CrackScreenIntroActivity.createIntent(context, crackDetectionParameters));
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        // finish removes this screen from the back stack, so Back from the intro screen does not
        // reopen the captcha.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void startCaptcha() {
        // The lambda forwards the callback's success flag, token and error text unchanged to
        // onCaptchaResult.
        CaptchaUtils.callGoogleCaptcha(context, (success, token, error) -> {
            onCaptchaResult(success, token, error);
        });
    }

    /**
     * A valid result passes the captcha token and the Android ID to the presenter. Any other
     * result shows the error text as an error toast and closes the screen.
     */
    private void onCaptchaResult(boolean isValid, String captchaResponse, String error) {
        if (isValid) {
            presenter.fetchTempConsumer(captchaResponse, ReadDeviceUtils.getAndroidID(this));
        } else {
            showToastMessage(error, true);
            finish();
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog(getString(R.string.serv_processing), false);
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void showToastMessage(String message, boolean isErrorMessage) {
        alrelioToast(message, Toast.LENGTH_SHORT, isErrorMessage);
    }

    @Override
    public void onCaptchaRequestFailed() {
        finish();
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

}
