/*
 * Fills in the dependencies of the diagnosis screens. Activities and fragments call one of the
 * inject overloads, which writes shared services taken from an ActivityComponent and, for some
 * screens, a presenter. A Builder must receive both a BaseViewModule and an ActivityComponent
 * before build(), and the constructor then wires the providers in initialize(). Dialogs,
 * preferences, Glide and contexts are fetched from the ActivityComponent again on every request
 * and null-checked. The five presenters are built on first use and then reused for the rest of the
 * component's life.
 */
package alrelio.consumer.diagnosissdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import alrelio.consumer.diagnosissdk.activitydi.ActivityComponent;
import alrelio.consumer.diagnosissdk.diagnosis.activity.BatteryHealthActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.BatteryHealthActivityInjector;
import alrelio.consumer.diagnosissdk.diagnosis.activity.CameraActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.CameraTestActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.CaptchaValidationActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.CaptchaValidationActivityInjector;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisActivityInjector;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisStartActivity;
import alrelio.consumer.diagnosissdk.diagnosis.activity.DiagnosisStartActivityInjector;
import alrelio.consumer.diagnosissdk.diagnosis.activity.TouchScreenCheckActivity;
import alrelio.consumer.diagnosissdk.diagnosis.injection.PerformancePresenter;
import alrelio.consumer.diagnosissdk.diagnosis.injection.DiagnosePresenterFactory;
import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisConfigPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisConfigPresenterFactory;
import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisDataPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.check.CheckFactory;
import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.check.DiagnosisPresenterFactory;
import alrelio.consumer.diagnosissdk.diagnosis.check.TempConsumerPresenter;
import alrelio.consumer.diagnosissdk.diagnosis.check.TempConsumerPresenterFactory;
import alrelio.consumer.diagnosissdk.diagnosis.camera.Camera2TestFragment;
import alrelio.consumer.diagnosissdk.diagnosis.camera.CameraXFragment;
import alrelio.consumer.diagnosissdk.diagnosis.camera.DiagnosisSelectionFragment;
import alrelio.consumer.diagnosissdk.diagnosis.camera.DiagnosisSelectionInjector;
import alrelio.consumer.diagnosissdk.diagnosis.camera.StartDiagnosisFragment;
import alrelio.consumer.diagnosissdk.diagnosis.result.DiagnosisResultActivity;
import alrelio.consumer.diagnosissdk.diagnosis.result.DiagnosisResultActivityInjector;
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper;
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivity_MembersInjector;
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule;
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule_GetBaseViewFactory;
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule_GetBaseViewModuleFactory;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.fragment.BaseFragment_MembersInjector;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

/**
 * Every public method is one of two kinds. Some forward an accessor call to appComponent or
 * baseModule, with a null check on the appComponent values. The rest are inject overloads that
 * hand the instance to a private helper. Instances can only be obtained through builder().
 */
public final class DaggerDiagnosisComponent implements DiagnosisActivityComponent {
  /**
   * This field and the four lookup providers below it are assigned once in initialize() rather
   * than in a field initializer, which is why they are not final. Each one wraps a lookup and
   * stores no value of its own.
   */
  private Provider<DiagnosisServiceWrapper> networkServiceProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<BaseView> baseViewProvider;

  private Provider<AlrelioPref> alrelioPrefProvider;

  private Provider<Context> contextProvider;

  /**
   * The five presenter providers are DoubleCheck wrappers, so each yields one presenter per
   * component. Each presenter provider is read in exactly one injection helper. A presenter is
   * therefore shared only when the same screen type is injected more than once through this
   * component, for example twice for DiagnosisStartActivity.
   */
  private Provider<DiagnosisConfigPresenter> startPresenterProvider;

  private Provider<DiagnosisDataPresenter> resultPresenterProvider;

  private Provider<DiagnosisPresenter> diagnosisPresenterProvider;

  private Provider<TempConsumerPresenter> captchaPresenterProvider;

  private Provider<PerformancePresenter> batteryPresenterProvider;

  /**
   * Kept so that baseView() and baseViewModule() can query the module directly on every call,
   * instead of going through baseViewProvider.
   */
  private final BaseViewModule baseModule;

  /**
   * Source of every shared service. No value read from it is cached here, so each accessor and
   * each injection call reaches it again.
   */
  private final ActivityComponent appComponent;

  /**
   * Private, so a component can only be made through Builder.build(), which has already rejected
   * missing inputs. The two fields are assigned before initialize() runs, but initialize() reads
   * its parameters rather than the fields.
   */
  private DaggerDiagnosisComponent(
      BaseViewModule baseModuleParam,
      ActivityComponent appComponentParam) {
    this.baseModule = baseModuleParam;
    this.appComponent = appComponentParam;
    initialize(baseModuleParam, appComponentParam);
  }

  /**
   * Starting point for making a component. Both setters must be called before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters. The five lookup providers must be assigned before the presenter factories
   * are created, because each factory receives these provider references as arguments at creation
   * time and would otherwise capture nulls. Wrapping the factories in DoubleCheck does not build
   * any presenter yet.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final BaseViewModule baseModuleParam,
      final ActivityComponent appComponentParam) {
    // The repository returned by the ActivityComponent is the DiagnosisServiceWrapper passed to
    // every presenter factory below.
    this.networkServiceProvider = new NetworkServiceProvider(appComponentParam);
    this.schedulerProviderProvider = new SchedulerProviderProvider(appComponentParam);
    // Unlike the other four lookups, this provider comes from the BaseViewModule rather than from
    // the ActivityComponent.
    this.baseViewProvider = BaseViewModule_GetBaseViewFactory.create(baseModuleParam);
    this.alrelioPrefProvider = new AlrelioPrefProvider(appComponentParam);
    // Presenters are given the application context here, not the activity context that the screens
    // themselves receive.
    this.contextProvider = new ContextProvider(appComponentParam);
    // Each presenter is created once and shared for the lifetime of this component.
    this.startPresenterProvider = DoubleCheck.provider(DiagnosisConfigPresenterFactory.create(networkServiceProvider, schedulerProviderProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
    // The DiagnosisDataPresenter is built through CheckFactory. This is the presenter that
    // DiagnosisSelectionFragment receives.
    this.resultPresenterProvider = DoubleCheck.provider(CheckFactory.create(networkServiceProvider, schedulerProviderProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
    this.diagnosisPresenterProvider = DoubleCheck.provider(DiagnosisPresenterFactory.create(networkServiceProvider, schedulerProviderProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
    this.captchaPresenterProvider = DoubleCheck.provider(TempConsumerPresenterFactory.create(networkServiceProvider, schedulerProviderProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
    // The PerformancePresenter comes from DiagnosePresenterFactory and is handed only to
    // BatteryHealthActivity.
    this.batteryPresenterProvider = DoubleCheck.provider(DiagnosePresenterFactory.create(networkServiceProvider, schedulerProviderProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
  }

  /**
   * Calls the module's factory method on each request. Whether callers see one BaseView or several
   * therefore depends on BaseViewModule, not on any caching in this component.
   */
  @Override
  public BaseView baseView() {
    return BaseViewModule_GetBaseViewFactory.getBaseView(baseModule);
  }

  @Override
  public BaseViewModule baseViewModule() {
    return BaseViewModule_GetBaseViewModuleFactory.getBaseViewModule(baseModule);
  }

  /**
   * This accessor and the ones after it forward to appComponent. A null answer becomes a
   * NullPointerException carrying the message shown, thrown when the accessor is called rather
   * than when the component is built.
   */
  @Override
  public Context getContext() {
    return Preconditions.checkNotNull(
        appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context getActivityContext() {
    return Preconditions.checkNotNull(
        appComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Activity getActivity() {
    return Preconditions.checkNotNull(
        appComponent.getActivity(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return Preconditions.checkNotNull(
        appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the Glide RequestManager held by the ActivityComponent, the same source that fills the
   * glide field of every injected screen.
   */
  @Override
  public com.bumptech.glide.RequestManager getGlide() {
    return Preconditions.checkNotNull(
        appComponent.getGlide(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ReadDeviceUtils getReadDeviceUtils() {
    return Preconditions.checkNotNull(
        appComponent.getReadDeviceUtils(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Backed by getLoadingDialog() on the ActivityComponent, the same source used for the loading
   * dialog of every injected activity and fragment.
   */
  @Override
  public Dialog loadindDialog() {
    return Preconditions.checkNotNull(
        appComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Backed by getBottomSheetDialog(). Only activities receive this dialog as an injected member;
   * fragments do not.
   */
  @Override
  public Dialog dialog() {
    return Preconditions.checkNotNull(
        appComponent.getBottomSheetDialog(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AlrelioPref getAlrelioPref() {
    return Preconditions.checkNotNull(
        appComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each inject overload ignores the instance its helper returns. The caller's object is filled in
   * place.
   */
  @Override
  public void inject(DiagnosisStartActivity instance) {
    injectDiagnosisStartActivity(instance);
  }

  @Override
  public void inject(DiagnosisSelectionFragment instance) {
    injectDiagnosisSelectionFragment(instance);
  }

  @Override
  public void inject(StartDiagnosisFragment instance) {
    injectStartDiagnosisFragment(instance);
  }

  @Override
  public void inject(DiagnosisActivity instance) {
    injectDiagnosisActivity(instance);
  }

  @Override
  public void inject(TouchScreenCheckActivity instance) {
    injectTouchScreenCheckActivity(instance);
  }

  @Override
  public void inject(CameraActivity instance) {
    injectCameraActivity(instance);
  }

  @Override
  public void inject(Camera2TestFragment instance) {
    injectCamera2TestFragment(instance);
  }

  @Override
  public void inject(CameraTestActivity instance) {
    injectCameraTestActivity(instance);
  }

  @Override
  public void inject(DiagnosisResultActivity instance) {
    injectDiagnosisResultActivity(instance);
  }

  @Override
  public void inject(CaptchaValidationActivity instance) {
    injectCaptchaValidationActivity(instance);
  }

  @Override
  public void inject(CameraXFragment instance) {
    injectCameraXFragment(instance);
  }

  @Override
  public void inject(BatteryHealthActivity instance) {
    injectBatteryHealthActivity(instance);
  }

  /**
   * Sets the six BaseActivity members first and then this screen's own members. On its first call,
   * the presenter provider's get() builds the DiagnosisConfigPresenter. That asks the
   * ActivityComponent for the repository, scheduler provider, preferences and application context,
   * and asks the module for the BaseView. If any ActivityComponent getter returns null, the
   * resulting NullPointerException leaves the activity holding only the members set before that
   * point.
   */
  private DiagnosisStartActivity injectDiagnosisStartActivity(DiagnosisStartActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
    // Activities receive getActivityContext() as their context and getApplicationContext() as
    // appContext. Every helper in this class keeps that same pairing.
    BaseActivity_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(
            appComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAppContext(
        instance, Preconditions.checkNotNull(
            appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getBottomSheetDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAlrelioPref(
        instance, Preconditions.checkNotNull(
            appComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectGlide(
        instance, Preconditions.checkNotNull(
            appComponent.getGlide(), "Cannot return null from a non-@Nullable component method"));
    DiagnosisStartActivityInjector.injectPresenter(instance, startPresenterProvider.get());
    // Written after the presenter. If building the presenter throws, this member is never set.
    DiagnosisStartActivityInjector.injectReadDeviceUtils(
        instance, Preconditions.checkNotNull(
            appComponent.getReadDeviceUtils(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fragment injection differs from activity injection in two ways: it also sets the hosting
   * Activity, and it omits the bottom-sheet dialog. This fragment receives the shared
   * DiagnosisDataPresenter, which is built on the first get() within this component.
   */
  private DiagnosisSelectionFragment injectDiagnosisSelectionFragment(
      DiagnosisSelectionFragment instance) {
    BaseFragment_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(
            appComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectAppContext(
        instance, Preconditions.checkNotNull(
            appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    // The Activity comes from the ActivityComponent's getActivity(), not from whatever the
    // fragment is attached to. It is the value that component returns at the moment of injection.
    BaseFragment_MembersInjector.injectActivity(
        instance, Preconditions.checkNotNull(
            appComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectLoadingDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectAlrelioPref(
        instance, Preconditions.checkNotNull(
            appComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectGlide(
        instance, Preconditions.checkNotNull(
            appComponent.getGlide(), "Cannot return null from a non-@Nullable component method"));
    DiagnosisSelectionInjector.injectPresenter(instance, resultPresenterProvider.get());
    return instance;
  }

  /**
   * Only the six BaseFragment members are set. This fragment gets no presenter from this
   * component.
   */
  private StartDiagnosisFragment injectStartDiagnosisFragment(StartDiagnosisFragment instance) {
    BaseFragment_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(
            appComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectAppContext(
        instance, Preconditions.checkNotNull(
            appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectActivity(
        instance, Preconditions.checkNotNull(
            appComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectLoadingDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectAlrelioPref(
        instance, Preconditions.checkNotNull(
            appComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectGlide(
        instance, Preconditions.checkNotNull(
            appComponent.getGlide(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * After the base members, the shared DiagnosisPresenter is passed to
   * DiagnosisActivityInjector.injectAnalytics. This is the only place in the component where that
   * presenter is handed out.
   */
  private DiagnosisActivity injectDiagnosisActivity(DiagnosisActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(
            appComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAppContext(
        instance, Preconditions.checkNotNull(
            appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getBottomSheetDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAlrelioPref(
        instance, Preconditions.checkNotNull(
            appComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectGlide(
        instance, Preconditions.checkNotNull(
            appComponent.getGlide(), "Cannot return null from a non-@Nullable component method"));
    DiagnosisActivityInjector.injectAnalytics(instance, diagnosisPresenterProvider.get());
    return instance;
  }

  /**
   * Receives only the base activity members, with no presenter and no ReadDeviceUtils.
   */
  private TouchScreenCheckActivity injectTouchScreenCheckActivity(
      TouchScreenCheckActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(
            appComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAppContext(
        instance, Preconditions.checkNotNull(
            appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getBottomSheetDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAlrelioPref(
        instance, Preconditions.checkNotNull(
            appComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectGlide(
        instance, Preconditions.checkNotNull(
            appComponent.getGlide(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same base-only injection as TouchScreenCheckActivity. Nothing screen-specific is written for
   * this activity.
   */
  private CameraActivity injectCameraActivity(CameraActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(
            appComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAppContext(
        instance, Preconditions.checkNotNull(
            appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getBottomSheetDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAlrelioPref(
        instance, Preconditions.checkNotNull(
            appComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectGlide(
        instance, Preconditions.checkNotNull(
            appComponent.getGlide(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base fragment members only, the same set written for StartDiagnosisFragment and
   * CameraXFragment.
   */
  private Camera2TestFragment injectCamera2TestFragment(Camera2TestFragment instance) {
    BaseFragment_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(
            appComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectAppContext(
        instance, Preconditions.checkNotNull(
            appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectActivity(
        instance, Preconditions.checkNotNull(
            appComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectLoadingDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectAlrelioPref(
        instance, Preconditions.checkNotNull(
            appComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectGlide(
        instance, Preconditions.checkNotNull(
            appComponent.getGlide(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base activity members only. No presenter provider is read, so no presenter is created by
   * injecting this screen.
   */
  private CameraTestActivity injectCameraTestActivity(CameraTestActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(
            appComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAppContext(
        instance, Preconditions.checkNotNull(
            appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getBottomSheetDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAlrelioPref(
        instance, Preconditions.checkNotNull(
            appComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectGlide(
        instance, Preconditions.checkNotNull(
            appComponent.getGlide(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets ReadDeviceUtils in addition to the base members, but no presenter.
   */
  private DiagnosisResultActivity injectDiagnosisResultActivity(DiagnosisResultActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(
            appComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAppContext(
        instance, Preconditions.checkNotNull(
            appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getBottomSheetDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAlrelioPref(
        instance, Preconditions.checkNotNull(
            appComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectGlide(
        instance, Preconditions.checkNotNull(
            appComponent.getGlide(), "Cannot return null from a non-@Nullable component method"));
    DiagnosisResultActivityInjector.injectReadDeviceUtils(
        instance, Preconditions.checkNotNull(
            appComponent.getReadDeviceUtils(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The TempConsumerPresenter is fetched before ReadDeviceUtils. The first injection of this
   * screen creates it, and later injections of this screen through the same component reuse it.
   */
  private CaptchaValidationActivity injectCaptchaValidationActivity(
      CaptchaValidationActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(
            appComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAppContext(
        instance, Preconditions.checkNotNull(
            appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getBottomSheetDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAlrelioPref(
        instance, Preconditions.checkNotNull(
            appComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectGlide(
        instance, Preconditions.checkNotNull(
            appComponent.getGlide(), "Cannot return null from a non-@Nullable component method"));
    CaptchaValidationActivityInjector.injectPresenter(instance, captchaPresenterProvider.get());
    CaptchaValidationActivityInjector.injectReadDeviceUtils(
        instance, Preconditions.checkNotNull(
            appComponent.getReadDeviceUtils(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Base fragment members only. Like the other fragments, it receives the Activity reported by the
   * ActivityComponent.
   */
  private CameraXFragment injectCameraXFragment(CameraXFragment instance) {
    BaseFragment_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(
            appComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectAppContext(
        instance, Preconditions.checkNotNull(
            appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectActivity(
        instance, Preconditions.checkNotNull(
            appComponent.getActivity(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectLoadingDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectAlrelioPref(
        instance, Preconditions.checkNotNull(
            appComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    BaseFragment_MembersInjector.injectGlide(
        instance, Preconditions.checkNotNull(
            appComponent.getGlide(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Follows the same pattern as DiagnosisStartActivity with a different presenter. After the base
   * members come the shared PerformancePresenter and then ReadDeviceUtils.
   */
  private BatteryHealthActivity injectBatteryHealthActivity(BatteryHealthActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getLoadingDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectContext(
        instance, Preconditions.checkNotNull(
            appComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAppContext(
        instance, Preconditions.checkNotNull(
            appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDialog(
        instance, Preconditions.checkNotNull(
            appComponent.getBottomSheetDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAlrelioPref(
        instance, Preconditions.checkNotNull(
            appComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectGlide(
        instance, Preconditions.checkNotNull(
            appComponent.getGlide(), "Cannot return null from a non-@Nullable component method"));
    BatteryHealthActivityInjector.injectPresenter(instance, batteryPresenterProvider.get());
    BatteryHealthActivityInjector.injectReadDeviceUtils(
        instance, Preconditions.checkNotNull(
            appComponent.getReadDeviceUtils(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required inputs. The setters reject null at once with NullPointerException,
   * and calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private BaseViewModule baseModule;

    private ActivityComponent appComponent;

    private Builder() {
    }

    public Builder setBaseViewModule(BaseViewModule baseModule) {
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Each call creates a new component with its own presenter caches, so presenters are never
     * shared between two built components.
     */
    public DiagnosisActivityComponent build() {
      // Throws IllegalStateException if either setter was never called. Because the setters
      // already refuse null, a null here can only mean the setter was skipped.
      Preconditions.checkBuilderRequirement(baseModule, BaseViewModule.class);
      Preconditions.checkBuilderRequirement(appComponent, ActivityComponent.class);
      return new DaggerDiagnosisComponent(baseModule, appComponent);
    }
  }

  /**
   * Serves DiagnosisServiceWrapper from the ActivityComponent's getAlrelioRepository(). The result
   * is not kept, so each presenter creation asks again.
   */
  private static class NetworkServiceProvider implements Provider<DiagnosisServiceWrapper> {
    private final ActivityComponent appComponent;

    NetworkServiceProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DiagnosisServiceWrapper get() {
      return Preconditions.checkNotNull(
          appComponent.getAlrelioRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like the other lookup providers, it holds the ActivityComponent and queries it on every get().
   * Here that happens whenever a presenter factory asks for a SchedulerProvider.
   */
  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final ActivityComponent appComponent;

    SchedulerProviderProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same source as getAlrelioPref() and the injected AlrelioPref fields, fetched again on each
   * get().
   */
  private static class AlrelioPrefProvider implements Provider<AlrelioPref> {
    private final ActivityComponent appComponent;

    AlrelioPrefProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AlrelioPref get() {
      return Preconditions.checkNotNull(
          appComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its only consumers are the presenter factories wired in initialize(). A null application
   * context shows up as a NullPointerException when a presenter is first built, not when the
   * component is built.
   */
  private static class ContextProvider implements Provider<Context> {
    private final ActivityComponent appComponent;

    ContextProvider(ActivityComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
