/*
 * Collects a name and an email before a payout request continues. Once the view exists, initData
 * reads the fragment arguments and the email-login flag, and setupViews fills the email from
 * dataStore, locking the field when that flag is set. The update button, wired in the view
 * binding, calls submitData, which validates both fields. An editable email goes to
 * presenter.updateProfile; a locked one goes straight to proceed. proceed adds the name and stored
 * email to the argument bundle and either asks the presenter to submit or opens
 * ConfirmRequestFragment.
 */
package alrelio.android.consumer.service.reimbursement;

import static android.app.Activity.RESULT_OK;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.fragment.BaseFragment2;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FragmentNavigator;

public class PayoutInputDetailsFragment extends BaseFragment2 implements ReimbursementContract.ReimbursementView {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etEmailID)
    EditText etEmailID;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    private Bundle flowArguments;
    private boolean emailLocked;

    PayoutInputDetailsPresenter presenter;

    public PayoutInputDetailsFragment(){}

    /**
     * Writes the flow under "flow" into the caller's bundle itself, so the bundle passed in
     * carries that key afterwards.
     */
    public static PayoutInputDetailsFragment newInstance(Bundle args, String screenFlow) {
        PayoutInputDetailsFragment fragment = new PayoutInputDetailsFragment();
        args.putString("flow", screenFlow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payout_input_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Must run after the view is created because setupViews touches the bound EditTexts;
     * emailLocked is read once here and reused by submitData.
     */
    private void initData() {
        flowArguments = getArguments();
        emailLocked = AppConfigHelper.isEmailLogin();
        setupViews();
    }

    public void setupViews() {
        showSnackbar(getString(R.string.cheque_detail_toolbar), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        etName.setVisibility(View.VISIBLE);
        etEmailID.setVisibility(View.VISIBLE);

        etEmailID.setText(dataStore.getEmailId());

        // With email login the address is shown but cannot be edited; otherwise it stays editable
        // with text selection turned off.
        if (emailLocked) {
            etEmailID.setEnabled(false);
        } else {
            AppUtils.disableTextSelection(etEmailID);
            etEmailID.setEnabled(true);
        }
    }

    @OnClick
    public void submitData() {
        String name = etName.getText().toString();
        String emailId = etEmailID.getText().toString();
        // Invalid input stops here after the toast raised inside validateInput.
        if (validateInput(name, emailId)) {

            // On the editable path this method does not call proceed; only the presenter's profile
            // update is started.
            if (!emailLocked) {
                presenter.updateProfile(dataStore.getUserId(), name, emailId);
            }else {
                proceed();
            }

        }
    }

    public boolean validateInput(String name, String emailId) {
        if (TextUtils.isEmpty(name)) {
            showToast(context.getString(R.string.name_notValid), Toast.LENGTH_SHORT, true);
            return false;
        }

        if (TextUtils.isEmpty(emailId) || !AppUtils.isValidEmail(emailId.trim())) {
            showToast(context.getString(R.string.email_notValid), Toast.LENGTH_SHORT, true);
            return false;
        }

        return true;
    }

    /**
     * flowArguments is this fragment's own argument bundle, so the next screen receives the same
     * bundle with "cheque_name" and "EmailID" added; the email written comes from dataStore, not
     * from the text field.
     */
    public void proceed() {
        flowArguments.putString("cheque_name", etName.getText().toString());
        flowArguments.putString("EmailID", dataStore.getEmailId());
        // The reimbursement flag set earlier in the flow picks the branch: with it the presenter
        // submits directly, without it ConfirmRequestFragment is pushed with the bundle.
        if (flowArguments.getBoolean("reimbursement_option_selected", false)) {
            presenter.submitStoreReplacement(flowArguments);
        } else {
            FragmentNavigator.addFragment(this, ConfirmRequestFragment.newInstance(flowArguments), true);
        }
    }
    @Override
    public void showLoading() {
        showLoading("", false);
    }

    @Override
    public void hideLoading() {
        hideLoading2();
    }

    @Override
    public void showMessage(String message, boolean error) {
        showToast(message, Toast.LENGTH_SHORT, error);
    }

    /**
     * Reports RESULT_OK with no data intent to the host activity, then finishes it.
     */
    public void returnToPrevious() {
        setActivityResult(RESULT_OK, null);
        finishActivity();
    }

    /**
     * The fragment itself serves as the BaseView2.
     */
    @Override
    protected BaseView2 createPresenter() {
        return this;
    }
}
