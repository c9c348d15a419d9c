/*
 * Lets the user enter activation codes for insurance plans on a device and submit them. Intent
 * extras are read once at creation to fill in the plan groups, the product and the purchase data.
 * The groups are then filtered and given to a list adapter, whose rows call back through
 * onPlanActivated and onPlanActivationFailed. Each submission goes to the presenter, which answers
 * through the show* callbacks; these move each row's validation status and collect sold plans in
 * activatedPlans. When the count of activated plans reaches the row count, or Next is tapped, the
 * screen forwards to PlanActivatedActivity and finishes. Failures that offer a plan change go to
 * PlanChangeHandler or a bottom sheet.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.diagnosis.CaptureQRcodeActivity;
import alrelio.android.consumer.insurance.InsuranceResponseHandler;
import alrelio.android.consumer.insurance.PlanChangeHandler;
import alrelio.android.consumer.insurance.models.ActivationCode;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.CurrencyFormatter;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.util.RxBus2;
import alrelio.android.consumer.util.StringUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanActivationActivity extends BaseActivity implements InsuranceResponseHandler,
        PlanActivationContract2.PlanActivationView,
        PlanActivationListener {

    @BindView(R.id.rvActivationPlans)
    RecyclerView rvActivationPlans;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.llInstructions)
    LinearLayout llInstructions;
    @BindView(R.id.tvInstructions)
    TextView tvInstructions;

    @Inject
    Picasso picasso;
    @Inject
    PlanActivationPresenter presenter;
    private PlanActivationAdapter adapter;
    private ConsumerProduct consumerProduct;
    private ArrayList<PlanGroup> planGroups;
    private ArrayList<SoldPlan> soldPlans;
    private PlanChangeHandler activationHandler;

    private String dateOfPurchase;
    private double productPurchaseCost;
    /**
     * Stays 1 when the extra is absent; readExtras reads it with the same default.
     */
    private int mirrorTestResult = 1;
    private int screenTestResult = 0;
    private String mirrorTestReferenceId;
    private String diagnosisUniqueId;
    private String iban;
    /**
     * Gets one entry per successful response item, including a null sold plan if the server sent
     * one. Its size is compared with the adapter's row count to decide when to move on.
     */
    private final ArrayList<SoldPlan> activatedPlans = new ArrayList<>();
    private final HashMap<Integer, PlanDetail> planDetailsById = new HashMap<>();
    /**
     * Never holds more than one code, because onPlanActivated adds only when the list is empty and
     * otherwise replaces index 0.
     */
    private final ArrayList<ActivationCode> activationCodes = new ArrayList<>();
    private final int selectedIndex = -1;
    private int listener = 0;
    private final String placeholder = "";
    /**
     * Filled with plan ids from every group before filtering. Only the voucher submission path
     * sends it to the presenter.
     */
    private final ArrayList<Integer> selectedPositions = new ArrayList<>();

    /**
     * These flags are OR-ed over every plan's config in readPlanConfigFlags; one plan that needs a
     * check turns it on for every submission from this screen.
     */
    private boolean requiresVoucher = false;
    private boolean requiresInvoice = false;
    private boolean hasSkippedDop = false;
    /**
     * Stays true when the intent has no extras, so a missing bundle still leads to a product
     * refresh.
     */
    private boolean needsProductLookup = true;
    private boolean requiresMirrorTest = false;
    private boolean requiresSoldPlanDop = false;

    /**
     * The extra keys written here must match the strings readExtras reads. Neither overload writes
     * mirrorTestResult or screenTestResult, so with these intents those fields keep 1 and 0.
     */
    public static Intent createIntent(Context context, ConsumerProduct device, ArrayList<PlanGroup> planGroups, String dateOfPurchase, boolean hasSkippedDOP, int listener, String flow) {
        Intent intent = new Intent(context, PlanActivationActivity.class);
        intent.putParcelableArrayListExtra("planGroups", planGroups);
        intent.putExtra("DateOfPurchase", dateOfPurchase);
        intent.putExtra("ConsumerProduct", device);
        intent.putExtra("HasSkippedDOP", hasSkippedDOP);
        intent.putExtra("listener", listener);
        intent.putExtra("flow", flow);
        return intent;
    }

    /**
     * Builds on the shorter overload, then adds the purchase cost and the diagnosis and IBAN
     * extras that the presenter calls need.
     */
    public static Intent createIntent(Context context, ConsumerProduct device, ArrayList<PlanGroup> items, String dateOfPurchase, double productPurchaseCost, boolean hasSkippedDOP, int listener, String flow, String mirrorTestReferenceId, String diagnosisUniqueId, String iban) {
        Intent intent = createIntent(context, device, items, dateOfPurchase, hasSkippedDOP, listener, flow);
        intent.putExtra("ProductPurchaseCost", productPurchaseCost);
        intent.putExtra("MirrorTestReferenceID", mirrorTestReferenceId);
        intent.putExtra("DiagnosisUniqueID", diagnosisUniqueId);
        intent.putExtra("IBAN", iban);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_activation);
        // Runs after setContentView, because readExtras goes on to fill views (the list, the
        // instructions and the toolbar).
        readExtras();
        // Finishes this screen whenever an event arrives on this bus topic.
        RxBus2.subscribe2("closeActivationScreens", this, o -> finishActivation(o));
    }

    private void finishActivation(Object o) throws Exception {
        finish();
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    protected String getBrandName() {
        if (consumerProduct != null) {
            return consumerProduct.getBrandName();
        }
        return null;
    }

    @Override
    protected String getSubcategoryName() {
        if (consumerProduct != null) {
            return consumerProduct.getProductSubcategoryName();
        }
        return null;
    }

    public void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            dateOfPurchase = extras.getString("DateOfPurchase");
            planGroups = extras.getParcelableArrayList("planGroups");
            productPurchaseCost = extras.getDouble("ProductPurchaseCost", 0);
            hasSkippedDop = extras.getBoolean("HasSkippedDOP");
            consumerProduct = extras.getParcelable("ConsumerProduct");
            mirrorTestResult = extras.getInt("mirrorTestResult", 1);
            screenTestResult = extras.getInt("screenTestResult");
            mirrorTestReferenceId = extras.getString("MirrorTestReferenceID");
            diagnosisUniqueId = extras.getString("DiagnosisUniqueID");
            // True when no product came in or the passed product is the current one. A true value
            // later lets a successful voucher activation save the purchase date.
            needsProductLookup = consumerProduct == null || AppUtils.isCurrentProduct(consumerProduct.getConsumerProductID());
            listener = extras.getInt("listener");
            iban = extras.getString("IBAN");
        }
        // Only when no product was passed does it ask the presenter to refresh one;
        // showConsumerProduct stores whatever comes back.
        if (needsProductLookup && consumerProduct == null) {
            exitIfNoDevice();
        }

        if (planGroups == null) {
            showMessage(getString(R.string.sorry_something_went_wrong), true);
            com.orhanobut.logger.Logger.d("items not available");
        } else if (consumerProduct == null) {
            showMessage(getString(R.string.sorry_something_went_wrong), true);
            com.orhanobut.logger.Logger.d("defaultDevice not available");
        } else {
            // These two run before setupPlanList removes groups, so the selected ids and config
            // flags still cover groups that are dropped from the list.
            updateSelectedPositions();
            readPlanConfigFlags();
            setupPlanList();
            showInstructions();
            String actionBarTitle = getString(R.string.activation_code);
            setupToolbar(activity.getString(R.string.activate_plan),
                    R.color.toolbar_text, actionBarTitle, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
        }
    }

    private void showInstructions() {
        String instructions = "";
        if (planGroups != null && !planGroups.isEmpty()) {
            instructions = PlanUtils.getActivationCodeInstructions(planGroups);
        }
        if (!TextUtils.isEmpty(instructions)) {
            // The placeholder is filled only when the first group has at least one plan. That
            // plan's country and currency format the price from PlanUtils.getFirstPlanPrice;
            // otherwise the raw token stays in the text.
            if (instructions.contains("@PlanPrice")) {
                if (planGroups != null && planGroups.size() > 0 && planGroups.get(0).getPlanObject() != null && planGroups.get(0).getPlanObject().size() > 0) {
                    PlanDetail planDetail = planGroups.get(0).getPlanObject().get(0);
                    instructions = instructions.replace("@PlanPrice", CurrencyFormatter.formatCurrency(activity, planDetail.getCountryID(), planDetail.getCurrencyCode(), PlanUtils.getFirstPlanPrice(planGroups)));
                }
            }
            tvInstructions.setText(StringUtils.toSpanned(instructions));
        }
    }

    private void updateSelectedPositions() {
        selectedPositions.clear();
        if (planGroups != null) {
            selectedPositions.addAll(PlanUtils.getPlanIds(planGroups));
        }
    }

    private void readPlanConfigFlags() {
        requiresVoucher = false;
        requiresInvoice = false;
        if (planGroups != null) {
            List<PlanDetail> planDetails = PlanUtils.getAllPlanDetails(planGroups);
            for (PlanDetail planDetail : planDetails) {
                if (planDetail != null && planDetail.getPlanConfig() != null) {
                    if (planDetail.getPlanConfig().isRequiresVoucherValidation()) {
                        requiresVoucher = true;
                    }
                    if (planDetail.getPlanConfig().isRequiresInvoiceForActivation()) {
                        requiresInvoice = true;
                    }
                    if (planDetail.getPlanConfig().isRequiresMirrorTest()) {
                        requiresMirrorTest = true;
                    }
                    if (planDetail.getPlanConfig().isRequiresSoldPlanDOP()) {
                        requiresSoldPlanDop = true;
                    }
                    if (requiresVoucher && requiresInvoice && requiresMirrorTest && requiresSoldPlanDop) {
                        break;
                    }
                }
            }
        }
    }

    private void setupPlanList() {
        if (planGroups != null) {
            Iterator<PlanGroup> iterator = planGroups.iterator();
            // Used as a set of group numbers already kept, sized to the number of groups.
            SparseBooleanArray groups = new SparseBooleanArray(planGroups.size());
            while (iterator.hasNext()) {
                PlanGroup planGroup = iterator.next();
                // Removes groups that cannot be activated and any later group with a number
                // already seen, keeping the first. For example, activatable groups numbered 1, 1,
                // 2 become 1, 2. The removal changes planGroups itself, which PlanChangeHandler
                // later receives.
                if (!planGroup.canBeActivated() || groups.indexOfKey(planGroup.getGroup()) >= 0) {
                    iterator.remove();
                } else {
                    groups.put(planGroup.getGroup(), true);
                }
            }
        }
        // Rows are built from the filtered groups, and clearActivationCodes runs on them before
        // the adapter sees them.
        List<PlanDetail> mPlanDetails = PlanUtils.getFirstPlanDetails(planGroups);
        PlanUtils.clearActivationCodes(mPlanDetails);

        // The multi-group flag is computed after filtering, so two groups that share a number
        // count as one.
        adapter = new PlanActivationAdapter(mPlanDetails, dateOfPurchase, picasso, hasSkippedDop, planGroups.size() > 1, requiresVoucher);
        rvActivationPlans.setAdapter(adapter);
        rvActivationPlans.setLayoutManager(new LinearLayoutManager(this));
        adapter.setListener(this);
    }

    @Override
    public void showLoading() {
        showProgress(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void showMessage(String message, boolean isNetwork) {
        showMessage(message, 0, isNetwork);
    }


    public void exitIfNoDevice() {
        presenter.refreshProduct();
    }

    @Override
    public void showConsumerProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
    }

    private void submitActivation(final PlanDetail planDetail, final int position) {
        // Without a purchase date, a plan that PlanUtils says needs one is not submitted at all,
        // and its row keeps its current status.
        if (dateOfPurchase != null || !PlanUtils.requiresDateOfPurchase(planDetail)) {
            // The status change is queued on the RecyclerView rather than made inside the adapter
            // callback that led here.
            rvActivationPlans.post(() -> PlanActivationActivity.this.markPlanValidating(planDetail, position));
            // Both branches send the single entry of activationCodes. Only the voucher path adds
            // selectedPositions.
            if (requiresVoucher) {
                presenter.activateVoucherPlans(deviceInfo.getConsumerId(), consumerProduct.getConsumerProductID(), dateOfPurchase, activationCodes, planDetail, position, productPurchaseCost, selectedPositions, requiresMirrorTest, mirrorTestResult, requiresSoldPlanDop, mirrorTestReferenceId, diagnosisUniqueId, iban);
            } else {
                presenter.activatePlans(deviceInfo.getConsumerId(), consumerProduct.getConsumerProductID(), dateOfPurchase, activationCodes, planDetail, position, productPurchaseCost, requiresMirrorTest, mirrorTestResult, requiresSoldPlanDop, mirrorTestReferenceId, diagnosisUniqueId, iban);
            }
        }
    }

    // Validation status: 0 default, 1 validating, 2 validated, 3 failed
    private void markPlanValidating(PlanDetail planDetail, int position) {
        planDetail.setValidationStatus(1);
        adapter.updatePlan(planDetail, position);
    }


    @Override
    public void showVoucherPlansActivated(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int position) {
        // Each item in the batch is handled on its own, so one call can mark the row validated and
        // then failed if the items disagree.
        for (AlrelioResponse<SoldPlan> soldPlanResponse : response.getData()) {
            com.orhanobut.logger.Logger.i("response : " + soldPlanResponse.isSuccess(), new Object[0]);
            if (soldPlanResponse.isSuccess()) {
                SoldPlan soldPlan = soldPlanResponse.getData();
                presenter.trackPlanActivated(consumerProduct, planDetail, dateOfPurchase, soldPlan != null ? soldPlan.getSoldPlanID() : 0);
                activatedPlans.add(soldPlan);
                btnNext.setVisibility(View.VISIBLE);
                planDetail.setValidationStatus(2);
                // The row is tagged with the sold plan id from this response item.
                planDetail.setSoldPlanID(soldPlan != null ? soldPlan.getSoldPlanID() : 0);
                adapter.updatePlan(planDetail, position);

                // The purchase date is saved only for a product that needed lookup, and only when
                // no plan asked for the sold-plan date instead.
                if (needsProductLookup && !requiresSoldPlanDop) {
                    PlanUtils.saveDateOfPurchase(dateOfPurchase);
                }

                // With two rows, the second successful item makes the count 2, and the screen
                // moves on without a tap on Next.
                if (activatedPlans.size() == adapter.getItemCount()) {
                    goToPlansActivated(btnNext);
                }
            } else {
                presenter.trackPlanActivationFailed(consumerProduct, planDetail, dateOfPurchase, soldPlanResponse.getMsg());
                planDetail.setValidationStatus(3);
                adapter.updatePlan(planDetail, position);
                AppUtils.showServerError(soldPlanResponse, this);
            }
        }
    }

    @Override
    public void showPlansActivated(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int position) {
        for (AlrelioResponse<SoldPlan> soldPlanResponse : response.getData()) {
            com.orhanobut.logger.Logger.i("response : " + soldPlanResponse.isSuccess(), new Object[0]);
            if (soldPlanResponse.isSuccess()) {
                SoldPlan soldPlan = soldPlanResponse.getData();
                presenter.trackPlanActivated(consumerProduct, planDetail, dateOfPurchase, soldPlan != null ? soldPlan.getSoldPlanID() : 0);
                activatedPlans.add(soldPlan);
                btnNext.setVisibility(View.VISIBLE);
                planDetail.setValidationStatus(2);
                planDetail.setSoldPlanID(soldPlan != null ? soldPlan.getSoldPlanID() : 0);
                // Unlike the voucher path, this path also copies the sold plan's change status
                // onto the row.
                planDetail.setChangeStatus(soldPlan != null ? soldPlan.getChangeStatus() : 0);
                adapter.updatePlan(planDetail, position);

                if (activatedPlans.size() == adapter.getItemCount()) {
                    goToPlansActivated(btnNext);
                }
            } else {
                presenter.trackPlanActivationFailed(consumerProduct, planDetail, dateOfPurchase, soldPlanResponse.getMsg());
                planDetail.setValidationStatus(3);
                adapter.updatePlan(planDetail, position);
                // The sheet shows the outer response message, not the failed item's own message.
                showBottomSheet(response.getMsg());
            }
        }
    }

    @Override
    public void showVoucherPlansFailed(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int position) {
        planDetail.setValidationStatus(3);
        adapter.updatePlan(planDetail, position);
        ArrayList<AlrelioResponse<SoldPlan>> alrelioResponse = response.getData();
        // Rebuilt on each failure, so it only ever holds the sold plan picked from this response.
        soldPlans = new ArrayList<>();
        soldPlans.clear();
        if (alrelioResponse != null) {
            for (AlrelioResponse<SoldPlan> availablePlan : alrelioResponse) {
                // Only the first non-null item is reported, and the method returns before the
                // generic sheet below.
                if (availablePlan != null) {
                    AppUtils.showServerError(availablePlan, this);
                    presenter.trackPlanActivationFailed(consumerProduct, planDetail, dateOfPurchase, availablePlan.getMsg());
                    return;
                }
            }
        }
        showBottomSheet(response.getMsg());
        presenter.trackPlanActivationFailed(consumerProduct, planDetail, dateOfPurchase, response.getMsg());
    }


    @Override
    public void showPlansFailed(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail planDetail, int position) {
        planDetail.setValidationStatus(3);
        adapter.updatePlan(planDetail, position);
        ArrayList<AlrelioResponse<SoldPlan>> alrelioResponse = response.getData();
        soldPlans = new ArrayList<>();
        soldPlans.clear();
        if (alrelioResponse != null) {
            for (AlrelioResponse<SoldPlan> availablePlan : alrelioResponse) {
                // Looks for the first failed item that carries a sold plan. Items that succeeded
                // or have no data are skipped.
                if (!availablePlan.isSuccess() && availablePlan.getData() != null) {
                    SoldPlan soldPlan = availablePlan.getData();
                    ArrayList<PlanDetail> eligiblePlans = new ArrayList<>();
                    if (soldPlan != null) {
                        // Change status 2 skips any prompt: the plan detail that getPlanDetail(2)
                        // returns becomes the only eligible plan, and PlanChangeHandler starts at
                        // once.
                        if (soldPlan.getChangeStatus() == 2) {
                            final PlanDetail eligiblePlan = soldPlan.getPlanDetail(2);
                            eligiblePlans.add(eligiblePlan);
                            soldPlan.setEligiblePlans(eligiblePlans);
                            soldPlans.add(soldPlan);

                            startPlanActivation(soldPlans.get(0));
                            return;
                        } else if (soldPlan.getEligiblePlans() != null) {
                            for (final PlanDetail eligiblePlan : soldPlan.getEligiblePlans()) {
                                // Takes the first eligible plan marked 1 or -1 and links it to the
                                // sold plan id. showEligiblePlanSheet then reads it from index 0
                                // of soldPlans.
                                if (eligiblePlan.getChangeStatus() == 1 || eligiblePlan.getChangeStatus() == -1) {
                                    eligiblePlan.setPlanReferenceID(soldPlan.getSoldPlanID());
                                    eligiblePlans.add(eligiblePlan);
                                    soldPlan.setEligiblePlans(eligiblePlans);
                                    soldPlans.add(soldPlan);
                                    showEligiblePlanSheet();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when no item led to a plan change: the generic sheet shows, and the failure is
        // tracked with the outer message.
        showBottomSheet(response.getMsg());
        presenter.trackPlanActivationFailed(consumerProduct, planDetail, dateOfPurchase, response.getMsg());
    }

    @Override
    public void showPlanDetail(PlanDetail planDetail, int position) {
        // Marks the row failed and tracks it with the generic error string, because there is no
        // server message to pass along.
        planDetail.setValidationStatus(3);
        adapter.updatePlan(planDetail, position);
        presenter.trackPlanActivationFailed(consumerProduct, planDetail, dateOfPurchase, getString(R.string.something_went_wrong));
    }

    @Override
    public void onPlanActivated(final PlanDetail planDetail, String activationCode, int position) {
        planDetailsById.put(planDetail.getPlanID(), planDetail);
        if (activationCodes.size() == 0) {
            // Each code is paired with the ids of every group whose plans share this plan's type.
            activationCodes.add(new ActivationCode(activationCode, PlanUtils.getGroupIdsByPlanType(planGroups, planDetail.getPlanType())));
        } else if (activationCodes.size() != 0) {
            activationCodes.set(0, new ActivationCode(activationCode, PlanUtils.getGroupIdsByPlanType(planGroups, planDetail.getPlanType())));
        }
        submitActivation(planDetail, position);
    }


    @Override
    public void onPlanActivationFailed(PlanDetail planDetail, int position) {
        Intent intent = CaptureQRcodeActivity.newPlanActivationIntent(this, planDetail, position, PlanUtils.getGridSpanCount(requiresVoucher), "Activate a Plan");
        // Request code 81 is what onActivityResult matches to apply the scanned code to this row.
        startActivityForResult(intent, 81);
    }

    @OnClick
    public void goToPlansActivated(View view) {
        // Reached both from the Next button and directly once all rows are activated; in the
        // direct case, the log receives the button view.
        analytics.logClick(view, getScreenName(), screenName);
        Intent intent = new Intent(activity, PlanActivatedActivity.class);
        intent.putParcelableArrayListExtra("activatedPlans", activatedPlans);
        intent.putExtra("listener", listener);
        intent.putExtra("PlanDetails", new ArrayList<>(adapter.getPlans()));
        intent.putExtra("ConsumerProduct", consumerProduct);
        // Clears activities above any existing PlanActivatedActivity. This screen also finishes
        // itself, so back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_up_bottom, R.anim.stay);
        this.finish();
    }


    private void showBottomSheet(String description) {
        View sheetView = LayoutInflater.from(activity).inflate(R.layout.bottomsheet_single_action, null, false);
        // The feature flag picks which text view shows the message; the other one is hidden.
        TextView tvBottomSheetDescription = sheetView.findViewById(FeatureFlags.useDescriptionInSheets ? R.id.tvBottomSheetDescription : R.id.tvBottomSheetTitle);
        tvBottomSheetDescription.setText(description);
        sheetView.findViewById(FeatureFlags.useDescriptionInSheets ? R.id.tvBottomSheetTitle : R.id.tvBottomSheetDescription).setVisibility(View.GONE);
        Button btnOkay = sheetView.findViewById(R.id.btnDone);
        btnOkay.setText(getString(R.string.okay));
        btnOkay.setOnClickListener(v -> dismissBottomSheet(v));
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();

    }


    private void dismissBottomSheet(View view) {
        bottomSheetDialog.dismiss();
    }

    private void showEligiblePlanSheet() {
        // The change status is read when the sheet is built and captured by the button handler, so
        // a later change to soldPlans does not change the action.
        int changeStatus = soldPlans.get(0).getEligiblePlans().get(0).getChangeStatus();

        String deviceName = consumerProduct.getProductName();
        if (TextUtils.isEmpty(deviceName) && consumerProduct.getProduct() != null)
            deviceName = consumerProduct.getProduct().getProductName();

        String title = soldPlans.get(0).getEligiblePlans().get(0).getTitle();
        String body = soldPlans.get(0).getEligiblePlans().get(0).getDescriptionText();
        String buttonText = soldPlans.get(0).getEligiblePlans().get(0).getButtonText();

        View sheetView = LayoutInflater.from(activity).inflate(R.layout.bottomsheet_single_action, null, false);
        TextView tvBottomSheetTitle = sheetView.findViewById(R.id.tvBottomSheetTitle);
        TextView tvBottomSheetDescription = sheetView.findViewById(R.id.tvBottomSheetDescription);
        Button btnOkay = sheetView.findViewById(R.id.btnDone);

        btnOkay.setText(TextUtils.isEmpty(buttonText) ? getString(R.string.okay) : buttonText);
        tvBottomSheetTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.oops) : title);
        // An @device token in the body is replaced with the product name, then the nested
        // product's name, then the word device. An empty body shows the placeholder instead.
        tvBottomSheetDescription.setText(TextUtils.isEmpty(body) ? placeholder : body.replace("@device", TextUtils.isEmpty(deviceName) ? "device" : deviceName));
        btnOkay.setOnClickListener(v -> onEligibleSheetAction(changeStatus, v));
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();

    }

    // Change status 1 continues with the eligible plan, -1 calls the call center
    private void onEligibleSheetAction(int changeStatus, View view) {
        bottomSheetDialog.dismiss();
        if (changeStatus == 1) {
            startPlanActivation(soldPlans.get(0));
        } else if (changeStatus == -1) {
            callCallCenter();
        }
    }

    private void callCallCenter() {
        Config appConfig = com.orhanobut.hawk.Hawk.get("appConfig");
        // A missing config or a call center number of 0 means nothing is dialed.
        if (appConfig == null || (appConfig != null && appConfig.getCallCenterNumber() == 0)) return;
        AppUtils.dialPhoneNumber(this, Long.toString(appConfig.getCallCenterNumber()));
    }

    private void startPlanActivation(SoldPlan eligibleSoldPlan) {
        // Created on first use and then reused, so later activity results reach the same handler.
        if (activationHandler == null)
            activationHandler = new PlanChangeHandler(consumerProduct, this, planGroups, dateOfPurchase, productPurchaseCost, listener, this);
        activationHandler.handleSoldPlan(eligibleSoldPlan);
    }


    @Override
    public void restWorkHandle(String apiName, HashMap<String, Object> stringObjectHashMap) {
        if (TextUtils.isEmpty(apiName)) return;
        // No follow-up work is done here for these API calls
        switch (apiName.hashCode()) {
            case -683753042:
                apiName.equals("getPayableAmountForPlan");
                break;
            case 1595665431:
                apiName.equals("getRequiredPaymentParams");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Releases the presenter's work before the activity is torn down; the null check
            // covers a presenter that was never injected.
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code belong to the plan change flow and are passed to its
        // handler if one exists.
        if (requestCode != 81) {
            if (activationHandler != null)
                activationHandler.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // A cancelled scan, no data, or an empty code leaves the row as it was.
        if (resultCode == RESULT_OK && data != null && !TextUtils.isEmpty(data.getStringExtra("QrCodeID"))) {
            rvActivationPlans.post(() -> PlanActivationActivity.this.applyScannedCode(data));
        }
    }

    private void applyScannedCode(Intent data) {
        final PlanDetail planDetail = data.getParcelableExtra("planDetail");
        planDetail.setPlanActivationCode(data.getStringExtra("QrCodeID"));
        // Status 0 puts the row back in its default state with the scanned code filled in, so it
        // can be submitted again.
        planDetail.setValidationStatus(0);
        // The row position falls back to 0 if the scanner did not return one.
        adapter.updatePlan(planDetail, data.getIntExtra("planDetailPosition", 0));
    }

    @Override
    protected BaseView2 getPresenter() {
        // The activity acts as its own presenter view, the same object that implements the
        // contract's callbacks.
        return this;
    }

    @Override
    protected String getScreenName() {
        // This name is also passed to the click log in goToPlansActivated.
        return "Activate Plan - Add Code";
    }

}
