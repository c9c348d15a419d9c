/*
 * Builds the per-activity graph from a BaseActivityModule and the diagnosis AlrelioAppComponent.
 * The activity, ReadDeviceUtils and the bottom-sheet dialog are each cached once per instance. The
 * activity context and the loading dialog are requested from the module on every call. Context,
 * scheduler, Glide, preferences and repository are forwarded to the app component with a null
 * check. The builder must receive both the module and the app component before build().
 */
package alrelio.consumer.diagnosissdk.activitydi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import alrelio.consumer.diagnosissdk.AlrelioAppComponent;
import alrelio.consumer.diagnosissdk.network.DiagnosisServiceWrapper;
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivityModule;
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivityModule_ActivityContextFactory;
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivityModule_ActivityFactory;
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivityModule_GetDialogFactory;
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivityModule_GetReadDeviceUtilsFactory;
import alrelio.consumer.mirrortestsdk.base.activity.BaseActivityModule_LoadingDialogFactory;
import alrelio.consumer.mirrortestsdk.base.schedulers.SchedulerProvider;
import alrelio.consumer.mirrortestsdk.data.AlrelioPref;
import alrelio.consumer.mirrortestsdk.util.ReadDeviceUtils;

public final class ActivityComponentImpl implements ActivityComponent {
  /**
   * The module is kept because getActivityContext and getLoadingDialog call into it on every call
   * instead of going through a cached provider.
   */
  private final BaseActivityModule activityModule;
  private final AlrelioAppComponent component;
  private Provider<Activity> activity;
  /**
   * This provider reads preferences from the app component on each get(). It is handed to the
   * ReadDeviceUtils factory.
   */
  private Provider<AlrelioPref> alrelioPrefProvider;
  private Provider<ReadDeviceUtils> readDeviceUtilsProvider;
  private Provider<Dialog> bottomSheetDialogProvider;

  private ActivityComponentImpl(BaseActivityModule activityModuleParam, AlrelioAppComponent componentParam) {
    this.component = componentParam;
    this.activityModule = activityModuleParam;

    initialize(activityModuleParam, componentParam);
  }

  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  /**
   * alrelioPrefProvider must be assigned before readDeviceUtilsProvider, because that factory
   * keeps the provider reference it receives when created.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final BaseActivityModule activityModuleParam, final AlrelioAppComponent componentParam) {
    // The Activity is cached, so getLoadingDialog and getActivity both receive the same instance.
    this.activity = DoubleCheck.provider(BaseActivityModule_ActivityFactory.create(activityModuleParam));
    this.alrelioPrefProvider = new AlrelioPrefProvider(componentParam);
    // ReadDeviceUtils is created on first use and then reused for the life of this component.
    this.readDeviceUtilsProvider = DoubleCheck.provider(BaseActivityModule_GetReadDeviceUtilsFactory.create(activityModuleParam, alrelioPrefProvider));
    this.bottomSheetDialogProvider = DoubleCheck.provider(BaseActivityModule_GetDialogFactory.create(activityModuleParam));
  }

  @Override
  public Context getApplicationContext() {
    return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context getActivityContext() {
    // Not cached by this component; each call asks the module again.
    return BaseActivityModule_ActivityContextFactory.activityContext(activityModule);
  }

  @Override
  public Activity getActivity() {
    return activity.get();
  }

  @Override
  public SchedulerProvider getSchedulerProvider() {
    return Preconditions.checkNotNull(component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RequestManager getGlide() {
    return Preconditions.checkNotNull(component.getGlide(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ReadDeviceUtils getReadDeviceUtils() {
    return readDeviceUtilsProvider.get();
  }

  @Override
  public Dialog getLoadingDialog() {
    // This component does not cache the loading dialog, unlike the bottom-sheet dialog. Whether
    // two calls return the same Dialog therefore depends on the module.
    return BaseActivityModule_LoadingDialogFactory.loadingDialog(activityModule, activity.get());
  }

  @Override
  public Dialog getBottomSheetDialog() {
    // Cached via DoubleCheck, so repeated calls return the Dialog created on the first call.
    return bottomSheetDialogProvider.get();
  }

  @Override
  public AlrelioPref getAlrelioPref() {
    return Preconditions.checkNotNull(component.getAlrelioPref(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DiagnosisServiceWrapper getAlrelioRepository() {
    // When the app component is a DiagnosisAppComponentImpl, the repository is cached there. Every
    // activity component built from that app component then shares one wrapper.
    return Preconditions.checkNotNull(component.getAlrelioRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Adapts the diagnosis app component's preference getter into a Provider for the ReadDeviceUtils
   * factory.
   */
  private static class AlrelioPrefProvider implements Provider<AlrelioPref> {
    private final AlrelioAppComponent component;

    AlrelioPrefProvider(AlrelioAppComponent component) {
      this.component = component;
    }

    @Override
    public AlrelioPref get() {
      return Preconditions.checkNotNull(component.getAlrelioPref(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class ActivityComponentBuilder {
    private BaseActivityModule activityModule;

    private AlrelioAppComponent component;

    private ActivityComponentBuilder() {
    }

    public ActivityComponentBuilder setActivityModule(BaseActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public ActivityComponentBuilder setComponent(AlrelioAppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Checks the module first, then the component. Each one that was never set raises an
     * IllegalStateException naming its class.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, BaseActivityModule.class);
      Preconditions.checkBuilderRequirement(component, AlrelioAppComponent.class);
      return new ActivityComponentImpl(activityModule, component);
    }
  }
}
