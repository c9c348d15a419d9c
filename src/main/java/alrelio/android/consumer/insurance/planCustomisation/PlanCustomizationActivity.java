/*
 * Drives a multi-step plan customisation screen. It asks the presenter for the plan's questions,
 * builds dynamic question fields from the reply, and steps through them with the update button. It
 * then hands off to a PlanPurchaseFlow for payment. currentStep and lastCustomiseStep together
 * choose the toolbar title, the button label, and whether a click advances a step or proceeds to
 * purchase. stepHandlers arrives through onQuestionsReady and lastCustomiseStep through
 * onPriorityResolved, and showStep reads both. restWorkHandle reacts to named actions to request
 * the answer update and fill the payment parameters, and the payment result comes back in
 * onActivityResult.
 */
package alrelio.android.consumer.insurance.planCustomisation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.PlanQuestionsResponse;
import alrelio.android.consumer.data.models.QuestionAnswer;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.InsuranceResponseHandler;
import alrelio.android.consumer.insurance.PlanPurchaseFlow;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.State;
import alrelio.android.consumer.insurance.planCustomisation.dynamichandling.DynamicFieldHandler;
import alrelio.android.consumer.insurance.planCustomisation.dynamichandling.PlanQuestionBuilder;
import alrelio.android.consumer.insurance.planCustomisation.dynamichandling.PlanQuestionListener;
import alrelio.android.consumer.insurance.planCustomisation.dynamichandling.SelectionListener;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.payment.util.PaymentUtilsKt;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.util.ValueOrDefault;

public class PlanCustomizationActivity extends BaseActivity
        implements InsuranceResponseHandler, PlanCustomizationContract.PlanCustomizationView, SelectionListener, PlanQuestionListener, SelectLocationFragment.OnLocationSelectedListener {

    /**
     * Request code passed to requestPayableAmount and matched in onActivityResult, so only that
     * payment result is handled here.
     */
    private static final int PAYMENT_REQUEST = 1238;
    /**
     * Both stay -1 until questions load; showPlanQuestions sets currentStep to 1 and
     * onPriorityResolved sets lastCustomiseStep. Steps at or below lastCustomiseStep are
     * customisation, and later steps are review and payment.
     */
    private int currentStep = -1, lastCustomiseStep = -1;
    private PlanDetail planDetail;
    private PlanGroup planGroup;
    private ConsumerProduct consumerProduct;
    /**
     * Handler built from the whole question list; it gives premium amounts, renders a step into
     * llDecorView and collects the answers sent for payment.
     */
    private DynamicFieldHandler dynamicHandler;
    private PlanPurchaseFlow purchaseFlow;
    /**
     * Per-step field handlers keyed by step number; a step with no entry makes get return null.
     */
    private HashMap<Integer, DynamicFieldHandler> stepHandlers;
    private PlanQuestionsResponse questionsResponse;
    private String currencyCode;

    PlanCustomizationPresenter presenter;

    @BindView(R.id.ll_decor)
    LinearLayout llDecorView;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    /**
     * The extra keys must match the strings read back later: readIntentExtras reads three of them,
     * and the deeplink map is read again when tracking and paying.
     */
    public static Intent createIntent(Context context,
                                      PlanGroup planGroup,
                                      PlanDetail planDetail,
                                      ConsumerProduct consumerProduct,
                                      String flow,
                                      HashMap<String, String> deeplinkData) {
        Intent intent = new Intent(context, PlanCustomizationActivity.class);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("planDetail", planDetail);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("flow", flow);
        intent.putExtra("deeplinkData", deeplinkData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decorative_pattern);
        setupToolbar(getString(R.string.customise_your_coverage),
                R.color.toolbar_text,
                R.color.toolbar,
                R.drawable.ic_back_cross);
        // Extras must be read before startPlanFlow, which uses planDetail and consumerProduct to
        // fetch the questions.
        readIntentExtras();
        startPlanFlow();
    }

    private void readIntentExtras() {
        planDetail = getIntent().getParcelableExtra("planDetail");
        consumerProduct = getIntent().getParcelableExtra("ConsumerProduct");
        planGroup = getIntent().getParcelableExtra("planGroup");
    }


    /**
     * Needs questionsResponse, so it runs only from showPlanQuestions. The value passed to
     * removeItem is the screen width minus the two list margin dimensions.
     */
    private void setupDynamicHandler() {
        dynamicHandler = PlanQuestionBuilder.buildQuestionFields(this, this,
                questionsResponse.getQuestionsArrayList(),
                this);
        dynamicHandler.setDependencies(questionsResponse.getDependenciesArrayList());
        dynamicHandler.getItemCount();
        dynamicHandler.removeItem(AppUtils.getScreenWidth() - (getResources().getDimensionPixelSize(R.dimen.margin_right_rv) + getResources().getDimensionPixelSize(R.dimen.margin_left_rv)));
    }

    /**
     * Label example with lastCustomiseStep 3: steps 1 and 2 show Next, step 3 shows Proceed and
     * step 4 shows Confirm and pay, while the title switches to the review title from step 4. The
     * button's enabled state comes from the handler's selection state for the step.
     */
    private void showStep(int step, boolean forward) {
        baseToolbar.setTitle(step <= lastCustomiseStep ? R.string.customise_your_coverage : R.string.review_your_purchase);
        btnUpdate.setText(step < lastCustomiseStep ? R.string.next : step > lastCustomiseStep ? R.string.confirm_and_pay : R.string.proceed);
        double premiumAmount = dynamicHandler.getPremiumAmount(step);
        showAmount(premiumAmount);
        if (step <= lastCustomiseStep) {
            // Dependencies are checked only for customisation steps, using the handler stored for
            // currentStep.
            dynamicHandler.isDependencyMet(stepHandlers.get(currentStep).getDependencies(), currentStep);
        }
        dynamicHandler.getItemCount();
        dynamicHandler.clearViews(llDecorView, step, step > lastCustomiseStep);
        btnUpdate.setEnabled(dynamicHandler.updateSelection(step, dynamicHandler.isItemSelected(step)));
        // A step without visible fields is skipped in the current direction
        if (llDecorView.getChildCount() <= 0) {
            // goToNextStep increments currentStep and calls showStep again, so consecutive empty
            // steps are skipped one at a time. Going back, onBackPressed closes the screen once it
            // reaches step 1.
            if (forward) goToNextStep();
            else onBackPressed();
        }
    }

    /**
     * Zero or negative amounts hide the view. Otherwise the amount is rounded to a whole number
     * (249.6 becomes 250) and formatted with the plan's country and the currency code stored in
     * startPlanFlow.
     */
    private void showAmount(double premiumAmount) {
        tvAmount.setVisibility(premiumAmount > 0 ? View.VISIBLE : View.GONE);
        if (premiumAmount > 0)
            tvAmount.setText(CurrencyFormatter.formatCurrency(context, planDetail.getCountryID(), currencyCode, Math.round(premiumAmount)));
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the questions; from step 1, or before questions load while
        // currentStep is -1, it leaves the screen.
        if (currentStep > 1)
            showStep(--currentStep, false);
        else
            super.onBackPressed();
    }


    @Override
    public void onSelectionChanged(int itemCount) {
        DynamicFieldHandler handler = stepHandlers.get(currentStep);
        double premiumAmount = handler.getPremiumAmount(currentStep);
        showAmount(premiumAmount);
        boolean dependencyMet = dynamicHandler.isDependencyMet(handler.getDependencies(), currentStep);
        dynamicHandler.getItemCount();
        if (dependencyMet)
            handler.clearViews(llDecorView, currentStep, currentStep > lastCustomiseStep);
        btnUpdate.setEnabled(handler.updateSelection(currentStep, handler.isItemSelected(currentStep))
                && (handler.isSelectedAt(currentStep) || stepHandlers.get(currentStep + 1).isItemVisible(currentStep + 1)));
    }

    @Override
    public void onQuestionsReady(HashMap<Integer, DynamicFieldHandler> stepHandlers) {
        this.stepHandlers = stepHandlers;
    }

    @Override
    public void showPlanQuestions(PlanQuestionsResponse result) {
        questionsResponse = result;
        setupDynamicHandler();
        // Starts at step 1 moving forward, so an empty first step is skipped ahead rather than
        // closing the screen.
        showStep(currentStep = 1, true);
    }

    @Override
    public void showFatalError(String errorMessage) {
        // Failing to load the questions leaves nothing to customise, so the dialog's OK action
        // runs goHome.
        showAlertDialog(errorMessage,
                true,
                getString(R.string.ok),
                this::goHome,
                false);
    }

    private void goHome() {
        Intent intent = HomeActivity.createIntentWithFragment(context, R.id.navHome);
        startActivity(intent);
        overridePendingTransition(R.anim.fadein, R.anim.stay);
    }

    @Override
    public void startPayment(HashMap<String, Object> paymentRequest) {
        // Relies on purchaseFlow, which goToNextStep creates once the steps pass
        // lastCustomiseStep.
        purchaseFlow.requestPayableAmount(paymentRequest, PAYMENT_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK carrying the payment request code is examined; onPaymentStatusCheck
        // picks the success or failure branch from the returned data.
        if (resultCode == RESULT_OK && requestCode == PAYMENT_REQUEST) {
            PaymentUtilsKt.onPaymentStatusCheck(data, () -> {
                handlePaymentSuccess(data);
            }, () -> {
                handlePaymentFailure(data);
            });
        }
    }

    private void handlePaymentSuccess(Intent data) {
        // Wraps each answer list in a ParcelableQaList tagged with this plan's ID and attaches the
        // matching lists to each plan built from planDetail. It then navigates using the map in
        // the hashmap_extra extra. The blockingGet calls run synchronously over in-memory lists.
        List<ParcelableQaList> parcelableAnswers = Flowable.fromIterable(dynamicHandler.getAnswersForDependencies(dynamicHandler.getDependencies()))
                .map((List<QuestionAnswer> answerList) -> new ParcelableQaList(answerList, planDetail.getPlanID()))
                .toList()
                .blockingGet();
        Flowable.fromIterable(AppUtils2.toMutableList(planDetail))
                .forEach(detail -> attachCustomPlanAnswers(parcelableAnswers, detail));
        PlanUtils.navigateAfterPurchase((HashMap<String, Object>) data.getSerializableExtra("hashmap_extra"), this);
    }

    private static void attachCustomPlanAnswers(List<ParcelableQaList> parcelableAnswers, PlanDetail item) throws Exception {
        // Keeps only the lists tagged with this item's plan ID, so with several plans each one
        // receives only its own answers.
        item.setCustomPlanAnswers(Flowable.fromIterable(parcelableAnswers)
                .filter((io.reactivex.functions.Predicate<ParcelableQaList>) parcelableQaList -> parcelableQaList.getPlanId() == item.getPlanID())
                .map(ParcelableQaList::getQuestionAnswers)
                .toList()
                .blockingGet());
    }

    private void handlePaymentFailure(Intent data) {
        showMessage(data.getStringExtra("payment_failure_reason"), true);
    }

    @Override
    public void restWorkHandle(String action, HashMap<String, Object> mParameters) {
        // An empty action, or one not listed below, does nothing.
        if (TextUtils.isEmpty(action)) return;
        switch (action) {
            case "custom_group_request":
                // The button stays usable only once the steps are past customisation.
                btnUpdate.setEnabled(currentStep > lastCustomiseStep);
                break;
            case "getRequiredPaymentParams":
                // Flattens the per-question answer lists into one list and sends it with the
                // location and total premium; the presenter builds the request and calls back
                // startPayment.
                presenter.updatePlanAnswers(planDetail.getPlanID(),
                        AppUtils2.flattenLists(dynamicHandler.getQuestionAnswerMap().values()),
                        userSession.getConsumerId(),
                        purchaseFlow.getZipcode(),
                        purchaseFlow.getStateCode(),
                        planDetail.getCountryID(),
                        dynamicHandler.getTotalPremium());
                break;
            case "getPayableAmountForPlan":
                presenter.trackPurchaseReviewed((HashMap<String, String>) getIntent().getSerializableExtra("deeplinkData"),
                        planDetail,
                        consumerProduct,
                        purchaseFlow.resolveZipcode());
                if (mParameters != null) {
                    mParameters.put("PaymentDescription", ("Service Request" + " - " + consumerProduct.getConsumerProductName()));
                    mParameters.put("StateCode", purchaseFlow.getStateCode());
                    mParameters.put("Zipcode", purchaseFlow.getZipcode());
                    mParameters.put("CountryID", planDetail.getCountryID());
                    mParameters.put("CurrencyID", planDetail.getCurrencyID());
                    mParameters.put("CurrencyCode", planDetail.getCurrencyCode());
                    // A currency already present in the parameters is kept; only an empty or
                    // missing one is filled from the plan.
                    if (TextUtils.isEmpty((String) mParameters.get("currency")))
                        mParameters.put("currency", planDetail.getCurrencyCode());
                    List<ParcelableQaList> parcelableAnswers = Flowable.fromIterable(dynamicHandler.getAnswersForDependencies(dynamicHandler.getDependencies()))
                            .map(this::toPlanAnswer)
                            .toList()
                            .blockingGet();
                    mParameters.put("CustomPlanAnswer", parcelableAnswers);
                    mParameters.put("deepLinkdetails", getIntent().getSerializableExtra("deeplinkData"));
                    mParameters.put("PlanArray", AppUtils2.toMutableList(planDetail));
                    // A missing PaymentAmount defaults to "0", and an unparsable one is logged and
                    // left at 0. Either way a zero amount stops here with a generic message and
                    // nothing is dispatched.
                    double amount = 0;
                    try {
                        amount = Double.parseDouble(ValueOrDefault.of((String) mParameters.get("PaymentAmount"), "0").get());
                    } catch (NumberFormatException nfe) {
                        com.orhanobut.logger.Logger.e(nfe, nfe.getMessage());
                    }
                    if (amount == 0) {
                        showMessage(getString(R.string.something_went_wrong), true);
                        return;
                    }
                    // For country ID 105 only the displayed amount is divided by 100 (49900
                    // becomes 499); mParameters keeps the undivided value.
                    if (planDetail.getCountryID() == 105)
                        amount /= 100;
                    showAmount(amount);
                    purchaseFlow.dispatchToPayableTask(mParameters);
                }
                break;
        }
    }

    private ParcelableQaList toPlanAnswer(List<QuestionAnswer> answerList) throws Exception {
        return new ParcelableQaList(answerList, planDetail.getPlanID());
    }

    /**
     * Disables the button until a step enables it and stores the currency code used by showAmount.
     * It then asks the presenter for this plan's questions, which come back in showPlanQuestions
     * or showFatalError.
     */
    public void startPlanFlow() {
        btnUpdate.setEnabled(false);
        currencyCode = planDetail.getCurrencyCode();
        presenter.fetchPlanQuestions(consumerProduct, consumerProduct.getDateOfPurchase(), planDetail.getPlanID());
    }

    @Override
    public void showLoading() {
        showProgressDialog("", false);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean showOnSnackBar) {
        displayMessage(message, 0, showOnSnackBar);
    }

    @Override
    protected BaseView2 getView() {
        return this;
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onPriorityResolved(int priority) {
        lastCustomiseStep = priority;
    }

    @OnClick({R.id.btnUpdate})
    void onUpdateClicked(View view) {
        analytics.logClick(view, getScreenName(), screenName);
        // In review steps a click proceeds with plan selection through purchaseFlow; otherwise it
        // moves one step forward.
        if (currentStep > lastCustomiseStep) {
            purchaseFlow.proceedWithPlanSelection();
        } else goToNextStep();
    }

    private void goToNextStep() {
        // Increments first so showStep renders the new step. Once past lastCustomiseStep it
        // creates a new PlanPurchaseFlow on each call and sets the purchase cost. It passes the
        // date of purchase only when the product has no stored one, then requests the required
        // payment parameters.
        showStep(++currentStep, true);
        if (currentStep > lastCustomiseStep) {
            purchaseFlow = new PlanPurchaseFlow(consumerProduct, this, this, planGroup, planDetail);
            purchaseFlow.setProductPurchaseCost(String.valueOf(consumerProduct.getProductPurchaseCost()));
            if (!consumerProduct.isDopExists())
                purchaseFlow.setPurchaseDate(consumerProduct.getDateOfPurchase());
            purchaseFlow.requestRequiredPaymentParams();
        }
    }

    @Override
    public void onLocationSelected(State state, String pinCode) {
        // A null state is passed on as state code -1.
        purchaseFlow.setLocationAndProceed(state != null ? state.getStateCode() : -1, pinCode);
    }
}
