/*
 * Collects the purchase date, and the invoice value when any selected plan needs it, then saves
 * the date through the eligibilityChecker presenter and continues once the presenter reports back.
 * onCreate reads the extras and sets up the views. It then either asks the presenter for the
 * default device or uses the product that was passed in, and it requests the documents of the
 * first plan. The presenter's callbacks onProductLoaded, onDocumentsLoaded and onProductUpdated
 * update the shared fields consumerProduct and dateOfPurchase, and each one re-evaluates the Next
 * button. After the update, a PlanActivationPresenter takes over the flow and receives the
 * activity results forwarded from here.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.dateTimeDialog.SelectDateDialogFragment;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.InsuranceResponseHandler;
import alrelio.android.consumer.insurance.PlanActivationPresenter;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanDocument;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.planSelection.callbacks.ClaimRaiseFlow;
import alrelio.android.consumer.util.DateUtils2;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.PlanUtils;

/**
 * Asks for the device's date of purchase (and its invoice value when a plan needs it) before a
 * plan is activated or a claim is raised. The date is saved on the product, then the activation
 * flow goes on (screen tag 15, a claim, goes back to the claim raise flow instead).
 */
public class DevicePurchaseDateActivity extends BaseActivity implements PlanActivationContract.ActivationView,
        SelectDateFragment.DateSelectionListener, InsuranceResponseHandler {

    TextView tvDevicePurchaseDate;
    Button btnNext;
    CardView cvButton;
    RelativeLayout rlTermsAndConsCondition;
    FrameLayout flLoader;
    TextView tvBroughtFromStore;
    TextView tvBroughtFromStoreContain;
    TextView tvBroughtFromSeller;
    TextView tvBroughtFromOtherSeller;
    TextView tvFooter;
    TextView tvWhereToFindTitle;
    LinearLayout llAmazon;
    LinearLayout llStore;
    LinearLayout llOtherSeller;
    EditText etDeviceInvoice;
    LinearLayout llDeviceInvoiceValue;
    RelativeLayout rlDevicePurchaseDate;
    TextView tvDevicePurchaseDateLabel;
    TextView tvTerms;
    CheckBox cbTerms;
    LinearLayout llWhereToFindContainer;
    LinearLayout llProductInvoice;
    TextView tvProductInvoice;
    RecyclerView rvProductInvoice;

    @Inject
    Picasso picasso;
    @Inject
    PlanDetailsPresenter eligibilityChecker;
    @Inject
    DeviceIdentifier preferences;

    /**
     * Never null after readIntentExtras. An empty list means no document is requested and the
     * invoice field stays hidden.
     */
    private ArrayList<PlanGroup> planGroups;
    private ConsumerProduct consumerProduct;
    private int screenTag;
    private String referenceId;
    /**
     * Stays empty until a date is picked or the loaded product already carries one. It holds the
     * server format, and the label shows a separate short form.
     */
    private String dateOfPurchase = "";
    /**
     * Created only in onProductUpdated for non-claim flows and null before that, which is why
     * onActivityResult checks it.
     */
    private PlanActivationPresenter activationFlow;

    /**
     * Activation of the given plans for the default device.
     */
    public static Intent createIntent(Context context, ArrayList<PlanGroup> planGroups, int screenTag, String referenceId) {
        // Passes a null product, so onCreate asks the presenter for the consumer's default device
        // instead.
        return createIntent(context, null, planGroups, screenTag, referenceId);
    }

    /**
     * Purchase date of the given product: activation of the plans, or with screen tag 15 a claim.
     */
    public static Intent createIntent(Context context, ConsumerProduct product, ArrayList<PlanGroup> planGroups, int screenTag, String referenceId) {
        Intent intent = new Intent(context, DevicePurchaseDateActivity.class);
        intent.putExtra("ConsumerProduct", product);
        intent.putParcelableArrayListExtra("planGroups", planGroups);
        intent.putExtra("screenTag", screenTag);
        intent.putExtra("referenceId", referenceId);
        return intent;
    }

    /**
     * Uses flowType as the screen tag and origin as the reference ID.
     */
    public static Intent newIntent(Context context, ArrayList<PlanGroup> planGroups, int flowType, String origin) {
        return createIntent(context, null, planGroups, flowType, origin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_purchase_date);
        setToolbar(getString(R.string.header_activate_plan), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        readIntentExtras();
        initViews();
        // A null product means none came in the extras; onProductLoaded runs later with the
        // presenter's answer.
        if (consumerProduct == null) {
            eligibilityChecker.loadDefaultDeviceDetails(userPreferences.getConsumerId(), this);
        } else {
            onProductLoaded(consumerProduct);
        }
        // Takes the first plan detail across all groups. Documents are requested only for that
        // plan, and a non-empty answer shows the terms row.
        PlanDetail planDetail = PlanUtils.getAllPlanDetails(planGroups).isEmpty() ? null : PlanUtils.getAllPlanDetails(planGroups).get(0);
        if (planDetail != null) {
            eligibilityChecker.loadPlanDocument(planDetail.getPlanID());
        }
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            consumerProduct = intent.getParcelableExtra("ConsumerProduct");
            planGroups = intent.getParcelableArrayListExtra("planGroups");
            screenTag = intent.getIntExtra("screenTag", 0);
            referenceId = intent.getStringExtra("referenceId");
        }
        // Defaulting to an empty list means PlanUtils and PlanActivationPresenter get a list even
        // when the extra is missing.
        if (planGroups == null) planGroups = new ArrayList<>();
    }

    private void initViews() {
        // The invoice field is shown only if some plan requires a purchase cost.
        // goToPlanActivation and onProductUpdated later read this visibility as the flag.
        llDeviceInvoiceValue.setVisibility(PlanUtils.hasRequiresProductPurchaseCost(planGroups) ? View.VISIBLE : View.GONE);
        llProductInvoice.setVisibility(View.GONE);
        rlTermsAndConsCondition.setVisibility(View.GONE);
        // Ticked while the terms are hidden, so the box does not block Next. onDocumentsLoaded
        // unticks it when the terms appear, so the user must then tick it.
        cbTerms.setChecked(true);
        updateNextButton();
    }

    /**
     * Terms count as present only while their row is visible, which happens only after a non-empty
     * document list has arrived.
     */
    private boolean hasTerms() {
        return rlTermsAndConsCondition.getVisibility() == View.VISIBLE;
    }

    private void updateNextButton() {
        // For example, a date set with the terms hidden enables the button. A date set with the
        // terms shown and unticked disables it.
        btnNext.setEnabled(!TextUtils.isEmpty(dateOfPurchase) && (!hasTerms() || cbTerms.isChecked()));
    }

    /**
     * Takes a View so it can serve as a click handler. FeatureFlags.useDatePickerDialog chooses
     * between the dialog and the other fragment, and both report back through onDateSelected.
     */
    public void setDateOfPurchase(View view) {
        if (FeatureFlags.useDatePickerDialog) {
            SelectDateDialogFragment.newInstance(this, getString(R.string.select_device_purchase_date)).show(getSupportFragmentManager(), "selectDate");
        } else {
            SelectDateFragment.newInstance(this, getString(R.string.select_device_purchase_date)).show(getSupportFragmentManager(), "selectDate");
        }
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        // A date after today is no purchase date.
        if (calendar == null || calendar.after(Calendar.getInstance())) {
            showMessage(getString(R.string.select_device_purchase_date), true);
            return;
        }
        // Two formats are used: the stored value keeps the time and zone for the server, and the
        // label shows only day, month and year.
        dateOfPurchase = DateUtils2.formatCalendar(calendar, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", this);
        tvDevicePurchaseDate.setText(DateUtils2.formatCalendar(calendar, "dd MMM yyyy", this));
        updateNextButton();
    }

    /**
     * Re-evaluates the Next button whenever the terms box is toggled.
     */
    public void changeToggle(View view) {
        updateNextButton();
    }

    public void goToPlanActivation(View view) {
        // The checks run in this order and stop at the first failure with a message: date, terms,
        // invoice value, product.
        if (TextUtils.isEmpty(dateOfPurchase)) {
            showMessage(getString(R.string.select_device_purchase_date), true);
            return;
        }
        if (hasTerms() && !cbTerms.isChecked()) {
            showMessage(getString(R.string.accept_terms_and_conditions), true);
            return;
        }
        // Text such as "abc", an empty field or "0" all give 0 here and are rejected.
        if (llDeviceInvoiceValue.getVisibility() == View.VISIBLE && getInvoiceValue() <= 0) {
            showMessage(getString(R.string.enter_device_invoice_value), true);
            return;
        }
        // The product is still null if the default device load has not answered or returned none.
        if (consumerProduct == null) {
            showMessage(getString(R.string.something_went_wrong), true);
            return;
        }
        // Only the date is sent here. The invoice value goes to PlanActivationPresenter later, in
        // onProductUpdated.
        eligibilityChecker.updatePurchaseDate(consumerProduct.getConsumerProductID(), dateOfPurchase);
    }

    private double getInvoiceValue() {
        try {
            // For example, " 12500 " is trimmed and becomes 12500.0. Empty or non-numeric text
            // throws NumberFormatException, and that becomes 0.
            return Double.parseDouble(etDeviceInvoice.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onProductLoaded(ConsumerProduct product) {
        consumerProduct = product;
        // Reuses a date already stored on the product, so the user need not pick it again. The
        // stored string is reformatted for the label.
        if (product != null && !TextUtils.isEmpty(product.getDateOfPurchase())) {
            dateOfPurchase = product.getDateOfPurchase();
            tvDevicePurchaseDate.setText(DateUtils2.convertDateDefault(dateOfPurchase, "dd MMM yyyy", this));
        }
        // Prefills the invoice field only with a positive cost, so a product without one leaves
        // the field empty.
        if (product != null && product.getProductPurchaseCost() > 0) {
            etDeviceInvoice.setText(String.valueOf(product.getProductPurchaseCost()));
        }
        updateNextButton();
    }

    /**
     * The date was saved on the product: the claim or the activation goes on with it.
     */
    @Override
    public void onProductUpdated(ConsumerProduct product) {
        consumerProduct = product;
        // With tag 15 the claim raise flow starts, and this screen finishes so that back does not
        // return to it.
        if (screenTag == 15) {
            new ClaimRaiseFlow(product, this, referenceId).startClaimRaise(true);
            finish();
            return;
        }
        // The invoice value is the typed one when the field is shown, otherwise the cost already
        // stored on the product.
        activationFlow = new PlanActivationPresenter(product, this, planGroups, dateOfPurchase,
                llDeviceInvoiceValue.getVisibility() == View.VISIBLE ? getInvoiceValue() : product.getProductPurchaseCost(),
                screenTag, this);
        activationFlow.setReferenceId(referenceId);
        activationFlow.proceedToNextStep();
    }

    @Override
    public void onDocumentsLoaded(ArrayList<PlanDocument> planDocuments) {
        // A null or empty list leaves the terms hidden and ticked, so Next then depends only on
        // the date.
        if (planDocuments != null && !planDocuments.isEmpty()) {
            rlTermsAndConsCondition.setVisibility(View.VISIBLE);
            cbTerms.setChecked(false);
        }
        updateNextButton();
    }

    @Override
    public void restWorkHandle(String apiName, HashMap<String, Object> extras) {
        // Only this API name is handled; every other one is ignored here.
        if ("ask_device_additional_detail".equals(apiName)) {
            showMessage(getString(R.string.invalid_unique_id), true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on only once the activation flow exists.
        if (activationFlow != null) {
            activationFlow.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showLoading() {
        flLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        flLoader.setVisibility(View.GONE);
    }

    @Override
    protected String getScreenName() {
        return "Device Purchase Date";
    }
}
