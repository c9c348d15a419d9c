/*
 * Collects an IBAN as one step of plan activation and passes it to PlanActivationPresenter. The
 * presenter is built from the extras packed by createIntent (product, plan groups, purchase date,
 * cost and reason), and the flow and test identifiers are passed in through setters. While the
 * user types, onTextChange shows the Next button only once the text is long enough and matches the
 * IBAN pattern. Pressing Next validates again, stores the trimmed number on the presenter and asks
 * it to proceed. Location choices and activity results are forwarded to the same presenter.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.PlanActivationPresenter;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.util.SafeValue;

public class IBanNumberActivity extends BaseActivity implements SelectLocationFragment.OnLocationSelectedListener {

    @BindView(R.id.etIBanNumber)
    EditText etIBanNumber;
    @BindView(R.id.rlIBanContainer)
    RelativeLayout rlIBanContainer;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Created in bindIntentExtras. It stays null when the intent has no extras.
     */
    private PlanActivationPresenter presenter;
    private Pattern ibanPattern;

    /**
     * The int reason is stored under the key "listener", and bindIntentExtras must read the same
     * keys.
     */
    public static Intent createIntent(Context context,
                                      ConsumerProduct product,
                                      ArrayList<PlanGroup> selectedPlan,
                                      String dateOfPurchase,
                                      double productPurchaseCost,
                                      int reason,
                                      String flow,
                                      String mirrorTestRefID,
                                      String diagnosisUniqueID) {
        final Intent intent = new Intent(context, IBanNumberActivity.class);
        intent.putParcelableArrayListExtra("planGroups", selectedPlan);
        intent.putExtra("DateOfPurchase", dateOfPurchase);
        intent.putExtra("ConsumerProduct", product);
        intent.putExtra("listener", reason);
        intent.putExtra("flow", flow);
        intent.putExtra("ProductPurchaseCost", productPurchaseCost);
        intent.putExtra("MirrorTestReferenceID", mirrorTestRefID);
        intent.putExtra("DiagnosisUniqueID", diagnosisUniqueID);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iban_number);

        initViews();
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    private void setupToolbar() {
        setToolbarWithSubtitle(getString(R.string.header_activate_plan),
                R.color.toolbar_text,
                getString(R.string.enter_iban_number),
                R.color.toolbar_text,
                R.color.toolbar,
                R.drawable.ic_back);
    }

    public void initViews() {
        setupToolbar();
        bindIntentExtras();
        // The pattern takes two capitals, an optional space or hyphen and two digits, then 2 to 7
        // groups of 3 to 5 capitals or digits and an optional tail of 1 to 3. The lookahead limits
        // the rest to 9 to 30 such characters. For example, GB12ABCD12345678901234 passes: GB12 is
        // followed by 18 characters split 5+5+5+3.
        ibanPattern = Pattern.compile("^([A-Z]{2}[ \\-]?[0-9]{2})(?=(?:[ \\-]?[A-Z0-9]){9,30}$)((?:[ \\-]?[A-Z0-9]{3,5}){2,7})([ \\-]?[A-Z0-9]{1,3})?$");
        rlIBanContainer.setVisibility(View.VISIBLE);
        // Input is capped at 34 characters and upper-cased, so lowercase typing can still match
        // the capitals-only pattern. Spaces and hyphens count toward the 34.
        etIBanNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(34), new InputFilter.AllCaps()});
        // The button stays hidden until onTextChange sees a valid number.
        btnNext.setVisibility(View.GONE);
    }

    private void bindIntentExtras() {
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        final Bundle bundle = getIntent().getExtras();

        // A missing cost extra defaults to 0.0 and a missing reason defaults to 0.
        presenter = new PlanActivationPresenter(bundle.getParcelable("ConsumerProduct"),
                this,
                bundle.getParcelableArrayList("planGroups"),
                bundle.getString("DateOfPurchase"),
                bundle.getDouble("ProductPurchaseCost", 0.0),
                bundle.getInt("listener"),
                IBanNumberActivity::ignoreResult);

        // The flow extra becomes the presenter's reference id.
        presenter.setReferenceId(bundle.getString("flow"));
        presenter.setMirrorTestReferenceId(bundle.getString("MirrorTestReferenceID"));
        presenter.setDiagnosisUuid(bundle.getString("DiagnosisUniqueID"));
    }

    /**
     * The length gate comes first: 16 to 34 characters, counting separators. Inside that range the
     * pattern check runs with errors shown, so every keystroke on a long but invalid entry shows
     * the error message again. Below 16 characters the button hides with no message.
     */
    public void onTextChange(Editable s) {
        final String iban = etIBanNumber.getText().toString();
        if (!TextUtils.isEmpty(iban) && iban.length() >= 16 && iban.length() <= 34) {
            updateNextButton(true);
        } else {
            btnNext.setVisibility(View.GONE);
        }
    }

    private boolean isValidIban(final String ibanNumber) {
        // The text is trimmed before matching, so leading or trailing spaces are tolerated even
        // though the pattern itself rejects them.
        return !TextUtils.isEmpty(ibanNumber) && ibanPattern.matcher(ibanNumber.trim()).matches();
    }

    private boolean validateIban(boolean shouldShowError) {
        // SafeValue substitutes an empty string if the text is null, and isValidIban rejects an
        // empty string.
        final String ibanNumber = SafeValue.of(etIBanNumber.getText().toString(), "").get();
        if (!isValidIban(ibanNumber)) {
            if (shouldShowError) {
                showIbanError(getString(R.string.err_iban_number), true);
            }
            return false;
        }
        return true;
    }

    private void updateNextButton(boolean canShowError) {
        if (validateIban(canShowError)) {
            btnNext.setVisibility(View.VISIBLE);
        } else {
            btnNext.setVisibility(View.GONE);
        }
    }

    /**
     * Validates again with errors shown; an invalid entry stops here and the presenter is never
     * called.
     */
    @OnClick
    public void goToPlanActivation(View view) {
        if (!validateIban(true)) {
            return;
        }
        presenter.setIbanNumber(etIBanNumber.getText().toString().trim());
        presenter.proceedToNextStep();
    }

    public void showIbanError(String error, boolean autoscroll) {
        showMessage(error, 0, autoscroll);
    }

    @Override
    public void onLocationSelected(State state, String paymentMethod) {
        presenter.onStateSelected(state, paymentMethod);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // presenter is null when the launching intent had no extras, so results are dropped in
        // that case.
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    // The presenter's result callback needs no handling on this screen
    private static void ignoreResult(final String text, final HashMap map) {
    }

    @Override
    protected BaseView2 getScreenConfig() {
        return null;
    }
}
