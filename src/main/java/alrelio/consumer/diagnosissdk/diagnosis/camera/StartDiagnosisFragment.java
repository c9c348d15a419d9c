/*
 * Shows a diagnosis start screen that lists the tests built from the fragment's arguments, lets
 * the user confirm or pick them, and then gates the launch of DiagnosisActivity on runtime
 * permissions, device settings and fingerprint enrolment. Arguments are read when the layout id is
 * requested, and they drive the toolbar text, list clickability and feature building in
 * onViewCreated. Pressing the button fixes selectedFeatures, derives the needed permissions and
 * flags from them, and sets awaitingPermissionResult. While that flag is set, onResume,
 * onActivityResult and onRequestPermissionsResult all re-enter checkPermissions. The loop ends
 * when the activity is launched, which clears the flag.
 */
package alrelio.consumer.diagnosissdk.diagnosis.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.location.LocationRequest;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.Flowable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import alrelio.consumer.diagnosissdk.DaggerDiagnosisComponent;
import alrelio.consumer.diagnosissdk.DiagnosisActivityComponent;
import alrelio.consumer.diagnosissdk.R;
import alrelio.consumer.diagnosissdk.activitydi.ActivityComponent;
import alrelio.consumer.diagnosissdk.analytics.AnalyticsTracker;
import alrelio.consumer.diagnosissdk.databinding.CategoryItemBinding;
import alrelio.consumer.diagnosissdk.databinding.FragmentStartDiagnosisBinding;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyBottomSheetDialog;
import alrelio.consumer.diagnosissdk.diagnosis.check.FingerprintCheck;
import alrelio.consumer.diagnosissdk.diagnosis.constants.DiagnosisConstantKt;
import alrelio.consumer.diagnosissdk.diagnosis.location.LocationFinder;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeature;
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter;
import alrelio.consumer.diagnosissdk.diagnosis.utils.BottomSheetFactory;
import alrelio.consumer.diagnosissdk.diagnosis.utils.DiagnosisUtils;
import alrelio.consumer.diagnosissdk.diagnosis.viewholder.CategoryViewHolder;
import alrelio.consumer.mirrortestsdk.android.BaseDependencyInjectorComponent;
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule;
import alrelio.consumer.mirrortestsdk.base.adapter.AbstractBetterViewHolder;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.fragment.BaseFragment;
import alrelio.consumer.mirrortestsdk.common.adapters.genericadapters.SimpleGenericAdapterBuilder;
import alrelio.consumer.mirrortestsdk.common.adapters.genericadapters.SimpleGenericRecyclerViewAdapter;
import alrelio.consumer.mirrortestsdk.common.constants.ConstantsKt;
import alrelio.consumer.mirrortestsdk.common.dialog.AlrelioDialog;
import alrelio.consumer.mirrortestsdk.common.dialog.AlrelioDialogClick;
import alrelio.consumer.mirrortestsdk.util.ActivityUtils;
import alrelio.consumer.mirrortestsdk.util.ConfigUtilsKt;
import alrelio.consumer.mirrortestsdk.util.Optional;
import alrelio.consumer.mirrortestsdk.util.PermissionUtils;

/**
 * Acts as a LocationFinder.LocationListener2 only so it can hand itself to
 * LocationFinder.Factory.create when location services are off; every location callback below is
 * empty.
 */
public class StartDiagnosisFragment extends BaseFragment

    implements LocationFinder.LocationListener2 {

  /**
   * Every feature DiagnosisUtils.buildFeatures returns, hidden ones included; when empty, the
   * button only finishes the screen.
   */
  private ArrayList<DiagnosisFeature> availableFeatures = new ArrayList<>();
  /**
   * Set only in startSelectedTests; in the full and custom modes it is the same list object as
   * availableFeatures, not a copy, unless sorting replaces it.
   */
  private ArrayList<DiagnosisFeature> selectedFeatures = new ArrayList<>();
  /**
   * Visible subset of availableFeatures; it backs the RecyclerView and is where the user's checked
   * state is read from.
   */
  private ArrayList<DiagnosisFeature> displayFeatures = new ArrayList<>();
  private ArrayList<String> featureNameList;
  private int diagnosisType;
  private DiagnosisFeatureParameter featureParameter;
  private SimpleGenericRecyclerViewAdapter<DiagnosisFeature, CategoryItemBinding> featureAdapter;
  private LocationRequest locationRequest;
  private LocationFinder presenter;
  /**
   * Recomputed in setupToolbar from diagnosisType and read by both the adapter builder and each
   * view holder, so setupToolbar must run before setupRecyclerView.
   */
  private boolean clickable = true;

  private String[] requiredPermissions;
  /**
   * True from the moment the button starts the permission flow until launchDiagnosisActivity runs;
   * it makes onResume re-run checkPermissions after the user returns from a system screen.
   */
  private boolean awaitingPermissionResult = false;
  /**
   * These four flags are reset and recomputed by every collectRequiredPermissions call, so they
   * always describe the current selectedFeatures.
   */
  private boolean needsLocation;
  private boolean needsWriteSettings;
  private boolean needsExtraPermission;
  private boolean needsFingerprint;
  /**
   * Maps a feature id to the runtime permissions that feature needs; ids not in the map add no
   * permissions.
   */
  private Map<Integer, String[]> featurePermissions;

  @Override
  protected void callDependencyInjector(BaseDependencyInjectorComponent daggerComponent) {
    // The cast assumes the component came from initialiseDependencyInjector, which builds a
    // DiagnosisActivityComponent.
    injectDependencies((DiagnosisActivityComponent) daggerComponent);
  }



  @Override
  protected BaseDependencyInjectorComponent initialiseDependencyInjector(
      Object parentDepInjector, BaseViewModule baseViewModule) {
    return buildInjector((ActivityComponent) parentDepInjector, baseViewModule);
  }

  public static StartDiagnosisFragment newInstance(
      ArrayList<String> featureNameList, int diagnosisType,
      DiagnosisFeatureParameter parameter) {

    StartDiagnosisFragment fragment = new StartDiagnosisFragment();
    Bundle args = new Bundle();
    args.putStringArrayList("diagnosis_feature_list", featureNameList);
    args.putInt("diagnosis_type", diagnosisType);
    args.putParcelable("diagnosis_feature_parameter", parameter);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getFragmentLayoutId() {
    // Arguments are loaded here rather than in onCreate; the base class is expected to ask for the
    // layout before onViewCreated, where the loaded fields are first used.
    loadArguments();
    return R.layout.serv_fragment_start_diagnosis;
  }

  private void loadArguments() {
    // With no arguments the fields keep their defaults: null list and parameter, and diagnosisType
    // 0.
    if (getArguments() == null) return;
    featureNameList = getArguments().getStringArrayList("diagnosis_feature_list");
    diagnosisType = getArguments().getInt("diagnosis_type");
    featureParameter = getArguments().getParcelable("diagnosis_feature_parameter");
  }

  @Override protected BaseView getBaseView() {
    // No BaseView is supplied; showMessage and showError below are also empty.
    return null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViews();
  }

  private void setupViews() {
    com.orhanobut.logger.Logger.d("Start diagnosis list: " + featureNameList);
    setupToolbar();
    ((FragmentStartDiagnosisBinding) binding).tvDiagnosisInfo
        .setVisibility((featureParameter == null || !featureParameter.isOnePlus()) ? View.VISIBLE : View.GONE);
    initPermissionMap();
    loadFeatures();
    // Reset on each view creation so a rebuilt view does not resume a permission check that no
    // button press started.
    awaitingPermissionResult = false;
    ((FragmentStartDiagnosisBinding) binding).btnStartDiagnosis.setOnClickListener(this::onContinueClicked);
  }

  private void onContinueClicked(View view) {
    startSelectedTests();
  }

  /**
   * In the full and custom modes all tests run, so rows are not clickable and the text says what
   * will be tested; the two selection modes keep rows clickable and ask the user to choose. Any
   * other type keeps the defaults.
   */
  private void setupToolbar() {
    ((FragmentStartDiagnosisBinding) binding).tvDiagnosisInfo.setVisibility(View.VISIBLE);
    int info = R.string.serv_diagnosis_will_test;
    clickable = true;

    switch (diagnosisType) {
      case DiagnosisConstantKt.DIAGNOSIS_FULL:
        clickable = false;
        break;
      case DiagnosisConstantKt.DIAGNOSIS_CUSTOM:
        clickable = false;
        break;

      case DiagnosisConstantKt.DIAGNOSIS_WITH_SELECTION:
        info = R.string.serv_choose_diagnosis;
        break;
      case DiagnosisConstantKt.DIAGNOSIS_CUSTOM_WITH_SELECTION:
        info = R.string.serv_choose_diagnosis;
        break;
    }
    initToolbar(getString(R.string.serv_diagnosis), R.color.serv_toolbar_text, R.color.serv_toolbar,
        R.drawable.serv_ic_back, featureParameter.getFlavourSpecificHandle());
    ((FragmentStartDiagnosisBinding) binding).tvDiagnosisInfo.setText(getString(info));

    ((FragmentStartDiagnosisBinding) binding).btnStartDiagnosis.setVisibility(View.VISIBLE);
  }


  private void setupRecyclerView() {
    // Must follow setupToolbar, because clickable is read here and again for every view holder.
    featureAdapter = new SimpleGenericAdapterBuilder<>(this.context,
        DiagnosisFeature.class, CategoryViewHolder.layoutRes, this::createViewHolder).setItems(displayFeatures)
        .setClickable(clickable)
        .buildRecyclerViewAdapter();
    ((FragmentStartDiagnosisBinding) binding).rvFeatures.setLayoutManager(
        new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    ((FragmentStartDiagnosisBinding) binding).rvFeatures.setAdapter(featureAdapter);
    ((FragmentStartDiagnosisBinding) binding).rvFeatures.setHasFixedSize(true);
    ((FragmentStartDiagnosisBinding) binding).rvFeatures.setItemAnimator(new DefaultItemAnimator());
  }

  private AbstractBetterViewHolder createViewHolder(
      final ViewDataBinding dataBinding) {
    return new CategoryViewHolder<>(
        (CategoryItemBinding) dataBinding, clickable);
  }

  // Feature id -> runtime permissions that feature needs
  private void initPermissionMap() {
    featurePermissions = new HashMap<>();
    String[] gps = DiagnosisConstantKt.getGPS_PERMISSION();
    String[] mic = DiagnosisConstantKt.getMICROPHONE_PERMISSION();
    String[] cores = ConstantsKt.getMIRROR_TEST_PERMISSIONS();
    String[] camera = DiagnosisConstantKt.getCAMERA_PERMISSION();
    String[] network = DiagnosisConstantKt.getNETWORK_INFO_PERMISSION();
    featurePermissions.put(10, gps);
    featurePermissions.put(1, cores);
    featurePermissions.put(18, mic);
    featurePermissions.put(32, camera);
    featurePermissions.put(31, camera);
    featurePermissions.put(12, network);
  }

  //=================================[Feature handling]===================================

  private void loadFeatures() {
    availableFeatures = DiagnosisUtils.buildFeatures(featureNameList, false, featureParameter,
        ConfigUtilsKt.getDiagnosisConfig(alrelioPref));

    // With no features the list and header are hidden, the button reads as an exit, and the
    // adapter and upgrade dialog are skipped; startSelectedTests then only calls finish.
    if (availableFeatures.isEmpty()) {
      ((FragmentStartDiagnosisBinding) binding).noFeatureView.setVisibility(View.VISIBLE);
      ((FragmentStartDiagnosisBinding) binding).featureListContainer.setVisibility(View.GONE);
      ((FragmentStartDiagnosisBinding) binding).featureListHeader.setVisibility(View.GONE);
      ((FragmentStartDiagnosisBinding) binding).btnStartDiagnosis.setText(getString(R.string.serv_ok_exit));
      return;
    }

    displayFeatures = DiagnosisUtils.filterVisibleFeatures(availableFeatures);
    setupRecyclerView();

    // The upgrade disclaimer is shown only when features exist, since the empty case returns
    // above.
    if (featureParameter.getShouldShowUpgradeDialog()) {
      showUpgradeDialog();
    }
  }

  //=================================[Resume flow]===================================
  @Override public void onResume() {
    super.onResume();
    if (awaitingPermissionResult) {
      // Only after startSelectedTests has begun the permission flow, so the first resume of a
      // fresh screen does nothing.
      checkPermissions();
    }
  }

  private void checkPermissions() {
    // collectRequiredPermissions runs twice in this method; each call recomputes the same flags
    // from selectedFeatures, so the result is unchanged.
    if (!PermissionUtils.hasPermissions(context, collectRequiredPermissions())) {
      // The button tag is the analytics label; an absent tag falls back to the empty string rather
      // than failing.
      AnalyticsTracker.trackEvent("diagnostics_test_permissions",
          Optional
              .orElse(((FragmentStartDiagnosisBinding) binding).btnStartDiagnosis.getTag(), "")
              .get()
              .toString(), this.getScreenName(), flow);
      // recheckPermissions is the callback, so once the request is handled the same checks run
      // again until all permissions are held.
      PermissionUtils.checkPermissionInOnResume(getActivity(), collectRequiredPermissions(),
          this::recheckPermissions);
    } else if (canProceed()) {
      verifyFingerprint();
    }
  }

  private void recheckPermissions() {
    checkPermissions();
  }

  private String[] collectRequiredPermissions() {
    // A set, so permissions shared by several selected features are requested once. Example:
    // selecting ids 10 and 24 yields the GPS permissions, sets needsLocation and
    // needsWriteSettings, and leaves the other two flags false.
    Set<String> permissions = new HashSet<>();
    needsWriteSettings = false;
    needsLocation = false;
    needsExtraPermission = false;
    needsFingerprint = false;
    for (DiagnosisFeature feature : selectedFeatures) {
      if (featurePermissions.containsKey(feature.getId())) {
        permissions.addAll(Arrays.asList(featurePermissions.get(feature.getId())));
      }
      if (feature.getId() == 24) {
        needsWriteSettings = true;
      }
      if (feature.getId() == 10) {
        needsLocation = true;
      }
      if (feature.getId() == 21) {
        needsExtraPermission = true;
      }
      if (feature.getId() == 27) {
        needsFingerprint = true;
      }
    }
    return permissions.toArray(new String[permissions.size()]);
  }

  private boolean canProceed() {

    // isLocationEnabled assigns presenter as a side effect, so it must be evaluated before
    // presenter.start() in this branch.
    if (needsLocation && !isLocationEnabled()) {
      presenter.start();
      return false;
    } else if (needsWriteSettings
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && !Settings.System.canWrite(context)) {
      openWriteSettings();
      com.orhanobut.logger.Logger.d("GPS again before " + isLocationEnabled());
      return false;
    }
    return true;
  }

  //=================================[Permission flow]===================================

  public void startSelectedTests() {
    // Covers the empty screen, where the button shows the exit text set in loadFeatures.
    if (availableFeatures.isEmpty()) {
      finish();
      return;
    }
    switch (diagnosisType) {
      case DiagnosisConstantKt.DIAGNOSIS_FULL:
        selectedFeatures = availableFeatures;
        break;
      case DiagnosisConstantKt.DIAGNOSIS_CUSTOM:
        selectedFeatures = availableFeatures;
        break;

      // Both selection modes combine the features DiagnosisUtils.filterHiddenFeatures returns with
      // the displayed features the user checked. For example, one such feature plus two of five
      // rows checked gives three selected features.
      case DiagnosisConstantKt.DIAGNOSIS_WITH_SELECTION:
      case DiagnosisConstantKt.DIAGNOSIS_CUSTOM_WITH_SELECTION:
        selectedFeatures = DiagnosisUtils.filterHiddenFeatures(availableFeatures);
        // blockingGet is used on an in-memory list, so it returns at once on the calling thread.
        selectedFeatures.addAll(Flowable.fromIterable(displayFeatures)
            .filter(StartDiagnosisFragment::isFeatureChecked)
            .toList()
            .blockingGet());
        break;
    }
    if (featureParameter.isSortingRequired()) {
      selectedFeatures = DiagnosisUtils.sortFeatures(selectedFeatures);
    }
    // DiagnosisUtils.allChecked decides whether a selection is acceptable; the toast and early
    // return apply only to the two selection modes, so full and custom runs skip this test.
    if (!DiagnosisUtils.allChecked(selectedFeatures)
        && (diagnosisType == DiagnosisConstantKt.DIAGNOSIS_CUSTOM_WITH_SELECTION || diagnosisType == DiagnosisConstantKt.DIAGNOSIS_WITH_SELECTION)) {
      alrelioToast(getString(R.string.serv_please_select_diagnosis), Toast.LENGTH_SHORT, true);
      return;
    }

    // counter equals selectedFeatures.size() and is sent as the event count.
    int counter = 0;
    StringBuilder selected = new StringBuilder();
    for (DiagnosisFeature feature : selectedFeatures) {
      selected.append(feature.getAnalyticsFullName()).append(", ");
      counter++;
    }

    AnalyticsTracker.trackEventWithCount("diagnostics_tests_selected",
        Optional
            .orElse(((FragmentStartDiagnosisBinding) binding).btnStartDiagnosis.getTag(), "")
            .get()
            .toString(), this.getScreenName(), flow, counter);
    // Set before asking, so whichever system screen is opened next brings the flow back through
    // onResume.
    awaitingPermissionResult = true;

    requiredPermissions = collectRequiredPermissions();
    // Short-circuit: canProceed, which may open a settings screen, runs only when all permissions
    // are already held; otherwise the explanatory sheet comes first.
    if (!PermissionUtils.hasPermissions(context, requiredPermissions) || !canProceed()) {
      showPermissionSheet();
    } else {
      verifyFingerprint();
    }
  }

  // Keeps only the features the user checked
  private static boolean isFeatureChecked(DiagnosisFeature feature) throws Exception {
    return feature.isChecked();
  }

  //=================================[Flow end]===================================

  public void verifyFingerprint() {
    // Only feature id 27 sets needsFingerprint; without it, or with a fingerprint enrolled, the
    // activity launches at once.
    if (needsFingerprint && !isFingerprintEnrolled(context)) {
      AnalyticsTracker.trackEvent("diagnostics_fingerprint_not_enrolled", Optional
          .orElse(((FragmentStartDiagnosisBinding) binding).btnStartDiagnosis.getTag(), "")
          .get()
          .toString(), this.getScreenName(), flow);
      // Right button opens system settings and leaves the flow waiting for a later re-check; left
      // button launches the tests without a fingerprint.
      Dialog sheet = BottomSheetFactory.createStickyDialog(context, null,
          FingerprintCheck.createSheet(context, 10011, R.string.serv_add_fingerprint,
              R.string.serv_enable_fingerprint_message, R.string.serv_skip, R.string.serv_go_to_settings),
          false, new StickyBottomSheetDialog.StickyBottomSheetCallback() {
            @Override public void onClickRight(Object data) {
              StartDiagnosisFragment.this.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }

            @Override public void onClickLeft(Object data) {
              launchDiagnosisActivity();
            }
          }, featureParameter);
      // If no sheet can be built or the host is finishing, nothing is shown and nothing is
      // launched.
      if (sheet == null || activity.isFinishing()) return;
      sheet.show();
    } else {
      launchDiagnosisActivity();
    }
  }

  private void launchDiagnosisActivity() {
    com.orhanobut.logger.Logger.d("Selected diagnosis list: "
        + Flowable.fromIterable(selectedFeatures)
        .map(DiagnosisFeature::getDisplayName));
    // Cleared before launching so returning to this screen does not restart the permission checks.
    awaitingPermissionResult = false;
    startActivity(
        DiagnosisActivity.createIntent(context, selectedFeatures, diagnosisType, featureParameter));
    // Enter animation depends on the OnePlus flag; the exit animation is always serv_stay.
    overridePendingTransition(featureParameter.isOnePlus() ? R.anim.serv_stay : R.anim.serv_enter_from_right,
        R.anim.serv_stay);
  }

  private static boolean isFingerprintEnrolled(Context context) {
    BiometricManager manager = BiometricManager.from(context);
    // Only BIOMETRIC_ERROR_NONE_ENROLLED counts as not enrolled; every other result, including no
    // hardware, is treated as enrolled and skips the fingerprint sheet.
    return manager.canAuthenticate() != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
  }




  private void showPermissionSheet() {
    Dialog dialog;
    // OnePlus runs use a plain Dialog and all others a Material bottom sheet; applyWindowLayout
    // receives the same choice inverted.
    if (featureParameter.isOnePlus()) {
      dialog = new Dialog(context);
    } else {
      dialog = new BottomSheetDialog(activity);
    }
    com.orhanobut.logger.Logger.d("askUserPermissions");
    // The dialog is created before this guard, but nothing is inflated or shown without a host
    // activity.
    if (getActivity() == null) return;
    LayoutInflater inflater = LayoutInflater.from(context);
    View layout = inflater.inflate(R.layout.serv_bottomsheet_single_action, null, false);
    ((TextView) layout.findViewById(R.id.tvBottomSheetTitle)).setText(
        getString(R.string.serv_we_need_your_permissions));
    ((TextView) layout.findViewById(R.id.tvBottomSheetDescription)).setText(
        R.string.serv_ask_permission_description_2);
    Button button = layout.findViewById(R.id.btnDone);
    button.setText(getString(R.string.lets_do_it));
    button.setOnClickListener(v -> onPermissionSheetDone(dialog, v));
    dialog.setContentView(layout);
    if (dialog.getWindow() != null) {
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      // Dismisses any AlrelioDialog, such as the upgrade disclaimer, so it does not stay open
      // behind the permission sheet.
      AlrelioDialog.with(context).dismiss();
    }
    BottomSheetFactory.applyWindowLayout(context, dialog.getWindow(), !featureParameter.isOnePlus());
    dialog.show();
  }

  private void onPermissionSheetDone(Dialog dialog, View v) {
    dialog.dismiss();
    // The sheet only explains; the actual permission request or settings screen starts from this
    // re-check.
    checkPermissions();
  }

  //GPS
  @Override public void onLocationLoading() {

  }
  @Override public void onLocationFound(double lat, double lon, List<? extends Address> address, String lac) {

  }
  @Override public void onLocationReady() {

  }
  @Override public void onLocationFailed() {

  }
  @Override public void onLocationStopped() {

  }
  @Override public void onPermissionDeniedForever() {

  }

  //upgrade

  public void showUpgradeDialog() {
    AlrelioDialog.with(context).setDescription(context.getString(R.string.serv_upgrade_disclaimer))
        .setTitle(getString(R.string.serv_disclaimer))
        .setButtonOneText(context.getString(R.string.serv_ok_got_it))
        .setClickListener(new AlrelioDialogClick() {

          @Override protected void buttonOneClick(Dialog dialog) {
            AlrelioDialog.with(context).dismiss();
          }

          @Override protected void buttonTwoClick(Dialog dialog) {

            AlrelioDialog.with(context).dismiss();
          }
        })
        .show();
  }

  //===================================[Some hardware function]=======================================

  private boolean isLocationEnabled() {
    // Without a host activity location reads as off, and presenter is not replaced.
    if (getActivity() == null) return false;
    // A new LocationFinder is created on every call, so presenter always reflects the latest check
    // that reached this line.
    presenter = LocationFinder.Factory.create(ActivityUtils.getLocationServiceType(), alrelioPref, this);
    boolean enabled = false;
    LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    if (lm != null) {
      boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
      boolean network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
      // Either provider counts; location is enabled if GPS or network positioning is on.
      enabled = gps_enabled || network_enabled;
    }
    return enabled;
  }

  @Override public LocationRequest getLocationRequest() {
    // Built lazily once and then reused; both intervals are 10000 ms, so updates are requested no
    // faster than every 10 seconds.
    if (locationRequest == null) {
      locationRequest = new LocationRequest();
      locationRequest.setInterval(10000L);
      locationRequest.setFastestInterval(10000L);
      // high accuracy priority
      locationRequest.setPriority(100);
    }
    return locationRequest;
  }

  private void openWriteSettings() {
    com.orhanobut.logger.Logger.d("setBrightness: ACTION_MANAGE_WRITE_SETTINGS");
    // The manage-write-settings screen exists only from API 23; on older versions nothing is
    // opened.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      try {
        // Targets this app's own package so the user lands directly on its toggle;
        // FLAG_ACTIVITY_NEW_TASK opens it as a separate task.
        startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS).setData(
            Uri.parse("package:" + context.getPackageName()))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      } catch (ActivityNotFoundException e) {
        // Devices without this settings screen only log; the flow then waits for the next resume
        // or result.
        com.orhanobut.logger.Logger.d("Activity Not Found Exception");
      }
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    com.orhanobut.logger.Logger.d("onActivityResult fragment requestCode " + requestCode);
    // Only results for request codes 340 and 10 restart the checks; other codes are passed to the
    // base class and otherwise ignored.
    if (requestCode == 340
        || requestCode == 10) {
      checkPermissions();
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Re-runs the whole check for any request code and any grant results, so a grant moves the
    // flow forward.
    checkPermissions();
  }

  @Override public void onStop() {
    super.onStop();
    // Keeps the shared AlrelioDialog from remaining attached while the screen is stopped.
    AlrelioDialog.with(context).dismiss();
  }

  @Override public Activity getHostActivity() {
    return this.activity;
  }

  @Override public WeakReference<Context> getContextRef() {
    // A new WeakReference is returned on each call.
    return new WeakReference<>(context);
  }

  @Override public void showMessage(String message) {

  }

  @Override public void showError(String errorMessage, boolean shouldShowDialog) {

  }



  /**
   * The activity-level component is used as the app component parent for the diagnosis component.
   */
  protected DiagnosisActivityComponent buildInjector(
      ActivityComponent activityComponent,
      BaseViewModule baseViewModule) {
    return DaggerDiagnosisComponent.builder()
        .setAppComponent(activityComponent)
        .setBaseViewModule(baseViewModule)
        .build();
  }

  protected void injectDependencies(DiagnosisActivityComponent diagnosisComponent) {
    diagnosisComponent.inject(this);
  }

  @Override public void onDestroy() {
    // Clears the shared AlrelioDialog state and drops the LocationFinder before the base class
    // tears the fragment down.
    AlrelioDialog.clear();
    presenter = null;
    super.onDestroy();
  }

}
