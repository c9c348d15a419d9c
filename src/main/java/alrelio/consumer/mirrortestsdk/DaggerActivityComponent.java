/*
 * Builds and injects the objects that the crack detection intro, camera and captcha activities
 * need, using a BaseViewModule and a parent BaseActivityComponent supplied through the Builder.
 * The constructor stores both and then calls initialize, which wraps the parent's getters in
 * Provider adapters and passes them to the two presenter factories. Each inject call first fills
 * the common base-activity members from the parent and then the activity's own members. Every
 * value taken from the parent goes through Preconditions.checkNotNull, so a null from the parent
 * shows up as a NullPointerException at injection time rather than later inside the activity.
 */
package alrelio.consumer.mirrortestsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.consumer.mirrortestsdk.base.activity.BaseActivityComponent;
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivity_MembersInjector;
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule;
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule_GetBaseViewFactory;
import alrelio.consumer.mirrortestsdk.base.activity.BaseViewModule_GetBaseViewModuleFactory;
import alrelio.consumer.mirrortestsdk.base.contract.BaseView;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.crackdetection.CrackDetectionPresenter;
import alrelio.consumer.mirrortestsdk.crackdetection.CrackDetectionPresenterFactory;
import alrelio.consumer.mirrortestsdk.crackdetection.camerax.CrackDetectionCameraXActivity;
import alrelio.consumer.mirrortestsdk.crackdetection.camerax.CrackDetectionCameraXActivity_MembersInjector;
import alrelio.consumer.mirrortestsdk.crackdetection.intro.CrackDetectionIntroPresenter;
import alrelio.consumer.mirrortestsdk.crackdetection.intro.CrackScreenIntroActivity;
import alrelio.consumer.mirrortestsdk.crackdetection.intro.CrackScreenIntroActivity_MembersInjector;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.data.remote.RemoteApi;
import alrelio.consumer.mirrortestsdk.sdkauth.CaptchaPresenter;
import alrelio.consumer.mirrortestsdk.sdkauth.CaptchaValidationActivity;
import alrelio.consumer.mirrortestsdk.sdkauth.CaptchaValidationInjector;
import alrelio.consumer.mirrortestsdk.sdkauth.CaptchaValidationPresenterFactory;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

/**
 * One instance holds at most one camera presenter and one captcha presenter, so activities
 * injected by the same instance share those presenters.
 */
public final class DaggerActivityComponent implements ActivityInjector {
  /**
   * This adapter and the remote data, scheduler, preference and context adapters call the parent
   * component on every get() and cache nothing; they give the presenter factories the Provider
   * arguments they take.
   */
  private Provider<RemoteApi> remoteDataSourceProvider;

  private Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Comes from the view module's factory, so the BaseView is read from viewModule and not from the
   * parent.
   */
  private Provider<BaseView> baseViewProvider;

  private Provider<AlrelioPref> alrelioPrefProvider;

  private Provider<Context> contextProvider;

  /**
   * Wrapped in DoubleCheck: the first get() creates the presenter, and later calls return that
   * same instance for the life of this component.
   */
  private Provider<CrackDetectionPresenter> cameraXPresenterProvider;

  /**
   * Cached the same way as the camera presenter, giving one captcha presenter per component
   * instance.
   */
  private Provider<CaptchaPresenter> captchaPresenterProvider;

  /**
   * Supplies the BaseView handed to all three presenters and returned by baseView().
   */
  private final BaseViewModule viewModule;

  /**
   * Parent that supplies every other dependency; each forwarding getter below delegates to it.
   */
  private final BaseActivityComponent activityComponent;

  /**
   * initialize runs last so that every provider exists before any inject call; outside code
   * reaches this constructor only through Builder.build.
   */
  private DaggerActivityComponent(BaseViewModule viewModuleParam, BaseActivityComponent activityComponentParam) {
    this.viewModule = viewModuleParam;
    this.activityComponent = activityComponentParam;
    initialize(viewModuleParam, activityComponentParam);

  }

  /**
   * Set both the view module and the parent component on the returned builder, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unlike the camera and captcha presenters, the intro presenter is not cached. Each call builds
   * a new one from the parent's remote data source, scheduler provider, preferences and context
   * plus the module's BaseView, so each intro activity injection gets its own instance.
   */
  private CrackDetectionIntroPresenter newIntroPresenter() {
    return new CrackDetectionIntroPresenter(Preconditions.checkNotNull(activityComponent
            .getRemoteDataSource(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(activityComponent
            .getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"), BaseViewModule_GetBaseViewFactory
            .getBaseView(viewModule), Preconditions.checkNotNull(activityComponent
            .getAlrelioPref(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(activityComponent
            .getContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The five input providers are assigned before the two presenter providers because the factory
   * calls read those fields when they run; with the order swapped, the factories would receive
   * null.
   */
  private void initialize(final BaseViewModule viewModuleParam,
                          final BaseActivityComponent activityComponentParam) {
    this.remoteDataSourceProvider = new RemoteDataSourceProvider(activityComponentParam);
    this.schedulerProviderProvider = new SchedulerProviderProvider(activityComponentParam);
    this.baseViewProvider = BaseViewModule_GetBaseViewFactory.create(viewModuleParam);
    this.alrelioPrefProvider = new AlrelioPrefProvider(activityComponentParam);
    this.contextProvider = new ContextProvider(activityComponentParam);
    this.cameraXPresenterProvider = DoubleCheck.provider(CrackDetectionPresenterFactory
            .create(remoteDataSourceProvider, schedulerProviderProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
    this.captchaPresenterProvider = DoubleCheck.provider(CaptchaValidationPresenterFactory
            .newFactory(remoteDataSourceProvider, schedulerProviderProvider, baseViewProvider, alrelioPrefProvider, contextProvider));
  }

  /**
   * Read straight from the module on each call, not through baseViewProvider.
   */
  @Override
  public BaseView baseView() {
    return BaseViewModule_GetBaseViewFactory.getBaseView(viewModule);
  }

  @Override
  public BaseViewModule baseViewModule() {
    return BaseViewModule_GetBaseViewModuleFactory.getBaseViewModule(viewModule);
  }

  /**
   * This is the value the inject helpers pass to injectAppContext, while getActivityContext
   * supplies the one passed to injectContext.
   */
  @Override
  public Context getContext() {
    return Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context getActivityContext() {
    return Preconditions.checkNotNull(activityComponent.getActivityContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Activity getActivity() {
    return Preconditions.checkNotNull(activityComponent.getActivity(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return Preconditions.checkNotNull(activityComponent
            .getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RequestManager getGlide() {
    return Preconditions.checkNotNull(activityComponent.getGlide(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ReadDeviceUtils getReadDeviceUtils() {
    return Preconditions.checkNotNull(activityComponent.getReadDeviceUtils(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Forwards to the parent's method of the same name, which also supplies the loading dialog
   * injected into each activity.
   */
  @Override
  public Dialog loadindDialog() {
    return Preconditions.checkNotNull(activityComponent.loadindDialog(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Dialog dialog() {
    return Preconditions.checkNotNull(activityComponent.dialog(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AlrelioPref getAlrelioPref() {
    return Preconditions.checkNotNull(activityComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each of the three inject overrides delegates to a private helper that returns the instance,
   * and the override discards that return value.
   */
  @Override
  public void inject(CrackScreenIntroActivity activity) {
    injectIntroActivity(activity);
  }

  @Override
  public void inject(CrackDetectionCameraXActivity activity) {
    injectCameraXActivity(activity);
  }

  @Override
  public void inject(CaptchaValidationActivity activity) {
    injectCaptchaActivity(activity);
  }

  /**
   * Base-activity members come first, in the same order in all three helpers: loading dialog,
   * activity context, app context, dialog, preferences, Glide. The intro presenter follows, built
   * fresh by newIntroPresenter.
   */
  private CrackScreenIntroActivity injectIntroActivity(CrackScreenIntroActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent
            .loadindDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent
            .getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNull(activityComponent
            .getContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNull(activityComponent
            .dialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNull(activityComponent
            .getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNull(activityComponent
            .getGlide(), "Cannot return null from a non-@Nullable component method"));
    CrackScreenIntroActivity_MembersInjector.injectPresenter(instance, newIntroPresenter());
    return instance;
  }

  /**
   * Sets the same base members, then the cached camera presenter and a RequestManager, for which
   * getGlide is called on the parent a second time.
   */
  private CrackDetectionCameraXActivity injectCameraXActivity(CrackDetectionCameraXActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent
            .loadindDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent
            .getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNull(activityComponent
            .getContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNull(activityComponent
            .dialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNull(activityComponent
            .getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNull(activityComponent
            .getGlide(), "Cannot return null from a non-@Nullable component method"));
    // The first camera injection through this component creates the presenter; any later camera
    // activity injected by the same component receives that same presenter.
    CrackDetectionCameraXActivity_MembersInjector.injectPresenter(instance, cameraXPresenterProvider.get());
    CrackDetectionCameraXActivity_MembersInjector.injectRequestManager(instance, Preconditions.checkNotNull(activityComponent
            .getGlide(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the base members, then the cached captcha presenter and the parent's ReadDeviceUtils; the
   * captcha-specific setters live in CaptchaValidationInjector.
   */
  private CaptchaValidationActivity injectCaptchaActivity(CaptchaValidationActivity instance) {
    BaseActivity_MembersInjector.injectLoadingDialog(instance, Preconditions.checkNotNull(activityComponent
            .loadindDialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectContext(instance, Preconditions.checkNotNull(activityComponent
            .getActivityContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAppContext(instance, Preconditions.checkNotNull(activityComponent
            .getContext(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectDialog(instance, Preconditions.checkNotNull(activityComponent
            .dialog(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectAlrelioPref(instance, Preconditions.checkNotNull(activityComponent
            .getAlrelioPref(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectGlide(instance, Preconditions.checkNotNull(activityComponent
            .getGlide(), "Cannot return null from a non-@Nullable component method"));
    CaptchaValidationInjector.injectPresenter(instance, captchaPresenterProvider.get());
    CaptchaValidationInjector.injectDeviceUtils(instance, Preconditions.checkNotNull(activityComponent
            .getReadDeviceUtils(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required inputs; both setters reject null at once, and build rejects a
   * missing one.
   */
  public static final class Builder {
    private BaseViewModule viewModule;

    private BaseActivityComponent activityComponent;

    private Builder() {
    }

    public Builder setViewModule(BaseViewModule viewModule) {
      // A null argument throws NullPointerException here rather than at build.
      this.viewModule = Preconditions.checkNotNull(viewModule);
      return this;
    }

    public Builder setActivityComponent(BaseActivityComponent activityComponent) {
      this.activityComponent = Preconditions.checkNotNull(activityComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was not called; each build returns a new
     * component with its own cached presenters.
     */
    public ActivityInjector build() {
      Preconditions.checkBuilderRequirement(viewModule, BaseViewModule.class);
      Preconditions.checkBuilderRequirement(activityComponent, BaseActivityComponent.class);
      return new DaggerActivityComponent(viewModule, activityComponent);
    }
  }

  /**
   * Adapter that reads getRemoteDataSource from the parent again on every get(); it keeps no value
   * of its own.
   */
  private static class RemoteDataSourceProvider implements Provider<RemoteApi> {
    private final BaseActivityComponent activityComponent;

    RemoteDataSourceProvider(BaseActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public RemoteApi get() {
      return provideRemoteDataSource();
    }

    public RemoteApi provideRemoteDataSource() {
      return Preconditions.checkNotNull(activityComponent.getRemoteDataSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the scheduler provider.
   */
  private static class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final BaseActivityComponent activityComponent;

    SchedulerProviderProvider(BaseActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public SchedulerProvider get() {
      return provideSchedulerProvider();
    }

    public SchedulerProvider provideSchedulerProvider() {
      return Preconditions.checkNotNull(activityComponent
              .getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for AlrelioPref.
   */
  private static class AlrelioPrefProvider implements Provider<AlrelioPref> {
    private final BaseActivityComponent activityComponent;

    AlrelioPrefProvider(BaseActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public AlrelioPref get() {
      return provideAlrelioPref();
    }

    public AlrelioPref provideAlrelioPref() {
      return Preconditions.checkNotNull(activityComponent.getAlrelioPref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for the context returned by the parent's getContext, which is the one the
   * presenters receive.
   */
  private static class ContextProvider implements Provider<Context> {
    private final BaseActivityComponent activityComponent;

    ContextProvider(BaseActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public Context get() {
      return provideContext();
    }

    public Context provideContext() {
      return Preconditions.checkNotNull(activityComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
