/*
 * Goes straight into the captcha on create. initView asks CaptchaUtils for a captcha, and its
 * callback, onCaptchaResult, either sends the token and the device's Android ID to the presenter
 * or shows the error and closes. The presenter reports back through showResult, which updates the
 * feature parameter from the intent and starts DiagnosisStartActivity with the same diagnosis type
 * before closing this screen. The screen reuses the start screen's layout with the toolbar hidden.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import alrelio.consumer.diagnosissdk.DiagnosisActivityComponent;
import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.activitydi.BaseDiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.check.TempConsumerPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.contract.DiagnosisContract;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.data.models.UniqueIdentifier;
import alrelio.consumer.mirrortestsdk.util.CaptchaUtils;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

/**
 * Reached instead of DiagnosisStartActivity when the client key check fails: the user solves a
 * captcha, TempConsumerPresenter turns the token into a temporary consumer (TempConsumer/initialize),
 * and the run continues at DiagnosisStartActivity with that consumer as the unique identifier.
 * A failed captcha or request closes the screen.
 */
public class CaptchaValidationActivity extends BaseDiagnosisActivity<ViewDataBinding>
        implements DiagnosisContract.DiagnosisView {

    /**
     * Set by callDependencyInjector; it must be present by the time a valid captcha arrives.
     */
    public TempConsumerPresenter presenter;

    public ReadDeviceUtils readDeviceUtils;

    public static Intent createIntent(Context context, int diagnosisType,
            DiagnosisFeatureParameter diagnosisFeatureParameter) {
        Intent intent = new Intent(context, CaptchaValidationActivity.class);
        intent.putExtra("diagnosis_type", diagnosisType);
        intent.putExtra("diagnosis_feature_parameter", diagnosisFeatureParameter);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.serv_activity_diagnosis_start;
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    protected void callDependencyInjector(BaseDependencyInjectorComponent component) {
        ((DiagnosisActivityComponent) component).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setVisibility(View.GONE);
        initView();
    }

    @Override
    public void initView() {
        CaptchaUtils.callGoogleCaptcha(context, this::onCaptchaResult);
    }

    /**
     * isValid picks the branch; on failure the error is shown as an error toast and the screen
     * closes without starting the next one.
     */
    void onCaptchaResult(boolean isValid, String captchaResponse, String error) {
        if (isValid) {
            presenter.requestTempConsumer(captchaResponse, ReadDeviceUtils.getAndroidID(this));
        } else {
            showToastMessage(error, true);
            finish();
        }
    }

    /**
     * The temporary consumer becomes the second half of the run's unique identifier: its key, or
     * its id as text when the key is empty.
     */
    @Override
    public void showResult(String tempAuth, Integer tempConsumerID) {
        DiagnosisFeatureParameter parameter = getIntent().getParcelableExtra("diagnosis_feature_parameter");
        // Without a feature parameter there is nothing to carry the identifier, so the screen just
        // closes.
        if (parameter == null) {
            onDiagnosisComplete();
            return;
        }
        // The unique key is kept and only the second part is replaced; e.g. tempAuth "" or null
        // with tempConsumerID 42 gives "42".
        parameter.setUniqueIdentifier(new UniqueIdentifier(parameter.getUniqueIdentifier().getUniqueKey(),
                TextUtils.isEmpty(tempAuth) ? String.valueOf(tempConsumerID) : tempAuth));
        // diagnosis_type defaults to 0 when the extra is absent.
        startActivity(DiagnosisStartActivity.createIntent(context,
                getIntent().getIntExtra("diagnosis_type", 0), parameter));
        // Finishing takes the captcha screen off the back stack, so Back from the start screen
        // does not return here.
        finish();
    }

    @Override
    public void onDiagnosisComplete() {
        finish();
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
}
