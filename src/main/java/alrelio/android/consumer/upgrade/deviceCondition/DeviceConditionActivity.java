/*
 * Runs the device-condition step of an upgrade flow. It reads the upgrade map from the launching
 * Intent, looks up the default device's consumer product id and starts the diagnosis SDK right
 * away. The SDK's success callback records whether the screen is damaged and opens
 * ChooseUpgradeActivity with the same map. A separate path lists condition options from a
 * ConditionGroup. Tapping one sends it to the presenter, and once it is saved the condition is
 * stored under "DeviceCondition" in the map and diagnosis starts again. The map is the state
 * shared across these steps and is what the next screen receives.
 */
package alrelio.android.consumer.upgrade.deviceCondition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import alrelio.android.consumer.R;
import alrelio.android.consumer.ScreenInjector;
import alrelio.android.consumer.android.AlrelioApp;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.presenter.BaseView2;
import alrelio.android.consumer.common.adapters.recycler.AdapterBuilder2;
import alrelio.android.consumer.common.adapters.recycler.ItemListAdapter;
import alrelio.android.consumer.common.analytics.AnalyticsTracker;
import alrelio.android.consumer.common.config.TestItems;
import alrelio.android.consumer.upgrade.chooseUpgrade.ChooseUpgradeActivity;
import alrelio.android.consumer.upgrade.deviceCondition.condition.ConditionGroup;
import alrelio.android.consumer.upgrade.deviceCondition.condition.DeviceCondition;
import alrelio.android.consumer.util.DiagnosisParameterFactory;
import alrelio.consumer.diagnosissdk.diagnosis.model.event.StatusEvent;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.mirrortestsdk.base.OnCompletionCallback;

public class DeviceConditionActivity extends BaseActivity implements DeviceConditionContract.DeviceConditionView {

    public static final String TAG = "DeviceConditionActivity";

    /**
     * The map is put as a Serializable extra, so every value placed in it must be serializable for
     * the Intent to be delivered.
     */
    public static Intent createIntent(Context context, HashMap<String, Object> upgradeData, String flow) {
        Intent intent = new Intent(context, DeviceConditionActivity.class);
        intent.putExtra("flow", flow);
        intent.putExtra("UpgradeData", upgradeData);
        return intent;
    }
    @Inject
    DeviceConditionPresenterImpl presenter;

    @BindView(R.id.tvConditionQuestion)
    TextView tvConditionQuestion;

    @BindView(R.id.rvDeviceCondition)
    RecyclerView rvDeviceCondition;

    @BindView(R.id.llCondition)
    LinearLayout llCondition;

    //diagnosis container
    @BindView(R.id.diagnosis_container)
    FrameLayout diagnosis_container;

    @BindView(R.id.llMain)
    LinearLayout llMain;

    /**
     * Stays null when the Intent lacks the extra. It gains "DeviceCondition" and "isScreenDamaged"
     * entries before being passed to ChooseUpgradeActivity.
     */
    private HashMap<String, Object> upgradeData;
    /**
     * Holds -1 when no default device product exists, and that value is then sent as
     * ConsumerProductID in the save request.
     */
    private long consumerProductId =-1;

    @Override
    public void showConditions(ConditionGroup conditionGroup) {
        tvConditionQuestion.setText(conditionGroup.getQuestion());

        List<DeviceCondition> conditions = conditionGroup.getConditions();

        // Builds a selectable adapter in which each row is a VH_DeviceCondition inflated from its
        // layoutId; a tap reports the position and item to onConditionItemClicked.
        ItemListAdapter adapter = new AdapterBuilder2<>(DeviceConditionActivity.this, DeviceCondition.class, VH_DeviceCondition.layoutId, DeviceConditionActivity::createViewHolder)
                .setItems(conditions)
                .setSelectable(true)
                .setItemClickListener(this::onConditionItemClicked)
                .build();

        rvDeviceCondition.setLayoutManager(new LinearLayoutManager(context));
        rvDeviceCondition.setAdapter(adapter);
    }

    private static VH_DeviceCondition createViewHolder(View view) {
        return new VH_DeviceCondition(view);
    }

    private void onConditionItemClicked(int position, DeviceCondition condition) {
        // The presenter saves the choice remotely and answers through onConditionSelected once the
        // request succeeds.
        presenter.submitCondition(consumerProductId,condition);
    }

    @Override
    public void onConditionSelected(DeviceCondition condition) {
        // A null condition arrives when the presenter could not read the chosen item back from its
        // request extras, so an error toast replaces the save.
        if(condition==null)
            {
                showMessage(getString(R.string.something_went_wrong), true);
            }
            else
            {
                saveCondition(condition);

            }

    }

    /**
     * Stores the condition in the shared map so it reaches the next screen, then restarts
     * diagnosis, which hides the condition list again.
     */
    private void saveCondition(DeviceCondition condition) {
        Logger.e("Data In Map before put: " + upgradeData.toString());
        upgradeData.put("DeviceCondition", condition);
        startDiagnosis();
    }

    @Override
    protected void inject(ScreenInjector screenInjector) {
        screenInjector.inject(this);
    }

    @Override
    protected BaseView2 getPresenter() {
        // The activity returns itself as the BaseView2 the base class asks for.
        return this;
    }

    @Override
    public void showLoading() {
        showProgressDialog(getString(R.string.processing), false);
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_condition);
        setupToolbar(getString(R.string.device_condition),R.color.toolbar_text,R.color.toolbar,R.drawable.ic_back_cross);

        // initData runs after setContentView because startDiagnosis changes the visibility of
        // views from that layout.
        initData();
    }

    public void initData() {
        //get UpgradeData
        readUpgradeData();
        // Falls back to -1 when no default device product is set.
        consumerProductId = AlrelioApp.getDefaultDeviceProduct() != null ?
                AlrelioApp.getDefaultDeviceProduct().getConsumerProductID() : -1;
        // Diagnosis starts immediately on launch, so the condition list only becomes visible if
        // showConditions is called and the layout is switched back.
        startDiagnosis();
    }

    private void readUpgradeData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The field is replaced only by a non-null extra, and the cast to HashMap is
            // unchecked.
            if ((intent.getSerializableExtra("UpgradeData")) != null)
                upgradeData = (HashMap<String, Object>) intent.getSerializableExtra("UpgradeData");
        }
    }

    private void startDiagnosis() {
        // Hides the condition list and shows the container used by the diagnosis screens.
        llCondition.setVisibility(View.GONE);
        diagnosis_container.setVisibility(View.VISIBLE);

        Logger.e("Data In Map after put: " + upgradeData.toString());
        // Builds the test list from the SDK's full list, removes every entry found in
        // TestItems.getFeatures(), then appends "MirrorTest". For example, a full list of A, B, C
        // with B among the features gives A, C, MirrorTest.
        ArrayList<String> diagnosisList = new ArrayList<>();
        diagnosisList.addAll(DiagnosisUtils.getFullDiagnosisList());
        diagnosisList.removeAll(TestItems.getFeatures());
        diagnosisList.add("MirrorTest");
        AlrelioApp.getDiagnosisSdk(appContext)
                .startDiagnosisAssistance(this,1,
                        DiagnosisParameterFactory.createFeatureParameter(deviceInfo, diagnosisList, true, true, context,0),
                        null,new OnCompletionCallback() {
                            @Override
                            public void onComplete(int resultCode, @Nullable String message, @Nullable String result, @Nullable HashMap<String, Object> extra, Bundle extras, int from) {
                                // Only result code 200 moves the flow on to ChooseUpgradeActivity;
                                // any other code is ignored by this callback.
                                if(resultCode==200)
                                {
                                    if(upgradeData!=null&&extra!=null) {
                                        // The flag is true only when both the Touch and the
                                        // MirrorTest entries exist, are non-null and report status
                                        // 1. For example, Touch at status 1 with MirrorTest at
                                        // status 0 stores false. A null map or null extras skips
                                        // storing the flag, but the next screen still opens.
                                        upgradeData.put("isScreenDamaged", extra != null && extra.containsKey("Touch") && extra.get("Touch") != null && ((StatusEvent) extra.get("Touch")).getStatus() == 1 && extra.containsKey("MirrorTest") && extra.get("MirrorTest") != null && ((StatusEvent) extra.get("MirrorTest")).getStatus() == 1);
                                        //put screen damage details
                                    }

                                     startActivity(ChooseUpgradeActivity.createIntent(context,upgradeData));
                                }
                            }

                            @Override
                            public void onAccessTokenExpired(int resultCode) {
                                // An expired access token sends the user to the login screen.
                                navigateToLogin();

                            }

                            @Override
                            public void sendAnalyticsEvent(boolean showAnalytics, String eventName, HashMap<String, Object> extraParams, int resultCode) {
                                // Events the SDK marks with showAnalytics false are dropped.
                                if (!showAnalytics) {
                                    return;
                                }
                                // An event is tracked only with non-null params and a non-empty
                                // name. Result codes 3 and 6 also tag it with origin "Plan
                                // Activation", and the default product's properties are added to
                                // the same params map before it is sent.
                                if (extraParams != null && !TextUtils.isEmpty(eventName)) {
                                    if (resultCode == 3 || resultCode == 6) {
                                    extraParams.put("origin", "Plan Activation");
                                }

                                AnalyticsTracker.addProductProperties(extraParams, AlrelioApp.getDefaultDeviceProduct());
                                analytics.trackAttributedEventDefault(extraParams, eventName);
                                }
                            }
                        }, 6);
    }
}
