/*
 * Shows a bottom sheet that asks whether to start a diagnosis and cannot be cancelled, then closes
 * itself. createIntent packs the selected diagnosis ids, the source and the type into extras, and
 * onCreate reads them back, builds the sheet's texts and callback, and shows the dialog. The
 * positive button starts the diagnosis SDK, with this activity as its completion callback, and
 * then finishes; the negative button only finishes. Of the SDK callbacks, token expiry leads to
 * login and diagnosis analytics events are forwarded to the tracker.
 */
package alrelio.android.consumer.common.bottomSheet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.bottomSheet.model.BottomSheetData;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DiagnosisParameterFactory;
import alrelio.android.consumer.util.dialog.ActionBottomSheet;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallback;

public class BottomSheetActivity extends BaseActivity implements OnCompletionCallback {
    public static final String TAG = "BottomSheetActivity";

    private ActionBottomSheet.ActionCallback dialogCallback;
    private Context activityContext;
    private int diagnosisSource;
    private ArrayList<String> selectedDiagnoses;
    private int diagnosisType;

    public static Intent createIntent(Context context, ArrayList<String> mCheckedIds, int mDiagnosisSource, int diagnosisType) {
        Intent intent = new Intent(context, BottomSheetActivity.class);
        // NEW_TASK lets a non-activity context start this screen. The extra keys below must match
        // the ones read in readExtras.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selected_diagnosis_array", mCheckedIds);
        intent.putExtra("diagnosisSourceKey", mDiagnosisSource);
        intent.putExtra("diagnosisType", diagnosisType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setContentView(R.layout.activity_general_bottom_sheet);
        baseToolbar.setVisibility(View.GONE);
        // Extras must be read before the callback can run startDiagnosis, which uses the fields
        // they fill.
        readExtras();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        BottomSheetData bottomSheetData = new BottomSheetData();
        bottomSheetData.setTitle(getString(R.string.app_name) + " " + getString(R.string.diagnosis));
        bottomSheetData.setSubtitle(getString(R.string.like_to_start_diagnosis));
        bottomSheetData.setSummary(getString(R.string.sure));
        bottomSheetData.setDetail(getString(R.string.no));
        // The callback field is passed to createBottomSheet on the next line, so it must be built
        // first; otherwise null would be handed over.
        createDialogCallback();
        Dialog dialog = AppUtils.createBottomSheet(this, null, bottomSheetData, true, dialogCallback);
        dialog.show();
        // With the dialog not cancelable and onBackPressed doing nothing, only the sheet's two
        // buttons can close this screen.
        dialog.setCancelable(false);
    }


    private void createDialogCallback() {
        dialogCallback = new ActionBottomSheet.ActionCallback() {
            @Override
            public void onPositiveClick(Object params) {
                startDiagnosis();
                // The activity finishes right after handing itself to the SDK as the callback, so
                // both buttons end in finish.
                finish();
            }

            @Override
            public void onNegativeClick(Object params) {
                finish();
            }
        };
    }

    @Override
    protected void inject(ScreenInjector injector) {
        injector.inject(this);
    }

    /**
     * If the intent has no extras at all, the fields keep Java defaults: a null list and 0 for
     * both ints. The defaults 2 and 1 apply only when the bundle exists but a key is missing.
     */
    private void readExtras() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedDiagnoses = bundle.getStringArrayList("selected_diagnosis_array");
            diagnosisSource = bundle.getInt("diagnosisSourceKey", 2);
            diagnosisType = bundle.getInt("diagnosisType", 1);
        }
    }


    /**
     * selectedDiagnoses is passed as read and may be null. The parameter is tagged with the source
     * and marked non-mandatory before the SDK call.
     */
    private void startDiagnosis() {
        DiagnosisFeatureParameter parameter = DiagnosisParameterFactory.createFeatureParameter(dataManager, selectedDiagnoses, true,
                true, activityContext, 0);
        parameter.setDiagnosisSource(diagnosisSource);
        parameter.setMandatory(false);
        AlrelioApp.getDiagnosisSdk(injectedContext)
                .startDiagnosisAssistance(this, diagnosisType,
                        parameter, null,
                        BottomSheetActivity.this, 1);

    }

    @Override
    public void onBackPressed() {
        // not finish
    }

    @Override
    public void finish() {
        // Every finish, including those from the sheet's buttons, applies the fade-out exit
        // transition.
        super.finish();
        overridePendingTransition(0, R.anim.fadeout);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected BaseView2 getPresenter() {
        return null;
    }

    @Override
    public void onComplete(int result, String message, String productCode, HashMap<String, Object> model, Bundle bundle, int taskId) {

    }

    @Override
    public void onAccessTokenExpired(int result) {
        navigateToLogin();
    }

    /**
     * The diagnosisSource parameter shadows the field of the same name. The origin check below
     * therefore reads the value the SDK passes, not the one from the intent.
     */
    @Override
    public void sendAnalyticsEvent(boolean isFromDiagnosisFeature, String eventName, HashMap<String, Object> analyticsMap, int diagnosisSource) {
        if (!isFromDiagnosisFeature) {
            return;
        }
        // A null map or an empty event name drops the event silently. For source 1 the SDK's map
        // gains origin Bottomsheet, and then product properties are added and the event is
        // tracked.
        boolean requestIsValid =
                analyticsMap != null && !TextUtils.isEmpty(eventName);
        if (requestIsValid) {
            if (diagnosisSource == 1) {
                analyticsMap.put("origin", "Bottomsheet");
            }
            AnalyticsTracker.addProductProperties(analyticsMap, AlrelioApp.getDefaultDeviceProduct());
            analyticsTracker.trackAttributedEventDefault(analyticsMap, eventName);
        }
    }
}
