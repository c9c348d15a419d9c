/*
 * Reads the diagnosis type and feature parameter from its intent and, on a fresh start only, asks
 * the presenter for the config. The presenter's onDone callback then swaps in the selection
 * fragment, built from the full diagnosis list together with the stored type and parameter.
 * Progress and toast callbacks map onto the base activity's loading dialog and alrelioToast.
 */
package alrelio.consumer.diagnosissdk.diagnosis.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import alrelio.consumer.diagnosissdk.DiagnosisActivityComponent;
import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.activitydi.BaseDiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.camera.DiagnosisSelectionFragment;
import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisConfigPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.contract.CompletionContract;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

/**
 * First screen of an interactive diagnosis run, reached through Alrelio.getDiagnosisAssistanceIntent
 * when the client key is valid. It loads the diagnosis config (DiagnosisConfigPresenter, which falls
 * back to the bundled config) and then shows the history/selection screen
 * (DiagnosisSelectionFragment) in R.id.diagnosis_container.
 */
public class DiagnosisStartActivity extends BaseDiagnosisActivity<ViewDataBinding>
        implements CompletionContract.CompletionView {

    public DiagnosisConfigPresenter presenter;

    public ReadDeviceUtils readDeviceUtils;

    /**
     * 0 when the launching intent has no diagnosis_type; passed unchanged to the selection
     * fragment.
     */
    private int diagnosisType;

    /**
     * Null when the intent carries no parameter; handed on as it is.
     */
    private DiagnosisFeatureParameter featureParameter;

    public static Intent createIntent(Context context, int diagnosisType,
            DiagnosisFeatureParameter diagnosisFeatureParameter) {
        Intent intent = new Intent(context, DiagnosisStartActivity.class);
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
        diagnosisType = getIntent().getIntExtra("diagnosis_type", 0);
        featureParameter = getIntent().getParcelableExtra("diagnosis_feature_parameter");
        initView();
        // After recreation the fragment manager restores the selection screen itself.
        if (savedInstanceState == null) {
            // The presenter answers through onDone once the config is loaded.
            presenter.fetchDiagnosisConfig();
        }
    }

    @Override
    public void initView() {
        // The toolbar title view can be null, so it is checked before the title is set.
        if (getToolbarTitle() != null) {
            getToolbarTitle().setText(R.string.serv_diagnosis);
        }
    }

    @Override
    public void onDone() {
        // A callback that arrives after finishing has started or state was saved is dropped,
        // because FragmentManager throws IllegalStateException on a commit after
        // onSaveInstanceState.
        if (isFinishing() || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // replace rather than add, so a repeated onDone still leaves a single selection fragment
        // in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.diagnosis_container, DiagnosisSelectionFragment.newInstance(
                        DiagnosisUtils.getFullDiagnosisList(), diagnosisType, featureParameter))
                .commit();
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
