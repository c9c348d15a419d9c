/*
 * Shows the result of a diagnosis run as grouped results and reports it to the host through
 * Alrelio's completion callback. There are two entry paths. createFeatureResultIntent passes raw
 * feature results, from which groups and iris codes are derived. createGroupResultIntent, with
 * screenTag "DiagnosisHistory", passes ready-made groups, iris codes, a 72-hour flag and a faulty
 * flag. onCreate reads the extras before building the view; if the feature parameter says not to
 * show the result, it reports and finishes at once. Each exit path (done, later, back, book
 * repair) calls onComplete and then finishAffinity.
 */
package alrelio.consumer.diagnosissdk.diagnosis.result;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import alrelio.consumer.diagnosissdk.DiagnosisActivityComponent;
import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.analytics.AnalyticsTracker;
import alrelio.consumer.diagnosissdk.activitydi.BaseDiagnosisActivity;
import alrelio.consumer.diagnosissdk.databinding.DiagnosisResultBinding;
import alrelio.consumer.diagnosissdk.diagnosis.activity.Alrelio;
import alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisGroup;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisDateUtils;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.diagnosissdk.diagnosis.utils.ResultDialogController;
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.util.Optional;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

public class DiagnosisResultActivity extends BaseDiagnosisActivity {

    /**
     * Set only on the history path; it stays false otherwise, which hides the Medion bottom
     * buttons.
     */
    boolean doneWithin72Hours;

    /**
     * A value of 2 marks a faulty result and makes getResultCode return 400; on the history path
     * it is 2 or 1.
     */
    int resultStatus;

    int diagnosisType;

    String diagnosisUuid;

    /**
     * Filled by DiagnosisResultActivityInjector.
     */
    ReadDeviceUtils readDeviceUtils;

    private String screenTag;
    private List<DiagnosisGroup> diagnosisGroups = new ArrayList<>();
    private List<String> irisCodes;

    private List<DiagnosisFeature> featureResults;
    private HashMap<String, Object> resultMap;
    private DiagnosisFeatureParameter featureParameter;

    /**
     * Feature path: the extra keys must match those read in readIntentData, and no screenTag is
     * set, so groups are derived from the features.
     */
    public static Intent createFeatureResultIntent(Context context,
                                                   String diagnosisUuid,
                                                   ArrayList<DiagnosisFeature> diagnosisFeatures,
                                                   HashMap<String, Object> DiagnosisResult,
                                                   DiagnosisFeatureParameter diagnosisFeatureParameter,
                                                   int diagnosisType)
    {
        Intent intent = new Intent(context, DiagnosisResultActivity.class);
        intent.putExtra("DiagnosisFeatureResultList", diagnosisFeatures);
        intent.putExtra("diagnosis_feature_parameter", diagnosisFeatureParameter);
        intent.putExtra("DiagnosisResult", DiagnosisResult);
        intent.putExtra("diagnosis_type", diagnosisType);
        intent.putExtra("diagnosis_uuid", diagnosisUuid);
        return intent;
    }

    /**
     * History path: the group, iris code and flag extras are read only because screenTag equals
     * "DiagnosisHistory", ignoring case.
     */
    public static Intent createGroupResultIntent(Context context,
                                                 ArrayList<DiagnosisGroup> diagnosisGroups,
                                                 ArrayList<String> irisCodes,
                                                 String screenTag,
                                                 boolean isDiagnosisDoneWithin72hrs,
                                                 boolean isResultFaulty,
                                                 DiagnosisFeatureParameter diagnosisFeatureParameter) {
        Intent intent = new Intent(context, DiagnosisResultActivity.class);
        intent.putExtra("selected_diagnosis_array", diagnosisGroups);
        intent.putExtra("DiagnosisIrisCodesArray", irisCodes);
        intent.putExtra("screenTag", screenTag);
        intent.putExtra("isDiagnosisDoneWithin72hrs", isDiagnosisDoneWithin72hrs);
        intent.putExtra("isResultFaulty", isResultFaulty);
        intent.putExtra("diagnosis_feature_parameter", diagnosisFeatureParameter);
        return intent;
    }

    @Override
    protected void callDependencyInjector(BaseDependencyInjectorComponent baseComponent) {
        injectComponent((DiagnosisActivityComponent) baseComponent);
    }

    @Override
    protected BaseView getBaseView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first, because setupResultView reads featureParameter and screenTag.
        readIntentExtras();

        setupResultView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.serv_activity_diagnosis_result;
    }

    private void readIntentExtras() {
        initializeVariables();

        readIntentData();
    }

    private void initializeVariables() {
        isOfflineActive = true;
        // Empty default until the extras or setupResultView replace it.
        irisCodes = new ArrayList<>();
    }

    private void readIntentData() {
        Bundle bundle = getIntent().getExtras();
        // Read straight from the intent, so it is taken even when the bundle is null.
        resultMap = (HashMap<String, Object>) getIntent().getSerializableExtra("DiagnosisResult");
        if (bundle != null) {
            this.featureParameter = bundle.getParcelable("diagnosis_feature_parameter");
            this.featureResults = bundle.getParcelableArrayList("DiagnosisFeatureResultList");
            this.diagnosisType = bundle.getInt("diagnosis_type");
            this.diagnosisUuid = bundle.getString("diagnosis_uuid");
            // On the history path this count is overwritten by the faulty flag below.
            this.resultStatus = DiagnosisUtils.countHiddenFeatures(featureResults);
            this.screenTag = bundle.getString("screenTag");

            if (!TextUtils.isEmpty(screenTag) && screenTag.equalsIgnoreCase("DiagnosisHistory")) {
                doneWithin72Hours = bundle.getBoolean("isDiagnosisDoneWithin72hrs");
                diagnosisGroups = bundle.getParcelableArrayList("selected_diagnosis_array");
                irisCodes = bundle.getStringArrayList("DiagnosisIrisCodesArray");
                // Faulty maps to 2 (result code 400), otherwise 1 (result code 200).
                resultStatus = bundle.getBoolean("isResultFaulty") ? 2 : 1;
            }
        }
    }

    private void setupResultView() {
        // The intent must carry diagnosis_feature_parameter. When no result is to be shown, the
        // host gets the result code at once and no view is set up.
        if (!featureParameter.getShouldShowResult()) {
            Alrelio.getInstance().getOnCompletionCallback()
                .onComplete(getResultCode(), diagnosisUuid, DiagnosisUtils.getTestReferenceId(1, featureResults), resultMap, Alrelio.getInstance().getExtras(), Alrelio.getInstance().getRequestCode());
            // Finishes this activity and the ones below it in the task that share its affinity.
            androidx.core.app.ActivityCompat.finishAffinity(this);
            return;
        }

        // Feature path only: groups and iris codes are derived from the feature results and the
        // stored preferences.
        if (TextUtils.isEmpty(screenTag) || !screenTag.equalsIgnoreCase("DiagnosisHistory")) {
            diagnosisGroups = DiagnosisUtils.getDiagnosisGroups(featureResults, alrelioPref);
            irisCodes = DiagnosisUtils.getIrisCodes(featureResults, alrelioPref);
        }

        initToolbar(getString(R.string.serv_diagnosis_result), R.color.serv_toolbar_text, R.color.serv_toolbar, R.drawable.serv_ic_back_cross, featureParameter.getFlavourSpecificHandle());

        // Runs after diagnosisGroups is final, because the adapter keeps that list reference.
        setupRecyclerView();

        ((DiagnosisResultBinding) binding).btnDone.setVisibility(featureParameter.isDoneButtonShow() ? View.VISIBLE : View.GONE);
        ((DiagnosisResultBinding) binding).bottomButtonsLayout.setVisibility(featureParameter.isDoneButtonShow() || featureParameter.isMedion() ? View.VISIBLE : View.GONE);
        ((DiagnosisResultBinding) binding).medionInfoLayout.setVisibility(!featureParameter.isDoneButtonShow() && featureParameter.isMedion() ? View.VISIBLE : View.GONE);
        ((DiagnosisResultBinding) binding).btnDone.setOnClickListener((view -> {
            completeAndFinish(view);
        }));

        // For Medion this overrides the visibility set above: the bottom bar shows only within 72
        // hours, and the right button offers a repair booking when the result is faulty or expert
        // help otherwise.
        if (featureParameter.isMedion()) {
            if (doneWithin72Hours) {
                ((DiagnosisResultBinding) binding).bottomButtonsLayout.setVisibility(View.VISIBLE);
                ((DiagnosisResultBinding) binding).btnRight.setText(getString(
                    resultStatus == 2 ? R.string.serv_book_repair_action_util : R.string.serv_get_expert_help));
            } else {
                ((DiagnosisResultBinding) binding).bottomButtonsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The callback is null-checked here, unlike in setupResultView and onClick.
     */
    private void completeAndFinish(View view) {
        if (Alrelio.getInstance() != null && Alrelio.getInstance().getOnCompletionCallback() != null) {
            Alrelio.getInstance().getOnCompletionCallback()
                .onComplete(getResultCode(), diagnosisUuid, DiagnosisUtils.getTestReferenceId(1, featureResults), resultMap, Alrelio.getInstance().getExtras(), Alrelio.getInstance().getRequestCode());
        }
        androidx.core.app.ActivityCompat.finishAffinity(this);
    }

    // 400 for a faulty result, 200 otherwise
    private Integer getResultCode() {
        return resultStatus == 2 ? 400 : 200;
    }

    private void setupRecyclerView() {
        DiagnosisGroupAdapter diagnosisGroupAdapter = new DiagnosisGroupAdapter(diagnosisGroups, featureParameter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((DiagnosisResultBinding) binding).rvDiagnosisGroups.setAdapter(diagnosisGroupAdapter);
        ((DiagnosisResultBinding) binding).rvDiagnosisGroups.setLayoutManager(layoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void injectComponent(DiagnosisActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onBackPressed() {
        // For Medion, back may show a rating dialog instead of leaving.
        if (this.featureParameter.isMedion()) {
            handleMedionBack();
        } else {
            finishWithTransition();
        }
    }

    /**
     * Builds the Medion help sheet into the inherited dialog. The view argument is the button that
     * opened it, and its tag goes to analytics on book-repair.
     */
    public void bookARepairBottomSheet(View view) {
        View root = LayoutInflater.from(context).inflate(R.layout.serv_bottomsheet_book_repair_medion, null, false);

        View vDivide1 = root.findViewById(R.id.vDivide1);
        TextView tvFactoryResetPath = root.findViewById(R.id.tvFactoryResetPath);
        TextView tvBookRepairMedion = root.findViewById(R.id.tvBookRepairMedion);
        RelativeLayout rl_backup_data = root.findViewById(R.id.rl_backup_data);
        RelativeLayout rl_factory_reset = root.findViewById(R.id.rl_factory_reset);
        RelativeLayout rl_book_repair = root.findViewById(R.id.rl_book_repair);
        RelativeLayout rl_Update_device = root.findViewById(R.id.rl_Update_device);
        // N_MR1 is API 25, so the backup row and the factory reset path appear from API 26 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            rl_backup_data.setVisibility(View.VISIBLE);
            vDivide1.setVisibility(View.VISIBLE);
            tvFactoryResetPath.setVisibility(View.VISIBLE);

            // Only API 28 gets the Pie path text; 26, 27 and 29 and later show the Oreo text.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                tvFactoryResetPath.setText(R.string.serv_path_to_factory_reset_pie);
            } else {
                tvFactoryResetPath.setText(R.string.serv_path_to_factory_reset_oreo);
            }
        }
        tvBookRepairMedion.setText(getString(
              resultStatus == 2 ? R.string.serv_book_repair_action_util : R.string.serv_get_expert_help));
        // One listener serves all four rows and tells them apart by view id.
        View.OnClickListener onClickListener = v -> {
            int id = v.getId();
            if (id == R.id.rl_backup_data) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                dialog.dismiss();
            } else if (id == R.id.rl_factory_reset) {
                Intent factoryResetIntent;
                // From API 26 factory reset opens general settings; older versions open privacy
                // settings.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                    factoryResetIntent = (new Intent("android.settings.SETTINGS"));
                } else {
                    factoryResetIntent = new Intent("android.settings.PRIVACY_SETTINGS");

                }
                startActivity(factoryResetIntent);
                dialog.dismiss();
            } else if (id == R.id.rl_Update_device) {
                // If launching fails, the stack trace is printed and the sheet stays open.
                try {
                    launchSettingsAction("com.medion.android.softwareupdater.SYSTEM_UPDATE");
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.rl_book_repair) {
                AnalyticsTracker.trackEvent("diagnostics_book_repair", Optional.orElse(view.getTag(), "").get().toString(), getScreenName(), flow);
                com.orhanobut.logger.Logger.d("onClickRight");
                // The sheet is dismissed at once, whatever the network task does.
                runNetworkDependentTask(this::sendIrisCodesAndFinish, null);
                dialog.dismiss();
            }
        };

        rl_backup_data.setOnClickListener(onClickListener);
        rl_factory_reset.setOnClickListener(onClickListener);
        rl_Update_device.setOnClickListener(onClickListener);
        rl_book_repair.setOnClickListener(onClickListener);
        dialog.setContentView(root);
        dialog.show();
    }


    /**
     * Reports BOOK_A_REPAIR with an empty test reference. It puts the iris codes and their pattern
     * into the host's extras bundle, or into a new bundle when there is none.
     */
    private void sendIrisCodesAndFinish() {
        Bundle bundle = Alrelio.getInstance().getExtras();
        if(bundle == null) bundle = new Bundle();
        ArrayList<String> irisCodesArrayList;
       // Copied because putStringArrayList needs an ArrayList.
       irisCodesArrayList = new ArrayList<>(irisCodes);
        String selectedDiagnosisIrisCodePattern = DiagnosisUtils.buildIrisCodePattern(irisCodes);
        // Writes back the bundle's own isResultFaulty value, false if absent, not this activity's
        // resultStatus.
        bundle.putBoolean("isResultFaulty", bundle.getBoolean("isResultFaulty"));
        bundle.putStringArrayList("DiagnosisIrisCodesArray", irisCodesArrayList);
        bundle.putString("iris_code_pattern", selectedDiagnosisIrisCodePattern);
        Alrelio.getInstance().getOnCompletionCallback()
               .onComplete(DiagnosisConstantKt.BOOK_A_REPAIR, diagnosisUuid, "", resultMap, bundle, Alrelio.getInstance().getRequestCode());

        overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        androidx.core.app.ActivityCompat.finishAffinity(this);
    }

    // Falls back to the general settings screen when the action can't be resolved
    public  void launchSettingsAction(String settingsAction) {
        Intent action = new Intent(settingsAction, null);
        // API 16 to 18 always fall back, as does any action with no matching activity.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) || !isIntentResolvable(context, action)) {
            action = new Intent("android.settings.SETTINGS");
        }
        // Needed because the launch goes through context, which may not be an activity.
        action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(action);
    }

    public Boolean isIntentResolvable(Context context, Intent intent) {
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True only when at least one activity handles the intent under the default category.
        return Boolean.valueOf(queryIntentActivities != null && queryIntentActivities.size() > 0);
    }

    /**
     * Done and Later report the same result code and differ only in their analytics event; Right
     * opens the help sheet.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btnDone) {
            AnalyticsTracker.trackEvent("diagnostics_finished", Optional.orElse(view.getTag(), "").get().toString(), getScreenName(), flow);
            Alrelio.getInstance().getOnCompletionCallback()
                .onComplete(getResultCode(), diagnosisUuid, DiagnosisUtils.getTestReferenceId(1, featureResults), resultMap, Alrelio.getInstance().getExtras(), Alrelio.getInstance().getRequestCode());
            androidx.core.app.ActivityCompat.finishAffinity(this);
        } else if (view.getId() == R.id.btnLeft) {
            AnalyticsTracker.trackEvent("diagnostics_book_repair_later", Optional.orElse(view.getTag(), "").get().toString(), getScreenName(), flow);
            com.orhanobut.logger.Logger.d("onClickLeft");

            Alrelio.getInstance().getOnCompletionCallback()
                .onComplete(getResultCode(), diagnosisUuid, DiagnosisUtils.getTestReferenceId(1, featureResults), resultMap, Alrelio.getInstance().getExtras(), Alrelio.getInstance().getRequestCode());
            androidx.core.app.ActivityCompat.finishAffinity(this);
        } else if (view.getId() == R.id.btnRight) {
            bookARepairBottomSheet(view);
        }
    }

    /**
     * Shows the rating dialog and stamps the time unless a rating was logged recently; in that
     * case the activity stays open.
     */
    private void handleMedionBack() {
        if (!DiagnosisDateUtils.wasRatedRecently(alrelioPref)) {
            new ResultDialogController(this).showRatingDialog(featureParameter);
            alrelioPref.putLong("LoggedRatingTime", System.currentTimeMillis());
        } else {
            finishWithTransition();
        }
    }

    /**
     * Marks the extras as a back press before reporting, and sets the exit animation after
     * finishing.
     */
    public void finishWithTransition() {
        if (Alrelio.getInstance() != null && Alrelio.getInstance().getOnCompletionCallback() != null) {
            Alrelio.getInstance().getOnCompletionCallback()
                .onComplete(getResultCode(), diagnosisUuid, DiagnosisUtils.getTestReferenceId(1, featureResults), resultMap, DiagnosisUtils.putBackButtonPressed(Alrelio.getInstance().getExtras(), true), Alrelio.getInstance().getRequestCode());
        }
        androidx.core.app.ActivityCompat.finishAffinity(this);
        overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
    }
}
