/*
 * Screen that turns an activation code into an activated plan. The code is typed into a field or
 * read from a QR or 15-digit barcode by the camera. On creation it reads the plan groups from the
 * intent and closes at once if there are none. Otherwise it sizes the code field, links the
 * support contacts and prepares the scanner. A full-length code is sent to the presenter, and the
 * plans that come back lead to an error sheet, a single-action sheet or a plan picker. The chosen
 * plan then goes either to DevicePurchaseDateActivity or to a PlanActivationPresenter step flow.
 * Camera state is shared through surfaceReady and cameraSource: the preview starts only once a
 * surface exists and the camera permission is held, and it stops whenever the scan view is hidden.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.InsuranceResponseHandler;
import alrelio.android.consumer.insurance.PlanActivationPresenter;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planPurchase.SelectPlanAdapter;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.PermissionUtils2;
import alrelio.android.consumer.util.PlanUtils;
import alrelio.android.consumer.util.UiHelpersKt;

public class ScanActivationCodeActivity extends BaseActivity implements InsuranceResponseHandler, PlanActivationContract3.PlanActivationView {

    @BindView(R.id.btnEnterCode) Button btnEnterCode;
    @BindView(R.id.btnScanCode) Button btnScanCode;
    @BindView(R.id.rlEnterCode) RelativeLayout rlEnterCode;
    @BindView(R.id.rlScanCode) RelativeLayout rlScanCode;
    @BindView(R.id.etActivationCode) EditText etActivationCode;

    @BindView(R.id.cameraView) SurfaceView cameraView;
    @BindView(R.id.cvButton) CardView cvButton;
    @BindView(R.id.tvCommunicationProblem) TextView tvCommunicationProblem;
    Picasso picasso;
    DeviceIdentifier session;
    /**
     * Fetches plans for the typed code, while activationFlow is built anew for each selected plan
     * in startPurchaseFlow and receives forwarded activity results.
     */
    PlanActivationPresenter2 presenter;
    PlanActivationPresenter activationFlow;
    /**
     * Set true by surfaceCreated; startCameraPreview checks it so the camera is never started
     * before the SurfaceView has a surface.
     */
    private boolean surfaceReady;
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;

    /**
     * Default 8, replaced in setupScreen; the input length filter and textChanged both read it, so
     * the next button appears only at exactly this length.
     */
    private int maxCodeLength = 8;
    private int screenTag = 0;
    /**
     * Filled from the "flow" extra and passed on unchanged to DevicePurchaseDateActivity or
     * PlanActivationPresenter.
     */
    private String referenceId;
    private ConsumerProduct consumerProduct;
    private ArrayList<PlanGroup> planGroups = new ArrayList<>();
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override public void surfaceCreated(SurfaceHolder surfaceHolder) {
            surfaceReady = true;
            startCameraPreview();
        }

        @Override public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

        }

        // The camera draws into this surface, so it is stopped once the surface is gone.
        @Override public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            if (cameraSource != null) {
                cameraSource.stop();
            }
        }
    };

    /**
     * The extra keys written here must match those read in readIntentData.
     */
    public static Intent createIntent(Context context, ArrayList<PlanGroup> planGroups, int screenTag, String flow) {
        Intent intent = new Intent(context, ScanActivationCodeActivity.class);
        intent.putExtra("planGroups", planGroups);
        intent.putExtra("screenTag", screenTag);
        intent.putExtra("flow", flow);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_activation_code);
        // Must run after setContentView because setupScreen uses the bound views; it may finish
        // the activity instead.
        readIntentData();
    }

    @Override protected void injectComponent(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    private void readIntentData() {
        screenTag = getIntent().getIntExtra("screenTag", 0);
        referenceId = getIntent().getStringExtra("flow");
        planGroups = getIntent().getParcelableArrayListExtra("planGroups");
        // May be null; startPurchaseFlow falls back to an empty date and a 0.0 cost in that case.
        consumerProduct = AlrelioApp.getDefaultDeviceProduct();

        // With no plan groups the screen closes before any views, filters or scanner are set up.
        if (planGroups == null || planGroups.isEmpty()) {
            finish();
        } else {
            setupScreen();
        }
    }

    public void setupScreen() {
        // Decides both the blank toolbar subtitle and the code length below.
        boolean hasVoucherGroup = PlanUtils.hasVoucherValidationGroup(planGroups);
        setupToolbar(getString(R.string.activate_plan),
                R.color.toolbar_text,
                hasVoucherGroup ? "" : getString(R.string.activation_code),
                R.color.toolbar_text,
                R.color.toolbar,
                R.drawable.ic_back);

        setupSupportText();

        maxCodeLength = PlanUtils.getGridSpanCount(hasVoucherGroup);
        // setFilters replaces any existing filters, so only letters and digits are accepted, up to
        // maxCodeLength characters.
        etActivationCode.setFilters(new InputFilter[]{AppUtils.alphanumericFilter, new InputFilter.LengthFilter(maxCodeLength)});

        // Goes through the click handler so the toggle and visibility state start in enter mode;
        // cameraSource is still null here, so no stop happens.
        btnEnterCode.performClick();
        initBarcodeScanner();
    }

    private void setupSupportText() {
        final String primaryEmail = AppConfigHelper.getSupportEmail();
        final String primaryPhone = AppConfigHelper.getSupportPhone();

        // With the email-less template the email is not found by indexOf, which returns -1, so no
        // email span is added.
        String supportText = FeatureFlags.hideSupportEmail ? activity.getString(R.string.contact_customer_support_details_without_email, primaryPhone)
                : activity.getString(R.string.contact_customer_support_details, primaryEmail, primaryPhone);

        ClickableSpan clickableSpanEmail = new ClickableSpan() {
            @Override public void onClick(View view) {
                AppUtils.sendEmail(activity, primaryEmail);
            }

            @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(activity, R.color.colorAccent));
            }
        };

        ClickableSpan clickableSpanPhone = new ClickableSpan() {
            @Override public void onClick(View view) {
                AppUtils.dialNumber(activity, primaryPhone);
            }

            @Override public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(activity, R.color.colorAccent));
            }
        };

        // Only the first occurrence is linked; for example, with the text "Call 555 now" and the
        // phone "555", the span covers index 5 to 8.
        int startIndexPhone = supportText.indexOf(primaryPhone);
        int endIndexPhone = startIndexPhone + primaryPhone.length();

        int startIndexEmail = supportText.indexOf(primaryEmail);
        int endIndexEmail = startIndexEmail + primaryEmail.length();

        SpannableString spannableString = new SpannableString(supportText);

        // Skips the span when the number was not found and indexOf returned -1.
        if (startIndexPhone >= 0 && endIndexPhone <= supportText.length()) {
            spannableString.setSpan(clickableSpanPhone, startIndexPhone, endIndexPhone, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (startIndexEmail >= 0 && endIndexEmail <= supportText.length()) {
            spannableString.setSpan(clickableSpanEmail, startIndexEmail, endIndexEmail, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvCommunicationProblem.setText(spannableString);
        // ClickableSpan receives taps only with LinkMovementMethod; the transparent highlight
        // hides the tap flash.
        tvCommunicationProblem.setMovementMethod(LinkMovementMethod.getInstance());
        tvCommunicationProblem.setHighlightColor(Color.TRANSPARENT);
    }

    @Override public void showLoading() {
        showProgress("", false);
    }

    @Override public void hideLoading() {
        hideProgress();
    }

    @Override public void showMessage(String message, boolean isError) {
        displayMessage(message, 1, isError);
    }

    /**
     * Stops the camera so it no longer scans while its view is hidden, then puts the cursor in the
     * code field.
     */
    @OnClick public void onEnterCodeClicked() {
        btnEnterCode.setSelected(true);
        btnScanCode.setSelected(false);
        rlEnterCode.setVisibility(View.VISIBLE);
        rlScanCode.setVisibility(View.GONE);

        if (cameraSource != null) {
            cameraSource.stop();
        }

        etActivationCode.requestFocus();
    }

    /**
     * If the surface does not exist yet, surfaceCreated starts the preview once the scan view
     * becomes visible.
     */
    @OnClick public void onScanCodeClicked() {
        hideKeyboard();
        btnEnterCode.setSelected(false);
        btnScanCode.setSelected(true);
        rlEnterCode.setVisibility(View.GONE);
        rlScanCode.setVisibility(View.VISIBLE);

        if (surfaceReady) {
            startCameraPreview();
        }
    }

    /**
     * Called from the binding's afterTextChanged; with maxCodeLength 8, "AB12" hides the next card
     * and "AB12CD34" shows it, and the length filter stops longer input.
     */
    public void textChanged(Editable data) {
        String inputCode = data.toString();
        if (!TextUtils.isEmpty(inputCode) && inputCode.length() == maxCodeLength) {
            cvButton.setVisibility(View.VISIBLE);
        } else {
            cvButton.setVisibility(View.GONE);
        }
    }

    @OnClick public void onNextClicked() {
        presenter.fetchPlansByCode(session, etActivationCode.getText().toString().trim());
    }

    /**
     * Empty results show a sheet whose retry sends the same code again. Otherwise the first plan
     * detail with change status 1 or -1 gets a single-action sheet and ends the method; only when
     * none has such a status is the full picker shown.
     */
    @Override public void showEligiblePlans(ArrayList<PlanGroup> planGroups, String errorMessage) {
        if (planGroups == null || planGroups.isEmpty()) {
            // Falls back to the generic activation error when the server gave no message.
            errorMessage = TextUtils.isEmpty(errorMessage) ? getString(R.string.activation_code_error) : errorMessage;
            UiHelpersKt.showBottomSheet(this, errorMessage, "", "",
                    getString(R.string.serv_retry), getString(R.string.back_to_home).replace("->", ""), true, () -> submitActivationCode(),
                    this::onBackPressed, null, true);
        } else {
            for (PlanDetail planDetail : PlanUtils.getAllPlanDetails(planGroups)) {
                if (planDetail.getChangeStatus() == 1 || planDetail.getChangeStatus() == -1) {
                    showSingleActionSheet(planDetail, planGroups);
                    return;
                }
            }
            showPlanSelection(PlanUtils.getAllPlanDetails(planGroups), planGroups);
        }
    }

    private void submitActivationCode() {
        presenter.fetchPlansByCode(session, etActivationCode.getText().toString().trim());
    }

    private void showSingleActionSheet(PlanDetail planDetail, ArrayList<PlanGroup> planGroups) {
        // Captured here so the button's listener knows which action to run.
        int changeCode = planDetail.getChangeStatus();
        String consumerProductName = consumerProduct.getConsumerProductName();
        String title = planDetail.getTitle();
        String description = planDetail.getDescriptionText();
        String buttonText = planDetail.getButtonText();

        View bottomSheetView = LayoutInflater.from(activity).inflate(R.layout.bottomsheet_single_action, null, false);
        TextView tvTitle = bottomSheetView.findViewById(R.id.tvBottomSheetTitle);
        TextView tvDescription = bottomSheetView.findViewById(R.id.tvBottomSheetDescription);
        Button btnDone = bottomSheetView.findViewById(R.id.btnDone);
        btnDone.setText(TextUtils.isEmpty(buttonText) ? activity.getString(R.string.okay) : buttonText);
        tvTitle.setText(TextUtils.isEmpty(title) ? activity.getString(R.string.oops) : title);
        // Replaces the "@device" placeholder with the product name, or with "device" when the name
        // is empty; for example, "Your @device is covered" becomes "Your Tablet is covered".
        tvDescription.setText(TextUtils.isEmpty(description) ? "" : description.replace("@device", TextUtils.isEmpty(consumerProductName) ? "device" : consumerProductName));

        btnDone.setOnClickListener(view -> onSheetAction(changeCode, planGroups, view));
        // The shared bottomSheetDialog is reused, and its content is replaced on every call.
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.show();
    }

    /**
     * Status 1 moves on to the plan picker and -1 dials the call center; any other code only
     * closes the sheet.
     */
    private void onSheetAction(int changeCode, ArrayList planGroups, View view) {
        bottomSheetDialog.dismiss();
        if (changeCode == 1) {
            showPlanSelection(PlanUtils.getAllPlanDetails(planGroups), planGroups);
        } else if (changeCode == -1) {
            callCallCenter();
        }
    }

    private void callCallCenter() {
        // Nothing is dialed when no config is stored under "appConfig" or its number is 0.
        Config config = com.orhanobut.hawk.Hawk.get("appConfig");
        if (config != null && config.getCallCenterNumber() != 0) {
            AppUtils.dialNumber(this, Long.toString(config.getCallCenterNumber()));
        }
    }

    private void showPlanSelection(List<PlanDetail> planDetails, ArrayList<PlanGroup> planGroups) {
        if (planDetails == null || planDetails.isEmpty()) {
            return;
        }

        // A new dialog is built for each call, unlike the shared sheet used for single actions.
        Dialog dialog = AppUtils.createBottomSheetDialog(activity, 0);
        View bottomSheetView = LayoutInflater.from(activity).inflate(R.layout.bottomsheet_select_plans, null, false);
        TextView tvHeader = bottomSheetView.findViewById(R.id.tvHeader);
        tvHeader.setText(R.string.please_select_plan);

        Button btnNext = bottomSheetView.findViewById(R.id.btnNext);
        Button btnDisabledNext = bottomSheetView.findViewById(R.id.btnNextDisabled);
        // Both next buttons stay hidden because tapping a row in the list selects and activates
        // the plan directly.
        btnNext.setVisibility(View.GONE);
        btnDisabledNext.setVisibility(View.GONE);
        btnNext.setText(R.string.activate_now);
        btnDisabledNext.setText(R.string.activate_now);

        SelectPlanAdapter selectPlanAdapter = new SelectPlanAdapter(planDetails, activity, (view, entity, position) -> {
            onPlanSelected(planGroups, view, entity, position);
        }, picasso);

        RecyclerView rvBottomSheet = bottomSheetView.findViewById(R.id.rvBottomSheet);
        rvBottomSheet.setLayoutManager(new LinearLayoutManager(activity));
        rvBottomSheet.setAdapter(selectPlanAdapter);

        // setNestedScrollingEnabled on RecyclerView is called only from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rvBottomSheet.setNestedScrollingEnabled(true);
        }

        dialog.setContentView(bottomSheetView);
        dialog.show();
    }

    private void onPlanSelected(ArrayList planGroups, View view, Object entity, int position) {
        // The adapter is expected to pass a PlanDetail as the entity, otherwise the cast fails.
        activatePlan((PlanDetail) entity, planGroups);
    }

    private void activatePlan(PlanDetail planDetail, ArrayList<PlanGroup> planGroups) {
        // The code is read again at selection time, so it is the field's current text and not the
        // text sent at fetch time.
        String activationCode = etActivationCode.getText().toString().trim();
        planDetail.setPlanActivationCode(activationCode);

        // When no group matches, nothing further happens.
        PlanGroup planGroup = PlanUtils.isPlanDetailMatch(planDetail, planGroups);

        if (planGroup != null) {
            // This changes the PlanGroup object from planGroups itself, leaving only the chosen
            // plan in it.
            planGroup.setPlanObject(new ArrayList<>(Collections.singletonList(planDetail)));
            ArrayList<PlanGroup> newPlans = new ArrayList<>();
            newPlans.add(planGroup);

            // Any one of these four config flags sends the user to collect purchase details first.
            if (planDetail.getPlanConfig() != null && (planDetail.getPlanConfig().getRequiresDateOfPurchase()
                    || planDetail.getPlanConfig().isRequiresSoldPlanDOP()
                    || planDetail.getPlanConfig().isRequiresProductPurchaseCost()
                    || planDetail.getPlanConfig().isRequiresInvoiceForActivation())) {
                openPurchaseDate(referenceId, newPlans);
            } else {
                startPurchaseFlow(referenceId, newPlans);
            }
        }
    }

    private void startPurchaseFlow(String referenceId, ArrayList<PlanGroup> selectedPlans) {
        activationFlow = new PlanActivationPresenter(consumerProduct,
                this,
                selectedPlans,
                consumerProduct != null ? consumerProduct.getDateOfPurchase() : "",
                consumerProduct != null ? consumerProduct.getProductPurchaseCost() : 0.0,
                screenTag,
                this);
        activationFlow.setReferenceId(referenceId);
        // Starts the step flow; results of activities it opens come back through onActivityResult.
        activationFlow.proceedToNextStep();
    }

    private void openPurchaseDate(String referenceId, ArrayList<PlanGroup> selectedPlans) {
        // The enter animation pairs with the exit animation in onBackPressed.
        startActivity(DevicePurchaseDateActivity.createIntent(activity, selectedPlans, screenTag, referenceId));
        overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
    }

    public void initBarcodeScanner() {
        // Only QR codes are requested from the detector.
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();

        // Camera frames are handed to barcodeDetector, whose processor is set in detectBarcodes.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setAutoFocusEnabled(true)
                .build();

        // surfaceCreated from this callback is what first starts the preview.
        cameraView.getHolder().addCallback(surfaceCallback);
        detectBarcodes();
    }

    private void startCameraPreview() {
        // Without the camera permission nothing happens here; onRequestPermissionsResult calls
        // this again.
        if (PermissionUtils2.hasPermission(this, Manifest.permission.CAMERA)) {
            if (surfaceReady && cameraSource != null && cameraView.getHolder() != null) {
                try {
                    cameraSource.start(cameraView.getHolder());
                } catch (Exception e) {
                    // A failed start is only logged, and the preview stays off.
                    com.orhanobut.logger.Logger.d(e.getLocalizedMessage());
                }
            }
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Retries whatever the result, since startCameraPreview checks the permission again
        // itself.
        startCameraPreview();
    }

    private void detectBarcodes() {
        com.orhanobut.logger.Logger.d("startBarcodeDetection");

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Detections are handled off the main thread, so the code is posted to the main
                // looper before views are touched.
                SparseArray<Barcode> barcodes = detections.getDetectedItems();
                Barcode barcode = pickBarcode(barcodes);
                if (barcode != null) {
                    new Handler(Looper.getMainLooper()).post(() -> applyScannedCode(barcode));
                }
            }

            private void applyScannedCode(Barcode barcode) {
                // Setting the text runs the input filters and textChanged, so a longer scanned
                // value is cut to maxCodeLength; the click then switches to enter mode and stops
                // the camera.
                etActivationCode.setText(barcode.rawValue);
                btnEnterCode.performClick();
            }

            @Override public void release() {

            }
        });
    }

    // Accepts a QR code, or any barcode whose value is a 15-digit number.
    private Barcode pickBarcode(SparseArray<Barcode> barcodes) {
        // Goes through the SparseArray in key order and returns the first match; "123456789012345"
        // is accepted, while a 14-digit value is skipped.
        for (int i = 0; i < barcodes.size(); i++) {
            Barcode barcode = barcodes.valueAt(i);
            if (barcode.format == Barcode.QR_CODE) {
                return barcode;
            } else if (TextUtils.isDigitsOnly(barcode.rawValue) && barcode.rawValue.length() == 15) {
                return barcode;
            }
        }
        return null;
    }

    @Override protected void onResume() {
        // The camera is not restarted here; that happens only on surfaceCreated or when scan mode
        // is selected.
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        // The camera is released from use while the screen is not in the foreground.
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.exit_to_right);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only once a step flow has been started by a plan selection.
        if (activationFlow != null) {
            activationFlow.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * No work results are handled on this screen.
     */
    @Override public void restWorkHandle(String tag, HashMap<String, Object> data) {

    }

    /**
     * The activity serves as its own BaseView2.
     */
    @Override protected BaseView2 getPresenter() {
        return this;
    }
}
