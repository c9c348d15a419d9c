/*
 * Scans or accepts a typed code and routes it by mode. Job-sheet numbers start a diagnosis
 * directly, plan-activation codes go back to the caller as the activity result, and any other code
 * goes to the presenter together with the IMEI and the trade-in request. When onTradeInLoaded is
 * called, the loaded data is stored and the diagnosis SDK is started. The camera starts when the
 * preview surface is created, and detector matches are posted to the main thread, where
 * scanEnabled lets one capture through at a time. Error sheets and the IMEI dialog hide the
 * preview and stop the camera; retrying or submitting shows the preview again and re-arms
 * scanning.
 */
package alrelio.android.consumer.diagnosis;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnEditorAction;

import com.orhanobut.logger.Logger;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.common.config.FeatureFlags;
import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.android.consumer.diagnosis.tradeIn.TradeInDeviceAmountActivity;
import alrelio.android.consumer.diagnosis.tradeIn.model.TradeInRequest;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DeviceIdentifier;
import alrelio.android.consumer.util.DiagnosisParameterFactory;
import alrelio.android.consumer.util.PermissionUtils2;
import alrelio.android.consumer.util.TradeInNavigator;
import alrelio.android.consumer.util.UiHelpersKt;
import alrelio.android.consumer.util.dialog.ActionBottomSheet;
import alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallback;

public class CaptureQRcodeActivity extends BaseActivity implements QrCodeContract.QrCodeView,
        ActionBottomSheet.ActionCallback, OnCompletionCallback {

    /**
     * Request codes matched in onActivityResult to route results to the mirror-test and trade-in
     * handlers.
     */
    private static final int REQUEST_MIRROR_TEST = 1;
    private static final int REQUEST_TRADE_IN = 21;
    /**
     * Extra keys written by the two factory methods; readIntentExtras reads back only the trade-in
     * request and the code length.
     */
    private static final String EXTRA_TRADE_IN_REQUEST = "TradeInRequest";
    private static final String EXTRA_PLAN_DETAIL = "planDetail";
    private static final String EXTRA_PLAN_DETAIL_POSITION = "planDetailPosition";
    private static final String EXTRA_FLOW = "flow";
    private static final String EXTRA_PLAN_ACTIVATION_CODE_LENGTH = "planActivationCodeLength";
    /**
     * Used as both delay and period in milliseconds, but the task cancels its own timer on its
     * first run, so the overlay appears once, 5 seconds after the camera starts.
     */
    private static final int TIME_INTERVAL = 5000;
    /**
     * Kinds stored in BottomSheetData and compared against the Integer passed to onDialogResult
     * and onDialogDismiss to choose the branch.
     */
    private static final int ERROR_BOTTOM_SHEET_TYPE = 1001;
    private static final int OVERLAY_PERMISSION_BOTTOM_SHEET_TYPE = 1002;
    /**
     * Added to analytics events only for request types 4 and 5.
     */
    private static final String KEY_ORIGIN = "origin";
    private static final String VALUE_ACTIVITY_NAME = "CaptureQRcodeActivity";

    /**
     * Read from the intent with a default of 0; in the activate-plan flow it caps how many
     * characters etQrCode accepts.
     */
    private int planActivationCodeLength;
    private TradeInRequest tradeInRequest;
    private QrData qrData;
    /**
     * Replaced with a new Timer on each startOverlayTimer call, because a cancelled Timer cannot
     * schedule further tasks.
     */
    private Timer overlayTimer = new Timer();
    /**
     * Set just before the start call, so surfaceDestroyed stops the camera only once startCamera
     * has reached that call, even if the start then threw.
     */
    private boolean cameraStarted;
    private CameraSource cameraSource;

    @BindView(R.id.cameraView)
    SurfaceView surfaceView;
    @BindView(R.id.etQrCode)
    EditText etQrCode;
    @BindView(R.id.img_mask_cam_bottom)
    RelativeLayout img_mask_cam_bottom;

    /**
     * True on resume and after an error retry or an IMEI submit; cleared when a barcode is
     * accepted, so detections that follow are ignored until it is set again.
     */
    private boolean scanEnabled;
    private Dialog dialog;
    /**
     * Empty until the IMEI dialog is submitted, and passed to the presenter with every
     * non-job-sheet code.
     */
    private String imeiNumber;
    private BarcodeDetector barcodeDetector;

    /**
     * Not assigned in this class; disposed in onDestroy only when non-null.
     */
    QrCodePresenter presenter;

    /**
     * The request placed here is read back by readIntentExtras and later updated by the diagnosis
     * and activity-result callbacks.
     */
    public static Intent newTradeInIntent(@NonNull Context context,
                                          @NonNull TradeInRequest tradeInRequest) {
        Intent intent = new Intent(context, CaptureQRcodeActivity.class);
        intent.putExtra(EXTRA_TRADE_IN_REQUEST, tradeInRequest);
        return intent;
    }

    /**
     * The code length placed here sets the input cap in onCreate when the activate-plan flow is
     * active.
     */
    public static Intent newPlanActivationIntent(Context context, PlanDetail planDetail, int planDetailPosition,
                                                 int planActivationCodeLength, String flow) {
        Intent intent = new Intent(context, CaptureQRcodeActivity.class);
        intent.putExtra(EXTRA_PLAN_DETAIL, planDetail);
        intent.putExtra(EXTRA_PLAN_DETAIL_POSITION, planDetailPosition);
        intent.putExtra(EXTRA_FLOW, flow);
        intent.putExtra(EXTRA_PLAN_ACTIVATION_CODE_LENGTH, planActivationCodeLength);
        return intent;
    }

    @Override
    protected void injectComponent(@NonNull ScreenInjector injector) {
        injector.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_qrcode);
        cameraStarted = false;
        dialog = null;
        imeiNumber = "";

        // Must run before the filters are built, since the length filter depends on
        // planActivationCodeLength.
        readIntentExtras();
        // Alphanumeric input, capped at the supplied length in the activate-plan flow and at 12
        // otherwise; for example, a length of 8 allows "AB12CD34" but no ninth character, and a
        // missing extra reads as 0, which admits no characters.
        etQrCode.setFilters(new InputFilter[]{AppUtils.alphanumericFilter, new InputFilter.LengthFilter(
                (isActivatePlanFlow() ? planActivationCodeLength : 12))});
        initViews();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no intent, tradeInRequest stays null and the code length stays 0.
        if (intent != null) {
            tradeInRequest = intent.getParcelableExtra(EXTRA_TRADE_IN_REQUEST);
            planActivationCodeLength = intent.getIntExtra(EXTRA_PLAN_ACTIVATION_CODE_LENGTH, 0);
        }
    }

    public void initViews() {
        setupToolbar(getString(R.string.scan_qr_code), R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back_cross);
        // The detector and camera source must exist before the surface callback is added, because
        // surfaceCreated calls startCamera, which uses both.
        initBarcodeDetector();
        setupSurfaceCallback();
    }

    public void initBarcodeDetector() {

        BarcodeDetector.Builder detectorBuilder = new BarcodeDetector.Builder(this);

        // The job-sheet flow builds the detector with a format mask of 0; every other flow
        // restricts it to QR codes.
        if (FeatureFlags.jobSheetFlow) {
            detectorBuilder.setBarcodeFormats(0);
        } else {
            detectorBuilder.setBarcodeFormats(Barcode.QR_CODE);
        }

        barcodeDetector = detectorBuilder.build();

        // The camera source feeds frames into this detector, so the processor set in
        // startBarcodeDetection receives the results.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setAutoFocusEnabled(true)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms scanning each time the screen returns to the foreground.
        scanEnabled = true;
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
    public void showMessage(String errorMsg, boolean isToast) {
        displayMessage(errorMsg, 0, isToast);
    }

    @OnEditorAction(R.id.etQrCode)
    boolean onActionSearch(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String code = etQrCode.getText().toString().trim();
            if (!TextUtils.isEmpty(code)) {
                processCode(code);
                return true;
            }
        }

        return false;
    }

    public void startCamera() {

        // Both camera and phone-state permission are required; without them the camera is not
        // started, although the processor below is still installed.
        if (PermissionUtils2.hasPermission(CaptureQRcodeActivity.this, Manifest.permission.CAMERA)
                && PermissionUtils2.hasPermission(CaptureQRcodeActivity.this, Manifest.permission.READ_PHONE_STATE)) {

            // A disarmed scan, for example right after a capture, skips starting the camera.
            if (scanEnabled && cameraSource != null && surfaceView.getHolder() != null) {

                // On Android 10+ the IMEI has to be entered by the user before scanning
                if (FeatureFlags.manualImeiEntry && TextUtils.isEmpty(imeiNumber) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    showImeiDialog();
                } else {

                    try {
                        cameraStarted = true;
                        cameraSource.start(surfaceView.getHolder());
                        startOverlayTimer();
                    } catch (Exception e) {
                        // A failed start is only logged, leaving the preview empty while
                        // cameraStarted stays true.
                        Logger.d(e.getLocalizedMessage());
                    }
                }
            }
        }

        // Runs on every call, so each call replaces the detector's processor.
        startBarcodeDetection();
    }

    private void startOverlayTimer() {
        // Cancelling and purging the previous timer keeps only one overlay task pending.
        overlayTimer.cancel();
        overlayTimer.purge();
        overlayTimer = new Timer();
        overlayTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Cancelling here prevents any fixed-rate repeat; the visibility change is posted
                // to the UI thread because TimerTask runs on the timer's own thread.
                overlayTimer.cancel();
                overlayTimer.purge();
                runOnUiThread(this::showOverlay);
            }

            private void showOverlay() {
                if (img_mask_cam_bottom != null) {
                    img_mask_cam_bottom.setVisibility(View.VISIBLE);
                }
            }
        }, TIME_INTERVAL, TIME_INTERVAL);
    }

    /**
     * The job-sheet flag takes precedence over the activate-plan flow; every other code goes to
     * the presenter with the IMEI, device identifier, trade-in request and consumer id.
     */
    private void processCode(String code) {

        hideKeyboard();

        if (FeatureFlags.jobSheetFlow) {
            if (isValidJobSheetNumber(code)) {
                startDiagnosisForJobSheet(code);
            } else {
                showError(context.getString(R.string.invalid_jobsheet_number));
            }
        } else if (isActivatePlanFlow()) {
            returnQrCodeResult(code);
        } else {
            presenter.requestQrCodeData(code, imeiNumber, DeviceIdentifier.getInstance(this), tradeInRequest, deviceInfo.getConsumerId());
        }
    }


    /**
     * Accepts a code that starts with one of five two-digit prefixes and is exactly 12 characters
     * after trimming: "210000000000" passes, "2100000" fails on length, and "990000000000" fails
     * on prefix. The prefix is checked before trimming, so a leading space fails.
     */
    public boolean isValidJobSheetNumber(String jobsheetNumber) {

        if (TextUtils.isEmpty(jobsheetNumber)) {
            return false;
        }
        if (!jobsheetNumber.startsWith("21") &&
                !jobsheetNumber.startsWith("32") &&
                !jobsheetNumber.startsWith("51") &&
                !jobsheetNumber.startsWith("71") &&
                !jobsheetNumber.startsWith("81")) {
            return false;
        }

        return jobsheetNumber.trim().length() == 12;
    }

    private void setupSurfaceCallback() {
        // Ties the camera to the surface lifecycle: a newly created surface starts the camera, and
        // a destroyed one stops it if a start was attempted.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startCamera();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (cameraSource != null && cameraStarted) {
                    cameraSource.stop();
                }
            }
        });
    }

    public void startBarcodeDetection() {
        Logger.d("startBarcodeDetection");

        // receiveDetections runs off the main thread, so a match is posted to the main looper,
        // where scanEnabled and the views can be used.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {

                SparseArray<Barcode> barcodes = detections.getDetectedItems();

                Barcode selectedBarcode;
                if (FeatureFlags.jobSheetFlow) {
                    selectedBarcode = findCode128Barcode(barcodes);
                } else {
                    selectedBarcode = findImeiBarcode(barcodes);
                }

                if (selectedBarcode != null) {
                    new Handler(Looper.getMainLooper()).post(() -> onBarcodeFound(selectedBarcode));
                }
            }

            private void onBarcodeFound(Barcode selectedBarcode) {
                // Several frames can post matches before the first one is handled; this check lets
                // only the first one through until scanning is re-armed.
                if (!scanEnabled) {
                    return;
                }
                scanEnabled = false;
                // Stops the camera before processing so no further frames arrive while the code is
                // handled.
                cameraSource.stop();
                processCode(selectedBarcode.rawValue);
            }

            @Override
            public void release() {
            }
        });
    }

    /**
     * Returns the first item in array order that is either a QR code or a raw value of exactly 15
     * digits; a 14-digit value or one with letters is skipped, and null means nothing matched.
     */
    private Barcode findImeiBarcode(SparseArray<Barcode> barcodes) {
        for (int index = 0; index < barcodes.size(); index++) {
            Barcode item = barcodes.valueAt(index);

            if (item.format == Barcode.QR_CODE) {
                return item;
            } else if (TextUtils.isDigitsOnly(item.rawValue) && item.rawValue.length() == 15) {
                return item;
            }
        }

        return null;
    }

    /**
     * Returns the first CODE_128 item; other formats are ignored, and null means none was found.
     */
    private Barcode findCode128Barcode(SparseArray<Barcode> barcodes) {
        for (int index = 0; index < barcodes.size(); index++) {
            Barcode item = barcodes.valueAt(index);

            if (item.format == Barcode.CODE_128) {
                Logger.d("CODE_128 " + item.rawValue);
                return item;
            }
        }

        return null;
    }

    @Override
    public void showError(String msg) {

        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setKind(ERROR_BOTTOM_SHEET_TYPE);
        bottomSheetData.setTitle(getString(R.string.oops));
        bottomSheetData.setSubtitle(msg);
        bottomSheetData.setSummary(getString(R.string.try_again));
        bottomSheetData.setDetail(getString(R.string.dismiss));

        showBottomSheet(bottomSheetData);
        runOnUiThread(this::hideScannerSurface);
    }

    private void hideScannerSurface() {
        surfaceView.setVisibility(View.GONE);
        cameraSource.stop();
    }

    private void showBottomSheet(BottomSheetData bottomSheetData) {
        // Dismisses any sheet still showing so only one is open; a failed dismiss is logged and
        // does not block the new sheet.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Logger.d(e.getLocalizedMessage());
        }

        if (bottomSheetData != null) {
            // Non-cancelable, so the sheet can only be left through its actions, which reach
            // onDialogResult or onDialogDismiss.
            dialog = AppUtils.createBottomSheet(this, null, bottomSheetData, false, this);
            dialog.show();
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onTradeInLoaded(@Nullable TradeInRequest tradeInRequest,
                                @NonNull QrData qrData) {
        this.tradeInRequest = tradeInRequest;
        this.qrData = qrData;
        startDiagnosis();
    }

    /**
     * Selects the full diagnosis list when the type is 1 or no groups are given; otherwise it
     * expands the group names into test names.
     */
    private List<String> buildDiagnosisTestList(int selectedDiagnosisTestType,
                                                ArrayList<String> diagGroupList) {

        ArrayList<String> diagnosisTestList = new ArrayList<>();
        if (selectedDiagnosisTestType == 1 || diagGroupList.isEmpty()) {
            diagnosisTestList.addAll(DiagnosisConstantKt.getFULL_DIAGNOSIS_LIST());
        } else {
            diagnosisTestList.addAll(
                    DiagnosisUtils.expandGroupNames(diagGroupList)
            );
        }

        return diagnosisTestList;
    }

    public void startDiagnosis() {
        // Nothing has been loaded yet, so there is nothing to start.
        if (qrData == null) {
            return;
        }

        // Any fullOrCustom value other than 1 is treated as type 2.
        int selectedDiagnosisTestType = qrData.getFullOrCustom() == 1 ? 1 : 2;

        ArrayList<String> diagnosisTestList = new ArrayList<>();
        // An explicit test list from the QR data takes priority over building one from groups.
        if (qrData.getDiagnosisTestList() != null && !qrData.getDiagnosisTestList().isEmpty()) {
            diagnosisTestList.addAll(qrData.getDiagnosisTestList());
        } else {
            diagnosisTestList.addAll(buildDiagnosisTestList(selectedDiagnosisTestType, qrData.getDiagGroupList()));
        }

        // Removes the first occurrence of each of these two tests, then puts back at most one at
        // the front based on the trade-in type, with the screen test checked first. For example,
        // [Battery, Touch, Wifi] with a screen-test trade-in becomes [Touch, Battery, Wifi].
        diagnosisTestList.remove("MirrorTest");
        diagnosisTestList.remove("Touch");
        if (tradeInRequest != null && TradeInNavigator.isScreenTest(tradeInRequest)) {
            diagnosisTestList.add(0, "Touch");
        } else if (tradeInRequest != null && TradeInNavigator.isMirrorTest(tradeInRequest)) {
            diagnosisTestList.add(0, "MirrorTest");
        }

        DiagnosisFeatureParameter diagnosisFeatureParameter = DiagnosisParameterFactory.createQrFeatureParameter(deviceInfo, qrData, false, context, diagnosisTestList);
        // Sorting is turned off so the front-loaded test stays first; request code 5 is the value
        // onComplete checks before it continues the trade-in.
        diagnosisFeatureParameter.setDiagnosisSource(2);
        diagnosisFeatureParameter.setDoneButtonShow(true);
        diagnosisFeatureParameter.setSortingRequired(false);
        AlrelioApp.getDiagnosisSdk(appContext).startDiagnosisAssistance(
                this,
                selectedDiagnosisTestType,
                diagnosisFeatureParameter,
                null,
                this,
                5);

        // In a trade-in this screen closes once the SDK is launched; other flows leave it open.
        if (tradeInRequest != null) {
            finish();
        }
    }

    /**
     * Uses request code 4, which onComplete does not handle. The field is cleared so a later scan
     * starts from empty input. This flow never asks the presenter, so qrData is still null here.
     */
    public void startDiagnosisForJobSheet(String jobSheetNumber) {
        DiagnosisFeatureParameter diagnosisFeatureParameter = DiagnosisParameterFactory.createQrFeatureParameter(deviceInfo, qrData, false, context, qrData == null ? null : qrData.getDiagGroupList());
        diagnosisFeatureParameter.setDiagnosisSource(2);
        AlrelioApp.getDiagnosisSdk(appContext).startDiagnosisAssistance(
                this,
                2,
                diagnosisFeatureParameter,
                null,
                this,
                4);
        etQrCode.getText().clear();
    }

    public void showImeiDialog() {
        // This dialog is local and is not tracked by the dialog field, so showBottomSheet will not
        // dismiss it.
        Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // Asks for the soft keyboard to be shown when the dialog window gets focus, so the IMEI
        // can be typed at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        dialog.setContentView(R.layout.dailog_with_input_action);
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        EditText etInput = dialog.findViewById(R.id.etInput);
        Button btnNegative = dialog.findViewById(R.id.btnNo);
        Button btnPositive = dialog.findViewById(R.id.btnYes);

        btnPositive.setText(R.string.submit);
        btnPositive.setBackground(ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
        btnPositive.setTextColor(ContextCompat.getColor(context, R.color.white));
        // Submit starts disabled and is enabled by the text watcher below.
        btnPositive.setEnabled(false);

        tvTitle.setText(getString(R.string.please_enter_your_imei));
        tvDescription.setText(getString(R.string.please_enter_your_imei_description));
        tvDescription.setVisibility(View.VISIBLE);
        tvDescription.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._25dp));

        etInput.setHint(R.string.hint_eg_352066060926230);
        etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));
        // Digits only, up to 16 characters.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than 14 trimmed characters enables submit: a 15-digit entry enables it and
                // a 14-digit entry disables it again.
                if (!TextUtils.isEmpty(s) && s.toString().trim().length() > 14) {
                    btnPositive.setEnabled(true);
                    btnPositive.setBackground(ContextCompat.getDrawable(context, R.drawable.accent_button_ripple));
                    btnPositive.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
                } else {
                    btnPositive.setEnabled(false);
                    btnPositive.setBackground(ContextCompat.getDrawable(context, R.drawable.border_rectangle_fill_disabled));
                    btnPositive.setTextColor(ContextCompat.getColor(context, R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btnPositive.setOnClickListener((view) -> onImeiSubmitted(etInput, dialog, view));
        // The negative button is hidden, and with cancel and outside-touch turned off below,
        // submitting is the only way to close the dialog.
        btnNegative.setVisibility(View.GONE);
        btnNegative.setOnClickListener((view) -> onImeiCancelled(dialog, view));
        // Hides the preview and stops the camera while the dialog is up.
        runOnUiThread(this::hideScannerSurfaceDelayed);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        etInput.requestFocus();
    }

    private void onImeiSubmitted(EditText etInput,
                                 Dialog dialog,
                                 View view) {
        String imei = etInput.getText().toString().trim();

        // Rejects empty input, 14 or fewer characters, and input that fails
        // UiHelpersKt.isValidCardNumber, showing a toast and leaving the dialog open.
        if (TextUtils.isEmpty(imei) || imei.length() <= 14 || !UiHelpersKt.isValidCardNumber(imei)) {
            showMessage(getString(R.string.invalid_imei_error), true);
            return;
        }

        hideKeyboard();
        // Storing a non-empty IMEI stops startCamera from showing this dialog again.
        imeiNumber = imei;
        dialog.dismiss();
        scanEnabled = true;
        if (surfaceView != null) {
            // Showing the SurfaceView again creates a new surface, which triggers surfaceCreated
            // and startCamera, this time with scanning armed.
            surfaceView.setVisibility(View.VISIBLE);
        }
    }

    private void onImeiCancelled(Dialog dialog,
                                 View view) {
        // Closes the dialog and then the whole screen.
        hideKeyboard();
        dialog.dismiss();
        finish();
    }

    private void hideScannerSurfaceDelayed() {

        surfaceView.setVisibility(View.GONE);
        cameraSource.stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        startCamera();
    }

    @Override
    protected void onDestroy() {

        // The presenter is disposed before the base teardown; the camera is then stopped and its
        // resources released.
        if (presenter != null) {
            presenter.dispose();
        }

        super.onDestroy();

        if (cameraSource != null) {
            cameraSource.stop();
            cameraSource.release();
        }
    }

    @Override
    public void onDialogResult(@Nullable Object o) {

        if (o == null) {
            return;
        }

        int bottomSheetType = (Integer) o;
        switch (bottomSheetType) {
            case ERROR_BOTTOM_SHEET_TYPE:
                if (etQrCode != null) {
                    etQrCode.setText("");
                }
                scanEnabled = true;

                if (surfaceView != null) {
                    surfaceView.setVisibility(View.VISIBLE);
                }

                break;

            case OVERLAY_PERMISSION_BOTTOM_SHEET_TYPE:
                // Opens the system screen for managing overlay permission for this package; if no
                // activity can handle it, nothing happens.
                Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getApplicationContext().getPackageName()));
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(myIntent);
                } catch (ActivityNotFoundException e) {
                }
                break;
        }
    }

    @Override
    public void onDialogDismiss(@Nullable Object o) {

        if (o == null) {
            return;
        }

        int bottomSheetType = (Integer) o;
        switch (bottomSheetType) {
            case ERROR_BOTTOM_SHEET_TYPE:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_MIRROR_TEST:
                onMirrorTestActivityResult(resultCode, data);
                break;

            case REQUEST_TRADE_IN:
                onTradeInActivityResult(resultCode, data);
                break;
        }
    }

    /**
     * Ignores cancelled or empty results; otherwise it stores the "result" extra (0 if absent) as
     * the screen-test status and restarts the diagnosis. tradeInRequest must be non-null here.
     */
    private void onTradeInActivityResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        int result = data.getIntExtra("result", 0);
        tradeInRequest.setScreenTestTypeStatus(result);
        startDiagnosis();
    }

    /**
     * Ignores cancelled or empty results; otherwise it stores the returned reference id and
     * restarts the diagnosis. tradeInRequest must be non-null here.
     */
    private void onMirrorTestActivityResult(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        tradeInRequest.setMirrorTestReferenceID(data.getStringExtra("MirrorTestReferenceID"));
        startDiagnosis();
    }

    @Override
    public void showMessage2(@NonNull String errorMessage, boolean forceClose) {

        if (forceClose) {
            showMessage(errorMessage, true);
        } else {
            TradeInNavigator.showErrorDialog(this, errorMessage);
        }
    }

    private void returnQrCodeResult(String qrCodeId) {

        // Reuses the launching intent, so the caller gets its original extras back along with
        // QrCodeID.
        Intent mIntent = getIntent();
        mIntent.putExtra("QrCodeID", qrCodeId);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    /**
     * Matches the flow label without regard to case; a null or empty flow means this is not the
     * activate-plan flow.
     */
    private boolean isActivatePlanFlow() {
        return !TextUtils.isEmpty(flow) && flow.equalsIgnoreCase("Activate a Plan");
    }

    @Override
    public void onComplete(int diagnosisId,
                           String diagnosisUUID,
                           String mirrorTestReferenceID,
                           HashMap<String, Object> diagnosisMap,
                           Bundle diagnosisBundle,
                           int requestCode) {
        // Acts only on request code 5 with a trade-in request, so the job-sheet run with code 4
        // ends without follow-up here.
        if (requestCode == 5 && tradeInRequest != null) {

            if (!TextUtils.isEmpty(diagnosisUUID)) {
                // A non-empty UUID is stored and the numeric id is set to "0".
                tradeInRequest.setDiagnosisUUID(diagnosisUUID);
                tradeInRequest.setDiagnosisId("0");
            }

            if (tradeInRequest != null && TradeInNavigator.isMirrorTest(tradeInRequest) && !TextUtils.isEmpty(mirrorTestReferenceID)) {
                tradeInRequest.setMirrorTestReferenceID(mirrorTestReferenceID);
            }

            if (tradeInRequest != null && TradeInNavigator.isScreenTest(tradeInRequest)) {
                // A diagnosisId of 200 records status 1, and any other id records status 2.
                tradeInRequest.setScreenTestTypeStatus(diagnosisId == 200 ? 1 : 2);
            }

            // Opens the amount screen with the updated request; the flag is passed as true.
            startActivity(TradeInDeviceAmountActivity.createIntent(context, tradeInRequest, true));
        }
    }

    @Override
    public void onAccessTokenExpired(int moduleType) {
        // An expired token from any module sends the user to login.
        navigateToLogin();
    }

    @Override
    public void sendAnalyticsEvent(boolean success,
                                   String analyticsEventName,
                                   HashMap<String, Object> analyticsEventMap,
                                   int analyticsRequestType) {

        // Failed events are dropped. For request types 4 and 5 the origin is written into the
        // caller's map before product properties are added and the event is tracked.
        if (!success) {
            return;
        }

        if (analyticsEventMap != null && !TextUtils.isEmpty(analyticsEventName)) {

            if (analyticsRequestType == 4 || analyticsRequestType == 5) {
                analyticsEventMap.put(KEY_ORIGIN, VALUE_ACTIVITY_NAME);
            }

            AnalyticsTracker.addProductProperties(analyticsEventMap, AlrelioApp.getDefaultDeviceProduct());
            analytics.trackEvent(analyticsEventName, analyticsEventMap);
        }
    }

    @Override
    protected BaseView2 getPresenter() {
        // The activity serves as its own BaseView2.
        return this;
    }
}
